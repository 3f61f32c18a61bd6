// Stand-in for the PictureSelector 1.x fork (not served by any registry): FunctionOptions, the picker
// settings, and its Builder. The picker stand-in (PickerActivity) uses the type, selection mode,
// maximum, preselected media and the compression switch and quality; the other settings are kept as
// given (crop is never enabled by the callers).
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionOptions {
    boolean checkNumMode;
    boolean compress;
    int compressFlag;
    int compressH;
    int compressQuality = 100;
    int compressW;
    int cropH;
    int cropMode;
    int cropW;
    boolean enableCrop;
    boolean enablePixelCompress;
    boolean enablePreview;
    boolean enableQualityCompress;
    int grade;
    int maxSelectNum = 9;
    boolean previewVideo;
    List<LocalMedia> selectMedia = new ArrayList<>();
    int selectMode = 1;
    boolean showCamera;
    int type = 1;

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public FunctionOptions create() {
            return options;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            options.checkNumMode = checkNumMode;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setCompressFlag(int compressFlag) {
            options.compressFlag = compressFlag;
            return this;
        }

        public Builder setCompressH(int compressH) {
            options.compressH = compressH;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            options.compressQuality = compressQuality;
            return this;
        }

        public Builder setCompressW(int compressW) {
            options.compressW = compressW;
            return this;
        }

        public Builder setCropH(int cropH) {
            options.cropH = cropH;
            return this;
        }

        public Builder setCropMode(int cropMode) {
            options.cropMode = cropMode;
            return this;
        }

        public Builder setCropW(int cropW) {
            options.cropW = cropW;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            options.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnablePixelCompress(boolean enablePixelCompress) {
            options.enablePixelCompress = enablePixelCompress;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            options.enablePreview = enablePreview;
            return this;
        }

        public Builder setEnableQualityCompress(boolean enableQualityCompress) {
            options.enableQualityCompress = enableQualityCompress;
            return this;
        }

        public Builder setGrade(int grade) {
            options.grade = grade;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            options.previewVideo = previewVideo;
            return this;
        }

        public Builder setSelectMedia(List<LocalMedia> selectMedia) {
            options.selectMedia = selectMedia;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        public Builder setType(int type) {
            options.type = type;
            return this;
        }
    }
}

// Stand-in for the PictureSelector 1.x fork (not served by any registry): FunctionOptions, the picker
// settings, and its Builder (obfuscated FunctionOptions.a) whose setters are named by letter. The
// picker stand-in (PickerActivity) uses the type, selection mode, maximum, preselected media and the
// compression switch and quality; the other settings are kept as given (crop is never enabled by the
// callers).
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

    public static class a {
        private final FunctionOptions options = new FunctionOptions();

        /** create */
        public FunctionOptions a() {
            return options;
        }

        /** setCheckNumMode */
        public a b(boolean checkNumMode) {
            options.checkNumMode = checkNumMode;
            return this;
        }

        /** setCompress */
        public a c(boolean compress) {
            options.compress = compress;
            return this;
        }

        /** setCompressFlag */
        public a d(int compressFlag) {
            options.compressFlag = compressFlag;
            return this;
        }

        /** setCompressH */
        public a e(int compressH) {
            options.compressH = compressH;
            return this;
        }

        /** setCompressQuality */
        public a f(int compressQuality) {
            options.compressQuality = compressQuality;
            return this;
        }

        /** setCompressW */
        public a g(int compressW) {
            options.compressW = compressW;
            return this;
        }

        /** setCropH */
        public a h(int cropH) {
            options.cropH = cropH;
            return this;
        }

        /** setCropMode */
        public a i(int cropMode) {
            options.cropMode = cropMode;
            return this;
        }

        /** setCropW */
        public a j(int cropW) {
            options.cropW = cropW;
            return this;
        }

        /** setEnableCrop */
        public a k(boolean enableCrop) {
            options.enableCrop = enableCrop;
            return this;
        }

        /** setEnablePixelCompress */
        public a l(boolean enablePixelCompress) {
            options.enablePixelCompress = enablePixelCompress;
            return this;
        }

        /** setEnablePreview */
        public a m(boolean enablePreview) {
            options.enablePreview = enablePreview;
            return this;
        }

        /** setEnableQualityCompress */
        public a n(boolean enableQualityCompress) {
            options.enableQualityCompress = enableQualityCompress;
            return this;
        }

        /** setGrade */
        public a o(int grade) {
            options.grade = grade;
            return this;
        }

        /** setMaxSelectNum */
        public a p(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        /** setPreviewVideo */
        public a q(boolean previewVideo) {
            options.previewVideo = previewVideo;
            return this;
        }

        /** setSelectMedia */
        public a r(List<LocalMedia> selectMedia) {
            options.selectMedia = selectMedia;
            return this;
        }

        /** setSelectMode */
        public a s(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        /** setShowCamera */
        public a t(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        /** setType */
        public a u(int type) {
            options.type = type;
            return this;
        }
    }
}

// Stand-in for the PictureSelector 1.x fork (not served by any registry): its picture grid adapter
// (the fork's 13-argument PictureImageGridAdapter) and the adapter's OnPhotoSelectChangedListener,
// which the activities showing the grid implement. It shows each LocalMedia as a square
// thumbnail (its compressed path or cover when it has one) with the check drawable over it. In check
// mode a tap selects or unselects, up to the maximum; otherwise a tap opens the picture through the
// listener. The listener is the context when the context implements it.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final int cbDrawable;
    private boolean showCamera;
    private boolean checkMode;
    private boolean enablePreview;
    private int maxSelectNum;
    private List<LocalMedia> images = new ArrayList<>();
    private final List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    /** The 3rd, 5th, 7th, 9th to 11th and 13th arguments are not used by this stand-in. */
    public PictureImageGridAdapter(Context context, boolean showCamera, boolean option3, int maxSelectNum, int selectMode,
               boolean enablePreview, boolean enablePreviewVideo, int cbDrawable, boolean checkNumMode,
               int type, boolean option11, List<LocalMedia> selectImages, int option13) {
        this.context = context;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
        this.enablePreview = enablePreview;
        this.cbDrawable = cbDrawable;
        if (selectImages != null) {
            this.selectImages.addAll(selectImages);
        }
        if (context instanceof OnPhotoSelectChangedListener) {
            listener = (OnPhotoSelectChangedListener) context;
        }
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    /** selects every picture */
    public void selectAll() {
        selectImages.clear();
        selectImages.addAll(images);
        selectionChanged();
    }

    /** unselects every picture */
    public void unselectAll() {
        selectImages.clear();
        selectionChanged();
    }

    /** check mode: check drawables shown, taps select */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /** taps outside check mode open the picture */
    public void setPreviewEnabled(boolean enablePreview) {
        this.enablePreview = enablePreview;
    }

    /** a first cell that asks for a photo */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    private void selectionChanged() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            if (TextUtils.equals(selectImages.get(i).getPath(), media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setId(com.torletor.app.R.id.picture_iv);
        int gap = (int) parent.getResources().getDisplayMetrics().density;
        cell.setPadding(gap, gap, gap, gap);
        ImageView picture = new ImageView(parent.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView check = new ImageView(parent.getContext());
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView picture = (ImageView) cell.getChildAt(0);
        ImageView check = (ImageView) cell.getChildAt(1);
        if (getItemViewType(position) == TYPE_CAMERA) {
            picture.setImageResource(android.R.drawable.ic_menu_camera);
            check.setVisibility(View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        String thumb = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(context).load(thumb).into(picture);
        check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        if (cbDrawable != 0) {
            check.setImageResource(cbDrawable);
        }
        check.setSelected(indexOfSelected(media) >= 0);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkMode) {
                    int selected = indexOfSelected(media);
                    if (selected >= 0) {
                        selectImages.remove(selected);
                    } else if (selectImages.size() < maxSelectNum) {
                        selectImages.add(media);
                    } else {
                        return;
                    }
                    selectionChanged();
                } else if (enablePreview && listener != null) {
                    listener.onPictureClick(media, index);
                }
            }
        });
    }

    public interface OnPhotoSelectChangedListener {
        /** the camera cell was tapped */
        void onTakePhoto();

        /** the selection changed */
        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }
}

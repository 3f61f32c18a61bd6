/*
 * Shows images from path strings, each in a square container imageSize pixels wide with 2dp
 * margins on the left, right and bottom. An image is loaded only when its path differs from the
 * one stored on the image view under glide_tag_id, so rebinding a holder to the same path does not
 * reload it. Tapping an image opens a preview through ImageItemClickListener. Taps on the item
 * root go through the click aspect, and onClickAdvice passes the view and its tag to listener when
 * one is set.
 */
package com.torletor.tc2.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.ItemClickListener;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * 功能描述:
 *     照片浏览器
 */
public class ImageAdapter extends  RecyclerView.Adapter<ImageAdapter.ImageViewHolder> implements View.OnClickListener {

    /**
     * paths and activity are read by ImageItemClickListener, which passes both, with the tapped
     * position, to the preview.
     */
    protected List<String> paths;
    private int imageSize;
    protected Activity activity;
    private ItemClickListener listener;

    public ImageAdapter(Activity activity, List<String> paths, int imageSize) {
        this.activity = activity;
        LayoutInflater.from(activity);
        this.paths = paths;
        this.imageSize = imageSize;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String path = paths.get(position);
        // equals is called on the path, so the list must hold no null entries; a recycled holder
        // that last showed a.jpg and is now bound to b.jpg fails this check and loads b.jpg.
        if (!path.equals(holder.image.getTag(R.id.glide_tag_id))) {
            holder.image.setTag(R.id.glide_tag_id, path);
            Log.i("imgPath", ">>> " + path);
            ImageLoader2.displayImage800(holder.image, path);

        }
        // The cast needs the container's parent in the item layout to be a LinearLayout; setting
        // width and height both to imageSize makes each cell square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        layoutParams.leftMargin = Globals.services.viewUtils.dpToPx(2.0F);
        layoutParams.rightMargin = Globals.services.viewUtils.dpToPx(2.0F);
        layoutParams.bottomMargin = Globals.services.viewUtils.dpToPx(2.0F);
        holder.container.setLayoutParams(layoutParams);
        // Set on every bind so the listener carries the row's current position.
        holder.image.setOnClickListener(new ImageItemClickListener(this, position));

    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_image, parent, false);
        ImageViewHolder holder = new ImageViewHolder(v);
        // The root listener is set once per holder because it does not depend on the position.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    // The click goes through the click aspect, which runs onClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] state = {this, v, joinPoint};
        handler.aroundOnClick(new VisitorAspectClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.simple_image_container);
        }
    }


    private static JoinPoint.StaticPart joinPoints;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory jpf = new Factory("ImageAdapter.java", ImageAdapter.class);
        joinPoints = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick",
                "com.torletor.tc2.ui.adapter.ImageAdapter", "android.view.View", "view", "", "void"), 98);
    }
    final static void onClickAdvice(ImageAdapter adapter, View v, JoinPoint joinPoint) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, v.getTag());
        }
    }
}

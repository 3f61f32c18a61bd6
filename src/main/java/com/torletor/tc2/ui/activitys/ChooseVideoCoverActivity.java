/*
 * Lets the user pick a cover image for the video whose file path arrives in the "extra" intent
 * extra. initView starts a background task that pulls ten evenly spaced frames with
 * MediaMetadataRetriever. Each frame is added to the synchronized coverList on the worker thread
 * and then posted to the UI thread, where addImage puts a thumbnail in the strip and selects the
 * first one. Down and scroll touches on the strip slide the large preview along it and show the
 * frame under the finger, using slot bounds that onWindowFocusChanged computes from the screen and
 * preview widths. The close, confirm and thumbnail handlers share the package-visible fields
 * cover, index, coverView, imageViewList, path and context.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.executor.ThreadPoolManager;
import com.common.globals.Globals;
import com.torletor.tc2.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public class ChooseVideoCoverActivity extends BaseActivity {

    private ImageView closeView;
    private LinearLayout coverLayout;
    /**
     * Package-visible so that the thumbnail click handler can set its image.
     */
    ImageView coverView;
    Context context;
    private GestureDetector gestureDetector;
    private String action;
    /**
     * Thumbnails in strip order. This matches the order of coverList, because both are appended in
     * extraction order.
     */
    List<ImageView> imageViewList;
    private List<Bitmap> coverList;
    private Future<?> coverFuture;
    private RelativeLayout.LayoutParams layoutParams;
    private int screenWidth;
    // widest left margin the cover preview may take
    private int width;
    /**
     * Width of one of the ten slots: width / 10.
     */
    private int len;
    /**
     * lens[i] is the right edge of slot i, that is (i + 1) * len.
     */
    private int[] lens;
    /**
     * The chosen frame. addImage sets it to the first frame, and thumbnail clicks replace it.
     * Confirm refuses to save while it is null.
     */
    Bitmap cover;
    int index;
    String path;

    private void getIntentData() {
        path = getIntent().getStringExtra("extra");
        action = getIntent().getStringExtra("extra1");
    }

    private void seekVideoCover(float x) {
        // Centres the preview on the finger, then clamps its left edge to [0, width]. For example,
        // screenWidth 1080 with a 120 px preview gives width 960 and len 96; a touch at x = 300
        // gives newX 240.
        float newX = x - coverView.getWidth() / 2;
        if (newX < 0) {
            newX = 0;
        }
        if (newX > (float) width) {
            newX = (float) width;
        }
        layoutParams.leftMargin = (int) newX;

        // Picks the first slot whose right edge reaches newX. With lens {96, 192, 288, ...}, a
        // newX of 240 stops at i = 2 and shows the third frame. The size check skips frames not
        // yet extracted. Only the preview changes here; cover, which confirm saves, is left as it
        // was. If width is 965, lens[9] is 960, so a newX of 963 matches no slot and the image
        // stays as it is.
        for (int i = 0; i < lens.length; i++) {
            if (lens[i] >= newX) {
                if (i < coverList.size()) {
                    coverView.setImageBitmap(coverList.get(i));
                }
                break;
            }
        }
        coverView.setLayoutParams(layoutParams);
    }

    private void initView() {

        closeView = (ImageView) findViewById(R.id.close_btn);
        TextView confirmBtn = (TextView) findViewById(R.id.btn_confirm);
        coverLayout = (LinearLayout) findViewById(R.id.image_layout);
        coverView = (ImageView) findViewById(R.id.cover_view);
        final Uri uri = Uri.fromFile(new File(path));

        // Synchronized because the worker thread appends to it while the UI thread reads it in
        // seekVideoCover.
        coverList = Collections.synchronizedList(new ArrayList<Bitmap>());

        // Extraction runs off the UI thread. The Future is kept so that onDestroy can cancel it.
        coverFuture = ThreadPoolManager.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {

                extractFrames(uri);
            }
        });


        coverLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // gestureDetector is assigned only after this listener is set, which is why it is
                // checked for null.
                return gestureDetector != null && gestureDetector.onTouchEvent(event);
            }
        });
        // The preview's own RelativeLayout params are edited in place, then set again in
        // seekVideoCover.
        layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float x = e2.getX();
                seekVideoCover(x);
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDown(MotionEvent e) {

                seekVideoCover(e.getX());

                // Returning true from onDown is what makes GestureDetector go on to report the
                // scroll events of the same gesture.
                return true;

            }


        });

        // The screen width in pixels serves as the track length in onWindowFocusChanged.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        closeView.setOnClickListener(new ChooseVideoCoverCloseClickHandler(this));
        confirmBtn.setOnClickListener(new ChooseVideoCoverConfirmClickHandler(this));
    }

    /**
     * Runs on the UI thread, once for each extracted frame. It builds a 40×45 dp thumbnail whose
     * image is cropped inside a 0.8 dp padding, so the selected background shows around it.
     */
    public void addImage(final Bitmap bitmap) {

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Globals.services.viewUtils.dpToPx(40f),
                Globals.services.viewUtils.dpToPx(45f));
        int padding = Globals.services.viewUtils.dpToPx(0.8f);
        imageView.setLayoutParams(layoutParams);
        imageView.setCropToPadding(true);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new ChooseVideoCoverFrameClickHandler(this, bitmap, imageView));
        coverLayout.addView(imageView);
        // Checked before the add below, so only the first thumbnail becomes the cover and gets the
        // selected background.
        if (imageViewList.size() == 0) {
            cover = bitmap;
            coverView.setImageBitmap(bitmap);
            imageView.setBackgroundResource(R.drawable.selected_image_background);
        }
        imageViewList.add(imageView);
    }

    /**
     * Runs on the worker thread. Each frame is stored in coverList first, and its thumbnail is
     * then posted to the UI thread.
     */
    public void extractFrames(Uri videoUri) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this.context, videoUri);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            int d = Integer.valueOf(duration) / 1000;

            // Splits the duration, in milliseconds, into tenths and takes the frame at the end of
            // each tenth. A 20000 ms video gives step 2000, so frames are taken at 2 s, 4 s and so
            // on up to 20 s, passed in microseconds as getFrameAtTime expects.
            int step = Integer.valueOf(duration) / 10;

            for (int i = 1; i <= 10; i++) {

                final Bitmap frame = mediaMetadataRetriever.getFrameAtTime(step * i * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                coverList.add(frame);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addImage(frame);
                    }
                });
            }

        } catch (IllegalArgumentException e) {
            // A missing or non-numeric duration throws NumberFormatException, a subclass of
            // IllegalArgumentException, and lands here. Frames added before a failure stay in the
            // strip.
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {

                // In finally, so the retriever is released whether extraction ends normally or by
                // an exception.
                mediaMetadataRetriever.release();

            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cover);
        // Must be set before initView, which starts extraction using this context as the data
        // source, and before addImage builds views with it.
        context = this;
        // Created before initView, so addImage never sees a null list.
        imageViewList = new ArrayList<>();
        getIntentData();
        initView();
        fullScreen();
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageViewList.clear();
        if (coverFuture != null) {
            // cancel(true) interrupts the extraction task if it is still running.
            coverFuture.cancel(true);
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The layout is done by the time the window gains focus, so coverView reports its real
        // width here. The slots are recomputed on every focus change.
        int coverWidth = coverView.getWidth();
        width = screenWidth - coverWidth;
        len = width / 10;

        lens = new int[10];
        for (int i = 0; i < 10; i++) {
            lens[i] = (i * len) + len;
        }

        super.onWindowFocusChanged(hasFocus);
    }

}

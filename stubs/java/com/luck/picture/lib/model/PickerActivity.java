// Stand-in for the PictureSelector 1.x fork (not served by any registry): the picker screens. In place of
// the library's own album and camera screens this transparent activity starts the system's picker
// (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE), copies what comes back
// into the app's cache, compresses pictures when the options ask for it, and hands the files to
// PictureConfig's OnSelectResultCallback as LocalMedia. In preview mode it pages through the given
// pictures; a tap closes it.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_MEDIAS = "medias";
    static final int MODE_PICK = 0;
    static final int MODE_CAMERA = 1;
    static final int MODE_PREVIEW = 2;
    private static final int REQUEST_PICK = 1;
    private static int fileCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_PICK);
        if (mode == MODE_PREVIEW) {
            showPreview();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        FunctionOptions options = PictureConfig.getInstance().options;
        boolean video = options.type == 2;
        Intent intent;
        if (mode == MODE_CAMERA) {
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(video ? "video/*" : "image/*");
            if (options.selectMode == 1 && options.maxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("PickerActivity", "no picker or camera to start", e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            deliver(data);
        }
        finish();
    }

    /** selectMode 1 (multiple) answers onSelectSuccess(List) with the preselected media plus the picked
     * ones, up to the maximum; any other mode answers onSelectSuccess(LocalMedia) with the first picked
     * one. */
    private void deliver(Intent data) {
        FunctionOptions options = PictureConfig.getInstance().options;
        PictureConfig.OnSelectResultCallback callback = PictureConfig.getInstance().resultCallback;
        List<LocalMedia> picked = new ArrayList<>();
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(toMedia(clip.getItemAt(i).getUri(), null, options));
                }
            } else if (data.getData() != null) {
                picked.add(toMedia(data.getData(), null, options));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                picked.add(toMedia(null, (Bitmap) data.getExtras().get("data"), options));
            }
        } catch (IOException e) {
            Log.e("PickerActivity", "could not read the picked file", e);
            return;
        }
        if (picked.isEmpty() || callback == null) {
            return;
        }
        if (options.selectMode == 1) {
            List<LocalMedia> result = new ArrayList<>();
            if (options.selectMedia != null) {
                result.addAll(options.selectMedia);
            }
            for (LocalMedia media : picked) {
                if (result.size() < options.maxSelectNum) {
                    result.add(media);
                }
            }
            for (int i = 0; i < result.size(); i++) {
                result.get(i).setPosition(i);
            }
            callback.onSelectSuccess(result);
        } else {
            callback.onSelectSuccess(picked.get(0));
        }
    }

    private LocalMedia toMedia(Uri uri, Bitmap bitmap, FunctionOptions options) throws IOException {
        boolean video = options.type == 2;
        String extension = uri != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri)) : null;
        if (extension == null) {
            extension = video ? "mp4" : "jpg";
        }
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + (fileCount++) + "." + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setType(options.type);
        if (video) {
            media.setDuration(durationOf(file));
        } else if (options.compress) {
            compress(media, file, options.compressQuality);
        }
        return media;
    }

    private static void compress(LocalMedia media, File file, int quality) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (source == null) {
            return;
        }
        String name = file.getName();
        File compressed = new File(file.getParentFile(), "compress_" + name.substring(0, name.lastIndexOf('.')) + ".jpg");
        try (OutputStream out = new FileOutputStream(compressed)) {
            source.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        media.setCompressPath(compressed.getAbsolutePath());
        media.setCompressed(true);
    }

    private static long durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void showPreview() {
        final List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias != null ? medias.size() : 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                LocalMedia media = medias.get(position);
                Glide.with(PickerActivity.this).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}

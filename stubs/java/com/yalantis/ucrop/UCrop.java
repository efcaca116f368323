// Stand-in for uCrop's UCrop (com.yalantis.ucrop, not served by any registry): crops without a crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the source picture to the options' aspect ratio, keeping its centre, writes it to the
 * destination and hands the result to the fragment's onActivityResult, as a crop screen would.
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int MAX_SIDE = 2048;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** Pictures are decoded here directly; the engine is not needed without a crop screen. */
    public void setImageEngine(UCropImageEngine engine) {
    }

    /**
     * Unlike uCrop, which starts its crop activity for the fragment's result, this starts no
     * activity, so activity only supplies the ContentResolver.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        ContentResolver resolver = activity.getContentResolver();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                Bitmap cropped = crop(resolver);
                try (OutputStream out = "file".equals(destination.getScheme())
                        ? new FileOutputStream(destination.getPath()) : resolver.openOutputStream(destination)) {
                    String path = String.valueOf(destination.getPath()).toLowerCase();
                    // The format is picked from the destination's extension, where uCrop takes
                    // format and quality from its options, JPEG at 90 by default.
                    cropped.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, destination)
                        .putExtra(EXTRA_OUTPUT_URI, destination)
                        .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight())
                        .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                        .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(EXTRA_ERROR, e);
                resultCode = RESULT_ERROR;
            }
            int code = resultCode;
            main.post(() -> fragment.onActivityResult(requestCode, code, data));
        }).start();
    }

    private InputStream open(ContentResolver resolver) throws IOException {
        return "file".equals(source.getScheme()) ? new FileInputStream(source.getPath()) : resolver.openInputStream(source);
    }

    private Bitmap crop(ContentResolver resolver) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(resolver)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // With no positive aspect ratio the whole decoded picture is returned, where uCrop's
        // screen would let the user choose the area.
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (w > h * ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }

    /** Crop settings; only the aspect ratio changes the result, the others shape the crop screen. */
    public static class Options {
        float aspectX;
        float aspectY;

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void isCropDragSmoothToCenter(boolean isCenter) {
        }

        public void isDarkStatusBarBlack(boolean isDark) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}

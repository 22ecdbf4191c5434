// Stand-in for TakePhoto's TakePhotoActivity (com.jph.takephoto). Camera and gallery are devices
// that are not here: whichever is asked for, the photo is a small plain placeholder PNG written to
// the app's cache dir (named like the requested output file), and it comes back through
// takeSuccess once the call has returned. Crop and compression settings are not applied.
package com.jph.takephoto.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoActivity extends Activity {
    private static final int PLACEHOLDER_SIZE = 200;
    private static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto() {
                @Override
                public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
                }

                @Override
                public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
                    deliverPlaceholder(outPutUri);
                }

                @Override
                public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
                    deliverPlaceholder(outPutUri);
                }
            };
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    private void deliverPlaceholder(Uri outPutUri) {
        final File file = new File(getCacheDir(), outPutUri.getLastPathSegment());
        Bitmap bitmap = Bitmap.createBitmap(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PLACEHOLDER_COLOR);
        String error = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            error = e.getMessage();
        } finally {
            bitmap.recycle();
        }
        final String failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    takeSuccess(new TResult(new TImage(file.getAbsolutePath())));
                } else {
                    takeFail(null, failure);
                }
            }
        });
    }
}

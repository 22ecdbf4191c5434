// Stand-in for TakePhoto's TakePhoto interface (com.jph.takephoto): picks a photo from the gallery
// or the camera, cropped and compressed, and reports it to the TakePhotoActivity.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);
}

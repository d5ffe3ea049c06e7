/*
 * Runs avatar selection as a chain of activity results. openCamera or openPhotoAlbum starts a
 * picker, and the caller passes each onActivityResult to resultCamera. resultCamera copies a
 * picker result into a cache file with getImageFile and sends it to UCrop for a square crop. The
 * crop result is shown in the given ImageView, then either uploaded through /user/set-avatar or
 * handed to SetAvatarNameActivity. resultCamera acts only on the codes 1078, 1077 and 1079, so
 * callers must open the pickers with those values.
 */
package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.SetAvatarNameActivity;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Avatar picking: camera (1078) or album (1077), then a square crop whose result (UCrop's 69)
 * the screens hand back as 1079.
 */
public class MyOpenCameraAlbum {

    private static final int CAMERA = 1078;
    private static final int ALBUM = 1077;
    private static final int CROP = 1079;
    /**
     * Upper bound in pixels for each side of the cropped image.
     */
    private static final int AVATAR_SIZE = 400;

    public static void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void openPhotoAlbum(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * A picked photo goes to the crop screen. The cropped file is shown in target; with upload it
     * becomes the account's avatar, otherwise it is handed to SetAvatarNameActivity.
     */
    public static void resultCamera(Activity activity, int requestCode, int resultCode, Intent data, ImageView target, boolean upload) {
        // A cancelled pick or crop, or a result without an intent, ends here and leaves target
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CAMERA || requestCode == ALBUM) {
            // Null when the picture could not be read or copied, in which case no crop screen
            // opens.
            File picked = getImageFile(activity, requestCode, data);
            if (picked != null) {
                // The timestamp gives each crop its own file name in the cache directory.
                Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "avatar_crop_" + System.currentTimeMillis() + ".jpg"));
                // Crops to a 1:1 ratio of at most 400 by 400 px. start() opens UCrop's screen, so
                // its result comes back through the activity's onActivityResult.
                UCrop.of(Uri.fromFile(picked), destination).withAspectRatio(1, 1).withMaxResultSize(AVATAR_SIZE, AVATAR_SIZE).start(activity);
            }
        } else if (requestCode == CROP) {
            // UCrop.getOutput reads the destination URI back from the crop result, which is the
            // file: URI built when the crop was started.
            File file = new File(UCrop.getOutput(data).getPath());
            if (target != null) {
                MyGlide.GlideCicleHead(activity, file.getAbsolutePath(), target);
            }
            if (upload) {
                // With upload the server is updated directly, and SetAvatarNameActivity is not
                // told.
                uploadAvatar(activity, file);
            } else if (activity instanceof SetAvatarNameActivity) {
                ((SetAvatarNameActivity) activity).setAvatar(file);
            }
        }
    }

    /**
     * Copies the picked image into the cache: the album's picture, or the camera's preview picture
     * (the camera is given no output file). Null when there is none.
     */
    public static File getImageFile(Activity activity, int requestCode, Intent data) {
        // The timestamp in the name keeps each pick in a separate cache file.
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == CAMERA) {
                // Without an output file, the camera returns its picture as a Bitmap under the
                // "data" extra.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return null;
                }
                // Written as JPEG at quality 90 into the cache file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Copies the content URI in 8 KB chunks until read reports no more bytes.
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Any read or write failure gives null, so no crop follows.
            return null;
        }
        return file;
    }

    private static void uploadAvatar(Activity activity, File file) {
        ReaderParams readerParams = new ReaderParams(activity);
        // The whole file goes to the server as a base64 JPEG data URI in the "avatar" parameter.
        readerParams.putExtraParams("avatar", "data:image/jpeg;base64," + ImageUtil.imageToBase64(file));
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/set-avatar", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.updateSuccess));
                // RefreshMine(1) lets subscribers on the event bus reload the profile with the new
                // avatar.
                EventBus.getDefault().post(new RefreshMine(1));
            }

            // A failed upload shows no message and posts no event.
            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}

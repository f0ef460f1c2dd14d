/*
 * Queries MediaStore for images, audio or video on a new background thread, newest added first. It
 * wraps each row's path in a MediaModel, adding an mm:ss duration for audio and video only. It
 * then hands the whole list to the callback on the activity's UI thread. The three public loaders
 * differ only in content URI and flag.
 */
package com.landaza.smoking.diy.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.landaza.smoking.diy.entity.MediaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the device's images, videos or audio from MediaStore, newest first, off the main thread,
 * and hands the list back on the main thread.
 */
public final class MediaPicker {
    public interface MediaPickCallback {
        void onMediaPicked(ArrayList<MediaModel> mediaModels);
    }

    public static void loadImages(Activity activity, MediaPickCallback callback) {
        load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0, callback);
    }

    public static void loadAudios(Activity activity, MediaPickCallback callback) {
        load(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1, callback);
    }

    public static void loadVideos(Activity activity, MediaPickCallback callback) {
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback);
    }

    /**
     * @param flag the kind given to each MediaModel: 0 image, 1 audio, 2 video
     */
    private static void load(Activity activity, Uri uri, int flag, MediaPickCallback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> models = new ArrayList<>();
            // Images are asked for no DURATION column, so column 1 is read only when flag is not
            // 0.
            String[] projection = flag == 0
                    ? new String[]{MediaStore.MediaColumns.DATA}
                    : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
            try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // query may return null. The list then stays empty and the callback still receives
                // it.
                while (cursor != null && cursor.moveToNext()) {
                    String duration = flag == 0 ? "" : formatDuration(cursor.getLong(1));
                    models.add(new MediaModel(cursor.getString(0), flag, duration));
                }
            }
            // The callback runs even when nothing was found, with an empty list.
            activity.runOnUiThread(() -> callback.onMediaPicked(models));
        }).start();
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3,725,000 ms is 3725 s, shown as 62:05.
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

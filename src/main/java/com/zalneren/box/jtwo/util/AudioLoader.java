package com.zalneren.box.jtwo.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads and updates the device's audio entries in MediaStore.
 */
public class AudioLoader {

    public interface AudioLoadCallback {
        void onAudioLoaded(ArrayList<MediaModel> list);
    }

    /**
     * Queries MediaStore.Audio on a background thread, newest first, and calls back on the main
     * thread.
     */
    public static void load(Context context, AudioLoadCallback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(new MediaModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2) * 1000,
                            cursor.getLong(3), cursor.getLong(4)));
                }
                cursor.close();
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onAudioLoaded(list));
        }).start();
    }

    /**
     * Has the media scanner read the file at path again.
     */
    public static void load(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Points the entry of the file at from to its new path to.
     */
    public static void rename(Context context, String from, String to) {
        Uri uri = findEntry(context, from);
        if (uri != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, to);
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(to).getName());
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    public static void deleteFromMediaStore(Context context, String path) {
        Uri uri = findEntry(context, path);
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * The content Uri of the audio entry whose file is at path, or null when there is none.
     */
    static Uri findEntry(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null)) {
            return cursor != null && cursor.moveToFirst()
                    ? ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) : null;
        }
    }
}

package com.zalneren.box.jtwo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names and registers audio files the app writes.
 */
public class AudioSaver {

    /**
     * The current time as e.g. "20261216_182530", for use inside file names.
     */
    public static String generateFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Puts the file at path into MediaStore.Audio. From Android 10 on, MediaStore names and owns
     * the files of its entries, so a new entry is made in the same folder, the bytes are written
     * into it and the file at path is removed; the entry's name may differ from the file's.
     */
    public static void saveToMediaStore(Context context, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            return;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.RELATIVE_PATH,
                file.getParent().substring(Environment.getExternalStorageDirectory().getPath().length() + 1) + "/");
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            FileCopier.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        file.delete();
    }
}

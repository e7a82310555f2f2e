package com.zalneren.box.jtwo.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations on plain paths.
 */
public class FileDeleter {

    public static void prepareDir(String path) {
        new File(path).mkdirs();
    }

    public static void delete(String path) {
        new File(path).delete();
    }

    /**
     * Returns false when src cannot be read or dst cannot be written.
     */
    public static boolean copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            FileCopier.copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves the file at path to toPath; returns toPath, or null when the move failed.
     */
    public static String rename(String path, String toPath) {
        return new File(path).renameTo(new File(toPath)) ? toPath : null;
    }

    /**
     * Lets the user pick an app to open the audio file with, handing it the file's media store
     * entry (a file:// Uri may not leave the app).
     */
    public static void openWith(Context context, String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AudioLoader.findEntry(context, path), type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "打开方式");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

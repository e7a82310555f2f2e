/*
 * Application subclass that stores itself in a static field when created, starts the libraries the
 * app uses in onCreate, and offers helpers for clipboard copies and external folder paths.
 * getInstance returns null until onCreate has run. The music and pictures helpers append the app
 * name to the shared public directory and pass the result to FileDeleter.prepareDir before
 * returning it.
 */
package com.zalneren.box.jtwo;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.util.FileDeleter;
import com.zalneren.box.jtwo.util.SdkInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.a.b.b;

import org.litepal.LitePal;
import pac.jrtpdg.hhekh.R;

import tech.oom.idealrecorder.a;

public class App extends Application {

    private static App instance = null;

    public static App getInstance() {
        return instance;
    }

    /**
     * Shows the same confirmation toast after every call, whatever the text. The ClipData label
     * "text" only describes the clip and is not part of its content.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after the base context is attached, so classes in secondary
        // dex files can be loaded before onCreate and its SDK setup.
        MultiDex.install(this);
    }

    public String getMusicFolderPath() {
        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        FileDeleter.prepareDir(fileDir);
        return fileDir;
    }

    public String getCacheDirPath() {
        // getExternalCacheDir returns null when shared storage is unavailable, and this call then
        // throws NullPointerException.
        return getExternalCacheDir().getAbsolutePath();
    }

    public String getPicturesFolderPath() {
        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        FileDeleter.prepareDir(fileDir);
        return fileDir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so anything that calls getInstance during the setup below already
        // gets this object.
        instance = this;
        Handler handler = new Handler(getInstance().getMainLooper());

        XXPermissions.setCheckMode(true);
        QMUISwipeBackActivityManager.init(this);
        SdkInitializer.init(this);
        LitePal.initialize(this);

        // 录音库
        a.l(this);
        b.a = this;

        // 友盟统计
        UMConfigure.preInit(this, AdConfig.appKey, getString(pac.jrtpdg.hhekh.R.string.channel));
    }
}

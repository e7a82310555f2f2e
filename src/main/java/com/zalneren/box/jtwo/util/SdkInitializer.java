package com.zalneren.box.jtwo.util;

import android.app.Application;

import pac.jrtpdg.hhekh.R;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up the http client: relative paths go to the config server, and the history API's host is
 * sent to the address the settings give.
 */
public class SdkInitializer {

    public static void init(Application app) {
        RxHttp.setBaseUrl(app.getString(R.string.config_base_url));
        RxHttp.mapHost(app.getString(R.string.history_api_host), app.getString(R.string.history_api_base_url));
    }
}

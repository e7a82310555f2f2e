// Stands in for the idealrecorder library's recorder (obfuscated as tech.oom.idealrecorder.a):
// l(app) is its init, which keeps the application context.
package tech.oom.idealrecorder;

import android.app.Application;
import android.content.Context;

public class a {
    private static Context context;

    public static void l(Application app) {
        context = app;
    }
}

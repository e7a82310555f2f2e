// Stands in for the magicshow library's holder of the application context
// (obfuscated as com.zero.magicshow.a.b.b), which the app assigns.
package com.zero.magicshow.a.b;

import android.content.Context;

public class b {
    public static Context a;
}

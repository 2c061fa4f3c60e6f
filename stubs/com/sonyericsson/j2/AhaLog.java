// Stand-in for the j2 library.
package com.sonyericsson.j2;

import android.util.Log;

public final class AhaLog {

    private static final String TAG = "Aha";

    public static void d(Throwable throwable, String format, Object... args) {
        Log.d(TAG, String.format(format, args), throwable);
    }
}

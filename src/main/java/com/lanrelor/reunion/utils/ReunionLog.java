/*
 * Sends every message under the tag "ReunionSDK" at info, debug or error level; the tests read
 * logs back by that tag.
 */
package com.lanrelor.reunion.utils;

import android.util.Log;

public class ReunionLog {

    private static final String TAG = "ReunionSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}

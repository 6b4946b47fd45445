/*
 * Thin wrapper over android.util.Log. debug logs at debug level under the caller's tag, while
 * error logs the throwable with an empty message under the fixed tag Plug.
 */
package com.naver.plug.android.core.log;

import android.util.Log;

/**
 * SDK 의 로그를 android.util.Log 로 남깁니다.
 */
public final class Logger {

    private static final String TAG = "Plug";

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}

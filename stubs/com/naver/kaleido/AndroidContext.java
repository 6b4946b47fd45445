package com.naver.kaleido;

import android.content.Context;

/** Stand-in for Naver's Kaleido client library: the Android context handed to KaleidoManager.init. */
public class AndroidContext {

    final Context context;

    public AndroidContext(Context context) {
        this.context = context;
    }
}

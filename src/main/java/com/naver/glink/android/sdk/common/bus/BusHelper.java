package com.naver.glink.android.sdk.common.bus;

import android.util.Log;

import com.squareup.otto.Bus;

/**
 * EventBus 를 사용하기 위한 헬퍼입니다. SDK 를 위한 EventBus 를 사용합니다.
 */
public final class BusHelper {

    private static final String TAG = BusHelper.class.getSimpleName();

    /**
     * EventBus
     */
    private static final Bus bus = new Bus();

    /**
     * object 를 bus 에 등록합니다.
     *
     * @param object 등록하려는 object
     */
    public static void register(Object object) {
        // Any RuntimeException from the bus is logged at debug level and swallowed, so callers
        // never see it.
        try {
            bus.register(object);
        } catch (RuntimeException e) {
            Log.d(TAG, "", e);
        }
    }

    /**
     * object 를 bus 에서 해제합니다.
     *
     * @param object 해제하려는 object
     */
    public static void unregister(Object object) {
        try {
            // Otto throws when unregistering an object that is not registered; that is swallowed
            // here, so repeated calls are harmless.
            bus.unregister(object);
        } catch (RuntimeException e) {
            Log.d(TAG, "", e);
        }
    }

    /**
     * bus 로 object 를 post 합니다.
     *
     * @param object post 하려는 object
     */
    public static void post(Object object) {
        try {
            // A plain Otto Bus enforces the main thread, so a post from another thread is dropped
            // with only a debug log.
            bus.post(object);
        } catch (RuntimeException e) {
            Log.d(TAG, "", e);
        }
    }
}

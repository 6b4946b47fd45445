package com.naver.glink.android.sdk.common.bus;

/**
 * 이벤트를 bus 로 post 하는 메소드를 제공합니다.
 */
public class BusEventEmitter {

    /**
     * Posts this instance itself as the event; any bus failure is only logged.
     */
    public void postSelf() {
        BusHelper.post(this);
    }
}

/*
 * Checks that BusHelper delivers an event only while a subscriber is registered. One event is
 * posted through postSelf between register and unregister, and another through post afterwards;
 * only the first may arrive.
 */
package com.naver.glink.android.sdk.common.bus;

import static org.junit.Assert.assertEquals;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusHelperTest {

    private final List<BusEventEmitter> received = new ArrayList<>();

    private final Object subscriber = new Object() {
        @Subscribe
        public void on(BusEventEmitter event) {
            received.add(event);
        }
    };

    @Test
    public void postReachesOnlyRegisteredSubscribers() {
        BusEventEmitter first = new BusEventEmitter();
        BusHelper.register(subscriber);
        first.postSelf();
        BusHelper.unregister(subscriber);
        // The repeated unregister is part of the test: it must not throw, and the later post must
        // still miss the subscriber.
        BusHelper.unregister(subscriber);
        BusHelper.post(new BusEventEmitter());

        assertEquals(Collections.singletonList(first), received);
    }
}

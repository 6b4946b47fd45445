/*
 * Tests KaleidoCounter and KaleidoVariableHolder with two clients that share data keys. One client
 * comes from the session under test, the other is made directly, so each change by one reaches the
 * other through the shared store. A session is connected before each test; after it, the session
 * is disconnected and the other client's data is detached. idle runs any tasks queued on the main
 * looper, so callbacks queued there happen before the next step.
 */
package com.naver.glink.android.sdk.common.kaleido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoManager;
import com.naver.kaleido.NaverOauth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KaleidoDataTest {

    private KaleidoClient device;
    /**
     * Made with a token and the workspace key local, the same local key that
     * KaleidoSessionTest.init passes, so it attaches to the same data as the session's client.
     */
    private final KaleidoClient otherDevice = KaleidoManager.getClient(new NaverOauth("token", null), "local", "other");

    static class Counter extends KaleidoCounter {
        final List<String> seen = new ArrayList<>();

        Counter(KaleidoClient client, String key) {
            super(client, key);
            // Attaching in the constructor makes each helper live as soon as it exists; the
            // overridden callbacks record into seen for the assertions.
            attach();
        }

        @Override
        public void onValue(int value) {
            seen.add("value " + value);
        }

        @Override
        public void onRemoteValue(int value, boolean isFirstInitValue) {
            seen.add("remote " + value + " " + isFirstInitValue);
        }
    }

    static class Holder extends KaleidoVariableHolder<String> {
        final List<String> seen = new ArrayList<>();

        Holder(KaleidoClient client, String key) {
            super(client, key, String.class);
            attach();
        }

        @Override
        public void onAttached() {
            seen.add("attached");
        }

        @Override
        public void onRemoteValue(String value, boolean isFirstInitValue) {
            seen.add("remote " + value + " " + isFirstInitValue);
        }
    }

    @Before
    public void connect() {
        // init(true) selects the Naver OAuth path before the session connects.
        KaleidoSessionTest.init(true);
        device = KaleidoSessionTest.connect(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void disconnect() {
        KaleidoSession.disconnect();
        // removeClient detaches everything otherDevice attached, so helpers from one test are not
        // notified by writes in the next.
        KaleidoManager.removeClient(otherDevice);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void counterChangesReachTheOtherDeviceUntilItDetaches() {
        Counter mine = new Counter(otherDevice, "score");
        Counter theirs = new Counter(device, "score");
        idle();
        // Writes through mine notify only the other client's instance: 0+1=1, 1+3=4 and 4-1=3 each
        // reach theirs as a remote value, and only the first is flagged as the first initial
        // value.
        assertEquals(1, mine.increment());
        idle();
        assertEquals(4, mine.incrementBy(3));
        idle();
        assertEquals(3, mine.decrement());
        idle();
        assertEquals(3, theirs.getValue());
        // After detach, theirs gets no more notifications, so the next increment (3 to 4) adds
        // nothing to its seen.
        theirs.detach();
        mine.increment();
        idle();

        // Neither counter logs its own writes, so mine keeps only the value 0 reported on attach.
        assertEquals(Arrays.asList("value 0"), mine.seen);
        assertEquals(Arrays.asList("value 0", "remote 1 true", "remote 4 false", "remote 3 false"), theirs.seen);
    }

    @Test
    public void anonymousAttachOfMissingCounterStaysAtZero() {
        // On a key no one created, the session's counter must neither get a value nor report one:
        // getValue and increment both give 0, and no callback fires.
        Counter counter = new Counter(device, "missing");
        idle();
        assertEquals(0, counter.getValue());
        assertEquals(0, counter.increment());
        assertTrue(counter.seen.isEmpty());
    }

    @Test
    public void variableChangesReachTheOtherDevice() {
        Holder mine = new Holder(otherDevice, "name");
        Holder theirs = new Holder(device, "name");
        // Set from mine before idle. theirs receives it as its first remote value, and mine's own
        // write is not echoed back to it.
        mine.set("kim");
        idle();

        assertEquals("kim", mine.get());
        assertEquals("kim", theirs.get());
        assertEquals(Arrays.asList("attached"), mine.seen);
        assertEquals(Arrays.asList("attached", "remote kim true"), theirs.seen);
    }
}

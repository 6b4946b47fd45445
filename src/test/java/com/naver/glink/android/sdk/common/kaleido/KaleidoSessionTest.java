/*
 * Tests how KaleidoSession picks and reuses its client. The auth type follows GlinkSdk's
 * useNaverOauth flag, the owner type follows whether a login token exists, and a repeated connect
 * gives the same client. A login as a different user replaces the client and posts
 * ConnectionEvents on the bus. init and connect are shared with KaleidoDataTest.
 */
package com.naver.glink.android.sdk.common.kaleido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.common.bus.BusHelper;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.Authentication.OwnerType;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.NaverOauth;
import com.naver.kaleido.Neoid;
import com.naver.signin.SignInService;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KaleidoSessionTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private KaleidoClient connected;

    static void init(boolean useNaverOauth) {
        GlinkSdk.init(RuntimeEnvironment.getApplication(), new GlinkSdk.Config("local", "global", "service", "key"),
                new GlinkSdk.Environment(GlinkSdk.ServerType.DEV, "client"), useNaverOauth);
    }

    /**
     * Returns whatever onConnected delivered before KaleidoSession.connect returned, and null when
     * it was not called, as with a null activity.
     */
    static KaleidoClient connect(Activity activity) {
        // A one-element array lets the anonymous listener store the client that this method
        // returns.
        final KaleidoClient[] client = new KaleidoClient[1];
        KaleidoSession.connect(activity, new KaleidoSession.ConnectListener() {
            @Override
            public void onConnected(KaleidoClient c) {
                client[0] = c;
            }
        });
        return client[0];
    }

    @After
    public void disconnectAndSignOut() {
        // Signs out so the next test starts with no token, then disconnects under both flag
        // values, leaving GlinkSdk on the OAuth path.
        SignInService.signOut();
        init(false);
        KaleidoSession.disconnect();
        init(true);
        KaleidoSession.disconnect();
    }

    @Test
    public void connectGivesAnonymousClientOnEachPathAndTheSameOneAgain() {
        init(true);
        KaleidoClient oauthClient = connect(activity);
        assertTrue(oauthClient.getAuthentication() instanceof NaverOauth);
        assertEquals(OwnerType.ANONYMOUS, oauthClient.getAuthentication().getOwnerType());
        // A second connect with nothing changed must return the very same client.
        assertSame(oauthClient, connect(activity));

        // Changing only the flag, with no disconnect in between, must make the next connect give a
        // NeoId client.
        init(false);
        KaleidoClient neoIdClient = connect(activity);
        assertTrue(neoIdClient.getAuthentication() instanceof Neoid);
        assertEquals(OwnerType.ANONYMOUS, neoIdClient.getAuthentication().getOwnerType());
    }

    @Test
    public void nullActivityConnectsNothing() {
        init(true);
        assertNull(connect(null));
    }

    @Test
    public void disconnectAfterSyncLetsTheNextConnectMakeANewClient() {
        init(true);
        KaleidoClient client = connect(activity);
        // Even after sync, disconnect must drop the client, so the next connect builds a new one.
        KaleidoSession.sync();
        KaleidoSession.disconnect();
        assertNotSame(client, connect(activity));
    }

    @Test
    public void loggedInBeforeConnectGivesNormalClient() {
        // Logging in before the first connect means a token already exists, so the client must be
        // NORMAL.
        SignInService.setAccount("alice");
        LoginHelper.getInstance().login(activity);
        init(false);
        KaleidoClient client = connect(activity);
        assertEquals(OwnerType.NORMAL, client.getAuthentication().getOwnerType());
        assertSame(client, connect(activity));
    }

    @Test
    public void loginReconnectsOnlyWhenTheUserChanges() {
        final List<KaleidoSession.ConnectionEvent> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(KaleidoSession.ConnectionEvent event) {
                events.add(event);
            }
        };
        init(true);
        KaleidoClient anonymous = connect(activity);
        // Registered after the first connect, so only events posted from here on are recorded.
        BusHelper.register(subscriber);

        SignInService.setAccount("alice");
        LoginHelper.getInstance().login(activity);
        assertReconnected(events, anonymous);
        KaleidoClient alice = events.get(1).client;

        events.clear();
        // A second login as alice gets a new token but the same user id, and the test requires
        // that no reconnect happens.
        LoginHelper.getInstance().login(activity);
        assertTrue(events.isEmpty());

        // A different account must reconnect and replace alice's client.
        SignInService.setAccount("bob");
        LoginHelper.getInstance().login(activity);
        assertReconnected(events, alice);
        BusHelper.unregister(subscriber);
    }

    /**
     * A reconnect must show as exactly two events: first connected true with no client, then
     * connected false carrying a new NORMAL client that a further connect must return.
     */
    private void assertReconnected(List<KaleidoSession.ConnectionEvent> events, KaleidoClient previous) {
        assertEquals(2, events.size());
        assertTrue(events.get(0).connected);
        assertNull(events.get(0).client);
        assertEquals(false, events.get(1).connected);
        assertNotSame(previous, events.get(1).client);
        assertEquals(OwnerType.NORMAL, events.get(1).client.getAuthentication().getOwnerType());
        assertSame(events.get(1).client, connect(activity));
    }
}

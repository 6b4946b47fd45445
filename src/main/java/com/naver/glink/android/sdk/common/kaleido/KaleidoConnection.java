/*
 * Keeps at most one KaleidoClient per subclass instance, and a non-null client field is what
 * isConnected, connect and reconnect test. connect initializes KaleidoManager, builds a cache key
 * from the user id, gets a client using the subclass's authentication and workspace key, starts
 * realtime sync, and registers on the bus so the subclass's onLogin hears login events. reconnect
 * swaps in a fresh client and stays registered. disconnect syncs and removes the client before
 * unregistering.
 */
package com.naver.glink.android.sdk.common.kaleido;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.common.bus.BusHelper;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.AndroidContext;
import com.naver.kaleido.AndroidSyncAgents;
import com.naver.kaleido.Authentication;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoManager;
import com.naver.plug.android.core.log.Logger;
import com.squareup.otto.Subscribe;

abstract class KaleidoConnection {

    /**
     * Key of the current client; the user listeners rebuild it from a fetched user id and compare
     * the two to decide whether to reconnect.
     */
    protected String cacheKey;

    private KaleidoClient client;

    abstract Authentication createAuthentication();

    abstract String getWorkspaceKey();

    abstract String buildCacheKey(String userId);

    @Subscribe
    abstract void onLogin(LoginHelper.LoginEvent event);

    KaleidoClient connect(@NonNull Activity activity, String userId) {
        if (client == null) {
            KaleidoManager.init(new AndroidContext(activity.getApplication()));
            cacheKey = buildCacheKey(userId);
            client = KaleidoManager.getClient(createAuthentication(), getWorkspaceKey(), cacheKey);
            client.connect(AndroidSyncAgents.createRealtime());
            // Registered only when a client is first created, and after the field is set, so
            // onLogin's getClient() check passes; reconnect leaves the registration unchanged.
            registerBus();
            Logger.debug("Kaleido", "connect!!! ");
        } else {
            Logger.debug("Kaleido", "connect. but already connected");
        }
        return client;
    }

    boolean reconnect(String userId) {
        boolean success = false;
        if (client != null) {
            // The old client is synced and removed from the manager before a client for the new
            // key is requested.
            detachClient();
            cacheKey = buildCacheKey(userId);
            client = KaleidoManager.getClient(createAuthentication(), getWorkspaceKey(), cacheKey);
            client.connect(AndroidSyncAgents.createRealtime());
            Logger.debug("Kaleido", "reconnect");
            success = true;
        }
        return success;
    }

    boolean isConnected() {
        return client != null;
    }

    protected KaleidoClient getClient() {
        return client;
    }

    void disconnect() {
        Logger.debug("Kaleido", "disconnect Kaleido");
        // Unregisters only when a client was actually detached, pairing with the single register
        // in connect.
        if (detachClient()) {
            unregisterBus();
        }
    }

    private void syncClient(KaleidoClient client) {
        if (client != null) {
            try {
                // Blocks the calling thread until the sync future completes; failures are only
                // logged, so detaching still proceeds.
                client.sync().get();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private boolean detachClient() {
        Logger.debug("Kaleido", "detach Kaleido" + client);
        boolean detached = client != null;
        if (detached) {
            syncClient(client);
            KaleidoManager.removeClient(client);
            client = null;
        }
        return detached;
    }

    void sync() {
        syncClient(client);
    }

    private void registerBus() {
        BusHelper.register(this);
    }

    private void unregisterBus() {
        BusHelper.unregister(this);
    }
}

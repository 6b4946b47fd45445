/*
 * Static entry point that routes connect, sync and disconnect to one of two shared connection
 * objects, chosen by GlinkSdk.useNaverOauth() on every call. When already connected, connect
 * answers at once with the existing client. Otherwise it resolves the user id from a cached
 * response or a user request, or uses null when not logged in, then connects and hands the client
 * to the listener. ConnectionEvent is the bus message the user listeners post around a reconnect.
 */
package com.naver.glink.android.sdk.common.kaleido;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.api.requests.ApiRequests;
import com.naver.glink.android.sdk.api.requests.UserRequest.UserResponse;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.KaleidoClient;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.RequestListener;
import com.naver.plug.android.core.log.Logger;

import java.util.Properties;

public class KaleidoSession {

    private static final KaleidoConnection naverOauthConnection = new NaverOauthConnection();
    private static final KaleidoConnection neoIdConnection = new NeoIdConnection();

    /**
     * Evaluated on each call, so every operation acts on whichever connection the flag selects at
     * that moment.
     */
    private static KaleidoConnection currentConnection() {
        return GlinkSdk.useNaverOauth() ? naverOauthConnection : neoIdConnection;
    }

    public interface ConnectListener {
        void onConnected(KaleidoClient client);
    }

    public static void connect(final Activity activity, final ConnectListener listener) {
        if (activity == null) {
            return;
        }
        // Sets the kaleido_conf system property before any client is created, but only when the
        // SDK config has none.
        if (!GlinkSdk.hasKaleidoConfig()) {
            Properties p = System.getProperties();
            p.put("kaleido_conf", "kaleido-config.json");
            System.setProperties(p);
        }

        Logger.debug("Kaleido", "connect(). isConnected ? " + currentConnection().isConnected());
        if (currentConnection().isConnected()) {
            if (listener != null) {
                listener.onConnected(currentConnection().getClient());
            }
        } else {
            requestUser(activity, new RequestListener() {
                @Override
                public void onSuccess(@NonNull Response response) {
                    handleUser((UserResponse) response);
                }

                public void handleUser(@NonNull UserResponse response) {
                    // When not logged in, the response is null and so is the user id, which the
                    // cache key then spells as "null".
                    String userId = (response != null) ? response.userId : null;
                    KaleidoClient client = currentConnection().connect(activity, userId);
                    if (listener != null) {
                        listener.onConnected(client);
                    }
                }

            });
        }
    }

    public static void sync() {
        currentConnection().sync();
    }

    static void requestUser(Context context, final RequestListener<UserResponse> listener) {
        // Not logged in: the listener gets null synchronously and no request is made.
        if (!LoginHelper.getInstance().isLogin(context)) {
            listener.onSuccess(null);
            return;
        }
        // A cached response also completes synchronously; only a cache miss issues an asynchronous
        // user request.
        UserResponse userResponse = ApiRequests.userRequest.getCachedResponse();
        if (userResponse == null) {
            ApiRequests.userRequest.execute(context, new RequestListener() {
                @Override
                public void onSuccess(@NonNull Response response) {
                    handleUser((UserResponse) response);
                }

                public void handleUser(@NonNull UserResponse response) {
                    listener.onSuccess(response);
                }
            });
        } else {
            listener.onSuccess(userResponse);
        }
    }

    public static void disconnect() {
        currentConnection().disconnect();
    }

    /**
     * Posted first with connected true and no client before a reconnect, then with connected false
     * and the new client once reconnect succeeds.
     */
    public static class ConnectionEvent {
        public boolean connected;
        public KaleidoClient client;
        public ConnectionEvent(boolean connected, KaleidoClient client) {
            this.connected = connected;
            this.client = client;
        }
    }
}

/*
 * Connection variant that authenticates with Neoid, uses the global workspace key, and prefixes
 * its cache keys with plug.
 */
package com.naver.glink.android.sdk.common.kaleido;

import android.text.TextUtils;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.Authentication;
import com.naver.kaleido.Neoid;
import com.squareup.otto.Subscribe;

final class NeoIdConnection extends KaleidoConnection {

    @Override
    Authentication createAuthentication() {
        Authentication authentication;
        String token = LoginHelper.getInstance().getAccessToken();
        // A null or empty token falls back to anonymous authentication.
        if (TextUtils.isEmpty(token)) {
            authentication = Neoid.Anonymous();
        } else {
            // Service id and key come from the SDK config; the client id comes from the
            // environment's neoIdSettings.
            String serviceId = GlinkSdk.getConfig().kaleidoNeoIdServiceId;
            String serviceKey = GlinkSdk.getConfig().kaleidoNeoIdServiceKey;
            String clientId = GlinkSdk.getEnvironment().neoIdSettings.clientId;
            authentication = new Neoid(serviceId, serviceKey, clientId, token, null);
        }
        return authentication;
    }

    @Override
    String getWorkspaceKey() {
        return GlinkSdk.getConfig().kaleidoGlobalWorkspaceKey;
    }

    @Override
    String buildCacheKey(String userId) {
        String serverType = GlinkSdk.getEnvironment().serverType.name();
        StringBuilder sb = new StringBuilder();
        // Same layout as the other variant but prefixed plug, so the two variants give different
        // keys for the same user, e.g. plug:DEV:abc:com.example.app.
        sb.append("plug")
                .append(":")
                .append(serverType).append(":")
                .append(userId).append(":")
                .append(GlinkSdk.getContext().getPackageName());
        return sb.toString();
    }

    @Subscribe
    @Override
    public void onLogin(LoginHelper.LoginEvent event) {
        // Ignored until connect has created a client; after that the user is refetched, and
        // NeoIdUserListener decides whether to reconnect.
        if (event == null || getClient() == null) {
            return;
        }

        KaleidoSession.requestUser(GlinkSdk.getContext(), new NeoIdUserListener(this));
    }
}

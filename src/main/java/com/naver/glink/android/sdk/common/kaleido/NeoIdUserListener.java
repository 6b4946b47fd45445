/*
 * Receives the user fetched after a login event and reconnects the NeoId connection only when the
 * resulting cache key differs from the current one.
 */
package com.naver.glink.android.sdk.common.kaleido;

import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.api.requests.UserRequest.UserResponse;
import com.naver.glink.android.sdk.common.bus.BusHelper;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.RequestListener;

class NeoIdUserListener extends RequestListener {

    final NeoIdConnection owner;

    NeoIdUserListener(NeoIdConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(@NonNull Response response) {
        handleUser((UserResponse) response);
    }

    public void handleUser(@NonNull UserResponse response) {
        String userId = (response != null) ? response.userId : null;
        // E.g. a user id going from null to abc turns plug:DEV:null:pkg into plug:DEV:abc:pkg, so
        // a reconnect follows; an unchanged id posts nothing.
        if (!owner.buildCacheKey(userId).equals(owner.cacheKey)) {
            BusHelper.post(new KaleidoSession.ConnectionEvent(true, null));
            if (owner.reconnect(userId)) {
                BusHelper.post(new KaleidoSession.ConnectionEvent(false, owner.getClient()));
            }
        }
    }
}

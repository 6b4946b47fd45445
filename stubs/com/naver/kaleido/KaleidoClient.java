package com.naver.kaleido;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Stand-in for Naver's Kaleido client library: one device's client of a workspace. */
public class KaleidoClient {

    final String workspaceKey;
    private final Authentication authentication;

    KaleidoClient(Authentication authentication, String workspaceKey) {
        this.authentication = authentication;
        this.workspaceKey = workspaceKey;
    }

    public void connect(AndroidSyncAgents agent) {
        // realtime: the data types write to the store at once.
    }

    /** Done when this client's changes are on the store, which under the realtime agent they already are. */
    public Future<Void> sync() {
        return CompletableFuture.completedFuture(null);
    }

    public Authentication getAuthentication() {
        return authentication;
    }
}

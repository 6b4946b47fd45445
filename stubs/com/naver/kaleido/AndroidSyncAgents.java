package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: the realtime sync agent, under which every change goes to the store at once. */
public final class AndroidSyncAgents {

    public static AndroidSyncAgents createRealtime() {
        return new AndroidSyncAgents();
    }
}

package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: hands out clients of a workspace. */
public final class KaleidoManager {

    private static AndroidContext context;

    public static void init(AndroidContext context) {
        KaleidoManager.context = context;
    }

    public static KaleidoClient getClient(Authentication authentication, String workspaceKey, String cacheKey) {
        return new KaleidoClient(authentication, workspaceKey);
    }

    /** Detaches all the data that the client attached. */
    public static void removeClient(KaleidoClient client) {
        KaleidoData.detachAll(client);
    }
}

package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: a shared integer counter. */
public final class KaleidoIntCnt extends KaleidoData<KaleidoIntCnt> {

    private KaleidoIntCnt(KaleidoClient client, String key, boolean create, DataHandler<KaleidoIntCnt> handler) {
        super(client, key, create, 0, handler);
    }

    /** Attaches the counter of that key, and throws when there is none. */
    public static KaleidoIntCnt attach(KaleidoClient client, String key, DataHandler<KaleidoIntCnt> handler) {
        return new KaleidoIntCnt(client, key, false, handler);
    }

    /** Attaches the counter of that key, created at 0 when there is none. */
    public static KaleidoIntCnt attachOrCreate(KaleidoClient client, String key, KaleidoAcl acl,
                                               DataHandler<KaleidoIntCnt> handler) {
        return new KaleidoIntCnt(client, key, true, handler);
    }

    public int get() {
        return (Integer) read();
    }

    public int inc(int n) {
        synchronized (KaleidoData.class) {
            return (Integer) write(get() + n);
        }
    }

    public int dec() {
        return inc(-1);
    }
}

package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: a shared variable of one type. */
public final class KaleidoVariable<T> extends KaleidoData<KaleidoVariable<T>> {

    private final Class<T> type;

    private KaleidoVariable(KaleidoClient client, String key, boolean create, Class<T> type,
                            DataHandler<KaleidoVariable<T>> handler) {
        super(client, key, create, null, handler);
        this.type = type;
    }

    /** Attaches the variable of that key, and throws when there is none. */
    public static <T> KaleidoVariable<T> attach(KaleidoClient client, String key, Class<T> type,
                                                DataHandler<KaleidoVariable<T>> handler) {
        return new KaleidoVariable<>(client, key, false, type, handler);
    }

    /** Attaches the variable of that key, created at null when there is none. */
    public static <T> KaleidoVariable<T> attachOrCreate(KaleidoClient client, String key, KaleidoAcl acl, Class<T> type,
                                                        DataHandler<KaleidoVariable<T>> handler) {
        return new KaleidoVariable<>(client, key, true, type, handler);
    }

    public T get() {
        return type.cast(read());
    }

    public void set(T value) {
        write(value);
    }
}

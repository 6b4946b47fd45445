package com.naver.kaleido;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kaleido server: one in-process store shared by every client, its data kept per
 * workspace key and data key, and the base of the data types attached to it. Each change reaches
 * the instances of the same data that other clients attached. The store keeps no ACL: the one
 * permission in use lets everyone read and write.
 */
abstract class KaleidoData<D> {

    private static final Map<String, Object> store = new HashMap<>();
    private static final List<KaleidoData<?>> attached = new ArrayList<>();

    private final KaleidoClient client;
    private final String id;
    private final DataHandler<D> handler;

    @SuppressWarnings("unchecked")
    KaleidoData(KaleidoClient client, String key, boolean create, Object initialValue, DataHandler<D> handler) {
        this.client = client;
        this.id = client.workspaceKey + "/" + key;
        this.handler = handler;
        synchronized (KaleidoData.class) {
            if (!store.containsKey(id)) {
                if (!create) {
                    throw new IllegalStateException("no data of key " + key);
                }
                store.put(id, initialValue);
            }
            attached.add(this);
        }
        handler.onStateChanged(new OnState<>(OnState.Code.OK_ATTACH, (D) this));
    }

    Object read() {
        synchronized (KaleidoData.class) {
            return store.get(id);
        }
    }

    @SuppressWarnings("unchecked")
    Object write(Object value) {
        synchronized (KaleidoData.class) {
            store.put(id, value);
            for (KaleidoData<?> data : new ArrayList<>(attached)) {
                if (data.id.equals(id) && data.client != client) {
                    ((KaleidoData<Object>) data).handler.onRemoteOperations(new OnRemote<Object>(data));
                }
            }
            return value;
        }
    }

    public void detach() {
        synchronized (KaleidoData.class) {
            attached.remove(this);
        }
    }

    static void detachAll(KaleidoClient client) {
        synchronized (KaleidoData.class) {
            for (KaleidoData<?> data : new ArrayList<>(attached)) {
                if (data.client == client) {
                    attached.remove(data);
                }
            }
        }
    }
}

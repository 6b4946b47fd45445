/*
 * Wraps a shared integer counter stored under a key in a KaleidoClient. attach chooses plain
 * attach or attachOrCreate from the client's owner type. The library's attach and remote-change
 * callbacks are reposted to the main thread, where subclasses get onValue once attached and
 * onRemoteValue on each remote change. The read and write helpers log every exception and return 0
 * instead, so callers cannot tell a failure from a real zero.
 */
package com.naver.glink.android.sdk.common.kaleido;

import android.os.Handler;
import android.os.Looper;

import com.naver.kaleido.DataHandler;
import com.naver.kaleido.KaleidoAcl;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoIntCnt;
import com.naver.kaleido.OnRemote;
import com.naver.kaleido.OnState;
import com.naver.kaleido.PublicPermission;
import com.naver.plug.android.core.log.Logger;

public abstract class KaleidoCounter implements DataHandler<KaleidoIntCnt> {
    /**
     * Static and bound to the main looper, so all subclass callbacks run on the UI thread and
     * remoteReceived is only touched there.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final KaleidoClient client;
    private final String key;
    private KaleidoIntCnt counter;
    private boolean remoteReceived;

    public KaleidoCounter(KaleidoClient client, String key) {
        this.client = client;
        this.key = key;
    }

    public void attach() {
        try {
            // Anonymous owners may only attach to an existing counter; NORMAL and MASTER owners
            // create it if absent, with a read-write ACL. Any other owner type leaves counter
            // unchanged.
            switch (client.getAuthentication().getOwnerType()) {
                case ANONYMOUS:
                    counter = KaleidoIntCnt.attach(client, key, this);
                    break;
                case NORMAL:
                case MASTER:
                    KaleidoAcl acl = KaleidoAcl.create(PublicPermission.ALL_READ_WRITE_LOGIN_READ_WRITE);
                    counter = KaleidoIntCnt.attachOrCreate(client, key, acl, this);
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    public void detach() {
        try {
            counter.detach();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onStateChanged(final OnState<KaleidoIntCnt> onState) {
        switch (onState.getCode()) {
            case OK_ATTACH:
                mainHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The value is read when the runnable runs on the main thread, not
                                // when the state change arrives.
                                int value = onState.getData().get();
                                onValue(value);
                            }
                        });
                break;
            case ERR_MEMORY_ONLY_BY_SYNC_CORRUPTION:
                // Running attach again replaces the counter field with a fresh attachment.
                attach();
                break;
        }
    }

    @Override
    public void onRemoteOperations(final OnRemote<KaleidoIntCnt> onRemote) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // isFirstInitValue is true only for the first remote delivery; the flag is set
                    // afterwards even when the callback throws.
                    onRemoteValue(onRemote.getData().get(), !remoteReceived);
                } catch (Exception e) {
                    Logger.error(e);
                }
                remoteReceived = true;
            }
        });
    }

    public abstract void onValue(int value);

    public abstract void onRemoteValue(int value, boolean isFirstInitValue);

    public int getValue() {
        int value = 0;
        try {
            value = counter.get();
        } catch (Exception e) {
            Logger.error(e);
        }
        return value;
    }

    public int increment() {
        return incrementBy(1);
    }

    public int incrementBy(int n) {
        int result = 0;
        try {
            result = counter.inc(n);
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Calls dec() directly rather than incrementBy(-1); like the other helpers it yields 0 on
     * failure.
     */
    public int decrement() {
        int result = 0;
        try {
            result = counter.dec();
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

}

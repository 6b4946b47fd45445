/*
 * Holds a single shared value of type T under a key, working like the counter wrapper. attach
 * chooses attach or attachOrCreate by owner type, and attach and remote-change callbacks are
 * reposted to the main thread as onAttached and onRemoteValue. set and get act on the attached
 * variable. Before an attach succeeds the variable is null, so set does nothing and get returns
 * null; library exceptions are logged, not thrown.
 */
package com.naver.glink.android.sdk.common.kaleido;

import android.os.Handler;
import android.os.Looper;

import com.naver.kaleido.DataHandler;
import com.naver.kaleido.KaleidoAcl;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoVariable;
import com.naver.kaleido.OnRemote;
import com.naver.kaleido.OnState;
import com.naver.kaleido.PublicPermission;
import com.naver.plug.android.core.log.Logger;

public abstract class KaleidoVariableHolder<T> implements DataHandler<KaleidoVariable<T>> {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final KaleidoClient client;
    private final String key;
    /**
     * Passed to both attach calls along with the key.
     */
    private final Class<T> valueType;
    private KaleidoVariable<T> variable;
    private boolean remoteReceived;

    public abstract void onAttached();

    public abstract void onRemoteValue(T value, boolean isFirstInitValue);

    public KaleidoVariableHolder(KaleidoClient client, String key, Class<T> valueType) {
        this.client = client;
        this.key = key;
        this.valueType = valueType;
    }

    public void attach() {
        try {
            switch (client.getAuthentication().getOwnerType()) {
                case ANONYMOUS:
                    variable = KaleidoVariable.attach(client, key, valueType, this);
                    break;
                case NORMAL:
                // Logged-in owners create the variable if absent, with a read-write ACL; anonymous
                // ones can only attach to an existing one.
                case MASTER:
                    KaleidoAcl acl = KaleidoAcl.create(PublicPermission.ALL_READ_WRITE_LOGIN_READ_WRITE);
                    variable = KaleidoVariable.attachOrCreate(client, key, acl, valueType, this);
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    public void detach() {
        try {
            variable.detach();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onStateChanged(OnState<KaleidoVariable<T>> onState) {
        switch (onState.getCode()) {
            case OK_ATTACH:
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the counter, no value is passed; subclasses read it with get()
                        // once notified.
                        onAttached();
                    }
                });
                break;
            case ERR_MEMORY_ONLY_BY_SYNC_CORRUPTION:
                // Re-attaching replaces the variable field.
                attach();
                break;
        }
    }

    @Override
    public void onRemoteOperations(final OnRemote<KaleidoVariable<T>> onRemote) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // True only on the first remote delivery; the flag is set afterwards even if
                    // the callback throws.
                    onRemoteValue(onRemote.getData().get(), !remoteReceived);
                } catch (Exception e) {
                    Logger.error(e);
                }
                remoteReceived = true;
            }
        });
    }

    public void set(T value) {
        if (variable != null) {
            try {
                variable.set(value);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Returns null when unattached or when the read fails.
     */
    public T get() {
        T val = null;
        if (variable != null) {
            try {
                val = variable.get();
            } catch (Exception e) {
                Logger.error(e);
            }

        }
        return val;
    }
}

package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: what a data tells its attacher. */
public interface DataHandler<D> {

    void onStateChanged(OnState<D> onState);

    void onRemoteOperations(OnRemote<D> onRemote);
}

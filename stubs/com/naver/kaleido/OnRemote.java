package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: another device's change of a data. */
public class OnRemote<D> {

    private final D data;

    OnRemote(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }
}

package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: a data's change of state. */
public class OnState<D> {

    public enum Code {
        OK_ATTACH, ERR_MEMORY_ONLY_BY_SYNC_CORRUPTION
    }

    private final Code code;
    private final D data;

    OnState(Code code, D data) {
        this.code = code;
        this.data = data;
    }

    public Code getCode() {
        return code;
    }

    public D getData() {
        return data;
    }
}

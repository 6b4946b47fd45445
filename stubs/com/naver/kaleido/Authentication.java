package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: who a client acts for. A token gives NORMAL, none ANONYMOUS. */
public abstract class Authentication {

    public enum OwnerType {
        ANONYMOUS, NORMAL, MASTER
    }

    private final OwnerType ownerType;

    Authentication(String accessToken) {
        ownerType = (accessToken == null) ? OwnerType.ANONYMOUS : OwnerType.NORMAL;
    }

    public OwnerType getOwnerType() {
        return ownerType;
    }
}

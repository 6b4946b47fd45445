package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: what everyone may do with a data. */
public enum PublicPermission {
    ALL_READ_WRITE_LOGIN_READ_WRITE
}

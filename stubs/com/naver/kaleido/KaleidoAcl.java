package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: the access control list that a data is created with. */
public final class KaleidoAcl {

    final PublicPermission permission;

    private KaleidoAcl(PublicPermission permission) {
        this.permission = permission;
    }

    public static KaleidoAcl create(PublicPermission permission) {
        return new KaleidoAcl(permission);
    }
}

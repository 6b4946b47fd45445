package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: authentication by a NeoId access token. */
public class Neoid extends Authentication {

    public Neoid(String serviceId, String serviceKey, String clientId, String accessToken, String refreshToken) {
        super(accessToken);
    }

    public static Neoid Anonymous() {
        return new Neoid(null, null, null, null, null);
    }
}

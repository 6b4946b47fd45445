package com.naver.kaleido;

/** Stand-in for Naver's Kaleido client library: authentication by a Naver OAuth access token. */
public class NaverOauth extends Authentication {

    public NaverOauth(String accessToken, String refreshToken) {
        super(accessToken);
    }

    public static NaverOauth Anonymous() {
        return new NaverOauth(null, null);
    }
}

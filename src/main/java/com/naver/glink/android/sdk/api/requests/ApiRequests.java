package com.naver.glink.android.sdk.api.requests;

/**
 * SDK 가 사용하는 API 요청들입니다.
 */
public final class ApiRequests {

    /**
     * Shared by every caller, so its cache is process-wide.
     */
    public static final UserRequest userRequest = new UserRequest();
}

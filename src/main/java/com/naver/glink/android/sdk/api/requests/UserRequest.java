/*
 * Asks the sign-in service which user the current access token belongs to, and keeps the answer
 * paired with that token. execute always does a fresh look-up, overwrites the cache and reports
 * success synchronously. getCachedResponse returns the cached answer only while the login still
 * has the same token, so a new sign-in or a sign-out makes it null until execute runs again.
 */
package com.naver.glink.android.sdk.api.requests;

import android.content.Context;

import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.RequestListener;
import com.naver.signin.SignInService;

/**
 * 현재 로그인한 사용자를 요청합니다. 응답은 그 로그인의 토큰과 함께 캐시됩니다.
 */
public class UserRequest {

    private String cachedToken;
    private UserResponse cachedResponse;

    /**
     * 현재 로그인의 사용자 응답을, 없으면 null 을 돌려줍니다.
     */
    public UserResponse getCachedResponse() {
        String token = LoginHelper.getInstance().getAccessToken();
        // The current token is checked first, so a signed-out state never matches, even if the
        // cache was filled while signed out.
        return (token != null && token.equals(cachedToken)) ? cachedResponse : null;
    }

    public void execute(Context context, RequestListener<UserResponse> listener) {
        String token = LoginHelper.getInstance().getAccessToken();
        UserResponse response = new UserResponse();
        // lookUpUserId gives null for a token it never issued, so a signed-out execute still
        // succeeds, with a null userId.
        response.userId = SignInService.lookUpUserId(token);
        cachedToken = token;
        cachedResponse = response;
        listener.onSuccess(response);
    }

    public static class UserResponse extends Response {
        public String userId;
    }
}

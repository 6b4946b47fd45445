/*
 * Wraps the sign-in service as one shared instance. login signs in and announces success on the
 * event bus as a LoginEvent. isLogin and getAccessToken read the token that the service keeps, so
 * the login state lives there and not here.
 */
package com.naver.glink.android.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.naver.glink.android.sdk.common.bus.BusEventEmitter;
import com.naver.signin.SignInService;

/**
 * 로그인을 처리합니다. 토큰은 로그인 서비스가 보관합니다.
 */
public final class LoginHelper {

    private static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    /**
     * 로그인하고, 토큰을 받으면 LoginEvent 를 bus 로 post 합니다.
     */
    public void login(Activity activity) {
        // signIn returns null when no account is set, and then no event is posted. Each successful
        // call gets a new token and posts again, even for the same account.
        if (SignInService.signIn() != null) {
            new LoginEvent().postSelf();
        }
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getAccessToken());
    }

    public String getAccessToken() {
        return SignInService.getAccessToken();
    }

    public static class LoginEvent extends BusEventEmitter {
    }
}

package com.naver.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Naver's sign-in service and for the API server's user look-up. It keeps the access
 * token of the current sign-in, as a sign-in library does. The account stands for the person at
 * the login screen: only a test's or the README example's own call sets it or signs it out.
 */
public final class SignInService {

    private static final Map<String, String> userIdsByToken = new HashMap<>();
    private static String account;
    private static String accessToken;

    public static synchronized void setAccount(String userId) {
        account = userId;
    }

    public static synchronized void signOut() {
        account = null;
        accessToken = null;
    }

    /** Signs the account in with a new token; null when no account is set. */
    public static synchronized String signIn() {
        if (account == null) {
            return null;
        }
        accessToken = UUID.randomUUID().toString();
        userIdsByToken.put(accessToken, account);
        return accessToken;
    }

    public static synchronized String getAccessToken() {
        return accessToken;
    }

    /** The API server's look-up: the user id that a token belongs to, or null. */
    public static synchronized String lookUpUserId(String token) {
        return userIdsByToken.get(token);
    }
}

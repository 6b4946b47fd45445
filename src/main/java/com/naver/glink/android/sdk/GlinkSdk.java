/*
 * Holds the SDK's process-wide settings in static fields: init stores the application context, the
 * workspace and NeoId keys, the server environment and whether Naver OAuth is used, and the static
 * getters hand them back to the rest of the SDK. Until init runs every getter returns null and
 * useNaverOauth returns false. A later init replaces all four values at once, which is how the
 * tests switch between the OAuth and NeoId paths.
 */
package com.naver.glink.android.sdk;

import android.content.Context;

/**
 * SDK 의 설정을 보관합니다. 앱은 init 으로 한 번 넘겨 줍니다.
 */
public final class GlinkSdk {

    private static Context context;
    private static Config config;
    private static Environment environment;
    private static boolean naverOauth;

    public static void init(Context context, Config config, Environment environment, boolean useNaverOauth) {
        // Only the application context is kept, so a passed Activity is not held by this static
        // field. A null context throws here, before any field is assigned.
        GlinkSdk.context = context.getApplicationContext();
        GlinkSdk.config = config;
        GlinkSdk.environment = environment;
        GlinkSdk.naverOauth = useNaverOauth;
    }

    public static boolean useNaverOauth() {
        return naverOauth;
    }

    /**
     * 앱이 kaleido_conf 를 이미 지정했는지 여부입니다.
     */
    public static boolean hasKaleidoConfig() {
        return System.getProperty("kaleido_conf") != null;
    }

    public static Config getConfig() {
        return config;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static Context getContext() {
        return context;
    }

    public static class Config {
        public final String kaleidoLocalWorkspaceKey;
        public final String kaleidoGlobalWorkspaceKey;
        public final String kaleidoNeoIdServiceId;
        public final String kaleidoNeoIdServiceKey;

        public Config(String kaleidoLocalWorkspaceKey, String kaleidoGlobalWorkspaceKey,
                      String kaleidoNeoIdServiceId, String kaleidoNeoIdServiceKey) {
            this.kaleidoLocalWorkspaceKey = kaleidoLocalWorkspaceKey;
            this.kaleidoGlobalWorkspaceKey = kaleidoGlobalWorkspaceKey;
            this.kaleidoNeoIdServiceId = kaleidoNeoIdServiceId;
            this.kaleidoNeoIdServiceKey = kaleidoNeoIdServiceKey;
        }
    }

    public static class Environment {
        public final ServerType serverType;
        public final NeoIdSettings neoIdSettings;

        /**
         * The NeoId client id is wrapped at construction, so neoIdSettings is never null, even
         * when the id is.
         */
        public Environment(ServerType serverType, String neoIdClientId) {
            this.serverType = serverType;
            this.neoIdSettings = new NeoIdSettings(neoIdClientId);
        }
    }

    public static class NeoIdSettings {
        public final String clientId;

        /**
         * Package-private, so code outside this package gets NeoIdSettings only through
         * Environment.
         */
        NeoIdSettings(String clientId) {
            this.clientId = clientId;
        }
    }

    public enum ServerType {
        DEV, REAL
    }
}

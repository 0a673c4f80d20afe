package com.elbelor.multiTabApp.server;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records the user's choice on the app's active SDKs in the app's SharedPreferences; it makes no
 * network call.
 */
public class ElbeLorServerClient {
    private static final String PREFERENCES_NAME = "ElbeLorServerClient";
    private static final String ACTIVE_SDK_CHOICE = "activeSdkChoice";

    private final SharedPreferences preferences;

    private ElbeLorServerClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ElbeLorServerClient getInstance(Context context) {
        return new ElbeLorServerClient(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public void acceptAllActiveSdk() {
        preferences.edit().putString(ACTIVE_SDK_CHOICE, "accepted").apply();
    }

    public void declineAllActiveSdk() {
        preferences.edit().putString(ACTIVE_SDK_CHOICE, "declined").apply();
    }
}

package com.elbelor.multiTabApp.server;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's choice on the app's active SDKs in the app's SharedPreferences; no network call.
 */
public class ElbeLorServerClient {
    private final SharedPreferences preferences;

    private ElbeLorServerClient(Context context) {
        preferences = context.getSharedPreferences("ElbeLorServerClient", Context.MODE_PRIVATE);
    }

    /**
     * Every call builds a new client, but all share one preferences file, so a choice made through
     * any instance is seen by the others.
     */
    public static ElbeLorServerClient getInstance(Context context) {
        return new ElbeLorServerClient(context);
    }

    public void acceptAllActiveSdk() {
        // Both choices write one key, so the last call wins.
        preferences.edit().putString("activeSdkChoice", "accepted").apply();
    }

    public void declineAllActiveSdk() {
        preferences.edit().putString("activeSdkChoice", "declined").apply();
    }
}

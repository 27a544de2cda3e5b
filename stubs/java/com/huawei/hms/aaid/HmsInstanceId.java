// Stand-in for Huawei HMS's HmsInstanceId (the vendor's SDK is served by no registry here): a
// plain local push-token source so the app's own token code runs. getToken hands out a random
// token and keeps it in SharedPreferences of this stand-in's own name until deleteToken forgets it.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    /** SharedPreferences file of this stand-in; tests may read the kept token from here. */
    public static final String PREFS_NAME = "hms_instance_id_stand_in";
    public static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    private HmsInstanceId(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** Gives the kept token, or makes and keeps a new random one. */
    public synchronized String getToken(String appId, String scope) throws ApiException {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    /** Forgets the kept token; the next getToken hands out a new one. */
    public synchronized void deleteToken(String token) throws ApiException {
        preferences.edit().remove(KEY_TOKEN).commit();
    }
}

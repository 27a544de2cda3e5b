/*
 * Stores objects as JSON strings in Android encrypted shared preferences, with keys encrypted by
 * AES256-SIV and values by AES256-GCM under a master key from MasterKeys. The constructor builds
 * the preferences once, and put, remove and get then share that instance. Values pass through
 * ConvertUtils both ways, so get should name the type that was put.
 */
package ru.quabevel.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;

import ru.quabevel.app.utils.ConvertUtils;

public final class EncryptedStorageService {

    private static final String PREFS_NAME = "GASU_STORAGE_RELEASE";
    private final SharedPreferences sharedPreferences;

    public EncryptedStorageService(Context context) {

        String masterKeyAlias;
        try {
            // Creates the master key in the Android keystore on first use and returns its alias on
            // later calls; checked failures here and below are rethrown unchecked, so construction
            // itself fails.
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
        }

        try {
            sharedPreferences = EncryptedSharedPreferences.create(
                    PREFS_NAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, ConvertUtils.toJson(value));
        // apply writes in the background, while remove uses commit and writes synchronously.
        editor.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public <T> T get(String key, Class<T> type) {
        return ConvertUtils.fromJson(sharedPreferences.getString(key, null), type);
    }

    public <T> T get(String key, Type type) {
        return ConvertUtils.fromJson(sharedPreferences.getString(key, null), type);
    }
}

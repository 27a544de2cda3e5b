/*
 * Stores objects as JSON strings in private shared preferences opened from the application
 * context. put saves in the background through apply, while remove and clearAll write
 * synchronously through commit. get reads the stored string and converts it back through
 * ConvertUtils to the requested class or generic Type.
 */
package ru.quabevel.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

import ru.quabevel.app.utils.ConvertUtils;

public final class StorageService {

    private static final String PREFS_NAME = "GASU_STORAGE_RELEASE";
    private final SharedPreferences sharedPreferences;

    public StorageService(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, ConvertUtils.toJson(value));
        editor.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public void clearAll() {
        sharedPreferences.edit().clear().commit();
    }

    public <T> T get(String key, Class<T> type) {
        return ConvertUtils.fromJson(sharedPreferences.getString(key, null), type);
    }

    public <T> T get(String key, Type type) {
        return ConvertUtils.fromJson(sharedPreferences.getString(key, null), type);
    }
}

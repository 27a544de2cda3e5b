/*
 * Hands out one StorageService per Context, building it on first request and caching it in a
 * static map for later calls with an equal context.
 */
package ru.quabevel.app.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.storage.StorageService;

public final class BeanManager {

  private static final Map<Context, StorageService> STORAGE_MAP = new HashMap<>();

  /**
   * Throwing here stops reflective instantiation too.
   */
  private BeanManager() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  public static StorageService storage(Context context) {
    if (!STORAGE_MAP.containsKey(context)) {
      STORAGE_MAP.put(context, new StorageService(context));
    }
    return STORAGE_MAP.get(context);
  }
}

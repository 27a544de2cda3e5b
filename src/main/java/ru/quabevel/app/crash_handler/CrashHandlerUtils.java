/*
 * Static cleanup steps for CustomCrashHandler's recovery. Severity 1 deletes the cache directory,
 * 2 removes the cached screen-data keys from storage, and 3 or more wipes the app data directory
 * and every stored value. All file removal goes through the recursive deleteDirectoryContents.
 */
package ru.quabevel.app.crash_handler;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import ru.quabevel.app.BuildConfig;
import ru.quabevel.app.storage.StorageService;

public final class CrashHandlerUtils {
  // Приватный конструктор для предотвращения инстанцирования
  private CrashHandlerUtils() {
    throw new UnsupportedOperationException(
        "This is a utility class and cannot be instantiated");
  }

  /**
   * Set by the CustomCrashHandler constructor. clearCache and deleteAllData read it, so a handler
   * must be created before they run.
   */
  static Application application;

  static void deleteDirectoryContents(File directory) {
    if (directory.isDirectory()) {
      var children = directory.listFiles();
      if (children != null) {
        for (var child : children) {
          deleteDirectoryContents(child);
        }
      }
    }
    // Deletes the entry itself after its children, so the directory passed in is removed, not just
    // emptied. Children go first because File.delete fails on a non-empty directory.
    directory.delete();
  }

  static void clearCache() {
    try {
      var cacheDir = application.getCacheDir();
      if (cacheDir != null) {
        deleteDirectoryContents(cacheDir);
      }
    } catch (Exception e) {
      Log.e("CrashHandler", "Ошибка чистки кэша: ", e);
    }
  }

  // Удаляет все данные приложения за исключением папки lib
  static void deleteAllData(StorageService storageService) {
    var dataDir = new File(application.getFilesDir().getParent());
    if (dataDir.exists()) {
      String[] children = dataDir.list();
      for (String child : children) {
        if (!child.equals("lib")) {
          deleteDirectoryContents(new File(dataDir, child));
        }
      }
    }

    storageService.clearAll();
  }

  static void clearCachedFragments(StorageService storageService) {
    List<String> fragmentKeys =
        Arrays.asList(
            BuildConfig.STORAGE_KEY_SCHEDULE,
            BuildConfig.STORAGE_KEY_PROFILE,
            BuildConfig.STORAGE_KEY_SEARCH_HISTORY,
            BuildConfig.STORAGE_KEY_FACES_BY_DEPARTMENT,
            BuildConfig.STORAGE_KEY_FACES_BY_NAME,
            BuildConfig.STORAGE_KEY_GRADE_BOOK);

    for (String key : fragmentKeys) {
      storageService.remove(key);
    }
  }
}

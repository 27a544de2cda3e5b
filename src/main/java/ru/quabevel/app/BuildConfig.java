package ru.quabevel.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "me.gasudev.quabevel";

  public static final int VERSION_CODE = 8;

  public static final String VERSION_NAME = "1.6.0";

  public static final String PREFS = "GASU_STORAGE_RELEASE";

  public static final String HOST = "https://app.quabevel.ru";

  public static final String STORAGE_KEY_USER = "USER";

  public static final String STORAGE_KEY_FIRST_LOGIN = "FIRST_LOGIN";

  public static final String STORAGE_KEY_MESSAGING_SERVICE_TOKEN = "MESSAGING_SERVICE_TOKEN";

  public static final String STORAGE_KEY_SCHEDULE = "SCHEDULE";

  public static final String STORAGE_KEY_PROFILE = "PROFILE";

  public static final String STORAGE_KEY_GRADE_BOOK = "GRADE_BOOK";

  public static final String STORAGE_KEY_SEARCH_HISTORY = "SEARCH_HISTORY";

  public static final String STORAGE_KEY_FACES_BY_DEPARTMENT = "FACES_BY_DEPARTMENT";

  public static final String STORAGE_KEY_FACES_BY_NAME = "FACES_BY_NAME";
}

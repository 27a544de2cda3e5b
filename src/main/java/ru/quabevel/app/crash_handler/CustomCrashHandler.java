package ru.quabevel.app.crash_handler;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.storage.StorageService;

public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {

  // Интервал в минутах, в течение которого запоминаем краши
  // и смотрим, сколько краши было за этот период
  private static final int EXCEPTION_HANDLER_PERIOD_MINUTES = 10;
  private final StorageService storageService = GasuApp.getGlobalStorageService();

  // Ключи для хранения данных
  protected static final String CRASH_TIMESTAMPS = "CRASH_TIMESTAMPS";
  protected static final String PREVIOUS_CRASH_SIGNATURE = "PREVIOUS_CRASH_SIGNATURE";
  protected static final String CONSECUTIVE_CRASH_COUNT = "CONSECUTIVE_CRASH_COUNT";

  private final Thread.UncaughtExceptionHandler systemCrashHandler;
  private final Context applicationContext;

  public CustomCrashHandler(Context context) {
    this.applicationContext = context.getApplicationContext();
    this.systemCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
    CrashHandlerUtils.application = (android.app.Application) context;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable exception) {
    // Анализируем краш
    String currentSignature = generateErrorSignature(exception);

    // Получаем данные о предыдущих крашах
    String previousSignature = storageService.get(PREVIOUS_CRASH_SIGNATURE, String.class);
    int consecutiveCount = 0;

    if (storageService.get(CONSECUTIVE_CRASH_COUNT, Integer.class) != null) {
      consecutiveCount = storageService.get(CONSECUTIVE_CRASH_COUNT, Integer.class);
    }

    // Обновляем данные о крашах
    if (currentSignature.equals(previousSignature)) {
      consecutiveCount++;
    } else {
      consecutiveCount = 1;
    }

    storageService.put(PREVIOUS_CRASH_SIGNATURE, currentSignature);
    storageService.put(CONSECUTIVE_CRASH_COUNT, consecutiveCount);

    updateCrashTimestamps(storageService);

    // Передаем управление системному обработчику
    systemCrashHandler.uncaughtException(thread, exception);
  }

  // Генерация уникального кода краша, который не зависит от времени и устройства,
  // т.е. если кидается одна и та же ошибка, то в выводе метода она будет та же
  private String generateErrorSignature(Throwable exception) {
    var sw = new StringWriter();
    exception.printStackTrace(new PrintWriter(sw));

    return Integer.toHexString(sw.toString().hashCode());
  }

  // Запоминаем из текущего краша время, чтобы в будущем найти общее количество
  // крашей за период и на основе этого количества решить, какие действия нужно делать
  private void updateCrashTimestamps(StorageService storageService) {
    Type type = new TypeToken<List<Long>>() {}.getType();
    List<Long> timestamps = storageService.get(CRASH_TIMESTAMPS, type);

    if (timestamps == null) timestamps = new ArrayList<>();

    timestamps.add(System.currentTimeMillis());

    storageService.put(CRASH_TIMESTAMPS, timestamps);
  }

  // Вызываем при следующем запуске приложения
  public void executeCrashRecoveryProcedures() {
    Type type = new TypeToken<List<Long>>() {}.getType();
    List<Long> allTimestamps = storageService.get(CRASH_TIMESTAMPS, type);

    // Фильтруем только актуальные таймстемпы
    List<Long> recentTimestamps = filterRecentCrashes(allTimestamps);

    int consecutiveCount = 0;

    // Без недавних крашей серия одинаковых крашей прервана
    if (recentTimestamps.isEmpty()) storageService.remove(CONSECUTIVE_CRASH_COUNT);

    if (storageService.get(CONSECUTIVE_CRASH_COUNT, Integer.class) != null) {
      consecutiveCount = storageService.get(CONSECUTIVE_CRASH_COUNT, Integer.class);
    }

    // Определяем уровень проблемы
    int severityLevel = calculateCrashSeverity(recentTimestamps.size(), consecutiveCount);

    // Выполняем соответствующие действия
    executeCleanupActions(severityLevel, storageService);

    // Обновляем таймстемпы только если не выполнялось полное удаление данных
    // (потому что в такой ситуации будет вызываться CrashHandlerUtils.deleteAllData(storageService),
    // который очистит все данные приложения)
    if (severityLevel < 3) {
      persistCrashState(storageService, recentTimestamps);
    }
  }

  private List<Long> filterRecentCrashes(List<Long> timestamps) {
    if (timestamps == null) return new ArrayList<>();

    long cutoffTime =
        System.currentTimeMillis() - (EXCEPTION_HANDLER_PERIOD_MINUTES * 60 * 1000); // 10 минут

    return timestamps.stream()
        .filter(timestamp -> timestamp > cutoffTime)
        .collect(Collectors.toList());
  }

  private int calculateCrashSeverity(int recentCrashesCount, int consecutiveCount) {
    return Math.max(recentCrashesCount, consecutiveCount);
  }

  private void executeCleanupActions(int severityLevel, StorageService storageService) {
    switch (severityLevel) {
      case 0:
        break;
      case 1:
        CrashHandlerUtils.clearCache();
        break;
      case 2:
        CrashHandlerUtils.clearCachedFragments(storageService);
        break;
      default:
        // Серьезная проблема - удаляем все данные приложения
        // Это может помочь в случае, если причиной краша была повреждённая БД,
        // кэш или что-то еще, что приводит к ошибке
        CrashHandlerUtils.deleteAllData(storageService);
    }
  }

  private void persistCrashState(StorageService storageService, List<Long> timestamps) {
    storageService.put(CRASH_TIMESTAMPS, timestamps);
  }
}

/*
 * Application entry point: on process start it creates the shared StorageService, runs recovery
 * for crashes from earlier runs, and then installs the crash handler as the default for uncaught
 * exceptions.
 */
package ru.quabevel.app;

import android.app.Application;
import android.content.Context;

import ru.quabevel.app.crash_handler.CustomCrashHandler;
import ru.quabevel.app.storage.StorageService;

public class GasuApp extends Application {
    private static GasuApp instance;

    private static StorageService globalStorageService;

    public static StorageService getGlobalStorageService() {
        return globalStorageService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This must come before the handler is built, because CustomCrashHandler reads this
        // service in its field initializer.
        globalStorageService = new StorageService(getApplicationContext());

        var customHandler = new CustomCrashHandler(this);
        // Сразу обрабатываем после предыдущего краша
        customHandler.executeCrashRecoveryProcedures();
        Thread.setDefaultUncaughtExceptionHandler(customHandler);
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}

/*
 * Static helpers that run work on the Android main thread through a Handler on the main Looper,
 * run tasks on one shared background thread, and show error dialogs. The toast and async methods
 * only post, so any thread may call them. runTask with a Callable blocks its caller until the
 * background task ends, then posts the result to the consumer on the main thread. Because the
 * executor has one thread, tasks from both runTask overloads run one at a time in the order they
 * were submitted.
 */
package ru.quabevel.app.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.dialogs.ErrorDialog;

public final class UIManager {

    public static final int REPEAT_REQUEST_DELAY = 5000;

    /**
     * One worker thread serves both runTask overloads, so a long task delays every task queued
     * after it.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();

    private UIManager () {
        // Throwing here blocks instances made through reflection, not only through ordinary calls.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

//    Private tools

    private static void toast (Context context, String message, int length) {
        // The toast is built and shown inside the posted lambda, so callers on background threads
        // never touch Toast directly.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, length).show());
    }

//    Public tools

    public static void toastShort (Context context, String message) { toast(context, message, Toast.LENGTH_SHORT); }
    public static void toastLong (Context context, String message) { toast(context, message, Toast.LENGTH_LONG); }
    public static void async(Runnable action) { new Handler(Looper.getMainLooper()).post(action); }
    public static <T> void async(Consumer<T> consumer, T value) {
        // The value is captured in a UIRunnable when posting, so the consumer gets the value
        // passed at this call.
        new Handler(Looper.getMainLooper()).post(new UIRunnable<>(consumer, value));
    }
    public static void asyncWithDelay(Runnable action, int delay) {
        // postDelayed reads delay as milliseconds, and the action runs on the main thread no
        // earlier than that.
        new Handler(Looper.getMainLooper()).postDelayed(action, delay);
    }

    public static <T> T runTask (Callable<T> task, Consumer<T> consumer) {
        Future<T> future = EXECUTOR_SERVICE.submit(task);
        try {
            // get() blocks the calling thread until the task finishes or throws.
            T value = future.get();
            // The consumer runs later on the main thread, usually after this method has already
            // returned the same value.
            UIManager.async(consumer, value);
            return value;
        } catch (InterruptedException | ExecutionException ex) {
            Log.e(
                    "UIManager__ERROR", "runTask: произошла ошибка при выполнении асинхронных действий", ex
            );
            // On failure the consumer is never called, and a null return looks the same as a task
            // that returned null.
            return null;
        }
    }

    public static Future<?> runTask (Runnable task) {
        // This overload does not wait, and the returned Future lets the caller wait for or cancel
        // the task.
        return EXECUTOR_SERVICE.submit(task);
    }

    private static void showErrorDialog (Context context) {
        // Both strings come from the given context's resources, so the dialog uses that context's
        // locale.
        String title = context.getString(R.string.unknown_error_title);
        String body = context.getString(R.string.unknown_error_body);

        ErrorDialog.builder()
                .title(title)
                .body(body)
                .context(context)
                .build()
                .show();
    }

    public static void showNoInternetDialog (Context context) {
        String title = context.getString(R.string.no_internet_error_title);
        String body = context.getString(R.string.no_internet_error_body);

        ErrorDialog.builder()
                .title(title)
                .body(body)
                .context(context)
                .build()
                .show();
    }

    /**
     * Binds a consumer to a single value so the pair can be handed to a Handler as a plain
     * Runnable.
     */
    public static class UIRunnable <T> implements Runnable {

        protected final Consumer<T> consumer;
        protected final T value;

        public UIRunnable (Consumer<T> consumer, T value) {
            this.consumer = consumer;
            this.value = value;
        }

//        Passes the stored value to the consumer

        @Override
        public void run() {
            consumer.accept(value);
        }
    }

}

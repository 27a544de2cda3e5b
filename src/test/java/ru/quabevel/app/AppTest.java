package ru.quabevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Layout;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.ApiResponse;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.notifications.NotificationNetworkClient;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.stub.StubBackend;
import sun.misc.Unsafe;

/**
 * Base of the tests that run the app against the stand-in backend (one per JVM, on loopback).
 * Robolectric makes a new application for each test but keeps static fields, so the statics the
 * app fills once per process are pointed at this test's application first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubBackend backend;

    @Before
    public void startApp() throws Exception {
        if (backend == null) backend = StubBackend.start(0);
        System.setProperty("app.host", backend.url());
        setStatic(NetworkUtils.class, "storageService", GasuApp.getGlobalStorageService());
        setStatic(NotificationCoordinator.class, "context", GasuApp.getAppContext());
        setStatic(NotificationNetworkClient.class, "context", GasuApp.getAppContext());
        setStatic(NotificationCoordinator.class, "activeStrategy", null);
        NetworkUtils.setReauthenticating(false);
        // Android starts Firebase through its init provider, which Robolectric does not run
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    /** Logs in at the backend as a previous session of the app would have, and stores the user. */
    protected static User storeLoggedInUser(String login, String pass) throws Exception {
        String json = "{\"login\":\"" + login + "\",\"pass\":\"" + pass + "\"}";
        Request request = new Request.Builder().url(backend.url() + "/v1/auth/login")
                .post(RequestBody.create(json, NetworkUtils.JSON)).build();
        try (Response response = NetworkUtils.CLIENT.newCall(request).execute()) {
            ApiResponse<User> body = ConvertUtils.fromJson(response.body().string(),
                    com.google.gson.reflect.TypeToken.getParameterized(ApiResponse.class, User.class).getType());
            User user = body.getData();
            user.setLogin(login);
            user.setPass(pass);
            GasuApp.getGlobalStorageService().put("USER", user);
            return user;
        }
    }

    /** The launcher start for the stored user; returns once the main shell shows the news tab. */
    protected static MainActivity startOnNewsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shown(main) instanceof NewsFragment);
        return main;
    }

    /** The screen in the main shell's fragment container. */
    protected static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout_fragments_container);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's clock forward, for the app's delays (retries, debounces, fades). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** No line of the view's text ends inside a word (text is measured for real only in GraphicsMode NATIVE). */
    protected static boolean wordsWhole(TextView view) {
        Layout layout = view.getLayout();
        for (int i = 0; i < layout.getLineCount() - 1; i++) {
            if (!Character.isWhitespace(view.getText().charAt(layout.getLineEnd(i) - 1))) return false;
        }
        return true;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }
}

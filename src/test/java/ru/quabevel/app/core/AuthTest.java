/*
 * Tests the login screen against the backend that the base class starts on loopback. A good
 * password stores the user and opens the main shell, and a guest login stores a guest. A wrong
 * password shows a dialog and stores nothing, an unreachable server shows a toast, and the login
 * button is enabled only while both fields hold non-blank text. Each test reaches AuthActivity the
 * way the launcher does, then drives the main looper with idleUntil, because login answers arrive
 * on OkHttp threads.
 */
package ru.quabevel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.auth_view.AuthActivity;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.User;

/** The login screen. */
public class AuthTest extends CoreTest {

    /** From the launcher, without a stored user. */
    private static AuthActivity startAuth() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored user, MainActivity starts AuthActivity; the test replays that recorded
        // intent so AuthActivity gets whatever extras the app sent.
        return Robolectric.buildActivity(AuthActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Login and password are compound views; the EditText inside each is found by the shared id
     * editText.
     */
    private static void type(AuthActivity auth, int field, String text) {
        ((EditText) auth.findViewById(field).findViewById(R.id.editText)).setText(text);
    }

    private static User storedUser() {
        // Reads the user under the storage key the app uses; null means no login was stored.
        return GasuApp.getGlobalStorageService().get("USER", User.class);
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialogTitle)).getText().toString();
    }

    @Test
    public void goodPasswordStoresUserAndOpensMainShell() throws Exception {
        AuthActivity auth = startAuth();
        type(auth, R.id.login, "student");
        type(auth, R.id.password, "student_pass");
        auth.findViewById(R.id.buttonLogin).performClick();
        // The login request runs off the main thread, so the test waits until the activity has
        // asked for its next screen.
        idleUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);

        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        User user = storedUser();
        assertEquals("student", user.getLogin());
        assertEquals("student_pass", user.getPass());
        // The group id comes from the backend's answer, so the stored user holds server data
        // besides the typed credentials.
        assertEquals("gr-201", user.getGroupId());
        assertFalse(user.isGuest());
        // Marks the first login as done so MainActivity opens the news shell rather than the
        // first-login prompt.
        GasuApp.getGlobalStorageService().put("FIRST_LOGIN", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil(() -> shown(main) != null);
        // The app bar title shows that the news tab is on screen.
        assertEquals(main.getString(R.string.news_feed),
                ((TextView) main.findViewById(R.id.app_bar_text_title)).getText().toString());
    }

    @Test
    public void guestLoginStoresGuest() {
        AuthActivity auth = startAuth();
        auth.findViewById(R.id.buttonGuestLogin).performClick();
        idleUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals("guest", storedUser().getLogin());
        assertTrue(storedUser().isGuest());
    }

    /** A guest login that fails, then one with own credentials: that user is no guest. */
    @Test
    public void ownLoginAfterAFailedGuestLoginIsNoGuest() {
        AuthActivity auth = startAuth();
        // The backend answers the next login call with status 500, so the guest login fails.
        backend.failNext("/v1/auth/login", 500);
        auth.findViewById(R.id.buttonGuestLogin).performClick();
        // The failure may show as a dialog or a toast; either one means the guest attempt has
        // ended.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        type(auth, R.id.login, "student");
        type(auth, R.id.password, "student_pass");
        // Waits until the failed attempt has released the button before logging in with
        // credentials.
        idleUntil(() -> auth.findViewById(R.id.buttonLogin).isEnabled());
        auth.findViewById(R.id.buttonLogin).performClick();
        idleUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals("student", storedUser().getLogin());
        // The guest flag from the failed attempt must not carry over to this user.
        assertFalse(storedUser().isGuest());
    }

    @Test
    public void wrongPasswordShowsErrorDialogAndServerDownShowsToast() {
        AuthActivity auth = startAuth();
        type(auth, R.id.login, "student");
        type(auth, R.id.password, "wrong");
        auth.findViewById(R.id.buttonLogin).performClick();
        // The button is disabled as soon as the login is sent, before any answer arrives.
        assertFalse(auth.findViewById(R.id.buttonLogin).isEnabled());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(auth.getString(R.string.login_error_dialog_title), dialogTitle());
        assertTrue(auth.findViewById(R.id.buttonLogin).isEnabled());
        assertNull(storedUser());
        // Pressing OK closes the error dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The host is read on each request, so the next login goes to this address instead of the
        // backend and fails at the network level.
        System.setProperty("app.host", "http://127.0.0.1:1");
        auth.findViewById(R.id.buttonLogin).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(auth.getString(R.string.server_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(auth.findViewById(R.id.buttonLogin).isEnabled());
        // Neither failure led to another screen.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void emptyFieldKeepsLoginDisabledAndForgotPasswordOpensBrowser() {
        AuthActivity auth = startAuth();
        assertFalse(auth.findViewById(R.id.buttonLogin).isEnabled());
        type(auth, R.id.login, "student");
        assertFalse(auth.findViewById(R.id.buttonLogin).isEnabled());
        // Text made only of whitespace counts as empty.
        type(auth, R.id.password, "   ");
        assertFalse(auth.findViewById(R.id.buttonLogin).isEnabled());
        type(auth, R.id.password, "x");
        assertTrue(auth.findViewById(R.id.buttonLogin).isEnabled());
        // Clearing either field disables the button again.
        type(auth, R.id.login, "");
        assertFalse(auth.findViewById(R.id.buttonLogin).isEnabled());

        auth.findViewById(R.id.forgotPassword).performClick();
        Intent browser = shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link leaves the app as a plain ACTION_VIEW intent for a browser.
        assertEquals("https://moodle.quabevel.ru/login/forgot_password.php", browser.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void noInternetShowsDialogThatStaysUntilOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported inactive before the screen starts, so the check on start finds
        // the device offline.
        shadowOf(cm).setDefaultNetworkActive(false);
        AuthActivity auth = startAuth();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(auth.getString(R.string.no_internet_error_title), dialogTitle());
        TextView refresh = dialog.findViewById(R.id.button_ok);
        assertEquals(auth.getString(R.string.refresh), refresh.getText().toString());
        // Runs pending layout so the button text has measured lines to check.
        idleFor(0);
        assertTrue("the button's word stays whole", wordsWhole(refresh));
        refresh.performClick();
        // While offline, the refresh button keeps the dialog open.
        assertTrue(dialog.isShowing());
        shadowOf(cm).setDefaultNetworkActive(true);
        refresh.performClick();
        // Once online, the same button closes it.
        assertFalse(dialog.isShowing());
    }
}

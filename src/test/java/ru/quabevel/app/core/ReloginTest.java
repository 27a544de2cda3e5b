/*
 * Checks what happens when a stored token is rejected: the backend revokes every token, the main
 * activity starts, and the app must log in again with the stored login and password and then
 * repeat the rejected request. If that login fails, the stored user is cleared and the app
 * restarts into the login screen. callsSince lists the requests recorded after a given count,
 * apart from version checks, as method, path and Authorization header.
 */
package ru.quabevel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.auth_view.AuthActivity;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.User;
import ru.quabevel.stub.StubBackend.Received;

/** A 401 on a token route logs in again with the stored credentials and repeats the request. */
public class ReloginTest extends CoreTest {

    private static List<String> callsSince(int from) {
        List<Received> all = backend.received();
        // Version requests are dropped because navigation also sends them, and they would shift
        // the expected order.
        return all.subList(from, all.size()).stream().filter(r -> !r.path().equals("/v1/version"))
                .map(r -> r.method() + " " + r.path() + " " + r.authorization()).collect(Collectors.toList());
    }

    @Test
    public void expiredTokenLogsInAgainAndRepeatsRequest() throws Exception {
        User before = storeLoggedInUser("guest", "guest_pass");
        backend.revokeTokens();
        // Counted before the start, so callsSince lists only the calls the start makes.
        int from = backend.received().size();
        startMain(); // the news list shows only after the repeated requests

        User after = GasuApp.getGlobalStorageService().get("USER", User.class);
        assertNotEquals(before.getToken(), after.getToken());
        assertEquals("guest", after.getLogin());
        assertEquals("guest_pass", after.getPass());
        assertTrue(after.isGuest());
        // The first three calls must be the categories request with the old token, a login with no
        // Authorization header, and then the same request with the new token.
        assertEquals(List.of("GET /v1/news/categories Bearer " + before.getToken(),
                "POST /v1/auth/login null",
                "GET /v1/news/categories Bearer " + after.getToken()), callsSince(from).subList(0, 3));
        // The login body carries the stored credentials as JSON.
        assertEquals("{\"login\":\"guest\",\"pass\":\"guest_pass\"}", backend.lastBody("/v1/auth/login"));
    }

    @Test
    public void failingReloginLogsOutToLoginScreen() throws Exception {
        storeLoggedInUser("student", "student_pass");
        backend.revokeTokens();
        // Only the next login fails, so the relogin itself gets the 500.
        backend.failNext("/v1/auth/login", 500);
        GasuApp.getGlobalStorageService().put("FIRST_LOGIN", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the activity starts another one: the restart after the failed relogin.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no screen of the old session stays underneath.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(GasuApp.getGlobalStorageService().get("USER", User.class));
        // Starting the restart intent with no stored user sends the app on to AuthActivity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(AuthActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

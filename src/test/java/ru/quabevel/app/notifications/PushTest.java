/*
 * Robolectric tests of push token registration and of how incoming messages are shown, for both
 * the Firebase and HMS services, against the backend stub. tokenRequests filters the backend's log
 * to the token route sent with the current user's header. idleUntilTokenRequests waits for an
 * exact count of those requests and an idle HTTP dispatcher. The first test follows one HMS token
 * through two activity starts and a refresh. The second gives one message to each service and
 * checks the notifications posted.
 */
package ru.quabevel.app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.notifications.service.CustomFirebaseMessagingService;
import ru.quabevel.app.notifications.service.CustomHuaweiMessagingService;
import ru.quabevel.stub.StubBackend;

public class PushTest extends AppTest {

    /**
     * Bearer header of the test's user; tokenRequests dereferences it, so each test must set it
     * before waiting on token requests.
     */
    private String auth;

    private List<StubBackend.Received> tokenRequests() {
        return backend.received().stream()
                .filter(r -> r.path().equals("/v1/notification/token") && auth.equals(r.authorization())).toList();
    }

    /** Waits until the token requests have reached the backend and their callbacks have run. */
    private void idleUntilTokenRequests(int count) {
        // The count must match exactly, so an extra request keeps it waiting rather than passing;
        // an idle dispatcher means the callbacks that store the token have run.
        idleUntil(() -> tokenRequests().size() == count && NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
    }

    private static JsonObject body(StubBackend.Received request) {
        return JsonParser.parseString(request.body()).getAsJsonObject();
    }

    /** Channel, Huawei token registered (POST), sent again on the next start (PUT), refreshed. */
    @Test
    public void huaweiTokenIsRegisteredResentAndReplaced() throws Exception {
        // Selects the HMS path, which is why the registered platform is expected to be "huawei".
        ShadowBuild.setManufacturer("HUAWEI");
        auth = "Bearer " + storeLoggedInUser("student", "student_pass").getToken();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();

        // The default_channel channel must exist once the activity has been set up.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default_channel"));
        // the strategy's initialize and the start each send the token: POST, then POST or PUT
        // depending on whether the first answer came before the start read the stored token
        idleUntilTokenRequests(2);
        // The token that HMS stored in its preferences is the value expected in the request, in
        // NotificationCoordinator and at the backend.
        String hmsToken = app.getSharedPreferences(HmsInstanceId.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(HmsInstanceId.KEY_TOKEN, null);
        assertNotNull(hmsToken);
        // Only the first request is pinned to POST, since the second may be a POST or a PUT.
        StubBackend.Received registered = tokenRequests().get(0);
        assertEquals("POST", registered.method());
        assertEquals(hmsToken, body(registered).get("token").getAsString());
        assertEquals("huawei", body(registered).get("platform").getAsString());
        assertEquals(hmsToken, NotificationCoordinator.getStoredToken());
        assertEquals(hmsToken, backend.userState("student").get("deviceToken").getAsString());

        // A second start, with a token now stored, must send it again; at least one of the two new
        // requests is a PUT of the same token.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntilTokenRequests(4);
        assertTrue(tokenRequests().subList(2, 4).stream().anyMatch(r -> r.method().equals("PUT")
                && body(r).get("token").getAsString().equals(hmsToken)));

        // A refreshed token is the fifth request: a PUT carrying the new token and, as oldToken,
        // the one stored before.
        Robolectric.buildService(CustomHuaweiMessagingService.class).create().get().onNewToken("new-hms-token");
        idleUntilTokenRequests(5);
        StubBackend.Received refreshed = tokenRequests().get(4);
        assertEquals("PUT", refreshed.method());
        assertEquals("new-hms-token", body(refreshed).get("token").getAsString());
        assertEquals(hmsToken, body(refreshed).get("oldToken").getAsString());
        // After the refresh both the stored token and the backend's deviceToken equal the new
        // value.
        assertEquals("new-hms-token", NotificationCoordinator.getStoredToken());
        assertEquals("new-hms-token", backend.userState("student").get("deviceToken").getAsString());
    }

    /** A message from either service posts a notification with its title and body that opens the app. */
    @Test
    public void incomingMessagesPostNotificationsThatOpenTheApp() throws Exception {
        storeLoggedInUser("student", "student_pass");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The Firebase message carries title and body only as data, while the HMS message carries
        // them in its notification part with empty data; both must produce a notification.
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get().onMessageReceived(
                new com.google.firebase.messaging.RemoteMessage.Builder("app")
                        .setData(Map.of("title", "Перенос пары", "body", "Пара перенесена в 215")).build());
        Robolectric.buildService(CustomHuaweiMessagingService.class).create().get().onMessageReceived(
                new com.huawei.hms.push.RemoteMessage(Map.of(),
                        new com.huawei.hms.push.RemoteMessage.Notification("Новость", "Открыт набор")));

        List<Notification> posted = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class)).getAllNotifications();
        // Titles are compared as a set, so the order in which the two notifications were posted
        // does not matter.
        Map<String, String> expected = Map.of("Перенос пары", "Пара перенесена в 215", "Новость", "Открыт набор");
        assertEquals(expected.keySet(), posted.stream()
                .map(n -> n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()).collect(Collectors.toSet()));
        for (Notification n : posted) {
            String title = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            assertEquals(expected.get(title), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("default_channel", n.getChannelId());
            // The pending intent of each notification targets MainActivity.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            // each one opens the app, also after another was opened
            n.contentIntent.send();
        }
    }
}

/*
 * Robolectric tests of the profile screen, which is opened by tapping the app bar from the news
 * tab after a user has been stored. openProfile must run first, because it sets main for tapAppBar
 * and for the assertions. cards waits until the role container holds the current role's card plus
 * the group of other roles. It then flattens both into one array with the current role first. The
 * tests cover the role cards and their expand and collapse, logout, a guest with no fetch, and a
 * cached profile after a failed fetch, followed by a retry.
 */
package ru.quabevel.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.auth_view.AuthActivity;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.news.NewsFragment;

public class ProfileTest extends AppTest {

    /**
     * Set by openProfile; tapAppBar and the assertions read it.
     */
    private MainActivity main;

    private Fragment openProfile(String login, String pass) throws Exception {
        storeLoggedInUser(login, pass);
        main = startOnNewsTab();
        return tapAppBar();
    }

    private Fragment tapAppBar() {
        // The remembered fragment makes the wait need a new ProfileFragment with a view, so
        // returning after a back press does not reuse the old instance.
        Fragment before = shown(main);
        main.findViewById(R.id.activity_main_frame_layout_app_bar).performClick();
        idleUntil(() -> shown(main) instanceof ProfileFragment && shown(main) != before && shown(main).getView() != null);
        return shown(main);
    }

    /** The current role's card and the other roles' cards, once they are shown. */
    private static ViewGroup[] cards(Fragment profile) {
        ViewGroup roles = profile.requireView().findViewById(R.id.profile_lin_layout_role_container);
        // A second child appears only once the other-roles group is added, and the assertion below
        // requires exactly two children.
        idleUntil(() -> roles.getChildCount() > 1);
        ViewGroup others = roles.findViewById(R.id.profile_lin_layout_additional_roles);
        // Sized as one plus the other roles; for example, a teacher with one other role gives 2,
        // and a student whose other-roles group is empty gives 1.
        ViewGroup[] cards = new ViewGroup[1 + others.getChildCount()];
        cards[0] = (ViewGroup) roles.getChildAt(0);
        for (int i = 0; i < others.getChildCount(); i++) cards[i + 1] = (ViewGroup) others.getChildAt(i);
        assertEquals(2, roles.getChildCount());
        return cards;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int rowsHeight(ViewGroup card) {
        // 0 while the card is collapsed and positive after it expands; read only after idling past
        // the change.
        return card.findViewById(R.id.profile_lin_layout_info_bottom).getHeight();
    }

    /** The role cards from the server, expand/collapse, and logout back to the login screen. */
    @Test
    public void roleCardsExpandAndLogoutReturnsToLogin() throws Exception {
        Fragment profile = openProfile("teacher", "teacher_pass");
        assertEquals(main.getString(R.string.profile), ((TextView) main.findViewById(R.id.app_bar_text_title)).getText().toString());
        ViewGroup[] cards = cards(profile);
        assertEquals(2, cards.length);
        assertEquals("Белов Игорь Николаевич", text(cards[0], R.id.profile_text_full_name));
        assertEquals("Преподаватель", text(cards[0], R.id.profile_text_role));
        ViewGroup rows = cards[0].findViewById(R.id.profile_lin_layout_info_bottom);
        // The teacher's card lists five info rows, the first being the department.
        assertEquals(5, rows.getChildCount());
        assertEquals("Кафедра", text(rows.getChildAt(0), R.id.profile_info_text_title));
        assertEquals("Кафедра информационных систем", text(rows.getChildAt(0), R.id.profile_info_text_description));
        assertEquals("Сотрудник", text(cards[1], R.id.profile_text_role));
        // Cards of the other roles hide the full name.
        assertEquals(View.GONE, cards[1].findViewById(R.id.profile_text_full_name).getVisibility());

        assertEquals(0, rowsHeight(cards[0]));
        // A tap on the card expands it and the toggle button collapses it again; idleFor(400) lets
        // each change settle before the height is read.
        cards[0].performClick();
        idleFor(400);
        assertTrue(rowsHeight(cards[0]) > 0);
        cards[0].findViewById(R.id.profile_btn_toggle_expand).performClick();
        idleFor(400);
        assertEquals(0, rowsHeight(cards[0]));

        // Logout clears the stored user and restarts MainActivity; starting that intent with no
        // user stored leads on to AuthActivity.
        profile.requireView().findViewById(R.id.profile_btn_logout).performClick();
        assertNull(GasuApp.getGlobalStorageService().get("USER", User.class));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(AuthActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest gets no fetch and a login button that leads to the login screen. */
    @Test
    public void guestSeesLoginButtonAndNoFetch() throws Exception {
        Fragment profile = openProfile("guest", "guest_pass");
        // Read before the button clears the user, so the token can be used to show that no profile
        // request was sent with it.
        String token = GasuApp.getGlobalStorageService().get("USER", User.class).getToken();
        Button button = profile.requireView().findViewById(R.id.profile_btn_logout);
        assertEquals(main.getString(R.string.authorization), button.getText().toString());
        // The hidden progress shows that no fetch was started for the guest.
        assertEquals(View.GONE, profile.requireView().findViewById(R.id.profile_fragment_progress_indicator_circle).getVisibility());
        button.performClick();
        assertNull(GasuApp.getGlobalStorageService().get("USER", User.class));
        // For a guest the same button reads as authorization and also clears the user and restarts
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(backend.received().stream().anyMatch(r -> r.path().equals("/v1/user/profiles")
                && ("Bearer " + token).equals(r.authorization())));
    }

    /** A failed fetch shows the cached profile with a toast, and the retry replaces it. */
    @Test
    public void failedFetchShowsCachedProfileThenRetries() throws Exception {
        // A first successful open fills the profile cache before the next fetch is made to fail.
        cards(openProfile("student", "student_pass"));
        main.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> shown(main) instanceof NewsFragment);
        backend.failNext("/v1/user/profiles", 500);
        Fragment profile = tapAppBar();
        ViewGroup[] cached = cards(profile);
        // The failure shows a toast, and the cached card shows the student role with no other
        // roles.
        assertEquals(main.getString(R.string.error_getting_profile), ShadowToast.getTextOfLatestToast());
        assertEquals("Студент", text(cached[0], R.id.profile_text_role));
        assertEquals(1, cached.length);

        // Fetches are counted before idling past the 5 s delay, so the wait needs a newer fetch
        // and an idle dispatcher before the cards are read again.
        long fetches = backend.received().stream().filter(r -> r.path().equals("/v1/user/profiles")).count();
        idleFor(5000);
        idleUntil(() -> backend.received().stream().filter(r -> r.path().equals("/v1/user/profiles")).count() > fetches
                && NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        assertEquals(1, cards(profile).length);
    }
}

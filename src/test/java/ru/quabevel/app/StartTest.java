/*
 * Checks that starting MainActivity without a stored user redirects to AuthActivity, and that the
 * login screen then shows its five controls.
 */
package ru.quabevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.quabevel.app.auth_view.AuthActivity;
import ru.quabevel.app.main__view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher start without a stored user leads to the login screen. */
    @Test
    public void launcherWithoutUserOpensLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so the test reads the
        // next one from the shadow and builds it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        for (int id : new int[]{R.id.login, R.id.password, R.id.buttonLogin, R.id.buttonGuestLogin, R.id.forgotPassword}) {
            // isShown also needs every ancestor to be visible, not just the view itself.
            assertTrue(auth.findViewById(id).isShown());
        }
    }
}

package ru.quabevel.app.core;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.news.NewsFragment;

/** Starts the app from its launcher for a stored user, past the first-login prompt. */
abstract class CoreTest extends AppTest {

    static MainActivity startLoggedIn(String login, String pass) throws Exception {
        storeLoggedInUser(login, pass);
        return startMain();
    }

    /** The launcher start for the user already stored; returns once the news list shows. */
    static MainActivity startMain() {
        GasuApp.getGlobalStorageService().put("FIRST_LOGIN", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shown(main) instanceof NewsFragment
                && ((NewsFragment) shown(main)).getAdapter().getItemCount() > 0);
        return main;
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout_fragments_container);
    }

    /** The tint CustomFragmentFactory put on a bottom-bar button's end drawable. */
    static int tint(MainActivity main, int buttonId) {
        Button button = main.findViewById(buttonId);
        Object state = ReflectionHelpers.getField(button.getCompoundDrawablesRelative()[2], "mBitmapState");
        return ((android.content.res.ColorStateList) ReflectionHelpers.getField(state, "mTint")).getDefaultColor();
    }
}

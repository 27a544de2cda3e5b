package ru.quabevel.app.core;

import android.widget.Button;


import org.robolectric.util.ReflectionHelpers;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.GasuApp;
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
        MainActivity main = startOnNewsTab();
        idleUntil(() -> ((NewsFragment) shown(main)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The tint CustomFragmentFactory put on a bottom-bar button's end drawable. */
    static int tint(MainActivity main, int buttonId) {
        Button button = main.findViewById(buttonId);
        Object state = ReflectionHelpers.getField(button.getCompoundDrawablesRelative()[2], "mBitmapState");
        return ((android.content.res.ColorStateList) ReflectionHelpers.getField(state, "mTint")).getDefaultColor();
    }
}

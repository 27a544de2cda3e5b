/*
 * Creates the fragment for each screen type and restyles the app bar and bottom navigation bar
 * around whichever fragment is being shown. The constructor looks up the title, settings button
 * and navigation buttons once and fills a map from type to builder method, so getFragment is a
 * single lookup. changeBars takes the type and instance of the fragment about to be displayed and
 * sets app bar elevation, title text, bar and settings button visibility, and which navigation
 * button is highlighted. The only state that changes after construction is the highlighted button.
 */
package ru.quabevel.app.main__view.fragments_manager;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.model.User;
import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.notifications.fragment.NotificationPreferencesFragment;
import ru.quabevel.app.profile.ProfileFragment;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.search.SearchFragment;
import ru.quabevel.app.services.ServicesFragment;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.swipe_fragment.SwipeFragment;
import ru.quabevel.app.utils.ConvertUtils;

public class CustomFragmentFactory extends FragmentFactory {

    private final Context context;
    private final View appBar;
    private final View navigationBar;
    private final User user;
    private final TextView title;
    private final Map<FragmentType, IGetFragmentWithParams> strategies;
    private final Button calendarButton;
    private final Button settingsButton;
    private final Button searchButton;
    private final Button news;
    private final Button services;
    /**
     * Button whose end icon currently carries the highlight tint, or null; changeMenuButtonColor
     * reads it to turn that icon gray before tinting the next one.
     */
    private Button selectedNavBarButton;

    public CustomFragmentFactory(View appBar, View navigationBar, Context context) {
        this.title = appBar.findViewById(R.id.app_bar_text_title);
        this.context = context;
        this.appBar = appBar;
        this.navigationBar = navigationBar;
        this.settingsButton = appBar.findViewById(R.id.app_bar_button_settings);

        this.strategies = new HashMap<>();
        strategies.put(FragmentType.NEWS, this::getNews);
        strategies.put(FragmentType.SERVICES, this::getServices);
        strategies.put(FragmentType.SCHEDULE, this::getSchedule);
        strategies.put(FragmentType.PROFILE, this::getProfile);
        strategies.put(FragmentType.SEARCH, this::getSearch);
        strategies.put(FragmentType.FACES, this::getFaces);
        strategies.put(FragmentType.NOTIFICATION_SETTINGS, this::getNotificationSettings);
        // Read once at construction; the SCHEDULE branch of changeBars dereferences it, so it must
        // be non-null by then.
        this.user = GasuApp.getGlobalStorageService().get("USER", User.class);
        this.calendarButton = navigationBar.findViewById(R.id.bottom_nav_button_schedule);
        this.news = navigationBar.findViewById(R.id.bottom_nav_button_news);
        this.services = navigationBar.findViewById(R.id.bottom_nav_button_services);
        this.searchButton = navigationBar.findViewById(R.id.bottom_nav_button_search);
    }

    /**
     * Only seven types have builders in the map, so MAP, GRADE_BOOK, EIOS or EVENTS make
     * requireNonNull throw NullPointerException. Of the builders, only SCHEDULE and FACES pass
     * params on to their fragment.
     */
    public Fragment getFragment(FragmentType type, Map<FragmentParamKey, String> params) {
        return Objects.requireNonNull(strategies.get(type)).getFragmentWithParams(params);
    }

    private Fragment getNews(Map<FragmentParamKey, String> params) {
        return NewsFragment.newInstance();
    }

    private Fragment getServices(Map<FragmentParamKey, String> params) {
        return ServicesFragment.newInstance();
    }

    private Fragment getSchedule(Map<FragmentParamKey, String> params) {
        return ScheduleFragment.newInstance(params);
    }

    private Fragment getProfile(Map<FragmentParamKey, String> params) {
        return ProfileFragment.newInstance();
    }

    private Fragment getSearch(Map<FragmentParamKey, String> params) {
        return SearchFragment.newInstance();
    }

    private Fragment getFaces(Map<FragmentParamKey, String> params) {
        return FacesFragment.newInstance(params);
    }

    private Fragment getNotificationSettings(Map<FragmentParamKey, String> params) {
        return NotificationPreferencesFragment.newInstance();
    }

    /**
     * Index 2 of getCompoundDrawablesRelative is the end drawable, so every button passed here
     * needs an end icon, or setTint fails on null. The old button turns gray before the new one
     * turns brick, and passing null only clears the highlight.
     */
    private void changeMenuButtonColor(Button button) {
        int brick = ContextCompat.getColor(context, R.color.brick);
        int gray = ContextCompat.getColor(context, R.color.interface_gray);

        if (selectedNavBarButton != null) {
            selectedNavBarButton.getCompoundDrawablesRelative()[2].setTint(gray);
        }

        if (button != null) {
            button.getCompoundDrawablesRelative()[2].setTint(brick);
        }

        selectedNavBarButton = button;
    }

    public void changeBars(FragmentType fragmentType, Fragment fragment) {
        // Swipe-based fragments sit flush under the app bar and every other fragment gets a 2 dp
        // shadow; the EIOS and NEWS cases later reset it to 0.
        if (fragment instanceof SwipeFragment) {
            appBar.setElevation(0);
        } else {
            appBar.setElevation(ConvertUtils.dpToPixels(context, 2.0f));
        }

        switch (fragmentType) {
            case SCHEDULE:
                // Schedule shows an empty title. The settings button is made visible only here,
                // and for a guest it keeps whatever visibility the previous screen left.
                changeBars(calendarButton, "");

                if (!user.isGuest()) {
                    showSettingsIcon();
                }
                break;
            case SERVICES:
                changeBars(services, context.getString(R.string.services));
                hideSettingsIcon();
                break;
            case SEARCH:
                // Search hides both bars instead of calling the changeBars helper, so the title
                // stays as it was; the highlight still moves to the search button.
                hideAppBar();
                hideNavigationBar();
                changeMenuButtonColor(searchButton);
                break;
            case MAP:
                // Service sub-screens (map, faces, grade book, EIOS, events) keep the services
                // button highlighted and change only the title.
                changeBars(services, context.getString(R.string.map));
                hideSettingsIcon();
                break;
            case PROFILE:
                // Profile has no navigation button, so null removes the highlight without setting
                // a new one.
                changeBars(null, context.getString(R.string.profile));
                hideSettingsIcon();
                break;
            case FACES:
                changeBars(services, context.getString(R.string.faces));
                hideSettingsIcon();
                break;
            case GRADE_BOOK:
                changeBars(services, context.getString(R.string.grade_book));
                hideSettingsIcon();
                break;
            case EIOS:
                changeBars(services, context.getString(R.string.eios));
                hideSettingsIcon();
                appBar.setElevation(0);
                break;
            case EVENTS:
                changeBars(services, context.getString(R.string.events));
                hideSettingsIcon();
                break;
            case NOTIFICATION_SETTINGS:
                // Title, bars, settings button and highlight stay as the previous screen left
                // them; only the elevation set above applies.
                break;
            case NEWS:
                changeBars(news, context.getString(R.string.news_feed));
                hideSettingsIcon();
                appBar.setElevation(0);
                break;
            // Every current FragmentType constant has its own case, so this branch runs only for a
            // constant added without one.
            default:
                title.setText("");
                break;
        }
    }

    private void showSettingsIcon() {
        settingsButton.setVisibility(View.VISIBLE);
    }

    private void hideSettingsIcon() {
        settingsButton.setVisibility(View.GONE);
    }

    private void hideNavigationBar() {
        navigationBar.setVisibility(View.GONE);
    }

    private void showNavigationBar() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    /**
     * Every screen with visible bars goes through here. Showing both bars first undoes an earlier
     * SEARCH before the title and highlight are updated.
     */
    private void changeBars(Button menuButton, String titleText) {
        showAppBar();
        showNavigationBar();
        title.setText(titleText);
        changeMenuButtonColor(menuButton);
    }

    public void hideAppBar() {
        appBar.setVisibility(View.GONE);
    }

    public void showAppBar() {
        appBar.setVisibility(View.VISIBLE);
    }
}

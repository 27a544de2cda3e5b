/*
 * Links each screen type to the fragment class that implements it, so a fragment instance can be
 * mapped back to its type. getFragmentType scans the constants in declaration order and compares
 * classes with equals, so only an exact class matches. A subclass or an unlisted class gets
 * SCHEDULE instead.
 */
package ru.quabevel.app.main__view.fragments_manager;

import androidx.fragment.app.Fragment;

import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.notifications.fragment.NotificationPreferencesFragment;
import ru.quabevel.app.profile.ProfileFragment;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.search.SearchFragment;
import ru.quabevel.app.services.ServicesFragment;
import ru.quabevel.app.services.fragments.eios.EiosFragment;
import ru.quabevel.app.services.fragments.events.EventsFragment;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.grade_book.GradeBookFragment;
import ru.quabevel.app.services.fragments.map.MapFragment;

public enum FragmentType {
    SCHEDULE(ScheduleFragment.class),
    MAP(MapFragment.class),
    SERVICES(ServicesFragment.class),
    PROFILE(ProfileFragment.class),
    SEARCH(SearchFragment.class),
    FACES(FacesFragment.class),
    GRADE_BOOK(GradeBookFragment.class),
    EIOS(EiosFragment.class),
    NOTIFICATION_SETTINGS(NotificationPreferencesFragment.class),
    NEWS(NewsFragment.class),
    EVENTS(EventsFragment.class),
    ;

    private final Class<? extends Fragment> fragmentClass;

    FragmentType(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    Class<? extends Fragment> getFragmentClass() {
        return this.fragmentClass;
    }

    public static FragmentType getFragmentType(Class<? extends Fragment> fragmentClass) {
        for (FragmentType f : FragmentType.values()) {
            if (f.getFragmentClass().equals(fragmentClass)) {
                return f;
            }
        }

        // With this fallback, any unknown fragment styles the bars as the schedule screen.
        return SCHEDULE;
    }
}

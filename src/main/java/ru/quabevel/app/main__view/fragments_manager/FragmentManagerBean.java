/*
 * Holds one shared navigator that swaps the fragment in the activity's main container and keeps
 * the bars in step with the back stack. getInstance with arguments replaces the stored instance on
 * every call; the no-argument form returns it or throws if none was set. Each load uses one tag as
 * both the fragment tag and the back stack entry name, which lets later code pop an earlier copy
 * and find the top fragment by name.
 */
package ru.quabevel.app.main__view.fragments_manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;

public class FragmentManagerBean{
    private final CustomFragmentFactory fragmentFactory;
    private final MainActivity context;

    private static volatile FragmentManagerBean INSTANCE;

    private FragmentManagerBean(CustomFragmentFactory fragmentFactory, MainActivity context) {
        this.fragmentFactory = fragmentFactory;
        this.context = context;
    }

    public static FragmentManagerBean getInstance(CustomFragmentFactory fragmentFactory, MainActivity context) {
        synchronized (FragmentManagerBean.class) {
            INSTANCE = new FragmentManagerBean(fragmentFactory, context);
        }

        return getInstance();
    }

    public static FragmentManagerBean getInstance() {
        if (INSTANCE == null) {
            throw new NullPointerException("Fragment Manager Bean неинициализирован");
        }

        return INSTANCE;
    }

    public void setFragment(FragmentType type, Map<FragmentParamKey, String> params, FragmentManager fragmentManager) {
        Fragment fragment = fragmentFactory.getFragment(type, params);

        // The enum name is the tag, so opening the same type again pops the older copy first.
        loadFragment(fragment, type.name(), fragmentManager);
    }

    public void setFragmentWithTag(FragmentType type, String tag, Map<FragmentParamKey, String> params, FragmentManager fragmentManager) {
        Fragment fragment = fragmentFactory.getFragment(type, params);

        loadFragment(fragment, tag, fragmentManager);
    }

    public void loadFragment(Fragment fragment, String tag, FragmentManager fragmentManager) {
        // Pops down to and including the entry with this name. For example, with the stack
        // SCHEDULE, SERVICES, FACES, loading SERVICES leaves SCHEDULE and then adds a new
        // SERVICES.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // The bars follow the fragment's actual class, not the tag, so setFragmentWithTag styles
        // them the same way.
        fragmentFactory.changeBars(FragmentType.getFragmentType(fragment.getClass()), fragment);
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.activity_main_frame_layout_fragments_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    private FragmentManager getSupportFragmentManager() {
        return context.getSupportFragmentManager();
    }

    public void onBackStackChanged(FragmentManager fragmentManager) {

        // An empty stack means the last screen was popped, so the counter resets and the whole
        // task finishes.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            context.setFragmentsCounter(0);
            context.finishAffinity();
            return;
        }

        // The counter holds the depth after the previous change, so a larger value (for example 3,
        // now 2) means a pop. Only pops restyle the bars here, because loadFragment already styled
        // the pushes.
        if (context.getFragmentsCounter() > fragmentManager.getBackStackEntryCount()) {
            String topFragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            Fragment topFragment = getSupportFragmentManager().findFragmentByTag(topFragmentTag);

            FragmentType topFragmentType = getTopFragmentType(topFragment);

            fragmentFactory.changeBars(topFragmentType, topFragment);
        }

        context.setFragmentsCounter(fragmentManager.getBackStackEntryCount());
    }

    public FragmentType getTopFragmentType(Fragment topFragment) {
        // A missing fragment falls back to SCHEDULE.
        FragmentType topFragmentType = FragmentType.SCHEDULE;
        if (topFragment != null) {
            topFragmentType = FragmentType.getFragmentType(topFragment.getClass());
        }
        return topFragmentType;
    }
}

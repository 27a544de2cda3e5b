/*
 * Maps service codes to the screens that open them, filled once when the class loads. Each lookup
 * calls the supplier, so every call returns a new fragment instance rather than a shared one.
 */
package ru.quabevel.app.services;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import ru.quabevel.app.services.fragments.eios.EiosFragment;
import ru.quabevel.app.services.fragments.events.EventsFragment;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.grade_book.GradeBookFragment;
import ru.quabevel.app.services.fragments.map.MapFragment;

public class ServicesFragmentFactory {
    private static final Map<String, Supplier<Fragment>> store;

    static {
        store = new HashMap<>();
        store.put("faces", FacesFragment::newInstance);
        store.put("grade_book", GradeBookFragment::newInstance);
        store.put("eios", EiosFragment::newInstance);
        store.put("events", EventsFragment::newInstance);
        store.put("map", MapFragment::newInstance);
    }

    public static Fragment getFragment(String serviceCode) {
        // An unknown code, or null, finds no supplier, and the method returns null.
        Supplier<Fragment> supplier = ServicesFragmentFactory.store.get(serviceCode);
        if (supplier != null) {
            return supplier.get();
        }
        return null;
    }
}

/*
 * Decides which services the current user sees and hands the list to the view. The user is read
 * from global storage under "USER" when the presenter is built, so the list reflects the user
 * stored at that time.
 */
package ru.quabevel.app.services;

import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.model.User;
import ru.quabevel.app.services.model.Service;

public class ServicesPresenter {
    private ServicesFragment view;
    private User user;

    public ServicesPresenter(ServicesFragment view) {
        this.view = view;
        user = GasuApp.getGlobalStorageService().get("USER", User.class);
    }

    public void loadServices() {
        List<Service> services = new ArrayList<>();
        services.add(new Service("faces", R.drawable.icon_faces, R.string.faces));

        // Guests see only faces and map; others get five services in the order faces, grade_book,
        // eios, events, map. user must not be null here.
        if (!user.isGuest()) {
            services.add(new Service("grade_book", R.drawable.icon_grade_book, R.string.grade_book));
            services.add(new Service("eios", R.drawable.icon_eios, R.string.eios));
            services.add(new Service("events", R.drawable.icon_events, R.string.events));
        }

        services.add(new Service("map", R.drawable.icon_location_large, R.string.map));

        // The call is synchronous, so the view receives the list before loadServices returns.
        view.showServices(services);
    }
}

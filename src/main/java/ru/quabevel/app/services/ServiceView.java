/*
 * One callback passing an implementer a list of Service objects.
 */
package ru.quabevel.app.services;

import java.util.List;

import ru.quabevel.app.services.model.Service;

public interface ServiceView {
    void showServices(List<Service> services);
}

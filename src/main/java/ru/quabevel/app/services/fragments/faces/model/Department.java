/*
 * Department data object with a Lombok-generated constructor that takes all fields in declaration
 * order, plus generated getters, setters, equals and hashCode.
 */
package ru.quabevel.app.services.fragments.faces.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import ru.quabevel.app.model.address.Auditorium;

@Data
@AllArgsConstructor
public class Department {
    private String id;
    private String name;
    private Auditorium auditorium;
    private String phone;
    private String email;
    private String teams;
    private String website;
}

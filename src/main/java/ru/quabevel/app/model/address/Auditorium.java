/*
 * Serializable record pairing an auditorium's name with its building.
 */
package ru.quabevel.app.model.address;

import java.io.Serializable;

import lombok.Data;

@Data
public class Auditorium implements Serializable {
    private String name;
    private Building building;
}

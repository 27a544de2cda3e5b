/*
 * Serializable building record holding its kind, address, display name and numeric id.
 */
package ru.quabevel.app.model.address;

import java.io.Serializable;

import lombok.Data;

@Data
public class Building implements Serializable {
    private BuildingType type;
    private String address;
    private String name;
    private int id;
}

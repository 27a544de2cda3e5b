package ru.quabevel.app.model.address;

import lombok.Data;

@Data
public class Building {
    private BuildingType type;
    private String address;
    private String name;
    private int id;
}

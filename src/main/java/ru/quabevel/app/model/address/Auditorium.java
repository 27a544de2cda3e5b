package ru.quabevel.app.model.address;

import lombok.Data;

@Data
public class Auditorium {
    private String name;
    private Building building;
}

/*
 * Holds three photo strings with Lombok accessors; the fixed serialVersionUID keeps its serialized
 * class version stable.
 */
package ru.quabevel.app.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TeacherPhoto implements Serializable {
    private static final long serialVersionUID = 1000000000000000000L;

    private String orig;
    private String thumbnail;
    private String small;
}

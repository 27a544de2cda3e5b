/*
 * Pairs a code with icon and text resource ids.
 */
package ru.quabevel.app.services.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Service {

    private String code;
    private int iconResId;
    private int textResId;
}

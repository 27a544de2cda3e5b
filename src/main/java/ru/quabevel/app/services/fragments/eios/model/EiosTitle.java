/*
 * Block heading holding the display text and its link.
 */
package ru.quabevel.app.services.fragments.eios.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EiosTitle {
    private String text;
    private String link;
}

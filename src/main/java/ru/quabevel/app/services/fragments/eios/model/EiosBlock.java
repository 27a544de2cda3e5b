/*
 * One list entry: the categories used for filtering, an image, a title, and nested content nodes.
 */
package ru.quabevel.app.services.fragments.eios.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EiosBlock {
    private List<String> categories;
    private String img;
    private EiosTitle title;
    private List<EiosContentNode> content;
}

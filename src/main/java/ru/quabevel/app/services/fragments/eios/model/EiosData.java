/*
 * Whole response: the selector's category names, all blocks, and a map from profile type to
 * default category.
 */
package ru.quabevel.app.services.fragments.eios.model;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EiosData {
    private List<String> categories;
    private List<EiosBlock> blocks;
    private Map<String, String> roleMapping;
}

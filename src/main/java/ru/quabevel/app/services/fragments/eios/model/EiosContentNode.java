/*
 * Recursive content tree node holding a tag name, an attribute map, text, and child nodes of the
 * same type.
 */
package ru.quabevel.app.services.fragments.eios.model;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EiosContentNode {
    private String tag;
    private Map<String, String> attrs;
    private String text;
    private List<EiosContentNode> children;
}

/*
 * Paging counters held in a Lombok data bean; unset boxed fields stay null.
 */
package ru.quabevel.app.news.network.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Meta {
    private Long total;
    private Integer offset;
    private Integer limit;
    private Integer pages;
}

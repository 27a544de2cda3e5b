/*
 * Lombok generates a builder, accessors and both constructors for these filter and paging values.
 */
package ru.quabevel.app.news.network.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NewsDto {
    private String category;
    private String search;
    /**
     * Boxed Integer, so an unset limit or offset stays null.
     */
    private Integer limit;
    private Integer offset;
}

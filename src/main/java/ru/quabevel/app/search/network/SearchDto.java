/*
 * Carries the one search text sent as the JSON body of a search request.
 */
package ru.quabevel.app.search.network;

import lombok.Data;

@Data
public class SearchDto {

    public SearchDto(String searchParam) {
        this.searchParam = searchParam;
    }

    private String searchParam;
}

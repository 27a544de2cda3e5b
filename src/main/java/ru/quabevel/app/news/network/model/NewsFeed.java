/*
 * Pairs paging metadata with a list of posts; Gson reads the list from the JSON key items, not
 * news.
 */
package ru.quabevel.app.news.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class NewsFeed {
    private Meta meta;
    @SerializedName("items")
    private List<NewsPost> news;
}

/*
 * One post as a Lombok data bean that Gson fills from JSON.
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
public class NewsPost {
    /**
     * Gson fills id from the JSON key _id rather than id.
     */
    @SerializedName("_id")
    private String id;
    private Title title;
    private List<String> categories;
    private String date;
    private Integer index;
}

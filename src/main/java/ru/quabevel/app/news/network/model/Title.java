/*
 * Text, link and image strings with Lombok accessors; the fields are package-private.
 */
package ru.quabevel.app.news.network.model;

import lombok.Data;

@Data
public class Title {
    String text;
    String link;
    String img;
}

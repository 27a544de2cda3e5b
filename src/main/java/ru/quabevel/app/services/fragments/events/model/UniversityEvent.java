package ru.quabevel.app.services.fragments.events.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A class that describes the content data of one university event,
 * and is needed for the representation and interpretation of events
 * received from the server as standardized model objects
 *
 */
@EqualsAndHashCode
@ToString
@Getter
@Setter
public class UniversityEvent {
    /**
     * The field names must match the JSON keys Gson reads. A null img hides the card's image.
     */
    String title;
    String link;
    String img;
}

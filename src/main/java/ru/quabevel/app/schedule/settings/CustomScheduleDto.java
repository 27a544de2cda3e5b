/*
 * Lombok-generated accessors wrap a single package-private token string.
 */
package ru.quabevel.app.schedule.settings;

import lombok.Data;

@Data
public class CustomScheduleDto {
    String token;
}

/*
 * Body of the change-my request: the schedule type name and the search text.
 */
package ru.quabevel.app.schedule.settings;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ChangeScheduleDto {
    private String filter;
    private String searchParam;
}

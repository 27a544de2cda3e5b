/*
 * Lists the schedule kinds, each pairing a type name that matches its constant's name with an
 * Android string resource id for its label; getResName returns that id, not text.
 */
package ru.quabevel.app.schedule.model;

import ru.quabevel.app.R;

public enum ScheduleType {
    GROUP("GROUP", R.string.schedule_selection_group),
    TEACHER("TEACHER", R.string.schedule_selection_teacher),
    ROOM("ROOM", R.string.schedule_selection_cabinet);

    private final String typeName;
    private final int resName;

    public String getTypeName() {
        return typeName;
    }

    public int getResName() {
        return resName;
    }

    ScheduleType(String typeName, int resName) {
        this.typeName = typeName;
        this.resName = resName;
    }
}

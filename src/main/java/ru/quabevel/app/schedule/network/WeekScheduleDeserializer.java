/*
 * Gson deserializer that turns a week-schedule JSON object into a WeekSchedule. The flat fields
 * weekType, scheduleName, isSession and weekNumber are copied across. The nested payload object is
 * handed back to Gson to become WeekScheduleDetails.
 */
package ru.quabevel.app.schedule.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.quabevel.app.schedule.model.WeekSchedule;
import ru.quabevel.app.schedule.model.WeekScheduleDetails;
import ru.quabevel.app.schedule.model.WeekType;

public class WeekScheduleDeserializer implements JsonDeserializer<WeekSchedule> {
    @Override
    public WeekSchedule deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException if the element is not a JSON object.
        JsonObject jsonScheduleObject = element.getAsJsonObject();
        WeekSchedule schedule = new WeekSchedule();
        JsonElement payload = jsonScheduleObject.get("payload");
        schedule.setWeekType(context.deserialize(jsonScheduleObject.get("weekType"), WeekType.class));
        // If scheduleName, isSession or weekNumber is missing, get returns null and the getAs call
        // throws NullPointerException.
        schedule.setScheduleName(jsonScheduleObject.get("scheduleName").getAsString());
        schedule.setSession(jsonScheduleObject.get("isSession").getAsBoolean());
        schedule.setWeekNumber(jsonScheduleObject.get("weekNumber").getAsInt());
        schedule.setSchedule(context.deserialize(payload, WeekScheduleDetails.class));
        return schedule;
    }
}

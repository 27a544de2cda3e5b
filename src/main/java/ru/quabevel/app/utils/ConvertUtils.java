/*
 * Shared conversions: objects to and from JSON through one Gson instance, response bodies to
 * strings, dp to pixels and back, and months to Russian names. The Gson registers custom adapters
 * for IAppearsInRecyclerView and WeekSchedule, so values of those declared types pass through them
 * when converted.
 */
package ru.quabevel.app.utils;

import android.content.Context;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Month;

import okhttp3.ResponseBody;

import ru.quabevel.app.schedule.model.WeekSchedule;
import ru.quabevel.app.schedule.network.WeekScheduleDeserializer;
import ru.quabevel.app.search.IAppearsInRecyclerView;
import ru.quabevel.app.search.recycler_view.SearchItemAdapter;

public final class ConvertUtils {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(IAppearsInRecyclerView.class, new SearchItemAdapter())
            .registerTypeAdapter(WeekSchedule.class, new WeekScheduleDeserializer())
            .create();

    private static final String[] MONTHS = {
            "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
            "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};

    private ConvertUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Null or malformed JSON gives null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static String respBodyToStringOrNull(ResponseBody body) {
        if (body == null) return null;
        try {
            // string() reads the whole body and closes it; a failed read or a second call throws,
            // and both cases give null.
            return body.string();
        } catch (IOException | IllegalStateException e) {
            return null;
        }
    }

    public static float dpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pixelsToDp(Context context, float pixels) {
        // Example: 30 px at density 2.0 gives 15 dp.
        return pixels / context.getResources().getDisplayMetrics().density;
    }

    public static String toMonthString(Month month) {
        // Month.getValue runs from 1 to 12, so January maps to index 0.
        return MONTHS[month.getValue() - 1];
    }
}

/*
 * Gson reads the week parity from the JSON: "0" becomes DENOMINATOR, "1" becomes NUMERATOR and the
 * session string becomes SESSION.
 */
package ru.quabevel.app.schedule.model;

import com.google.gson.annotations.SerializedName;

public enum WeekType {
    @SerializedName("0")
    DENOMINATOR,
    @SerializedName("1")
    NUMERATOR,
    @SerializedName("Сессия")
    SESSION
}

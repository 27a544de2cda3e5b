/*
 * Generic response envelope whose accessors and all-fields constructor come from Lombok.
 */
package ru.quabevel.app.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ApiResponse <T> {

    int statusCode;
    T data;
    String error;
    /**
     * The JSON key "_error" fills errorDetails.
     */
    @SerializedName("_error")
    ErrorDetails errorDetails;

}

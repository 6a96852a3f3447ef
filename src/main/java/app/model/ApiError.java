/*
 * Gson error reply that adds a message string to Result's id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ApiError extends Result
{
    @SerializedName("message")
    public String message;
}

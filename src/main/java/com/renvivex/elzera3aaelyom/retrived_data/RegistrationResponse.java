package com.renvivex.elzera3aaelyom.retrived_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of registration.php: error 0 when the account was made, else message says why not.
 */
public class RegistrationResponse {
    /**
     * An answer without an error key reads as 0, the same as success, since Gson keeps the int
     * default.
     */
    @SerializedName("error")
    @Expose
    private int error;
    @SerializedName("message")
    @Expose
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}

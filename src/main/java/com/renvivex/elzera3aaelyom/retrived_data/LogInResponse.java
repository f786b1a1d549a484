/*
 * Maps the login answer. Gson reads an integer error code and a result array of users, and each
 * Result holds id, names, phone and status as strings.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of login.php: error 0 with the user in result, any other error for a refused login.
 */
public class LogInResponse {
    /**
     * error is a primitive int, so a missing error key reads as 0, the same value that marks a
     * successful login.
     */
    @SerializedName("error")
    @Expose
    private int error;
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result;

    public int getError() {
        return error;
    }

    /**
     * Null when the answer has no result key.
     */
    public ArrayList<Result> getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("status")
        @Expose
        private String status;

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }
    }
}

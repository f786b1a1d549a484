/*
 * Maps a list of chat messages. Gson fills result from the "result" array, and each Result holds
 * the sender id, the text, and the sender's first and last name, all as strings.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for the "result" array of show_allChatMessages.php, oldest message first.
 */
public class AllMessageResponse {
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }

    public static class Result {
        /**
         * The sender's user id, as a string.
         */
        @SerializedName("sender_id")
        @Expose
        private String userId;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("first_name")
        @Expose
        private String first_name;
        @SerializedName("last_name")
        @Expose
        private String last_name;

        /**
         * The id stays a string, so matching it against another user id means comparing strings or
         * converting one side.
         */
        public String getUserId() {
            return userId;
        }

        public String getMsg() {
            return msg;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }
    }
}

package com.renvivex.elzera3aaelyom.retrived_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of insertNews.php: error 0 when the news was published.
 */
public class SendNewsContent {
    /**
     * A missing key also reads as 0, the value for published.
     */
    @SerializedName("error")
    @Expose
    private int error;

    public int getError() {
        return error;
    }
}

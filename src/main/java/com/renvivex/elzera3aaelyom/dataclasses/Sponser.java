package com.renvivex.elzera3aaelyom.dataclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sponsor on the news screen; the news test expects two of them.
 */
public class Sponser {
    /**
     * File name under the backend's images/ folder.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}

package com.renvivex.elzera3aaelyom.dataclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A project; its ID is the category whose entries ProjectsFragment lists (100 is the companies
 * directory).
 */
public class Project {
    /**
     * Upper-case "ID" in the JSON; as an int, a missing key reads as 0, not null.
     */
    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

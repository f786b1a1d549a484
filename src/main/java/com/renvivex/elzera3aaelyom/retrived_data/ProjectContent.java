/*
 * Maps the project list answer: Gson fills result from the "result" array with Project objects,
 * and getResult returns that list, or null if the key is absent.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import com.renvivex.elzera3aaelyom.dataclasses.Project;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for the "result" array of getAllProjects.php.
 */
public class ProjectContent {
    @SerializedName("result")
    @Expose
    private ArrayList<Project> result;

    public ArrayList<Project> getResult() {
        return result;
    }
}

/*
 * Gson wrapper for the reply of the jobs endpoints, holding the "result" array parsed into Job
 * objects.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import com.renvivex.elzera3aaelyom.dataclasses.Job;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobsContent {
    @SerializedName("result")
    @Expose
    private ArrayList<Job> result;

    public JobsContent(ArrayList<Job> result) {
        this.result = result;
    }

    public ArrayList<Job> getResult() {
        return result;
    }

    public void setResult(ArrayList<Job> result) {
        this.result = result;
    }
}

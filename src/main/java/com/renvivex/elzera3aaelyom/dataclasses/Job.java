/*
 * Gson model for one job record, which the jobs endpoints return inside JobsContent; each field is
 * bound to its JSON key by @SerializedName, and @Expose keeps it when Gson is set to require that
 * annotation.
 */
package com.renvivex.elzera3aaelyom.dataclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Job {
    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * Holds the numeric ID of the company that posted the job, read from the "comp_ID" key.
     */
    @SerializedName("comp_ID")
    @Expose
    private int comp_ID;
    /**
     * The field and its JSON key are both spelled with a capital R, unlike the other fields.
     */
    @SerializedName("Requirement")
    @Expose
    private String Requirement;
    @SerializedName("salary")
    @Expose
    private int salary;

    /**
     * Gson does not call this constructor when parsing.
     */
    public Job(int id, String title, String details, int comp_ID, String requirement, int salary) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.comp_ID = comp_ID;
        // No "this." is needed because the parameter's lowercase r keeps it from hiding the field.
        Requirement = requirement;
        this.salary = salary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getComp_ID() {
        return comp_ID;
    }

    public void setComp_ID(int comp_ID) {
        this.comp_ID = comp_ID;
    }

    public String getRequirement() {
        return Requirement;
    }

    public void setRequirement(String requirement) {
        Requirement = requirement;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }
}

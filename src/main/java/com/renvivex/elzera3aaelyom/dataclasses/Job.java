package com.renvivex.elzera3aaelyom.dataclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Job {
    @SerializedName("ID")
    @Expose
    private int id;
    /**
     * title, details and Requirement are typed int, so Gson can only fill them from numeric JSON
     * values.
     */
    @SerializedName("title")
    @Expose
    private int title;
    @SerializedName("details")
    @Expose
    private int details;
    @SerializedName("comp_ID")
    @Expose
    private int comp_ID;
    /**
     * The key is capitalised and case-sensitive; the JSON must send "Requirement" exactly.
     */
    @SerializedName("Requirement")
    @Expose
    private int Requirement;
    @SerializedName("salary")
    @Expose
    private int salary;

    /**
     * Argument order differs from nothing the JSON needs; Gson does not call this constructor when
     * parsing.
     */
    public Job(int id, int title, int details, int comp_ID, int requirement, int salary) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.comp_ID = comp_ID;
        Requirement = requirement;
        this.salary = salary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getDetails() {
        return details;
    }

    public void setDetails(int details) {
        this.details = details;
    }

    public int getComp_ID() {
        return comp_ID;
    }

    public void setComp_ID(int comp_ID) {
        this.comp_ID = comp_ID;
    }

    public int getRequirement() {
        return Requirement;
    }

    public void setRequirement(int requirement) {
        Requirement = requirement;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }
}

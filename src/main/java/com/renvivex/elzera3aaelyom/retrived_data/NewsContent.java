/*
 * Gson wrapper for the news endpoint reply, mapping its "result" array into a list of News.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import com.renvivex.elzera3aaelyom.dataclasses.News;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsContent {
    @SerializedName("result")
    @Expose
    private ArrayList<News> Data = new ArrayList<>();

    public ArrayList<News> getData() {
        return Data;
    }

    public void setData(ArrayList<News> data) {
        this.Data = data;
    }
}

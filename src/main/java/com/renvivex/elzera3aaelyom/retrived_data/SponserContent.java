/*
 * Gson wrapper for the sponsor endpoint reply, mapping its "result" array into a list of Sponser.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import com.renvivex.elzera3aaelyom.dataclasses.Sponser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SponserContent {
    @SerializedName("result")
    @Expose
    private ArrayList<Sponser> result;

    public ArrayList<Sponser> getResult() {
        return result;
    }

    public void setResult(ArrayList<Sponser> result) {
        this.result = result;
    }
}

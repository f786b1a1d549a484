/*
 * Holds a pair of strings, zekr and cout, set in the constructor or through setters; unlike the
 * Gson models it has no serialization annotations.
 */
package com.renvivex.elzera3aaelyom.dataclasses;

public class Zekr {
    private String zekr, cout;

    public Zekr(String zekr, String cout) {
        this.zekr = zekr;
        this.cout = cout;
    }

    public String getZekr() {
        return zekr;
    }

    public void setZekr(String zekr) {
        this.zekr = zekr;
    }

    public String getCout() {
        return cout;
    }

    public void setCout(String cout) {
        this.cout = cout;
    }
}

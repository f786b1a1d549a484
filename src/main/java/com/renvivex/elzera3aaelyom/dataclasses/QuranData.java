package com.renvivex.elzera3aaelyom.dataclasses;

/**
 * One text row of QuranAdapter.
 */
public class QuranData {
    /**
     * No setter or constructor sets it, so getData() is null unless reflection fills it.
     */
    private String data;

    public String getData() {
        return data;
    }
}

package com.renvivex.elzera3aaelyom.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance for the backend; image paths in its answers are relative to IMAGE_URL.
 */
public class Retrofitclass {
    /**
     * Retrofit requires the base URL to end in "/"; endpoint paths are resolved relative to it.
     */
    public static final String BASE_URL = "http://www.app-media.example/mydesign/Zera3aElyoum/";
    public static final String IMAGE_URL = BASE_URL + "images/";
    private static Retrofit retrofit;

    public static Retrofit getConnection() {
        // Built on the first call, then the same instance is returned.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

/*
 * Maps the JSON list of entries in one category. Gson fills result from the "result" array, and
 * each Result holds title, details and image strings. Result is written to and read from a Parcel
 * with those three strings in the same order. A new field must therefore be added to the JSON
 * keys, the Parcel constructor and writeToParcel together.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for the "result" array of getAllDetailsCategory.php: the entries of one category.
 */
public class AllDetailsCategoryResponse {
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result;

    /**
     * Null when the answer has no result key, since Gson does not create the list then.
     */
    public ArrayList<Result> getResult() {
        return result;
    }

    /**
     * One category entry; Parcelable so DetailsFragment gets it under "item".
     */
    public static class Result implements Parcelable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("details")
        @Expose
        private String details;
        @SerializedName("image")
        @Expose
        private String image;

        protected Result(Parcel in) {
            title = in.readString();
            details = in.readString();
            image = in.readString();
        }

        /**
         * Android uses this to rebuild a Result from a Parcel, for example out of a Bundle.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(details);
            dest.writeString(image);
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getImage() {
            return image;
        }
    }
}

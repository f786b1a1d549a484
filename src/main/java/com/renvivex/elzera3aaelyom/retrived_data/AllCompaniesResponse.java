/*
 * Maps the JSON list of companies. Gson fills result from the "result" array, and each element
 * becomes a Result. Result has eleven string fields matched by @SerializedName; for social_contact
 * and comp_hint the JSON key differs from the Java name. Result can be written to a Parcel, and
 * its constructor and writeToParcel must handle the eleven strings in one shared order.
 */
package com.renvivex.elzera3aaelyom.retrived_data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for the "result" array of all_company.php.
 */
public class AllCompaniesResponse {
    /**
     * Gson leaves this null when the answer has no result key.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }

    /**
     * One company with its contact lines; Parcelable so DetailsFragment gets it under "item".
     */
    public static class Result implements Parcelable {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("fax")
        @Expose
        private String fax;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("website")
        @Expose
        private String website;
        /**
         * The JSON key social_contact fills the camel-case field socialContact. comp_hint and
         * compHint below work the same way.
         */
        @SerializedName("social_contact")
        @Expose
        private String socialContact;
        @SerializedName("comp_hint")
        @Expose
        private String compHint;
        @SerializedName("activity")
        @Expose
        private String activity;

        /**
         * Reads in the exact order writeToParcel writes, name first and activity last. A null
         * written by writeString is read back as null.
         */
        protected Result(Parcel in) {
            name = in.readString();
            image = in.readString();
            phone = in.readString();
            mobile = in.readString();
            fax = in.readString();
            email = in.readString();
            address = in.readString();
            website = in.readString();
            socialContact = in.readString();
            compHint = in.readString();
            activity = in.readString();
        }

        /**
         * Android uses this to rebuild a Result from a Parcel and to allocate Result arrays.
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
            // None of the eleven strings carries a file descriptor, so this is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the constructor above. If image were dropped here but still
            // read there, phone's value would be read into image and every later field would shift
            // by one.
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(phone);
            dest.writeString(mobile);
            dest.writeString(fax);
            dest.writeString(email);
            dest.writeString(address);
            dest.writeString(website);
            dest.writeString(socialContact);
            dest.writeString(compHint);
            dest.writeString(activity);
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getWebsite() {
            return website;
        }

        public String getSocialContact() {
            return socialContact;
        }

        public String getCompHint() {
            return compHint;
        }

        public String getActivity() {
            return activity;
        }
    }
}

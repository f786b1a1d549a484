/*
 * Holds one news item that Gson reads from JSON by the @SerializedName keys and that is passed
 * between screens as a Parcelable. The Parcel constructor and writeToParcel handle the same five
 * strings in the same order: title, newsHint, news_date, details, image. A field added or moved in
 * one must change in the other, or every later value lands in the wrong field.
 */
package com.renvivex.elzera3aaelyom.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item; news_date holds the day and the time separated by a space.
 */
public class News implements Parcelable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("newsHint")
    @Expose
    private String newsHint;
    @SerializedName("news_date")
    @Expose
    private String news_date;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("image")
    @Expose
    private String image;

    protected News(Parcel in) {
        title = in.readString();
        newsHint = in.readString();
        news_date = in.readString();
        details = in.readString();
        image = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a News from a Parcel, for example when one
     * is put in a Bundle.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(newsHint);
        dest.writeString(news_date);
        dest.writeString(details);
        dest.writeString(image);
    }

    public String getTitle() {
        return title;
    }

    public String getNewsHint() {
        return newsHint;
    }

    public String getNews_date() {
        return news_date;
    }

    public String getDetails() {
        return details;
    }

    public String getImage() {
        return image;
    }
}

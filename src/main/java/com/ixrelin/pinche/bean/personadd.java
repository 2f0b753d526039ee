/*
 * Models the delivery address list answer: status and one Data per address. Each Data crosses
 * Intents as a Parcelable by going through one JSON string.
 */
package com.ixrelin.pinche.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/** The user's delivery addresses: {"result":1,"data":[{"id","people","phone","allcontent"}]}. */
public class personadd {
    private int result;
    private String msg;
    private List<Data> data;

    public int getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and dumps every field, the data list included, as JSON.
        return new Gson().toJson(this);
    }

    /** An address: who receives, their phone, and the whole address; it travels in Intents. */
    public static class Data implements Parcelable {
        private long id;
        private String people;
        private String phone;
        private String allcontent;

        public long getId() {
            return id;
        }

        public String getPeople() {
            return people;
        }

        public String getPhone() {
            return phone;
        }

        public String getAllcontent() {
            return allcontent;
        }

        @Override
        public String toString() {
            // Joins the three fields with spaces; a null field prints as "null".
            return people + " " + phone + " " + allcontent;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, only one string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole object goes into the parcel as a single JSON string, so createFromParcel
            // must read exactly one string back.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                // Rebuilds the object from that string; a field added to Data travels with no
                // change here, since Gson reads the fields by name.
                return new Gson().fromJson(in.readString(), Data.class);
            }

            @Override
            public Data[] newArray(int size) {
                // Only allocates; the entries stay null until filled.
                return new Data[size];
            }
        };
    }
}

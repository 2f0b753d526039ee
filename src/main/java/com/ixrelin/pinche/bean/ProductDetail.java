/*
 * A read-only product answer: the shop fields sit beside data at the top level, and data holds the
 * product and its Pictures. writeToParcel writes the JSON that toString returns, and CREATOR
 * parses that one string back with a new Gson, so the whole tree survives the trip.
 */
package com.ixrelin.pinche.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A product with its shop: {"result":1,"linkid","linkname","linkphone","data":{..}}. It travels
 * to the order screen in an Intent, parcelled as its JSON.
 */
public class ProductDetail implements Parcelable {
    private int result;
    private String msg;
    private long linkid;
    private String linkname;
    private String linkphone;
    private Data data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public long getLinkid() {
        return linkid;
    }

    public String getLinkname() {
        return linkname;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public Data getData() {
        return data;
    }

    /**
     * Also serves as the parcel format, so changing this output breaks createFromParcel; Gson
     * leaves null fields out, so a product with no pictures comes back with pictures null.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        // Reads the single string writeToParcel wrote; the two must stay one write and one read.
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ProductDetail.class);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    /** The product; userid is its seller. */
    public static class Data {
        private long id;
        private String name;
        private int amount;
        private String content;
        /**
         * kdmoney and money are plain doubles, 0.0 when absent, unlike the boxed fee in JieSuan.
         */
        private double kdmoney;
        private double money;
        private String danwei;
        /**
         * A String here, while ProductInfo sends userid as an int.
         */
        private String userid;
        private String img;
        private List<Pictures> pictures;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public double getKdmoney() {
            return kdmoney;
        }

        public double getMoney() {
            return money;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getUserid() {
            return userid;
        }

        public String getImg() {
            return img;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }
    }

    /** A picture of the product; name is its address. */
    public static class Pictures {
        private String name;

        public String getName() {
            return name;
        }
    }
}

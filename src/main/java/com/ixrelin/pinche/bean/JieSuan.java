/*
 * An immutable cart line, set once by its constructor and carried between screens as a Parcelable.
 * Parcelling turns the whole object into one Gson JSON string, and unparcelling parses it back, so
 * the constructor runs only for lines built in code.
 */
package com.ixrelin.pinche.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A cart line chosen for checkout: the product, how many, its price and its shipping fee. */
public class JieSuan implements Parcelable {
    private final String productId;
    private final String num;
    private final double price;
    /**
     * Boxed, unlike price, so a line can carry no fee at all; Gson leaves a null out of the JSON,
     * and it parses back as null.
     */
    private final Double kdmoney;
    private final String name;
    private final String img;

    public JieSuan(String productId, String num, double price, Double kdmoney, String name, String img) {
        this.productId = productId;
        this.num = num;
        this.price = price;
        this.kdmoney = kdmoney;
        this.name = name;
        this.img = img;
    }

    public String getProductId() {
        return productId;
    }

    public String getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public Double getKdmoney() {
        return kdmoney;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one string, which CREATOR reads back as one string; any extra write here
     * without a matching read in CREATOR would misalign the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<JieSuan> CREATOR = new Creator<JieSuan>() {
        @Override
        public JieSuan createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), JieSuan.class);
        }

        @Override
        public JieSuan[] newArray(int size) {
            return new JieSuan[size];
        }
    };
}

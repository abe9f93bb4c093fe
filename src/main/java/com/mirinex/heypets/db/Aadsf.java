package com.mirinex.heypets.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a single string.
 */
public class Aadsf implements Parcelable {
    public String text;

    public Aadsf(Parcel in) {
        // The only field, so read and write each handle exactly one string.
        text = in.readString();
    }

    public static final Creator<Aadsf> CREATOR = new Creator<Aadsf>() {
        @Override
        public Aadsf createFromParcel(Parcel in) {
            return new Aadsf(in);
        }

        @Override
        public Aadsf[] newArray(int size) {
            return new Aadsf[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}

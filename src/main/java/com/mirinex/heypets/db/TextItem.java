/*
 * The parcel holds exactly one string, null included, written and read in the same order.
 * Instances come from a Parcel through CREATOR, since the only constructor takes one.
 */
package com.mirinex.heypets.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a single string.
 */
public class TextItem implements Parcelable {
    public String text;

    public TextItem(Parcel in) {
        // The only field, so read and write each handle exactly one string.
        text = in.readString();
    }

    public static final Creator<TextItem> CREATOR = new Creator<TextItem>() {
        @Override
        public TextItem createFromParcel(Parcel in) {
            return new TextItem(in);
        }

        @Override
        public TextItem[] newArray(int size) {
            return new TextItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}

/*
 * Carries a sound's name and its on/off flag through a Parcel, with the flag packed into a single
 * byte.
 */
package com.mirinex.heypets.activity.vo.sounds;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundsItemVo implements Parcelable {
    public String name;
    public boolean enabled;

    public SoundsItemVo(Parcel in) {
        name = in.readString();
        // A Parcel has no boolean slot here, so the flag comes back from one byte; writeToParcel
        // writes 1 or 0, and any nonzero byte reads as true.
        enabled = in.readByte() != 0;
    }

    public static final Creator<SoundsItemVo> CREATOR = new Creator<SoundsItemVo>() {
        @Override
        public SoundsItemVo createFromParcel(Parcel in) {
            return new SoundsItemVo(in);
        }

        @Override
        public SoundsItemVo[] newArray(int size) {
            return new SoundsItemVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

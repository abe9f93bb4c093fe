/*
 * Pairs a User with a Date so both cross a Parcel together. The user travels as a nested
 * Parcelable that is read back through User's class loader and CREATOR, and the Date travels as a
 * Serializable that is cast back on read.
 */
package com.mirinex.heypets.activity.vo.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserLocation implements Parcelable {

    public User user;
    public Date timestamp;

    /**
     * Reads in the same order writeToParcel writes: the nested User first, which needs User's
     * class loader to find its CREATOR, then the Date, which needs the cast because
     * readSerializable returns a Serializable.
     */
    public UserLocation(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        timestamp = (Date) in.readSerializable();
    }

    public UserLocation() {

    }

    public static final Creator<UserLocation> CREATOR = new Creator<UserLocation>() {
        @Override
        public UserLocation createFromParcel(Parcel in) {
            return new UserLocation(in);
        }

        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };

    @Override
    public String toString() {
        return "UserLocation{" +
                "user=" + user +
                ", geo_point=" + null +
                ", timestamp=" + timestamp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes user as a nested Parcelable, which the constructor reads back with
        // readParcelable, then the timestamp.
        dest.writeParcelable(user,flags);
        dest.writeSerializable(timestamp);
    }
}

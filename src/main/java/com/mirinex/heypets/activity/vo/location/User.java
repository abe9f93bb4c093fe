/*
 * Holds a user's email, id, name and avatar number so Android can pass it through a Parcel. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, and CREATOR rebuilds
 * single instances or arrays from a Parcel.
 */
package com.mirinex.heypets.activity.vo.location;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    /**
     * Reads email, userId, username, then avatar; this order must mirror writeToParcel, or each
     * field would pick up its neighbour's value.
     */
    public User(Parcel in) {
        email = in.readString();
        userId = in.readString();
        username = in.readString();
        avatar = in.readInt();
    }

    public User() {

    }


    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        return "User{" +
                "email='" + email + '\'' +
                ", user_id='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeInt(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String email;
    public String userId;
    public String username;
    public int avatar;
}

/*
 * A RecordItem that also keeps a long timestamp, exposed through getTimestamp.
 */
package com.mirinex.heypets.db;

public class RecentRecord extends RecordItem {
    public static final long serialVersionUID = 4376239478416991261L;
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}

/*
 * A RecordItem variant that adds nothing but its own serialization version id.
 */
package com.mirinex.heypets.db;

public class FrequentRecord extends RecordItem{
    public static final long serialVersionUID = -6845287861713750299L;
}

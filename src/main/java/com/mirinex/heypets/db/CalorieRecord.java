/*
 * A RecentRecord variant that adds nothing but its own serialization version id.
 */
package com.mirinex.heypets.db;

public class CalorieRecord extends RecentRecord {
    public static final long serialVersionUID = 4376239478416991258L;
}

/*
 * Holds one record with a name, description, image, category, count and quantity parts, and can be
 * sent by Java serialization or through an Android Parcel. The Parcel constructor and
 * writeToParcel share a single field order. parseQuantity splits a quantity string into parts. The
 * raw string goes to calories, the first space-separated token becomes amount, and the last token
 * becomes quantityText. quantityText is then scanned from its end back to its last '/' to extract
 * servings and unit.
 */
package com.mirinex.heypets.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class RecordItem implements Serializable, Parcelable {

    /**
     * createFromParcel always builds a base RecordItem, so a subclass sent through a Parcel comes
     * back as a plain RecordItem.
     */
    public static final Creator<RecordItem> CREATOR = new Creator<RecordItem>() {
        @Override
        public RecordItem createFromParcel(Parcel in) {
            return new RecordItem(in);
        }

        @Override
        public RecordItem[] newArray(int size) {
            return new RecordItem[size];
        }
    };

    /**
     * Must match writeToParcel exactly: id, name, description, calories, image, category, count,
     * quantityText, unit, servings, amount.
     */
    public RecordItem(Parcel in) {
        id=in.readInt();
        name = in.readString();
        description = in.readString();
        calories  = in.readString();
        image = in.readString();
        category = in.readString();
        count = in.readInt();
        quantityText = in.readString();
        unit= in.readString();
        servings= in.readInt();
        amount= in.readFloat();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCalories() {
        return calories;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Writes only the fields declared here; subclass fields such as RecentRecord's timestamp are
     * left out of the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description );
        dest.writeString(calories );
        dest.writeString(image);
        dest.writeString(category);
        dest.writeInt(count);
        dest.writeString(quantityText);
        dest.writeString(unit);
        dest.writeInt(servings);
        dest.writeFloat(amount);
    }


    public void parseQuantity(String quantity) {
        // The raw quantity string is stored in calories exactly as given, before any parsing.
        this.calories = quantity;
        // Null or empty input clears quantityText, amount and unit, but servings keeps whatever
        // value it had before.
        if (TextUtils.isEmpty(quantity)) {
            quantityText = "";
            amount = 0f;
            unit = "";
        } else {
            // Input of only spaces trims to a single empty token, so amount becomes 0, and because
            // quantityText is then empty, unit and servings keep their previous values.
            String[] tokens = quantity.trim().split(" ");
            try {
                // Only the first token is read as the amount, so a token like 100g fails to parse
                // and sets amount to 0.
                amount = Float.parseFloat(tokens[0]);
            } catch (Exception ignored) {
                amount = 0f;
            }
            // With one token, the same text serves as both the amount and quantityText; for
            // example, 100g gives amount 0, unit g and servings 100.
            quantityText = tokens[tokens.length - 1];
           if(!TextUtils.isEmpty(quantityText)){
                // Scan the last token backwards up to its last '/': the digits found there give servings, the text after them gives unit
                int unitStartIdx=-1;
                int numStartIdx=-1;
                for(int i=quantityText.length()-1;i>=0;--i){
                    char ch=quantityText.charAt(i);
                    if (ch>='0'&&ch<='9' ){
                        if(unitStartIdx<0){
                            numStartIdx=unitStartIdx=i;
                        }else{
                            numStartIdx=i;
                        }
                    }
                    if(ch=='/'){
                        if(unitStartIdx==-1)
                            unitStartIdx=i;
                        break;
                    }
                }
                // Worked example for cup/250ml: the scan meets 0, 5 and 2 and stops at the slash,
                // so unitStartIdx is 6 and numStartIdx is 4, giving unit ml and numText 250.
                unit=quantityText.substring(unitStartIdx+1);
                // When no digit follows the last slash, servings becomes 1 and unit is the text
                // after that slash, or the whole token if there is no slash; for example, slice
                // gives unit slice.
                if(numStartIdx ==-1){
                    servings=1;
                }else{
                    // numText runs from the leftmost digit found to the rightmost, so letters
                    // between digits, as in a1b2 giving 1b2, make parseInt fail.
                    String numText=quantityText.substring(numStartIdx ,unitStartIdx+1);
                    // Reset before parsing, so a failed parse, including a number beyond int
                    // range, leaves servings at 0 rather than at an older value.
                    servings=0;
                    if(!TextUtils.isEmpty(numText)){
                        try{
                            servings=Integer.parseInt(numText);
                        }catch (Exception ignored){}
                    }
                }
            }
        }

    }

    /**
     * Each subclass declares its own serialVersionUID alongside this one.
     */
    public static final long serialVersionUID = -7843762840284612328L;
    /**
     * These defaults apply only to the no-argument constructor; the Parcel constructor overwrites
     * every field.
     */
    public String quantityText="";
    public int id;
    public String name;
    public String description;
    public String calories;
    public String image;
    public String category;
    public int count;
    public String unit="";
    public int servings=1;
    public float amount=0f;

    public RecordItem(){}
    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}

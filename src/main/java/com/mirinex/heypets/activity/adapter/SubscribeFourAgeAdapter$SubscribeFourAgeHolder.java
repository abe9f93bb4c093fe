/*
 * Holder type for SubscribeFourAgeAdapter whose only constructor passes null as the item view.
 */
package com.mirinex.heypets.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder extends RecyclerView.ViewHolder {

        protected SubscribeFourAgeAdapter$SubscribeFourAgeHolder() {
            super(null);
        }
    }

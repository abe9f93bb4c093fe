/*
 * A FrameLayout subclass that holds a static unitId string, shared across every instance.
 */
package com.mirinex.heypets.ad;

import android.widget.FrameLayout;

public class AppBannerAd extends FrameLayout {

    protected AppBannerAd() {
        super(null);
    }
public static String unitId;
}

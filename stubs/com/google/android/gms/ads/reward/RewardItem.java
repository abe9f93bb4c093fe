// Stand-in for the AdMob SDK's RewardItem (no ad network here).
package com.google.android.gms.ads.reward;

/**
 * The reward handed to onRewarded; no caller reads its type or amount.
 */
public interface RewardItem {
}

// Stand-in for TopOn (AnyThink) ATRewardVideoAd: holds its placement; it never loads an ad.
package com.anythink.rewardvideo.api;

import android.content.Context;

public class ATRewardVideoAd {
    private final String placementId;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }
}

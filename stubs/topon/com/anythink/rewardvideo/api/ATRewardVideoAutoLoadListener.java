// Stand-in for TopOn (AnyThink) ATRewardVideoAutoLoadListener.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    /**
     * The stubs never call this.
     */
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}

// Stand-in for TopOn (AnyThink) ATRewardVideoAutoAd: no ad ever loads; loads and shows report no fill to the listener.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.NoFill;
import java.util.LinkedHashSet;
import java.util.Set;

public class ATRewardVideoAutoAd {
    private static final Set<String> placements = new LinkedHashSet<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null) return;
        for (String id : placementIds) {
            placements.add(id);
            // Each placement reports no fill on the main thread; the real SDK loads ads.
            if (listener != null) NoFill.post(() -> listener.onRewardVideoAutoLoadFail(id, NoFill.error()));
        }
    }

    public static void removePlacementId(String placementId) {
        placements.remove(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (listener != null) NoFill.post(() -> listener.onRewardedVideoAdPlayFailed(NoFill.error(), null));
    }
}

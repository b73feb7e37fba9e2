// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served here; listener.GuideViewParentIsNullListener stands in the tree): one page: its highlights, its layout and how it is left.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.GuideViewParentIsNullListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<HighLight> highLights = new ArrayList<>();
    public int layoutResId;
    public int[] clickToDismissIds = new int[0];
    public boolean everywhereCancelable = true;
    public OnLayoutInflatedListener onLayoutInflatedListener;
    public int backgroundColor = 0xB2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide,
                                  GuideViewParentIsNullListener parentIsNull) {
        if (view == null || view.getParent() == null) {
            if (parentIsNull != null) {
                parentIsNull.parentIsNull(view == null ? "highlight view is null" : "highlight view has no parent: " + view);
            }
            return this;
        }
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options,
                                             GuideViewParentIsNullListener parentIsNull) {
        return addHighLight(view, shape, round, padding, options == null ? null : options.relativeGuide, parentIsNull);
    }

    public GuidePage setLayoutRes(int resId, int... dismissIds) {
        layoutResId = resId;
        clickToDismissIds = dismissIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }
}

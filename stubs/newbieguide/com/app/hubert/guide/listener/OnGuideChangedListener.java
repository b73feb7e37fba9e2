// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served here; listener.GuideViewParentIsNullListener stands in the tree): told when a guide appears and when it is taken off.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}

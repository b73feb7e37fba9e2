package com.app.hubert.guide.listener;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface GuideViewParentIsNullListener {
    /**
     * Called when the guide view has no parent.
     *
     * @param note identifies the view whose parent is null
     */
    void parentIsNull(String note);
}

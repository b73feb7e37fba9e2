/*
 * Host contract: supplies the Activity and receives page-finish, back, close and share events.
 */
package com.solnevik.schedule.web;

import android.app.Activity;

public interface WebCallBack {
    Activity getActivity();

    void onPageFinish(String url);

    void onPageCommitVisible();

    boolean isBack();

    boolean needClose();

    void openShare();
}

/*
 * Binds the fragment_scene layout to a holder with six views: a one-key FrameLayout, a
 * LoadingParentViewGroup, a MainSceneView, a SceneLeadView, a NestedScrollView and the
 * ConstraintLayout root, exposed as rootLayout. The inflate overloads create the tree and hand it
 * to bind. bind checks five child ids in a fixed order and stops at the first missing one,
 * reporting it by resource name. The root is taken by cast, not by lookup.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;
import com.solnevik.schedule.widgets.scene.MainSceneView;
import com.solnevik.schedule.widgets.scene.SceneLeadView;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout oneKeyLayout;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final MainSceneView mainScene;

  /**
   * rootLayout is filled with the root view itself, so it is always the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SceneLeadView leadView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout oneKeyLayout, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull MainSceneView mainScene, @NonNull ConstraintLayout rootLayout,
      @NonNull SceneLeadView leadView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.oneKeyLayout = oneKeyLayout;
    this.loadingContent = loadingContent;
    this.mainScene = mainScene;
    this.rootLayout = rootLayout;
    this.leadView = leadView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the root is added to the parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: fl_one_key, loadingContent, main_scene, slv_view,
    // sv_scroll_view. If two are missing, only the earlier one in this list is named in the
    // exception.
    missingId: {
      id = R.id.fl_one_key;
      FrameLayout oneKeyLayout = rootView.findViewById(id);
      if (oneKeyLayout == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.main_scene;
      MainSceneView mainScene = rootView.findViewById(id);
      if (mainScene == null) {
        break missingId;
      }

      // No findViewById and no null check here: the root doubles as rootLayout, and a root that is
      // not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.slv_view;
      SceneLeadView leadView = rootView.findViewById(id);
      if (leadView == null) {
        break missingId;
      }

      id = R.id.sv_scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The constructor arguments are positional and two of them share the type ConstraintLayout,
      // so swapping rootView and rootLayout would still compile; this order must match the
      // constructor's parameter order.
      return new FragmentSceneBinding((ConstraintLayout) rootView, oneKeyLayout, loadingContent,
          mainScene, rootLayout, leadView, scrollView);
    }
    // Reached only by a break; id then holds the last searched id, for example the slv_view id
    // when the first three views were found but the lead view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_search_study_card layout's ConstraintLayout root and ten children to final
 * fields. Among those children are a RecyclerView, a SmartRefreshLayout, a Group, an EditText and
 * several images and plain views. Both inflate overloads load the layout, attach it to a parent
 * only when asked, and delegate to bind. bind looks up each id in a fixed order and builds the
 * object only once all ten exist. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class ActivitySearchStudyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * A ConstraintLayout Group helper. bind still requires it to be present under emptyGroup like
   * any drawn child.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View searchBg;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final View searchTopBg;

  private ActivitySearchStudyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull Group emptyGroup, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View searchBg, @NonNull EditText searchEdt,
      @NonNull ImageView searchImg, @NonNull View searchTopBg) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.searchBg = searchBg;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
    this.searchTopBg = searchTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStudyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStudyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_search_study_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStudyCardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks below run in field order, so cancelTv is reported first if several views are
      // absent.
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      // findViewById's generic result is cast to Group here. A different view class under
      // emptyGroup fails with ClassCastException rather than the missing-view exception.
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchTopBg;
      View searchTopBg = rootView.findViewById(id);
      if (searchTopBg == null) {
        break missingId;
      }

      // Only reached after all ten lookups return non-null. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivitySearchStudyCardBinding((ConstraintLayout) rootView, cancelTv, emptyGroup,
          emptyImage, emptyText, listView, refreshLayout, searchBg, searchEdt, searchImg,
          searchTopBg);
    }
    // id is the lookup that failed. For example, if listView is absent, the four lookups before it
    // pass and the message names listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

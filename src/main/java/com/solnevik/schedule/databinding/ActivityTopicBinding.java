/*
 * Gives typed access to the views of the activity_topic layout beneath its ConstraintLayout root,
 * including a SmartRefreshLayout and a RecyclerView. The inflate overloads build the tree and pass
 * it on to bind, which may also be used on a root inflated elsewhere. bind resolves fifteen ids in
 * alphabetical order and builds the instance only when all are found. The first missing one aborts
 * with a NullPointerException naming it, and otherwise each view is kept in a final field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityTopicBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; unlike the other fields it comes from the argument of
   * bind, not from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, so bind accepts a view with this id of TextView or any subclass.
   */
  @NonNull
  public final TextView btbComplete;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llNewTopic;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final SmartRefreshLayout smlRefresh;

  @NonNull
  public final MediumBoldTextView tvListTitle;

  @NonNull
  public final TextView tvNewTopic;

  @NonNull
  public final MediumBoldTextView tvNewTopicTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vNewTopicLine;

  @NonNull
  public final View vRecommendBg;

  @NonNull
  public final View vTopLine;

  /**
   * Private, called only from bind after each lookup has returned a view.
   */
  private ActivityTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btbComplete,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llNewTopic,
      @NonNull RecyclerView rvRecommendList, @NonNull SmartRefreshLayout smlRefresh,
      @NonNull MediumBoldTextView tvListTitle, @NonNull TextView tvNewTopic,
      @NonNull MediumBoldTextView tvNewTopicTitle, @NonNull View vBottom,
      @NonNull View vNewTopicLine, @NonNull View vRecommendBg, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.btbComplete = btbComplete;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.llNewTopic = llNewTopic;
    this.rvRecommendList = rvRecommendList;
    this.smlRefresh = smlRefresh;
    this.tvListTitle = tvListTitle;
    this.tvNewTopic = tvNewTopic;
    this.tvNewTopicTitle = tvNewTopicTitle;
    this.vBottom = vBottom;
    this.vNewTopicLine = vNewTopicLine;
    this.vRecommendBg = vRecommendBg;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; layout_ attributes on the layout's root element are then not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand below. parent still shapes the root's
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it still holds the id that was not
    // found; later lookups and the constructor are skipped.
    missingId: {
      id = R.id.btb_complete;
      TextView btbComplete = rootView.findViewById(id);
      if (btbComplete == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_new_topic;
      LinearLayout llNewTopic = rootView.findViewById(id);
      if (llNewTopic == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = rootView.findViewById(id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.sml_refresh;
      // Each lookup also casts to the declared type, so a view with this id of an unrelated class
      // throws ClassCastException rather than breaking out.
      SmartRefreshLayout smlRefresh = rootView.findViewById(id);
      if (smlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      MediumBoldTextView tvListTitle = rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_topic;
      TextView tvNewTopic = rootView.findViewById(id);
      if (tvNewTopic == null) {
        break missingId;
      }

      id = R.id.tv_new_topic_title;
      MediumBoldTextView tvNewTopicTitle = rootView.findViewById(id);
      if (tvNewTopicTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_new_topic_line;
      View vNewTopicLine = rootView.findViewById(id);
      if (vNewTopicLine == null) {
        break missingId;
      }

      id = R.id.v_recommend_bg;
      View vRecommendBg = rootView.findViewById(id);
      if (vRecommendBg == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is some other class fails
      // here even when every child was found.
      return new ActivityTopicBinding((ConstraintLayout) rootView, btbComplete, etSearch, ivBack,
          ivClear, ivEmpty, llNewTopic, rvRecommendList, smlRefresh, tvListTitle, tvNewTopic,
          tvNewTopicTitle, vBottom, vNewTopicLine, vRecommendBg, vTopLine);
    }
    // Reached only through a break. The id is converted to its resource name, so the message reads
    // like "Missing required view with ID: com.solnevik.schedule:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message. With both et_search and v_top_line absent,
    // only et_search is named, since the break skips every later lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

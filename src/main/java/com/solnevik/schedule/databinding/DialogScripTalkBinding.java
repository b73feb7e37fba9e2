/*
 * Binds the scrip talk dialog layout, exposing twelve child views plus its ConstraintLayout root
 * through final fields set once in the private constructor. Callers either inflate the layout or
 * pass an existing tree to bind. bind resolves each required id in turn and either returns a
 * complete binding or throws naming the first missing one. The root is exposed both by getRoot()
 * and by activitylayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class DialogScripTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activitylayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivKeyBroad;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final ConstraintLayout llEt;

  @NonNull
  public final RecyclerView rvScrip;

  private DialogScripTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitylayout, @NonNull ConstraintLayout clContent,
      @NonNull View emptyView, @NonNull EditText etContent, @NonNull View guideLine,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivKeyBroad,
      @NonNull ImageView ivSend, @NonNull ConstraintLayout layout,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull ConstraintLayout llEt,
      @NonNull RecyclerView rvScrip) {
    this.rootView = rootView;
    this.activitylayout = activitylayout;
    this.clContent = clContent;
    this.emptyView = emptyView;
    this.etContent = etContent;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivKeyBroad = ivKeyBroad;
    this.ivSend = ivSend;
    this.layout = layout;
    this.layoutRefresh = layoutRefresh;
    this.llEt = llEt;
    this.rvScrip = rvScrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScripTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScripTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog content is inflated detached so the returned view is its own root. When
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scrip_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScripTalkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root needs no lookup and is reused as activitylayout; the cast requires the layout
      // root to be a ConstraintLayout, or a ClassCastException follows.
      ConstraintLayout activitylayout = (ConstraintLayout) rootView;

      // findViewById searches the whole subtree from rootView, so nested children are found
      // without walking through intermediate containers.
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Typed as plain View, this and guideLine only need to exist. The typed lookups fail with
      // ClassCastException if the view at their id has another type.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.guideLine;
      View guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivKeyBroad;
      ImageView ivKeyBroad = rootView.findViewById(id);
      if (ivKeyBroad == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_et;
      ConstraintLayout llEt = rootView.findViewById(id);
      if (llEt == null) {
        break missingId;
      }

      id = R.id.rvScrip;
      RecyclerView rvScrip = rootView.findViewById(id);
      if (rvScrip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument is non-null as the
      // constructor's annotations require.
      return new DialogScripTalkBinding((ConstraintLayout) rootView, activitylayout, clContent,
          emptyView, etContent, guideLine, ivBg, ivClose, ivKeyBroad, ivSend, layout, layoutRefresh,
          llEt, rvScrip);
    }
    // Reached only by break. With, for example, both ivSend and rvScrip absent, the message names
    // ivSend because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

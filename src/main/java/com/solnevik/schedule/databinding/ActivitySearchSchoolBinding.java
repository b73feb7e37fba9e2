/*
 * Binds the activity_search_school layout's ConstraintLayout root and ten of its children to final
 * typed fields. Those children include an EditText, a RecyclerView and two MediumBoldTextView
 * views. Callers either inflate the layout through one of two inflate overloads or hand an
 * existing root straight to bind, and both paths end in bind. bind searches below the root for
 * each id in a fixed order and builds the object only when every search succeeds. Otherwise it
 * throws a NullPointerException naming the first absent id, so a binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivitySearchSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSchoolName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView psTv;

  @NonNull
  public final RecyclerView rvSchoolList;

  @NonNull
  public final MediumBoldTextView tipsTitleTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvSchoolInfo;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ActivitySearchSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSchoolName, @NonNull ImageView ivClear, @NonNull ImageView ivTitleBg,
      @NonNull ImageView ivToolbarBack, @NonNull TextView psTv,
      @NonNull RecyclerView rvSchoolList, @NonNull MediumBoldTextView tipsTitleTv,
      @NonNull TextView tipsTv, @NonNull TextView tvSchoolInfo,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.etSchoolName = etSchoolName;
    this.ivClear = ivClear;
    this.ivTitleBg = ivTitleBg;
    this.ivToolbarBack = ivToolbarBack;
    this.psTv = psTv;
    this.rvSchoolList = rvSchoolList;
    this.tipsTitleTv = tipsTitleTv;
    this.tipsTv = tipsTv;
    this.tvSchoolInfo = tvSchoolInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no parent. Nothing is attached and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself. A supplied parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_search_school, parent, false);
    if (attachToParent) {
      // Attaches by hand; with attachToParent true and a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSchoolBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order below decides which id is reported when more than one view is absent.
      id = R.id.et_school_name;
      EditText etSchoolName = rootView.findViewById(id);
      if (etSchoolName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.psTv;
      TextView psTv = rootView.findViewById(id);
      if (psTv == null) {
        break missingId;
      }

      id = R.id.rv_school_list;
      RecyclerView rvSchoolList = rootView.findViewById(id);
      if (rvSchoolList == null) {
        break missingId;
      }

      id = R.id.tipsTitleTv;
      // findViewById is generic, so its result is cast to MediumBoldTextView at this assignment. A
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      MediumBoldTextView tipsTitleTv = rootView.findViewById(id);
      if (tipsTitleTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tv_school_info;
      TextView tvSchoolInfo = rootView.findViewById(id);
      if (tvSchoolInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after ten non-null lookups. The root cast needs the layout's top element to
      // be a ConstraintLayout.
      return new ActivitySearchSchoolBinding((ConstraintLayout) rootView, etSchoolName, ivClear,
          ivTitleBg, ivToolbarBack, psTv, rvSchoolList, tipsTitleTv, tipsTv, tvSchoolInfo, tvTitle);
    }
    // id holds the last id tried, which is the one that came back null. For example, if
    // rv_school_list is absent, the five lookups before it succeeded and the message names
    // rv_school_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

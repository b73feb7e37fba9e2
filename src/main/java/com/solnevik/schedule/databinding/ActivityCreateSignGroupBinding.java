/*
 * Gives typed, non-null references to the views of the activity_create_sign_group layout. Both
 * inflate overloads inflate that layout and hand the result to bind. bind looks up each required
 * view by ID in a fixed order and builds the binding only if all of them are found. The first
 * lookup that returns null stops the search and is reported as a NullPointerException naming the
 * missing ID. The layout's root must be a LinearLayout, and it is stored twice: once as the
 * private root and again as the public container field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

/**
 * Every view field is final and set once in the private constructor, so a binding keeps pointing
 * at the same views for its whole lifetime.
 */
public final class ActivityCreateSignGroupBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object as the public
   * container field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView bindSignTv;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View categoryDivider;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryNameTv;

  @NonNull
  public final TextView creditCreateTv;

  @NonNull
  public final TextView diamondCreateTv;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final EditText passwordEdt;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references as one unit; which
   * views those are is set in the layout, not here.
   */
  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final View personNumberDivider;

  @NonNull
  public final RecyclerView personNumberList;

  @NonNull
  public final TextView personTv;

  /**
   * Not looked up by ID: bind fills it by casting the root view itself, so it duplicates rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View signDivider;

  @NonNull
  public final RecyclerView signList;

  @NonNull
  public final TextView signParkTv;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space topStateBarHeight;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ActivityCreateSignGroupBinding(@NonNull LinearLayout rootView, @NonNull View bgView,
      @NonNull TextView bindSignTv, @NonNull Space bottomSpace, @NonNull View categoryDivider,
      @NonNull RecyclerView categoryList, @NonNull TextView categoryNameTv,
      @NonNull TextView creditCreateTv, @NonNull TextView diamondCreateTv,
      @NonNull TextView groupNameTv, @NonNull ImageView ivToolbarBack, @NonNull View nameDivider,
      @NonNull EditText nameEdt, @NonNull View passwordDivider, @NonNull EditText passwordEdt,
      @NonNull Group passwordGroup, @NonNull TextView passwordTv,
      @NonNull View personNumberDivider, @NonNull RecyclerView personNumberList,
      @NonNull TextView personTv, @NonNull LinearLayout container,
      @NonNull NestedScrollView scrollView, @NonNull View signDivider,
      @NonNull RecyclerView signList, @NonNull TextView signParkTv, @NonNull SwitchButton switcher,
      @NonNull ImageView titleBg, @NonNull ConstraintLayout toolbar, @NonNull Space topSpace,
      @NonNull Space topStateBarHeight) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bindSignTv = bindSignTv;
    this.bottomSpace = bottomSpace;
    this.categoryDivider = categoryDivider;
    this.categoryList = categoryList;
    this.categoryNameTv = categoryNameTv;
    this.creditCreateTv = creditCreateTv;
    this.diamondCreateTv = diamondCreateTv;
    this.groupNameTv = groupNameTv;
    this.ivToolbarBack = ivToolbarBack;
    this.nameDivider = nameDivider;
    this.nameEdt = nameEdt;
    this.passwordDivider = passwordDivider;
    this.passwordEdt = passwordEdt;
    this.passwordGroup = passwordGroup;
    this.passwordTv = passwordTv;
    this.personNumberDivider = personNumberDivider;
    this.personNumberList = personNumberList;
    this.personTv = personTv;
    this.container = container;
    this.scrollView = scrollView;
    this.signDivider = signDivider;
    this.signList = signList;
    this.signParkTv = signParkTv;
    this.switcher = switcher;
    this.titleBg = titleBg;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.topStateBarHeight = topStateBarHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from, and the returned root is left unattached.
   */
  @NonNull
  public static ActivityCreateSignGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSignGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. With true, inflate would return the parent
    // rather than the layout's root, and bind's LinearLayout cast would then be applied to the
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_create_sign_group, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout whose subtree holds every ID below. The first absent ID
   * raises NullPointerException, and a root of another type raises ClassCastException at the
   * container cast once the lookups before it succeed.
   */
  @NonNull
  public static ActivityCreateSignGroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found. For example, with nameEdt absent, the lookups from bgView through nameDivider
    // pass and id is left at R.id.nameEdt.
    int id;
    // Labeled block: each failed lookup breaks straight to the code after it, which throws, and
    // falling through to the return means every view was found. Only the first missing ID in this
    // order is reported, even if several are absent.
    missingId: {
      id = R.id.bgView;
      // findViewById checks rootView and its descendants and returns the first match or null. A
      // view of another type under this ID would fail the implicit cast to the declared type with
      // ClassCastException.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bindSignTv;
      TextView bindSignTv = rootView.findViewById(id);
      if (bindSignTv == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.categoryDivider;
      View categoryDivider = rootView.findViewById(id);
      if (categoryDivider == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.categoryNameTv;
      TextView categoryNameTv = rootView.findViewById(id);
      if (categoryNameTv == null) {
        break missingId;
      }

      id = R.id.creditCreateTv;
      TextView creditCreateTv = rootView.findViewById(id);
      if (creditCreateTv == null) {
        break missingId;
      }

      id = R.id.diamondCreateTv;
      TextView diamondCreateTv = rootView.findViewById(id);
      if (diamondCreateTv == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      TextView groupNameTv = rootView.findViewById(id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.nameDivider;
      View nameDivider = rootView.findViewById(id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.nameEdt;
      EditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.passwordDivider;
      View passwordDivider = rootView.findViewById(id);
      if (passwordDivider == null) {
        break missingId;
      }

      id = R.id.passwordEdt;
      EditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.passwordGroup;
      Group passwordGroup = rootView.findViewById(id);
      if (passwordGroup == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      TextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.personNumberDivider;
      View personNumberDivider = rootView.findViewById(id);
      if (personNumberDivider == null) {
        break missingId;
      }

      id = R.id.personNumberList;
      RecyclerView personNumberList = rootView.findViewById(id);
      if (personNumberList == null) {
        break missingId;
      }

      id = R.id.personTv;
      TextView personTv = rootView.findViewById(id);
      if (personTv == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup or null check is made; this is where a
      // root that is not a LinearLayout fails.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signDivider;
      View signDivider = rootView.findViewById(id);
      if (signDivider == null) {
        break missingId;
      }

      id = R.id.signList;
      RecyclerView signList = rootView.findViewById(id);
      if (signList == null) {
        break missingId;
      }

      id = R.id.signParkTv;
      TextView signParkTv = rootView.findViewById(id);
      if (signParkTv == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside container, so both fields hold the same
      // LinearLayout.
      return new ActivityCreateSignGroupBinding((LinearLayout) rootView, bgView, bindSignTv,
          bottomSpace, categoryDivider, categoryList, categoryNameTv, creditCreateTv,
          diamondCreateTv, groupNameTv, ivToolbarBack, nameDivider, nameEdt, passwordDivider,
          passwordEdt, passwordGroup, passwordTv, personNumberDivider, personNumberList, personTv,
          container, scrollView, signDivider, signList, signParkTv, switcher, titleBg, toolbar,
          topSpace, topStateBarHeight);
    }
    // Converts the numeric ID to its "package:id/name" form, e.g. com.solnevik.schedule:id/nameEdt,
    // so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name into the message of the
    // NullPointerException that bind throws for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

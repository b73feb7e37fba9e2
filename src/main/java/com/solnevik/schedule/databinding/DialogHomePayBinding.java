/*
 * Holds typed references to the views of the dialog_home_pay layout, whose root is a
 * ConstraintLayout. An instance comes either from inflate, which inflates the layout and can add
 * it to a parent, or from bind on a view tree that already exists. Both paths end in bind, which
 * looks up each required child by ID and throws as soon as one is absent. The constructor is
 * private and called only from bind, so every public field is non-null once an instance exists.
 * Callers read the views straight from the fields and get the top-level view through getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogHomePayBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind fills it with the same object it stores in
   * layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox aliPayCheckBox;

  @NonNull
  public final ImageView aliPayIcon;

  @NonNull
  public final TextView alidPayDesc;

  /**
   * Bound to the view with ID closeIv, so the field name does not decide which view is found.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View line2;

  /**
   * Not found by ID: bind casts the root itself, so this is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView wechatDesc;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final CheckBox wechatPayCheckBox;

  /**
   * Called only after every lookup in bind has succeeded, so the arguments are not checked again;
   * the parameter order must match the argument order in bind.
   */
  private DialogHomePayBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox aliPayCheckBox,
      @NonNull ImageView aliPayIcon, @NonNull TextView alidPayDesc, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout content, @NonNull View line2, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView wechatDesc, @NonNull ImageView wechatIcon,
      @NonNull CheckBox wechatPayCheckBox) {
    this.rootView = rootView;
    this.aliPayCheckBox = aliPayCheckBox;
    this.aliPayIcon = aliPayIcon;
    this.alidPayDesc = alidPayDesc;
    this.closeIcon = closeIcon;
    this.content = content;
    this.line2 = line2;
    this.layoutRoot = layoutRoot;
    this.wechatDesc = wechatDesc;
    this.wechatIcon = wechatIcon;
    this.wechatPayCheckBox = wechatPayCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, but still hands over parent so LayoutInflater can build
    // the root's layout params from it. Attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_home_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      // For example, if only aliPayIcon is absent, id is R.id.aliPayIcon when control reaches the
      // throw.
      id = R.id.aliPayCheckBox;
      // findViewById searches rootView and its descendants. If a view with this ID exists but is
      // not a CheckBox, the cast throws ClassCastException instead of the NullPointerException
      // below.
      CheckBox aliPayCheckBox = (CheckBox) rootView.findViewById(id);
      if (aliPayCheckBox == null) {
        break missingId;
      }

      id = R.id.aliPayIcon;
      ImageView aliPayIcon = (ImageView) rootView.findViewById(id);
      if (aliPayIcon == null) {
        break missingId;
      }

      id = R.id.alidPayDesc;
      TextView alidPayDesc = (TextView) rootView.findViewById(id);
      if (alidPayDesc == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // No null check is needed because the root itself is cast; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.wechatDesc;
      TextView wechatDesc = (TextView) rootView.findViewById(id);
      if (wechatDesc == null) {
        break missingId;
      }

      id = R.id.wechatIcon;
      ImageView wechatIcon = (ImageView) rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.wechatPayCheckBox;
      CheckBox wechatPayCheckBox = (CheckBox) rootView.findViewById(id);
      if (wechatPayCheckBox == null) {
        break missingId;
      }

      return new DialogHomePayBinding((ConstraintLayout) rootView, aliPayCheckBox, aliPayIcon,
          alidPayDesc, closeIcon, content, line2, layoutRoot, wechatDesc, wechatIcon,
          wechatPayCheckBox);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

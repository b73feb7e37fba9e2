/*
 * Binds the menu_user_info_setting_normal layout, rooted in a ConstraintLayout, to an arrow image,
 * a content TextView and a MediumBoldTextView name. It shares the tv_name and iv_right_arrow IDs
 * with the head binding but swaps the head image for tv_content. Inflation and binding follow the
 * usual flow: inflate, then bind, with bind throwing on the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class MenuUserInfoSettingNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Declared as a plain TextView, so any TextView subclass under R.id.tv_content is accepted.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final MediumBoldTextView nameText;

  private MenuUserInfoSettingNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrow, @NonNull TextView contentText,
      @NonNull MediumBoldTextView nameText) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.contentText = contentText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserInfoSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserInfoSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_user_info_setting_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserInfoSettingNormalBinding bind(@NonNull View rootView) {
    // Records the ID being checked so that a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView rightArrow = (ImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView nameText = (MediumBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new MenuUserInfoSettingNormalBinding((ConstraintLayout) rootView, rightArrow,
          contentText, nameText);
    }
    // For example, a layout without tv_content passes the arrow lookup, breaks on the second
    // check, and the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

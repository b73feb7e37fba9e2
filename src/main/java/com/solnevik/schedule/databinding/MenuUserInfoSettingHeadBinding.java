/*
 * Binds the menu_user_info_setting_head layout, rooted in a ConstraintLayout, to final fields for
 * an image, an arrow image and a MediumBoldTextView. The inflate overloads create the tree and
 * call bind, which looks up each ID in order and throws with the name of the first one it cannot
 * find, so any returned instance has all three views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class MenuUserInfoSettingHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Typed as MediumBoldTextView, so a view under R.id.tv_name that is not a MediumBoldTextView
   * fails the cast in bind.
   */
  @NonNull
  public final MediumBoldTextView nameText;

  private MenuUserInfoSettingHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headImage, @NonNull ImageView rightArrow,
      @NonNull MediumBoldTextView nameText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.rightArrow = rightArrow;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserInfoSettingHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserInfoSettingHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; attaching happens next and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.menu_user_info_setting_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserInfoSettingHeadBinding bind(@NonNull View rootView) {
    // Set before each lookup so the thrown message can name the missing view; the order is
    // iv_head_img, iv_right_arrow, tv_name.
    int id;
    missingId: {
      id = R.id.iv_head_img;
      ImageView headImage = (ImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView rightArrow = (ImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView nameText = (MediumBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new MenuUserInfoSettingHeadBinding((ConstraintLayout) rootView, headImage, rightArrow,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

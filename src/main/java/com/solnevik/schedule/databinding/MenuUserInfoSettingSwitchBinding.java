/*
 * Binds the menu_user_info_setting_switch layout, rooted in a ConstraintLayout, to a description
 * TextView, a SwitchButton, a MediumBoldTextView name and a plain View. The inflate overloads
 * produce the tree and pass it to bind, which resolves the four IDs in a fixed order and throws
 * naming the first one that is absent, so no field of a built binding is null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class MenuUserInfoSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final MediumBoldTextView nameText;

  /**
   * Kept as a plain View, so whatever class sits under R.id.v_switch is accepted without a cast.
   */
  @NonNull
  public final View switchView;

  private MenuUserInfoSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText, @NonNull SwitchButton switcher,
      @NonNull MediumBoldTextView nameText, @NonNull View switchView) {
    this.rootView = rootView;
    this.descText = descText;
    this.switcher = switcher;
    this.nameText = nameText;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserInfoSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserInfoSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout parameters only; when attachToParent is true the separate addView
    // call needs parent to be non-null.
    View root = inflater.inflate(R.layout.menu_user_info_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserInfoSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = (SwitchButton) rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView nameText = (MediumBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_switch;
      // No cast is applied here, so this lookup can only fail by returning null, not by a type
      // mismatch.
      View switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // The root cast comes last, so it throws ClassCastException only after all four children
      // were found.
      return new MenuUserInfoSettingSwitchBinding((ConstraintLayout) rootView, descText, switcher,
          nameText, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

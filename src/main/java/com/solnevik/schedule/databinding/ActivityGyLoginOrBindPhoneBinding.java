/*
 * Holds typed references to the views of the activity_gy_login_or_bind_phone layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each of eight child IDs in turn and either returns a binding holding
 * them all or throws, naming the first ID it could not find. Fields are set once in the private
 * constructor, so a binding always reflects the tree it was made from.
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
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityGyLoginOrBindPhoneBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView otherPhoneTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final TextView sloganTv;

  @NonNull
  public final SToolbar toolBar;

  private ActivityGyLoginOrBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView icon, @NonNull TextView loginTv,
      @NonNull TextView otherPhoneTv, @NonNull TextView phoneNumberTv,
      @NonNull TextView privacyTextview, @NonNull TextView sloganTv, @NonNull SToolbar toolBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.loginTv = loginTv;
    this.otherPhoneTv = otherPhoneTv;
    this.phoneNumberTv = phoneNumberTv;
    this.privacyTextview = privacyTextview;
    this.sloganTv = sloganTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGyLoginOrBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGyLoginOrBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps the
    // returned view the layout's own root rather than the parent; attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gy_login_or_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGyLoginOrBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id holding the view
    // that was not found; lookups run in field order, so if both checkBox and icon are missing
    // only checkBox is reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = (TextView) rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.otherPhoneTv;
      TextView otherPhoneTv = (TextView) rootView.findViewById(id);
      if (otherPhoneTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = (TextView) rootView.findViewById(id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.privacy_textview;
      TextView privacyTextview = (TextView) rootView.findViewById(id);
      if (privacyTextview == null) {
        break missingId;
      }

      id = R.id.sloganTv;
      TextView sloganTv = (TextView) rootView.findViewById(id);
      if (sloganTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = (SToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityGyLoginOrBindPhoneBinding((ConstraintLayout) rootView, checkBox, icon,
          loginTv, otherPhoneTv, phoneNumberTv, privacyTextview, sloganTv, toolBar);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_sign_week_title layout so callers get typed references to its nine child views: a
 * flag text view, a divider and seven day labels. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks each required child up by ID, stops at the first one that is
 * absent, and builds an instance through the private constructor only when all nine are found. The
 * fields are final and set once, so a binding keeps pointing at the same views as the root that
 * getRoot returns.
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

public final class ItemSignWeekTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView completeFlagImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView friLabel;

  @NonNull
  public final TextView monLabel;

  @NonNull
  public final TextView satLabel;

  @NonNull
  public final TextView sundayLabel;

  @NonNull
  public final TextView thurLabel;

  @NonNull
  public final TextView tuesLabel;

  @NonNull
  public final TextView wedLabel;

  /**
   * Reached only from bind, after every lookup has returned non-null, so no field is ever null.
   */
  private ItemSignWeekTitleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView completeFlagImage, @NonNull View divider, @NonNull TextView friLabel,
      @NonNull TextView monLabel, @NonNull TextView satLabel, @NonNull TextView sundayLabel,
      @NonNull TextView thurLabel, @NonNull TextView tuesLabel, @NonNull TextView wedLabel) {
    this.rootLayout = rootLayout;
    this.completeFlagImage = completeFlagImage;
    this.divider = divider;
    this.friLabel = friLabel;
    this.monLabel = monLabel;
    this.satLabel = satLabel;
    this.sundayLabel = sundayLabel;
    this.thurLabel = thurLabel;
    this.tuesLabel = tuesLabel;
    this.wedLabel = wedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignWeekTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignWeekTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the inflater give the root layout
    // parameters that suit that parent. The returned view is then the layout's own root and not
    // the parent. When attachToParent is true, parent must be non-null because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.item_sign_week_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignWeekTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if completeFlagImage is found but divider is not, the break leaves id equal to
    // R.id.divider, and that name goes into the exception message.
    missingId: {
      id = R.id.completeFlagImage;
      TextView completeFlagImage = rootView.findViewById(id);
      if (completeFlagImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fri;
      TextView friLabel = rootView.findViewById(id);
      if (friLabel == null) {
        break missingId;
      }

      id = R.id.mon;
      TextView monLabel = rootView.findViewById(id);
      if (monLabel == null) {
        break missingId;
      }

      id = R.id.sat;
      TextView satLabel = rootView.findViewById(id);
      if (satLabel == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sundayLabel = rootView.findViewById(id);
      if (sundayLabel == null) {
        break missingId;
      }

      id = R.id.thur;
      TextView thurLabel = rootView.findViewById(id);
      if (thurLabel == null) {
        break missingId;
      }

      id = R.id.tues;
      TextView tuesLabel = rootView.findViewById(id);
      if (tuesLabel == null) {
        break missingId;
      }

      id = R.id.wed;
      TextView wedLabel = rootView.findViewById(id);
      if (wedLabel == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemSignWeekTitleBinding((ConstraintLayout) rootView, completeFlagImage, divider,
          friLabel, monLabel, satLabel, sundayLabel, thurLabel, tuesLabel, wedLabel);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

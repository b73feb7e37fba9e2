/*
 * Binds the views of the item_total_study layout to typed fields. Each inflate overload inflates
 * the layout without attaching it, optionally adds the result to a parent, and passes the new root
 * to bind. bind checks twenty-two required children one after another and builds the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The root must be a ConstraintLayout; this is checked by a cast only after every
 * lookup has succeeded.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout/item_total_study.xml.
 */
public final class ItemTotalStudyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot gives callers the concrete layout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayAverageValue;

  /**
   * dividerVertical1, dividerVertical2, guide, line1 and line3 are held as plain View, so code
   * that needs a narrower type has to cast them itself.
   */
  @NonNull
  public final View dividerVertical1;

  @NonNull
  public final View dividerVertical2;

  @NonNull
  public final TextView failureTime;

  @NonNull
  public final TextView failureTimeValue;

  @NonNull
  public final View guide;

  @NonNull
  public final View line1;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView successRate;

  @NonNull
  public final TextView successRateValue;

  @NonNull
  public final TextView successTime;

  @NonNull
  public final TextView successTimeValue;

  @NonNull
  public final ImageView table;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeLength;

  @NonNull
  public final TextView timeLengthValue;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpace;

  private ItemTotalStudyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull Space bottomSpace, @NonNull TextView day, @NonNull TextView dayAverageValue,
      @NonNull View dividerVertical1, @NonNull View dividerVertical2,
      @NonNull TextView failureTime, @NonNull TextView failureTimeValue, @NonNull View guide,
      @NonNull View line1, @NonNull View line3, @NonNull TextView successRate,
      @NonNull TextView successRateValue, @NonNull TextView successTime,
      @NonNull TextView successTimeValue, @NonNull ImageView table, @NonNull TextView time,
      @NonNull TextView timeLength, @NonNull TextView timeLengthValue, @NonNull TextView timeValue,
      @NonNull TextView title, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.bottomSpace = bottomSpace;
    this.day = day;
    this.dayAverageValue = dayAverageValue;
    this.dividerVertical1 = dividerVertical1;
    this.dividerVertical2 = dividerVertical2;
    this.failureTime = failureTime;
    this.failureTimeValue = failureTimeValue;
    this.guide = guide;
    this.line1 = line1;
    this.line3 = line3;
    this.successRate = successRate;
    this.successRateValue = successRateValue;
    this.successTime = successTime;
    this.successTimeValue = successTimeValue;
    this.table = table;
    this.time = time;
    this.timeLength = timeLength;
    this.timeLengthValue = timeLengthValue;
    this.timeValue = timeValue;
    this.title = title;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root has no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; parent, when given, is used only to
    // create layout params for the root.
    View root = inflater.inflate(R.layout.item_total_study, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or newly added root, so lookups search only this layout's subtree
    // and never the parent's other children.
    return bind(root);
  }

  /**
   * Every child is required; there is no optional field, so a layout variant that lacks any of
   * these ids cannot be bound.
   */
  @NonNull
  public static ItemTotalStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception.
    // Reaching the return at the end means all twenty-two lookups found a view.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both day and
      // title are missing, the break happens at day, which comes earlier, and title is never
      // searched for.
      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayAverageValue;
      TextView dayAverageValue = rootView.findViewById(id);
      if (dayAverageValue == null) {
        break missingId;
      }

      id = R.id.dividerVertical1;
      View dividerVertical1 = rootView.findViewById(id);
      if (dividerVertical1 == null) {
        break missingId;
      }

      id = R.id.dividerVertical2;
      View dividerVertical2 = rootView.findViewById(id);
      if (dividerVertical2 == null) {
        break missingId;
      }

      id = R.id.failureTime;
      TextView failureTime = rootView.findViewById(id);
      if (failureTime == null) {
        break missingId;
      }

      id = R.id.failureTimeValue;
      TextView failureTimeValue = rootView.findViewById(id);
      if (failureTimeValue == null) {
        break missingId;
      }

      // This id is looked up as a generic View, so any view type carrying it is accepted.
      id = R.id.guide;
      View guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.successRate;
      TextView successRate = rootView.findViewById(id);
      if (successRate == null) {
        break missingId;
      }

      id = R.id.successRateValue;
      TextView successRateValue = rootView.findViewById(id);
      if (successRateValue == null) {
        break missingId;
      }

      id = R.id.successTime;
      TextView successTime = rootView.findViewById(id);
      if (successTime == null) {
        break missingId;
      }

      id = R.id.successTimeValue;
      TextView successTimeValue = rootView.findViewById(id);
      if (successTimeValue == null) {
        break missingId;
      }

      id = R.id.table;
      ImageView table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLength;
      TextView timeLength = rootView.findViewById(id);
      if (timeLength == null) {
        break missingId;
      }

      id = R.id.timeLengthValue;
      TextView timeLengthValue = rootView.findViewById(id);
      if (timeLengthValue == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = rootView.findViewById(id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A root of another
      // type therefore throws ClassCastException, not the missing-view message.
      return new ItemTotalStudyBinding((ConstraintLayout) rootView, bgImage, bottomSpace, day,
          dayAverageValue, dividerVertical1, dividerVertical2, failureTime, failureTimeValue, guide,
          line1, line3, successRate, successRateValue, successTime, successTimeValue, table, time,
          timeLength, timeLengthValue, timeValue, title, topSpace);
    }
    // id holds the id of the lookup that broke out of the block. getResourceName turns it into the
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

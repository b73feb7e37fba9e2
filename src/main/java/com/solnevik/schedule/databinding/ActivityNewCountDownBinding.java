/*
 * Binds the views of the activity_new_count_down layout to final fields so that callers can reach
 * each one without looking it up again. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required view by id, throws on the first one that is absent,
 * and otherwise hands all of them to the private constructor. The binding holds no other state,
 * and getRoot returns the same root view that bind received.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

/**
 * The constructor is private, so instances come only from bind, which null-checks every view
 * first; every field below is therefore non-null on any instance.
 */
public final class ActivityNewCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView bgFlag;

  @NonNull
  public final RoundedImageView bgValueImage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View line1;

  @NonNull
  public final View line3;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView timeFlag;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final Space topSpace;

  private ActivityNewCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView bgFlag,
      @NonNull RoundedImageView bgValueImage, @NonNull Space bottomSpace, @NonNull View line1,
      @NonNull View line3, @NonNull EditText nameEdt, @NonNull TextView timeFlag,
      @NonNull TextView timeTv, @NonNull SToolbar toolbar, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.bgFlag = bgFlag;
    this.bgValueImage = bgValueImage;
    this.bottomSpace = bottomSpace;
    this.line1 = line1;
    this.line3 = line3;
    this.nameEdt = nameEdt;
    this.timeFlag = timeFlag;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout parameters. Attachment is done by hand below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_new_count_down, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCountDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the view that was not found. Lookups run in the order below, so if bgFlag and
    // timeTv were both absent, only bgFlag would be reported.
    missingId: {
      id = R.id.arrowImage;
      // findViewById searches rootView and its descendants. If the view it finds has a different
      // type, this assignment throws ClassCastException instead of breaking out.
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.bgFlag;
      TextView bgFlag = rootView.findViewById(id);
      if (bgFlag == null) {
        break missingId;
      }

      id = R.id.bgValueImage;
      RoundedImageView bgValueImage = rootView.findViewById(id);
      if (bgValueImage == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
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

      id = R.id.nameEdt;
      EditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.timeFlag;
      TextView timeFlag = rootView.findViewById(id);
      if (timeFlag == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityNewCountDownBinding((ConstraintLayout) rootView, arrowImage, bgFlag,
          bgValueImage, bottomSpace, line1, line3, nameEdt, timeFlag, timeTv, toolbar, topSpace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of an inflated item_layout_little_widght_alpha layout. inflate builds the tree
 * and optionally adds it to a parent, then bind looks up ten children by id in a fixed order and
 * stores them, with the RelativeLayout root, in final fields. The root is exposed both through
 * getRoot and through rootSelf, which refer to the same object. Lookups stop at the first missing
 * view, whose full resource name goes into a NullPointerException.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemLayoutLittleWidghtAlphaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView circle1;

  @NonNull
  public final TextView circle2;

  @NonNull
  public final TextView circle3;

  @NonNull
  public final TextView circle4;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final ImageView classTipsIv;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout decelerate;

  /**
   * Bound as a TextView, so the view under divider must be a TextView.
   */
  @NonNull
  public final TextView divider;

  /**
   * Same object as root, taken from the bound view rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout rootSelf;

  @NonNull
  public final TextView timeTv;

  private ItemLayoutLittleWidghtAlphaBinding(@NonNull RelativeLayout root,
      @NonNull TextView circle1, @NonNull TextView circle2, @NonNull TextView circle3,
      @NonNull TextView circle4, @NonNull TextView classNameTv, @NonNull ImageView classTipsIv,
      @NonNull RelativeLayout content, @NonNull LinearLayout decelerate,
      @NonNull TextView divider, @NonNull RelativeLayout rootSelf, @NonNull TextView timeTv) {
    this.root = root;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.classNameTv = classNameTv;
    this.classTipsIv = classTipsIv;
    this.content = content;
    this.decelerate = decelerate;
    this.divider = divider;
    this.rootSelf = rootSelf;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLayoutLittleWidghtAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutLittleWidghtAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_little_widght_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutLittleWidghtAlphaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four circle views are checked first, in order. If circle2 and time_tv are both missing,
    // the exception names circle2 and time_tv is never looked up.
    missingId: {
      id = R.id.circle1;
      TextView circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      TextView circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      TextView circle3 = rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle4;
      TextView circle4 = rootView.findViewById(id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      TextView classNameTv = rootView.findViewById(id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.classTipsIv;
      ImageView classTipsIv = rootView.findViewById(id);
      if (classTipsIv == null) {
        break missingId;
      }

      id = R.id.content;
      // content and decelerate are cast to RelativeLayout and LinearLayout by their assignments. A
      // view of another type therefore throws ClassCastException rather than the missing-view
      // error.
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.decelerate;
      LinearLayout decelerate = rootView.findViewById(id);
      if (decelerate == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs before the time_tv lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when time_tv is also missing.
      RelativeLayout rootSelf = (RelativeLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemLayoutLittleWidghtAlphaBinding((RelativeLayout) rootView, circle1, circle2,
          circle3, circle4, classNameTv, classTipsIv, content, decelerate, divider, rootSelf,
          timeTv);
    }
    // id still holds the last id set, which is always the one whose lookup returned null, since
    // each lookup assigns id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

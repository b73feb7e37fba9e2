/*
 * Holds the views of an inflated item_layout_little_widght layout. inflate builds the tree and
 * optionally adds it to a parent, then bind looks up twelve children by id in a fixed order and
 * stores them, with the RelativeLayout root, in final fields. The root is reachable through
 * getRoot and rootSelf, one object under two names. bind stops at the first missing id and reports
 * it by its full resource name in a NullPointerException.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemLayoutLittleWidghtBinding implements ViewBinding {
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
  public final FrameLayout clipCover;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout contentWrapper;

  @NonNull
  public final LinearLayout decelerate;

  @NonNull
  public final TextView divider;

  /**
   * Same object as root; cast from the bound view rather than looked up.
   */
  @NonNull
  public final RelativeLayout rootSelf;

  @NonNull
  public final TextView timeTv;

  private ItemLayoutLittleWidghtBinding(@NonNull RelativeLayout root, @NonNull TextView circle1,
      @NonNull TextView circle2, @NonNull TextView circle3, @NonNull TextView circle4,
      @NonNull TextView classNameTv, @NonNull ImageView classTipsIv,
      @NonNull FrameLayout clipCover, @NonNull FrameLayout content,
      @NonNull RelativeLayout contentWrapper, @NonNull LinearLayout decelerate,
      @NonNull TextView divider, @NonNull RelativeLayout rootSelf, @NonNull TextView timeTv) {
    this.root = root;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.classNameTv = classNameTv;
    this.classTipsIv = classTipsIv;
    this.clipCover = clipCover;
    this.content = content;
    this.contentWrapper = contentWrapper;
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
  public static ItemLayoutLittleWidghtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutLittleWidghtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params only; addView below attaches the view and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_little_widght, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutLittleWidghtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run circle1 through circle4, class_name_tv, classTipsIv, clip_cover, content,
    // content_wrapper, decelerate, divider, then time_tv. If clip_cover and content_wrapper are
    // both missing, only clip_cover is named.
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

      id = R.id.clip_cover;
      // Each typed assignment casts the found view. A clip_cover, content or content_wrapper of
      // another layout type therefore throws ClassCastException instead of the missing-view error.
      FrameLayout clipCover = rootView.findViewById(id);
      if (clipCover == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      RelativeLayout contentWrapper = rootView.findViewById(id);
      if (contentWrapper == null) {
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

      // The root cast happens before time_tv is looked up, so a root that is not a RelativeLayout
      // throws ClassCastException whether or not time_tv exists.
      RelativeLayout rootSelf = (RelativeLayout) rootView;

      id = R.id.time_tv;
      // Because findViewById checks the root and all descendants, time_tv may be nested inside
      // content_wrapper or anywhere else in the tree.
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The same rootView object is passed as both root and rootSelf.
      return new ItemLayoutLittleWidghtBinding((RelativeLayout) rootView, circle1, circle2, circle3,
          circle4, classNameTv, classTipsIv, clipCover, content, contentWrapper, decelerate,
          divider, rootSelf, timeTv);
    }
    // Only reached by a break, with id holding the lookup that returned null. For example, the
    // message ends in id/time_tv when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

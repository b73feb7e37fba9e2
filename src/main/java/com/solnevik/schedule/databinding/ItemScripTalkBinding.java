/*
 * Holds the fifteen required child views of the item_scrip_talk layout, rooted at a
 * ConstraintLayout, as final fields. inflate creates the layout and delegates to bind. bind looks
 * up each child by ID under the given root and either returns a fully populated binding or throws,
 * naming the first ID it could not find. The fields are references to views owned by the inflated
 * hierarchy; the binding holds no other state.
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

public final class ItemScripTalkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type rests on the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout clSelf;

  /**
   * emptyView1, emptyView2 and viewRedPot are looked up without a cast, so any View subclass
   * carrying these IDs is accepted.
   */
  @NonNull
  public final View emptyView1;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final ImageView ivOtherBg;

  @NonNull
  public final ImageView ivOtherHead;

  @NonNull
  public final ImageView ivSelfBg;

  @NonNull
  public final ImageView ivSelfHead;

  @NonNull
  public final TextView tvOtherContent;

  @NonNull
  public final TextView tvOtherName;

  @NonNull
  public final TextView tvOtherTime;

  @NonNull
  public final TextView tvSelfContent;

  @NonNull
  public final TextView tvSelfName;

  @NonNull
  public final TextView tvSelfTime;

  @NonNull
  public final View viewRedPot;

  private ItemScripTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOther, @NonNull ConstraintLayout clSelf,
      @NonNull View emptyView1, @NonNull View emptyView2, @NonNull ImageView ivOtherBg,
      @NonNull ImageView ivOtherHead, @NonNull ImageView ivSelfBg, @NonNull ImageView ivSelfHead,
      @NonNull TextView tvOtherContent, @NonNull TextView tvOtherName, @NonNull TextView tvOtherTime,
      @NonNull TextView tvSelfContent, @NonNull TextView tvSelfName, @NonNull TextView tvSelfTime,
      @NonNull View viewRedPot) {
    this.rootView = rootView;
    this.clOther = clOther;
    this.clSelf = clSelf;
    this.emptyView1 = emptyView1;
    this.emptyView2 = emptyView2;
    this.ivOtherBg = ivOtherBg;
    this.ivOtherHead = ivOtherHead;
    this.ivSelfBg = ivSelfBg;
    this.ivSelfHead = ivSelfHead;
    this.tvOtherContent = tvOtherContent;
    this.tvOtherName = tvOtherName;
    this.tvOtherTime = tvOtherTime;
    this.tvSelfContent = tvSelfContent;
    this.tvSelfName = tvSelfName;
    this.tvSelfTime = tvSelfTime;
    this.viewRedPot = viewRedPot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScripTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root receives no parent-derived
    // LayoutParams and stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScripTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type
    // while still returning the root itself, which bind needs. When attachToParent is true, parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_scrip_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScripTalkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the ID that failed. For example, if cl_other through ivOtherHead are found but
    // ivSelfBg is not, id holds R.id.ivSelfBg at the break and nothing after it is searched.
    missingId: {
      id = R.id.cl_other;
      ConstraintLayout clOther = (ConstraintLayout) rootView.findViewById(id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.cl_self;
      ConstraintLayout clSelf = (ConstraintLayout) rootView.findViewById(id);
      if (clSelf == null) {
        break missingId;
      }

      id = R.id.empty_view1;
      View emptyView1 = rootView.findViewById(id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view2;
      View emptyView2 = rootView.findViewById(id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.ivOtherBg;
      ImageView ivOtherBg = (ImageView) rootView.findViewById(id);
      if (ivOtherBg == null) {
        break missingId;
      }

      id = R.id.ivOtherHead;
      ImageView ivOtherHead = (ImageView) rootView.findViewById(id);
      if (ivOtherHead == null) {
        break missingId;
      }

      id = R.id.ivSelfBg;
      ImageView ivSelfBg = (ImageView) rootView.findViewById(id);
      if (ivSelfBg == null) {
        break missingId;
      }

      id = R.id.ivSelfHead;
      ImageView ivSelfHead = (ImageView) rootView.findViewById(id);
      if (ivSelfHead == null) {
        break missingId;
      }

      id = R.id.tvOtherContent;
      TextView tvOtherContent = (TextView) rootView.findViewById(id);
      if (tvOtherContent == null) {
        break missingId;
      }

      id = R.id.tvOtherName;
      TextView tvOtherName = (TextView) rootView.findViewById(id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tvOtherTime;
      TextView tvOtherTime = (TextView) rootView.findViewById(id);
      if (tvOtherTime == null) {
        break missingId;
      }

      id = R.id.tvSelfContent;
      TextView tvSelfContent = (TextView) rootView.findViewById(id);
      if (tvSelfContent == null) {
        break missingId;
      }

      id = R.id.tvSelfName;
      TextView tvSelfName = (TextView) rootView.findViewById(id);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tvSelfTime;
      TextView tvSelfTime = (TextView) rootView.findViewById(id);
      if (tvSelfTime == null) {
        break missingId;
      }

      id = R.id.view_red_pot;
      View viewRedPot = rootView.findViewById(id);
      if (viewRedPot == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeeded. The root cast throws ClassCastException
      // if bind was handed a view that is not a ConstraintLayout.
      return new ItemScripTalkBinding((ConstraintLayout) rootView, clOther, clSelf, emptyView1,
          emptyView2, ivOtherBg, ivOtherHead, ivSelfBg, ivSelfHead, tvOtherContent, tvOtherName,
          tvOtherTime, tvSelfContent, tvSelfName, tvSelfTime, viewRedPot);
    }
    // getResourceName turns the numeric ID into a package:type/entry string for the message, for
    // example com.solnevik.schedule:id/tvSelfTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout without a required ID fail when the
    // binding is created rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

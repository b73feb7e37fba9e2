/*
 * Inflates or wraps the fragment_partner_interaction layout and exposes a FrameLayout root with
 * ten children. These are four RadioButtons, four TextViews, a nested ConstraintLayout and a
 * ViewPager2. Both inflate overloads end in bind. bind resolves every child by id in field order
 * and builds the binding only after all ten are found. A missing id stops the lookups at once and
 * becomes a NullPointerException naming it. The rootLayout field is a separate ConstraintLayout
 * inside the root, not the view returned by getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;

public final class FragmentPartnerInteractionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton encourageRb;

  @NonNull
  public final TextView encourageUnRedTv;

  @NonNull
  public final RadioButton myGiftRb;

  @NonNull
  public final TextView myGiftUnRedTv;

  @NonNull
  public final TextView partnerUnRedTv;

  @NonNull
  public final RadioButton praiseRb;

  /**
   * Found by id inside the FrameLayout root, so it is a different object from rootView and
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton seeMeRb;

  @NonNull
  public final TextView seeMeUnRedTv;

  /**
   * ViewPager2 is the AndroidX pager; the layout must hold that class at this id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPartnerInteractionBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton encourageRb, @NonNull TextView encourageUnRedTv,
      @NonNull RadioButton myGiftRb, @NonNull TextView myGiftUnRedTv,
      @NonNull TextView partnerUnRedTv, @NonNull RadioButton praiseRb,
      @NonNull ConstraintLayout rootLayout, @NonNull RadioButton seeMeRb,
      @NonNull TextView seeMeUnRedTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.encourageRb = encourageRb;
    this.encourageUnRedTv = encourageUnRedTv;
    this.myGiftRb = myGiftRb;
    this.myGiftUnRedTv = myGiftUnRedTv;
    this.partnerUnRedTv = partnerUnRedTv;
    this.praiseRb = praiseRb;
    this.rootLayout = rootLayout;
    this.seeMeRb = seeMeRb;
    this.seeMeUnRedTv = seeMeUnRedTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_partner_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerInteractionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.encourageRb;
      // Ten lookups follow in fixed order, and the first null ends them. With encourageRb and
      // viewPager both missing, only encourageRb is named.
      RadioButton encourageRb = rootView.findViewById(id);
      if (encourageRb == null) {
        break missingId;
      }

      id = R.id.encourageUnRedTv;
      TextView encourageUnRedTv = rootView.findViewById(id);
      if (encourageUnRedTv == null) {
        break missingId;
      }

      id = R.id.myGiftRb;
      RadioButton myGiftRb = rootView.findViewById(id);
      if (myGiftRb == null) {
        break missingId;
      }

      id = R.id.myGiftUnRedTv;
      TextView myGiftUnRedTv = rootView.findViewById(id);
      if (myGiftUnRedTv == null) {
        break missingId;
      }

      id = R.id.partnerUnRedTv;
      TextView partnerUnRedTv = rootView.findViewById(id);
      if (partnerUnRedTv == null) {
        break missingId;
      }

      id = R.id.praiseRb;
      RadioButton praiseRb = rootView.findViewById(id);
      if (praiseRb == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Unlike the root, this ConstraintLayout must be present as a child with the rootLayout id,
      // otherwise bind fails here.
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.seeMeRb;
      RadioButton seeMeRb = rootView.findViewById(id);
      if (seeMeRb == null) {
        break missingId;
      }

      id = R.id.seeMeUnRedTv;
      TextView seeMeUnRedTv = rootView.findViewById(id);
      if (seeMeUnRedTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPartnerInteractionBinding((FrameLayout) rootView, encourageRb,
          encourageUnRedTv, myGiftRb, myGiftUnRedTv, partnerUnRedTv, praiseRb, rootLayout, seeMeRb,
          seeMeUnRedTv, viewPager);
    }
    // id names the lookup that broke out, rendered by getResourceName as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

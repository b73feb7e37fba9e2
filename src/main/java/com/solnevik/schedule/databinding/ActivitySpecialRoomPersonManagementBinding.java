/*
 * Holds typed references to the views of the special-room person management screen, so callers do
 * not repeat lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up every required child by ID in a fixed order, wraps the included toolbar in its own
 * binding, and passes the results to the private constructor. All fields are final and set once.
 * If any child is absent, bind throws instead of returning a partly filled object.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SpecialRoomRankTabView;

public final class ActivitySpecialRoomPersonManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView getUpTimeTv;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView isStudying;

  @NonNull
  public final TextView numberInRoomTv;

  @NonNull
  public final View personBg;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final ImageView startTab;

  @NonNull
  public final TextView studyTimeTv;

  /**
   * This is not a View but a nested binding over the included toolbar layout; its root is the view
   * found under R.id.toolbar, and the toolbar's children are reached through it.
   */
  @NonNull
  public final LayoutToolbarSpecialBinding toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final SpecialRoomRankTabView topTitle;

  @NonNull
  public final NickNameTextView userNameTv;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView vipFlag;

  private ActivitySpecialRoomPersonManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull Space bottomSpace, @NonNull TextView getUpTimeTv,
      @NonNull ImageView headImage, @NonNull ImageView isStudying, @NonNull TextView numberInRoomTv,
      @NonNull View personBg, @NonNull TextView signTv, @NonNull TextView sleepTimeTv,
      @NonNull ImageView startTab, @NonNull TextView studyTimeTv,
      @NonNull LayoutToolbarSpecialBinding toolbar, @NonNull Space topSpace,
      @NonNull SpecialRoomRankTabView topTitle, @NonNull NickNameTextView userNameTv,
      @NonNull ViewPager2 viewPager, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.bottomSpace = bottomSpace;
    this.getUpTimeTv = getUpTimeTv;
    this.headImage = headImage;
    this.isStudying = isStudying;
    this.numberInRoomTv = numberInRoomTv;
    this.personBg = personBg;
    this.signTv = signTv;
    this.sleepTimeTv = sleepTimeTv;
    this.startTab = startTab;
    this.studyTimeTv = studyTimeTv;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.topTitle = topTitle;
    this.userNameTv = userNameTv;
    this.viewPager = viewPager;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivitySpecialRoomPersonManagementBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialRoomPersonManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the layout's own root comes back rather than the parent;
    // a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_special_room_person_management, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialRoomPersonManagementBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after an early exit it names exactly the view
    // that was missing.
    int id;
    // Any break leaves this block and falls through to the throw below; only a complete set of
    // views reaches the return. Lookups run in the listed order, so if both bottomBg and vipFlag
    // are missing, the error names bottomBg.
    missingId: {
      id = R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.getUpTimeTv;
      TextView getUpTimeTv = rootView.findViewById(id);
      if (getUpTimeTv == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.isStudying;
      ImageView isStudying = rootView.findViewById(id);
      if (isStudying == null) {
        break missingId;
      }

      id = R.id.numberInRoomTv;
      TextView numberInRoomTv = rootView.findViewById(id);
      if (numberInRoomTv == null) {
        break missingId;
      }

      id = R.id.personBg;
      View personBg = rootView.findViewById(id);
      if (personBg == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = rootView.findViewById(id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.startTab;
      ImageView startTab = rootView.findViewById(id);
      if (startTab == null) {
        break missingId;
      }

      id = R.id.studyTimeTv;
      TextView studyTimeTv = rootView.findViewById(id);
      if (studyTimeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, so it is fetched as a plain View and then handed to its
      // own binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw for a view missing inside the toolbar
      // layout before topSpace and the rest are checked.
      LayoutToolbarSpecialBinding binding_toolbar = LayoutToolbarSpecialBinding.bind(toolbar);

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topTitle;
      SpecialRoomRankTabView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      NickNameTextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new ActivitySpecialRoomPersonManagementBinding((ConstraintLayout) rootView, bottomBg,
          bottomSpace, getUpTimeTv, headImage, isStudying, numberInRoomTv, personBg, signTv,
          sleepTimeTv, startTab, studyTimeTv, binding_toolbar, topSpace, topTitle, userNameTv,
          viewPager, vipFlag);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

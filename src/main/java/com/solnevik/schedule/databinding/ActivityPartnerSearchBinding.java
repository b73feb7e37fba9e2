/*
 * Binds the activity_partner_search layout's root ConstraintLayout and ten required child views to
 * typed fields. Each inflate overload inflates the layout and passes the root to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id, so no field of a built
 * binding is null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.ad.PartnerSquareSearchAdView;
import com.solnevik.schedule.widgets.partner.PartnerSquareListView;

public final class ActivityPartnerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as PartnerSquareSearchAdView, so the layout's bannerImg view must be of that class or
   * a subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final PartnerSquareSearchAdView bannerImg;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final PartnerSquareListView listView;

  @NonNull
  public final View searchBg;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final View searchTopBg;

  /**
   * Private so that only bind, after its null checks, creates instances; the argument order in
   * bind's call must follow this parameter list.
   */
  private ActivityPartnerSearchBinding(@NonNull ConstraintLayout root,
      @NonNull PartnerSquareSearchAdView bannerImg, @NonNull TextView cancelTv,
      @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull PartnerSquareListView listView, @NonNull View searchBg,
      @NonNull EditText searchEdt, @NonNull ImageView searchImg, @NonNull View searchTopBg) {
    this.root = root;
    this.bannerImg = bannerImg;
    this.cancelTv = cancelTv;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.listView = listView;
    this.searchBg = searchBg;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
    this.searchTopBg = searchTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPartnerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from one and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's LayoutParams; attaching is done by addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_partner_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    // Storing id before each lookup means a null result leaves that view's id in place; e.g. if
    // cancelTv and searchImg are both absent, only cancelTv is reported.
    missingId: {
      id = R.id.bannerImg;
      PartnerSquareSearchAdView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listView;
      PartnerSquareListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchBg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchTopBg;
      View searchTopBg = rootView.findViewById(id);
      if (searchTopBg == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityPartnerSearchBinding((ConstraintLayout) rootView, bannerImg, cancelTv,
          emptyGroup, emptyImage, emptyText, listView, searchBg, searchEdt, searchImg, searchTopBg);
    }
    // getResourceName turns the integer id into its package:type/entry name, e.g.
    // ...:id/searchEdt, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

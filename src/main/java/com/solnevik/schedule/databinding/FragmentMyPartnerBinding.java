/*
 * Holds typed references to the views of the fragment_my_partner layout, among them a refresh
 * container, a list, two Group helpers and views of project and library classes. Either inflate
 * overload inflates the layout and hands its root to bind. bind finds each required ID, checks it
 * for null and passes everything to the private constructor. The root appears twice in the result:
 * privately as rootLayout behind getRoot, and publicly as rootLayout2, and both are the same
 * ConstraintLayout. A missing required view makes bind throw, so no partly filled binding is
 * returned.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.ad.PartnerListAdView;

/**
 * The constructor is private and only bind calls it, after its null checks, so every public field
 * holds a non-null view.
 */
public final class FragmentMyPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView aboutPartnerTv;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final PartnerListAdView bannerImg;

  @NonNull
  public final ImageView chartBg;

  @NonNull
  public final MediumBoldTextView chartFlagTv;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references, not only to
   * itself.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView partnerBg;

  @NonNull
  public final MediumBoldTextView partnerMessageFlagTv;

  @NonNull
  public final TextView partnerMessageTimeTv;

  @NonNull
  public final View partnerMessageUnRed;

  @NonNull
  public final TextView partnerMessageValueTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the same object as the private root. bind fills it by casting rootView rather than by
   * an ID lookup, which gives outside code typed access to the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout2;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final Group studyCornerGroup;

  @NonNull
  public final View studyCornerUnRed;

  private FragmentMyPartnerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView aboutPartnerTv, @NonNull TextView addTv,
      @NonNull PartnerListAdView bannerImg, @NonNull ImageView chartBg,
      @NonNull MediumBoldTextView chartFlagTv, @NonNull Group emptyGroup,
      @NonNull ImageView emptyImg, @NonNull TextView endTv, @NonNull RecyclerView list,
      @NonNull ImageView partnerBg, @NonNull MediumBoldTextView partnerMessageFlagTv,
      @NonNull TextView partnerMessageTimeTv, @NonNull View partnerMessageUnRed,
      @NonNull TextView partnerMessageValueTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootLayout2, @NonNull TextView startTv,
      @NonNull Group studyCornerGroup, @NonNull View studyCornerUnRed) {
    this.rootLayout = rootLayout;
    this.aboutPartnerTv = aboutPartnerTv;
    this.addTv = addTv;
    this.bannerImg = bannerImg;
    this.chartBg = chartBg;
    this.chartFlagTv = chartFlagTv;
    this.emptyGroup = emptyGroup;
    this.emptyImg = emptyImg;
    this.endTv = endTv;
    this.list = list;
    this.partnerBg = partnerBg;
    this.partnerMessageFlagTv = partnerMessageFlagTv;
    this.partnerMessageTimeTv = partnerMessageTimeTv;
    this.partnerMessageUnRed = partnerMessageUnRed;
    this.partnerMessageValueTv = partnerMessageValueTv;
    this.refreshLayout = refreshLayout;
    this.rootLayout2 = rootLayout2;
    this.startTv = startTv;
    this.studyCornerGroup = studyCornerGroup;
    this.studyCornerUnRed = studyCornerUnRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. The
    // parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_partner, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyPartnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still holding that ID, so only the first missing
    // view is reported. For example, if only addTv is missing: aboutPartnerTv resolves, id becomes
    // R.id.addTv, and the message names addTv.
    missingId: {
      id = R.id.aboutPartnerTv;
      TextView aboutPartnerTv = rootView.findViewById(id);
      if (aboutPartnerTv == null) {
        break missingId;
      }

      id = R.id.addTv;
      TextView addTv = rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.bannerImg;
      // The view under bannerImg must be the project's ad view class, or this assignment throws a
      // ClassCastException.
      PartnerListAdView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.chartBg;
      ImageView chartBg = rootView.findViewById(id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.chartFlagTv;
      MediumBoldTextView chartFlagTv = rootView.findViewById(id);
      if (chartFlagTv == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = rootView.findViewById(id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.partnerBg;
      ImageView partnerBg = rootView.findViewById(id);
      if (partnerBg == null) {
        break missingId;
      }

      id = R.id.partnerMessageFlagTv;
      MediumBoldTextView partnerMessageFlagTv = rootView.findViewById(id);
      if (partnerMessageFlagTv == null) {
        break missingId;
      }

      id = R.id.partnerMessageTimeTv;
      TextView partnerMessageTimeTv = rootView.findViewById(id);
      if (partnerMessageTimeTv == null) {
        break missingId;
      }

      id = R.id.partnerMessageUnRed;
      View partnerMessageUnRed = rootView.findViewById(id);
      if (partnerMessageUnRed == null) {
        break missingId;
      }

      id = R.id.partnerMessageValueTv;
      TextView partnerMessageValueTv = rootView.findViewById(id);
      if (partnerMessageValueTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // There is no lookup here and id is not changed: the root itself fills this field, so it can
      // never be the reported missing view. The cast throws a ClassCastException if the root is
      // not a ConstraintLayout, and it runs before startTv and the later IDs are checked.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

      id = R.id.startTv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.studyCornerGroup;
      Group studyCornerGroup = rootView.findViewById(id);
      if (studyCornerGroup == null) {
        break missingId;
      }

      id = R.id.studyCornerUnRed;
      View studyCornerUnRed = rootView.findViewById(id);
      if (studyCornerUnRed == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the root and as rootLayout2, so the two
      // arguments refer to one object. The argument order must match the constructor's parameters.
      return new FragmentMyPartnerBinding((ConstraintLayout) rootView, aboutPartnerTv, addTv,
          bannerImg, chartBg, chartFlagTv, emptyGroup, emptyImg, endTv, list, partnerBg,
          partnerMessageFlagTv, partnerMessageTimeTv, partnerMessageUnRed, partnerMessageValueTv,
          refreshLayout, rootLayout2, startTv, studyCornerGroup, studyCornerUnRed);
    }
    // id holds the ID of the lookup that failed; the root is never named, since it has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the item_todo_show_partner layout so callers reach them as typed fields
 * instead of calling findViewById each time. inflate adds the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind. bind finds four required children and
 * throws if any one is absent. Because the parent itself becomes the root, getRoot returns the
 * container the caller passed in, not a newly created view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ItemTodoShowPartnerBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding comes from inflate, this is the parent
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View partnerDivider;

  @NonNull
  public final MediumBoldTextView partnerFlagTv;

  @NonNull
  public final View showPartnerClickArea;

  @NonNull
  public final SwitchButton studyPartnerSwitch;

  private ItemTodoShowPartnerBinding(@NonNull View rootView, @NonNull View partnerDivider,
      @NonNull MediumBoldTextView partnerFlagTv, @NonNull View showPartnerClickArea,
      @NonNull SwitchButton studyPartnerSwitch) {
    this.rootView = rootView;
    this.partnerDivider = partnerDivider;
    this.partnerFlagTv = partnerFlagTv;
    this.showPartnerClickArea = showPartnerClickArea;
    this.studyPartnerSwitch = studyPartnerSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first missing id. For example, if both
   * partnerFlagTv and studyPartnerSwitch were absent, the message would name partnerFlagTv and the
   * switch would never be searched for.
   */
  @NonNull
  public static ItemTodoShowPartnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.partnerDivider;
      View partnerDivider = rootView.findViewById(id);
      if (partnerDivider == null) {
        break missingId;
      }

      id = R.id.partnerFlagTv;
      MediumBoldTextView partnerFlagTv = rootView.findViewById(id);
      if (partnerFlagTv == null) {
        break missingId;
      }

      id = R.id.showPartnerClickArea;
      View showPartnerClickArea = rootView.findViewById(id);
      if (showPartnerClickArea == null) {
        break missingId;
      }

      id = R.id.studyPartnerSwitch;
      SwitchButton studyPartnerSwitch = rootView.findViewById(id);
      if (studyPartnerSwitch == null) {
        break missingId;
      }

      return new ItemTodoShowPartnerBinding(rootView, partnerDivider, partnerFlagTv,
          showPartnerClickArea, studyPartnerSwitch);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null.
    // It is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTodoShowPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This binding has no detached mode: a parent is always required, because the inflated views
    // are added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the bind call that
    // follows searches parent's whole subtree.
    inflater.inflate(R.layout.item_todo_show_partner, parent);
    return bind(parent);
  }
}

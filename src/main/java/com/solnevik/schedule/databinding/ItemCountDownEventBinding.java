/*
 * Binds the item_count_down_event row, whose root is an AllScheduleSwipMenuLayout. It holds day,
 * time and event-name texts, a decoration image, a set-top text, a delete text, and two relative
 * layouts, outLayout and end. bind looks up the eight children in a fixed order and throws with
 * the first missing child's resource name; the root itself is exposed both by getRoot and as
 * itemView. The inflate overloads only inflate and pass the root to bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout;

public final class ItemCountDownEventBinding implements ViewBinding {
  @NonNull
  private final AllScheduleSwipMenuLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ImageView decorImages;

  @NonNull
  public final RelativeLayout end;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final RelativeLayout outLayout;

  @NonNull
  public final TextView setTopTv;

  @NonNull
  public final AllScheduleSwipMenuLayout itemView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvDelete;

  private ItemCountDownEventBinding(@NonNull AllScheduleSwipMenuLayout rootView,
      @NonNull TextView dayTv, @NonNull ImageView decorImages, @NonNull RelativeLayout end,
      @NonNull TextView eventNameTv, @NonNull RelativeLayout outLayout, @NonNull TextView setTopTv,
      @NonNull AllScheduleSwipMenuLayout itemView, @NonNull TextView timeTv,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.decorImages = decorImages;
    this.end = end;
    this.eventNameTv = eventNameTv;
    this.outLayout = outLayout;
    this.setTopTv = setTopTv;
    this.itemView = itemView;
    this.timeTv = timeTv;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public AllScheduleSwipMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountDownEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountDownEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. With attachToRoot false, it returns the
    // swipe layout root, and attaching happens below.
    View root = inflater.inflate(R.layout.item_count_down_event, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountDownEventBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which ID is reported when several are missing, dayTv first and tvDelete
    // last; a layout lacking both end and timeTv, for example, reports end.
    missingId: {
      id = R.id.dayTv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.decorImages;
      ImageView decorImages = rootView.findViewById(id);
      if (decorImages == null) {
        break missingId;
      }

      id = R.id.end;
      RelativeLayout end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      TextView eventNameTv = rootView.findViewById(id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.outLayout;
      RelativeLayout outLayout = rootView.findViewById(id);
      if (outLayout == null) {
        break missingId;
      }

      id = R.id.setTopTv;
      TextView setTopTv = rootView.findViewById(id);
      if (setTopTv == null) {
        break missingId;
      }

      // This cast sits between the setTopTv and timeTv lookups, so a root that is not an
      // AllScheduleSwipMenuLayout throws ClassCastException before timeTv or tvDelete are checked.
      AllScheduleSwipMenuLayout itemView = (AllScheduleSwipMenuLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed, so every field passed in is non-null;
      // itemView and rootView are the same object.
      return new ItemCountDownEventBinding((AllScheduleSwipMenuLayout) rootView, dayTv, decorImages,
          end, eventNameTv, outLayout, setTopTv, itemView, timeTv, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

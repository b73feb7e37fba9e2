/*
 * Binds the activity_my_package layout, exposing eight child views as typed fields: four images, a
 * Group, a text view, a RecyclerView and a title text view. Both inflate overloads inflate the
 * layout without attaching and then go through bind. bind looks each view up under the root and
 * constructs the binding only once all eight are found; otherwise it throws, naming the first id
 * that was absent.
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

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityMyPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAnkiImg;

  @NonNull
  public final ImageView backImage;

  /**
   * An androidx ConstraintLayout Group, a helper view that applies its visibility to the views it
   * references. It is found by id like any other child.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView searchCardImg;

  @NonNull
  public final MediumBoldTextView titleTv;

  /**
   * Private, so bind is the only caller. Arguments are positional and several share the ImageView
   * type, so their order must match the call in bind exactly.
   */
  private ActivityMyPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addAnkiImg,
      @NonNull ImageView backImage, @NonNull Group emptyGroup, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull RecyclerView listView,
      @NonNull ImageView searchCardImg, @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.addAnkiImg = addAnkiImg;
    this.backImage = backImage;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.listView = listView;
    this.searchCardImg = searchCardImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. With attachToParent true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPackageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.addAnkiImg;
      ImageView addAnkiImg = rootView.findViewById(id);
      if (addAnkiImg == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      // Group extends View, so findViewById can return it. The assignment casts to Group and
      // throws ClassCastException if the id belongs to another class.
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
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchCardImg;
      ImageView searchCardImg = rootView.findViewById(id);
      if (searchCardImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMyPackageBinding((ConstraintLayout) rootView, addAnkiImg, backImage,
          emptyGroup, emptyImage, emptyText, listView, searchCardImg, titleTv);
    }
    // Turns the failing integer id into its full resource name, so the message reads like
    // "com.solnevik.schedule:id/listView" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a caller never receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_lesson_del layout with typed references to its cancel and delete text controls,
 * a BuildingRecyclerView list, a close image and a title text. The inflate overloads create the
 * tree and call bind, which checks five children in order and throws with the id of the first one
 * missing; otherwise it returns a holder that stores only these references.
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

import me.simple.building.BuildingRecyclerView;

public final class DialogLessonDelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as TextView because bind assigns the btnCancel lookup to a TextView variable; the same
   * holds for deleteButton.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final BuildingRecyclerView buildRecycler;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  private DialogLessonDelBinding(@NonNull ConstraintLayout root, @NonNull TextView cancelButton,
      @NonNull TextView deleteButton, @NonNull BuildingRecyclerView buildRecycler,
      @NonNull ImageView closeImage, @NonNull TextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.buildRecycler = buildRecycler;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLessonDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.dialog_lesson_del, parent, false);
    // parent must be non-null when attachToParent is true, since it is used without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonDelBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a break leaves it naming the first missing child in the
    // order btnCancel, btnDel, buildRv, ivClose, tvTitle.
    missingId: {
      id = R.id.btnCancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnDel;
      TextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.buildRv;
      // The assignment also needs the found view to be a BuildingRecyclerView; a different type
      // makes the implicit cast throw ClassCastException.
      BuildingRecyclerView buildRecycler = rootView.findViewById(id);
      if (buildRecycler == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type throws
      // ClassCastException at this line.
      return new DialogLessonDelBinding((ConstraintLayout) rootView, cancelButton, deleteButton,
          buildRecycler, closeImage, titleText);
    }
    // If both buildRv and tvTitle are missing, the break at buildRv comes first, so only
    // R.id.buildRv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

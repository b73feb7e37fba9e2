/*
 * Binds layout_notebook_more, a ConstraintLayout root with eight required children found by id:
 * addLesson, three dividers, exportPicture, importFromSchoolTv, scanTv and vipFlagImage. bind
 * resolves them in that order and stops at the first one absent, throwing a NullPointerException
 * that names it. rootLayout is not looked up; it is the root itself, so it and getRoot return the
 * same object. The result is passed to the constructor in the same order as its parameters.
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

public final class LayoutNotebookMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addLessonText;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView exportPictureText;

  @NonNull
  public final TextView importFromSchoolText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final ImageView vipFlagImage;

  private LayoutNotebookMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addLessonText, @NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView exportPictureText,
      @NonNull TextView importFromSchoolText, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scanText, @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.addLessonText = addLessonText;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.exportPictureText = exportPictureText;
    this.importFromSchoolText = importFromSchoolText;
    this.rootLayout = rootLayout;
    this.scanText = scanText;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotebookMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotebookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root rather than the parent and still applies the
    // parent's layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_notebook_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotebookMoreBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each block sets id before its lookup and breaks on null. The id left after a break
      // therefore always names the first missing view in this sequence.
      id = R.id.addLesson;
      TextView addLessonText = rootView.findViewById(id);
      if (addLessonText == null) {
        break missingId;
      }

      id = R.id.divider;
      // The three divider lookups accept any View subclass, so unlike the TextView lookups they
      // cannot fail on type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.exportPicture;
      // A view with this id that is not a TextView makes the inferred assignment throw
      // ClassCastException instead of taking the null branch.
      TextView exportPictureText = rootView.findViewById(id);
      if (exportPictureText == null) {
        break missingId;
      }

      id = R.id.importFromSchoolTv;
      TextView importFromSchoolText = rootView.findViewById(id);
      if (importFromSchoolText == null) {
        break missingId;
      }

      // Obtained by casting the root, not by id, so it does not change id. It throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scanTv;
      TextView scanText = rootView.findViewById(id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.vipFlagImage;
      // Last lookup. For example, if all seven earlier views exist and this one does not, id is
      // R.id.vipFlagImage when control breaks.
      ImageView vipFlagImage = rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Every argument is
      // non-null here because each lookup was checked.
      return new LayoutNotebookMoreBinding((ConstraintLayout) rootView, addLessonText, divider,
          divider2, divider3, exportPictureText, importFromSchoolText, rootLayout, scanText,
          vipFlagImage);
    }
    // Only reachable through break. getResourceName expands the stored id into the full name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds include_add_class, a ConstraintLayout whose children are five TextViews, four plain
 * divider Views and one ImageView. inflate creates the tree and hands it to bind, which resolves
 * the ten children one by one in a fixed order. The first absent id stops the lookup and is named
 * in the thrown exception. When all are found, bind passes them, plus the root cast as rootLayout,
 * to the private constructor, and every field stays final and non-null.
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

public final class IncludeAddClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addLessonTv;

  @NonNull
  public final TextView cameraTv;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView exportPictureTv;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView importFromSchoolTv;

  @NonNull
  public final ImageView vipFlagImage;

  /**
   * Parameter order differs from field declaration order: importFromSchoolTv and rootLayout come
   * before scanTv. Several parameters share the type TextView or View, so a swapped argument still
   * compiles and silently binds the wrong view to a field.
   */
  private IncludeAddClassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addLessonTv,
      @NonNull TextView cameraTv, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView exportPictureTv,
      @NonNull TextView importFromSchoolTv, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scanTv, @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.addLessonTv = addLessonTv;
    this.cameraTv = cameraTv;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.exportPictureTv = exportPictureTv;
    this.scanTv = scanTv;
    this.rootLayout = rootLayout;
    this.importFromSchoolTv = importFromSchoolTv;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is used only for layout params. Attaching, which
    // needs a non-null parent, happens afterwards.
    View root = inflater.inflate(R.layout.include_add_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddClassBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The field is addLessonTv but the resource id is addLesson. The same id-to-field renaming
      // applies to exportPicture and exportPictureTv.
      id = R.id.addLesson;
      TextView addLessonTv = rootView.findViewById(id);
      if (addLessonTv == null) {
        break missingId;
      }

      id = R.id.cameraTv;
      TextView cameraTv = rootView.findViewById(id);
      if (cameraTv == null) {
        break missingId;
      }

      // The four divider lookups return plain View, so any widget type carrying those ids
      // satisfies them.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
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
      TextView exportPictureTv = rootView.findViewById(id);
      if (exportPictureTv == null) {
        break missingId;
      }

      id = R.id.importFromSchoolTv;
      TextView importFromSchoolTv = rootView.findViewById(id);
      if (importFromSchoolTv == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a found child, so it adds no lookup and cannot be the
      // id reported missing. It is the same object getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scanTv;
      TextView scanTv = rootView.findViewById(id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.vipFlagImage;
      ImageView vipFlagImage = rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order.
      return new IncludeAddClassBinding((ConstraintLayout) rootView, addLessonTv, cameraTv,
          divider, divider1, divider2, divider3, exportPictureTv, importFromSchoolTv,
          rootLayout, scanTv, vipFlagImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

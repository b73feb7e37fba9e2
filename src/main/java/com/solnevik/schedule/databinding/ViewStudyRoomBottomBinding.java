/*
 * Binds the view_study_room_bottom layout to seven final fields: a ConstraintLayout root with four
 * ImageWithTextView entries, a background image, a study icon and a paper count TextView. inflate
 * hands the new root to bind, which resolves the seven ids in a fixed sequence and passes them to
 * the private constructor in that same order. A layout missing any of them fails inside bind with
 * that view's resource name, so every binding that exists has all its fields filled.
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
import com.solnevik.schedule.widgets.ImageWithTextView;

public final class ViewStudyRoomBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageWithTextView collectionRoom;

  @NonNull
  public final ImageWithTextView dreamLand;

  @NonNull
  public final ImageWithTextView location;

  @NonNull
  public final ImageWithTextView paper;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final ImageView studyIcon;

  @NonNull
  public final TextView paperNumber;

  /**
   * The argument order mirrors bind's lookup order. Four parameters share the ImageWithTextView
   * type, so swapping two of them would still compile but would put views in the wrong fields.
   */
  private ViewStudyRoomBottomBinding(@NonNull ConstraintLayout root,
      @NonNull ImageWithTextView collectionRoom, @NonNull ImageWithTextView dreamLand,
      @NonNull ImageWithTextView location, @NonNull ImageWithTextView paper,
      @NonNull ImageView bottomBg, @NonNull ImageView studyIcon, @NonNull TextView paperNumber) {
    this.root = root;
    this.collectionRoom = collectionRoom;
    this.dreamLand = dreamLand;
    this.location = location;
    this.paper = paper;
    this.bottomBg = bottomBg;
    this.studyIcon = studyIcon;
    this.paperNumber = paperNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewStudyRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudyRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_study_room_bottom, parent, false);
    // attachToParent true with a null parent would fail on this call, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudyRoomBottomBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one exit. A missing it_paper, for example, skips the remaining three
    // searches and the message names it_paper.
    missingId: {
      id = R.id.collectionRoom;
      // The result of findViewById is cast directly to ImageWithTextView, so a different widget
      // type with id collectionRoom throws ClassCastException.
      ImageWithTextView collectionRoom = (ImageWithTextView) rootView.findViewById(id);
      if (collectionRoom == null) {
        break missingId;
      }

      id = R.id.it_dream_land;
      ImageWithTextView dreamLand = (ImageWithTextView) rootView.findViewById(id);
      if (dreamLand == null) {
        break missingId;
      }

      id = R.id.it_location;
      ImageWithTextView location = (ImageWithTextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.it_paper;
      ImageWithTextView paper = (ImageWithTextView) rootView.findViewById(id);
      if (paper == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView bottomBg = (ImageView) rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.ivStudy;
      ImageView studyIcon = (ImageView) rootView.findViewById(id);
      if (studyIcon == null) {
        break missingId;
      }

      id = R.id.tv_paper_number;
      TextView paperNumber = (TextView) rootView.findViewById(id);
      if (paperNumber == null) {
        break missingId;
      }

      // Only reached once all seven views are non-null; the root cast requires a ConstraintLayout.
      return new ViewStudyRoomBottomBinding((ConstraintLayout) rootView, collectionRoom, dreamLand,
          location, paper, bottomBg, studyIcon, paperNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_anki_main_layout row, whose root is a SwipeMenuLayout, to thirteen typed final
 * fields. inflate builds the view tree from the layout resource and passes it to bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind looks up each child by id in a
 * fixed order, casts it to its expected class and hands them all to the private constructor. A
 * missing child stops the lookup and becomes a NullPointerException naming its id, so a returned
 * binding has every field set.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.anki.ProgressView;

public final class ItemAnkiMainLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as SwipeMenuLayout, and exposed only through getRoot; the cast in bind
   * is where a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ConstraintLayout packageDetailLayout;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView startStudyText;

  @NonNull
  public final ImageView stateFlagImage;

  @NonNull
  public final TextView studyNumberText;

  @NonNull
  public final TextView studyRateText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView todayCompleteText;

  @NonNull
  public final TextView todayNewCardText;

  /**
   * Private, so bind is the only way to get an instance; every field is final, so the binding
   * points at the same views for its whole life.
   */
  private ItemAnkiMainLayoutBinding(@NonNull SwipeMenuLayout rootView, @NonNull View bgView,
      @NonNull Space bottomSpace, @NonNull RoundedImageView coverImage,
      @NonNull ConstraintLayout packageDetailLayout, @NonNull ImageView pauseImage,
      @NonNull ProgressView progressView, @NonNull TextView startStudyText,
      @NonNull ImageView stateFlagImage, @NonNull TextView studyNumberText,
      @NonNull TextView studyRateText, @NonNull MediumBoldTextView titleText,
      @NonNull TextView todayCompleteText, @NonNull TextView todayNewCardText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.coverImage = coverImage;
    this.packageDetailLayout = packageDetailLayout;
    this.pauseImage = pauseImage;
    this.progressView = progressView;
    this.startStudyText = startStudyText;
    this.stateFlagImage = stateFlagImage;
    this.studyNumberText = studyNumberText;
    this.studyRateText = studyRateText;
    this.titleText = titleText;
    this.todayCompleteText = todayCompleteText;
    this.todayNewCardText = todayNewCardText;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnkiMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so the
    // root's layout_ attributes in the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnkiMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the root gets LayoutParams that suit it. With attach true, inflate would return
    // the parent rather than the row, and bind would then look up ids and cast the wrong view.
    View root = inflater.inflate(R.layout.item_anki_main_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnkiMainLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a break leaves the block, id still holds the id that
    // failed and the message below can name it.
    int id;
    // Each null check breaks out of this labeled block and skips the return, so the only way past
    // the block is the throw. Lookups run in the order written, so when several views are missing,
    // the first in this order is the one reported.
    missingId: {
      id = R.id.bgView;
      // Kept as a plain View with no cast, so any view class passes under this id; for the cast
      // lookups, a view of the wrong class throws ClassCastException instead of the
      // NullPointerException below.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = (RoundedImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.packageDetailLayout;
      ConstraintLayout packageDetailLayout = (ConstraintLayout) rootView.findViewById(id);
      if (packageDetailLayout == null) {
        break missingId;
      }

      id = R.id.pauseImage;
      ImageView pauseImage = (ImageView) rootView.findViewById(id);
      if (pauseImage == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = (ProgressView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // The id names differ from the field names here and for studyNumberTv, studyRateTv, title,
      // todayCompleteTv and todayNewCardTv. A renamed id in the layout must be renamed in the
      // matching lookup, while the field name can stay.
      id = R.id.startStudyTv;
      TextView startStudyText = (TextView) rootView.findViewById(id);
      if (startStudyText == null) {
        break missingId;
      }

      id = R.id.stateFlagImage;
      ImageView stateFlagImage = (ImageView) rootView.findViewById(id);
      if (stateFlagImage == null) {
        break missingId;
      }

      id = R.id.studyNumberTv;
      TextView studyNumberText = (TextView) rootView.findViewById(id);
      if (studyNumberText == null) {
        break missingId;
      }

      id = R.id.studyRateTv;
      TextView studyRateText = (TextView) rootView.findViewById(id);
      if (studyRateText == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView titleText = (MediumBoldTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.todayCompleteTv;
      TextView todayCompleteText = (TextView) rootView.findViewById(id);
      if (todayCompleteText == null) {
        break missingId;
      }

      id = R.id.todayNewCardTv;
      TextView todayNewCardText = (TextView) rootView.findViewById(id);
      if (todayNewCardText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout with a different root class
      // still reports missing children first.
      return new ItemAnkiMainLayoutBinding((SwipeMenuLayout) rootView, bgView, bottomSpace,
          coverImage, packageDetailLayout, pauseImage, progressView, startStudyText, stateFlagImage,
          studyNumberText, studyRateText, titleText, todayCompleteText, todayNewCardText);
    }
    // getResourceName returns the package:type/entry form, so a missing title view gives a message
    // ending in id/title, not the field name titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one adapter_study_room item so an adapter can fill a row
 * without searching the tree each time. inflate creates the item view and bind resolves eight
 * child ids in order. A row with any id missing throws instead of returning a partly filled
 * binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class AdapterStudyRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final ImageView studyTargetImage;

  @NonNull
  public final LinearLayout headNameLayout;

  /**
   * Taken from the root by cast, not by id, so it is the same ConstraintLayout as getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView teamStudyFlag;

  @NonNull
  public final NickNameTextView nameText;

  @NonNull
  public final TextView studyTargetText;

  private AdapterStudyRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView headImage, @NonNull ImageView personImage,
      @NonNull ImageView studyTargetImage, @NonNull LinearLayout headNameLayout,
      @NonNull ConstraintLayout layout, @NonNull ImageView teamStudyFlag,
      @NonNull NickNameTextView nameText, @NonNull TextView studyTargetText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.headImage = headImage;
    this.personImage = personImage;
    this.studyTargetImage = studyTargetImage;
    this.headNameLayout = headNameLayout;
    this.layout = layout;
    this.teamStudyFlag = teamStudyFlag;
    this.nameText = nameText;
    this.studyTargetText = studyTargetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; item views meant for a
    // list usually go through the three-argument overload with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_study_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudyRoomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Field names do not match the ids they come from (addImage comes from iv_add, nameText from
      // tv_name), so search the layout for the id, not the field name.
      id = R.id.iv_add;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView personImage = rootView.findViewById(id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.ivStudyTarget;
      ImageView studyTargetImage = rootView.findViewById(id);
      if (studyTargetImage == null) {
        break missingId;
      }

      id = R.id.ll_head_name;
      LinearLayout headNameLayout = rootView.findViewById(id);
      if (headNameLayout == null) {
        break missingId;
      }

      // The root is cast here, between the id lookups; a wrong root type throws ClassCastException
      // before teamStudyFlag is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.teamStudyFlag;
      ImageView teamStudyFlag = rootView.findViewById(id);
      if (teamStudyFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NickNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStudyTarget;
      TextView studyTargetText = rootView.findViewById(id);
      if (studyTargetText == null) {
        break missingId;
      }

      return new AdapterStudyRoomBinding((ConstraintLayout) rootView, addImage, headImage,
          personImage, studyTargetImage, headNameLayout, layout, teamStudyFlag, nameText,
          studyTargetText);
    }
    // The id still holds the value of the failed lookup, so if ivPerson and tv_name are both
    // absent, the message names ivPerson, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

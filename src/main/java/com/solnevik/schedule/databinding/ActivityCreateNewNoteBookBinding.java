/*
 * Gathers the views of the R.layout.activity_create_new_note_book layout into one object, so
 * callers reach each view through a typed public field instead of repeated findViewById calls.
 * Either inflate method builds the view tree and hands its root to bind. bind looks up twenty-one
 * views by id and passes them, with the root, to the private constructor. An instance holds only
 * final references set once, so it keeps no changing state. If any lookup finds nothing, bind
 * throws instead of returning a partly filled binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ActivityCreateNewNoteBookBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reachable only through getRoot; bind's cast
   * guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is assigned once in the constructor, and because bind rejects any
   * null lookup, each is non-null for the life of the binding.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView coverTv;

  @NonNull
  public final RecyclerView coversListView;

  @NonNull
  public final TextView dayRecordTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final NestedScrollView loadingContent;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText nameValueEdt;

  @NonNull
  public final TextView noteBookNameTv;

  @NonNull
  public final ImageView passwordVipFlag;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final View stroke;

  @NonNull
  public final TextView studyRecordTv;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final View switcherClickArea;

  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final TextView typeTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it just
   * stores each reference.
   */
  private ActivityCreateNewNoteBookBinding(@NonNull LinearLayout rootView,
      @NonNull Space bottomSpace, @NonNull RoundedImageView coverImage, @NonNull TextView coverTv,
      @NonNull RecyclerView coversListView, @NonNull TextView dayRecordTv,
      @NonNull TextView deleteTv, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull NestedScrollView loadingContent, @NonNull TextView nameTv,
      @NonNull EditText nameValueEdt, @NonNull TextView noteBookNameTv,
      @NonNull ImageView passwordVipFlag, @NonNull TextView privacyTv, @NonNull View stroke,
      @NonNull TextView studyRecordTv, @NonNull SwitchButton switcher,
      @NonNull View switcherClickArea, @NonNull SToolbar toolBar, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.coverImage = coverImage;
    this.coverTv = coverTv;
    this.coversListView = coversListView;
    this.dayRecordTv = dayRecordTv;
    this.deleteTv = deleteTv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.loadingContent = loadingContent;
    this.nameTv = nameTv;
    this.nameValueEdt = nameValueEdt;
    this.noteBookNameTv = noteBookNameTv;
    this.passwordVipFlag = passwordVipFlag;
    this.privacyTv = privacyTv;
    this.stroke = stroke;
    this.studyRecordTv = studyRecordTv;
    this.switcher = switcher;
    this.switcherClickArea = switcherClickArea;
    this.toolBar = toolBar;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which is the view bind must receive; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_create_new_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewNoteBookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips straight to the error path with id still holding
    // the failed lookup. For example, if bottomSpace is found but coverImage is not, id equals
    // R.id.coverImage at the break, and none of the later ids are tried.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverTv;
      TextView coverTv = rootView.findViewById(id);
      if (coverTv == null) {
        break missingId;
      }

      id = R.id.coversListView;
      RecyclerView coversListView = rootView.findViewById(id);
      if (coversListView == null) {
        break missingId;
      }

      id = R.id.dayRecordTv;
      TextView dayRecordTv = rootView.findViewById(id);
      if (dayRecordTv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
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

      id = R.id.loadingContent;
      NestedScrollView loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nameValueEdt;
      EditText nameValueEdt = rootView.findViewById(id);
      if (nameValueEdt == null) {
        break missingId;
      }

      id = R.id.noteBookNameTv;
      TextView noteBookNameTv = rootView.findViewById(id);
      if (noteBookNameTv == null) {
        break missingId;
      }

      id = R.id.passwordVipFlag;
      ImageView passwordVipFlag = rootView.findViewById(id);
      if (passwordVipFlag == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.studyRecordTv;
      TextView studyRecordTv = rootView.findViewById(id);
      if (studyRecordTv == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcherClickArea;
      View switcherClickArea = rootView.findViewById(id);
      if (switcherClickArea == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new ActivityCreateNewNoteBookBinding((LinearLayout) rootView, bottomSpace, coverImage,
          coverTv, coversListView, dayRecordTv, deleteTv, divider1, divider2, divider3,
          loadingContent, nameTv, nameValueEdt, noteBookNameTv, passwordVipFlag, privacyTv, stroke,
          studyRecordTv, switcher, switcherClickArea, toolBar, typeTv);
    }
    // Turns the numeric id into its full resource name, so the message names the view that was not
    // found instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the note record list screen, whose root is a MotionLayout, and gives
 * typed references to its child views. Callers either use inflate, which builds the tree and then
 * hands it to bind, or call bind directly on a tree they already have. bind finds each child by id
 * in a fixed order and stops at the first one that is absent. It reports that id by name in a
 * NullPointerException, so a binding object only ever exists with all its views present. The root
 * is kept twice, as the private root and as the public motionLayout field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.NoteSearchRecordView;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityNoteRecordListBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to MotionLayout; getRoot returns it, and it is the same
   * object as motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NoteSearchRecordView recordView;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View searchBgView;

  @NonNull
  public final View searchCoverView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final NoteSearchRecordView searchResultView;

  @NonNull
  public final FrameLayout searchResultContainer;

  @NonNull
  public final View searchWhiteBgView;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ImageView writeNoteImage;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null.
   */
  private ActivityNoteRecordListBinding(@NonNull MotionLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView hintText,
      @NonNull NoteSearchRecordView recordView, @NonNull MotionLayout motionLayout,
      @NonNull View searchBgView, @NonNull View searchCoverView, @NonNull EditText searchEdit,
      @NonNull ImageView searchImage, @NonNull NoteSearchRecordView searchResultView,
      @NonNull FrameLayout searchResultContainer, @NonNull View searchWhiteBgView,
      @NonNull SToolbar toolbar, @NonNull ImageView writeNoteImage) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.recordView = recordView;
    this.motionLayout = motionLayout;
    this.searchBgView = searchBgView;
    this.searchCoverView = searchCoverView;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.searchResultView = searchResultView;
    this.searchResultContainer = searchResultContainer;
    this.searchWhiteBgView = searchWhiteBgView;
    this.toolbar = toolbar;
    this.writeNoteImage = writeNoteImage;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the layout_
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies LayoutParams; attaching is done below so that root is the
    // view that gets bound.
    View root = inflater.inflate(R.layout.activity_note_record_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required lookup breaks out of this block on null, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.cancelTv;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recordView;
      NoteSearchRecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      // The root is cast rather than found, so there is no null check here; a root that is not a
      // MotionLayout makes this cast throw ClassCastException.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.searchBg;
      View searchBgView = rootView.findViewById(id);
      if (searchBgView == null) {
        break missingId;
      }

      id = R.id.searchCover;
      View searchCoverView = rootView.findViewById(id);
      if (searchCoverView == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchResView;
      NoteSearchRecordView searchResultView = rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.searchResViewContainer;
      FrameLayout searchResultContainer = rootView.findViewById(id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.searchWhiteBg;
      View searchWhiteBgView = rootView.findViewById(id);
      if (searchWhiteBgView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.writeNoteImg;
      ImageView writeNoteImage = rootView.findViewById(id);
      if (writeNoteImage == null) {
        break missingId;
      }

      return new ActivityNoteRecordListBinding((MotionLayout) rootView, cancelText, hintText,
          recordView, motionLayout, searchBgView, searchCoverView, searchEdit, searchImage,
          searchResultView, searchResultContainer, searchWhiteBgView, toolbar, writeNoteImage);
    }
    // getResourceName turns the int id into its resource name, so a missing cancelTv gives a
    // message ending in id/cancelTv rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

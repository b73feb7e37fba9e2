/*
 * Binds the twenty-two child views of the note editing layout to typed final fields, so callers
 * reach them without their own lookups. There are two ways in: one of the two inflate methods
 * builds the tree, or an already inflated tree is handed straight to bind. Both paths end in bind,
 * which looks every view up in a fixed order and builds the holder only once all of them are
 * found. The first view that cannot be found stops binding with an exception naming its resource
 * id, so a holder never carries a null field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sendtion.xrichtext.RichTextEditor;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar2;

public final class ActivityAddOrUpdateNoteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as ConstraintLayout because bind casts the passed root
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bottomVp;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ConstraintLayout clBottomTools;

  @NonNull
  public final ConstraintLayout dateWrap;

  @NonNull
  public final ConstraintLayout diaryWallpaper;

  @NonNull
  public final ImageView ivChoiceImage;

  @NonNull
  public final ImageView ivDecor1;

  @NonNull
  public final ImageView ivDecor2;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivFontAlign;

  @NonNull
  public final ImageView ivKeyBroad;

  @NonNull
  public final ImageView ivNoteWallPaper;

  @NonNull
  public final ImageView ivcamera;

  @NonNull
  public final RichTextEditor richEditor;

  @NonNull
  public final View timeSelectClickArea;

  @NonNull
  public final EditText titleTv;

  /**
   * Typed as the project's SToolbar2, while the all-schedule binding reads the same toolbar id as
   * SToolbar, so the id alone does not fix the widget type.
   */
  @NonNull
  public final SToolbar2 toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewNoteBg;

  @NonNull
  public final View viewNoteContent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAddOrUpdateNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bottomVp, @NonNull LinearLayout bottomWrapper,
      @NonNull ConstraintLayout clBottomTools, @NonNull ConstraintLayout dateWrap,
      @NonNull ConstraintLayout diaryWallpaper, @NonNull ImageView ivChoiceImage,
      @NonNull ImageView ivDecor1, @NonNull ImageView ivDecor2, @NonNull ImageView ivFont,
      @NonNull ImageView ivFontAlign, @NonNull ImageView ivKeyBroad,
      @NonNull ImageView ivNoteWallPaper, @NonNull ImageView ivcamera,
      @NonNull RichTextEditor richEditor, @NonNull View timeSelectClickArea,
      @NonNull EditText titleTv, @NonNull SToolbar2 toolbar, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull View viewLine, @NonNull View viewNoteBg,
      @NonNull View viewNoteContent) {
    this.rootView = rootView;
    this.bottomVp = bottomVp;
    this.bottomWrapper = bottomWrapper;
    this.clBottomTools = clBottomTools;
    this.dateWrap = dateWrap;
    this.diaryWallpaper = diaryWallpaper;
    this.ivChoiceImage = ivChoiceImage;
    this.ivDecor1 = ivDecor1;
    this.ivDecor2 = ivDecor2;
    this.ivFont = ivFont;
    this.ivFontAlign = ivFontAlign;
    this.ivKeyBroad = ivKeyBroad;
    this.ivNoteWallPaper = ivNoteWallPaper;
    this.ivcamera = ivcamera;
    this.richEditor = richEditor;
    this.timeSelectClickArea = timeSelectClickArea;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
    this.viewNoteBg = viewNoteBg;
    this.viewNoteContent = viewNoteContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root element have no parent
   * to resolve against, and nothing is attached.
   */
  @NonNull
  public static ActivityAddOrUpdateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; with false it may be null.
   */
  @NonNull
  public static ActivityAddOrUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching, so bind receives the layout's own root rather than the parent, and the
    // addView below is the only attachment.
    View root = inflater.inflate(R.layout.activity_add_or_update_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrUpdateNoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside the labeled block, so the code after it runs only when a lookup
    // failed.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing; if
      // both bottomVp and toolbar are absent, only bottomVp is named.
      id = R.id.bottomVp;
      ViewPager2 bottomVp = rootView.findViewById(id);
      if (bottomVp == null) {
        break missingId;
      }

      id = R.id.bottomWrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      // The id cl_bottom_tools becomes the camel-case name clBottomTools, while ids without
      // underscores keep their spelling.
      id = R.id.cl_bottom_tools;
      ConstraintLayout clBottomTools = rootView.findViewById(id);
      if (clBottomTools == null) {
        break missingId;
      }

      id = R.id.dateWrap;
      ConstraintLayout dateWrap = rootView.findViewById(id);
      if (dateWrap == null) {
        break missingId;
      }

      id = R.id.diaryWallpaper;
      ConstraintLayout diaryWallpaper = rootView.findViewById(id);
      if (diaryWallpaper == null) {
        break missingId;
      }

      id = R.id.ivChoiceImage;
      ImageView ivChoiceImage = rootView.findViewById(id);
      if (ivChoiceImage == null) {
        break missingId;
      }

      id = R.id.ivDecor1;
      ImageView ivDecor1 = rootView.findViewById(id);
      if (ivDecor1 == null) {
        break missingId;
      }

      id = R.id.ivDecor2;
      ImageView ivDecor2 = rootView.findViewById(id);
      if (ivDecor2 == null) {
        break missingId;
      }

      id = R.id.ivFont;
      ImageView ivFont = rootView.findViewById(id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.ivFontAlign;
      ImageView ivFontAlign = rootView.findViewById(id);
      if (ivFontAlign == null) {
        break missingId;
      }

      id = R.id.iv_keyBroad;
      ImageView ivKeyBroad = rootView.findViewById(id);
      if (ivKeyBroad == null) {
        break missingId;
      }

      id = R.id.ivNoteWallPaper;
      ImageView ivNoteWallPaper = rootView.findViewById(id);
      if (ivNoteWallPaper == null) {
        break missingId;
      }

      id = R.id.ivcamera;
      ImageView ivcamera = rootView.findViewById(id);
      if (ivcamera == null) {
        break missingId;
      }

      id = R.id.richEditor;
      RichTextEditor richEditor = rootView.findViewById(id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.timeSelectClickArea;
      View timeSelectClickArea = rootView.findViewById(id);
      if (timeSelectClickArea == null) {
        break missingId;
      }

      id = R.id.titleTv;
      EditText titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar2 toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewNoteBg;
      View viewNoteBg = rootView.findViewById(id);
      if (viewNoteBg == null) {
        break missingId;
      }

      id = R.id.viewNoteContent;
      View viewNoteContent = rootView.findViewById(id);
      if (viewNoteContent == null) {
        break missingId;
      }

      // Several arguments share a type (eight ImageView, four View, three ConstraintLayout), so a
      // swapped position would still compile but put the wrong view in a field.
      return new ActivityAddOrUpdateNoteBinding((ConstraintLayout) rootView, bottomVp,
          bottomWrapper, clBottomTools, dateWrap, diaryWallpaper, ivChoiceImage, ivDecor1, ivDecor2,
          ivFont, ivFontAlign, ivKeyBroad, ivNoteWallPaper, ivcamera, richEditor,
          timeSelectClickArea, titleTv, toolbar, tvDate, tvTime, viewLine, viewNoteBg,
          viewNoteContent);
    }
    // Turns the numeric id into its full resource name, of the form
    // com.solnevik.schedule:id/tvDate, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

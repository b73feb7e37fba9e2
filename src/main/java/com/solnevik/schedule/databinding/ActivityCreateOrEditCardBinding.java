/*
 * Gathers the views of the R.layout.activity_create_or_edit_card layout, whose root is a
 * ConstraintLayout, into one object with a typed public field per view. The two inflate methods
 * create the tree and pass its root to bind. bind resolves nineteen views by id in a fixed order
 * and feeds them, with the root, to the private constructor. The fields are final and set once, so
 * a binding never changes after construction. A missing view makes bind throw a
 * NullPointerException that names the absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.anki.AnkiEditorWebView;
import com.solnevik.schedule.widgets.anki.FontColorView;
import com.solnevik.schedule.widgets.anki.FontShadowView;
import com.solnevik.schedule.widgets.anki.StudyCardBaseFlotViewGroup;
import com.solnevik.schedule.widgets.anki.StudyCardConfigFlotViewGroup;

public final class ActivityCreateOrEditCardBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; it is a ConstraintLayout because
   * bind casts to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, set once by the constructor and non-null, since bind refuses to
   * build a binding while any lookup returned null.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final AnkiEditorWebView backEditorView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final StudyCardBaseFlotViewGroup baseFlotView;

  @NonNull
  public final FontShadowView bdView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final FontColorView colorConfigView;

  @NonNull
  public final StudyCardConfigFlotViewGroup configViewGroup;

  @NonNull
  public final TextView frontTv;

  @NonNull
  public final ImageView insertPic;

  @NonNull
  public final View lineView;

  @NonNull
  public final FontShadowView moreConfigView;

  @NonNull
  public final View packageNameArea;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final AnkiEditorWebView richEditor;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView sureImage;

  /**
   * Only bind calls this, after every view has been found; the constructor does nothing beyond
   * storing the references.
   */
  private ActivityCreateOrEditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull AnkiEditorWebView backEditorView,
      @NonNull ImageView backImage, @NonNull TextView backTv,
      @NonNull StudyCardBaseFlotViewGroup baseFlotView, @NonNull FontShadowView bdView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView cameraImage,
      @NonNull FontColorView colorConfigView, @NonNull StudyCardConfigFlotViewGroup configViewGroup,
      @NonNull TextView frontTv, @NonNull ImageView insertPic, @NonNull View lineView,
      @NonNull FontShadowView moreConfigView, @NonNull View packageNameArea,
      @NonNull TextView packageNameTv, @NonNull AnkiEditorWebView richEditor,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView sureImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.backEditorView = backEditorView;
    this.backImage = backImage;
    this.backTv = backTv;
    this.baseFlotView = baseFlotView;
    this.bdView = bdView;
    this.bottomLayout = bottomLayout;
    this.cameraImage = cameraImage;
    this.colorConfigView = colorConfigView;
    this.configViewGroup = configViewGroup;
    this.frontTv = frontTv;
    this.insertPic = insertPic;
    this.lineView = lineView;
    this.moreConfigView = moreConfigView;
    this.packageNameArea = packageNameArea;
    this.packageNameTv = packageNameTv;
    this.richEditor = richEditor;
    this.scrollView = scrollView;
    this.sureImage = sureImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root for bind; a given
    // parent still shapes that root's layout params, and attaching happens separately in the next
    // step.
    View root = inflater.inflate(R.layout.activity_create_or_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrEditCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block with id naming that view. For instance, if
    // arrowImage and backEditorView are found but backImage is missing, id is R.id.backImage when
    // control leaves the block, and backTv onward are never looked up.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.backEditorView;
      AnkiEditorWebView backEditorView = rootView.findViewById(id);
      if (backEditorView == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backTv;
      TextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.baseFlotView;
      StudyCardBaseFlotViewGroup baseFlotView = rootView.findViewById(id);
      if (baseFlotView == null) {
        break missingId;
      }

      id = R.id.bdView;
      FontShadowView bdView = rootView.findViewById(id);
      if (bdView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      ImageView cameraImage = rootView.findViewById(id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.colorConfigView;
      FontColorView colorConfigView = rootView.findViewById(id);
      if (colorConfigView == null) {
        break missingId;
      }

      id = R.id.configViewGroup;
      StudyCardConfigFlotViewGroup configViewGroup = rootView.findViewById(id);
      if (configViewGroup == null) {
        break missingId;
      }

      id = R.id.frontTv;
      TextView frontTv = rootView.findViewById(id);
      if (frontTv == null) {
        break missingId;
      }

      id = R.id.insertPic;
      ImageView insertPic = rootView.findViewById(id);
      if (insertPic == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.moreConfigView;
      FontShadowView moreConfigView = rootView.findViewById(id);
      if (moreConfigView == null) {
        break missingId;
      }

      id = R.id.packageNameArea;
      View packageNameArea = rootView.findViewById(id);
      if (packageNameArea == null) {
        break missingId;
      }

      id = R.id.packageNameTv;
      TextView packageNameTv = rootView.findViewById(id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.richEditor;
      AnkiEditorWebView richEditor = rootView.findViewById(id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sureImage;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups returned views; a root of any other type than
      // ConstraintLayout raises ClassCastException here.
      return new ActivityCreateOrEditCardBinding((ConstraintLayout) rootView, arrowImage,
          backEditorView, backImage, backTv, baseFlotView, bdView, bottomLayout, cameraImage,
          colorConfigView, configViewGroup, frontTv, insertPic, lineView, moreConfigView,
          packageNameArea, packageNameTv, richEditor, scrollView, sureImage);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above, so a caller gets either a full binding or this
    // exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

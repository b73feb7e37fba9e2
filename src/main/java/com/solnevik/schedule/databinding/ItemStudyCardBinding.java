/*
 * Binds the item_study_card layout, whose root is a Rotate3DLayout. inflate builds the tree and
 * passes its root to bind, which looks up seventeen required child views in a fixed order and
 * stops at the first one that is missing. If all are present, bind returns a binding that holds
 * every child with the root. The rootLayout field is not looked up; it reuses the root view
 * itself.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.anki.AnkiEditorWebView;
import com.solnevik.schedule.widgets.anki.rotate.Rotate3DLayout;

public final class ItemStudyCardBinding implements ViewBinding {
  @NonNull
  private final Rotate3DLayout rootView;

  @NonNull
  public final AnkiEditorWebView backEditorView;

  @NonNull
  public final TextView backTitleTv;

  @NonNull
  public final View bg;

  @NonNull
  public final AnkiEditorWebView frontEditorView;

  @NonNull
  public final TextView frontTitleTv;

  @NonNull
  public final View normalBg;

  @NonNull
  public final TextView normalNextTimeTv;

  @NonNull
  public final MediumBoldTextView normalTv;

  @NonNull
  public final Group optionGroup;

  @NonNull
  public final MediumBoldTextView reStudyTv;

  @NonNull
  public final View resStudyBg;

  @NonNull
  public final TextView restudyNextTimeTv;

  @NonNull
  public final View reverseBg;

  @NonNull
  public final TextView reverseTv;

  @NonNull
  public final Rotate3DLayout rootLayout;

  @NonNull
  public final View simpleBg;

  @NonNull
  public final TextView simpleNexTimeTv;

  @NonNull
  public final MediumBoldTextView simpleTv;

  private ItemStudyCardBinding(@NonNull Rotate3DLayout rootView,
      @NonNull AnkiEditorWebView backEditorView, @NonNull TextView backTitleTv, @NonNull View bg,
      @NonNull AnkiEditorWebView frontEditorView, @NonNull TextView frontTitleTv,
      @NonNull View normalBg, @NonNull TextView normalNextTimeTv,
      @NonNull MediumBoldTextView normalTv, @NonNull Group optionGroup,
      @NonNull MediumBoldTextView reStudyTv, @NonNull View resStudyBg,
      @NonNull TextView restudyNextTimeTv, @NonNull View reverseBg, @NonNull TextView reverseTv,
      @NonNull Rotate3DLayout rootLayout, @NonNull View simpleBg,
      @NonNull TextView simpleNexTimeTv, @NonNull MediumBoldTextView simpleTv) {
    this.rootView = rootView;
    this.backEditorView = backEditorView;
    this.backTitleTv = backTitleTv;
    this.bg = bg;
    this.frontEditorView = frontEditorView;
    this.frontTitleTv = frontTitleTv;
    this.normalBg = normalBg;
    this.normalNextTimeTv = normalNextTimeTv;
    this.normalTv = normalTv;
    this.optionGroup = optionGroup;
    this.reStudyTv = reStudyTv;
    this.resStudyBg = resStudyBg;
    this.restudyNextTimeTv = restudyNextTimeTv;
    this.reverseBg = reverseBg;
    this.reverseTv = reverseTv;
    this.rootLayout = rootLayout;
    this.simpleBg = simpleBg;
    this.simpleNexTimeTv = simpleNexTimeTv;
    this.simpleTv = simpleTv;
  }

  @Override
  @NonNull
  public Rotate3DLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that inflate returns the card's own root and not the
    // parent. When attachToParent is true, the caller's parent must be non-null.
    View root = inflater.inflate(R.layout.item_study_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyCardBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the lookup that failed, and the exception message uses
    // it.
    int id;
    // The lookups run in the order shown. If several views are missing, only the first in that
    // order is reported; for example, with both frontTitleTv and simpleTv absent, the message
    // names frontTitleTv.
    missingId: {
      id = R.id.backEditorView;
      AnkiEditorWebView backEditorView = rootView.findViewById(id);
      if (backEditorView == null) {
        break missingId;
      }

      id = R.id.backTitleTv;
      TextView backTitleTv = rootView.findViewById(id);
      if (backTitleTv == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.frontEditorView;
      AnkiEditorWebView frontEditorView = rootView.findViewById(id);
      if (frontEditorView == null) {
        break missingId;
      }

      id = R.id.frontTitleTv;
      TextView frontTitleTv = rootView.findViewById(id);
      if (frontTitleTv == null) {
        break missingId;
      }

      id = R.id.normalBg;
      View normalBg = rootView.findViewById(id);
      if (normalBg == null) {
        break missingId;
      }

      id = R.id.normalNextTimeTv;
      TextView normalNextTimeTv = rootView.findViewById(id);
      if (normalNextTimeTv == null) {
        break missingId;
      }

      id = R.id.normalTv;
      MediumBoldTextView normalTv = rootView.findViewById(id);
      if (normalTv == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      Group optionGroup = rootView.findViewById(id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.reStudyTv;
      MediumBoldTextView reStudyTv = rootView.findViewById(id);
      if (reStudyTv == null) {
        break missingId;
      }

      id = R.id.resStudyBg;
      View resStudyBg = rootView.findViewById(id);
      if (resStudyBg == null) {
        break missingId;
      }

      id = R.id.restudyNextTimeTv;
      TextView restudyNextTimeTv = rootView.findViewById(id);
      if (restudyNextTimeTv == null) {
        break missingId;
      }

      id = R.id.reverseBg;
      View reverseBg = rootView.findViewById(id);
      if (reverseBg == null) {
        break missingId;
      }

      id = R.id.reverseTv;
      TextView reverseTv = rootView.findViewById(id);
      if (reverseTv == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up. This step therefore cannot break out
      // of the block, and it leaves id unchanged. It throws ClassCastException if the root is not
      // a Rotate3DLayout.
      Rotate3DLayout rootLayout = (Rotate3DLayout) rootView;

      id = R.id.simpleBg;
      View simpleBg = rootView.findViewById(id);
      if (simpleBg == null) {
        break missingId;
      }

      // The id name simpleNexTimeTv must match the layout as spelled.
      id = R.id.simpleNexTimeTv;
      TextView simpleNexTimeTv = rootView.findViewById(id);
      if (simpleNexTimeTv == null) {
        break missingId;
      }

      id = R.id.simpleTv;
      MediumBoldTextView simpleTv = rootView.findViewById(id);
      if (simpleTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // the types View and TextView, so a swap would still compile but bind the wrong views.
      return new ItemStudyCardBinding((Rotate3DLayout) rootView, backEditorView, backTitleTv, bg,
          frontEditorView, frontTitleTv, normalBg, normalNextTimeTv, normalTv, optionGroup,
          reStudyTv, resStudyBg, restudyNextTimeTv, reverseBg, reverseTv, rootLayout, simpleBg,
          simpleNexTimeTv, simpleTv);
    }
    // Converts the failed id back to its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

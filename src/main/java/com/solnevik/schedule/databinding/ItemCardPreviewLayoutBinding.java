/*
 * Binds the views of the item_card_preview_layout layout, whose root is a Rotate3DLayout holding
 * front and back AnkiEditorWebView editors with their title texts, the bg and reverseBg views, and
 * the reverseTv text. inflate builds the tree and passes it to bind, which finds seven children by
 * ID in order and throws naming the first missing one. The root also fills rotateLayout, so
 * getRoot and rotateLayout return the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.anki.AnkiEditorWebView;
import com.solnevik.schedule.widgets.anki.rotate.Rotate3DLayout;

public final class ItemCardPreviewLayoutBinding implements ViewBinding {
  /**
   * This is the same object as rotateLayout; bind casts the given view to Rotate3DLayout.
   */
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
  public final View reverseBg;

  @NonNull
  public final TextView reverseTv;

  /**
   * Not looked up by ID: it is the root view itself.
   */
  @NonNull
  public final Rotate3DLayout rotateLayout;

  private ItemCardPreviewLayoutBinding(@NonNull Rotate3DLayout rootView,
      @NonNull AnkiEditorWebView backEditorView, @NonNull TextView backTitleTv, @NonNull View bg,
      @NonNull AnkiEditorWebView frontEditorView, @NonNull TextView frontTitleTv,
      @NonNull View reverseBg, @NonNull TextView reverseTv, @NonNull Rotate3DLayout rotateLayout) {
    this.rootView = rootView;
    this.backEditorView = backEditorView;
    this.backTitleTv = backTitleTv;
    this.bg = bg;
    this.frontEditorView = frontEditorView;
    this.frontTitleTv = frontTitleTv;
    this.reverseBg = reverseBg;
    this.reverseTv = reverseTv;
    this.rotateLayout = rotateLayout;
  }

  @Override
  @NonNull
  public Rotate3DLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false resolves the root's layout params without attaching, so the
    // returned view is the Rotate3DLayout root.
    View root = inflater.inflate(R.layout.item_card_preview_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardPreviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run from backEditorView to reverseTv. If frontEditorView is absent,
    // backEditorView, backTitleTv and bg resolve, id is R.id.frontEditorView at the break, and the
    // last three are skipped.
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

      // There is no lookup and no null check here: the root is cast directly, so a root of another
      // type fails with ClassCastException before the constructor runs.
      Rotate3DLayout rotateLayout = (Rotate3DLayout) rootView;

      // Reached only when all seven lookups succeeded.
      return new ItemCardPreviewLayoutBinding((Rotate3DLayout) rootView, backEditorView,
          backTitleTv, bg, frontEditorView, frontTitleTv, reverseBg, reverseTv, rotateLayout);
    }
    // Converts whichever ID the break left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the children of include_bottom_share, a ConstraintLayout holding a cancel TextView, a
 * description TextView, a divider, a ConstraintLayout Group, and a set of ImageViews and
 * TextViews. inflate creates the tree and calls bind, which first takes the root as rootLayout and
 * then resolves thirteen children in a fixed order. The first absent id stops the lookup and is
 * reported by resource name in the thrown exception. On success, all views go to the private
 * constructor and stay fixed in final fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class IncludeBottomShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final View divider;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView pyqImage;

  @NonNull
  public final TextView pyqText;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final ImageView qzoneImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView studyCornerImage;

  @NonNull
  public final TextView studyCornerText;

  @NonNull
  public final ImageView weChatImage;

  @NonNull
  public final TextView weChatText;

  /**
   * The constructor takes rootLayout second and the rest in lookup order. Many parameters share
   * the type ImageView or TextView, so reordered arguments would compile and silently mix up
   * fields.
   */
  private IncludeBottomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView cancelTv, @NonNull TextView descTv,
      @NonNull View divider, @NonNull Group group, @NonNull ImageView pyqImage,
      @NonNull TextView pyqText, @NonNull ImageView qqImage, @NonNull TextView qqText,
      @NonNull ImageView qzoneImage, @NonNull ImageView studyCornerImage,
      @NonNull TextView studyCornerText, @NonNull ImageView weChatImage,
      @NonNull TextView weChatText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.divider = divider;
    this.group = group;
    this.pyqImage = pyqImage;
    this.pyqText = pyqText;
    this.qqImage = qqImage;
    this.qqText = qqText;
    this.qzoneImage = qzoneImage;
    this.studyCornerImage = studyCornerImage;
    this.studyCornerText = studyCornerText;
    this.weChatImage = weChatImage;
    this.weChatText = weChatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, and a true attachToParent then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any lookup. rootLayout and getRoot refer to the same
      // object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      // Field names do not always match ids: descTv comes from desc, divider from divier, and
      // weChatText from wechatText. Renaming a layout id means editing the matching R.id reference
      // here.
      id = R.id.desc;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.divier;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // group is a ConstraintLayout Group helper; it is found by id like any other view and is
      // just as required.
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several ids are absent the exception names only
      // the earliest one, for example pyqImage before pyqText.
      id = R.id.pyqImage;
      ImageView pyqImage = rootView.findViewById(id);
      if (pyqImage == null) {
        break missingId;
      }

      id = R.id.pyqText;
      TextView pyqText = rootView.findViewById(id);
      if (pyqText == null) {
        break missingId;
      }

      id = R.id.qqImage;
      ImageView qqImage = rootView.findViewById(id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.qqText;
      TextView qqText = rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.qzoneImage;
      ImageView qzoneImage = rootView.findViewById(id);
      if (qzoneImage == null) {
        break missingId;
      }

      id = R.id.studyCornerImage;
      ImageView studyCornerImage = rootView.findViewById(id);
      if (studyCornerImage == null) {
        break missingId;
      }

      id = R.id.studyCornerText;
      TextView studyCornerText = rootView.findViewById(id);
      if (studyCornerText == null) {
        break missingId;
      }

      id = R.id.weChatImage;
      ImageView weChatImage = rootView.findViewById(id);
      if (weChatImage == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView weChatText = rootView.findViewById(id);
      if (weChatText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, with rootLayout right
      // after the cast root.
      return new IncludeBottomShareBinding((ConstraintLayout) rootView, rootLayout, cancelTv,
          descTv, divider, group, pyqImage, pyqText, qqImage, qqText, qzoneImage,
          studyCornerImage, studyCornerText, weChatImage, weChatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

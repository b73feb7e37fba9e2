/*
 * Wraps the dialog_invite_study layout with typed references to its background, upgrade, share and
 * message images and the group that holds the share controls. The inflate overloads create the
 * tree and delegate to bind; bind first casts the root, then checks six children in order and
 * throws on the first missing one, naming its id. The finished holder only stores these
 * references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogInviteStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same ConstraintLayout as root; bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ImageView goVipImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final ImageView wxImage;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final Group shareGroup;

  private DialogInviteStudyBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContent, @NonNull ImageView goVipImage,
      @NonNull ImageView bgImage, @NonNull ImageView qqImage, @NonNull ImageView wxImage,
      @NonNull ImageView messageImage, @NonNull Group shareGroup) {
    this.root = root;
    this.rootContent = rootContent;
    this.goVipImage = goVipImage;
    this.bgImage = bgImage;
    this.qqImage = qqImage;
    this.wxImage = wxImage;
    this.messageImage = messageImage;
    this.shareGroup = shareGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInviteStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout's own root comes back and is what bind receives.
    View root = inflater.inflate(R.layout.dialog_invite_study, parent, false);
    // parent must be non-null whenever attachToParent is true, as it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteStudyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the first absent child among
    // goVipImg, iv_diaog_bg, iv_qq, iv_wx, messageImg, shareGroup.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      // Several ids differ from field names, such as goVipImg for goVipImage and iv_diaog_bg for
      // bgImage; error messages use the id names.
      id = R.id.goVipImg;
      ImageView goVipImage = rootView.findViewById(id);
      if (goVipImage == null) {
        break missingId;
      }

      id = R.id.iv_diaog_bg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView qqImage = rootView.findViewById(id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView wxImage = rootView.findViewById(id);
      if (wxImage == null) {
        break missingId;
      }

      id = R.id.messageImg;
      ImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.shareGroup;
      Group shareGroup = rootView.findViewById(id);
      if (shareGroup == null) {
        break missingId;
      }

      return new DialogInviteStudyBinding((ConstraintLayout) rootView, rootContent, goVipImage,
          bgImage, qqImage, wxImage, messageImage, shareGroup);
    }
    // If iv_qq alone is missing, the three checks before it pass, and the message carries the
    // resource name of R.id.iv_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

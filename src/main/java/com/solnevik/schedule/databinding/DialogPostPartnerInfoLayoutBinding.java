/*
 * Holds typed references to the views of the dialog_post_partner_info_layout layout, so callers
 * can reach them without doing their own lookups. The one-argument inflate passes to the
 * three-argument inflate, which builds the view tree and hands it to bind. bind resolves each
 * required ID under the root. It either returns a fully populated binding or throws, naming the
 * first ID it could not find. Every public field is final and set once in the private constructor,
 * so a binding stays tied to the tree it was bound against.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class DialogPostPartnerInfoLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; the rootLayout field refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowFindMeTv;

  /**
   * Bound from R.id.bg, so search the layout for bg rather than for the field name.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View descDivider;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final TextView descTitleText;

  @NonNull
  public final View dismissView;

  @NonNull
  public final TextView flagText;

  /**
   * A ConstraintLayout Group, a helper that sets the visibility of the views it references
   * together rather than containing them.
   */
  @NonNull
  public final Group guideGroup;

  @NonNull
  public final TextView htmlText;

  @NonNull
  public final ImageView imageGuide;

  @NonNull
  public final View levelDivider;

  @NonNull
  public final TextView levelFlagText;

  @NonNull
  public final TextView levelValueText;

  @NonNull
  public final TextView partnerRequireText;

  @NonNull
  public final EditText partnerRequireEdit;

  @NonNull
  public final Button postButton;

  @NonNull
  public final View requireDivider;

  /**
   * Not looked up by ID: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final View targetDivider;

  @NonNull
  public final TextView targetFlagText;

  @NonNull
  public final TextView targetValueText;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order must match the call at the end of bind.
   */
  private DialogPostPartnerInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowFindMeTv, @NonNull View background,
      @NonNull ConstraintLayout contentLayout, @NonNull View descDivider,
      @NonNull EditText descEdit, @NonNull TextView descTitleText, @NonNull View dismissView,
      @NonNull TextView flagText, @NonNull Group guideGroup, @NonNull TextView htmlText,
      @NonNull ImageView imageGuide, @NonNull View levelDivider, @NonNull TextView levelFlagText,
      @NonNull TextView levelValueText, @NonNull TextView partnerRequireText,
      @NonNull EditText partnerRequireEdit, @NonNull Button postButton,
      @NonNull View requireDivider, @NonNull ConstraintLayout rootLayout,
      @NonNull SwitchButton switcher, @NonNull View targetDivider, @NonNull TextView targetFlagText,
      @NonNull TextView targetValueText, @NonNull Space topSpace,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.allowFindMeTv = allowFindMeTv;
    this.background = background;
    this.contentLayout = contentLayout;
    this.descDivider = descDivider;
    this.descEdit = descEdit;
    this.descTitleText = descTitleText;
    this.dismissView = dismissView;
    this.flagText = flagText;
    this.guideGroup = guideGroup;
    this.htmlText = htmlText;
    this.imageGuide = imageGuide;
    this.levelDivider = levelDivider;
    this.levelFlagText = levelFlagText;
    this.levelValueText = levelValueText;
    this.partnerRequireText = partnerRequireText;
    this.partnerRequireEdit = partnerRequireEdit;
    this.postButton = postButton;
    this.requireDivider = requireDivider;
    this.rootLayout = rootLayout;
    this.switcher = switcher;
    this.targetDivider = targetDivider;
    this.targetFlagText = targetFlagText;
    this.targetValueText = targetValueText;
    this.topSpace = topSpace;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogPostPartnerInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static DialogPostPartnerInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns the
    // layout's own root, which is what bind needs; attaching with true would return parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_post_partner_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the root is already added to parent before bind can throw for a missing ID.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, whether inflated here or obtained elsewhere;
   * the root must be a ConstraintLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static DialogPostPartnerInfoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Lookups run in a fixed order, so if both descEdt and switcher are absent, only descEdt is
    // reported.
    missingId: {
      id = R.id.allowFindMeTv;
      // findViewById searches rootView and its descendants, and its generic result is cast to
      // TextView at this assignment. A view with this ID but of another type therefore throws
      // ClassCastException instead of being treated as missing.
      TextView allowFindMeTv = rootView.findViewById(id);
      if (allowFindMeTv == null) {
        break missingId;
      }

      id = R.id.bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descDivider;
      View descDivider = rootView.findViewById(id);
      if (descDivider == null) {
        break missingId;
      }

      // IDs and field names differ here and below, for example descEdt to descEdit, descTitleTv to
      // descTitleText and dismiss to dismissView; search the layout by the ID.
      id = R.id.descEdt;
      EditText descEdit = rootView.findViewById(id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.descTitleTv;
      TextView descTitleText = rootView.findViewById(id);
      if (descTitleText == null) {
        break missingId;
      }

      id = R.id.dismiss;
      View dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.flagTv;
      TextView flagText = rootView.findViewById(id);
      if (flagText == null) {
        break missingId;
      }

      id = R.id.guide;
      Group guideGroup = rootView.findViewById(id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.html;
      TextView htmlText = rootView.findViewById(id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      ImageView imageGuide = rootView.findViewById(id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.levelDivider;
      View levelDivider = rootView.findViewById(id);
      if (levelDivider == null) {
        break missingId;
      }

      id = R.id.levelFlagTv;
      TextView levelFlagText = rootView.findViewById(id);
      if (levelFlagText == null) {
        break missingId;
      }

      id = R.id.levelValueTv;
      TextView levelValueText = rootView.findViewById(id);
      if (levelValueText == null) {
        break missingId;
      }

      id = R.id.partnerRequire;
      TextView partnerRequireText = rootView.findViewById(id);
      if (partnerRequireText == null) {
        break missingId;
      }

      id = R.id.partnerRequireEdt;
      EditText partnerRequireEdit = rootView.findViewById(id);
      if (partnerRequireEdit == null) {
        break missingId;
      }

      id = R.id.postBtn;
      Button postButton = rootView.findViewById(id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.requireDivider;
      View requireDivider = rootView.findViewById(id);
      if (requireDivider == null) {
        break missingId;
      }

      // Taken from the root itself, so it can never be missing. A root of another type fails this
      // cast only after all the earlier lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.targetDivider;
      View targetDivider = rootView.findViewById(id);
      if (targetDivider == null) {
        break missingId;
      }

      id = R.id.targetFlagTv;
      TextView targetFlagText = rootView.findViewById(id);
      if (targetFlagText == null) {
        break missingId;
      }

      id = R.id.targetValueTv;
      TextView targetValueText = rootView.findViewById(id);
      if (targetValueText == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The title comes from tv_title, unlike the camel-case IDs above.
      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object, passed twice so that getRoot and the
      // rootLayout field both work.
      return new DialogPostPartnerInfoLayoutBinding((ConstraintLayout) rootView, allowFindMeTv,
          background, contentLayout, descDivider, descEdit, descTitleText, dismissView, flagText,
          guideGroup, htmlText, imageGuide, levelDivider, levelFlagText, levelValueText,
          partnerRequireText, partnerRequireEdit, postButton, requireDivider, rootLayout, switcher,
          targetDivider, targetFlagText, targetValueText, topSpace, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into text of the form
    // package:id/name, for example ending in id/descEdt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

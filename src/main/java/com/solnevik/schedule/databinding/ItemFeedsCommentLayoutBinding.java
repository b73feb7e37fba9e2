/*
 * Inflates or wraps item_feeds_comment_layout and keeps sixteen views from it, plus the root, as
 * final fields. inflate always ends in bind. bind looks up fifteen children by ID in a fixed
 * order, so when several are absent the exception names only the first in that order. Field names
 * differ from the layout IDs they come from, for example authorText from authorTv and
 * bottomDividerLine from bottomVirtuLine, so search the layout by ID, not by field name.
 * rootLayout is not a child: it is the root cast to RelativeLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class ItemFeedsCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorText;

  /**
   * Typed as plain View, so bind accepts whatever widget class the layout declares under
   * bottomVirtuLine.
   */
  @NonNull
  public final View bottomDividerLine;

  /**
   * Also plain View: bind only checks that some view with the commentClickArea ID exists, whatever
   * its class.
   */
  @NonNull
  public final View commentClickArea;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView commentNumberText;

  @NonNull
  public final LinearLayout commentResponseLayout;

  @NonNull
  public final View favoriteClickArea;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView favoriteNumberText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView mainCommentText;

  @NonNull
  public final ImageView moreOptionImage;

  @NonNull
  public final NickNameTextView nameText;

  /**
   * Same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * passed a null check.
   */
  private ItemFeedsCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorText, @NonNull View bottomDividerLine, @NonNull View commentClickArea,
      @NonNull ImageView commentImage, @NonNull TextView commentNumberText,
      @NonNull LinearLayout commentResponseLayout, @NonNull View favoriteClickArea,
      @NonNull ImageView favoriteImage, @NonNull TextView favoriteNumberText,
      @NonNull ImageView headerImage, @NonNull TextView mainCommentText,
      @NonNull ImageView moreOptionImage, @NonNull NickNameTextView nameText,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout tagsLayout,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.bottomDividerLine = bottomDividerLine;
    this.commentClickArea = commentClickArea;
    this.commentImage = commentImage;
    this.commentNumberText = commentNumberText;
    this.commentResponseLayout = commentResponseLayout;
    this.favoriteClickArea = favoriteClickArea;
    this.favoriteImage = favoriteImage;
    this.favoriteNumberText = favoriteNumberText;
    this.headerImage = headerImage;
    this.mainCommentText = mainCommentText;
    this.moreOptionImage = moreOptionImage;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.tagsLayout = tagsLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root's layout params still come from parent when one is given;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_feeds_comment_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, and id then still holds the ID whose lookup
    // came back null.
    missingId: {
      id = R.id.authorTv;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      // Looked up under bottomVirtuLine even though the field is bottomDividerLine.
      id = R.id.bottomVirtuLine;
      View bottomDividerLine = rootView.findViewById(id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.commentClickArea;
      View commentClickArea = rootView.findViewById(id);
      if (commentClickArea == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentNumberTv;
      TextView commentNumberText = rootView.findViewById(id);
      if (commentNumberText == null) {
        break missingId;
      }

      id = R.id.commentResponseLayout;
      LinearLayout commentResponseLayout = rootView.findViewById(id);
      if (commentResponseLayout == null) {
        break missingId;
      }

      id = R.id.favoriteClickArea;
      View favoriteClickArea = rootView.findViewById(id);
      if (favoriteClickArea == null) {
        break missingId;
      }

      id = R.id.favoriteImage;
      ImageView favoriteImage = rootView.findViewById(id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favoriteNumberTv;
      TextView favoriteNumberText = rootView.findViewById(id);
      if (favoriteNumberText == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.mainCommentTv;
      TextView mainCommentText = rootView.findViewById(id);
      if (mainCommentText == null) {
        break missingId;
      }

      id = R.id.moreOption;
      ImageView moreOptionImage = rootView.findViewById(id);
      if (moreOptionImage == null) {
        break missingId;
      }

      // findViewById is generic, so assigning to a NickNameTextView local inserts a cast; a view
      // of another class under nameTv throws ClassCastException here instead of the missing-view
      // exception.
      id = R.id.nameTv;
      NickNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Casting here, before tags and timeTv are looked up, means a root of the wrong type fails
      // even if those two are also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tags;
      LinearLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemFeedsCommentLayoutBinding((RelativeLayout) rootView, authorText,
          bottomDividerLine, commentClickArea, commentImage, commentNumberText,
          commentResponseLayout, favoriteClickArea, favoriteImage, favoriteNumberText, headerImage,
          mainCommentText, moreOptionImage, nameText, rootLayout, tagsLayout, timeText);
    }
    // getResourceName yields package:type/entry, so the message names the exact ID the layout
    // lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

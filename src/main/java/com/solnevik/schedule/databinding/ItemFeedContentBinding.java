/*
 * Holds the views of item_feed_content: a collapsible text view, a topic label, a text section and
 * a media container under a LinearLayout root. inflate loads the layout and hands the root to
 * bind. bind finds four children by ID and throws a NullPointerException naming the first one
 * missing. The root is exposed both through getRoot and as rootContainer.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.magicTextView.moretext.ListMoreTextView;

public final class ItemFeedContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Field names differ from the layout IDs: contentText comes from contentTv, mediaContainer from
   * mediaContainerLayout and topicText from topicTv.
   */
  @NonNull
  public final ListMoreTextView contentText;

  @NonNull
  public final LinearLayout mediaContainer;

  /**
   * The same object as rootLayout; bind takes it from the root instead of searching by ID.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout textContentLayout;

  @NonNull
  public final TextView topicText;

  private ItemFeedContentBinding(@NonNull LinearLayout rootLayout,
      @NonNull ListMoreTextView contentText, @NonNull LinearLayout mediaContainer,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout textContentLayout,
      @NonNull TextView topicText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.mediaContainer = mediaContainer;
    this.rootContainer = rootContainer;
    this.textContentLayout = textContentLayout;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root for bind while the parent still supplies
    // layout parameters. Attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.item_feed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the four searches, so a break reports the first absent child. The
    // lookups after it do not run.
    missingId: {
      id = R.id.contentTv;
      ListMoreTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.mediaContainerLayout;
      LinearLayout mediaContainer = rootView.findViewById(id);
      if (mediaContainer == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before textContentLayout and topicTv are searched, and no
      // missing-view message is produced for them.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.textContentLayout;
      LinearLayout textContentLayout = rootView.findViewById(id);
      if (textContentLayout == null) {
        break missingId;
      }

      id = R.id.topicTv;
      TextView topicText = rootView.findViewById(id);
      if (topicText == null) {
        break missingId;
      }

      // Reached only when all four children exist. The cast repeats the one above, so it cannot
      // fail once that one passed.
      return new ItemFeedContentBinding((LinearLayout) rootView, contentText, mediaContainer,
          rootContainer, textContentLayout, topicText);
    }
    // Converts the failing ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

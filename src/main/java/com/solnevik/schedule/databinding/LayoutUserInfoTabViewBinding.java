/*
 * Wraps the layout_user_info_tab_view view tree, whose root is a LinearLayout holding four
 * TextView tabs. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * finds rb_dream, rb_feed, rb_info and rb_praise in that order and throws a NullPointerException
 * naming the first one absent. When all four are found, it constructs the binding with the root
 * cast to LinearLayout.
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

public final class LayoutUserInfoTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each tab field is assigned once in the constructor and cannot be reassigned.
   */
  @NonNull
  public final TextView dreamTab;

  @NonNull
  public final TextView feedTab;

  @NonNull
  public final TextView infoTab;

  @NonNull
  public final TextView praiseTab;

  /**
   * Private, so every instance comes from bind with all four tabs already confirmed non-null.
   */
  private LayoutUserInfoTabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dreamTab,
      @NonNull TextView feedTab, @NonNull TextView infoTab, @NonNull TextView praiseTab) {
    this.rootView = rootView;
    this.dreamTab = dreamTab;
    this.feedTab = feedTab;
    this.infoTab = infoTab;
    this.praiseTab = praiseTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_info_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoTabViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break exits this block with id set to the tab that was not found, skipping construction.
    missingId: {
      id = R.id.rb_dream;
      TextView dreamTab = rootView.findViewById(id);
      if (dreamTab == null) {
        break missingId;
      }

      id = R.id.rb_feed;
      TextView feedTab = rootView.findViewById(id);
      if (feedTab == null) {
        break missingId;
      }

      id = R.id.rb_info;
      TextView infoTab = rootView.findViewById(id);
      if (infoTab == null) {
        break missingId;
      }

      id = R.id.rb_praise;
      TextView praiseTab = rootView.findViewById(id);
      if (praiseTab == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed; a root of another class
      // throws ClassCastException here.
      return new LayoutUserInfoTabViewBinding((LinearLayout) rootView, dreamTab, feedTab, infoTab,
          praiseTab);
    }
    // The failed id is turned into its resource name so the message says which tab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

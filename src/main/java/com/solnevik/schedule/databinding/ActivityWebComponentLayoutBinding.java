/*
 * Holds typed references to a layout whose root is an InsetLinearLayout. The root is exposed
 * twice, through getRoot() and insetLayout. bind finds two plain children by ID and one included
 * title bar, which it wraps in its own WebActionBarLayoutBinding. The screen's code therefore
 * reaches the title bar's views through that nested holder. If any of the three IDs is absent,
 * bind throws a NullPointerException naming the first one it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.InsetLinearLayout;

public final class ActivityWebComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final InsetLinearLayout rootView;

  @NonNull
  public final InsetLinearLayout insetLayout;

  @NonNull
  public final LinearLayout settingView;

  @NonNull
  public final FrameLayout webContent;

  /**
   * A binding object rather than a view: the title bar's own views are reached through its fields.
   */
  @NonNull
  public final WebActionBarLayoutBinding webTitleBar;

  private ActivityWebComponentLayoutBinding(@NonNull InsetLinearLayout rootView,
      @NonNull InsetLinearLayout insetLayout, @NonNull LinearLayout settingView,
      @NonNull FrameLayout webContent, @NonNull WebActionBarLayoutBinding webTitleBar) {
    this.rootView = rootView;
    this.insetLayout = insetLayout;
    this.settingView = settingView;
    this.webContent = webContent;
    this.webTitleBar = webTitleBar;
  }

  @Override
  @NonNull
  public InsetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind always receives the layout's own root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked. id has not yet been assigned at that point,
      // but it is only read after a break.
      InsetLinearLayout insetLayout = (InsetLinearLayout) rootView;

      id = R.id.setting_view;
      LinearLayout settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.web_title_bar;
      // Looked up as a plain View because only its own binding knows its type. The null check here
      // guards the call to WebActionBarLayoutBinding.bind below.
      View webTitleBar = rootView.findViewById(id);
      if (webTitleBar == null) {
        break missingId;
      }
      WebActionBarLayoutBinding binding_webTitleBar = WebActionBarLayoutBinding.bind(webTitleBar);

      return new ActivityWebComponentLayoutBinding((InsetLinearLayout) rootView, insetLayout,
          settingView, webContent, binding_webTitleBar);
    }
    // Turns the failing ID into its package-qualified resource name for the exception text, such
    // as "com.solnevik.schedule:id/web_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

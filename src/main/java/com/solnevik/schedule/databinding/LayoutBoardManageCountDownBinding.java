/*
 * Binds the single SwitchButton of layout_board_manage_count_down after the layout's views are
 * added to a caller-supplied parent, which doubles as the binding root. If the switcher id is
 * missing, bind throws NullPointerException carrying that id's resource name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class LayoutBoardManageCountDownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchButton switcher;

  private LayoutBoardManageCountDownBinding(@NonNull View rootView,
      @NonNull SwitchButton switcher) {
    this.rootView = rootView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardManageCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // This attaches the layout's views directly to parent, so calling it twice on one parent adds
    // them again.
    inflater.inflate(R.layout.layout_board_manage_count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardManageCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      // Only one id is required, so this is reached whenever the switcher is found.
      return new LayoutBoardManageCountDownBinding(rootView, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

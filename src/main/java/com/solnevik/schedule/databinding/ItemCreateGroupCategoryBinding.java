/*
 * Gives typed access to a RelativeLayout row from item_create_group_category, which holds a text
 * view and an image view. inflate creates the row and calls bind, which finds both children by ID,
 * throws a NullPointerException naming the first one it cannot find, and otherwise returns a
 * binding whose fields never change.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemCreateGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final ImageView vipFlagImage;

  private ItemCreateGroupCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItem,
      @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always passed false, so attaching happens only through the explicit addView
   * below; a null parent with attachToParent true throws there.
   */
  @NonNull
  public static ItemCreateGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_group_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast happens only after both children are found.
   */
  @NonNull
  public static ItemCreateGroupCategoryBinding bind(@NonNull View rootView) {
    // Kept current before each lookup so the error path can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.vipFlagImage;
      ImageView vipFlagImage = rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      return new ItemCreateGroupCategoryBinding((RelativeLayout) rootView, tvItem, vipFlagImage);
    }
    // If tvItem is present but vipFlagImage is not, this resolves the vipFlagImage ID, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

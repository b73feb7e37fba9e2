/*
 * Binds item_vip_power, a LinearLayout root with an icon image and a description text. bind looks
 * up both by id and builds the binding only when both exist; inflate creates the view tree and
 * hands it to bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemVipPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView vipDesc;

  private ItemVipPowerBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView vipDesc) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.vipDesc = vipDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, addView below throws, so the three-argument form
    // needs a parent whenever it attaches.
    View root = inflater.inflate(R.layout.item_vip_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.vipDesc;
      TextView vipDesc = rootView.findViewById(id);
      // Reached only once the icon was found; a missing icon stops the block first, so the error
      // names iconImage.
      if (vipDesc == null) {
        break missingId;
      }

      // The LinearLayout cast matches the root type returned by getRoot.
      return new ItemVipPowerBinding((LinearLayout) rootView, iconImage, vipDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

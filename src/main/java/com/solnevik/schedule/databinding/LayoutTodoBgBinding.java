/*
 * Binds the seven views of layout_todo_bg after inflating the layout directly into a parent
 * supplied by the caller. The binding's root is that parent, not a view created by this class, so
 * getRoot returns the container. bind accepts any View as root without a cast, then looks up each
 * child in turn. It throws a NullPointerException naming the first id it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class LayoutTodoBgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bgFlagTv;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView changeBg;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView defaultTv;

  @NonNull
  public final ImageView deleteBg;

  @NonNull
  public final View todoColorView;

  private LayoutTodoBgBinding(@NonNull View rootView, @NonNull TextView bgFlagTv,
      @NonNull ImageView bgImage, @NonNull ImageView changeBg, @NonNull ImageView contentImage,
      @NonNull TextView defaultTv, @NonNull ImageView deleteBg, @NonNull View todoColorView) {
    this.rootView = rootView;
    this.bgFlagTv = bgFlagTv;
    this.bgImage = bgImage;
    this.changeBg = changeBg;
    this.contentImage = contentImage;
    this.defaultTv = defaultTv;
    this.deleteBg = deleteBg;
    this.todoColorView = todoColorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTodoBgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is parent, so the
    // inflate call below always has a container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflated views are added to parent. Searching
    // parent in bind therefore finds them, but any earlier views with the same ids inside parent
    // are matched first.
    inflater.inflate(R.layout.layout_todo_bg, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTodoBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written. For example, if only deleteBg is absent, five lookups
      // succeed, the sixth breaks out of the block, and the message names deleteBg's resource.
      id = R.id.bgFlagTv;
      TextView bgFlagTv = rootView.findViewById(id);
      if (bgFlagTv == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.changeBg;
      ImageView changeBg = rootView.findViewById(id);
      if (changeBg == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.defaultTv;
      TextView defaultTv = rootView.findViewById(id);
      if (defaultTv == null) {
        break missingId;
      }

      id = R.id.deleteBg;
      ImageView deleteBg = rootView.findViewById(id);
      if (deleteBg == null) {
        break missingId;
      }

      id = R.id.todoColorView;
      View todoColorView = rootView.findViewById(id);
      if (todoColorView == null) {
        break missingId;
      }

      // rootView is stored as passed, with no cast, so any View type works as the root, including
      // the container handed in by inflate.
      return new LayoutTodoBgBinding(rootView, bgFlagTv, bgImage, changeBg, contentImage, defaultTv,
          deleteBg, todoColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_note_list layout, whose root is a SwipeMenuLayout rather than a ConstraintLayout,
 * and exposes eleven child views as typed fields. The inflate overloads inflate the resource and
 * pass the tree to bind. bind finds every child by id in field order, stops at the first missing
 * one and throws with its resource name. It casts the root to SwipeMenuLayout only after all
 * lookups succeed. content is a separate ConstraintLayout found beneath the root, not the root
 * itself.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sendtion.xrichtext.RichTextView;
import com.solnevik.schedule.R;

/**
 * A view binding class for the layout item_note_list.xml.
 */
public final class ItemNoteListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to SwipeMenuLayout; getRoot returns it with that type.
   */
  @NonNull
  private final SwipeMenuLayout root;

  /**
   * Found by id under the root, so it is a distinct view from root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivDel;

  /**
   * A constraint helper found by id like the other children, so its id must be present in the
   * layout or bind throws.
   */
  @NonNull
  public final Barrier leftBarrier;

  /**
   * Typed as the library's RichTextView; the runtime cast on assignment fails if the view with
   * this id has another type.
   */
  @NonNull
  public final RichTextView richTextView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  /**
   * Plain View, so only the base view API is exposed.
   */
  @NonNull
  public final View viewLine;

  private ItemNoteListBinding(@NonNull SwipeMenuLayout root, @NonNull ConstraintLayout content,
      @NonNull ImageView ivBg1, @NonNull ImageView ivBg2, @NonNull ImageView ivDel,
      @NonNull Barrier leftBarrier, @NonNull RichTextView richTextView,
      @NonNull TextView tvClassName, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvWeek, @NonNull View viewLine) {
    this.root = root;
    this.content = content;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivDel = ivDel;
    this.leftBarrier = leftBarrier;
    this.richTextView = richTextView;
    this.tvClassName = tvClassName;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater for layout params, with attach false. addView then
   * attaches only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in field order. Worked case: if content, ivBg1 and ivBg2 exist but ivDel
   * does not, id holds R.id.ivDel at the break. The message then ends with that id's resource
   * name, and leftBarrier through viewLine are never searched.
   */
  @NonNull
  public static ItemNoteListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView ivBg1 = rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.leftBarrier;
      Barrier leftBarrier = rootView.findViewById(id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.richTextView;
      RichTextView richTextView = rootView.findViewById(id);
      if (richTextView == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The SwipeMenuLayout cast runs last, so a root of the wrong type throws ClassCastException
      // only when every child id was found.
      return new ItemNoteListBinding((SwipeMenuLayout) rootView, content, ivBg1, ivBg2, ivDel,
          leftBarrier, richTextView, tvClassName, tvDay, tvMonth, tvWeek, viewLine);
    }
    // Converts the numeric id left from the failed step into a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

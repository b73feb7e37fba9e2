/*
 * Binds the views of task_day_study_coin_layout, which is added into a container the caller
 * supplies instead of being given its own root. inflate requires a non-null parent, inflates the
 * layout into it, and then calls bind on that parent. bind looks up eighteen views by id in a
 * fixed order: the obtain text, the TaskProgressView, five task slots (each a FrameLayout with an
 * image and a text), and the title. Any missing id raises a NullPointerException that names it, so
 * a returned binding has all eighteen views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.TaskProgressView;

public final class TaskDayStudyCoinLayoutBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type: it is whatever view bind was given. On the inflate
   * path that is the parent passed in, so getRoot() returns the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView obtainTv;

  @NonNull
  public final TaskProgressView progressView;

  @NonNull
  public final FrameLayout task1;

  @NonNull
  public final ImageView task1Image;

  @NonNull
  public final TextView task1Text;

  @NonNull
  public final FrameLayout task2;

  @NonNull
  public final ImageView task2Image;

  @NonNull
  public final TextView task2Text;

  @NonNull
  public final FrameLayout task3;

  @NonNull
  public final ImageView task3Image;

  @NonNull
  public final TextView task3Text;

  @NonNull
  public final FrameLayout task4;

  @NonNull
  public final ImageView task4Image;

  @NonNull
  public final TextView task4Text;

  @NonNull
  public final FrameLayout task5;

  @NonNull
  public final ImageView task5Image;

  @NonNull
  public final TextView task5Text;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is private, so only bind creates instances, and only after all eighteen
   * lookups have succeeded.
   */
  private TaskDayStudyCoinLayoutBinding(@NonNull View rootView, @NonNull TextView obtainTv,
      @NonNull TaskProgressView progressView, @NonNull FrameLayout task1,
      @NonNull ImageView task1Image, @NonNull TextView task1Text, @NonNull FrameLayout task2,
      @NonNull ImageView task2Image, @NonNull TextView task2Text, @NonNull FrameLayout task3,
      @NonNull ImageView task3Image, @NonNull TextView task3Text, @NonNull FrameLayout task4,
      @NonNull ImageView task4Image, @NonNull TextView task4Text, @NonNull FrameLayout task5,
      @NonNull ImageView task5Image, @NonNull TextView task5Text, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.obtainTv = obtainTv;
    this.progressView = progressView;
    this.task1 = task1;
    this.task1Image = task1Image;
    this.task1Text = task1Text;
    this.task2 = task2;
    this.task2Image = task2Image;
    this.task2Text = task2Text;
    this.task3 = task3;
    this.task3Image = task3Image;
    this.task3Text = task3Text;
    this.task4 = task4;
    this.task4Image = task4Image;
    this.task4Text = task4Text;
    this.task5 = task5;
    this.task5Image = task5Image;
    this.task5Text = task5Text;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDayStudyCoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check turns a null parent into a NullPointerException with the message "parent" before
    // any inflation happens. No inflate overload here works without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it and returns
    // the parent, so its result is ignored. Each call adds another copy of the views to the same
    // parent.
    inflater.inflate(R.layout.task_day_study_coin_layout, parent);
    // The binding's root is parent itself, so getRoot() returns the container that was passed in,
    // and the lookups in bind search that container's subtree.
    return bind(parent);
  }

  @NonNull
  public static TaskDayStudyCoinLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id of the first null lookup survives the break. For example, if task2Image and titleTv
    // are both missing, only task2Image is reported, because it is checked first.
    missingId: {
      id = R.id.obtainTv;
      TextView obtainTv = rootView.findViewById(id);
      if (obtainTv == null) {
        break missingId;
      }

      id = R.id.progressView;
      TaskProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.task1;
      FrameLayout task1 = rootView.findViewById(id);
      if (task1 == null) {
        break missingId;
      }

      id = R.id.task1Image;
      ImageView task1Image = rootView.findViewById(id);
      if (task1Image == null) {
        break missingId;
      }

      id = R.id.task1Text;
      TextView task1Text = rootView.findViewById(id);
      if (task1Text == null) {
        break missingId;
      }

      id = R.id.task2;
      FrameLayout task2 = rootView.findViewById(id);
      if (task2 == null) {
        break missingId;
      }

      id = R.id.task2Image;
      ImageView task2Image = rootView.findViewById(id);
      if (task2Image == null) {
        break missingId;
      }

      id = R.id.task2Text;
      TextView task2Text = rootView.findViewById(id);
      if (task2Text == null) {
        break missingId;
      }

      id = R.id.task3;
      FrameLayout task3 = rootView.findViewById(id);
      if (task3 == null) {
        break missingId;
      }

      id = R.id.task3Image;
      ImageView task3Image = rootView.findViewById(id);
      if (task3Image == null) {
        break missingId;
      }

      id = R.id.task3Text;
      TextView task3Text = rootView.findViewById(id);
      if (task3Text == null) {
        break missingId;
      }

      id = R.id.task4;
      FrameLayout task4 = rootView.findViewById(id);
      if (task4 == null) {
        break missingId;
      }

      id = R.id.task4Image;
      ImageView task4Image = rootView.findViewById(id);
      if (task4Image == null) {
        break missingId;
      }

      id = R.id.task4Text;
      TextView task4Text = rootView.findViewById(id);
      if (task4Text == null) {
        break missingId;
      }

      id = R.id.task5;
      FrameLayout task5 = rootView.findViewById(id);
      if (task5 == null) {
        break missingId;
      }

      id = R.id.task5Image;
      ImageView task5Image = rootView.findViewById(id);
      if (task5Image == null) {
        break missingId;
      }

      id = R.id.task5Text;
      TextView task5Text = rootView.findViewById(id);
      if (task5Text == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is stored as received, with no cast, so any View that holds these children can be
      // bound, including a bare container.
      return new TaskDayStudyCoinLayoutBinding(rootView, obtainTv, progressView, task1, task1Image,
          task1Text, task2, task2Image, task2Text, task3, task3Image, task3Text, task4, task4Image,
          task4Text, task5, task5Image, task5Text, titleTv);
    }
    // The message uses the resource name, ending in id/task3Text for example, rather than the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

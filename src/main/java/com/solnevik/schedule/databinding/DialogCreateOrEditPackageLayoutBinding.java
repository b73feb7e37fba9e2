/*
 * Gathers the views of the dialog_create_or_edit_package_layout resource, rooted at a
 * ConstraintLayout, into final fields that callers read directly. inflate builds the tree and bind
 * resolves each child by id, so the XML must keep these ids and view classes. That includes the
 * third-party SmartRefreshLayout and the app's MediumBoldTextView. The private constructor is
 * reached only through bind, so every instance has passed its checks. Each lookup is done once at
 * bind time and never repeated.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogCreateOrEditPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Same instance as the private rootView, exposed under the layout's own root id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MediumBoldTextView titleFlag;

  @NonNull
  public final TextView tvTitle;

  private DialogCreateOrEditPackageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView confirmImage,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull EditText nameEdt, @NonNull SmartRefreshLayout refresh,
      @NonNull ConstraintLayout root, @NonNull MediumBoldTextView titleFlag,
      @NonNull TextView tvTitle) {
    // No null checks happen here; the @NonNull promise on every field rests on bind having
    // verified each lookup first.
    this.rootView = rootView;
    this.backImage = backImage;
    this.confirmImage = confirmImage;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.nameEdt = nameEdt;
    this.refresh = refresh;
    this.root = root;
    this.titleFlag = titleFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateOrEditPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout parameters until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateOrEditPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so the
    // return value is always the inflated root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_create_or_edit_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateOrEditPackageLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.confirmImage;
      ImageView confirmImage = rootView.findViewById(id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nameEdt;
      EditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.refresh;
      // findViewById casts its result to the declared type, so an id that exists but belongs to a
      // different view class throws ClassCastException instead of reaching the missing-id message.
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // A cast, not a lookup: it fails with ClassCastException for a non-ConstraintLayout root,
      // which stops titleFlag and tvTitle from being checked at all.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleFlag;
      MediumBoldTextView titleFlag = rootView.findViewById(id);
      if (titleFlag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCreateOrEditPackageLayoutBinding((ConstraintLayout) rootView, backImage,
          confirmImage, contentLayout, listView, nameEdt, refresh, root, titleFlag, tvTitle);
    }
    // Only one id is ever reported, the first that was absent, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

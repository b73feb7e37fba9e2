/*
 * Binds the activity_search_sign_group layout's ConstraintLayout root and seventeen child views to
 * final fields. The children are three RecyclerView lists, two ConstraintLayout Group helpers, a
 * SmartRefreshLayout, a LoadingParentViewGroup, an EditText, a TextView, six ImageViews and two
 * plain views. inflate loads the layout, attaches it to a parent only on request, and passes the
 * root to bind. bind looks up every id beneath that root in declaration order and calls the
 * private constructor only after all seventeen are found. The first lookup that returns null
 * instead aborts with a NullPointerException carrying that id's resource name, so no instance ever
 * has a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;

public final class ActivitySearchSignGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView clearSearchImg;

  @NonNull
  public final View contentBg;

  @NonNull
  public final ImageView historyFlagImg;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id. It is still looked up
   * like any other child, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView hotFlagImg;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final Group noSearchGroup;

  /**
   * Typed as the SmartRefreshLayout library class. The view under refreshLayout must be that class
   * or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View searchBgTv;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchEmptyImg;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final RecyclerView searchList;

  private ActivitySearchSignGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull ImageView clearImage, @NonNull ImageView clearSearchImg,
      @NonNull View contentBg, @NonNull ImageView historyFlagImg, @NonNull Group historyGroup,
      @NonNull RecyclerView historyList, @NonNull ImageView hotFlagImg,
      @NonNull RecyclerView hotList, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull Group noSearchGroup, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View searchBgTv, @NonNull EditText searchEdt, @NonNull ImageView searchEmptyImg,
      @NonNull ImageView searchImg, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearImage = clearImage;
    this.clearSearchImg = clearSearchImg;
    this.contentBg = contentBg;
    this.historyFlagImg = historyFlagImg;
    this.historyGroup = historyGroup;
    this.historyList = historyList;
    this.hotFlagImg = hotFlagImg;
    this.hotList = hotList;
    this.loadingContent = loadingContent;
    this.noSearchGroup = noSearchGroup;
    this.refreshLayout = refreshLayout;
    this.searchBgTv = searchBgTv;
    this.searchEdt = searchEdt;
    this.searchEmptyImg = searchEmptyImg;
    this.searchImg = searchImg;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSignGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSignGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root for bind. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_sign_group, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSignGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error message. cancelTv is checked first and searchList last, and
      // only the first absent id is reported.
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clearImage;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.clearSearchImg;
      ImageView clearSearchImg = rootView.findViewById(id);
      if (clearSearchImg == null) {
        break missingId;
      }

      id = R.id.contentBg;
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.historyFlagImg;
      ImageView historyFlagImg = rootView.findViewById(id);
      if (historyFlagImg == null) {
        break missingId;
      }

      id = R.id.historyGroup;
      // The generic findViewById result is cast to Group here. A view of another class under
      // historyGroup throws ClassCastException at this assignment instead of breaking out.
      Group historyGroup = rootView.findViewById(id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.hotFlagImg;
      ImageView hotFlagImg = rootView.findViewById(id);
      if (hotFlagImg == null) {
        break missingId;
      }

      id = R.id.hotList;
      RecyclerView hotList = rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      // LoadingParentViewGroup comes from this app's widgets package, and the same class-match
      // rule applies to loadingContent.
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.noSearchGroup;
      Group noSearchGroup = rootView.findViewById(id);
      if (noSearchGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBgTv;
      View searchBgTv = rootView.findViewById(id);
      if (searchBgTv == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchEmptyImg;
      ImageView searchEmptyImg = rootView.findViewById(id);
      if (searchEmptyImg == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      // Runs only when all seventeen views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySearchSignGroupBinding((ConstraintLayout) rootView, cancelTv, clearImage,
          clearSearchImg, contentBg, historyFlagImg, historyGroup, historyList, hotFlagImg, hotList,
          loadingContent, noSearchGroup, refreshLayout, searchBgTv, searchEdt, searchEmptyImg,
          searchImg, searchList);
    }
    // Suppose only noSearchGroup is absent. The ten lookups before it pass, the eleventh breaks
    // out with id equal to R.id.noSearchGroup, and that id's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

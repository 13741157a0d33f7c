/*
 * Wraps the app_bar_main layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind finds
 * the container frame, the header and the progress spinner, and builds the binding only when all
 * three exist; otherwise it throws, naming the first absent ID. The instance holds final
 * references, so it reflects one view tree for its whole life.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a nested binding rather than a raw View: bind passes the ll_header view to
   * MainHeaderBinding.bind, so the header's own views are reached through this field.
   */
  @NonNull
  public final MainHeaderBinding llHeader;

  @NonNull
  public final ProgressBar progressCircular;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull MainHeaderBinding llHeader, @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.container = container;
    this.llHeader = llHeader;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute the root's layout params, and
    // attaching is left to the next step. When attachToParent is true, parent must therefore be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_header;
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      MainHeaderBinding binding_llHeader = MainHeaderBinding.bind(llHeader);

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new AppBarMainBinding((CoordinatorLayout) rootView, container, binding_llHeader,
          progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the other-locations layout, whose RelativeLayout root holds an ImageView and a
 * RecyclerView. inflate produces the view tree and passes its root to bind. bind returns a binding
 * only if both views are found, and otherwise throws naming the missing one.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ActivityOtherlocationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelOtherLocations;

  @NonNull
  public final RecyclerView rvOtherLocations;

  /**
   * Private, so both views are always ones that bind has already found.
   */
  private ActivityOtherlocationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelOtherLocations, @NonNull RecyclerView rvOtherLocations) {
    this.rootView = rootView;
    this.ivCancelOtherLocations = ivCancelOtherLocations;
    this.rvOtherLocations = rvOtherLocations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherlocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherlocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so that bind receives the layout root; it is attached to
    // parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_otherlocations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivCancelOtherLocations first and rvOtherLocations second. If both are absent, only
   * the first is reported.
   */
  @NonNull
  public static ActivityOtherlocationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_cancelOtherLocations;
      ImageView ivCancelOtherLocations = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelOtherLocations == null) {
        break missingId;
      }

      id = R.id.rv_Other_Locations;
      RecyclerView rvOtherLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherLocations == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // RelativeLayout.
      return new ActivityOtherlocationsBinding((RelativeLayout) rootView, ivCancelOtherLocations,
          rvOtherLocations);
    }
    // The numeric id left by the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add_tank_fuel layout, giving typed access to its three spinners, their header texts
 * and the containers that wrap them. inflate creates the views and passes the root to bind, which
 * finds each child by ID and builds the binding only when all ten are present. Otherwise bind
 * throws a NullPointerException naming the first ID it could not find. The root must be a
 * LinearLayout.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class AddTankFuelBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot. It is a separate object from llTankFuels, which bind
   * finds through a child lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTankFuels;

  @NonNull
  public final RelativeLayout rlFuelType;

  @NonNull
  public final RelativeLayout rlTankOwnership;

  @NonNull
  public final RelativeLayout rlTankSize;

  @NonNull
  public final Spinner spFuelTankOwnership;

  @NonNull
  public final Spinner spFuelType;

  @NonNull
  public final Spinner spTankSize;

  @NonNull
  public final TextView tvTankOwnershipHeader;

  @NonNull
  public final TextView tvTankTankSizeHeader;

  @NonNull
  public final TextView tvTankTypeHeader;

  /**
   * Private, so instances come only from bind, after all ten views have been checked for null.
   */
  private AddTankFuelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTankFuels,
      @NonNull RelativeLayout rlFuelType, @NonNull RelativeLayout rlTankOwnership,
      @NonNull RelativeLayout rlTankSize, @NonNull Spinner spFuelTankOwnership,
      @NonNull Spinner spFuelType, @NonNull Spinner spTankSize,
      @NonNull TextView tvTankOwnershipHeader, @NonNull TextView tvTankTankSizeHeader,
      @NonNull TextView tvTankTypeHeader) {
    this.rootView = rootView;
    this.llTankFuels = llTankFuels;
    this.rlFuelType = rlFuelType;
    this.rlTankOwnership = rlTankOwnership;
    this.rlTankSize = rlTankSize;
    this.spFuelTankOwnership = spFuelTankOwnership;
    this.spFuelType = spFuelType;
    this.spTankSize = spTankSize;
    this.tvTankOwnershipHeader = tvTankOwnershipHeader;
    this.tvTankTankSizeHeader = tvTankTankSizeHeader;
    this.tvTankTypeHeader = tvTankTypeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, so the caller is responsible for adding getRoot() to a view
   * hierarchy.
   */
  @NonNull
  public static AddTankFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTankFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it, and returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.add_tank_fuel, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root containing these ten IDs with matching view types. Each found view is cast to
   * its declared type, so a mismatch throws ClassCastException.
   */
  @NonNull
  public static AddTankFuelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break carries control to the error path below, with id set to the lookup that failed.
    missingId: {
      // Checked in this order. For example, with both rl_fuel_type and sp_tank_size absent, the
      // error names rl_fuel_type, because that lookup fails first.
      id = R.id.ll_tank_fuels;
      LinearLayout llTankFuels = ViewBindings.findChildViewById(rootView, id);
      if (llTankFuels == null) {
        break missingId;
      }

      id = R.id.rl_fuel_type;
      RelativeLayout rlFuelType = ViewBindings.findChildViewById(rootView, id);
      if (rlFuelType == null) {
        break missingId;
      }

      id = R.id.rl_tank_ownership;
      RelativeLayout rlTankOwnership = ViewBindings.findChildViewById(rootView, id);
      if (rlTankOwnership == null) {
        break missingId;
      }

      id = R.id.rl_tank_size;
      RelativeLayout rlTankSize = ViewBindings.findChildViewById(rootView, id);
      if (rlTankSize == null) {
        break missingId;
      }

      id = R.id.sp_fuel_tank_ownership;
      Spinner spFuelTankOwnership = ViewBindings.findChildViewById(rootView, id);
      if (spFuelTankOwnership == null) {
        break missingId;
      }

      id = R.id.sp_fuel_type;
      Spinner spFuelType = ViewBindings.findChildViewById(rootView, id);
      if (spFuelType == null) {
        break missingId;
      }

      id = R.id.sp_tank_size;
      Spinner spTankSize = ViewBindings.findChildViewById(rootView, id);
      if (spTankSize == null) {
        break missingId;
      }

      id = R.id.tv_tank_ownership_header;
      TextView tvTankOwnershipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTankOwnershipHeader == null) {
        break missingId;
      }

      id = R.id.tv_tank_tank_size_header;
      TextView tvTankTankSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTankTankSizeHeader == null) {
        break missingId;
      }

      id = R.id.tv_tank_type_header;
      TextView tvTankTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTankTypeHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new AddTankFuelBinding((LinearLayout) rootView, llTankFuels, rlFuelType,
          rlTankOwnership, rlTankSize, spFuelTankOwnership, spFuelType, spTankSize,
          tvTankOwnershipHeader, tvTankTankSizeHeader, tvTankTypeHeader);
    }
    // Converts the failing numeric ID to its full resource name, so the message shows the ID's
    // entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the edit_tank layout through nine child views: three RelativeLayouts,
 * three Spinners and three header TextViews, named for fuel type, tank size and tank ownership.
 * The inflate overloads create the view tree and hand it to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind looks up all nine children and builds the binding
 * only when each one exists. Because of that, the public fields are never null on a returned
 * instance.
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

public final class EditTankBinding implements ViewBinding {
  /**
   * Holds the view that bind received, typed as LinearLayout by the cast in bind; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFuelType;

  @NonNull
  public final RelativeLayout rlTankOwnership;

  @NonNull
  public final RelativeLayout rlTankSize;

  /**
   * The three Spinners are only looked up here; this class sets no adapter, selection or listener
   * on them, so the holder of the binding must do that.
   */
  @NonNull
  public final Spinner spFuelTankOwnership;

  @NonNull
  public final Spinner spFuelType;

  @NonNull
  public final Spinner spTankSize;

  @NonNull
  public final TextView tvFuelTankOwnershipHeader;

  @NonNull
  public final TextView tvFuelTankSizeHeader;

  @NonNull
  public final TextView tvFuelTypeHeader;

  private EditTankBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFuelType,
      @NonNull RelativeLayout rlTankOwnership, @NonNull RelativeLayout rlTankSize,
      @NonNull Spinner spFuelTankOwnership, @NonNull Spinner spFuelType,
      @NonNull Spinner spTankSize, @NonNull TextView tvFuelTankOwnershipHeader,
      @NonNull TextView tvFuelTankSizeHeader, @NonNull TextView tvFuelTypeHeader) {
    this.rootView = rootView;
    this.rlFuelType = rlFuelType;
    this.rlTankOwnership = rlTankOwnership;
    this.rlTankSize = rlTankSize;
    this.spFuelTankOwnership = spFuelTankOwnership;
    this.spFuelType = spFuelType;
    this.spTankSize = spTankSize;
    this.tvFuelTankOwnershipHeader = tvFuelTankOwnershipHeader;
    this.tvFuelTankSizeHeader = tvFuelTankSizeHeader;
    this.tvFuelTypeHeader = tvFuelTypeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so the inflater can build layout params for the root; attaching is done
   * separately so that bind always receives the edit_tank root, not parent. If attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static EditTankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_tank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first failure. When several views are missing,
    // only the first in the sequence (rl_fuel_type, rl_tank_ownership, rl_tank_size, then the
    // spinners and headers) is reported.
    missingId: {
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

      id = R.id.tv_fuel_tank_ownership_header;
      TextView tvFuelTankOwnershipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTankOwnershipHeader == null) {
        break missingId;
      }

      id = R.id.tv_fuel_tank_size_header;
      TextView tvFuelTankSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTankSizeHeader == null) {
        break missingId;
      }

      id = R.id.tv_fuel_type_header;
      TextView tvFuelTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTypeHeader == null) {
        break missingId;
      }

      // The cast assumes the root of edit_tank is a LinearLayout. A root of another type makes
      // bind throw ClassCastException here, after all nine lookups have succeeded.
      return new EditTankBinding((LinearLayout) rootView, rlFuelType, rlTankOwnership, rlTankSize,
          spFuelTankOwnership, spFuelType, spTankSize, tvFuelTankOwnershipHeader,
          tvFuelTankSizeHeader, tvFuelTypeHeader);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // tank-size spinner gives a message ending in id/sp_tank_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the address_dilaog_item layout, a row holding a radio button and texts for address type,
 * fuel type and tank size inside their containers. Callers use inflate or bind. bind treats the
 * root itself as llAddress and looks up the other eight views by ID. It builds the binding only
 * when all eight are found, and otherwise throws a NullPointerException that names the missing ID.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class AddressDilaogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind fills it with the root view itself
   * instead of a lookup.
   */
  @NonNull
  public final LinearLayout llAddress;

  /**
   * The view that findChildViewById returns for the ll_address ID, held separately from the root
   * even though the two share that ID name.
   */
  @NonNull
  public final LinearLayout llAddress1;

  @NonNull
  public final LinearLayout llAddressType;

  @NonNull
  public final LinearLayout llFuelType;

  @NonNull
  public final LinearLayout llTankSize;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvFuelType;

  @NonNull
  public final TextView tvTankSize;

  /**
   * Private, so only bind creates instances, and each argument has passed its null check there.
   */
  private AddressDilaogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddress1, @NonNull LinearLayout llAddressType,
      @NonNull LinearLayout llFuelType, @NonNull LinearLayout llTankSize,
      @NonNull RadioButton radio1, @NonNull TextView tvAddressType, @NonNull TextView tvFuelType,
      @NonNull TextView tvTankSize) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llAddress1 = llAddress1;
    this.llAddressType = llAddressType;
    this.llFuelType = llFuelType;
    this.llTankSize = llTankSize;
    this.radio1 = radio1;
    this.tvAddressType = tvAddressType;
    this.tvFuelType = tvFuelType;
    this.tvTankSize = tvTankSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, so the caller must add getRoot() to a parent before the row is
   * shown.
   */
  @NonNull
  public static AddressDilaogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDilaogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters and
    // returns the row root itself, which bind needs.
    View root = inflater.inflate(R.layout.address_dilaog_item, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDilaogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout llAddress = (LinearLayout) rootView;

    // Because llAddress is just the root cast, it needs no lookup and can never be the missing
    // view. A root of another type fails that cast with ClassCastException before any lookup runs.
    int id;
    missingId: {
      // The order of checks decides which ID is reported when several are missing. The first one
      // absent in this sequence wins.
      id = R.id.ll_address;
      LinearLayout llAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (llAddress1 == null) {
        break missingId;
      }

      id = R.id.ll_address_type;
      LinearLayout llAddressType = ViewBindings.findChildViewById(rootView, id);
      if (llAddressType == null) {
        break missingId;
      }

      id = R.id.ll_fuel_type;
      LinearLayout llFuelType = ViewBindings.findChildViewById(rootView, id);
      if (llFuelType == null) {
        break missingId;
      }

      id = R.id.ll_tank_size;
      LinearLayout llTankSize = ViewBindings.findChildViewById(rootView, id);
      if (llTankSize == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_fuel_type;
      TextView tvFuelType = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelType == null) {
        break missingId;
      }

      id = R.id.tv_tank_size;
      TextView tvTankSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTankSize == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView and llAddress are passed as the
      // same object.
      return new AddressDilaogItemBinding((LinearLayout) rootView, llAddress, llAddress1,
          llAddressType, llFuelType, llTankSize, radio1, tvAddressType, tvFuelType, tvTankSize);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps every public field
    // non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fuel_dilaog_item layout, whose LinearLayout root is exposed both as
 * rootView and as llAddress. The other fields are an address-type row, a radio button, a
 * RecyclerView and a text view. inflate builds the layout and passes it to bind. bind casts the
 * root, then looks up the four children in order and throws, naming the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class FuelDilaogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressType;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RecyclerView rvDeliveryFuel;

  @NonNull
  public final TextView tvAddressType;

  /**
   * llAddress and rootView receive the same object from bind; the parameter order must match the
   * call there.
   */
  private FuelDilaogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressType, @NonNull RadioButton radio1,
      @NonNull RecyclerView rvDeliveryFuel, @NonNull TextView tvAddressType) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llAddressType = llAddressType;
    this.radio1 = radio1;
    this.rvDeliveryFuel = rvDeliveryFuel;
    this.tvAddressType = tvAddressType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelDilaogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelDilaogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches through addView, so the root returned is this
    // layout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fuel_dilaog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelDilaogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root carries the ll_address id itself, so it is cast rather than searched for. A
      // non-LinearLayout root throws ClassCastException here, before any child lookup and before
      // id is first assigned.
      LinearLayout llAddress = (LinearLayout) rootView;

      id = R.id.ll_address_type;
      LinearLayout llAddressType = ViewBindings.findChildViewById(rootView, id);
      if (llAddressType == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.rv_delivery_fuel;
      RecyclerView rvDeliveryFuel = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryFuel == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as llAddress, so both fields refer to one
      // view.
      return new FuelDilaogItemBinding((LinearLayout) rootView, llAddress, llAddressType, radio1,
          rvDeliveryFuel, tvAddressType);
    }
    // Reached only through a break; id then holds the first missing child, such as R.id.radio1 if
    // the row was found but the radio button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

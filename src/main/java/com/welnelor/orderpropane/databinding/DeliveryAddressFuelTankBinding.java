/*
 * Gives typed access to the delivery_address_fuel_tank layout, a LinearLayout with a nested
 * LinearLayout and two TextViews. Both inflate overloads funnel into bind, which casts the root
 * and looks up three children by id. If a child is absent, bind throws a NullPointerException
 * naming the first one missing. llAddress is not a separate child: bind assigns the root view to
 * it, so it and getRoot share one object.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * A view Bindings for items in delivery_address_fuel_tank.xml.
 */
public final class DeliveryAddressFuelTankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llTankFuelDelivery;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryStreetAddress;

  private DeliveryAddressFuelTankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llTankFuelDelivery,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDeliveryStreetAddress) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llTankFuelDelivery = llTankFuelDelivery;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryStreetAddress = tvDeliveryStreetAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressFuelTankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAddressFuelTankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_address_fuel_tank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressFuelTankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Reuses the root instead of looking it up, so this step cannot break out. id is first set
      // by the lookup that follows.
      LinearLayout llAddress = (LinearLayout) rootView;

      id = R.id.ll_tank_fuel_delivery;
      LinearLayout llTankFuelDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llTankFuelDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_street_address;
      TextView tvDeliveryStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryStreetAddress == null) {
        break missingId;
      }

      return new DeliveryAddressFuelTankBinding((LinearLayout) rootView, llAddress,
          llTankFuelDelivery, tvDeliveryAddress, tvDeliveryStreetAddress);
    }
    // Reached only by a break, after id has been set to the failing lookup. For example, it is
    // tv_delivery_street_address when ll_tank_fuel_delivery and tv_delivery_address were both
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

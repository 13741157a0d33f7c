/*
 * Binds the delivery_address layout, a LinearLayout holding an ImageView and two TextViews, to
 * typed fields. inflate loads the layout and hands the root to bind. bind looks up the children by
 * id and fails with the name of the first one it cannot find. The root itself doubles as
 * llCheckBoxAddress, so that field and getRoot return the same object.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * A view Bindings for items in delivery_address.xml.
 */
public final class DeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbAddress;

  @NonNull
  public final LinearLayout llCheckBoxAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSubaccount;

  private DeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbAddress,
      @NonNull LinearLayout llCheckBoxAddress, @NonNull TextView tvAddress,
      @NonNull TextView tvSubaccount) {
    this.rootView = rootView;
    this.cbAddress = cbAddress;
    this.llCheckBoxAddress = llCheckBoxAddress;
    this.tvAddress = tvAddress;
    this.tvSubaccount = tvSubaccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cb_address;
      ImageView cbAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbAddress == null) {
        break missingId;
      }

      // No lookup or null check happens here, so this step can never break out. The next lookup
      // overwrites id before any later break.
      LinearLayout llCheckBoxAddress = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_subaccount;
      TextView tvSubaccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubaccount == null) {
        break missingId;
      }

      return new DeliveryAddressBinding((LinearLayout) rootView, cbAddress, llCheckBoxAddress,
          tvAddress, tvSubaccount);
    }
    // id names the lookup that broke out. For example, it is tv_subaccount when cb_address and
    // tv_address were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

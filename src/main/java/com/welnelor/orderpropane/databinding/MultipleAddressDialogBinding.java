/*
 * Wraps the multiple_address_dialog layout so callers get its seven child views as typed, non-null
 * fields instead of looking each one up. Either inflate overload builds the view tree and hands it
 * to bind, while bind alone wraps a tree that already exists. Every path ends in bind, which finds
 * each child by id and fails with the resource name of the first one it cannot find. The root must
 * be a RelativeLayout, since bind casts to it.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class MultipleAddressDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final Button btnNewAddress;

  @NonNull
  public final Button btnSelectAddress;

  @NonNull
  public final ImageView ivCancelAddress;

  @NonNull
  public final RecyclerView rvDeliveryAddress;

  @NonNull
  public final TextView tvCustOfferDescription;

  @NonNull
  public final TextView tvNoAddress;

  private MultipleAddressDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddAddress,
      @NonNull Button btnNewAddress, @NonNull Button btnSelectAddress,
      @NonNull ImageView ivCancelAddress, @NonNull RecyclerView rvDeliveryAddress,
      @NonNull TextView tvCustOfferDescription, @NonNull TextView tvNoAddress) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnNewAddress = btnNewAddress;
    this.btnSelectAddress = btnSelectAddress;
    this.ivCancelAddress = ivCancelAddress;
    this.rvDeliveryAddress = rvDeliveryAddress;
    this.tvCustOfferDescription = tvCustOfferDescription;
    this.tvNoAddress = tvNoAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters for the root.
    // Attaching is done by the addView call below, which therefore needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleAddressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and each sets id before searching. If both btn_add_address and
      // tv_no_Address are absent, only btn_add_address is named in the exception.
      id = R.id.btn_add_address;
      Button btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_new_address;
      Button btnNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.btn_select_address;
      Button btnSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAddress == null) {
        break missingId;
      }

      id = R.id.iv_cancelAddress;
      ImageView ivCancelAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAddress == null) {
        break missingId;
      }

      // This id is spelled rv_delivery_Address, with a capital A. It is a different resource from
      // the fuel dialog's rv_delivery_address, so the layout must use this exact spelling.
      id = R.id.rv_delivery_Address;
      RecyclerView rvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_cust_offer_description;
      TextView tvCustOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCustOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_Address;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new MultipleAddressDialogBinding((RelativeLayout) rootView, btnAddAddress,
          btnNewAddress, btnSelectAddress, ivCancelAddress, rvDeliveryAddress,
          tvCustOfferDescription, tvNoAddress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like ...:id/tv_no_Address rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

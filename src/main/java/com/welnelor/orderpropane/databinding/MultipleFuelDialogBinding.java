/*
 * Wraps the multiple_fuel_dialog layout, exposing eleven child views plus its RelativeLayout root
 * as typed fields. The two inflate overloads create the tree and pass it to bind, and bind can
 * also be called on a tree that is already inflated. bind resolves the children one by one in
 * field order and throws as soon as one is absent, naming that id, so a binding object only exists
 * with every field filled. Five of its ids (btn_add_address, btn_new_address, btn_select_address,
 * iv_cancelAddress, tv_cust_offer_description) are the same ones the address dialog binding looks
 * up.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class MultipleFuelDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout. It is the same object bind received, after
   * a cast.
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
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rvDeliveryAddress;

  @NonNull
  public final TextView tvAddNewAddress;

  @NonNull
  public final TextView tvCustOfferDescription;

  @NonNull
  public final TextView tvMultiFuel;

  @NonNull
  public final TextView tvNoFuel;

  @NonNull
  public final TextView tvSelectFuel;

  private MultipleFuelDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddAddress,
      @NonNull Button btnNewAddress, @NonNull Button btnSelectAddress,
      @NonNull ImageView ivCancelAddress, @NonNull LinearLayout llMain,
      @NonNull RecyclerView rvDeliveryAddress, @NonNull TextView tvAddNewAddress,
      @NonNull TextView tvCustOfferDescription, @NonNull TextView tvMultiFuel,
      @NonNull TextView tvNoFuel, @NonNull TextView tvSelectFuel) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnNewAddress = btnNewAddress;
    this.btnSelectAddress = btnSelectAddress;
    this.ivCancelAddress = ivCancelAddress;
    this.llMain = llMain;
    this.rvDeliveryAddress = rvDeliveryAddress;
    this.tvAddNewAddress = tvAddNewAddress;
    this.tvCustOfferDescription = tvCustOfferDescription;
    this.tvMultiFuel = tvMultiFuel;
    this.tvNoFuel = tvNoFuel;
    this.tvSelectFuel = tvSelectFuel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleFuelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleFuelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, if given, only shapes the root's
    // layout parameters. The addView call below does the attaching, so attachToParent true
    // requires a parent.
    View root = inflater.inflate(R.layout.multiple_fuel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleFuelDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so after a break the code following the block knows which view
    // was missing. Checks stop at the first failure, and later views are never searched.
    missingId: {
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

      // findChildViewById searches below rootView and skips rootView itself, so ll_main must be a
      // descendant rather than the root.
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // This id is lower-case rv_delivery_address, unlike the address dialog's
      // rv_delivery_Address. The two are separate ids, so each layout must use the spelling its
      // binding asks for.
      id = R.id.rv_delivery_address;
      RecyclerView rvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_add_new_address;
      TextView tvAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewAddress == null) {
        break missingId;
      }

      id = R.id.tv_cust_offer_description;
      TextView tvCustOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCustOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_multi_fuel;
      TextView tvMultiFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiFuel == null) {
        break missingId;
      }

      id = R.id.tv_no_fuel;
      TextView tvNoFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFuel == null) {
        break missingId;
      }

      id = R.id.tv_select_fuel;
      TextView tvSelectFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFuel == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views. The RelativeLayout cast fails with
      // ClassCastException if the layout root is any other type.
      return new MultipleFuelDialogBinding((RelativeLayout) rootView, btnAddAddress, btnNewAddress,
          btnSelectAddress, ivCancelAddress, llMain, rvDeliveryAddress, tvAddNewAddress,
          tvCustOfferDescription, tvMultiFuel, tvNoFuel, tvSelectFuel);
    }
    // Builds the message from the resource name of the last id tried; for example, a missing
    // tv_no_fuel yields ...:id/tv_no_fuel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed access to the six child views of the choose_multiple_address layout, among them a
 * check box and a RecyclerView. Callers either inflate a fresh tree or pass an existing one to
 * bind. In both cases bind checks each child in declaration order, and the constructor runs only
 * after every lookup has succeeded, so no field is ever null.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ChooseMultipleAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAddress;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llDeliveryTankFuel;

  @NonNull
  public final RecyclerView rvCylinderList;

  @NonNull
  public final TextView tvSelectFuel;

  /**
   * Kept as a plain View, so the lookup accepts any widget type for vv_view and callers get only
   * View methods.
   */
  @NonNull
  public final View vvView;

  private ChooseMultipleAddressBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAddress, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llDeliveryTankFuel, @NonNull RecyclerView rvCylinderList,
      @NonNull TextView tvSelectFuel, @NonNull View vvView) {
    this.rootView = rootView;
    this.cbSelectAddress = cbSelectAddress;
    this.ivExpand = ivExpand;
    this.llDeliveryTankFuel = llDeliveryTankFuel;
    this.rvCylinderList = rvCylinderList;
    this.tvSelectFuel = tvSelectFuel;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseMultipleAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseMultipleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_multiple_address, parent, false);
    // The view is attached here, after inflating with a false flag, so the returned root is the
    // inflated view itself. Passing true to the inflater would make it return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseMultipleAddressBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still holding the ID that failed. Example: if cb_select_address and iv_expand are found but
    // ll_delivery_tank_fuel is not, id equals R.id.ll_delivery_tank_fuel and the message names
    // that resource.
    missingId: {
      id = R.id.cb_select_address;
      CheckBox cbSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAddress == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_delivery_tank_fuel;
      LinearLayout llDeliveryTankFuel = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryTankFuel == null) {
        break missingId;
      }

      id = R.id.rv_cylinder_list;
      RecyclerView rvCylinderList = ViewBindings.findChildViewById(rootView, id);
      if (rvCylinderList == null) {
        break missingId;
      }

      id = R.id.tv_select_fuel;
      TextView tvSelectFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFuel == null) {
        break missingId;
      }

      id = R.id.vv_view;
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      return new ChooseMultipleAddressBinding((LinearLayout) rootView, cbSelectAddress, ivExpand,
          llDeliveryTankFuel, rvCylinderList, tvSelectFuel, vvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

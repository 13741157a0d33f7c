/*
 * Binds the fragment_customer_profile layout, a RelativeLayout root with twenty-five named
 * children: five Buttons, five LinearLayouts, a RecyclerView, a ScrollView and thirteen TextViews.
 * The inflate overloads produce the tree and pass it to bind. bind looks up each child once, in
 * the order of the fields, and builds the binding through the private constructor only when all
 * are present. The binding holds nothing beyond these references, so calling bind twice on the
 * same tree gives two instances pointing at the same views.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class FragmentCustomerProfileBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout; getRoot returns this same object, so callers
   * attach or inspect the profile screen through it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Five Buttons are exposed. This class attaches no click listeners, so behaviour for each button
   * comes from whoever holds the binding.
   */
  @NonNull
  public final Button btnDlt;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnOrder;

  /**
   * Containers are exposed alongside their contents. Nothing here changes their children or
   * visibility, so any showing, hiding or filling of these sections is up to the caller.
   */
  @NonNull
  public final LinearLayout llCylinderHeading;

  @NonNull
  public final LinearLayout llCylinders;

  @NonNull
  public final LinearLayout llFuelTankMain;

  @NonNull
  public final LinearLayout llTankFuel;

  @NonNull
  public final LinearLayout llTankHeader;

  @NonNull
  public final TextView qty;

  /**
   * The RecyclerView gets no adapter or layout manager from this class. Until the caller supplies
   * both, it displays no rows.
   */
  @NonNull
  public final RecyclerView rvAddressList;

  /**
   * bind checks only that the scroll id exists somewhere under the root, not how the ScrollView is
   * nested relative to the RecyclerView or other sections.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tankSizeQty;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBillingAddress;

  @NonNull
  public final TextView tvCustEmail;

  @NonNull
  public final TextView tvCustName;

  @NonNull
  public final TextView tvCylinderFuelHeading;

  @NonNull
  public final TextView tvCylinderHeading;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvPhoneNo;

  @NonNull
  public final TextView tvSubaccount;

  @NonNull
  public final TextView tvTabNew;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * all twenty-five lookups returned non-null. The argument order must match the order bind passes
   * them, since many parameters share a type. Swapping two TextView arguments would compile and
   * silently bind the wrong views.
   */
  private FragmentCustomerProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDlt,
      @NonNull Button btnEdit, @NonNull Button btnHome, @NonNull Button btnNew,
      @NonNull Button btnOrder, @NonNull LinearLayout llCylinderHeading,
      @NonNull LinearLayout llCylinders, @NonNull LinearLayout llFuelTankMain,
      @NonNull LinearLayout llTankFuel, @NonNull LinearLayout llTankHeader, @NonNull TextView qty,
      @NonNull RecyclerView rvAddressList, @NonNull ScrollView scroll,
      @NonNull TextView tankSizeQty, @NonNull TextView tvAccount,
      @NonNull TextView tvBillingAddress, @NonNull TextView tvCustEmail,
      @NonNull TextView tvCustName, @NonNull TextView tvCylinderFuelHeading,
      @NonNull TextView tvCylinderHeading, @NonNull TextView tvDelivery,
      @NonNull TextView tvPhoneNo, @NonNull TextView tvSubaccount, @NonNull TextView tvTabNew,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDlt = btnDlt;
    this.btnEdit = btnEdit;
    this.btnHome = btnHome;
    this.btnNew = btnNew;
    this.btnOrder = btnOrder;
    this.llCylinderHeading = llCylinderHeading;
    this.llCylinders = llCylinders;
    this.llFuelTankMain = llFuelTankMain;
    this.llTankFuel = llTankFuel;
    this.llTankHeader = llTankHeader;
    this.qty = qty;
    this.rvAddressList = rvAddressList;
    this.scroll = scroll;
    this.tankSizeQty = tankSizeQty;
    this.tvAccount = tvAccount;
    this.tvBillingAddress = tvBillingAddress;
    this.tvCustEmail = tvCustEmail;
    this.tvCustName = tvCustName;
    this.tvCylinderFuelHeading = tvCylinderFuelHeading;
    this.tvCylinderHeading = tvCylinderHeading;
    this.tvDelivery = tvDelivery;
    this.tvPhoneNo = tvPhoneNo;
    this.tvSubaccount = tvSubaccount;
    this.tvTabNew = tvTabNew;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout root unchanged; repeated calls give the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   * Inflating with attachToRoot false keeps the returned view as the profile root, which is what
   * bind and its cast need.
   */
  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits at the first null, and id is not reassigned afterwards. With twenty-five
    // lookups, a layout missing both tv_phone_no and tv_title therefore reports only tv_phone_no.
    missingId: {
      id = R.id.btn_dlt;
      Button btnDlt = ViewBindings.findChildViewById(rootView, id);
      if (btnDlt == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.ll_cylinder_heading;
      LinearLayout llCylinderHeading = ViewBindings.findChildViewById(rootView, id);
      if (llCylinderHeading == null) {
        break missingId;
      }

      id = R.id.ll_cylinders;
      LinearLayout llCylinders = ViewBindings.findChildViewById(rootView, id);
      if (llCylinders == null) {
        break missingId;
      }

      id = R.id.ll_fuel_tank_main;
      LinearLayout llFuelTankMain = ViewBindings.findChildViewById(rootView, id);
      if (llFuelTankMain == null) {
        break missingId;
      }

      id = R.id.ll_tank_fuel;
      LinearLayout llTankFuel = ViewBindings.findChildViewById(rootView, id);
      if (llTankFuel == null) {
        break missingId;
      }

      id = R.id.ll_tank_header;
      LinearLayout llTankHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTankHeader == null) {
        break missingId;
      }

      // qty and tankSizeQty are TextViews like the tv_ fields, but their ids lack that prefix.
      // They are looked up by R.id.qty and R.id.tank_size_qty, and renaming either id in the
      // layout breaks bind.
      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tank_size_qty;
      TextView tankSizeQty = ViewBindings.findChildViewById(rootView, id);
      if (tankSizeQty == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_billing_address;
      TextView tvBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddress == null) {
        break missingId;
      }

      id = R.id.tv_cust_email;
      TextView tvCustEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustEmail == null) {
        break missingId;
      }

      id = R.id.tv_cust_name;
      TextView tvCustName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustName == null) {
        break missingId;
      }

      id = R.id.tv_cylinder_fuel_heading;
      TextView tvCylinderFuelHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvCylinderFuelHeading == null) {
        break missingId;
      }

      id = R.id.tv_cylinder_heading;
      TextView tvCylinderHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvCylinderHeading == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_phone_no;
      TextView tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_subaccount;
      TextView tvSubaccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubaccount == null) {
        break missingId;
      }

      id = R.id.tv_tab_new;
      TextView tvTabNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root class passes
      // every child lookup and then fails here with ClassCastException.
      return new FragmentCustomerProfileBinding((RelativeLayout) rootView, btnDlt, btnEdit,
          btnHome, btnNew, btnOrder, llCylinderHeading, llCylinders, llFuelTankMain, llTankFuel,
          llTankHeader, qty, rvAddressList, scroll, tankSizeQty, tvAccount, tvBillingAddress,
          tvCustEmail, tvCustName, tvCylinderFuelHeading, tvCylinderHeading, tvDelivery, tvPhoneNo,
          tvSubaccount, tvTabNew, tvTitle);
    }
    // Resolves the stored id to its package:type/name form for the message. For example, a missing
    // delete button produces a message ending in id/btn_dlt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the add_new_address layout, so callers can reach each
 * button, text field, spinner, list and container without doing their own lookups. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * a root they inflated themselves straight to bind. bind finds each required child by its ID in a
 * fixed order and hands the results to the private constructor, so an instance exists only when
 * every view was found. If any lookup fails, no binding is returned and a NullPointerException
 * names the first missing ID.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class AddNewAddressBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout. It is kept private and exposed only through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etStreet;

  @NonNull
  public final EditText etSubaccount;

  @NonNull
  public final AppCompatAutoCompleteTextView etZip;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llMainAddress;

  @NonNull
  public final LinearLayout llTank;

  @NonNull
  public final LinearLayout llTankFuel;

  @NonNull
  public final ProgressBar pbLoder;

  @NonNull
  public final RelativeLayout rlAddressType;

  @NonNull
  public final RelativeLayout rlCity;

  /**
   * Typed as LinearLayout despite its rl prefix. bind assigns the found view to a LinearLayout, so
   * the view in the layout must be one, or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCounty;

  @NonNull
  public final RelativeLayout rlNoOfTanks;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final RelativeLayout rlTankList;

  @NonNull
  public final RecyclerView rvCylinderList;

  @NonNull
  public final AppCompatSpinner spAddressType;

  /**
   * Despite the sp prefix, this is an AppCompatAutoCompleteTextView, so it is read and set as text
   * rather than through spinner selection.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView spCity;

  @NonNull
  public final AppCompatSpinner spCounty;

  @NonNull
  public final Spinner spNoOfTanks;

  @NonNull
  public final AppCompatSpinner spState;

  @NonNull
  public final AppCompatSpinner spTankList;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZip;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there before it arrives.
   */
  private AddNewAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText etStreet, @NonNull EditText etSubaccount,
      @NonNull AppCompatAutoCompleteTextView etZip, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llMainAddress, @NonNull LinearLayout llTank,
      @NonNull LinearLayout llTankFuel, @NonNull ProgressBar pbLoder,
      @NonNull RelativeLayout rlAddressType, @NonNull RelativeLayout rlCity,
      @NonNull LinearLayout rlCounty, @NonNull RelativeLayout rlNoOfTanks,
      @NonNull RelativeLayout rlState, @NonNull RelativeLayout rlTankList,
      @NonNull RecyclerView rvCylinderList, @NonNull AppCompatSpinner spAddressType,
      @NonNull AppCompatAutoCompleteTextView spCity, @NonNull AppCompatSpinner spCounty,
      @NonNull Spinner spNoOfTanks, @NonNull AppCompatSpinner spState,
      @NonNull AppCompatSpinner spTankList, @NonNull TextView tvState, @NonNull TextView tvTitle,
      @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etStreet = etStreet;
    this.etSubaccount = etSubaccount;
    this.etZip = etZip;
    this.ivCancel = ivCancel;
    this.llMainAddress = llMainAddress;
    this.llTank = llTank;
    this.llTankFuel = llTankFuel;
    this.pbLoder = pbLoder;
    this.rlAddressType = rlAddressType;
    this.rlCity = rlCity;
    this.rlCounty = rlCounty;
    this.rlNoOfTanks = rlNoOfTanks;
    this.rlState = rlState;
    this.rlTankList = rlTankList;
    this.rvCylinderList = rvCylinderList;
    this.spAddressType = spAddressType;
    this.spCity = spCity;
    this.spCounty = spCounty;
    this.spNoOfTanks = spNoOfTanks;
    this.spState = spState;
    this.spTankList = spTankList;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvZip = tvZip;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. Showing the layout means adding this
   * view to a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without a parent, so the root's own layout parameters from the
   * layout file are not applied, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static AddNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static AddNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the parent supply layout parameters for the root. It
    // also makes inflate return the layout's own root instead of the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.add_new_address, parent, false);
    // Attaching is done by hand after inflation, so the root handed to bind stays the inflated
    // layout even when it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent and stays attached while the
    // exception propagates.
    return bind(root);
  }

  /**
   * The root must come from add_new_address or a layout with the same IDs and view types, and it
   * must itself be a RelativeLayout for the final cast.
   */
  @NonNull
  public static AddNewAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the return with id still holding the ID
    // that was not found, so one error path below serves all twenty-six lookups.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // btn_cancel and tv_zip were absent, only btn_cancel would be reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_Street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.et_subaccount;
      EditText etSubaccount = ViewBindings.findChildViewById(rootView, id);
      if (etSubaccount == null) {
        break missingId;
      }

      id = R.id.et_zip;
      AppCompatAutoCompleteTextView etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_main_address;
      LinearLayout llMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMainAddress == null) {
        break missingId;
      }

      id = R.id.ll_tank;
      LinearLayout llTank = ViewBindings.findChildViewById(rootView, id);
      if (llTank == null) {
        break missingId;
      }

      id = R.id.ll_tank_fuel;
      LinearLayout llTankFuel = ViewBindings.findChildViewById(rootView, id);
      if (llTankFuel == null) {
        break missingId;
      }

      id = R.id.pb_loder;
      ProgressBar pbLoder = ViewBindings.findChildViewById(rootView, id);
      if (pbLoder == null) {
        break missingId;
      }

      id = R.id.rl_address_type;
      RelativeLayout rlAddressType = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressType == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = ViewBindings.findChildViewById(rootView, id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_county;
      LinearLayout rlCounty = ViewBindings.findChildViewById(rootView, id);
      if (rlCounty == null) {
        break missingId;
      }

      id = R.id.rl_no_of_tanks;
      RelativeLayout rlNoOfTanks = ViewBindings.findChildViewById(rootView, id);
      if (rlNoOfTanks == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.rl_tank_list;
      RelativeLayout rlTankList = ViewBindings.findChildViewById(rootView, id);
      if (rlTankList == null) {
        break missingId;
      }

      id = R.id.rv_cylinder_list;
      RecyclerView rvCylinderList = ViewBindings.findChildViewById(rootView, id);
      if (rvCylinderList == null) {
        break missingId;
      }

      id = R.id.sp_address_type;
      AppCompatSpinner spAddressType = ViewBindings.findChildViewById(rootView, id);
      if (spAddressType == null) {
        break missingId;
      }

      id = R.id.sp_city;
      AppCompatAutoCompleteTextView spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.sp_county;
      AppCompatSpinner spCounty = ViewBindings.findChildViewById(rootView, id);
      if (spCounty == null) {
        break missingId;
      }

      id = R.id.sp_no_of_tanks;
      Spinner spNoOfTanks = ViewBindings.findChildViewById(rootView, id);
      if (spNoOfTanks == null) {
        break missingId;
      }

      id = R.id.sp_state;
      AppCompatSpinner spState = ViewBindings.findChildViewById(rootView, id);
      if (spState == null) {
        break missingId;
      }

      id = R.id.spTankList;
      AppCompatSpinner spTankList = ViewBindings.findChildViewById(rootView, id);
      if (spTankList == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new AddNewAddressBinding((RelativeLayout) rootView, btnCancel, btnSave, etStreet,
          etSubaccount, etZip, ivCancel, llMainAddress, llTank, llTankFuel, pbLoder, rlAddressType,
          rlCity, rlCounty, rlNoOfTanks, rlState, rlTankList, rvCylinderList, spAddressType, spCity,
          spCounty, spNoOfTanks, spState, spTankList, tvState, tvTitle, tvZip);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows a readable ID, such as one ending in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_sign_up layout to typed, final fields so callers can reach each view without
 * their own lookups. Instances come only from bind, either called directly on a view tree that is
 * already inflated or reached through inflate, which builds the tree first and then hands its root
 * to bind. bind searches the tree for each id in a fixed order. It calls the private constructor
 * only once every lookup has returned a view, so every public field is non-null. getRoot returns
 * that same root, which is also exposed as llMain.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * Every field is final and assigned once in the constructor, so a binding never switches to a
 * different view later; implementing ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the very object bind was given, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final AppCompatCheckBox cbSameAsDelivery;

  @NonNull
  public final EditText csCompanyName;

  @NonNull
  public final EditText csEtConfirmpassword;

  @NonNull
  public final EditText csEtEmail;

  @NonNull
  public final EditText csEtName;

  @NonNull
  public final EditText csEtPassword;

  @NonNull
  public final EditText csEtSignupCity;

  @NonNull
  public final EditText csEtSignupLocation;

  @NonNull
  public final EditText csEtSignupPhone;

  @NonNull
  public final EditText csEtSignupState;

  @NonNull
  public final EditText csEtSignupStreet;

  @NonNull
  public final EditText csEtSignupZip;

  @NonNull
  public final TextView csTvSign;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etSignupStreet;

  /**
   * Typed as AppCompatAutoCompleteTextView rather than EditText like the other zip and street
   * inputs; it still extends EditText, so text handling written for plain EditText works on it
   * too.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etSignupZip;

  @NonNull
  public final RadioButton existingCust;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutExistingCust;

  @NonNull
  public final LinearLayout layoutNewCust;

  /**
   * Not found by id: bind fills it with the root itself, so llMain and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final LinearLayout llSignupMainAddress;

  @NonNull
  public final LinearLayout llSignupTank;

  @NonNull
  public final LinearLayout llSignupTankFuel;

  /**
   * Found from the root rather than from inside radiogrp, so the binding only needs the id
   * somewhere in the tree, not under that group.
   */
  @NonNull
  public final RadioButton newCust;

  @NonNull
  public final ProgressBar pbSingupLoder;

  @NonNull
  public final RadioGroup radiogrp;

  @NonNull
  public final RelativeLayout rlAddressType;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlCounty;

  @NonNull
  public final RelativeLayout rlSignupNoOfTanks;

  @NonNull
  public final RelativeLayout rlSignupTankList;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final RelativeLayout rlUserType;

  @NonNull
  public final RecyclerView rvSignupCylinderList;

  @NonNull
  public final AppCompatSpinner spSignupAddressType;

  /**
   * Despite the sp prefix this is an auto-complete text field, not a spinner, so it offers text
   * and an adapter of suggestions rather than a selected item position.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView spSignupCity;

  @NonNull
  public final AppCompatSpinner spSignupCountry;

  /**
   * Declared as a plain Spinner while its neighbours are AppCompatSpinner; the lookup accepts any
   * Spinner subclass carrying this id.
   */
  @NonNull
  public final Spinner spSignupNoOfTanks;

  @NonNull
  public final AppCompatSpinner spSignupState;

  @NonNull
  public final AppCompatSpinner spSignupTankList;

  @NonNull
  public final AppCompatSpinner spUserType;

  private ActivitySignUpBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnCancel,
      @NonNull Button btnSignup, @NonNull AppCompatCheckBox cbSameAsDelivery,
      @NonNull EditText csCompanyName, @NonNull EditText csEtConfirmpassword,
      @NonNull EditText csEtEmail, @NonNull EditText csEtName, @NonNull EditText csEtPassword,
      @NonNull EditText csEtSignupCity, @NonNull EditText csEtSignupLocation,
      @NonNull EditText csEtSignupPhone, @NonNull EditText csEtSignupState,
      @NonNull EditText csEtSignupStreet, @NonNull EditText csEtSignupZip,
      @NonNull TextView csTvSign, @NonNull EditText etEmail, @NonNull EditText etSignupStreet,
      @NonNull AppCompatAutoCompleteTextView etSignupZip, @NonNull RadioButton existingCust,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutExistingCust,
      @NonNull LinearLayout layoutNewCust, @NonNull LinearLayoutCompat llMain,
      @NonNull LinearLayout llSignupMainAddress, @NonNull LinearLayout llSignupTank,
      @NonNull LinearLayout llSignupTankFuel, @NonNull RadioButton newCust,
      @NonNull ProgressBar pbSingupLoder, @NonNull RadioGroup radiogrp,
      @NonNull RelativeLayout rlAddressType, @NonNull RelativeLayout rlCity,
      @NonNull RelativeLayout rlCounty, @NonNull RelativeLayout rlSignupNoOfTanks,
      @NonNull RelativeLayout rlSignupTankList, @NonNull RelativeLayout rlState,
      @NonNull RelativeLayout rlUserType, @NonNull RecyclerView rvSignupCylinderList,
      @NonNull AppCompatSpinner spSignupAddressType,
      @NonNull AppCompatAutoCompleteTextView spSignupCity, @NonNull AppCompatSpinner spSignupCountry,
      @NonNull Spinner spSignupNoOfTanks, @NonNull AppCompatSpinner spSignupState,
      @NonNull AppCompatSpinner spSignupTankList, @NonNull AppCompatSpinner spUserType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignup = btnSignup;
    this.cbSameAsDelivery = cbSameAsDelivery;
    this.csCompanyName = csCompanyName;
    this.csEtConfirmpassword = csEtConfirmpassword;
    this.csEtEmail = csEtEmail;
    this.csEtName = csEtName;
    this.csEtPassword = csEtPassword;
    this.csEtSignupCity = csEtSignupCity;
    this.csEtSignupLocation = csEtSignupLocation;
    this.csEtSignupPhone = csEtSignupPhone;
    this.csEtSignupState = csEtSignupState;
    this.csEtSignupStreet = csEtSignupStreet;
    this.csEtSignupZip = csEtSignupZip;
    this.csTvSign = csTvSign;
    this.etEmail = etEmail;
    this.etSignupStreet = etSignupStreet;
    this.etSignupZip = etSignupZip;
    this.existingCust = existingCust;
    this.ivLogo = ivLogo;
    this.layoutExistingCust = layoutExistingCust;
    this.layoutNewCust = layoutNewCust;
    this.llMain = llMain;
    this.llSignupMainAddress = llSignupMainAddress;
    this.llSignupTank = llSignupTank;
    this.llSignupTankFuel = llSignupTankFuel;
    this.newCust = newCust;
    this.pbSingupLoder = pbSingupLoder;
    this.radiogrp = radiogrp;
    this.rlAddressType = rlAddressType;
    this.rlCity = rlCity;
    this.rlCounty = rlCounty;
    this.rlSignupNoOfTanks = rlSignupNoOfTanks;
    this.rlSignupTankList = rlSignupTankList;
    this.rlState = rlState;
    this.rlUserType = rlUserType;
    this.rvSignupCylinderList = rvSignupCylinderList;
    this.spSignupAddressType = spSignupAddressType;
    this.spSignupCity = spSignupCity;
    this.spSignupCountry = spSignupCountry;
    this.spSignupNoOfTanks = spSignupNoOfTanks;
    this.spSignupState = spSignupState;
    this.spSignupTankList = spSignupTankList;
    this.spUserType = spUserType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the inflated root, so the
    // root's XML layout_width and layout_height are dropped until whatever it is added to supplies
    // its own.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then attaches by hand, so bind receives the new
   * LinearLayoutCompat root; LayoutInflater would return the parent instead when asked to attach,
   * and bind would then search and cast the wrong view.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to turn the root's XML layout attributes into matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException after the inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried; the
    // block ends in a return, so execution only gets past it when a view was missing.
    missingId: {
      // The order of lookups decides which id is reported: if both btn_cancel and sp_user_type
      // were absent, only btn_cancel would appear in the exception.
      id = R.id.btn_cancel;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id; a view of another type under this id fails with ClassCastException at this assignment
      // instead.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.cb_same_as_delivery;
      AppCompatCheckBox cbSameAsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cbSameAsDelivery == null) {
        break missingId;
      }

      id = R.id.cs_company_name;
      EditText csCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (csCompanyName == null) {
        break missingId;
      }

      id = R.id.cs_et_confirmpassword;
      EditText csEtConfirmpassword = ViewBindings.findChildViewById(rootView, id);
      if (csEtConfirmpassword == null) {
        break missingId;
      }

      id = R.id.cs_et_email;
      EditText csEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (csEtEmail == null) {
        break missingId;
      }

      id = R.id.cs_et_name;
      EditText csEtName = ViewBindings.findChildViewById(rootView, id);
      if (csEtName == null) {
        break missingId;
      }

      id = R.id.cs_et_password;
      EditText csEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (csEtPassword == null) {
        break missingId;
      }

      id = R.id.cs_et_signup_city;
      EditText csEtSignupCity = ViewBindings.findChildViewById(rootView, id);
      if (csEtSignupCity == null) {
        break missingId;
      }

      id = R.id.cs_et_signup_location;
      EditText csEtSignupLocation = ViewBindings.findChildViewById(rootView, id);
      if (csEtSignupLocation == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, and this one keeps a capital P, as et_signup_Street and
      // sp_signup_TankList keep their capitals, so the layout must spell them exactly this way.
      id = R.id.cs_et_signup_Phone;
      EditText csEtSignupPhone = ViewBindings.findChildViewById(rootView, id);
      if (csEtSignupPhone == null) {
        break missingId;
      }

      id = R.id.cs_et_signup_state;
      EditText csEtSignupState = ViewBindings.findChildViewById(rootView, id);
      if (csEtSignupState == null) {
        break missingId;
      }

      id = R.id.cs_et_signup_street;
      EditText csEtSignupStreet = ViewBindings.findChildViewById(rootView, id);
      if (csEtSignupStreet == null) {
        break missingId;
      }

      id = R.id.cs_et_signup_zip;
      EditText csEtSignupZip = ViewBindings.findChildViewById(rootView, id);
      if (csEtSignupZip == null) {
        break missingId;
      }

      id = R.id.cs_tv_sign;
      TextView csTvSign = ViewBindings.findChildViewById(rootView, id);
      if (csTvSign == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_signup_Street;
      EditText etSignupStreet = ViewBindings.findChildViewById(rootView, id);
      if (etSignupStreet == null) {
        break missingId;
      }

      id = R.id.et_signup_zip;
      AppCompatAutoCompleteTextView etSignupZip = ViewBindings.findChildViewById(rootView, id);
      if (etSignupZip == null) {
        break missingId;
      }

      id = R.id.existing_cust;
      RadioButton existingCust = ViewBindings.findChildViewById(rootView, id);
      if (existingCust == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_existing_cust;
      LinearLayout layoutExistingCust = ViewBindings.findChildViewById(rootView, id);
      if (layoutExistingCust == null) {
        break missingId;
      }

      id = R.id.layout_new_cust;
      LinearLayout layoutNewCust = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewCust == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so it needs no null check; the cast
      // throws ClassCastException here, before the remaining ids are checked, if the layout root
      // is another type.
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;

      // The id has a double underscore that the field name drops, so code looking the view up by
      // hand must use this spelling.
      id = R.id.ll__signup_main_address;
      LinearLayout llSignupMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSignupMainAddress == null) {
        break missingId;
      }

      id = R.id.ll_signup_tank;
      LinearLayout llSignupTank = ViewBindings.findChildViewById(rootView, id);
      if (llSignupTank == null) {
        break missingId;
      }

      id = R.id.ll_signup_tank_fuel;
      LinearLayout llSignupTankFuel = ViewBindings.findChildViewById(rootView, id);
      if (llSignupTankFuel == null) {
        break missingId;
      }

      id = R.id.new_cust;
      RadioButton newCust = ViewBindings.findChildViewById(rootView, id);
      if (newCust == null) {
        break missingId;
      }

      id = R.id.pb_singup_loder;
      ProgressBar pbSingupLoder = ViewBindings.findChildViewById(rootView, id);
      if (pbSingupLoder == null) {
        break missingId;
      }

      id = R.id.radiogrp;
      RadioGroup radiogrp = ViewBindings.findChildViewById(rootView, id);
      if (radiogrp == null) {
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
      RelativeLayout rlCounty = ViewBindings.findChildViewById(rootView, id);
      if (rlCounty == null) {
        break missingId;
      }

      id = R.id.rl_signup_no_of_tanks;
      RelativeLayout rlSignupNoOfTanks = ViewBindings.findChildViewById(rootView, id);
      if (rlSignupNoOfTanks == null) {
        break missingId;
      }

      id = R.id.rl_signup_tank_list;
      RelativeLayout rlSignupTankList = ViewBindings.findChildViewById(rootView, id);
      if (rlSignupTankList == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.rl_user_type;
      RelativeLayout rlUserType = ViewBindings.findChildViewById(rootView, id);
      if (rlUserType == null) {
        break missingId;
      }

      id = R.id.rv_signup_cylinder_list;
      RecyclerView rvSignupCylinderList = ViewBindings.findChildViewById(rootView, id);
      if (rvSignupCylinderList == null) {
        break missingId;
      }

      id = R.id.sp_signup_address_type;
      AppCompatSpinner spSignupAddressType = ViewBindings.findChildViewById(rootView, id);
      if (spSignupAddressType == null) {
        break missingId;
      }

      id = R.id.sp_signup_city;
      AppCompatAutoCompleteTextView spSignupCity = ViewBindings.findChildViewById(rootView, id);
      if (spSignupCity == null) {
        break missingId;
      }

      id = R.id.sp_signup_country;
      AppCompatSpinner spSignupCountry = ViewBindings.findChildViewById(rootView, id);
      if (spSignupCountry == null) {
        break missingId;
      }

      id = R.id.sp_signup_no_of_tanks;
      Spinner spSignupNoOfTanks = ViewBindings.findChildViewById(rootView, id);
      if (spSignupNoOfTanks == null) {
        break missingId;
      }

      id = R.id.sp_signup_state;
      AppCompatSpinner spSignupState = ViewBindings.findChildViewById(rootView, id);
      if (spSignupState == null) {
        break missingId;
      }

      id = R.id.sp_signup_TankList;
      AppCompatSpinner spSignupTankList = ViewBindings.findChildViewById(rootView, id);
      if (spSignupTankList == null) {
        break missingId;
      }

      id = R.id.sp_user_type;
      AppCompatSpinner spUserType = ViewBindings.findChildViewById(rootView, id);
      if (spUserType == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as llMain, so both fields refer to one
      // view.
      return new ActivitySignUpBinding((LinearLayoutCompat) rootView, btnCancel, btnSignup,
          cbSameAsDelivery, csCompanyName, csEtConfirmpassword, csEtEmail, csEtName, csEtPassword,
          csEtSignupCity, csEtSignupLocation, csEtSignupPhone, csEtSignupState, csEtSignupStreet,
          csEtSignupZip, csTvSign, etEmail, etSignupStreet, etSignupZip, existingCust, ivLogo,
          layoutExistingCust, layoutNewCust, llMain, llSignupMainAddress, llSignupTank,
          llSignupTankFuel, newCust, pbSingupLoder, radiogrp, rlAddressType, rlCity, rlCounty,
          rlSignupNoOfTanks, rlSignupTankList, rlState, rlUserType, rvSignupCylinderList,
          spSignupAddressType, spSignupCity, spSignupCountry, spSignupNoOfTanks, spSignupState,
          spSignupTankList, spUserType);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName turns it
    // into the package:id/entry form, for example one ending in id/btn_cancel when that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a binding with some views
    // left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

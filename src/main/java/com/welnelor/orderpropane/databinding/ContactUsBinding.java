/*
 * Binds the contact_us layout, whose root is a NestedScrollView, to sixteen typed child
 * references: edit texts, two radio buttons with a RadioGroup, a spinner, a frame named map, a
 * submit button and several text labels. bind resolves them one after another and aborts at the
 * first missing ID with a NullPointerException, so a binding either holds all sixteen views or is
 * never created. inflate only builds the tree and delegates to bind, so both entry points enforce
 * the same checks.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ContactUsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as NestedScrollView so callers can use
   * scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnContactSubmit;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RadioButton existingCust;

  @NonNull
  public final LinearLayout llEmail;

  /**
   * Bound as a FrameLayout, so only the frame itself is reachable here; nothing inside it is
   * looked up.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final RadioButton newCust;

  @NonNull
  public final RadioGroup radiogrp;

  @NonNull
  public final Spinner spinnerQuestions;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEmailUs;

  @NonNull
  public final TextView tvOtherLocations;

  /**
   * Typed as EditText, unlike the other tv fields, so tv_phone in the layout must be an EditText
   * or a subclass; any other widget type would fail at the lookup with ClassCastException.
   */
  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvTitle;

  private ContactUsBinding(@NonNull NestedScrollView rootView, @NonNull Button btnContactSubmit,
      @NonNull EditText etAnswer, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull RadioButton existingCust, @NonNull LinearLayout llEmail, @NonNull FrameLayout map,
      @NonNull RadioButton newCust, @NonNull RadioGroup radiogrp,
      @NonNull Spinner spinnerQuestions, @NonNull TextView tvAddress,
      @NonNull TextView tvCompanyName, @NonNull TextView tvEmailUs,
      @NonNull TextView tvOtherLocations, @NonNull EditText tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContactSubmit = btnContactSubmit;
    this.etAnswer = etAnswer;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.existingCust = existingCust;
    this.llEmail = llEmail;
    this.map = map;
    this.newCust = newCust;
    this.radiogrp = radiogrp;
    this.spinnerQuestions = spinnerQuestions;
    this.tvAddress = tvAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvEmailUs = tvEmailUs;
    this.tvOtherLocations = tvOtherLocations;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the NestedScrollView root has no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, and each one assigns id first so that a failure reports the
      // exact resource being checked. The first absent view is the one reported, even if later
      // ones are missing too.
      id = R.id.btn_contact_submit;
      Button btnContactSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSubmit == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.existing_cust;
      RadioButton existingCust = ViewBindings.findChildViewById(rootView, id);
      if (existingCust == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.new_cust;
      RadioButton newCust = ViewBindings.findChildViewById(rootView, id);
      if (newCust == null) {
        break missingId;
      }

      id = R.id.radiogrp;
      // The RadioGroup and the two radio buttons are looked up independently; bind does not check
      // that the buttons sit inside the group.
      RadioGroup radiogrp = ViewBindings.findChildViewById(rootView, id);
      if (radiogrp == null) {
        break missingId;
      }

      id = R.id.spinnerQuestions;
      Spinner spinnerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuestions == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_email_us;
      TextView tvEmailUs = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailUs == null) {
        break missingId;
      }

      id = R.id.tv_other_locations;
      TextView tvOtherLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLocations == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is already known to be non-null at this point, which is what lets the
      // fields carry @NonNull. The root cast requires contact_us to have a NestedScrollView at its
      // top.
      return new ContactUsBinding((NestedScrollView) rootView, btnContactSubmit, etAnswer, etEmail,
          etPhone, existingCust, llEmail, map, newCust, radiogrp, spinnerQuestions, tvAddress,
          tvCompanyName, tvEmailUs, tvOtherLocations, tvPhone, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. If tv_title is the
    // first view absent, for example, the message reads "Missing required view with ID:
    // <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

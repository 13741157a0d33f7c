/*
 * Gives typed access to the nine views of the activity_verification layout, which holds several
 * text fields, a button, an image and two linear layouts. inflate builds the view tree from the
 * layout resource and passes the root to bind, and bind can also be called on a tree the caller
 * already has. bind looks each view up by id in a fixed order and constructs the holder only once
 * all nine are found. If any one is missing, it throws instead of returning a partly filled
 * binding, so every public field of an instance is non-null.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ActivityVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final TextView caption;

  @NonNull
  public final EditText etConfimpassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout existingCustPassword;

  @NonNull
  public final ImageView ivVerifyCancel;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView resendCodeVerify;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityVerificationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnVerify,
      @NonNull TextView caption, @NonNull EditText etConfimpassword, @NonNull EditText etPassword,
      @NonNull EditText etVerificationCode, @NonNull LinearLayout existingCustPassword,
      @NonNull ImageView ivVerifyCancel, @NonNull LinearLayout llMain,
      @NonNull TextView resendCodeVerify) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.caption = caption;
    this.etConfimpassword = etConfimpassword;
    this.etPassword = etPassword;
    this.etVerificationCode = etVerificationCode;
    this.existingCustPassword = existingCustPassword;
    this.ivVerifyCancel = ivVerifyCancel;
    this.llMain = llMain;
    this.resendCodeVerify = resendCodeVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach true it returns the parent
    // instead of the layout root that bind has to receive; the addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    // Calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order; if, say, et_password is the only view missing, the first three
    // lookups succeed, the fourth returns null, id is left at R.id.et_password, and the five later
    // views are never searched for.
    missingId: {
      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.et_confimpassword;
      EditText etConfimpassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfimpassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.existing_cust_password;
      LinearLayout existingCustPassword = ViewBindings.findChildViewById(rootView, id);
      if (existingCustPassword == null) {
        break missingId;
      }

      id = R.id.iv_verify_cancel;
      ImageView ivVerifyCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCancel == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.resend_code_verify;
      TextView resendCodeVerify = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeVerify == null) {
        break missingId;
      }

      // Runs only when all nine views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityVerificationBinding((RelativeLayout) rootView, btnVerify, caption,
          etConfimpassword, etPassword, etVerificationCode, existingCustPassword, ivVerifyCancel,
          llMain, resendCodeVerify);
    }
    // id still holds the last id assigned before the break, which is the one that was not found;
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

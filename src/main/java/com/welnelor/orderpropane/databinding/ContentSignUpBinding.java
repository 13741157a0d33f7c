/*
 * Binds the content_sign_up form, a LinearLayout holding five text inputs, a sign-up button and a
 * text label. inflate creates the tree and passes it to bind, which fetches each child by ID in a
 * fixed order. On the first one not found, bind throws with the resource name instead of returning
 * a partial binding. All fields are final and public, so callers read the views directly once
 * binding succeeds.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ContentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final EditText csEtAccount;

  @NonNull
  public final EditText csEtEmail;

  @NonNull
  public final EditText csEtName;

  @NonNull
  public final EditText csEtPhone;

  @NonNull
  public final EditText csEtSubAccount;

  @NonNull
  public final TextView csTvSign;

  private ContentSignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignup,
      @NonNull EditText csEtAccount, @NonNull EditText csEtEmail, @NonNull EditText csEtName,
      @NonNull EditText csEtPhone, @NonNull EditText csEtSubAccount, @NonNull TextView csTvSign) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.csEtAccount = csEtAccount;
    this.csEtEmail = csEtEmail;
    this.csEtName = csEtName;
    this.csEtPhone = csEtPhone;
    this.csEtSubAccount = csEtSubAccount;
    this.csTvSign = csTvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over with attach set to false, so the layout params come from it while
    // the returned view stays the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.content_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_signup;
      // The declared type fixes the cast inside findChildViewById. A view with this ID but of
      // another type throws ClassCastException rather than being treated as missing.
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.cs_et_account;
      EditText csEtAccount = ViewBindings.findChildViewById(rootView, id);
      if (csEtAccount == null) {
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

      // Resource IDs are case-sensitive, so this lookup needs a view whose ID is exactly
      // cs_et_Phone with a capital P. An ID of cs_et_phone would not match, and bind would throw
      // here.
      id = R.id.cs_et_Phone;
      EditText csEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (csEtPhone == null) {
        break missingId;
      }

      id = R.id.cs_et_sub_account;
      EditText csEtSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (csEtSubAccount == null) {
        break missingId;
      }

      id = R.id.cs_tv_sign;
      TextView csTvSign = ViewBindings.findChildViewById(rootView, id);
      if (csTvSign == null) {
        break missingId;
      }

      // The constructor is private and this is its only call, so every instance comes from a run
      // of bind in which each lookup was checked.
      return new ContentSignUpBinding((LinearLayout) rootView, btnSignup, csEtAccount, csEtEmail,
          csEtName, csEtPhone, csEtSubAccount, csTvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

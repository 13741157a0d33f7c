/*
 * Binds the login layout's nine required views to typed fields, with a RelativeLayout as root.
 * Callers either inflate the layout through this class or pass an existing root to bind. In both
 * cases bind resolves every view by id before construction, so a returned binding never holds a
 * missing view. Otherwise bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView cantLogIn;

  @NonNull
  public final CheckBox cbRememberPassword;

  @NonNull
  public final EditText etEmailLogin;

  @NonNull
  public final EditText etPasswordLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Only reached from bind after all nine lookups succeed, so the fields can be declared non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView cantLogIn, @NonNull CheckBox cbRememberPassword,
      @NonNull EditText etEmailLogin, @NonNull EditText etPasswordLogin,
      @NonNull TextView forgotPassword, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llMain, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cantLogIn = cantLogIn;
    this.cbRememberPassword = cbRememberPassword;
    this.etEmailLogin = etEmailLogin;
    this.etPasswordLogin = etPasswordLogin;
    this.forgotPassword = forgotPassword;
    this.ivCancel = ivCancel;
    this.llMain = llMain;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes go unresolved until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which is what bind
    // must receive; attaching, if asked for, happens just after.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is looked up under rootView in a fixed order, and the first one not found ends the
   * search. For example, if cb_remember_password is missing, the views after it are not looked up,
   * and the exception names cb_remember_password.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A break from this labelled block skips construction and goes straight to building the error
    // from the last id assigned.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cant_log_in;
      TextView cantLogIn = ViewBindings.findChildViewById(rootView, id);
      if (cantLogIn == null) {
        break missingId;
      }

      id = R.id.cb_remember_password;
      CheckBox cbRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberPassword == null) {
        break missingId;
      }

      id = R.id.et_email_login;
      EditText etEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLogin == null) {
        break missingId;
      }

      id = R.id.et_password_login;
      EditText etPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLogin == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Construction happens only after all nine views are found; the cast then requires the root
      // element to be a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, cantLogIn,
          cbRememberPassword, etEmailLogin, etPasswordLogin, forgotPassword, ivCancel, llMain,
          tvSignUp);
    }
    // Turns the numeric id into its "package:id/entry" name so that the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

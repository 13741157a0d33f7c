/*
 * Gives typed access to the six views of the forgot-password layout, whose root must be a
 * RelativeLayout. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind checks each required view and returns a binding only when all of them exist;
 * otherwise it throws with the resource name of the first missing one.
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

public final class ActivityForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final EditText etEmailForgotpassword;

  @NonNull
  public final TextView fotgotpasswordText;

  @NonNull
  public final ImageView ivForgotpasswordCancel;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Private, so every instance comes from bind with all six views already known to be non-null.
   */
  private ActivityForgotpasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetPassword, @NonNull EditText etEmailForgotpassword,
      @NonNull TextView fotgotpasswordText, @NonNull ImageView ivForgotpasswordCancel,
      @NonNull LinearLayout llMain, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.etEmailForgotpassword = etEmailForgotpassword;
    this.fotgotpasswordText = fotgotpasswordText;
    this.ivForgotpasswordCancel = ivForgotpasswordCancel;
    this.llMain = llMain;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied until the caller
    // attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the root detached here. The optional addView below then attaches
    // it, and bind still gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_forgotpassword, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and stops at the first view that is not found, leaving its
   * id in id for the error message.
   */
  @NonNull
  public static ActivityForgotpasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.btn_reset_password;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.et_email_forgotpassword;
      EditText etEmailForgotpassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmailForgotpassword == null) {
        break missingId;
      }

      id = R.id.fotgotpassword_text;
      TextView fotgotpasswordText = ViewBindings.findChildViewById(rootView, id);
      if (fotgotpasswordText == null) {
        break missingId;
      }

      id = R.id.iv_forgotpassword_cancel;
      ImageView ivForgotpasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivForgotpasswordCancel == null) {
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

      // Casting requires the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new ActivityForgotpasswordBinding((RelativeLayout) rootView, btnResetPassword,
          etEmailForgotpassword, fotgotpasswordText, ivForgotpasswordCancel, llMain, tvSignUp);
    }
    // If, say, both ll_main and tv_sign_up are absent, only ll_main is named, because the lookup
    // stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

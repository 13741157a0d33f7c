/*
 * Gives typed access to the views of the activity_update_password layout so callers need no casts
 * or id lookups. inflate builds the view tree and passes its root to bind, and bind can also be
 * called on a tree that already exists. bind looks up six views by id in a fixed order and builds
 * an immutable holder only when every one is found; otherwise it throws.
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

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it is given to RelativeLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdatePassword;

  @NonNull
  public final EditText etUpdatePassword;

  @NonNull
  public final EditText etVerficationCode;

  @NonNull
  public final ImageView ivCancelUpdatepassword;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView resendCode;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityUpdatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdatePassword, @NonNull EditText etUpdatePassword,
      @NonNull EditText etVerficationCode, @NonNull ImageView ivCancelUpdatepassword,
      @NonNull LinearLayout llMain, @NonNull TextView resendCode) {
    this.rootView = rootView;
    this.btnUpdatePassword = btnUpdatePassword;
    this.etUpdatePassword = etUpdatePassword;
    this.etVerficationCode = etVerficationCode;
    this.ivCancelUpdatepassword = ivCancelUpdatepassword;
    this.llMain = llMain;
    this.resendCode = resendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below, because with true
    // LayoutInflater returns the parent rather than the layout's root, and bind needs the root;
    // passing parent still lets the root's layout params be built.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if et_verfication_code is absent, the third lookup returns null, id still holds
    // R.id.et_verfication_code when the block exits, and the later lookups never run.
    missingId: {
      id = R.id.btn_update_password;
      Button btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.et_update_password;
      EditText etUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (etUpdatePassword == null) {
        break missingId;
      }

      id = R.id.et_verfication_code;
      EditText etVerficationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerficationCode == null) {
        break missingId;
      }

      id = R.id.iv_cancel_updatepassword;
      ImageView ivCancelUpdatepassword = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUpdatepassword == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      return new ActivityUpdatePasswordBinding((RelativeLayout) rootView, btnUpdatePassword,
          etUpdatePassword, etVerficationCode, ivCancelUpdatepassword, llMain, resendCode);
    }
    // Reached only through a break, so id names the lookup that failed; getResourceName turns it
    // into package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

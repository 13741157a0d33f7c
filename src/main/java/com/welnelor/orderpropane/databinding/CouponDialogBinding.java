/*
 * Binds the coupon_dialog layout, whose RelativeLayout root holds a button, a cancel icon, a
 * RecyclerView and two text views. inflate builds the view tree, and bind resolves those five
 * children in order. The binding is created only when all five are present; otherwise bind throws
 * with the name of the first missing ID.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class CouponDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCoupon;

  @NonNull
  public final ImageView ivSignupCancel;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set here, so the
   * list shows nothing until the code using the binding attaches them.
   */
  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TextView tvNoCoupon;

  private CouponDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCoupon,
      @NonNull ImageView ivSignupCancel, @NonNull RecyclerView rvCouponList,
      @NonNull TextView textDialog, @NonNull TextView tvNoCoupon) {
    this.rootView = rootView;
    this.btnCoupon = btnCoupon;
    this.ivSignupCancel = ivSignupCancel;
    this.rvCouponList = rvCouponList;
    this.textDialog = textDialog;
    this.tvNoCoupon = tvNoCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout width and height attributes are not turned into
    // layout params, so the dialog or container that adds it later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_coupon;
      Button btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.iv_signup_cancel;
      ImageView ivSignupCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignupCancel == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      id = R.id.tv_no_coupon;
      TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      return new CouponDialogBinding((RelativeLayout) rootView, btnCoupon, ivSignupCancel,
          rvCouponList, textDialog, tvNoCoupon);
    }
    // Reached only through a break. id then holds the failed lookup's ID, because each step
    // assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

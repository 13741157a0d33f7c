/*
 * Binds the delivery_type_dialog layout, a LinearLayoutCompat holding three AppCompatImageViews,
 * to typed fields. The inflate overloads load the layout and pass the root to bind. bind finds
 * btn_cylinder_type, btn_fuel_type and iv_back by id, then either returns a complete instance or
 * throws with the first missing id.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * A view Bindings for items in delivery_type_dialog.xml.
 */
public final class DeliveryTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnCylinderType;

  @NonNull
  public final AppCompatImageView btnFuelType;

  @NonNull
  public final AppCompatImageView ivBack;

  private DeliveryTypeDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnCylinderType, @NonNull AppCompatImageView btnFuelType,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.btnCylinderType = btnCylinderType;
    this.btnFuelType = btnFuelType;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryTypeDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_cylinder_type;
      AppCompatImageView btnCylinderType = ViewBindings.findChildViewById(rootView, id);
      if (btnCylinderType == null) {
        break missingId;
      }

      id = R.id.btn_fuel_type;
      AppCompatImageView btnFuelType = ViewBindings.findChildViewById(rootView, id);
      if (btnFuelType == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new DeliveryTypeDialogBinding((LinearLayoutCompat) rootView, btnCylinderType,
          btnFuelType, ivBack);
    }
    // Only a break reaches here, so id is the first of the three ids not found. For example, it is
    // iv_back if both buttons were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tank_cylinder_orde layout. It differs from tank_cylinder in having a nested
 * LinearLayout under ll_main_cylinder_drawable in place of ll_show_address, and in having two
 * extra TextViews for tank description and size. Control runs from inflate to bind to the private
 * constructor. bind checks eight children in order and throws a NullPointerException naming the
 * first one that is missing. The fields are public and final and are fixed once the binding
 * exists.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class TankCylinderOrdeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemoveCylinder;

  /**
   * Typed as LinearLayout, so a view with this id of any other type fails with ClassCastException
   * when it is assigned in bind.
   */
  @NonNull
  public final LinearLayout llMainCylinderDrawable;

  @NonNull
  public final TextView tvCountValue;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvTankDesc;

  @NonNull
  public final TextView tvTankPrice;

  @NonNull
  public final TextView tvTankSize;

  private TankCylinderOrdeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRemoveCylinder, @NonNull LinearLayout llMainCylinderDrawable,
      @NonNull TextView tvCountValue, @NonNull TextView tvMinus, @NonNull TextView tvPlus,
      @NonNull TextView tvTankDesc, @NonNull TextView tvTankPrice, @NonNull TextView tvTankSize) {
    this.rootView = rootView;
    this.ivRemoveCylinder = ivRemoveCylinder;
    this.llMainCylinderDrawable = llMainCylinderDrawable;
    this.tvCountValue = tvCountValue;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvTankDesc = tvTankDesc;
    this.tvTankPrice = tvTankPrice;
    this.tvTankSize = tvTankSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TankCylinderOrdeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TankCylinderOrdeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root. Attaching happens through addView
    // below, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.tank_cylinder_orde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TankCylinderOrdeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Eight lookups run in field order. If only tv_tank_size is missing, the first seven succeed,
    // and the break at the last step leaves id equal to R.id.tv_tank_size, which the message then
    // names.
    missingId: {
      id = R.id.iv_remove_cylinder;
      ImageView ivRemoveCylinder = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCylinder == null) {
        break missingId;
      }

      id = R.id.ll_main_cylinder_drawable;
      LinearLayout llMainCylinderDrawable = ViewBindings.findChildViewById(rootView, id);
      if (llMainCylinderDrawable == null) {
        break missingId;
      }

      id = R.id.tv_count_value;
      TextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_tank_desc;
      TextView tvTankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTankDesc == null) {
        break missingId;
      }

      id = R.id.tv_tank_price;
      TextView tvTankPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTankPrice == null) {
        break missingId;
      }

      id = R.id.tv_tank_size;
      TextView tvTankSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTankSize == null) {
        break missingId;
      }

      // Reached only after all eight children were found, so none of the fields is null. The cast
      // is the only check on the root's type.
      return new TankCylinderOrdeBinding((LinearLayout) rootView, ivRemoveCylinder,
          llMainCylinderDrawable, tvCountValue, tvMinus, tvPlus, tvTankDesc, tvTankPrice,
          tvTankSize);
    }
    // The numeric id is turned into its package:type/entry name, so the message names the missing
    // child instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

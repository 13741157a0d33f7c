/*
 * Binds the tank_cylinder layout: a LinearLayout root holding an ImageView, a nested LinearLayout
 * and four TextViews for the count, minus, plus and price. inflate produces the tree from
 * R.layout.tank_cylinder and passes it to bind. bind resolves all six children by id and only then
 * constructs the binding. The class keeps no state beyond these final references, so each inflate
 * call yields its own separate set of views.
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

public final class TankCylinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemoveCylinder;

  /**
   * This field is typed as LinearLayout, so in bind the lookup result is assigned at that type. A
   * view with this id but of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout llShowAddress;

  @NonNull
  public final TextView tvCountValue;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvTankPrice;

  private TankCylinderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRemoveCylinder, @NonNull LinearLayout llShowAddress,
      @NonNull TextView tvCountValue, @NonNull TextView tvMinus, @NonNull TextView tvPlus,
      @NonNull TextView tvTankPrice) {
    this.rootView = rootView;
    this.ivRemoveCylinder = ivRemoveCylinder;
    this.llShowAddress = llShowAddress;
    this.tvCountValue = tvCountValue;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvTankPrice = tvTankPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TankCylinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TankCylinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is done by addView below. A true attachToParent
    // with a null parent fails with a NullPointerException at that call.
    View root = inflater.inflate(R.layout.tank_cylinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TankCylinderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Ids such as iv_remove_cylinder and tv_count_value are also looked up by
    // TankCylinderOrdeBinding. Each lookup searches only under the rootView passed in, so the same
    // id in the other layout does not interfere. If both tv_minus and tv_plus are missing, only
    // tv_minus is reported, because it is checked first.
    missingId: {
      id = R.id.iv_remove_cylinder;
      ImageView ivRemoveCylinder = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCylinder == null) {
        break missingId;
      }

      id = R.id.ll_show_address;
      LinearLayout llShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (llShowAddress == null) {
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

      id = R.id.tv_tank_price;
      TextView tvTankPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTankPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so none of the six fields is null. A
      // root that is not a LinearLayout throws ClassCastException here.
      return new TankCylinderBinding((LinearLayout) rootView, ivRemoveCylinder, llShowAddress,
          tvCountValue, tvMinus, tvPlus, tvTankPrice);
    }
    // id still holds the constant of the lookup that broke out, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

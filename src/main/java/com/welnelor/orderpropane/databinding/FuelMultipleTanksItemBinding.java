/*
 * Gives typed access to the fuel_multiple_tanks_item layout: a checkbox and a radio button inside
 * a LinearLayout root, which is exposed both as rootView and as llFuel. inflate builds the layout
 * and passes it to bind. bind checks the two children and throws, naming the first one that is
 * missing.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class FuelMultipleTanksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFuelTank;

  @NonNull
  public final LinearLayout llFuel;

  @NonNull
  public final RadioButton rbFuelTank;

  /**
   * llFuel and rootView always receive the same object from bind, in the order used by the call
   * there.
   */
  private FuelMultipleTanksItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFuelTank, @NonNull LinearLayout llFuel,
      @NonNull RadioButton rbFuelTank) {
    this.rootView = rootView;
    this.cbFuelTank = cbFuelTank;
    this.llFuel = llFuel;
    this.rbFuelTank = rbFuelTank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelMultipleTanksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelMultipleTanksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches through addView, so root stays this layout.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fuel_multiple_tanks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelMultipleTanksItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Looked up before the root cast below, so a layout missing cb_fuel_tank reports that id
      // even when the root is not a LinearLayout.
      id = R.id.cb_fuel_tank;
      CheckBox cbFuelTank = ViewBindings.findChildViewById(rootView, id);
      if (cbFuelTank == null) {
        break missingId;
      }

      // The root has no lookup of its own: it is cast directly. Because this comes after the
      // checkbox lookup, a wrong root type throws ClassCastException only once cb_fuel_tank has
      // been found.
      LinearLayout llFuel = (LinearLayout) rootView;

      id = R.id.rb_fuel_tank;
      RadioButton rbFuelTank = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelTank == null) {
        break missingId;
      }

      return new FuelMultipleTanksItemBinding((LinearLayout) rootView, cbFuelTank, llFuel,
          rbFuelTank);
    }
    // Reached only through a break, with id holding the resource of whichever of the two children
    // was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

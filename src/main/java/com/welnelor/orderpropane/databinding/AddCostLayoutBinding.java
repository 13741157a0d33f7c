/*
 * Gives typed access to the two text views of the add_cost_layout layout. inflate builds the tree
 * and passes its root to bind, which finds both views by id and returns a holder, or throws if
 * either is missing.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class AddCostLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddressCost;

  @NonNull
  public final TextView tvCost;

  private AddCostLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddressCost,
      @NonNull TextView tvCost) {
    this.rootView = rootView;
    this.tvAddressCost = tvAddressCost;
    this.tvCost = tvCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_cost_layout, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCostLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If tv_address_cost is missing, the block exits with id at R.id.tv_address_cost and tv_cost
    // is never looked up; both must be present for a binding.
    missingId: {
      id = R.id.tv_address_cost;
      TextView tvAddressCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCost == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise this throws
      // ClassCastException.
      return new AddCostLayoutBinding((LinearLayout) rootView, tvAddressCost, tvCost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

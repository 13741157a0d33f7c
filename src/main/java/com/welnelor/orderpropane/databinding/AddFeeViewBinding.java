/*
 * Gives typed access to the two text views of the add_fee_view layout. inflate builds the tree
 * without attaching it and then passes the root to bind. bind finds each view by id and returns an
 * immutable holder, or throws if either view is absent.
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

public final class AddFeeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOtherFee;

  @NonNull
  public final TextView tvOtherFeeValue;

  private AddFeeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOtherFee,
      @NonNull TextView tvOtherFeeValue) {
    this.rootView = rootView;
    this.tvOtherFee = tvOtherFee;
    this.tvOtherFeeValue = tvOtherFeeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false because with true the inflater would return the parent, not this
    // layout's root; parent is passed only so the root gets layout params, and the adding happens
    // below.
    View root = inflater.inflate(R.layout.add_fee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFeeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // When tv_other_fee_value is the missing one, the first lookup succeeds and the block exits
    // with id at R.id.tv_other_fee_value, which the exception message then names.
    missingId: {
      id = R.id.tv_other_fee;
      TextView tvOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFee == null) {
        break missingId;
      }

      id = R.id.tv_other_fee_value;
      TextView tvOtherFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFeeValue == null) {
        break missingId;
      }

      // Casting requires a LinearLayout as the layout's top element.
      return new AddFeeViewBinding((LinearLayout) rootView, tvOtherFee, tvOtherFeeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

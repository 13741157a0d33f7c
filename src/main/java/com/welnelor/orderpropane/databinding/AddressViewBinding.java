/*
 * Binds the address_view layout, exposing its address and address-type texts, their containers and
 * a plain View named vvView. bind uses the root LinearLayout directly as llAddress and looks up
 * the five other views by ID. It returns a binding only when all five exist, and otherwise throws
 * a NullPointerException naming the first missing ID.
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

public final class AddressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, because bind assigns the cast root view here instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressChangeColor;

  @NonNull
  public final LinearLayout llAddressType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressType;

  /**
   * Typed as a plain View, so any widget carrying the vv_view ID satisfies the lookup.
   */
  @NonNull
  public final View vvView;

  private AddressViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressChangeColor, @NonNull LinearLayout llAddressType,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressType, @NonNull View vvView) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llAddressChangeColor = llAddressChangeColor;
    this.llAddressType = llAddressType;
    this.tvAddress = tvAddress;
    this.tvAddressType = tvAddressType;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so the layout
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.address_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout llAddress = (LinearLayout) rootView;

    // A root that is not a LinearLayout fails the llAddress cast above before any lookup runs.
    int id;
    missingId: {
      id = R.id.ll_address_change_color;
      LinearLayout llAddressChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (llAddressChangeColor == null) {
        break missingId;
      }

      id = R.id.ll_address_type;
      LinearLayout llAddressType = ViewBindings.findChildViewById(rootView, id);
      if (llAddressType == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.vv_view;
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. rootView and llAddress are passed as
      // the same view.
      return new AddressViewBinding((LinearLayout) rootView, llAddress, llAddressChangeColor,
          llAddressType, tvAddress, tvAddressType, vvView);
    }
    // Maps the ID still held from the failed lookup to its resource name, so the error shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

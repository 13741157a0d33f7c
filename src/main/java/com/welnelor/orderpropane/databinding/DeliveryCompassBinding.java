/*
 * Exposes the eleven input views of the delivery_compass layout under a LinearLayout root: two
 * check boxes, four text fields, a RelativeLayout and four spinners. Callers get an instance
 * either by inflating the layout or by passing an existing root to bind, and inflate always ends
 * in bind. bind resolves the views one by one in declaration order. It then either returns a fully
 * populated instance or throws with the id of the first view it could not find, so no field of a
 * returned instance is null.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * A view Bindings for items in delivery_compass.xml.
 */
public final class DeliveryCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chCommercialOrder;

  @NonNull
  public final CheckBox chFillTank;

  @NonNull
  public final EditText etCompassName;

  @NonNull
  public final EditText etCompassPhone;

  @NonNull
  public final EditText etDeliveryNote;

  @NonNull
  public final EditText etPipeInfo;

  @NonNull
  public final RelativeLayout rlDeliveryDay;

  @NonNull
  public final Spinner spDeliveryDay;

  @NonNull
  public final Spinner spFillLocation;

  @NonNull
  public final Spinner spPaymentType;

  @NonNull
  public final Spinner spTankType;

  private DeliveryCompassBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chCommercialOrder, @NonNull CheckBox chFillTank,
      @NonNull EditText etCompassName, @NonNull EditText etCompassPhone,
      @NonNull EditText etDeliveryNote, @NonNull EditText etPipeInfo,
      @NonNull RelativeLayout rlDeliveryDay, @NonNull Spinner spDeliveryDay,
      @NonNull Spinner spFillLocation, @NonNull Spinner spPaymentType,
      @NonNull Spinner spTankType) {
    this.rootView = rootView;
    this.chCommercialOrder = chCommercialOrder;
    this.chFillTank = chFillTank;
    this.etCompassName = etCompassName;
    this.etCompassPhone = etCompassPhone;
    this.etDeliveryNote = etDeliveryNote;
    this.etPipeInfo = etPipeInfo;
    this.rlDeliveryDay = rlDeliveryDay;
    this.spDeliveryDay = spDeliveryDay;
    this.spFillLocation = spFillLocation;
    this.spPaymentType = spPaymentType;
    this.spTankType = spTankType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryCompassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each id constant must match the id in the layout exactly, including case. These first two
      // ids are camel case, unlike the underscore ids that follow.
      id = R.id.chCommercialOrder;
      CheckBox chCommercialOrder = ViewBindings.findChildViewById(rootView, id);
      if (chCommercialOrder == null) {
        break missingId;
      }

      id = R.id.chFillTank;
      CheckBox chFillTank = ViewBindings.findChildViewById(rootView, id);
      if (chFillTank == null) {
        break missingId;
      }

      id = R.id.et_compass_name;
      EditText etCompassName = ViewBindings.findChildViewById(rootView, id);
      if (etCompassName == null) {
        break missingId;
      }

      id = R.id.et_compass_phone;
      EditText etCompassPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCompassPhone == null) {
        break missingId;
      }

      id = R.id.et_delivery_note;
      EditText etDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryNote == null) {
        break missingId;
      }

      id = R.id.et_pipe_info;
      EditText etPipeInfo = ViewBindings.findChildViewById(rootView, id);
      if (etPipeInfo == null) {
        break missingId;
      }

      id = R.id.rl_delivery_day;
      RelativeLayout rlDeliveryDay = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryDay == null) {
        break missingId;
      }

      id = R.id.sp_delivery_day;
      Spinner spDeliveryDay = ViewBindings.findChildViewById(rootView, id);
      if (spDeliveryDay == null) {
        break missingId;
      }

      id = R.id.sp_fill_location;
      Spinner spFillLocation = ViewBindings.findChildViewById(rootView, id);
      if (spFillLocation == null) {
        break missingId;
      }

      id = R.id.sp_payment_type;
      Spinner spPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spPaymentType == null) {
        break missingId;
      }

      id = R.id.sp_tank_type;
      Spinner spTankType = ViewBindings.findChildViewById(rootView, id);
      if (spTankType == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException after all eleven lookups have succeeded.
      return new DeliveryCompassBinding((LinearLayout) rootView, chCommercialOrder, chFillTank,
          etCompassName, etCompassPhone, etDeliveryNote, etPipeInfo, rlDeliveryDay, spDeliveryDay,
          spFillLocation, spPaymentType, spTankType);
    }
    // id still holds the constant from the failed lookup, because every break happens right after
    // id is assigned. The name is resolved from the root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

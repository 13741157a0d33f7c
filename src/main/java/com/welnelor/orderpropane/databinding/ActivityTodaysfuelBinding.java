/*
 * Binds the activity_todaysfuel layout, whose root is a RelativeLayout, to typed, final fields.
 * inflate creates the view tree and passes its root to bind. bind finds each id in turn and calls
 * the private constructor only when all of them were found, so every field is non-null; otherwise
 * it throws, naming the first id not found. getRoot returns the root that was given to bind.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ActivityTodaysfuelBinding implements ViewBinding {
  /**
   * No public field refers to the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOrderFuel;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivCancelTodaysFuel;

  @NonNull
  public final ProgressBar progressToday;

  @NonNull
  public final RadioButton rbCustOfferDescription;

  @NonNull
  public final RecyclerView rvFuelDescription;

  @NonNull
  public final RecyclerView rvTodayFuel;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvOfferDescription;

  @NonNull
  public final AppCompatTextView tvTitleOffer;

  @NonNull
  public final AppCompatTextView tvUpdatedFuel;

  /**
   * Private so only bind can create an instance; argument order must match bind's call, because
   * four AppCompatTextView parameters in a row could be swapped without a compile error.
   */
  private ActivityTodaysfuelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOrderFuel, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView ivCancelTodaysFuel, @NonNull ProgressBar progressToday,
      @NonNull RadioButton rbCustOfferDescription, @NonNull RecyclerView rvFuelDescription,
      @NonNull RecyclerView rvTodayFuel, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvOfferDescription, @NonNull AppCompatTextView tvTitleOffer,
      @NonNull AppCompatTextView tvUpdatedFuel) {
    this.rootView = rootView;
    this.btnOrderFuel = btnOrderFuel;
    this.frameLayout = frameLayout;
    this.ivCancelTodaysFuel = ivCancelTodaysFuel;
    this.progressToday = progressToday;
    this.rbCustOfferDescription = rbCustOfferDescription;
    this.rvFuelDescription = rvFuelDescription;
    this.rvTodayFuel = rvTodayFuel;
    this.tvBack = tvBack;
    this.tvOfferDescription = tvOfferDescription;
    this.tvTitleOffer = tvTitleOffer;
    this.tvUpdatedFuel = tvUpdatedFuel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodaysfuelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the new RelativeLayout, not the parent;
   * parent, when given, only supplies layout params. With attachToParent true, a null parent makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static ActivityTodaysfuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_todaysfuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodaysfuelBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in this order, so with both btn_order_fuel and tv_updated_fuel missing, only
    // btn_order_fuel is reported.
    missingId: {
      id = R.id.btn_order_fuel;
      AppCompatButton btnOrderFuel = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderFuel == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_cancelTodaysFuel;
      AppCompatImageView ivCancelTodaysFuel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelTodaysFuel == null) {
        break missingId;
      }

      id = R.id.progress_today;
      ProgressBar progressToday = ViewBindings.findChildViewById(rootView, id);
      if (progressToday == null) {
        break missingId;
      }

      id = R.id.rb_cust_offer_description;
      RadioButton rbCustOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbCustOfferDescription == null) {
        break missingId;
      }

      id = R.id.rv_Fuel_Description;
      RecyclerView rvFuelDescription = ViewBindings.findChildViewById(rootView, id);
      if (rvFuelDescription == null) {
        break missingId;
      }

      id = R.id.rv_Today_Fuel;
      RecyclerView rvTodayFuel = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayFuel == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_offer_description;
      AppCompatTextView tvOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_title_offer;
      AppCompatTextView tvTitleOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOffer == null) {
        break missingId;
      }

      id = R.id.tv_updated_fuel;
      AppCompatTextView tvUpdatedFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedFuel == null) {
        break missingId;
      }

      return new ActivityTodaysfuelBinding((RelativeLayout) rootView, btnOrderFuel, frameLayout,
          ivCancelTodaysFuel, progressToday, rbCustOfferDescription, rvFuelDescription, rvTodayFuel,
          tvBack, tvOfferDescription, tvTitleOffer, tvUpdatedFuel);
    }
    // Only reachable through a break, with id holding the failed lookup, for example the id of
    // rv_Today_Fuel if that RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_payment_history layout: a card, a nested scroll view, a
 * loading progress bar, a note text view and the history RecyclerView, all under a LinearLayout
 * root. inflate builds the layout and passes it to bind. bind looks up the five children in a
 * fixed order and, at the first one it cannot find, throws an error naming that view's resource.
 * The binding is constructed only after every lookup succeeds, and its fields never change after
 * that.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView CardViewNewOrderCard;

  @NonNull
  public final NestedScrollView idNestedSV;

  @NonNull
  public final ProgressBar idPBLoading;

  @NonNull
  public final AppCompatTextView paymentNote;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Private, so every instance passes through the null checks in bind. The arguments must arrive
   * in this order, which the call in bind follows.
   */
  private FragmentPaymentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CardView CardViewNewOrderCard, @NonNull NestedScrollView idNestedSV,
      @NonNull ProgressBar idPBLoading, @NonNull AppCompatTextView paymentNote,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.CardViewNewOrderCard = CardViewNewOrderCard;
    this.idNestedSV = idNestedSV;
    this.idPBLoading = idPBLoading;
    this.paymentNote = paymentNote;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root stays the inflated view. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    // For example, if idPBLoading is missing, the first two lookups succeed and the message names
    // R.id.idPBLoading.
    missingId: {
      id = R.id.CardViewNewOrderCard;
      CardView CardViewNewOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (CardViewNewOrderCard == null) {
        break missingId;
      }

      id = R.id.idNestedSV;
      NestedScrollView idNestedSV = ViewBindings.findChildViewById(rootView, id);
      if (idNestedSV == null) {
        break missingId;
      }

      id = R.id.idPBLoading;
      ProgressBar idPBLoading = ViewBindings.findChildViewById(rootView, id);
      if (idPBLoading == null) {
        break missingId;
      }

      id = R.id.payment_note;
      AppCompatTextView paymentNote = ViewBindings.findChildViewById(rootView, id);
      if (paymentNote == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new FragmentPaymentHistoryBinding((LinearLayout) rootView, CardViewNewOrderCard,
          idNestedSV, idPBLoading, paymentNote, rvHistory);
    }
    // Builds the message from the resource name of the last id assigned, which is the first view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

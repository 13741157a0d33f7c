/*
 * Wraps the order_item layout so code filling an order row reaches its twelve child views through
 * typed, non-null fields. Both inflate overloads inflate the layout without attaching, optionally
 * add it to the parent, then call bind. bind walks the ids in field order and either returns a
 * complete binding or throws naming the first missing id. The LinearLayout root returned by
 * getRoot is never one of the four LinearLayout children, which are found below it.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class OrderItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSeeInvoice;

  @NonNull
  public final ImageView ivShowNotes;

  @NonNull
  public final LinearLayout llFuelFromAddressListOrder;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llShowNotes;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderNote;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPaymentType;

  private OrderItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnSeeInvoice,
      @NonNull ImageView ivShowNotes, @NonNull LinearLayout llFuelFromAddressListOrder,
      @NonNull LinearLayout llNotes, @NonNull LinearLayout llShowNotes,
      @NonNull LinearLayout messageLayout, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvMessage, @NonNull TextView tvOrderId, @NonNull TextView tvOrderNote,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvPaymentType) {
    this.rootView = rootView;
    this.btnSeeInvoice = btnSeeInvoice;
    this.ivShowNotes = ivShowNotes;
    this.llFuelFromAddressListOrder = llFuelFromAddressListOrder;
    this.llNotes = llNotes;
    this.llShowNotes = llShowNotes;
    this.messageLayout = messageLayout;
    this.tvCreatedAt = tvCreatedAt;
    this.tvMessage = tvMessage;
    this.tvOrderId = tvOrderId;
    this.tvOrderNote = tvOrderNote;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout parameters. If attachToParent is true
    // the row is added with addView, so a parent must be passed.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twelve lookups run in the order below, each setting id before searching, so the
    // exception after the block names the earliest missing view. For example, with btn_see_invoice
    // present but iv_show_notes absent, the message names iv_show_notes and nothing later is
    // searched.
    missingId: {
      id = R.id.btn_see_invoice;
      Button btnSeeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeInvoice == null) {
        break missingId;
      }

      id = R.id.iv_show_notes;
      ImageView ivShowNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNotes == null) {
        break missingId;
      }

      // Each of the four LinearLayout children is looked up by its own id. findChildViewById skips
      // the root, so none of them can be the row's root itself.
      id = R.id.ll_fuel_from_address_list_order;
      LinearLayout llFuelFromAddressListOrder = ViewBindings.findChildViewById(rootView, id);
      if (llFuelFromAddressListOrder == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.ll_show_notes;
      LinearLayout llShowNotes = ViewBindings.findChildViewById(rootView, id);
      if (llShowNotes == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      TextView tvOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      // Reached only once all twelve children exist. The root cast throws ClassCastException if
      // order_item's root is not a LinearLayout.
      return new OrderItemBinding((LinearLayout) rootView, btnSeeInvoice, ivShowNotes,
          llFuelFromAddressListOrder, llNotes, llShowNotes, messageLayout, tvCreatedAt, tvMessage,
          tvOrderId, tvOrderNote, tvPaymentStatus, tvPaymentType);
    }
    // Turns the last id tried into its resource name, for example ...:id/tv_payment_type, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

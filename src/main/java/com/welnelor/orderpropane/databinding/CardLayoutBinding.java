/*
 * Binds the card_layout row, exposing a delete icon, an inner payment-card container and a radio
 * button that carries the payment text. inflate builds the tree from the layout resource and
 * optionally adds it to a parent. bind then resolves each required child by ID before the private
 * constructor stores them.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llPaymentCard;

  /**
   * Typed as RadioButton, so code using this field can read and set its checked state as well as
   * its text.
   */
  @NonNull
  public final RadioButton textPaymentInformation;

  private CardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llPaymentCard, @NonNull RadioButton textPaymentInformation) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llPaymentCard = llPaymentCard;
    this.textPaymentInformation = textPaymentInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llPaymentCard;
      LinearLayout llPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentCard == null) {
        break missingId;
      }

      id = R.id.textPaymentInformation;
      RadioButton textPaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentInformation == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, as the root of card_layout is
      // expected to be; any other root type fails here with ClassCastException.
      return new CardLayoutBinding((LinearLayout) rootView, ivDelete, llPaymentCard,
          textPaymentInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

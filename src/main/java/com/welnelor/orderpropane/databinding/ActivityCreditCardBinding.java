/*
 * Holds typed references to the views of the credit card layout so that callers can reach them
 * without searching the tree themselves. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each of the twenty required child views by
 * id. It then either builds the binding through the private constructor or throws, naming the
 * first view it could not find. All fields are final and set once, so a binding never changes
 * after it is built.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind creates instances, so every field is backed by a view that was actually found under
 * the root.
 */
public final class ActivityCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView CardViewNewOrderCard;

  @NonNull
  public final TextInputEditText amountToPay;

  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final Button btnDeleteCard;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final TextInputEditText creditCardBox;

  @NonNull
  public final TextInputEditText cvvBox;

  @NonNull
  public final LinearLayout llAddCard;

  @NonNull
  public final LinearLayout llPaymentEditCard;

  @NonNull
  public final TextInputEditText mmBox;

  @NonNull
  public final TextInputEditText notes;

  @NonNull
  public final RecyclerView rvCardList;

  @NonNull
  public final RelativeLayout rvPaymentCard;

  @NonNull
  public final Spinner spPaymentCards;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputEditText yyBox;

  @NonNull
  public final TextInputLayout yyBoxCardConnect;

  @NonNull
  public final TextInputEditText yyBoxStrip;

  @NonNull
  public final TextInputLayout yyBoxStripe;

  /**
   * Receives views that bind has already checked against null, and stores them without checking
   * again.
   */
  private ActivityCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView CardViewNewOrderCard, @NonNull TextInputEditText amountToPay,
      @NonNull Button btnAddCard, @NonNull Button btnDeleteCard, @NonNull Button btnPayment,
      @NonNull TextInputEditText creditCardBox, @NonNull TextInputEditText cvvBox,
      @NonNull LinearLayout llAddCard, @NonNull LinearLayout llPaymentEditCard,
      @NonNull TextInputEditText mmBox, @NonNull TextInputEditText notes,
      @NonNull RecyclerView rvCardList, @NonNull RelativeLayout rvPaymentCard,
      @NonNull Spinner spPaymentCards, @NonNull TextView tvAddCard, @NonNull TextView tvTitle,
      @NonNull TextInputEditText yyBox, @NonNull TextInputLayout yyBoxCardConnect,
      @NonNull TextInputEditText yyBoxStrip, @NonNull TextInputLayout yyBoxStripe) {
    this.rootView = rootView;
    this.CardViewNewOrderCard = CardViewNewOrderCard;
    this.amountToPay = amountToPay;
    this.btnAddCard = btnAddCard;
    this.btnDeleteCard = btnDeleteCard;
    this.btnPayment = btnPayment;
    this.creditCardBox = creditCardBox;
    this.cvvBox = cvvBox;
    this.llAddCard = llAddCard;
    this.llPaymentEditCard = llPaymentEditCard;
    this.mmBox = mmBox;
    this.notes = notes;
    this.rvCardList = rvCardList;
    this.rvPaymentCard = rvPaymentCard;
    this.spPaymentCards = spPaymentCards;
    this.tvAddCard = tvAddCard;
    this.tvTitle = tvTitle;
    this.yyBox = yyBox;
    this.yyBoxCardConnect = yyBoxCardConnect;
    this.yyBoxStrip = yyBoxStrip;
    this.yyBoxStripe = yyBoxStripe;
  }

  /**
   * Returns the LinearLayout that bind was given, which is the top of the inflated tree and the
   * view to attach to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and attachToParent false. With a null
   * parent, LayoutInflater cannot resolve the root's layout_ attributes, so the caller supplies
   * layout params when attaching.
   */
  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching stays under this method's control, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_credit_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views under rootView in a fixed order. The first null result breaks out
   * of the labelled block with id still holding that view's id. The cast and construction run only
   * when all twenty are found, so a partial binding is never returned.
   */
  @NonNull
  public static ActivityCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Breaking out of this label skips the return and falls through to the exception, which reuses
    // whichever id was assigned last.
    missingId: {
      id = R.id.CardViewNewOrderCard;
      // findChildViewById searches the descendants of rootView, so a match on the root view itself
      // is not counted.
      CardView CardViewNewOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (CardViewNewOrderCard == null) {
        break missingId;
      }

      id = R.id.amountToPay;
      TextInputEditText amountToPay = ViewBindings.findChildViewById(rootView, id);
      if (amountToPay == null) {
        break missingId;
      }

      id = R.id.btn_add_card;
      Button btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_delete_card;
      Button btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.creditCardBox;
      TextInputEditText creditCardBox = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBox == null) {
        break missingId;
      }

      id = R.id.cvvBox;
      TextInputEditText cvvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvvBox == null) {
        break missingId;
      }

      id = R.id.ll_add_card;
      LinearLayout llAddCard = ViewBindings.findChildViewById(rootView, id);
      if (llAddCard == null) {
        break missingId;
      }

      id = R.id.llPaymentEditCard;
      LinearLayout llPaymentEditCard = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentEditCard == null) {
        break missingId;
      }

      id = R.id.mmBox;
      TextInputEditText mmBox = ViewBindings.findChildViewById(rootView, id);
      if (mmBox == null) {
        break missingId;
      }

      id = R.id.notes;
      TextInputEditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.rv_card_list;
      RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardList == null) {
        break missingId;
      }

      id = R.id.rv_payment_card;
      RelativeLayout rvPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentCard == null) {
        break missingId;
      }

      id = R.id.sp_payment_cards;
      Spinner spPaymentCards = ViewBindings.findChildViewById(rootView, id);
      if (spPaymentCards == null) {
        break missingId;
      }

      id = R.id.tv_add_card;
      TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yyBox;
      TextInputEditText yyBox = ViewBindings.findChildViewById(rootView, id);
      if (yyBox == null) {
        break missingId;
      }

      id = R.id.yyBox_card_connect;
      TextInputLayout yyBoxCardConnect = ViewBindings.findChildViewById(rootView, id);
      if (yyBoxCardConnect == null) {
        break missingId;
      }

      id = R.id.yyBoxStrip;
      TextInputEditText yyBoxStrip = ViewBindings.findChildViewById(rootView, id);
      if (yyBoxStrip == null) {
        break missingId;
      }

      id = R.id.yyBox_stripe;
      TextInputLayout yyBoxStripe = ViewBindings.findChildViewById(rootView, id);
      if (yyBoxStripe == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here, even when every child was found.
      return new ActivityCreditCardBinding((LinearLayout) rootView, CardViewNewOrderCard,
          amountToPay, btnAddCard, btnDeleteCard, btnPayment, creditCardBox, cvvBox, llAddCard,
          llPaymentEditCard, mmBox, notes, rvCardList, rvPaymentCard, spPaymentCards, tvAddCard,
          tvTitle, yyBox, yyBoxCardConnect, yyBoxStrip, yyBoxStripe);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing cvvBox produces a
    // message ending in ":id/cvvBox".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one view is ever reported. If both mmBox and notes were absent, the message names
    // mmBox, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

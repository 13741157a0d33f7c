/*
 * Gives typed access to the views in the fragment_make_payment layout, so callers read fields
 * instead of looking views up by id. A caller gets an instance from inflate, which builds the
 * layout and passes it to bind, or calls bind directly on a tree that is already inflated. bind
 * looks up the 26 child views in a fixed order and stops at the first one it cannot find, throwing
 * an error that names that view's resource. It constructs the binding only when every lookup
 * succeeds. The root must be a LinearLayout, and no field changes after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMakePaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot; bind sets it to the view it was given,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView CardViewNewOrderCard;

  @NonNull
  public final TextInputEditText addedCardAmountToPay;

  @NonNull
  public final TextInputEditText addedCardNotes;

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
  public final LinearLayout llAddedCardFields;

  @NonNull
  public final LinearLayout llMakeFooter;

  @NonNull
  public final LinearLayout llPaymentEditCard;

  @NonNull
  public final TextInputEditText mmBox;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final TextInputEditText notes;

  @NonNull
  public final RecyclerView rvCardList;

  /**
   * This is a RelativeLayout, not a RecyclerView, whatever its prefix suggests; the type is fixed
   * by the lookup in bind.
   */
  @NonNull
  public final RelativeLayout rvPaymentCard;

  @NonNull
  public final Spinner spPaymentCards;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextInputLayout txtLayoutAmount;

  @NonNull
  public final TextInputLayout txtLayoutNotes;

  @NonNull
  public final TextInputEditText yyBox;

  /**
   * A TextInputLayout, unlike yyBox above, which is the TextInputEditText, so it exposes
   * layout-level settings rather than the entered text.
   */
  @NonNull
  public final TextInputLayout yyBoxCardConnect;

  @NonNull
  public final TextInputEditText yyBoxStrip;

  /**
   * Its name is close to yyBoxStrip, but this is the TextInputLayout and yyBoxStrip is the
   * TextInputEditText; check the type before using either.
   */
  @NonNull
  public final TextInputLayout yyBoxStripe;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup result.
   * Many parameters share a type: eight are TextInputEditText and four are LinearLayout. The call
   * in bind must therefore keep this exact order, because two swapped arguments of the same type
   * would still compile and leave fields pointing at the wrong views.
   */
  private FragmentMakePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView CardViewNewOrderCard, @NonNull TextInputEditText addedCardAmountToPay,
      @NonNull TextInputEditText addedCardNotes, @NonNull TextInputEditText amountToPay,
      @NonNull Button btnAddCard, @NonNull Button btnDeleteCard, @NonNull Button btnPayment,
      @NonNull TextInputEditText creditCardBox, @NonNull TextInputEditText cvvBox,
      @NonNull LinearLayout llAddCard, @NonNull LinearLayout llAddedCardFields,
      @NonNull LinearLayout llMakeFooter, @NonNull LinearLayout llPaymentEditCard,
      @NonNull TextInputEditText mmBox, @NonNull NestedScrollView nestedView,
      @NonNull TextInputEditText notes, @NonNull RecyclerView rvCardList,
      @NonNull RelativeLayout rvPaymentCard, @NonNull Spinner spPaymentCards,
      @NonNull TextView tvAddCard, @NonNull TextInputLayout txtLayoutAmount,
      @NonNull TextInputLayout txtLayoutNotes, @NonNull TextInputEditText yyBox,
      @NonNull TextInputLayout yyBoxCardConnect, @NonNull TextInputEditText yyBoxStrip,
      @NonNull TextInputLayout yyBoxStripe) {
    this.rootView = rootView;
    this.CardViewNewOrderCard = CardViewNewOrderCard;
    this.addedCardAmountToPay = addedCardAmountToPay;
    this.addedCardNotes = addedCardNotes;
    this.amountToPay = amountToPay;
    this.btnAddCard = btnAddCard;
    this.btnDeleteCard = btnDeleteCard;
    this.btnPayment = btnPayment;
    this.creditCardBox = creditCardBox;
    this.cvvBox = cvvBox;
    this.llAddCard = llAddCard;
    this.llAddedCardFields = llAddedCardFields;
    this.llMakeFooter = llMakeFooter;
    this.llPaymentEditCard = llPaymentEditCard;
    this.mmBox = mmBox;
    this.nestedView = nestedView;
    this.notes = notes;
    this.rvCardList = rvCardList;
    this.rvPaymentCard = rvPaymentCard;
    this.spPaymentCards = spPaymentCards;
    this.tvAddCard = tvAddCard;
    this.txtLayoutAmount = txtLayoutAmount;
    this.txtLayoutNotes = txtLayoutNotes;
    this.yyBox = yyBox;
    this.yyBoxCardConnect = yyBoxCardConnect;
    this.yyBoxStrip = yyBoxStrip;
    this.yyBoxStripe = yyBoxStripe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params. Attaching,
    // when asked for, happens through addView below, which keeps root as the inflated view.
    // Inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_make_payment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is checked by bind as well, so a layout missing any required id fails here, at
    // inflation time, rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentMakePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup assigns id before it tests the result, so when a break leaves the block, id
    // holds the id of the view that was missing. Example: if only creditCardBox is absent, the
    // first seven lookups succeed, id equals R.id.creditCardBox at the break, and the error names
    // that resource.
    missingId: {
      id = R.id.CardViewNewOrderCard;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id. The variable's declared type drives the generic cast.
      CardView CardViewNewOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (CardViewNewOrderCard == null) {
        break missingId;
      }

      id = R.id.added_card_amountToPay;
      TextInputEditText addedCardAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (addedCardAmountToPay == null) {
        break missingId;
      }

      id = R.id.added_card_notes;
      TextInputEditText addedCardNotes = ViewBindings.findChildViewById(rootView, id);
      if (addedCardNotes == null) {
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

      id = R.id.ll_added_card_fields;
      LinearLayout llAddedCardFields = ViewBindings.findChildViewById(rootView, id);
      if (llAddedCardFields == null) {
        break missingId;
      }

      id = R.id.ll_make_footer;
      LinearLayout llMakeFooter = ViewBindings.findChildViewById(rootView, id);
      if (llMakeFooter == null) {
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

      id = R.id.nested_view;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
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

      id = R.id.txtLayout_amount;
      TextInputLayout txtLayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutAmount == null) {
        break missingId;
      }

      id = R.id.txtLayout_notes;
      TextInputLayout txtLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutNotes == null) {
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

      // The cast to LinearLayout runs only after all 26 lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentMakePaymentBinding((LinearLayout) rootView, CardViewNewOrderCard,
          addedCardAmountToPay, addedCardNotes, amountToPay, btnAddCard, btnDeleteCard, btnPayment,
          creditCardBox, cvvBox, llAddCard, llAddedCardFields, llMakeFooter, llPaymentEditCard,
          mmBox, nestedView, notes, rvCardList, rvPaymentCard, spPaymentCards, tvAddCard,
          txtLayoutAmount, txtLayoutNotes, yyBox, yyBoxCardConnect, yyBoxStrip, yyBoxStripe);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // identifies the layout's missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException that carries a message, so a caller cannot tell it apart
    // by type from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

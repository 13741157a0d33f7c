/*
 * Displays saved payment cards as radio buttons with masked card numbers, keeps at most one
 * account selected, and deletes a card after the user confirms. The adapter is its own
 * IServerRequest: a delete click stores the row in dltId and sends a DELETE through ServerRequest,
 * and onReceived later removes that row when the reply says the profile was deleted, then tells
 * the host fragment which view to show. The host must be a CreditCardFrag, because each bind, each
 * card click and each successful delete casts to it.
 */
package com.welnelor.dbadapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.CreditCardFrag;
import com.welnelor.Constants;
import com.welnelor.Model.CardDetail;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> implements IServerRequest {
    private Context context;
    private Fragment creditCardFrag;
    private ArrayList<CardDetail> cardDetails;
    /**
     * dltId holds the position of the row whose deletion is awaiting a server reply; onReceived
     * removes that row, so it must be set before the request is sent. custId goes into every
     * delete request body.
     */
    private int dltId, custId;
    private IServerRequest iServerRequest;
    /**
     * When true, bound rows lose their radio-button circle and show only the card text.
     */
    private boolean isDrawOpen;

    public CardAdapter(Context context, ArrayList<CardDetail> cardDetails, Fragment creditCardFrag, int custId, boolean isDrawOpen) {
        this.context = context;
        this.cardDetails = cardDetails;
        this.creditCardFrag = creditCardFrag;
        this.custId = custId;
        // The adapter is its own callback; storing it lets the anonymous dialog listener pass it
        // to ServerRequest, where this would refer to the listener instead.
        iServerRequest = this;
        this.isDrawOpen=isDrawOpen;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_layout, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        if(isDrawOpen) {
            holder.rbPaymentInformation.setButtonDrawable(null);
        }
        // SetTitleButtonInformation on the next line replaces this raw token with its masked form.
        holder.rbPaymentInformation.setText(cardDetails.get(position).getToken());
        SetTitleButtonInformation(position, holder);
        // The checked state always comes from the model, so a recycled holder does not keep the
        // previous row's check.
        holder.rbPaymentInformation.setChecked(cardDetails.get(position).getIsSelect());
        ((CreditCardFrag) creditCardFrag).setAccountid();
        holder.rbPaymentInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked card's flag is flipped and every card with a different account id is
                // cleared, so only the clicked account can stay selected: clicking an already
                // selected card A leaves nothing selected, and clicking B selects B and clears A.
                for (CardDetail cardDetail : cardDetails) {
                    if (cardDetail.getAccountId().equalsIgnoreCase(cardDetails.get(position).getAccountId())) {
                        cardDetail.setIsSelect(!cardDetails.get(position).getIsSelect());
                    } else {
                        cardDetail.setIsSelect(false);
                    }
                    // Redraws the list so each radio button re-reads its isSelect flag in
                    // onBindViewHolder.
                    notifyDataSetChanged();
                }
                ((CreditCardFrag) creditCardFrag).setAccountid();
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deletion starts only after the user confirms, and the dialog cannot be dismissed
                // with back or an outside tap.
                new AlertDialog.Builder(context)
                        .setMessage(context.getResources().getString(R.string.want_delete))
                        .setCancelable(false)
                        .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Remembers which row is being deleted so onReceived can remove it
                                // once the server answers.
                                dltId = position;
                                String URL = "https://api.service.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/remove_card";
                                // Sends a DELETE to the company's remove_card endpoint with the
                                // body from getJsonRequestNotes; the reply comes back through
                                // onReceived on this adapter.
                                new ServerRequest(context, URL, ServerType.ServerRequestType.DELETE, getJsonRequestNotes(cardDetails.get(position)), iServerRequest, true, true).execute();
                            }
                        })
                        .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * Builds the delete body as device_id (the stored device id, or "" if none), customer_id
     * (custId) and a payment_history object holding the card's profileid and acctid; if building
     * throws, the error is printed and null is returned.
     */
    private JSONObject getJsonRequestNotes(CardDetail cardDetail) {

        try {
            // Mode 0 is Context.MODE_PRIVATE; the device id is read from the preferences file
            // named by Constants.GCM_PREF.
            SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("profileid",cardDetail.getProfieId());
            jsonObject.put("acctid",cardDetail.getAccountId());
            jsonData.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            jsonData.put("customer_id", custId);
            jsonData.put("payment_history", jsonObject);

            return jsonData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public int getItemCount() {
        return cardDetails.size();
    }

    /**
     * Shows the card as three XXXX groups plus the token's last four characters, so a token ending
     * in 5678 reads "XXXX XXXX XXXX 5678". Tokens shorter than four characters leave the suffix
     * empty and are masked by Utils.maskCardNumber instead.
     */
    public void SetTitleButtonInformation(int position, CardViewHolder holder) {
        if (cardDetails.size() > 0) {
            String cardNoTemp = "";
            String cardNo = cardDetails.get(position).getToken();
            if (cardNo.length() >= 4) {
                cardNoTemp = cardNo.substring((cardNo.length() - 4));
            }
            if (!TextUtils.isEmpty(cardNoTemp)) {
                holder.rbPaymentInformation.setText("XXXX" + " " + "XXXX" + " " + "XXXX" + " " + cardNoTemp);
            } else {
                holder.rbPaymentInformation.setText(Utils.maskCardNumber(cardNo));
            }
        }
    }

    /**
     * Handles the delete reply. Unparsable JSON, or any status other than "ok" (case ignored),
     * changes nothing. With "ok" the message is toasted, and only the message "Profile Deleted"
     * removes the pending row.
     */
    @Override
    public void onReceived(String responseMsg) {
        try {
            JSONObject json = new JSONObject(responseMsg);
            String result = json.optString("status");
            if (result.equalsIgnoreCase("ok")) {
                Toast.makeText(context, json.optString("message"), Toast.LENGTH_SHORT).show();
                if (json.optString("message").equalsIgnoreCase("Profile Deleted")) {
                    // remove(Object) drops the first element equal to the card at the stored dltId
                    // position.
                    cardDetails.remove(cardDetails.get(dltId));
                    if (cardDetails.size() > 0) {
                        ((CreditCardFrag) creditCardFrag).showViewAfterDltProfile();
                    } else {
                        ((CreditCardFrag) creditCardFrag).cardDetailView();
                    }
                    notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the radio button that shows and selects the card and the icon that starts its
     * deletion.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        RadioButton rbPaymentInformation;
        ImageView ivDelete;

        public CardViewHolder(View view) {
            super(view);
            rbPaymentInformation = (RadioButton) view.findViewById(R.id.textPaymentInformation);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }
}

/*
 * Shows the customer's saved payment cards as radio buttons with masked numbers, keeps the
 * selection in each card's isSelect flag, and deletes a card on the server after the user
 * confirms. The adapter is its own server callback: the delete handler stores the row position in
 * dltId, and onReceived later removes that card and tells the MakePaymentFragment which view to
 * show. The fragment's setAccountid is called after each bind and each selection tap, so it reads
 * the current flags.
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

import com.welnelor.Activity.MakePaymentFragment;
import com.welnelor.Constants;
import com.welnelor.Model.CardDetail;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class MakePaymentCardAdapter extends RecyclerView.Adapter<MakePaymentCardAdapter.CardViewHolder> implements IServerRequest {
    private Context context;
    private ArrayList<CardDetail> cardDetails;
    private Fragment makePaymentFragment;
    private int custId;
    private int dltId;
    private IServerRequest iServerRequest;
    /**
     * When true, the radio circle is hidden on every row, leaving only the text.
     */
    private boolean isDrawOpen;

    public MakePaymentCardAdapter(Context context, ArrayList<CardDetail> cardDetails, Fragment makePaymentFragment, int custId, boolean isDrawOpen) {
        this.context = context;
        this.cardDetails = cardDetails;
        this.makePaymentFragment = makePaymentFragment;
        this.custId = custId;
        iServerRequest = this;
        this.isDrawOpen = isDrawOpen;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        if (isDrawOpen) {
            holder.rbPaymentInformation.setButtonDrawable(null);
        }
        // The raw token is replaced straight away by the masked text from
        // SetTitleButtonInformation.
        holder.rbPaymentInformation.setText(cardDetails.get(position).getToken());
        SetTitleButtonInformation(position, holder);

        holder.rbPaymentInformation.setChecked(cardDetails.get(position).getIsSelect());
        ((MakePaymentFragment) makePaymentFragment).setAccountid();

        holder.rbPaymentInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards sharing the tapped card's account id get the opposite of the tapped card's
                // current flag and all others are cleared, so a tap selects that account or
                // deselects it; the list is then redrawn from these flags.
                for (CardDetail cardDetail : cardDetails) {
                    if (cardDetail.getAccountId().equalsIgnoreCase(cardDetails.get(position).getAccountId())) {
                        cardDetail.setIsSelect(!cardDetails.get(position).getIsSelect());
                    } else {
                        cardDetail.setIsSelect(false);
                    }
                    notifyDataSetChanged();
                }
                ((MakePaymentFragment) makePaymentFragment).setAccountid();
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.want_delete)).setCancelable(false).setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onReceived removes the card at dltId, so this position must still be the
                        // one sent when the response arrives.
                        dltId = position;
                        String url = "https://app.fuelorders.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/remove_card";
                        new ServerRequest(context, url, ServerType.ServerRequestType.DELETE, getJsonRequestNotes(cardDetails.get(position)), iServerRequest, true, true).execute();
                    }
                })

                        .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * Builds {device_id, customer_id, payment_history: {profileid, acctid}}; device_id falls back
     * to an empty string when none is stored, and any exception returns null in place of a body.
     */
    private JSONObject getJsonRequestNotes(CardDetail cardDetail) {
        JSONObject jsonObjectmain = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
            jsonObjectmain = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("profileid", cardDetail.getProfieId());
            jsonObject.put("acctid", cardDetail.getAccountId());
            jsonObjectmain.put("device_id", sharedPreferences.getString(Constants.DEVICE_ID, ""));
            jsonObjectmain.put("customer_id", custId);
            jsonObjectmain.put("payment_history", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObjectmain;
    }

    @Override
    public int getItemCount() {
        return cardDetails.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        RadioButton rbPaymentInformation;
        ImageView ivDelete;

        public CardViewHolder(View itemView) {
            super(itemView);
            rbPaymentInformation = (RadioButton) itemView.findViewById(R.id.textPaymentInformation);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Shows only the last four token characters, e.g. token "tok98765432" gives "XXXX XXXX XXXX
     * 5432"; tokens shorter than four characters go to Utils.maskCardNumber instead. Nothing is
     * set when the list is empty.
     */
    public void SetTitleButtonInformation(int position, CardViewHolder holder) {
        String token = "";
        if (cardDetails.size() > 0) {
            token = cardDetails.get(position).getToken();
            String displayCardNo = "";
            if (token.length() >= 4) {
                displayCardNo = token.substring(token.length() - 4);
            }
            if (!TextUtils.isEmpty(displayCardNo)) {
                holder.rbPaymentInformation.setText("XXXX XXXX XXXX " + displayCardNo);
            } else {
                holder.rbPaymentInformation.setText(Utils.maskCardNumber(token));
            }
        }
    }

    @Override
    public void onReceived(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            // Only status "ok" with the message "Profile Deleted" removes the card; other ok
            // responses just show their message as a toast, and other statuses show nothing.
            if (status.equalsIgnoreCase("ok")) {
                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                if ((jsonObject.optString("message")).equalsIgnoreCase("Profile Deleted")) {
                    cardDetails.remove(cardDetails.get(dltId));
                    // With cards left the fragment shows its post-deletion view, otherwise its
                    // card-details view.
                    if (cardDetails.size() > 0) {
                        ((MakePaymentFragment) makePaymentFragment).showViewAfterDltProfile();
                    } else {
                        ((MakePaymentFragment) makePaymentFragment).cardDetailView();
                    }
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

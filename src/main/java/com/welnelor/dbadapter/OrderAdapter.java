/*
 * Binds a list of order deliveries to RecyclerView rows. Each row shows the order number, delivery
 * addresses, payment details, a status timeline and a chat of notes with a box for sending a new
 * one. onBindViewHolder rebuilds each row from the OrderDelivery, the customer from CustomerDao
 * and the notes NotesDao holds for the order's server id, and asks the listener for more data when
 * the last row is bound. Sending a note posts JSON through ServerRequest with this adapter as
 * callback; onReceived hands the reply to Parsing and rebinds every row. The customer, notes list
 * and chat adapter fields are overwritten on each bind, so the send handler and the inner
 * broadcast receiver act on whatever the most recent bind left there.
 */
package com.welnelor.dbadapter;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.InvioceOrderFrag;
import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.NotesDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Notes;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.OnLoadMoreListener;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Implements IServerRequest so the adapter itself gets the reply to each note it posts; the
 * constructor stores this in IserverRequest and the send handler passes that to ServerRequest.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements IServerRequest {
    /**
     * Static, so each new adapter overwrites this reference with its own receiver; the registered
     * receiver is an inner instance tied to the adapter that created it.
     */
    public static BroadcastReceiver receiver;
    private ArrayList<OrderDelivery> orderDeliveries;
    /**
     * Reloaded from CustomerDao on every bind and read by getJsonRequestNotes; it stays null until
     * the first row is bound, in which case the request sends customer_id 0.
     */
    private Customer customer = null;
    /**
     * Holds the notes of the most recently bound row, not of any particular order;
     * MyBroadcastNotesReceiver empties and refills this same list.
     */
    private ArrayList<Notes> notesArrayList;
    private Context context;
    private String invoice_title;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;
    private SharedPreferences sPerfs;
    private OnLoadMoreListener onLoadMoreListener;
    private ProgressDialog dialog;
    private IServerRequest IserverRequest;
    /**
     * Set by the send click just before the request is built, so it carries the text of the last
     * note sent from any row.
     */
    private String msg;
    /**
     * Replaced on every bind, so notifyDataSetChanged calls from the send handler and the receiver
     * reach the adapter of the last bound row.
     */
    private ChatMessageAdapter chatMessageAdapter;

    /**
     * The context must be a FragmentActivity, because the order details click casts it to one. The
     * receiver is registered here, so notes broadcasts reach this adapter as soon as it is
     * constructed.
     */
    public OrderAdapter(Context context, ArrayList<OrderDelivery> orderDeliveries, OnLoadMoreListener onLoadMoreListener) {
        this.context = context;
        this.orderDeliveries = orderDeliveries;
        receiver = new MyBroadcastNotesReceiver();
        this.onLoadMoreListener = onLoadMoreListener;
        IserverRequest = this;
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(MyBroadcastNotesReceiver.ACTION));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();

        invoice_title = sPerfs.getString("invoice_title_", "");
        setTitleInvoice(holder);
        // Binding the last position asks for the next page; with 10 orders, binding position 9
        // calls onLoadMore. A row can be bound again, so the call can repeat for the same last
        // position.
        if (position == (getItemCount() - 1)) {
            onLoadMoreListener.onLoadMore();
        }

        // Read again on every bind so the note request built later uses the stored customer
        // current at that bind.
        customer = new CustomerDao(context).getCustomer();

        final OrderDelivery orderDelivery = orderDeliveries.get(position);
        // Notes are looked up by the order's server id, the same id sent as commentable_id when a
        // note is posted.
        notesArrayList = new NotesDao(context).getNotesFromId(orderDelivery.getServerId());
        dialog = new ProgressDialog(context);

        holder.llNotes.setVisibility(View.VISIBLE);
        chatMessageAdapter = new ChatMessageAdapter(notesArrayList, context);
        holder.lvMsg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.lvMsg.setAdapter(chatMessageAdapter);
        // The guard avoids scrolling to -1 when the order has no notes; with 5 notes the list
        // scrolls to index 4.
        if (notesArrayList.size() > 0)
            holder.lvMsg.smoothScrollToPosition(notesArrayList.size() - 1);
        Utils.setNestedScrolling(holder.lvMsg);

        // A negative server id is shown as 0; any other id is shown as it is.
        holder.tvOrderId.setText(String.valueOf(orderDeliveries.get(position).getServerId() < 0 ? "0" : orderDeliveries.get(position).getServerId()));

        // Holders are recycled, so address views inflated for an earlier order must be removed
        // before this order's addresses are added.
        if (holder.llAddress.getChildCount() > 0)
            holder.llAddress.removeAllViews();

        // Null entries are skipped, but the label uses the list index, so after a null at index 1
        // the next address is labelled 3.
        for (int i = 0; i < orderDelivery.getAddressArrayList().size(); i++) {
            if (orderDelivery.getAddressArrayList().get(i) != null) {

                Address address = orderDelivery.getAddressArrayList().get(i);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent and then added by hand; each address gets its own
                // child view under llAddress.
                View layout = inflater.inflate(R.layout.preview_fuel_tank_from_address, null, false);

                holder.llAddress.addView(layout);
                TextView tvDeliveryAddress = (TextView) layout.findViewById(R.id.tv_delivery_address);
                TextView tvPreviewAddress = (TextView) layout.findViewById(R.id.tv_preview_address);
                LinearLayout llPreviewTankFuel = (LinearLayout) layout.findViewById(R.id.ll_preview_tank_fuel);
                LinearLayout llMainFuelHeader = (LinearLayout) layout.findViewById(R.id.ll_main_fuel_header);

                LinearLayout llAddressType = (LinearLayout) layout.findViewById(R.id.ll_address_type);
                TextView tvAddressType = (TextView) layout.findViewById(R.id.tv_address_type);
                // The type row shows only when the type is non-empty and is not the text "null";
                // the text view is filled in either case.
                if (!TextUtils.isEmpty(address.getAddressType()) && !address.getAddressType().equalsIgnoreCase("null"))
                    llAddressType.setVisibility(View.VISIBLE);
                else
                    llAddressType.setVisibility(View.GONE);
                tvAddressType.setText(" " + address.getAddressType());


                llMainFuelHeader.setVisibility(View.GONE);
                // Numbers start at 1, so index 0 reads "Delivery Address 1:".
                tvDeliveryAddress.setText("Delivery Address " + (i + 1) + ":");
                if (address != null) {
                    Log.e("data", "data====" + address.getStreet() + ", " + address.getCity() + ", " + address.getState() + ", " + address.getZip());
                    tvPreviewAddress.setText(Utils.getAddress(address));
                }
            }
        }

        // A payment type equal to "Cash" in any case is checked, and "Cash" is shown as "Cash
        // (COD)"; other values are shown unchanged.
        String paymentType = orderDelivery.getPaymentType().equalsIgnoreCase("Cash") ? orderDelivery.getPaymentType().replace("Cash", "Cash (COD)") : orderDelivery.getPaymentType();
        holder.tvPaymentType.setText(paymentType);

        holder.tvPaymentStatus.setText(orderDelivery.getPaymentStatus());
        // A note stored as the text "null" is shown as empty.
        holder.tvNote.setText(orderDelivery.getOrderNote().equals("null") ? "" : orderDeliveries.get(position).getOrderNote());
        holder.tvCreatedAt.setText(Utils.setDateFormat(orderDelivery.getCreatedAt()));

        // Every step goes back to grey before the status branch colours some of them, so a
        // recycled holder loses the colours of its previous order.
        setByDefaultView(holder);

        Resources resources = context.getResources();
        // A grey colour drawable is tinted with bulk_color through SRC_IN, so the vw views set
        // below take the bulk colour.
        final Drawable colorDrawable = resources.getDrawable(R.color.grey);
        colorDrawable.setColorFilter(resources.getColor(R.color.bulk_color), PorterDuff.Mode.SRC_IN);

        // The normal message background and input state are restored here because a delivered
        // order greys them out below, and the holder may be reused.
        holder.etMsg.setBackground(context.getResources().getDrawable(R.drawable.msg_background));
        // setFocusableInTouchMode(true) also makes the view focusable again, which undoes
        // setFocusable(false) from a delivered order bound earlier.
        holder.etMsg.setEnabled(true);
        holder.etMsg.setFocusableInTouchMode(true);
        holder.ivMsgSend.setEnabled(true);

        // Statuses are compared ignoring case. Open lights step one and its date; any status not
        // matched below keeps the all-grey timeline from setByDefaultView.
        if (orderDelivery.getStatus().equalsIgnoreCase("Open")) {
            holder.ivProcessingOne.setColorFilter(holder.ivProcessingOne.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.tvProcessingOne.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvProcessingDateOne.setVisibility(View.VISIBLE);
            holder.tvProcessingDateOne.setText(Utils.setDateFormat(orderDelivery.getUpdatedAt()));
        } else if (orderDelivery.getStatus().equalsIgnoreCase("Confirmed")) {
            holder.ivProcessingOne.setColorFilter(holder.ivProcessingOne.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.vwProcessingOne.setBackgroundDrawable(colorDrawable);
            holder.tvProcessingOne.setTextColor(context.getResources().getColor(R.color.black));

            holder.ivProcessingTwo.setColorFilter(holder.ivProcessingTwo.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.tvProcessingTwo.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvProcessingDateTwo.setVisibility(View.VISIBLE);
            holder.tvProcessingDateTwo.setText(Utils.setDateFormat(orderDelivery.getUpdatedAt()));
        } else if (orderDelivery.getStatus().equalsIgnoreCase("Scheduled")) {
            holder.ivProcessingOne.setColorFilter(holder.ivProcessingOne.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.vwProcessingOne.setBackgroundDrawable(colorDrawable);
            holder.tvProcessingOne.setTextColor(context.getResources().getColor(R.color.black));

            holder.ivProcessingTwo.setColorFilter(holder.ivProcessingTwo.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.tvProcessingTwo.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvProcessingDateTwo.setVisibility(View.VISIBLE);
            holder.tvProcessingDateTwo.setText(Utils.setDateFormat(orderDelivery.getUpdatedAt()));
        } else if (orderDelivery.getStatus().equalsIgnoreCase("Delivered")) {
            holder.ivProcessingOne.setColorFilter(holder.ivProcessingOne.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.vwProcessingOne.setBackgroundDrawable(colorDrawable);
            holder.tvProcessingOne.setTextColor(context.getResources().getColor(R.color.black));

            holder.ivProcessingTwo.setColorFilter(holder.ivProcessingTwo.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.vwProcessingTwo.setBackgroundDrawable(colorDrawable);
            holder.tvProcessingTwo.setTextColor(context.getResources().getColor(R.color.black));

            holder.ivProcessingFour.setColorFilter(holder.ivProcessingFour.getContext().getResources().getColor(R.color.bulk_color), PorterDuff.Mode.SRC_ATOP);
            holder.tvProcessingFour.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvProcessingDateFour.setVisibility(View.VISIBLE);
            holder.tvProcessingDateFour.setText(Utils.setDateFormat(orderDelivery.getUpdatedAt()));
            // A delivered order takes no new notes: the input and send icon are disabled and
            // greyed until a later bind restores them.
            holder.etMsg.setEnabled(false);
            holder.etMsg.setFocusable(false);
            holder.etMsg.setBackground(context.getResources().getDrawable(R.drawable.msg_grey_background));
            holder.etMsg.setHint("");
            holder.ivMsgSend.setEnabled(false);
        }


        holder.ivMsgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the box is cleared below, and stored in the shared msg field that
                // getJsonRequestNotes receives.
                msg = holder.etMsg.getText().toString();

                Notes notes = new Notes();
                notes.setMessage(msg);
                notes.setEmployeeId(0);
                // This pattern writes the current instant in UTC, followed by the zone name and
                // the year again. S counts milliseconds, so 123 ms is written as 000123.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z' zzz yyyy", Locale.US);

                // This pattern has no time zone set, so it parses and formats in the device's
                // default zone.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);


                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                String formatteddate = sdf.format(new Date());
                Date d = null;
                try {
                    // Parsing reads only the leading part that matches format and ignores the
                    // trailing zone and year. The UTC wall-clock digits are read as local time, so
                    // formatting them again below writes the same digits, ending in a literal Z.
                    d = format.parse(formatteddate);
                    Log.i(this.getClass().getName(), "formatted Date -->>" + formatteddate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing failed, d is null and the current time is formatted in the default
                // zone instead.
                notes.setCreatedAt(format.format(d == null ? new Date() : d));
                // The note is added to the order's own notes list. The chat shown in the row is
                // built from the NotesDao list, and the notification goes to the adapter of the
                // last bound row.
                orderDelivery.getNotesArrayList().add(notes);
                chatMessageAdapter.notifyDataSetChanged();
                holder.etMsg.getText().clear();
                Log.e("orderDelivery44", "orderDelivery=========" + String.valueOf(orderDelivery));
                // Posts the note to the notes API; the reply comes back through onReceived. If
                // building the JSON failed, getJsonRequestNotes returned null, and that null is
                // what gets passed here.
                new ServerRequest(context, "https://app.delivery-portal.example/api/v2/notes", ServerType.ServerRequestType.POST,
                        getJsonRequestNotes(orderDelivery, msg), IserverRequest, true, true).execute();
            }
        });

        holder.btnSeeInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvioceOrderFrag invioceOrderFrag = new InvioceOrderFrag();
                Bundle args = new Bundle();
                // The whole order is serialised with Gson into the fragment arguments, so the
                // fragment works on a copy rebuilt from JSON rather than on this object.
                args.putString(Utils.DELIVERY_DATA, new Gson().toJson(orderDelivery));
                args.putBoolean(Utils.IS_ORDER_CLICK_ITEM, true);
                invioceOrderFrag.setArguments(args);
                // Throws a ClassCastException if the adapter was built with a context that is not
                // a FragmentActivity.
                Utils.navigateFrag((FragmentActivity) context, invioceOrderFrag);
            }
        });
    }

    @Override
    public int getItemCount() {
        // getItemCount also drives the load-more check in onBindViewHolder.
        return orderDeliveries.size();
    }

    /**
     * The button always gets the order details string, whatever was read into invoice_title.
     */
    private void setTitleInvoice(ViewHolder holder) {
        holder.btnSeeInvoice.setText(context.getString(R.string.order_details));
    }

    /**
     * Builds {device_id, order_propane: true, note: {customer_id, commentable_id, message,
     * commentable_type: "OrderDelivery"}} for the notes API.
     */
    private JSONObject getJsonRequestNotes(OrderDelivery delivery, String msg) {
        try {
            // The device id comes from the GCM preferences file; if none is stored it is sent as
            // an empty string.
            SharedPreferences mPref = context.getSharedPreferences(com.welnelor.Constants.GCM_PREF, 0);
            JSONObject mainJsonObject = new JSONObject();

            JSONObject jsonOb = new JSONObject();
            // Uses the customer loaded by the most recent bind, or 0 if none was loaded.
            jsonOb.put("customer_id", customer != null ? customer.getId() : 0);
            jsonOb.put("commentable_id", delivery.getServerId());
            jsonOb.put("message", msg);
            jsonOb.put("commentable_type", "OrderDelivery");

            mainJsonObject.put("device_id", mPref.getString(com.welnelor.Constants.DEVICE_ID, ""));
            mainJsonObject.put("order_propane", true);
            mainJsonObject.put("note", jsonOb);
            return mainJsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            // Any JSON error is printed and null is returned, so the caller sends a request with
            // no body object.
            return null;
        }
    }


    /**
     * Resets a holder's timeline to all grey with hidden dates. It must run before the status
     * branch in onBindViewHolder, which only lights steps and never greys them.
     */
    private void setByDefaultView(ViewHolder holder) {
        // INVISIBLE rather than GONE keeps the date rows' space, so the timeline layout does not
        // shift between statuses.
        holder.tvProcessingDateOne.setVisibility(View.INVISIBLE);
        holder.tvProcessingDateTwo.setVisibility(View.INVISIBLE);
        holder.tvProcessingDateThree.setVisibility(View.INVISIBLE);
        holder.tvProcessingDateFour.setVisibility(View.INVISIBLE);

        Resources resources = context.getResources();
        final Drawable colorDrawable = resources.getDrawable(R.color.grey);
        // Tinted grey here, unlike the bulk_color tint in onBindViewHolder, so every vw view
        // starts unlit.
        colorDrawable.setColorFilter(resources.getColor(R.color.grey), PorterDuff.Mode.SRC_IN);


        holder.ivProcessingOne.setColorFilter(holder.ivProcessingOne.getContext().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
        holder.vwProcessingOne.setBackgroundDrawable(colorDrawable);
        holder.tvProcessingOne.setTextColor(context.getResources().getColor(R.color.grey));

        holder.ivProcessingTwo.setColorFilter(holder.ivProcessingTwo.getContext().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
        holder.vwProcessingTwo.setBackgroundDrawable(colorDrawable);
        holder.tvProcessingTwo.setTextColor(context.getResources().getColor(R.color.grey));

        holder.ivProcessingThree.setColorFilter(holder.ivProcessingThree.getContext().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
        holder.vwProcessingThree.setBackgroundDrawable(colorDrawable);
        holder.tvProcessingThree.setTextColor(context.getResources().getColor(R.color.grey));

        // Step four has no vw view, so only its icon and label are reset.
        holder.ivProcessingFour.setColorFilter(holder.ivProcessingFour.getContext().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
        holder.tvProcessingFour.setTextColor(context.getResources().getColor(R.color.grey));
    }

    @Override
    public void onReceived(String data) {
        try {
            JSONObject jsonObjectReq = new JSONObject(data);
            Parsing.getSingleNotes(jsonObjectReq, context);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child view once per inflated row, so binds only set values. The timeline has
     * four step icons, labels and dates but three vw views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId;
        TextView tvCreatedAt;
        TextView tvPaymentType;
        LinearLayout llAddress;
        TextView tvNote;
        EditText etMsg;
        ImageView ivMsgSend;
        ImageView ivProcessingOne, ivProcessingTwo, ivProcessingThree, ivProcessingFour;
        View vwProcessingOne, vwProcessingTwo, vwProcessingThree;
        TextView tvProcessingOne, tvProcessingTwo, tvProcessingThree, tvProcessingFour;
        TextView tvProcessingDateOne, tvProcessingDateTwo, tvProcessingDateThree, tvProcessingDateFour;
        Button btnSeeInvoice;
        RecyclerView lvMsg;
        ImageView ivShowNotes;
        LinearLayout llNotes, llShowNotes;
        TextView tv_message, tvPaymentStatus;

        public ViewHolder(View view) {
            super(view);
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            tvCreatedAt = (TextView) view.findViewById(R.id.tv_created_at);
            tvPaymentType = (TextView) view.findViewById(R.id.tv_payment_type);
            llAddress = (LinearLayout) view.findViewById(R.id.ll_fuel_from_address_list_order);
            tvNote = (TextView) view.findViewById(R.id.tv_order_note);
            ivProcessingOne = (ImageView) view.findViewById(R.id.iv_processing_one);
            ivProcessingTwo = (ImageView) view.findViewById(R.id.iv_processing_two);
            ivProcessingThree = (ImageView) view.findViewById(R.id.iv_processing_three);
            ivProcessingFour = (ImageView) view.findViewById(R.id.iv_processing_four);
            vwProcessingOne = (View) view.findViewById(R.id.vw_processing_one);
            vwProcessingTwo = (View) view.findViewById(R.id.vw_processing_two);
            vwProcessingThree = (View) view.findViewById(R.id.vw_processing_three);
            tvProcessingOne = (TextView) view.findViewById(R.id.tv_processing_one);
            tvProcessingTwo = (TextView) view.findViewById(R.id.tv_processing_two);
            tvProcessingThree = (TextView) view.findViewById(R.id.tv_processing_three);
            tvProcessingFour = (TextView) view.findViewById(R.id.tv_processing_four);
            tvProcessingDateOne = (TextView) view.findViewById(R.id.tv_processing_date_one);
            tvProcessingDateTwo = (TextView) view.findViewById(R.id.tv_processing_date_two);
            tvProcessingDateThree = (TextView) view.findViewById(R.id.tv_processing_date_three);
            tvProcessingDateFour = (TextView) view.findViewById(R.id.tv_processing_date_four);
            btnSeeInvoice = (Button) view.findViewById(R.id.btn_see_invoice);
            etMsg = (EditText) view.findViewById(R.id.et_message);
            ivMsgSend = (ImageView) view.findViewById(R.id.iv_message_send);
            lvMsg = (RecyclerView) view.findViewById(R.id.lv_chat);
            ivShowNotes = (ImageView) view.findViewById(R.id.iv_show_notes);
            llNotes = (LinearLayout) view.findViewById(R.id.ll_notes);
            llShowNotes = (LinearLayout) view.findViewById(R.id.ll_show_notes);
            tvPaymentStatus = (TextView) view.findViewById(R.id.tv_payment_status);
        }
    }

    /**
     * Inner class, so it reaches the adapter's shared notes list, chat adapter and order list, and
     * updates whichever row was bound last.
     */
    public class MyBroadcastNotesReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.example.ACTION_NOTES";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent must carry a non-empty "notes" list; an empty list makes the get below
            // throw, and a missing extra gives null.
            final ArrayList<Notes> notesArrayList = intent.getParcelableArrayListExtra("notes");
            final Notes notes = notesArrayList.get(notesArrayList.size() - 1);
            // Replace the currently bound notes with the received list and refresh every row
            if (OrderAdapter.this.notesArrayList != null) {
                // The list is emptied and refilled in place rather than replaced, so the field
                // keeps the object the last bind created.
                if (OrderAdapter.this.notesArrayList.size() > 0) {
                    OrderAdapter.this.notesArrayList.clear();
                }
                OrderAdapter.this.notesArrayList.addAll(notesArrayList);
                chatMessageAdapter.notifyDataSetChanged();
            }
            // Every position is marked changed, so each visible row is rebound and reloads its own
            // notes from NotesDao.
            for (int i = 0; i < orderDeliveries.size(); i++) {
                OrderAdapter.this.notifyItemChanged(i);
            }
        }

    }

}

/*
 * Fills a ListView with notifications and reuses row views through a ViewHolder kept in each row's
 * tag. Each row shows the notes text with clickable web links and the update time converted from
 * UTC to the device's zone. It also shows an image taken from a local file or a server URL, or
 * hides the image when neither is set. Coupon notifications get a promo-code prefix and a visible
 * tap target that calls back through GetCoupon.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelor.Model.Notification;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.GetCoupon;
import com.welnelor.orderpropane.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationAdapter extends BaseAdapter {

    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
    private Context context;
    private ArrayList<Notification> notifications;
    /**
     * Receives the tap on a coupon row's click text.
     */
    private GetCoupon getCoupon;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications,GetCoupon getCoupon) {
        this.context = context;
        this.notifications = notifications;
        this.getCoupon = getCoupon;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Notification getItem(int i) {
        return notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id follows the position rather than the
        // notification when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row inflates the layout and stores its views in a holder on its tag; a recycled
        // row reads the holder back instead of looking the views up again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.notification_item, null);
            holder.tvMessage = convertView.findViewById(R.id.tv_message);
            holder.tvMessage_click_text = convertView.findViewById(R.id.click_text);
            holder.tvCreatedAt = (TextView) convertView.findViewById(R.id.tv_created_at);
            holder.ivNotification = (ImageView) convertView.findViewById(R.id.iv_notification);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only a reference type of exactly "Coupon" (case-sensitive) gets the prefix and click
        // text; other rows hide the click text so a recycled coupon row does not keep it.
        if(notifications.get(i).getReferencType() != null && notifications.get(i).getReferencType().equals("Coupon")){
            String suffix = context.getString(R.string.promo_code) +" : ";
            holder.tvMessage.setText(suffix+notifications.get(i).getNotes());
            holder.tvMessage_click_text.setVisibility(View.VISIBLE);
            holder.tvMessage_click_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("push_message"," Yes it is clicked ");
                    getCoupon.onGettingCoupon();
                }
            });
        } else {
            holder.tvMessage.setText(notifications.get(i).getNotes());
            holder.tvMessage_click_text.setVisibility(View.GONE);

        }
        // Runs after the text is set, turning web addresses in the message into tappable links.
        Linkify.addLinks(holder.tvMessage, Linkify.WEB_URLS);
        SimpleDateFormat sdfWebFormat = Utils.sdfWebFormat;
        SimpleDateFormat sdfMessageFormatTT = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        // The formatter is shared from Utils, so this UTC setting applies to every user of it. The
        // stored time is read as UTC and shown in the device's current zone; 14:30 UTC shows as
        // 09:30 in a UTC-5 zone.
        sdfWebFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        sdfMessageFormatTT.setTimeZone(Calendar.getInstance().getTimeZone());
        Date messageDate;
        try {
            messageDate = (Date)sdfWebFormat.parse( notifications.get(i).getUpdatedAt());
            holder.tvCreatedAt.setText(sdfMessageFormatTT.format(messageDate));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvCreatedAt.setText("");
        }

        // A local image path takes priority over a server URL; any pending Picasso load on the
        // recycled view is cancelled first so it cannot later replace the local bitmap.
        if (notifications.get(i).getImageLocalPath() !=null && notifications.get(i).getImageLocalPath().length() > 0){
            holder.ivNotification.setVisibility(View.VISIBLE);
            Picasso.get().cancelRequest(holder.ivNotification);
            holder.ivNotification.setImageBitmap(Utils.decodeFile(new File(notifications.get(i).getImageLocalPath())));
        }else if (notifications.get(i).getImageServerUrl() !=null && notifications.get(i).getImageServerUrl().length() > 0){
            holder.ivNotification.setVisibility(View.VISIBLE);
            // Loaded resized to 120x80, with the loading drawable shown until the download
            // finishes.
            Picasso.get().load(notifications.get(i).getImageServerUrl()).resize(120, 80)
                    .placeholder(R.drawable.loading)
                    .into(holder.ivNotification);
        }else {
            // With no local path and no URL the image view is hidden.
            holder.ivNotification.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder {
        private ImageView ivNotification;
        private TextView tvMessage;
        private TextView tvMessage_click_text;
        private TextView tvCreatedAt;
    }
}

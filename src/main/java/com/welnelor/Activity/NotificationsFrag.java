/*
 * Shows the notifications screen by starting a background fetch as soon as the view is built and
 * filling the list when the fetch reports back. The `notifications` list, this fragment as
 * callback and a progress dialog are handed to `GetNotificationFromAyncServer`. That task later
 * calls `onGettingNotifiaction`, which puts locally stored notes ahead of the fetched ones and
 * attaches a fresh adapter. The adapter is given this fragment as its coupon callback, so
 * `onGettingCoupon` can open the coupon screen.
 */
package com.welnelor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Model.Notification;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.GetCoupon;
import com.welnelor.callback.GetNotificationBack;
import com.welnelor.dbadapter.NotificationAdapter;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetNotificationFromAyncServer;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationsFrag extends Fragment implements GetNotificationBack, GetCoupon {
    private ListView lvNotif;
    private NotificationAdapter notificationAdapter;
    String typeCupon;
    String data;
    Intent intent;
    Fragment fragment;
    private ProgressDialog dialog;

    /**
     * The same list instance goes to the background task in initView, so whatever the task fills
     * is this object.
     */
    ArrayList<Notification> notifications = new ArrayList<>();

    NotificationDao notifDao;

    /**
     * Registers with the HomeActivity singleton and marks this screen as current with the value 7;
     * unlike the callbacks below, this assumes the instance is not null.
     */
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 7;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_screens, container, false);
        (((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle("");
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.notifications));
        initView(view);

        // Arguments are optional; with none given, both fields stay null.
        if (getArguments() != null) {
            typeCupon = getArguments().getString("cuponType");
            data = getArguments().getString("data");
        }
        return view;
    }

    private void initView(View view) {
        lvNotif = (ListView) view.findViewById(R.id.lv_notif);
        notifDao = new NotificationDao(getActivity());
        dialog = new ProgressDialog(getActivity());
        // Runs on the shared thread pool rather than the default serial executor, so it can run
        // alongside other tasks.
        GetNotificationFromAyncServer gna = new GetNotificationFromAyncServer(getContext(), notifications, this, dialog);
        gna.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Marks stored notifications read straight away, on the calling thread, without waiting
        // for the fetch to finish.
        notifDao.updateIsRead();

    }

    public void onNotifiaction() {
        Utils.print("This is called in notification Fragment");
    }

    @Override
    public void onGettingNotifiaction(ArrayList<Notification> notification) {
        if (HomeActivity.getInstance() != null)
            HomeActivity.getInstance().setBackButton();
        // Stored notifications are reversed and then inserted in order at the front of the fetched
        // list, so they end up ahead of it. Entries with empty notes are skipped and use up no
        // index. For example, with stored [A, "", C] reversed, A goes to 0 and C goes to 1.
        // getNotes() must not be null.
        ArrayList<Notification> array = notifDao.getAllNOTIFICATION();
        Collections.reverse(array);
        if (array.size() > 0) {
            int k = 0;
            for (int j = 0; j < array.size(); j++) {
                Notification getNoteFromBack = array.get(j);
                if (getNoteFromBack.getNotes().length() > 0) {
                    notification.add(k++, getNoteFromBack);
                }
            }
        }
        // A new adapter is built on every callback over the merged list, replacing any earlier
        // one.
        notificationAdapter = new NotificationAdapter(getActivity(), notification, this);
        lvNotif.setAdapter(notificationAdapter);
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGettingCoupon() {
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance().setNavigationButton();
        }
        CouponFrag fragment = new CouponFrag();
        Utils.navigateFrag(getActivity(), fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

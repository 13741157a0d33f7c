/*
 * Shows the chat notes of one service in a vertical list and keeps them current. On view creation
 * it reads the service id from the arguments, loads that service's notes from NotesDao into a list
 * shared with ChatMessageAdapter, and registers a broadcast receiver whose payload replaces the
 * list's contents. A server response passed to onReceived is handed to Parsing.getSingleNotes
 * before the adapter is refreshed. The receiver is tied to the view's lifetime, from onCreateView
 * to onDestroyView.
 */
package com.welnelor.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Dao.NotesDao;
import com.welnelor.Model.Notes;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.ChatMessageAdapter;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ConversationScreen extends Fragment implements IServerRequest{

    RecyclerView lvMsg;
    ImageView ivMsgSend;
    EditText etMsg;
    /**
     * Stays 0 when no arguments are given, so the notes lookup then runs for id 0.
     */
    private int serviceid;
    /**
     * The same instance is handed to ChatMessageAdapter, so later updates must change its contents
     * rather than assign a new list.
     */
    private ArrayList<Notes> notesArrayList = new ArrayList<>();
    private ChatMessageAdapter chatMessageAdapter;
    private BroadcastReceiver receiver;
    String orderDry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_screen, container, false);

        lvMsg = (RecyclerView) view.findViewById(R.id.lv_chat);
        ivMsgSend = (ImageView) view.findViewById(R.id.iv_message_send);
        etMsg = (EditText) view.findViewById(R.id.et_message);

        receiver = new MyBroadcastReceiver();
        // Not exported, so only broadcasts sent from inside this app reach it; the matching
        // unregister is in onDestroyView.
        ContextCompat.registerReceiver(getActivity(), receiver,
                new IntentFilter(MyBroadcastReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceid = bundle.getInt("serviceid");
            orderDry  = bundle.getString("orderDelivery");
        }
        // Runs after the arguments are read, because the notes query needs serviceid.
        setadapter();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            // Clearing the field means a repeated onDestroyView does not try to unregister a
            // second time.
            receiver = null;
        }
        super.onDestroyView();
    }

    private void setadapter() {

        notesArrayList = new NotesDao(getActivity()).getNotesFromId(serviceid);

        chatMessageAdapter = new ChatMessageAdapter(notesArrayList, getActivity());
        lvMsg.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lvMsg.setAdapter(chatMessageAdapter);

        // Nested scrolling is set up only when at least one note was loaded.
        if(notesArrayList.size() > 0) {
            Utils.setNestedScrolling(lvMsg);
        }

    }


    @Override
    public void onReceived(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            Parsing.getSingleNotes(jsonObject,getActivity());
            // If the response is not valid JSON, the catch below skips this refresh and the list
            // stays as it was.
            chatMessageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Non-static, so it can reach the fragment's list and adapter directly.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.example.ACTION_NOTES";

        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<Notes> array = intent.getParcelableArrayListExtra("notes");

            if(notesArrayList != null && notesArrayList.size() > 0) {
                // Clearing and refilling the same list, rather than replacing it, keeps the
                // adapter's reference valid; with 3 stored notes and 5 received, exactly those 5
                // remain.
                notesArrayList.clear();
            }
            notesArrayList.addAll(array);
            chatMessageAdapter.notifyDataSetChanged();

        }
    }
}

/*
 * Shows chat notes in a RecyclerView, each row holding the note's formatted creation time and
 * message text. getItemViewType picks the bubble side from the note's employee id.
 * onCreateViewHolder inflates the right-hand layout for VIEW_TYPE_RIGHT and the left-hand layout
 * for every other type; both layouts provide tv_time and tv_query, so one holder class serves
 * both.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Model.Notes;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Notes> notesArrayList;

    final int VIEW_TYPE_LEFT = 0;
    final int VIEW_TYPE_RIGHT = 1;
    /**
     * Returned by getItemViewType only for a position equal to the list size, one past the last
     * row; onCreateViewHolder gives it the left layout.
     */
    final int VIEW_TYPE_HEADER = 2;

    public ChatMessageAdapter(ArrayList<Notes> notesArrayList, Context context) {
        this.notesArrayList = notesArrayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_RIGHT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_right, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            Notes notes = notesArrayList.get(position);

            // The creation time is shown in the form produced by Utils.setDateFormat.
            holder.tvTime.setText(Utils.setDateFormat(notes.getCreatedAt()));
            holder.tvMessage.setText(notes.getMessage());
            Log.e("chat_list"," : "+ holder.tvMessage.getText().toString());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvMessage;

        public ViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMessage = (TextView) view.findViewById(R.id.tv_query);
        }
    }

    @Override
    public int getItemCount() {
        return notesArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == notesArrayList.size()) {
            return VIEW_TYPE_HEADER;
        }
        // A note with a positive employee id, say 12, goes on the left; an id of 0 or less goes on
        // the right.
        return notesArrayList.get(position).getEmployeeId() > 0 ? VIEW_TYPE_LEFT : VIEW_TYPE_RIGHT;
    }
}

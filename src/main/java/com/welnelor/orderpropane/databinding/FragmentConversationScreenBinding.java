/*
 * Binds the fragment_conversation_screen layout, whose root is a RelativeLayout. It exposes six
 * children: an EditText, an ImageView, a LinearLayout, a RecyclerView, a TextView and a plain
 * View. The sequence matches the other bindings: inflate without attaching, optionally add the
 * root to parent, then resolve every id in bind. bind either returns a fully populated instance or
 * throws.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class FragmentConversationScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivMessageSend;

  @NonNull
  public final LinearLayout llMessageBox;

  /**
   * The RecyclerView is only looked up here. A RecyclerView shows no items until the caller gives
   * it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView lvChat;

  @NonNull
  public final TextView txt;

  /**
   * Typed as plain View, so any view class declared with id view_2 satisfies the lookup. The field
   * is spelled view2 while the id is view_2.
   */
  @NonNull
  public final View view2;

  private FragmentConversationScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMessage, @NonNull ImageView ivMessageSend,
      @NonNull LinearLayout llMessageBox, @NonNull RecyclerView lvChat, @NonNull TextView txt,
      @NonNull View view2) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivMessageSend = ivMessageSend;
    this.llMessageBox = llMessageBox;
    this.lvChat = lvChat;
    this.txt = txt;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is what bind must receive, which is why attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_conversation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six sequential lookups. The first null exits the block with id naming that view. A layout
    // lacking both iv_message_send and txt reports iv_message_send.
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_send;
      ImageView ivMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSend == null) {
        break missingId;
      }

      id = R.id.ll_message_box;
      LinearLayout llMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBox == null) {
        break missingId;
      }

      id = R.id.lv_chat;
      RecyclerView lvChat = ViewBindings.findChildViewById(rootView, id);
      if (lvChat == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, matching the type of rootView and
      // getRoot.
      return new FragmentConversationScreenBinding((RelativeLayout) rootView, etMessage,
          ivMessageSend, llMessageBox, lvChat, txt, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

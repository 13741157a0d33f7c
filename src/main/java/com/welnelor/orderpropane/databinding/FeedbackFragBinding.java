/*
 * Binds the feedback_frag layout so that its title, email and message EditTexts, RatingBar,
 * TextInputLayout and submit Button become public final fields. inflate builds the tree from
 * R.layout.feedback_frag and delegates to bind. bind looks up all six children and constructs the
 * binding only if each is found. Otherwise it throws NullPointerException naming the first absent
 * id.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FeedbackFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedbackSubmit;

  @NonNull
  public final EditText etEmailFeed;

  @NonNull
  public final EditText etMessageFeed;

  /**
   * findChildViewById returns a generic type that is assigned without a check. The view declared
   * with input_layout_password must therefore really be a TextInputLayout; any other class fails
   * with ClassCastException inside bind.
   */
  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final RatingBar rtFeedbackRate;

  @NonNull
  public final TextView tvTitle;

  private FeedbackFragBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedbackSubmit,
      @NonNull EditText etEmailFeed, @NonNull EditText etMessageFeed,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull RatingBar rtFeedbackRate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.etEmailFeed = etEmailFeed;
    this.etMessageFeed = etMessageFeed;
    this.inputLayoutPassword = inputLayoutPassword;
    this.rtFeedbackRate = rtFeedbackRate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the XML root's layout_ attributes into LayoutParams.
   * Use the three-argument overload when the container is known.
   */
  @NonNull
  public static FeedbackFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the feedback_frag root that bind
    // expects, whatever attachToParent says.
    View root = inflater.inflate(R.layout.feedback_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor call and falls through to the throw below. At that point id
    // still holds the id of the failing lookup.
    missingId: {
      id = R.id.btn_feedback_submit;
      Button btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.et_email_feed;
      EditText etEmailFeed = ViewBindings.findChildViewById(rootView, id);
      if (etEmailFeed == null) {
        break missingId;
      }

      id = R.id.et_message_feed;
      EditText etMessageFeed = ViewBindings.findChildViewById(rootView, id);
      if (etMessageFeed == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.rt_feedback_rate;
      RatingBar rtFeedbackRate = ViewBindings.findChildViewById(rootView, id);
      if (rtFeedbackRate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires feedback_frag's root to be a LinearLayout; otherwise ClassCastException
      // is thrown instead of the NullPointerException used for missing children.
      return new FeedbackFragBinding((LinearLayout) rootView, btnFeedbackSubmit, etEmailFeed,
          etMessageFeed, inputLayoutPassword, rtFeedbackRate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a confirmation message with Exit and Add more buttons and reports the choice to an
 * optional ISuccessDialog callback as "exit" or "add_more". Both buttons set
 * DeliveryFrag.isExitZip to true and dismiss the dialog. Exit also runs a back navigation on the
 * hosting activity before dismissing.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welnelor.Utils.Utils;
import com.welnelor.callback.ISuccessDialog;
import com.welnelor.orderpropane.R;

public class SuccessDialog extends Dialog {
    private TextView tvMessage;
    private Button btnExit, btnAddMore;
    private String message;
    private FragmentActivity activity;
    ISuccessDialog iSuccessDialog;

    public SuccessDialog(FragmentActivity activity, String message, ISuccessDialog iSuccessDialog) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.iSuccessDialog = iSuccessDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.success_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        tvMessage = findViewById(R.id.tv_mmessage);
        btnExit = findViewById(R.id.btnExit);
        btnAddMore = findViewById(R.id.btnAddMore);


        // This overrides the setCancelable(false) above, so the back key can close the dialog
        // without either callback firing.
        setCancelable(true);

        tvMessage.setText(message);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeliveryFrag.isExitZip = true;
                Utils.onBackPressed(activity);
                dismiss();
                // The callback may be null; the dialog still closes and the flag is still set.
                if (iSuccessDialog != null) {
                    iSuccessDialog.onSuccessCallback("exit");
                }
            }
        });
        btnAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                DeliveryFrag.isExitZip = true;
                if (iSuccessDialog != null) {
                    iSuccessDialog.onSuccessCallback("add_more");
                }
            }
        });
    }
}

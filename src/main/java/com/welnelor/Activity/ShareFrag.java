package com.welnelor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.orderpropane.R;

/**
 * Drawer "Share": offers the app's store link through the system's share chooser.
 */
public class ShareFrag extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        // HomeActivity uses this number to know that Share is the current screen.
        Constants.CURRENT_FRAGMENT = 12;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeActivity commits the current fragment again on every resume, which brings it back
        // without a new onCreate; a restored fragment has already shared.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=com.welnelor.orderpropane");
            // The chooser is always shown, even when the user has set a default app for sharing
            // text.
            startActivity(Intent.createChooser(intent, getString(R.string.share_app_title)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_frag, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.share_app_title));
        return view;
    }
}

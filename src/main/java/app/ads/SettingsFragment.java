/*
 * Inflates the settings page and wires its two rows: rate opens the app's store listing, share
 * offers a text with the store link through a chooser.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briritor.allvideostatusdownloader.R;

/** Rate the app in the store, or share it. */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Kept final so both click listeners can use it.
        final String packageName = inflater.getContext().getPackageName();
        view.findViewById(R.id.rate_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app; without one the call throws
                    // ActivityNotFoundException and the web page of the same listing opens
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        view.findViewById(R.id.share_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, AppConstants.shareSubject)
                        .putExtra(Intent.EXTRA_TEXT, "Best Video Status\nhttps://play.google.com/store/apps/details?id=" + packageName);
                // The chooser lets the user pick an app that takes plain text each time.
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
        return view;
    }
}

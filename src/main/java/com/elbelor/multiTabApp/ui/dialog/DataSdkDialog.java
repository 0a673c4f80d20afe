/*
 * Shows a privacy notice as a dialog that cannot be cancelled, built from HTML text passed in
 * through the fragment's arguments, and reports the user's choice to the server client. The static
 * factory packs the text into a Bundle and adds the fragment by tag. onCreateDialog later reads
 * that Bundle to build a scrollable AlertDialog. Accept and Decline each call the
 * ElbeLorServerClient singleton to accept or decline all active SDKs.
 */
package com.elbelor.multiTabApp.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elbelor.multiTabApp.MainNavigationActivity;
import com.elbelor.multiTabApp.R;
import com.elbelor.multiTabApp.server.ElbeLorServerClient;

public class DataSdkDialog extends DialogFragment {
    /**
     * Tag under which the fragment is added to the FragmentManager.
     */
    private static final String DATA_SDK_DIALOG = "com.multiTabApp.ui.dialog.DataSdkDialog";
    /**
     * Argument key; the factory writes it and onCreateDialog reads it, so the two must stay
     * identical.
     */
    private static final String DATA_SDK_DIALOG_TEXT = "com.multiTabApp.ui.dialog.DataSdkDialog.text";
    private static final String DATA_SDK_DIALOG_LOG = "DataSdkDialog";
    private static final String DIALOG_TITLE = "Privacy Notice";
    /**
     * Raw pixels, since TextView.setPadding takes pixels; applied to all four sides of the text.
     */
    private static final int SCROLL_VIEW_PADDING = 48;

    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * but then the dialog may not be restored.
     */
    public static void createAndShowDataSdkDialogFragment(@NonNull String text, @NonNull MainNavigationActivity activity) {

        Bundle dataSdkDialogArguments = new Bundle();
        dataSdkDialogArguments.putString(DATA_SDK_DIALOG_TEXT, text);

        DataSdkDialog dataSdkDialog = new DataSdkDialog();
        dataSdkDialog.setArguments(dataSdkDialogArguments);

        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dataSdkDialog, DATA_SDK_DIALOG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Together with the builder's setCancelable(false), this stops the back key and outside
        // taps from closing the dialog, so a button press is the only way out.
        setCancelable(false);
        // Relies on the factory having set arguments; a bare new DataSdkDialog() leaves
        // getArguments() null.
        String text = getArguments().getString(DATA_SDK_DIALOG_TEXT);
        TextView dataSdkDialogTextView = new TextView(getActivity());
        dataSdkDialogTextView.setText(Html.fromHtml(text));
        // Without LinkMovementMethod, links rendered by Html.fromHtml would show but not respond
        // to taps.
        dataSdkDialogTextView.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView dialogView = new ScrollView(getActivity());
        dialogView.addView(dataSdkDialogTextView);
        dataSdkDialogTextView.setPadding(SCROLL_VIEW_PADDING, SCROLL_VIEW_PADDING, SCROLL_VIEW_PADDING, SCROLL_VIEW_PADDING);
        // Keeps the scrollbar visible so users can tell a long notice continues.
        dialogView.setScrollbarFadingEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView)
                .setTitle(DIALOG_TITLE)
                .setCancelable(false)
                .setPositiveButton(R.string.data_sdk_dialog_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Accept reaches the server only when the host is MainNavigationActivity;
                        // otherwise the click just closes the dialog.
                        if (getActivity() instanceof MainNavigationActivity) {
                            MainNavigationActivity activity = (MainNavigationActivity) getActivity();
                            ElbeLorServerClient elbeLorServerClient = ElbeLorServerClient.getInstance(activity);
                            elbeLorServerClient.acceptAllActiveSdk();
                            Log.d(DATA_SDK_DIALOG_LOG, getString(R.string.data_sdk_dialog_accept));
                        }
                    }
                })
                .setNegativeButton(R.string.data_sdk_dialog_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        MainNavigationActivity activity = (MainNavigationActivity) getActivity();
                        ElbeLorServerClient elbeLorServerClient = ElbeLorServerClient.getInstance(activity);
                        elbeLorServerClient.declineAllActiveSdk();
                        Log.d(DATA_SDK_DIALOG_LOG, getString(R.string.data_sdk_dialog_decline));
                    }
                });
        return builder.create();
    }
}

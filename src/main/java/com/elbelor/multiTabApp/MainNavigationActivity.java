package com.elbelor.multiTabApp;

import android.app.Activity;
import android.os.Bundle;

import com.elbelor.multiTabApp.ui.dialog.DataSdkDialog;

/**
 * The app's start: shows the privacy notice when it is first created.
 */
public class MainNavigationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first; Android throws if an activity's onCreate skips it.
        super.onCreate(savedInstanceState);
        // A recreated activity gets the shown notice back from its fragment manager.
        if (savedInstanceState == null) {
            DataSdkDialog.createAndShowDataSdkDialogFragment(getString(R.string.data_sdk_dialog_text), this);
        }
    }
}

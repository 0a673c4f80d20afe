package com.elbelor.multiTabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elbelor.multiTabApp.ui.dialog.DataSdkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationActivityTest {

    private static AlertDialog shownNotice() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static AlertDialog launch() {
        Robolectric.buildActivity(MainNavigationActivity.class).setup();
        return shownNotice();
    }

    private static String keptChoice() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ElbeLorServerClient", Context.MODE_PRIVATE)
                .getString("activeSdkChoice", null);
    }

    private static void press(AlertDialog notice, int button) {
        notice.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());
    }

    @Test
    public void launchShowsModalNotice() {
        AlertDialog notice = launch();
        assertTrue(notice.isShowing());
        assertEquals("Privacy Notice", shadowOf(notice).getTitle().toString());
        TextView text = (TextView) ((ScrollView) shadowOf(notice).getView()).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("This app uses SDKs"));
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Accept", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Decline", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        notice.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(notice.isShowing());
    }

    @Test
    public void acceptKeepsAccepted() {
        press(launch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("accepted", keptChoice());
    }

    @Test
    public void declineAfterAcceptKeepsDeclined() {
        press(launch(), DialogInterface.BUTTON_POSITIVE);
        press(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("declined", keptChoice());
    }

    @Test
    public void acceptUnderAnotherHostKeepsNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle arguments = new Bundle();
        arguments.putString("com.multiTabApp.ui.dialog.DataSdkDialog.text", "notice");
        DataSdkDialog notice = new DataSdkDialog();
        notice.setArguments(arguments);
        notice.show(host.getFragmentManager(), null);
        press(shownNotice(), DialogInterface.BUTTON_POSITIVE);
        assertNull(keptChoice());
    }
}

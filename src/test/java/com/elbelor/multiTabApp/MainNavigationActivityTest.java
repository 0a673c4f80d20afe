/*
 * Robolectric tests for the privacy notice that MainNavigationActivity shows on first creation.
 * launch builds the activity and returns the latest dialog. pressAndKeptChoice then clicks one
 * button and reads the stored choice from the same preferences file and key that
 * ElbeLorServerClient writes.
 */
package com.elbelor.multiTabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationActivityTest {

    private static AlertDialog launch() {
        Robolectric.buildActivity(MainNavigationActivity.class).setup();
        // Runs queued main-thread work so the notice is showing before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String pressAndKeptChoice(int button) {
        AlertDialog notice = launch();
        notice.getButton(button).performClick();
        // Lets the click's dismissal finish before checking that the notice closed.
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());
        // Returns null when no choice has been stored under the key.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ElbeLorServerClient", Context.MODE_PRIVATE)
                .getString("activeSdkChoice", null);
    }

    @Test
    public void launchShowsModalNotice() {
        AlertDialog notice = launch();
        assertEquals("Privacy Notice", shadowOf(notice).getTitle().toString());
        // The dialog's custom view is a ScrollView whose first child holds the notice text.
        TextView text = (TextView) ((ScrollView) shadowOf(notice).getView()).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("This app uses SDKs"));
        // Exactly one link span, which LinkMovementMethod makes clickable.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Accept", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Decline", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Back must not dismiss the notice, so it stays modal until a button is pressed.
        notice.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(notice.isShowing());
    }

    @Test
    public void acceptKeepsAccepted() {
        assertEquals("accepted", pressAndKeptChoice(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void declineAfterAcceptKeepsDeclined() {
        // Accepting first makes the test show that a later Decline overwrites the stored
        // "accepted".
        pressAndKeptChoice(DialogInterface.BUTTON_POSITIVE);
        assertEquals("declined", pressAndKeptChoice(DialogInterface.BUTTON_NEGATIVE));
    }
}

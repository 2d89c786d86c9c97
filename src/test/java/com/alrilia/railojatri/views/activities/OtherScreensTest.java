/*
 * Covers smaller screens one test at a time: coach names, the refund calculator, the ticket web
 * page and its error handling, live station videos paid with gems, and bKash transaction
 * submission. Each test builds its own activity and feeds input through views or hand-made fakes.
 * It then reads the result from views, the latest dialog, started intents or the remote test
 * database. dialogText reads whatever dialog ShadowDialog saw last, so it must be called right
 * after the action that opens the expected dialog.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.row;
import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static com.alrilia.railojatri.TestSupport.remoteValue;
import static com.alrilia.railojatri.TestSupport.settle;
import static com.alrilia.railojatri.TestSupport.until;
import static com.alrilia.railojatri.TestSupport.withGems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a text view from the dialog shown last. It throws a NullPointerException if no dialog
     * has been shown yet.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * The list must have twenty coach rows, and the first row's Bengali text must be present and
     * differ from its English text.
     */
    @Test
    public void coachNamesListTwentyLettersInBothScripts() {
        CoachNameActivity coaches = Robolectric.buildActivity(CoachNameActivity.class).setup().get();
        RecyclerView list = coaches.findViewById(R.id.rvCoachNames);
        assertEquals(20, list.getAdapter().getItemCount());
        TextView english = row(list, 0).findViewById(R.id.tvCoachNameEN);
        TextView bengali = row(list, 0).findViewById(R.id.tvCoachNameBN);
        assertFalse(english.getText().toString().isEmpty());
        assertFalse(bengali.getText().toString().equals(english.getText().toString()));
    }

    /**
     * Fills the refund form for a departure hoursAhead hours from now, presses Calculate, and
     * returns the message of the dialog that follows.
     */
    private String refund(long hoursAhead) {
        RefundCalculatorActivity refund = Robolectric.buildActivity(RefundCalculatorActivity.class).setup().get();
        // The two extra minutes keep the departure beyond the intended hour mark after the HHmm
        // format drops the seconds. For example, 30 hours ahead is still at least 30 hours away
        // when Calculate runs.
        Date departure = new Date(System.currentTimeMillis() + hoursAhead * 3_600_000L + 120_000L);
        ((EditText) refund.findViewById(R.id.etJourneyDate)).setText(new SimpleDateFormat("ddMMyyyy", Locale.US).format(departure));
        ((EditText) refund.findViewById(R.id.etJourneyTime)).setText(new SimpleDateFormat("HHmm", Locale.US).format(departure));
        for (int id : new int[] {R.id.spinnerCoachClass, R.id.spinnerPassengers}) {
            Spinner spinner = refund.findViewById(id);
            // Coach class index 3 and passenger index 2 are the same for every call, so only the
            // time left changes the result. Each spinner is laid out so that its selection reaches
            // the listener.
            spinner.setSelection(id == R.id.spinnerCoachClass ? 3 : 2);
            spinner.measure(0, 0);
            spinner.layout(0, 0, 480, 100);
        }
        ((EditText) refund.findViewById(R.id.etFare)).setText("500");
        settle(50);
        refund.findViewById(R.id.btnCalculate).performClick();
        return dialogText(R.id.tvDialogMessage);
    }

    /**
     * With a 500 taka fare, 30 hours ahead gives 375 and 60 hours ahead gives 420. A departure 5
     * hours in the past gives the earlier-than-now error instead of an amount.
     */
    @Test
    public void refundFollowsTheTimeLeftBeforeDeparture() {
        assertEquals("Your refund amount is 375 taka.", refund(30));
        assertEquals("Your refund amount is 420 taka.", refund(60));
        assertEquals(app.getString(R.string.error_journey_date_earlier_than_current), refund(-5));
    }

    @Test
    public void webPageLoadsTheTicketSiteAndBackWalksItsHistory() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("Web_Title", "Verify Ticket")).setup().get();
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://eticket.railway.gov.bd/", shadowOf(page).getLastLoadedUrl());
        assertEquals("Verify Ticket", web.getTitle().toString());
        // With two entries in history, the first back press goes back a page and keeps the screen
        // open. The second back press has nothing left to go back to and finishes the screen.
        shadowOf(page).pushEntryToHistory("https://eticket.railway.gov.bd/");
        shadowOf(page).pushEntryToHistory("https://eticket.railway.gov.bd/booking");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /**
     * Every certificate error must be cancelled, even after the user presses confirm on the dialog
     * the first error shows. answers records each handler call in order.
     */
    @Test
    public void aBadCertificateIsNeverPassedAndOnlyAFailedPageHidesIt() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView page = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        List<String> answers = new ArrayList<>();
        // A handler that only records calls, so the test can see which answer the client gave each
        // time.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        SslCertificate certificate = new SslCertificate("eticket.railway.gov.bd", "Unknown CA", new Date(), new Date());
        client.onReceivedSslError(page, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://eticket.railway.gov.bd/"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        client.onReceivedSslError(page, handler, new SslError(SslError.SSL_DATE_INVALID, certificate, "https://eticket.railway.gov.bd/"));
        assertEquals(Arrays.asList("cancel", "cancel"), answers);

        // The page is made visible first so that a later INVISIBLE can only come from the error
        // callback. A 404 for a subresource leaves the page shown, while the same 404 for the main
        // frame hides it.
        page.setVisibility(View.VISIBLE);
        WebResourceResponse notFound = new WebResourceResponse("image/png", null, 404, "Not Found", null, null);
        client.onReceivedHttpError(page, request(false), notFound);
        assertEquals(View.VISIBLE, page.getVisibility());
        client.onReceivedHttpError(page, request(true), notFound);
        assertEquals(View.INVISIBLE, page.getVisibility());
    }

    /**
     * The dynamic proxy answers isForMainFrame with the given flag and returns null for every
     * other method. Only that method may be called: any other method with a primitive result would
     * fail on unboxing.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    @Test
    public void liveStationsListTheAvailableOnesAndOpenTheVideoForThreeGems() {
        // Two stations are stored but only the first is available, so the list must show exactly
        // one row.
        remote("{'liveStations': {'1': {'stationId': 1, 'stationName': 'Dhaka', 'liveUrl': 'https://live.example/dhaka', 'available': true},"
                + " '2': {'stationId': 2, 'stationName': 'Cumilla', 'liveUrl': 'https://live.example/cumilla', 'available': false}}}", ACCOUNTS);
        // Starts with 5 gems. Confirming the Warning dialog must open the Dhaka stream and leave 2
        // gems, three spent.
        LiveFromStationActivity live = withGems(LiveFromStationActivity.class, new Intent(app, LiveFromStationActivity.class), 5);
        RecyclerView list = live.findViewById(R.id.rvLiveStations);
        until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals("Warning", dialogText(R.id.tvDialogTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        Intent video = shadowOf(app).getNextStartedActivity();
        // The view intent may arrive wrapped in a chooser, so the inner intent is unwrapped before
        // its URL is compared.
        if (Intent.ACTION_CHOOSER.equals(video.getAction())) video = video.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://live.example/dhaka", video.getDataString());
        until(() -> live.getGemsCount() == 2);

        // System properties are shared by the whole JVM, so the property naming liveStations is
        // cleared as soon as the second screen has settled. With it set, that screen must show its
        // empty text and hide the list.
        System.setProperty("firebase.database.denied", "liveStations");
        LiveFromStationActivity refused = Robolectric.buildActivity(LiveFromStationActivity.class).setup().get();
        settle(300);
        System.clearProperty("firebase.database.denied");
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.rvLiveStations).getVisibility());
    }

    /**
     * Opens a fresh payment screen with the given transaction id and a fixed account number,
     * without submitting.
     */
    private BKashPaymentActivity payWith(String trxId) {
        BKashPaymentActivity pay = Robolectric.buildActivity(BKashPaymentActivity.class).setup().get();
        ((EditText) pay.findViewById(R.id.etTrxId)).setText(trxId);
        ((EditText) pay.findViewById(R.id.etAccountNumber)).setText("1234");
        return pay;
    }

    @Test
    public void bKashStoresANewTransactionAndRefusesAKnownOrShortOne() {
        // The table already holds KNOWN123, so submitting that id again must be refused.
        remote("{'trxIDTable': {'t1': {'key': 't1', 'uid': 'u2', 'trxId': 'KNOWN123', 'lastDigit': '9999', 'state': 0}}}", ACCOUNTS);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");
        LocationTrackerPrefs.companion.putString(app, "Property_bKash_payment_link", "https://pay.example");

        // The short id ABC is refused on the field itself, through its error text, not through a
        // dialog.
        BKashPaymentActivity pay = payWith("ABC");
        pay.findViewById(R.id.btnSubmit).performClick();
        assertEquals(pay.getString(R.string.error_invalid_trx_id), ((EditText) pay.findViewById(R.id.etTrxId)).getError().toString());

        pay = payWith("KNOWN123");
        pay.findViewById(R.id.btnSubmit).performClick();
        // The duplicate check answers later, so the test waits until a dialog is showing before
        // reading its message.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pay.getString(R.string.error_invalid_trx_id), dialogText(R.id.tvDialogMessage));
    }

    @Test
    public void bKashSuccessShowsAlsoAfterComingBackFromThePaymentLink() {
        remote(remoteData(75), ACCOUNTS);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");
        LocationTrackerPrefs.companion.putString(app, "Property_bKash_payment_link", "https://pay.example");
        org.robolectric.android.controller.ActivityController<BKashPaymentActivity> screen =
                Robolectric.buildActivity(BKashPaymentActivity.class).setup();
        BKashPaymentActivity pay = screen.get();
        // Opening the payment link and then going through a full stop and restart checks that the
        // form still submits after the user returns.
        pay.findViewById(R.id.btnPaymentLink).performClick();
        screen.pause().stop().restart().start().resume();

        ((EditText) pay.findViewById(R.id.etTrxId)).setText("NEW45678");
        ((EditText) pay.findViewById(R.id.etAccountNumber)).setText("1234");
        pay.findViewById(R.id.btnSubmit).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pay.getString(R.string.trx_id_submit_success_message), dialogText(R.id.tvDialogMessage));
        // The whole table is read back as a map, and its first record must hold the new id and uid
        // u1.
        @SuppressWarnings("unchecked")
        Map<String, Object> stored = remoteValue("trxIDTable", Map.class);
        Map<?, ?> record = (Map<?, ?>) stored.values().iterator().next();
        assertEquals("NEW45678", record.get("trxId"));
        assertEquals("u1", record.get("uid"));
    }
}

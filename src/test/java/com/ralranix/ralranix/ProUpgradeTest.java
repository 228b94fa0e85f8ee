/*
 * Robolectric tests for the Pro upgrade and the features it unlocks. Each test starts Navigation
 * on a signed-in account with five saved resumes, taps drawer rows, and checks the toasts, alert
 * messages, started intents and the "paymentStatus" preference that follow. Before a flow, the
 * static "paid" field of PaymentService is set by reflection, which decides whether the payment
 * comes back approved or not. After every test it is reset to unpaid. Paid-feature tests pay
 * through the screens first and then build a fresh Navigation, and waitFor polls for results that
 * are not ready right after a click.
 */
package com.ralranix.ralranix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.paypal.payments.PaymentService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Upgrade to Pro and the paid features (issue 8). Run with the server: bash stubs/with-server. */
@RunWith(RobolectricTestRunner.class)
public class ProUpgradeTest {
    /**
     * Exact text of the alert that drawer rows 5 and 7 show while the account is unpaid; the tests
     * compare it character for character.
     */
    static final String UPGRADE = "Upgrade to Pro to access this feature ($9.9, one time fee)";
    /**
     * Unique per run through nanoTime, so resume names, the PDF file name and the fetched web path
     * from one run never match those of another.
     */
    final String user = "pro" + System.nanoTime();
    /**
     * A PDF header followed by the user name, so the bytes fetched back in the upload test can
     * only match this run's file.
     */
    final byte[] pdf = ("%PDF-1.4 " + user).getBytes();
    SharedPreferences prefs;

    @Before
    public void signedInWithResumes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The same private "MyPref" store the app reads; the tests write the sign-in and resumes
        // here and read results back from it.
        prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit().putString("name", user).putString("email", user + "@mail.example");
        // Resumes 0 to 4 get empty "saved_resume" bodies and names built from the user plus "cv"
        // and the index, which fills the five slots the unpaid tests rely on.
        for (int i = 0; i < 5; i++) e.putString("saved_resume" + i, "").putString(i + "resume_name", user + "cv" + i);
        // commit writes synchronously, so the Navigation built later in the test already sees
        // these values.
        e.commit();
        // Only resume 0 gets a file, named after its resume name plus ".pdf", so the mail and
        // upload tests must tap list row 0.
        FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir("MyFileStorage"), user + "cv0.pdf"));
        out.write(pdf);
        out.close();
    }

    @After
    public void unpaidAgain() throws Exception {
        // The field is static and outlives a single test in the same JVM; setting it back to null
        // keeps the next test from starting paid.
        paid(false);
    }

    @Test
    public void unpaidUpgradeFromRow6TellsAndUnlocksNothing() {
        Navigation nav = navigation();
        // paid was never set to true here, so PaypalPayment gets no approved confirmation back.
        PaypalPayment paypal = payThroughScreens(nav);
        assertTrue(paypal.isFinishing());
        assertEquals("Payment not completed. Pro is not unlocked.", ShadowToast.getTextOfLatestToast());
        // Passes whether the status is absent or stored as anything other than "true".
        assertNotEquals("true", prefs.getString("paymentStatus", ""));
        // Only PaypalPayment closes on failure; the PaymentScreen behind it stays open.
        assertFalse(PaymentScreen.getInstance().isFinishing());
    }

    @Test
    public void unpaidRows5And7OfferProAndSixthResumeIsRefused() {
        Navigation nav = navigation();
        // Both feature rows behave the same while unpaid: alert first, then PaymentScreen after
        // the positive button.
        for (int row : new int[] {5, 7}) {
            click(nav, row);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(UPGRADE, shadowOf(alert).getMessage().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the button click posted to the main looper, so the started intent is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PaymentScreen.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        }
        // setUp already filled five slots, so the fresher button is refused with an upgrade
        // message instead of opening a form.
        nav.btn_fresher.performClick();
        assertEquals("Upgrade To Pro To Add New Resume", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Showing_Resume stays unset, so no slot for a sixth resume was chosen.
        assertFalse(prefs.contains("Showing_Resume"));
    }

    @Test
    public void paidUpgradeIsRecordedAndFoundAtNextStart() throws Exception {
        paidThroughScreens();
        assertTrue(PaypalPayment.getInstance().isFinishing());
        assertTrue(PaymentScreen.getInstance().isFinishing());
        // A paid flow records the status as the string "true" in the shared preferences.
        assertEquals("true", prefs.getString("paymentStatus", ""));
        assertEquals("Your transaction has been successfully completed", ShadowToast.getTextOfLatestToast());

        // The stored status is removed so the next check can only pass if a newly started
        // Navigation writes it again from the payment record.
        prefs.edit().remove("paymentStatus").commit();
        navigation();
        waitFor(() -> "true".equals(prefs.getString("paymentStatus", "")));
    }

    @Test
    public void expertAdviceMailsTheTappedPdf() throws Exception {
        // Slots 5 to 10 are added before paying; only resume 0 has a PDF file on disk.
        for (int i = 5; i < 11; i++) prefs.edit().putString("saved_resume" + i, "").putString(i + "resume_name", user + "cv" + i).commit();
        Navigation nav = paidNavigation();
        click(nav, 5);
        // 11 rows is the five slots from setUp plus the six added above, more than the unpaid
        // limit allows.
        assertEquals(11, ((ListView) nav.findViewById(R.id.listView7)).getAdapter().getCount());
        // Row 0 is the resume whose PDF was written in setUp.
        shadowOf((ListView) nav.findViewById(R.id.listView7)).performItemClick(0);
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; the recipient list and
        // attachment are read from that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[advice@mail.example]", Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals(user + "cv0.pdf", ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void customUrlUploadsTheTappedPdfToTheUsersAddress() throws Exception {
        for (int i = 5; i < 11; i++) prefs.edit().putString("saved_resume" + i, "").putString(i + "resume_name", user + "cv" + i).commit();
        Navigation nav = paidNavigation();
        click(nav, 7);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt ends with a path built from the signed-in user name.
        assertEquals("Select Resume for your Custom URL - cv-links.example/" + user, shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) nav.findViewById(R.id.listView7)).performItemClick(0);
        // Navigation finishes once the tapped PDF has been handled, so the test waits for that
        // before fetching.
        waitFor(() -> nav.isFinishing());
        // Fetches the user's page over plain HTTP and compares the response body byte for byte
        // with the file written in setUp.
        byte[] served = EntityUtils.toByteArray(new DefaultHttpClient().execute(new HttpGet("http://cv-links.example/" + user)).getEntity());
        assertArrayEquals(pdf, served);
    }

    Navigation navigation() {
        // Builds a new Navigation through create, start and resume on every call; earlier
        // instances are not reused.
        return Robolectric.buildActivity(Navigation.class).setup().get();
    }

    void click(Navigation nav, int row) {
        ListView drawer = (ListView) nav.findViewById(R.id.drawer_list);
        shadowOf(drawer).performItemClick(row);
        // Drawer clicks post their work, so the looper is idled before the caller looks at dialogs
        // or started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drawer row 6 -> PaymentScreen -> its pay button -> PaypalPayment. */
    PaypalPayment payThroughScreens(Navigation nav) {
        click(nav, 6);
        // Robolectric records started intents without launching them, so each screen is built here
        // from the intent the previous one recorded.
        PaymentScreen screen = Robolectric.buildActivity(PaymentScreen.class, shadowOf(nav).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.pay).performClick();
        return Robolectric.buildActivity(PaypalPayment.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** With the stand-in set paid: pays through the screens and waits until they close. */
    void paidThroughScreens() throws Exception {
        paid(true);
        PaypalPayment paypal = payThroughScreens(navigation());
        // Polls until PaypalPayment finishes instead of asserting right away, since its result is
        // not ready when setup returns.
        waitFor(() -> paypal.isFinishing());
    }

    Navigation paidNavigation() throws Exception {
        // Paying first means the Navigation built next already starts with the paid status.
        paidThroughScreens();
        return navigation();
    }

    /** Test-only: makes the payment service stand-in answer paid ("approved") or unpaid. */
    void paid(boolean yes) throws Exception {
        // null means unpaid: with no confirmation stored, payments are not completed.
        Object confirmation = null;
        if (yes) {
            Constructor<PaymentService.Confirmation> c =
                    PaymentService.Confirmation.class.getDeclaredConstructor(String.class, String.class, String.class);
            c.setAccessible(true);
            // The confirmation's constructor is opened through reflection; it takes an id built
            // from the user, a time value and the status "approved".
            confirmation = c.newInstance("PAY-" + user, "2024-01-01T10:00:00Z", "approved");
        }
        Field f = PaymentService.class.getDeclaredField("paid");
        f.setAccessible(true);
        // A null target sets the field on the class itself, since "paid" is static.
        f.set(null, confirmation);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 20 s with 50 ms sleeps; if the condition is already true, it returns at
        // once without idling.
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(50)) {
            // The deadline is checked before each idle, so a condition that never turns true fails
            // with "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

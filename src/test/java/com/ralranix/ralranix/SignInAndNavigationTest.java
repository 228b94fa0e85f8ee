/*
 * Drives the app's screens under Robolectric through intro, email and Facebook sign-in, the
 * navigation drawer, the options menu, feedback and logout. It checks the activities they start,
 * the toasts they show and what lands in the "MyPref" preferences. signedInNavigation seeds a
 * signed-in user in those preferences before building Navigation, so what Navigation does on start
 * depends on what a test wrote first. Background work is awaited with waitFor, which keeps
 * draining the main looper so results posted back from worker threads can run. The
 * facebook.account system property points Facebook sign-in at a temporary account file, and
 * tearDown clears it after each test.
 */
package com.ralranix.ralranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.ralranix.ralranix.fragments.CreateFragmentExperienced;
import com.ralranix.ralranix.fragments.CreateFragmentFresher;
import com.ralranix.ralranix.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4 jobs, through the app's own screens, against the server replacement (stubs/with-server). */
@RunWith(RobolectricTestRunner.class)
public class SignInAndNavigationTest {

    /**
     * The preference file every assertion reads sign-in, payment, resume and area keys from, and
     * where tests seed state before building a screen.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /** Runs main-thread tasks until the condition holds; AsyncTasks work on a background thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 15 seconds; the sleep sits in the update clause, so the
        // first check runs at once, and a condition that turns true on the third pass returns
        // after two sleeps, about 40 ms.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Idling the main looper runs what background tasks post back, such as onPostExecute
            // and toasts; without it the awaited condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        // Fails the test instead of hanging when the awaited state never appears within the limit.
        throw new AssertionError("timed out");
    }

    private static Navigation signedInNavigation() {
        // Name, email and an empty password are the values emailSignInWrongThenRightPassword sees
        // saved after a successful sign-in; commit writes at once, so Navigation reads them while
        // it is created.
        prefs().edit().putString("name", "Sam Carter").putString("email", "sam.carter@mail.example")
                .putString("password", "").commit();
        // setup() runs create, start and resume, so Navigation's start work (fragment choice,
        // payment check, area fetch) is set going here.
        return Robolectric.buildActivity(Navigation.class).setup().get();
    }

    /**
     * Registers a made-up activity in package app as a handler for intent, so package-manager
     * lookups for it resolve; menuShareRateInvite uses this to steer which rate link the app
     * picks.
     */
    private static void handles(Intent intent, String app) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @After
    public void tearDown() {
        // Clears the account file path the Facebook test sets, so it does not carry into later
        // tests.
        System.clearProperty("facebook.account");
    }

    @Test
    public void introStartOpensLoginAndReturningUserGoesToNavigation() {
        MainActivity2 intro = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // With no saved name or email, the intro screen starts nothing until start is tapped.
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.start).performClick();
        assertEquals(Login.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putString("name", "Sam Carter").putString("email", "sam.carter@mail.example").commit();
        MainActivity2 again = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Once name and email are saved, the intro screen forwards straight to Navigation and
        // finishes itself.
        assertEquals(Navigation.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void emailSignInWrongThenRightPassword() throws Exception {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        ProgressBar bar = (ProgressBar) login.findViewById(R.id.progressBar);
        assertEquals(View.GONE, bar.getVisibility());
        ((EditText) login.findViewById(R.id.email)).setText("sam.carter@mail.example");
        ((EditText) login.findViewById(R.id.password)).setText("wrong-password");
        // Sign-in runs in the background; the error toast is what shows a rejected password.
        login.findViewById(R.id.sign_in).performClick();
        waitFor(() -> "Email Id and Password is not Correct".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected sign-in neither starts Navigation nor saves the email.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().contains("email"));

        ((EditText) login.findViewById(R.id.password)).setText("secret123");
        login.findViewById(R.id.sign_in).performClick();
        // Checked right after the click and before any idling, so the bar shows while the request
        // is still running.
        assertEquals(View.VISIBLE, bar.getVisibility());
        waitFor(login::isFinishing);
        assertEquals(Navigation.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sam Carter", prefs().getString("name", ""));
        assertEquals("sam.carter@mail.example", prefs().getString("email", ""));
        // The password comes back as an empty string, not the typed value.
        assertEquals("", prefs().getString("password", null));
    }

    @Test
    public void facebookSignInNewThenReturningAccount() throws Exception {
        File account = File.createTempFile("facebook", ".properties");
        // nanoTime makes the email unique per run, so the first pass meets a new account and the
        // second the account the first one made.
        String email = "fb" + System.nanoTime() + "@mail.example";
        try (FileWriter out = new FileWriter(account)) {
            out.write("name=Fay Tester\nemail=" + email + "\n");
        }
        // The Facebook login manager reads name= and email= from the file this property names.
        System.setProperty("facebook.account", account.getPath());
        for (int run = 0; run < 2; run++) {
            // Each pass clears preferences first, so the second pass proves a returning account is
            // saved the same way again.
            prefs().edit().clear().commit();
            final Login login = Robolectric.buildActivity(Login.class).setup().get();
            login.findViewById(R.id.facebook_login).performClick();
            waitFor(login::isFinishing);
            assertEquals(Navigation.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertEquals("Sign-in Successful", ShadowToast.getTextOfLatestToast());
            assertEquals(email, prefs().getString("email", ""));
            assertEquals("Fay Tester", prefs().getString("name", ""));
            assertTrue(prefs().getBoolean("facebook", false));
        }
        prefs().edit().clear().commit();
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        login.findViewById(R.id.sign_in).performClick();
        // With no password typed, email sign-in with the Facebook account's address is refused and
        // nothing is saved.
        waitFor(() -> "Email Id and Password is not Correct".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().contains("email"));
    }

    @Test
    public void navigationStartStoresPaymentStatusAndFunctionalAreas() throws Exception {
        // Seeded as "true" so the wait below can pass only after the start's payment check writes
        // "false".
        prefs().edit().putString("paymentStatus", "true").commit();
        Navigation nav = signedInNavigation();
        // With no saved resume, Navigation opens on HomeFragment.
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        waitFor(() -> "false".equals(prefs().getString("paymentStatus", "")) && prefs().contains("functionalAreaDetails"));
        // Parsing with Gson checks the cached JSON maps onto FunctionalAreasDetail with at least
        // one area that has a name and skills.
        FunctionalAreasDetail areas = new Gson().fromJson(prefs().getString("functionalAreaDetails", null), FunctionalAreasDetail.class);
        assertFalse(areas.getResponse().isEmpty());
        assertNotNull(areas.getResponse().get(0).getFunctional_area());
        assertNotNull(areas.getResponse().get(0).getSkills());
    }

    @Test
    public void drawerRowsAndHomeButtonOpenChooser() {
        // A saved_resume0 key makes Navigation open the resume viewer instead of home; even an
        // empty value is enough.
        prefs().edit().putString("saved_resume0", "").putString("0resume_name", "Mine").commit();
        Navigation withResume = signedInNavigation();
        assertTrue(withResume.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof View_Resume);

        // Removing the key brings home back for the next Navigation.
        prefs().edit().remove("saved_resume0").commit();
        Navigation nav = signedInNavigation();
        ListView drawer = (ListView) nav.findViewById(R.id.drawer_list);
        // Eight drawer rows; row 0 shows home and row 1 opens the fresher-or-experienced chooser.
        assertEquals(8, drawer.getAdapter().getCount());
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        // Idling commits the fragment transaction the row click queued.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The chooser dialog exists from the start but shows only when asked for, here by the home
        // screen's create button.
        assertFalse(nav.experienceDialog.getDialog().isShowing());
        home.getView().findViewById(R.id.create_resume).performClick();
        assertTrue(nav.experienceDialog.getDialog().isShowing());
        nav.experienceDialog.hideDialog();
        // After hiding it, drawer row 1 brings the same chooser back.
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        assertTrue(nav.experienceDialog.getDialog().isShowing());
    }

    @Test
    public void chooserButtonsOpenFresherAndExperiencedForms() {
        Navigation nav = signedInNavigation();
        // showFragment(1) takes the same path as drawer row 1 and brings up the chooser.
        nav.showFragment(1);
        nav.experienceDialog.getDialog().findViewById(R.id.btn_fresher).performClick();
        // Advances the looper clock 200 ms, running delayed posts due by then as well as pending
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CreateFragmentFresher);
        // Choosing fresher records Showing_Resume as 0 and closes the chooser.
        assertEquals(0, prefs().getInt("Showing_Resume", -1));
        assertFalse(nav.experienceDialog.getDialog().isShowing());

        // A new Navigation gives the experienced button an unused chooser.
        nav = signedInNavigation();
        nav.showFragment(1);
        nav.experienceDialog.getDialog().findViewById(R.id.btn_experience).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CreateFragmentExperienced);
    }

    @Test
    public void menuShareRateInvite() {
        Navigation nav = signedInNavigation();
        shadowOf(nav).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(nav).getNextStartedActivity();
        // Share sends the app's store page address as ACTION_SEND text.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ralranix.ralranix", share.getStringExtra(Intent.EXTRA_TEXT));

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.ralranix.ralranix");
        Uri market = Uri.parse("market://details?id=com.ralranix.ralranix");
        // With activity checking on, starting an intent no activity resolves for throws, so the
        // rate action's choice shows in which link it opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web page has a handler at first, so rate opens it.
        handles(new Intent(Intent.ACTION_VIEW, web), "browser");
        shadowOf(nav).clickMenuItem(R.id.action_rate);
        assertEquals(web, shadowOf(nav).getNextStartedActivity().getData());
        // Once the market scheme has a handler too, rate switches to the market link.
        handles(new Intent(Intent.ACTION_VIEW, market), "store");
        shadowOf(nav).clickMenuItem(R.id.action_rate);
        assertEquals(market, shadowOf(nav).getNextStartedActivity().getData());
        // Turned off again so the invite chooser need not resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadowOf(nav).clickMenuItem(R.id.invite_friends);
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Invite wraps its text intent in a chooser; the inner intent's text carries the invite
        // address.
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("http://cv-app.example"));
    }

    @Test
    public void feedbackTooShortRefusedThenSent() throws Exception {
        Navigation nav = signedInNavigation();
        shadowOf(nav).clickMenuItem(R.id.action_feedback);
        Intent open = shadowOf(nav).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), open.getComponent().getClassName());

        // The intent Navigation sent is passed to Feedback, so the screen starts with the same
        // extras.
        final Feedback feedback = Robolectric.buildActivity(Feedback.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) feedback.findViewById(R.id.listView5);
        // Rows 1 and 2 of the list each hold an editable field with id flag, used here as sender
        // and subject.
        EditText from = (EditText) rows.getChildAt(1).findViewById(R.id.flag);
        EditText subject = (EditText) rows.getChildAt(2).findViewById(R.id.flag);
        from.setText("sam");
        subject.setText("Great app");
        ((EditText) feedback.findViewById(R.id.message)).setText("It works well for me.");
        shadowOf(feedback).clickMenuItem(R.id.send);
        // A 3-character sender is refused with an inline error and the screen stays open, as the
        // minimum is 4 characters.
        assertEquals("Cannot Be less than 4 character", from.getError().toString());
        assertFalse(feedback.isFinishing());

        from.setText("sam.carter@mail.example");
        shadowOf(feedback).clickMenuItem(R.id.send);
        // A valid sender is sent in the background; the activity finishes once the send is done.
        waitFor(feedback::isFinishing);
        assertEquals("Feedback Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsDataAndShowsLogin() throws Exception {
        Navigation nav = signedInNavigation();
        // The start's payment check and area fetch run one after the other: let both finish first.
        waitFor(() -> prefs().contains("functionalAreaDetails"));
        // Gives logout something to erase: a resume key and a payment status.
        prefs().edit().putString("saved_resume0", "").putString("paymentStatus", "false").commit();
        shadowOf(nav).clickMenuItem(R.id.action_logout);
        // Logout asks first in a caution dialog; nothing is cleared until its positive button is
        // pressed.
        AlertDialog caution = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("CAUTION:All Resumes will be lost.", shadowOf(caution).getMessage().toString());
        caution.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nav.isFinishing());
        // Every key in MyPref is gone, not only the sign-in ones.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void backShowsHomeThenExitsOnSecondPress() {
        Navigation nav = signedInNavigation();
        nav.showFragment(1);
        nav.experienceDialog.getDialog().findViewById(R.id.btn_fresher).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CreateFragmentFresher);
        // The first back press from a form returns to home with a toast instead of leaving.
        nav.onBackPressed();
        assertEquals("Click again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(nav.isFinishing());
        // Idling commits the transaction back to HomeFragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        // Going home also resets the fresher flag in Utils.
        assertFalse(Utils.getFresher());
        nav.onBackPressed();
        // A second back press, now on home, finishes Navigation.
        assertTrue(nav.isFinishing());
    }
}

/*
 * Robolectric tests that drive the Navigation activity's resume list and drawer rows. Each test
 * seeds saved resumes into shared preferences through ResumePdfTest's helpers, builds a fresh
 * Navigation, clicks row widgets, and checks the intents started, the preference keys rewritten
 * after a delete, and the toasts shown when nothing is saved. Navigation is always built after
 * seeding, because its list is filled from the preferences as they stand at setup. openRow clicks
 * a drawer entry and idles the main looper so the new screen's views exist before lookup. chosen
 * and streamOf unwrap chooser and send intents so the assertions can compare file paths and
 * extras.
 */
package com.ralranix.ralranix;

import static com.ralranix.ralranix.ResumePdfTest.EXPERIENCED;
import static com.ralranix.ralranix.ResumePdfTest.FRESHER;
import static com.ralranix.ralranix.ResumePdfTest.prefs;
import static com.ralranix.ralranix.ResumePdfTest.seed;
import static com.ralranix.ralranix.ResumePdfTest.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.ralranix.ralranix.fragments.CreateFragmentExperienced;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the resume list, e-mail, Facebook share, Dropbox upload, through Navigation's drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeListTest {

    /** Two saved resumes with PDFs and cover letters; slot 0 (fresher) is the one last edited. */
    static Navigation navigationWithResumes() throws Exception {
        // Slot 1 is seeded before slot 0 because seed also writes Showing_Resume, so the shown
        // resume ends up as slot 0.
        seed(1, EXPERIENCED, false);
        seed(0, FRESHER, true);
        // Cover letters are stored under the same slot-number prefix as every other field, and the
        // mail tests expect them back as EXTRA_TEXT.
        prefs().edit().putString("0cover_letter", "Dear studio, Nora here.").putString("1cover_letter", "Dear team, Omar here.").commit();
        // Empty files are enough because these tests compare only the file paths the app puts into
        // intents, not PDF contents.
        for (String name : new String[]{"NoraCV", "OmarCV"}) {
            new FileOutputStream(new File(storage(), name + ".pdf")).close();
        }
        return navigation();
    }

    static Navigation navigation() {
        // setup drives the activity through create, start, resume and visible, so the list
        // reflects the preferences at the moment of this call.
        return Robolectric.buildActivity(Navigation.class).setup().get();
    }

    static Navigation openRow(Navigation navigation, int row) {
        shadowOf((ListView) navigation.findViewById(R.id.drawer_list)).performItemClick(row);
        // Idling runs work posted by the click, such as a fragment transaction, so later
        // findViewById calls see the screen the drawer opened.
        shadowOf(Looper.getMainLooper()).idle();
        return navigation;
    }

    static View row(Navigation navigation, int position) {
        ListView list = (ListView) navigation.findViewById(R.id.listView7);
        // Asks the adapter for a fresh row view instead of a laid-out child, so the row's click
        // listeners can fire without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    static Intent chosen(Navigation navigation) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be
        // checked once, in start order.
        Intent chooser = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent as its EXTRA_INTENT extra, and that inner intent is
        // returned.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String streamOf(Intent intent) {
        // Casts the stream extra to Uri, so a send intent without EXTRA_STREAM fails here with a
        // NullPointerException.
        return ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
    }

    @Test
    public void listOpensEachPdfFromNameAndIcon() throws Exception {
        Navigation navigation = navigationWithResumes();
        ListView list = (ListView) navigation.findViewById(R.id.listView7);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 maps to slot 1, so tapping its name must open slot 1's PDF from the storage
        // directory as application/pdf.
        row(navigation, 1).findViewById(R.id.txt).performClick();
        Intent view = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(new File(storage(), "OmarCV.pdf").getPath(), view.getData().getPath());
        // The icon view opens the PDF as well; row 0 must open slot 0's file.
        row(navigation, 0).findViewById(R.id.flag).performClick();
        assertEquals(new File(storage(), "NoraCV.pdf").getPath(), shadowOf(navigation).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void editOpensTheFilledFormOfThatResume() throws Exception {
        Navigation navigation = navigationWithResumes();
        row(navigation, 1).findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Editing stores the row's slot as Showing_Resume and shows the experienced form, because
        // slot 1 has no fresher flag.
        assertEquals(1, prefs().getInt("Showing_Resume", -1));
        assertTrue(navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CreateFragmentExperienced);
        ListView form = (ListView) navigation.findViewById(R.id.listview1);
        // The form's first row must already hold the saved resume name.
        assertEquals("OmarCV", ((EditText) form.getAdapter().getView(0, null, form).findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void deleteAsksThenMovesLaterResumesUp() throws Exception {
        // A sparse third slot lets the test check the shift after deleting slot 0: slot 1's keys
        // move to prefix 0 and slot 2's move to prefix 1. Keys the moving resume lacks, such as a
        // projects award or a school, must not survive from the slot's previous occupant.
        seed(2, new String[]{"resume_name", "PiaCV", "experience_company0", "Acme", "cover_letter", "Pia writes"}, false);
        Navigation navigation = navigationWithResumes();
        row(navigation, 0).findViewById(R.id.flag1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing may be removed before the dialog is confirmed.
        assertTrue(prefs().contains("saved_resume2"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming restarts Navigation, which is how the list is refreshed.
        assertEquals(Navigation.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().contains("saved_resume2"));
        assertEquals("OmarCV", prefs().getString("0resume_name", ""));
        assertFalse(prefs().getBoolean("0fresher", false));
        assertEquals("Dear team, Omar here.", prefs().getString("0cover_letter", ""));
        assertEquals("Java", prefs().getString("0professional_skill_name0", ""));
        assertFalse(prefs().contains("0award_name_projects0"));
        assertEquals("PiaCV", prefs().getString("1resume_name", ""));
        assertEquals("Acme", prefs().getString("1experience_company0", ""));
        assertFalse(prefs().contains("1education_school0"));
        assertFalse(prefs().contains("2resume_name"));
        // A freshly built Navigation must list two rows, so the emptied slot 2 is no longer
        // counted.
        assertEquals(2, ((ListView) navigation().findViewById(R.id.listView7)).getAdapter().getCount());
    }

    @Test
    public void mailSendsThatPdfWithItsCoverLetter() throws Exception {
        Navigation navigation = navigationWithResumes();
        // The flag2 button mails one row's PDF through a chooser, with that slot's cover letter as
        // the body text.
        row(navigation, 1).findViewById(R.id.flag2).performClick();
        Intent mail = chosen(navigation);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(new File(storage(), "OmarCV.pdf").getPath(), streamOf(mail));
        assertEquals("Dear team, Omar here.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adShowsOnlyForUnpaidUsers() throws Exception {
        Navigation navigation = navigationWithResumes();
        // The test treats a light grey pixel as the sign that an ad is drawn for an unpaid user.
        // After paymentStatus is set to "true", a newly built Navigation must draw something else.
        assertEquals(Color.LTGRAY, centrePixel((AdView) navigation.findViewById(R.id.adView)));
        prefs().edit().putString("paymentStatus", "true").commit();
        assertNotEquals(Color.LTGRAY, centrePixel((AdView) navigation().findViewById(R.id.adView)));
    }

    static int centrePixel(AdView adView) {
        // Measuring and laying out at a fixed 300 by 50 makes the drawing independent of the
        // activity's own layout pass. The pixel read is (5, 5), close to the top-left corner.
        adView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        adView.layout(0, 0, 300, 50);
        Bitmap bitmap = Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888);
        adView.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    @Test
    public void emailScreenSendsSharesAndCancels() throws Exception {
        // Slots 2 to 10 add nine rows to the two from navigationWithResumes, so all 11 saved
        // resumes must be listed.
        for (int slot = 2; slot < 11; slot++) seed(slot, new String[]{"resume_name", "CV" + slot}, false);
        Navigation navigation = navigationWithResumes();
        assertEquals(11, ((ListView) navigation.findViewById(R.id.listView7)).getAdapter().getCount());
        // Drawer row 3 opens the e-mail screen, which must list the same 11 resumes.
        ListView list = (ListView) openRow(navigation, 3).findViewById(R.id.listView7);
        assertEquals(11, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent mail = chosen(navigation);
        assertEquals(new File(storage(), "OmarCV.pdf").getPath(), streamOf(mail));
        assertEquals("Dear team, Omar here.", mail.getStringExtra(Intent.EXTRA_TEXT));

        // flag3 shares a fixed text link, not the file, through a plain ACTION_SEND without a
        // chooser.
        row(navigation, 1).findViewById(R.id.flag3).performClick();
        Intent share = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://app-site.example/", share.getStringExtra(Intent.EXTRA_TEXT));

        RoboMenu menu = new RoboMenu(navigation);
        // Builds the options menu by hand. The plus icon must be hidden, and CANCEL must restart
        // Navigation and finish the current one.
        navigation.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertFalse(menu.findItem(R.id.plus_icon).isVisible());
        menu.findMenuItem("CANCEL").click();
        assertEquals(Navigation.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(navigation.isFinishing());
    }

    @Test
    public void dropboxScreenHandsThePdfToTheDropboxApp() throws Exception {
        for (int slot = 2; slot < 11; slot++) seed(slot, new String[]{"resume_name", "CV" + slot}, false);
        // Drawer row 4 opens the upload screen. Tapping a row there sends that slot's PDF.
        Navigation navigation = openRow(navigationWithResumes(), 4);
        assertEquals(11, ((ListView) navigation.findViewById(R.id.listView7)).getAdapter().getCount());
        shadowOf((ListView) navigation.findViewById(R.id.listView7)).performItemClick(0);
        Intent upload = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, upload.getAction());
        // Setting a package on the send intent means only that app can receive it.
        assertEquals("com.dropbox.android", upload.getPackage());
        assertEquals(new File(storage(), "NoraCV.pdf").getPath(), streamOf(upload));
    }

    @Test
    public void rowsTwoThreeFourToastWithNoResume() {
        // Robolectric gives each test a fresh application, so no slot is saved and the three
        // drawer rows can only show toasts.
        Navigation navigation = navigation();
        String[] toasts = {"Don't Have any Resume to View.", "No resume found.", "Don't Have any Resume to Upload"};
        for (int row = 2; row <= 4; row++) {
            openRow(navigation, row);
            // toasts[row - 2] pairs each row with its message, for example row 3 with index 1, "No
            // resume found.".
            assertEquals(toasts[row - 2], ShadowToast.getTextOfLatestToast());
        }
    }
}

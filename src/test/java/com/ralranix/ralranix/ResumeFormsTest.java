/*
 * Robolectric tests for creating, editing, cancelling and saving resumes through Navigation's
 * chooser, the form fragment in content_frame and the section screens each form row opens.
 * Robolectric records started activities without launching them, so the helpers build every next
 * screen from the intent the previous one recorded, and back() replays a return to the form by
 * pausing and resuming Navigation. Section screens write drafts under keys that start with
 * "change_", which Cancel removes. The assertions after SAVE read keys prefixed with the resume's
 * slot index. The @Config sizes fix which list rows are laid out, and some tests shrink the height
 * so rows fall outside the visible area.
 */
package com.ralranix.ralranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;

import com.ralranix.ralranix.finalpdf.Select_Layout;
import com.ralranix.ralranix.fragments.CreateFragmentExperienced;
import com.ralranix.ralranix.fragments.CreateFragmentFresher;
import com.ralranix.ralranix.utils.Utils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: new and edited resumes through the chooser, the forms and their section screens (stubs/with-server). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ResumeFormsTest {
    /**
     * Replaced by each start(); kept as a controller so back() can pause and resume the same
     * Navigation and the helpers can reach its current fragment.
     */
    private ActivityController<Navigation> nav;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Unlike a plain idle, this also advances the clock 1.1 s, so tasks posted with delays up
        // to that long run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15 s with 20 ms sleeps. Each pass idles first and then tests the
        // condition, so results that background work posts to the main looper are run before they
        // are checked. A timeout throws AssertionError instead of returning.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Signed in, Navigation started and its functional areas cached. */
    private Navigation start() throws InterruptedException {
        // Stored before Navigation is built, so it starts with the account already signed in.
        prefs().edit().putString("name", "Sam Carter").putString("email", "sam.carter@mail.example")
                .putString("password", "secret123").commit();
        nav = Robolectric.buildActivity(Navigation.class).setup();
        // Waits until the functional-area catalog is stored under "functionalAreaDetails", so the
        // area picker of any form opened later has entries.
        waitFor(() -> prefs().contains("functionalAreaDetails"));
        return nav.get();
    }

    /** The chooser from the plus icon, then its fresher or experienced button. */
    private Fragment choose(int button) {
        shadowOf(nav.get()).clickMenuItem(R.id.plus_icon);
        // The chosen button replaces the fragment in content_frame; the idle lets that replacement
        // commit before it is looked up.
        nav.get().experienceDialog.getDialog().findViewById(button).performClick();
        idle();
        // This is the form fragment, or View_Resume when the free limit refuses a new resume (as
        // freeLimitRefusesASixthResumeUnpaid shows).
        return nav.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The chooser from drawer row 1, then its fresher or experienced button. */
    private Fragment chooseFromDrawer(int button) {
        shadowOf((ListView) nav.get().findViewById(R.id.drawer_list)).performItemClick(1);
        nav.get().experienceDialog.getDialog().findViewById(button).performClick();
        idle();
        return nav.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View first(Fragment form, int list) {
        // This is the first row's R.id.edit_text view: an EditText in the name list, and a Button
        // in the pick lists, so callers cast it themselves.
        return ((ListView) form.getView().findViewById(list)).getChildAt(0).findViewById(R.id.edit_text);
    }

    /** Picks an entry of the dialog the one-row list's button opens (functional area, degree). */
    private static void pick(Fragment form, int list, String entry) {
        first(form, list).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = dialog.getListView().getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            // Items are matched by equals against the string, so the adapter must hold Strings. If
            // no item matches, nothing is picked and the caller's later assertions fail.
            if (entry.equals(entries.getItem(i))) shadowOf(dialog).clickOnItem(i);
        }
        idle();
    }

    /** Taps a section row's title; returns the screen it started, built from that intent. */
    private <T extends Activity> T row(Fragment form, int row, Class<T> screen) {
        ListView rows = (ListView) form.getView().findViewById(R.id.listview);
        // The row view comes from the adapter rather than the laid-out children, so rows outside
        // the visible area can also be tapped.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.txt).performClick();
        return started(nav.get(), screen);
    }

    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts; if nothing was started, getComponent throws on null.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so the screen receives whatever extras the caller put
        // in.
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return next;
    }

    /** Back from a section screen to the form. */
    private void back() {
        // Section screens are never really on top of Navigation, so a pause and resume stands in
        // for returning to it and lets the form refresh its row ticks.
        nav.pause().resume();
        idle();
    }

    /** The form's SAVE or Cancel action, added to the host's options menu. */
    private void menu(Fragment form, String title) {
        RoboMenu menu = new RoboMenu(nav.get());
        // The host's plus item is added first, so the menu already holds the host's item when the
        // form adds its SAVE and Cancel actions.
        menu.add(0, R.id.plus_icon, 0, "New");
        form.onCreateOptionsMenu(menu, nav.get().getMenuInflater());
        // The action is looked up by its title text, so "SAVE" and "Cancel" must match the form's
        // titles exactly.
        menu.findMenuItem(title).click();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types into the text rows of an editor's "listview" and sets its start and end dates. */
    private static void entry(Activity editor, String... texts) {
        ListView rows = (ListView) editor.findViewById(R.id.listview);
        // Text rows are filled by position: for Education that is school, degree and major; for
        // Experience it is position, company and place.
        for (int i = 0; i < texts.length; i++) ((EditText) rows.getChildAt(i).findViewById(R.id.flag)).setText(texts[i]);
        ListView dates = (ListView) editor.findViewById(R.id.listView4);
        for (int i = 0; i < 2; i++) {
            dates.getChildAt(i).findViewById(R.id.button).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Month is zero-based, so index 5 is June. Rows 0 and 1 get start 2012 and end 2015,
            // which Education stores as "6-2012" and "6-2015".
            dialog.updateDate(2012 + 3 * i, 5, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    /** Moves the seek bar of the rating dialog a rating button opens. */
    private static void rate(View button, int value) {
        button.performClick();
        // The dialog is dismissed without any button. The later assertions show the shown and
        // saved rating follow the bar's progress, for example 8 becomes "8".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(value);
        dialog.dismiss();
    }

    private static void profile(Profile profile, String email) {
        type(profile, R.id.fname, "Ann");
        type(profile, R.id.lname, "Lee");
        type(profile, R.id.email, email);
        // The picture path is stored exactly as typed and is read back as "0path_of_picture" after
        // SAVE.
        type(profile, R.id.path_of_picture, "src/main/res/drawable/blank_photo.png");
        profile.findViewById(R.id.birth_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 with day 14 is saved as "14-3-1995", which the fresher test asserts.
        dialog.updateDate(1995, 2, 14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(profile).clickMenuItem(R.id.save);
    }

    /** One experience through an experienced form's Experience row, then back to the form. */
    private void experience(Fragment form) {
        // Row 4 opens the Add_Experiences list, and that list then starts the Experience editor.
        Experience experience = started(row(form, 4, Add_Experiences.class), Experience.class);
        entry(experience, "Sales Manager", "Acme", "Pune");
        type(experience, R.id.description, "Led a team of six.");
        shadowOf(experience).clickMenuItem(R.id.save);
        idle();
        // After saving, Experience starts the list again, and cancelling that list keeps the saved
        // entry: the form's row 4 is ticked afterwards.
        shadowOf(started(experience, Add_Experiences.class)).clickMenuItem(R.id.cancel);
    }

    /** The row's tick as shown, or as it is bound when the row scrolls into view. */
    private static boolean ticked(Fragment form, int row) {
        ListView rows = (ListView) form.getView().findViewById(R.id.listview);
        // Laid-out children are indexed from the first visible row, for example row 5 with first
        // visible row 2 is child 3.
        View shown = rows.getChildAt(row - rows.getFirstVisiblePosition());
        // A row below the last visible one has no child, so a fresh adapter view shows how it
        // would be bound, tick included.
        if (row > rows.getLastVisiblePosition()) shown = rows.getAdapter().getView(row, null, rows);
        return shown.findViewById(R.id.completedImage).getVisibility() == View.VISIBLE;
    }

    @Test
    public void newFresherResumeThroughItsRowsAndSave() throws Exception {
        start();
        Fragment form = choose(R.id.btn_fresher);
        assertTrue(form instanceof CreateFragmentFresher);
        ((EditText) first(form, R.id.listview1)).setText("Fresh Start");
        pick(form, R.id.listview2, "Computers – Software");
        pick(form, R.id.list_highest_edu, "Graduate / Bachelors");
        // No slot is saved yet, so the new resume uses index 0, and picking the area stores it
        // under "0functional_area".
        assertEquals("Computers – Software", prefs().getString("0functional_area", ""));
        // Choosing an area also stores that area's skill catalog as one ';'-separated string.
        assertTrue(prefs().getString("0skills", "").contains(";"));

        // Fresher form rows 0 to 13 in order; each must start the screen at the same array index.
        Class<?>[] screens = {Profile.class, Objective.class, Add_Professional_Skills_Fresher.class, Basic_Info.class,
                Add_Education.class, Add_Experiences.class, Skills.class, Add_Projects_Fresher.class, ExtraCurricular.class,
                Add_Language.class, Add_Awards.class, Interests.class, References.class, Cover_Letter.class};
        ListView rows = (ListView) form.getView().findViewById(R.id.listview);
        for (int i = 0; i < screens.length; i++) {
            // Taps flag1 instead of txt; these started intents are only checked, never built into
            // screens.
            rows.getAdapter().getView(i, null, rows).findViewById(R.id.flag1).performClick();
            // Each check removes the intent it reads, so the order of taps and reads has to match.
            assertEquals(screens[i].getName(), shadowOf(nav.get()).getNextStartedActivity().getComponent().getClassName());
        }

        assertFalse(ticked(form, 0));
        profile(row(form, 0, Profile.class), "ann.lee@mail.example");
        back();
        // The profile tick appears only after back() has resumed Navigation.
        assertTrue(ticked(form, 0));

        Add_Professional_Skills_Fresher skillList = row(form, 2, Add_Professional_Skills_Fresher.class);
        // The skill editor is started from the skills list screen, not from the form itself.
        ProfessionalSkillsFresher skill = started(skillList, ProfessionalSkillsFresher.class);
        ((EditText) ((ListView) skill.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.flag)).setText("Java");
        rate(((ListView) skill.findViewById(R.id.listView8)).getChildAt(0).findViewById(R.id.button), 8);
        shadowOf(skill).clickMenuItem(R.id.save);
        // Saving returns to the list, whose doneLanguages action finishes it with the entry kept.
        shadowOf(started(skill, Add_Professional_Skills_Fresher.class)).clickMenuItem(R.id.doneLanguages);

        Education education = started(row(form, 4, Add_Education.class), Education.class);
        entry(education, "City College", "BSc", "Computing");
        shadowOf(education).clickMenuItem(R.id.save);
        idle();
        // Cancel on the education list closes it; the entry saved just before stays as a draft
        // until the form's SAVE.
        shadowOf(started(education, Add_Education.class)).clickMenuItem(R.id.cancel);

        Skills skills = row(form, 6, Skills.class);
        // newLanguages on the Skills screen opens Add_Skills, which adds one personal skill.
        shadowOf(skills).clickMenuItem(R.id.newLanguages);
        Add_Skills personal = started(skills, Add_Skills.class);
        // No name is typed here; the final check only needs the saved name to be non-empty and the
        // rating to be "6".
        rate(((ListView) personal.findViewById(R.id.listView8)).getChildAt(0).findViewById(R.id.button), 6);
        shadowOf(personal).clickMenuItem(R.id.save);
        skills = started(personal, Skills.class);
        // Saving starts Skills again, now listing the one new entry.
        assertEquals(1, ((ListView) skills.findViewById(R.id.listView)).getAdapter().getCount());
        shadowOf(skills).clickMenuItem(R.id.doneLanguages);

        Interests interests = row(form, 11, Interests.class);
        type(interests, R.id.edit_text, "Chess, hiking");
        // Interests and References are saved one after the other with no back() between them; both
        // are started from the same form.
        shadowOf(interests).clickMenuItem(R.id.save);
        References references = row(form, 12, References.class);
        type(references, R.id.reference_name, "Dr. Kim");
        type(references, R.id.references_email, "kim@college.example");
        shadowOf(references).clickMenuItem(R.id.save);
        back();
        // One tick for each section filled above: profile 0, skills 2, education 4, personal
        // skills 6, interests 11 and references 12.
        for (int ticked : new int[]{0, 2, 4, 6, 11, 12}) assertTrue("row " + ticked, ticked(form, ticked));

        menu(form, "SAVE");
        // A successful SAVE starts Select_Layout.
        assertEquals(Select_Layout.class.getName(), shadowOf(nav.get()).getNextStartedActivity().getComponent().getClassName());
        // SAVE moves the drafts into slot 0's keys.
        assertTrue(prefs().contains("saved_resume0"));
        assertEquals("Fresh Start", prefs().getString("0resume_name", ""));
        assertEquals("Graduate / Bachelors", prefs().getString("0highest_degree", ""));
        assertEquals("ann.lee@mail.example", prefs().getString("0basic_info_email", ""));
        assertEquals("14-3-1995", prefs().getString("0basic_info_birth_date", ""));
        assertEquals("src/main/res/drawable/blank_photo.png", prefs().getString("0path_of_picture", ""));
        assertEquals("Java", prefs().getString("0app_add_language_ps0", ""));
        assertEquals("City College", prefs().getString("0education_school0", ""));
        assertFalse(prefs().getString("0app_add_skills_name0", "").isEmpty());
        assertEquals("6", prefs().getString("0app_add_skills_rank0", ""));
        assertEquals("Chess, hiking", prefs().getString("0interest_description", ""));
        assertEquals("Dr. Kim", prefs().getString("0reference_name", ""));
        // The fresher form marks the slot as fresher.
        assertTrue(prefs().getBoolean("0fresher", false));
    }

    @Test
    public void cancelOfAnEditedFresherResumeDropsItsStagedEdits() throws Exception {
        // Slot 0 is seeded as a fresher resume with no education, so after Cancel any "0education"
        // value could only have come from this test.
        prefs().edit().putString("saved_resume0", "").putString("0resume_name", "Fresh Start").putBoolean("0fresher", true)
                .putString("0functional_area", "Computers – Software").commit();
        Fragment form = editFirst();
        Education education = started(row(form, 4, Add_Education.class), Education.class);
        entry(education, "Night School", "MSc", "Data");
        shadowOf(education).clickMenuItem(R.id.save);
        idle();
        // The draft exists before Cancel, so its absence afterwards shows that Cancel removed it.
        assertTrue(prefs().contains("change_education_school0"));
        menu(form, "Cancel");
        // Both the draft flag and the draft entry must be gone.
        assertFalse(prefs().contains("change_education") || prefs().contains("change_education_school0"));
        assertFalse(prefs().contains("0education_school0"));
    }

    @Test
    public void newExperiencedResumeWithProfessionalSkills() throws Exception {
        start();
        Fragment form = choose(R.id.btn_experience);
        assertTrue(form instanceof CreateFragmentExperienced);
        ((EditText) first(form, R.id.listview1)).setText("Sales Lead");
        pick(form, R.id.listview2, "Sales/ Business Development");
        profile(row(form, 0, Profile.class), "sam@mail.example");
        experience(form);
        back();
        menu(form, "SAVE");
        // An experienced form refuses SAVE until professional skills are rated.
        assertEquals("Please Add Professional Skills", ShadowToast.getTextOfLatestToast());

        // In the experienced form, row 5 opens ProfessionalSkills, which lists the area catalog
        // stored in "0skills".
        ProfessionalSkills skills = row(form, 5, ProfessionalSkills.class);
        ListView rated = (ListView) skills.findViewById(R.id.listView10);
        // Read before rating, since the first catalog entry is expected to be saved as
        // professional skill 0.
        String firstSkill = prefs().getString("0skills", "").split(";")[0];
        // The first two catalog rows are rated 9 and 7; only the first is checked after SAVE, as
        // "9".
        rate(rated.getChildAt(0).findViewById(R.id.button), 9);
        rate(rated.getChildAt(1).findViewById(R.id.button), 7);
        shadowOf(skills).clickMenuItem(R.id.save);

        Awards award = started(row(form, 8, Add_Awards.class), Awards.class);
        ((EditText) ((ListView) award.findViewById(R.id.listView2)).getChildAt(0).findViewById(R.id.flag)).setText("Top Seller");
        ((ListView) award.findViewById(R.id.listView3)).getChildAt(0).findViewById(R.id.button).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date dialog is confirmed unchanged, keeping its preset date.
        idle();
        type(award, R.id.description, "Best region of the year");
        shadowOf(award).clickMenuItem(R.id.save);
        Add_Awards awards = started(award, Add_Awards.class);
        assertEquals(1, ((ListView) awards.findViewById(R.id.listView)).getAdapter().getCount());
        shadowOf(awards).clickMenuItem(R.id.cancel);
        back();
        // Rows 0 profile, 4 experience, 5 professional skills and 8 awards are ticked.
        for (int ticked : new int[]{0, 4, 5, 8}) assertTrue("row " + ticked, ticked(form, ticked));

        menu(form, "SAVE");
        assertEquals(Select_Layout.class.getName(), shadowOf(nav.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sales Lead", prefs().getString("0resume_name", ""));
        assertEquals("Sales/ Business Development", prefs().getString("0functional_area", ""));
        assertEquals(firstSkill, prefs().getString("0professional_skill_name0", ""));
        assertEquals("9", prefs().getString("0change_skills_count0", ""));
        assertEquals("Acme", prefs().getString("0experience_company0", ""));
        assertEquals("Top Seller", prefs().getString("0award_name0", ""));
        assertEquals("Best region of the year", prefs().getString("0award_description0", ""));
        // The experienced form stores false for the fresher flag.
        assertFalse(prefs().getBoolean("0fresher", false));
    }

    /** A new start, then the edit icon of the first listed resume. */
    private Fragment editFirst() throws InterruptedException {
        // Each call runs start() and so builds a new Navigation, replacing nav; the edit icon sits
        // on the first row of the saved-resume list.
        start();
        ((ListView) nav.get().findViewById(R.id.listView7)).getChildAt(0).findViewById(R.id.edit).performClick();
        idle();
        return nav.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void editedExperiencedResumeCancelDropsDraftsSaveTakesPersonalSkills() throws Exception {
        // Slot 0 is seeded with the completion flags and the skills "Payroll;Audit", so its edit
        // form opens with those sections already done.
        prefs().edit().putString("saved_resume0", "").putString("0resume_name", "Ops CV").putString("0functional_area", "Human Resource")
                .putString("0basic_info_email", "ann@mail.example").putString("0skills", "Payroll;Audit").putBoolean("0profile_completed", true)
                .putBoolean("0experience_completed", true).putBoolean("0professional_skill_completed", true).commit();
        Fragment form = editFirst();
        // Opening Skills and pressing done sets the "change_skills" draft flag that Cancel must
        // clear.
        shadowOf(row(form, 6, Skills.class)).clickMenuItem(R.id.doneLanguages);
        menu(form, "Cancel");
        assertFalse(prefs().contains("change_skills"));
        // Cancel leaves the saved catalog string as it was.
        assertEquals("Payroll;Audit", prefs().getString("0skills", ""));
        // Keeping the name "Ops CV" updates slot 0, while "Ops CV 2" adds slot 1, so the drafted
        // personal skill lands in 0 and then in 1.
        for (String name : new String[]{"Ops CV", "Ops CV 2"}) {
            prefs().edit().putString("change_personal_skills", "true").putString("change_app_add_personal_skills_name0", name).commit();
            form = editFirst();
            shadowOf(row(form, 6, Skills.class)).clickMenuItem(R.id.doneLanguages);
            ((EditText) first(form, R.id.listview1)).setText(name);
            menu(form, "SAVE");
            // SAVE clears the draft flag on both passes, whichever slot was written.
            assertFalse(prefs().contains("change_personal_skills"));
        }
        assertEquals("Ops CV", prefs().getString("0app_add_personal_skills_name0", ""));
        assertEquals("Ops CV 2", prefs().getString("1app_add_personal_skills_name0", ""));
    }

    @Test
    public void experiencedFormAfterACancelledFresherOneIsNotFresher() throws Exception {
        start();
        menu(chooseFromDrawer(R.id.btn_fresher), "Cancel");
        start();
        assertTrue(chooseFromDrawer(R.id.btn_experience) instanceof CreateFragmentExperienced);
        // The default true means this only passes if false was actually stored.
        assertFalse(prefs().getBoolean("0fresher", true));
        // The fresher flag in Utils is also static state, and it must be false after the new
        // Navigation.
        assertFalse(Utils.getFresher());
    }

    @Test
    public void cancelAfterARefusedSaveListsNoNamelessResume() throws Exception {
        start();
        Fragment form = choose(R.id.btn_experience);
        ((EditText) first(form, R.id.listview1)).setText("Sales Lead");
        pick(form, R.id.listview2, "Sales/ Business Development");
        Profile profile = row(form, 0, Profile.class);
        type(profile, R.id.fname, "Ann");
        // Only the first name is entered, which leaves the profile incomplete.
        shadowOf(profile).clickMenuItem(R.id.save);
        experience(form);
        ProfessionalSkills skills = row(form, 5, ProfessionalSkills.class);
        rate(((ListView) skills.findViewById(R.id.listView10)).getChildAt(0).findViewById(R.id.button), 9);
        shadowOf(skills).clickMenuItem(R.id.save);
        back();
        menu(form, "SAVE");
        // The save is refused for the profile even though experience and professional skills are
        // done.
        assertEquals("Please Enter Profile Details", ShadowToast.getTextOfLatestToast());
        menu(form, "Cancel");
        // The refused SAVE and then Cancel leave no slot 0 behind.
        assertFalse(prefs().contains("saved_resume0"));
    }

    @Test
    public void professionalSkillsFetchesTheAreaSkillsWhenTheResumeHasNone() throws Exception {
        // Slot 2 has an area but no "2skills", so the screen must fetch that area's skills itself.
        prefs().edit().putInt("Showing_Resume", 2).putString("2functional_area", "Telecom/ ISP").commit();
        // Built without an intent; the slot comes from Showing_Resume.
        final ActivityController<ProfessionalSkills> screen = Robolectric.buildActivity(ProfessionalSkills.class).setup();
        // Waits until more than one row is listed.
        waitFor(() -> ((ListView) screen.get().findViewById(R.id.listView10)).getAdapter().getCount() > 1);
        // Every fetched skill becomes one row: the stored ';'-separated string splits into exactly
        // as many entries as the list shows.
        assertEquals(prefs().getString("2skills", "").split(";").length,
                ((ListView) screen.get().findViewById(R.id.listView10)).getAdapter().getCount());
        // The progress bar is hidden once the list is filled.
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar5).getVisibility());
    }

    /** Scrolls the skill list to a row and rates it through its button. */
    private static void rateRow(ListView list, int position, int value) {
        // Scrolls so the row is laid out; the child index is then offset by the first visible row,
        // for example position 9 with first visible row 5 is child 4.
        list.setSelection(position);
        idle();
        rate(list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.button), value);
    }

    @Test
    public void professionalSkillsRatesEveryRowOfALongListUpToFiveAndSavesAddedSkillsAfterTheCatalog() throws Exception {
        // Nine catalog skills, S0 to S8, with a stored rating of "4" for S3, plus two drafted
        // added skills, A0 and A1, give 11 rows: added skills take rows 9 and 10.
        prefs().edit().putInt("Showing_Resume", 2).putString("2skills", "S0;S1;S2;S3;S4;S5;S6;S7;S8").putString("2change_skills_count3", "4")
                .putString("change_app_add_professional_skills_name0", "A0").putString("change_app_add_professional_skills_name1", "A1").commit();
        ProfessionalSkills skills = Robolectric.buildActivity(ProfessionalSkills.class).setup().get();
        ListView list = (ListView) skills.findViewById(R.id.listView10);
        // Pairs of row and rating, covering the top, the bottom and the added rows, so the list
        // has to scroll both ways.
        for (int[] row : new int[][]{{0, 9}, {9, 6}, {10, 7}, {8, 5}, {1, 3}, {3, 8}}) rateRow(list, row[0], row[1]);
        // The stored "4" for row 3 is replaced by the new rating 8.
        assertEquals("8", ((Button) list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.button)).getText().toString());
        shadowOf(skills).clickMenuItem(R.id.save);
        StringBuilder saved = new StringBuilder();
        // Each saved index is read as its name and rating joined by a space.
        for (int i : new int[]{0, 1, 3, 8, 9, 10}) saved.append(prefs().getString("2professional_skill_name" + i, "") + " " + prefs().getString("2change_skills_count" + i, "") + "|");
        // Added skills are saved after the catalog at indices 9 and 10. Row 1, set to 3, is
        // expected to keep the unrated text "Rate/10".
        assertEquals("S0 9|S1 Rate/10|S3 8|S8 5|A0 6|A1 7|", saved.toString());
        // The flag and saved added names are what a reopened screen reads to append the added
        // rows.
        prefs().edit().putString("change_professional_skills", "true").putString("2app_add_professional_skills_name0", "A0")
                .putString("2app_add_professional_skills_name1", "A1").commit();
        // The reopened list shows the 9 catalog rows plus the 2 added ones.
        assertEquals(11, ((ListView) Robolectric.buildActivity(ProfessionalSkills.class).setup().get().findViewById(R.id.listView10)).getAdapter().getCount());
    }

    @Test
    public void professionalSkillKeepsItsRateWhenTheRowIsLaidOutAgain() throws Exception {
        // Built with no slot set, so drafts are written under keys starting with "change_".
        ProfessionalSkillsFresher skill = Robolectric.buildActivity(ProfessionalSkillsFresher.class).setup().get();
        ((EditText) ((ListView) skill.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.flag)).setText("Java");
        ListView rate = (ListView) skill.findViewById(R.id.listView8);
        // The rating is set, and then the adapter rebinds every row, which must not reset the
        // button back to its default text.
        rate(rate.getChildAt(0).findViewById(R.id.button), 8);
        ((SimpleAdapter) rate.getAdapter()).notifyDataSetChanged();
        idle();
        shadowOf(skill).clickMenuItem(R.id.save);
        // The rating survives the rebind into the saved draft.
        assertEquals("8", prefs().getString("change_app_add_proficiency_ps0", ""));
        ListView personal = (ListView) Robolectric.buildActivity(Add_Professional_Skills.class).setup().get().findViewById(R.id.listView8);
        rate(personal.getChildAt(0).findViewById(R.id.button), 6);
        ((SimpleAdapter) personal.getAdapter()).notifyDataSetChanged();
        idle();
        // The same check for Add_Professional_Skills: the button still shows "6" after the rebind.
        assertEquals("6", ((Button) personal.getChildAt(0).findViewById(R.id.button)).getText().toString());
    }

    @Test
    public void editSavedResumeSameNameUpdatesNewNameAdds() throws Exception {
        // Slot 0 is a complete experienced resume, so the edit form opens with every section
        // filled and with references and a cover letter to compare against later.
        prefs().edit().putString("saved_resume0", "").putString("0resume_name", "Ops CV").putString("0functional_area", "Human Resource")
                .putString("0basic_info_fname", "Ann").putString("0basic_info_email", "old@mail.example")
                .putBoolean("0profile_completed", true).putBoolean("0experience_completed", true)
                .putBoolean("0professional_skill_completed", true).putString("0experience_position0", "Clerk")
                .putString("0professional_skill_name0", "Payroll").putString("0reference_name", "Dr. Kim")
                .putString("0cover_name", "Ms. Rao").putString("0cover_letter", "Dear team").commit();
        // The same edit twice: keeping "Ops CV" updates slot 0, and renaming it "Ops CV 2" adds
        // slot 1 copied from slot 0.
        for (String name : new String[]{"Ops CV", "Ops CV 2"}) {
            start();
            ListView resumes = (ListView) nav.get().findViewById(R.id.listView7);
            resumes.getChildAt(0).findViewById(R.id.edit).performClick();
            idle();
            Fragment form = nav.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue(form instanceof CreateFragmentExperienced);
            EditText resumeName = (EditText) first(form, R.id.listview1);
            // Both passes open slot 0, because after the first pass it is still the first listed
            // resume.
            assertEquals("Ops CV", resumeName.getText().toString());
            assertEquals("Human Resource", ((Button) first(form, R.id.listview2)).getText().toString());
            assertTrue(ticked(form, 0));
            Profile profile = row(form, 0, Profile.class);
            assertEquals("Ann", ((EditText) profile.findViewById(R.id.fname)).getText().toString());
            // The email's local part is the name's length: 6 on the first pass and 8 on the
            // second, which tells the two saves apart.
            type(profile, R.id.email, name.length() + "@mail.example");
            shadowOf(profile).clickMenuItem(R.id.save);
            if (name.equals("Ops CV 2")) {
                // Only on the second pass are references and the cover letter changed: rows 10 and
                // 11 of the experienced form.
                References references = row(form, 10, References.class);
                type(references, R.id.reference_name, "Dr. Lee");
                shadowOf(references).clickMenuItem(R.id.save);
                Cover_Letter letter = row(form, 11, Cover_Letter.class);
                type(letter, R.id.letter, "Dear hiring team");
                shadowOf(letter).clickMenuItem(R.id.save);
            }
            back();
            // The name is set after back(), just before SAVE; the name decides between updating a
            // slot and adding one.
            resumeName.setText(name);
            menu(form, "SAVE");
            assertEquals(Select_Layout.class.getName(), shadowOf(nav.get()).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("Ops CV", prefs().getString("0resume_name", ""));
        assertEquals("6@mail.example", prefs().getString("0basic_info_email", ""));
        // One new slot only: the first pass did not add slot 1, and the second did not add slot 2.
        assertTrue(prefs().contains("saved_resume1"));
        assertFalse(prefs().contains("saved_resume2"));
        // The last save left slot 1 as the one being shown.
        assertEquals(1, prefs().getInt("Showing_Resume", 0));
        assertEquals("Ops CV 2", prefs().getString("1resume_name", ""));
        assertEquals("8@mail.example", prefs().getString("1basic_info_email", ""));
        // Sections not touched on the second pass are copied from slot 0 into slot 1.
        assertEquals("Clerk", prefs().getString("1experience_position0", ""));
        assertEquals("Payroll", prefs().getString("1professional_skill_name0", ""));
        assertTrue(prefs().getBoolean("1profile_completed", false) && prefs().getBoolean("1professional_skill_completed", false));
        assertEquals("Dr. Lee", prefs().getString("1reference_name", ""));
        assertEquals("Ms. Rao", prefs().getString("1cover_name", ""));
        assertEquals("Dear hiring team", prefs().getString("1cover_letter", ""));
        // Slot 0 keeps its own reference and letter; the second pass's edits went only to slot 1.
        assertEquals("Dr. Kim", prefs().getString("0reference_name", ""));
        assertEquals("Dear team", prefs().getString("0cover_letter", ""));
    }

    @Test
    public void sectionListDeleteMovesLaterEntriesUp() {
        Class<?>[] screens = {Add_Awards.class, Add_Projects_Fresher.class, Add_Education.class, Add_Experiences.class,
                Add_Language.class, Add_Professional_Skills_Fresher.class};
        // Key stems match the screens by index.
        String[] keys = {"award_name", "award_name_projects", "education_school", "experience_position", "app_add_language", "app_add_language_ps"};
        for (int i = 0; i < keys.length; i++) {
            // A, B, C are deleted at row 0 (A), leaving B, C; then at row 1 (C), leaving only B.
            Activity list = seeded(screens[i], keys[i], "A", "B", "C");
            delete(list, 0);
            delete(list, 1);
            // The first four screens close through cancel, and the language and skill lists close
            // through doneLanguages.
            shadowOf(list).clickMenuItem(i < 4 ? R.id.cancel : R.id.doneLanguages);
            for (String set : new String[]{"0", "change_"}) {
                // Deletes apply to the saved set "0" and to the draft set "change_" alike: B moves
                // to index 0, and indices 1 and 2 are removed.
                assertEquals(set + keys[i], "B", prefs().getString(set + keys[i] + 0, ""));
                assertFalse(set + keys[i], prefs().contains(set + keys[i] + 1) || prefs().contains(set + keys[i] + 2));
            }
        }
    }

    @Test
    @Config(qualifiers = "+land")
    public void languageAndSkillListsDoneWithRowsBelowTheScreen() {
        // In landscape, four and five rows do not all fit, so done must work with rows that were
        // never laid out.
        for (Activity list : new Activity[]{seeded(Add_Language.class, "app_add_language", "En", "Fr", "De", "Es"),
                seeded(Add_Professional_Skills_Fresher.class, "app_add_language_ps", "Java", "SQL", "Git", "Linux", "C")}) {
            shadowOf(list).clickMenuItem(R.id.doneLanguages);
            assertTrue(list.isFinishing());
        }
    }

    /** A section list screen started on resume 0 with the given names saved under key 0, 1, ... */
    @SuppressWarnings("unchecked")
    private static Activity seeded(Class<?> screen, String key, String... names) {
        // Each name is committed on its own, under the slot-0 key followed by its index.
        for (int i = 0; i < names.length; i++) prefs().edit().putString("0" + key + i, names[i]).commit();
        return Robolectric.buildActivity((Class<Activity>) screen).setup().get();
    }

    /** Long-presses a row of a section list and confirms the delete. */
    private static void delete(Activity list, int row) {
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // The long-click listener is called directly, with row as both the position and the id.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(row), row, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void freeLimitRefusesASixthResumeUnpaid() throws Exception {
        SharedPreferences.Editor resumes = prefs().edit();
        // Five filled slots, 0 to 4, reach the free limit.
        for (int i = 0; i < 5; i++) resumes.putString("saved_resume" + i, "").putString(i + "resume_name", "CV " + i);
        resumes.commit();
        start();
        // Navigation must first record the unpaid status as "false" before the chooser is tried.
        waitFor(() -> "false".equals(prefs().getString("paymentStatus", "")));
        for (int button : new int[]{R.id.btn_fresher, R.id.btn_experience}) {
            // Both buttons leave View_Resume in content_frame and show the upgrade message instead
            // of a form.
            assertTrue(choose(button) instanceof View_Resume);
            assertEquals("Upgrade To Pro To Add New Resume",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        assertFalse(prefs().contains("Showing_Resume"));
    }

    @Test
    public void formChecksNameLengthAreaAndBasicInfo() throws Exception {
        start();
        for (int button : new int[]{R.id.btn_fresher, R.id.btn_experience}) {
            Fragment form = choose(button);
            menu(form, "SAVE");
            // Checks run in order: an empty name first.
            assertEquals("Enter Resume Name", ShadowToast.getTextOfLatestToast());
            EditText name = (EditText) first(form, R.id.listview1);
            name.setText("ab");
            ListView rows = (ListView) form.getView().findViewById(R.id.listview);
            // The section rows refuse to open until a functional area is picked, and nothing is
            // started.
            rows.getAdapter().getView(0, null, rows).findViewById(R.id.txt).performClick();
            assertEquals("Enter Functional Area", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(nav.get()).getNextStartedActivity());
            menu(form, "SAVE");
            // With the name length under 3, SAVE reports the length.
            assertEquals("Resume Name Cannot Be less than 3 character", ShadowToast.getTextOfLatestToast());
            name.setText("abc");
            menu(form, "SAVE");
            // With a 3-character name, SAVE reaches the basic-info check, still without an area
            // picked.
            assertEquals("Please Enter Basic Info", ShadowToast.getTextOfLatestToast());
        }
        // No attempt here saved a slot.
        assertFalse(prefs().contains("saved_resume0"));
    }

    /** Opens the predefined dialog, clicks its rows in turn, then presses OK or Cancel. */
    private static void predefined(Activity screen, int button, int... rows) {
        screen.findViewById(R.id.predefined).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem toggles a row's check, and rows stay checked after the dialog is closed with
        // Cancel.
        for (int row : rows) shadowOf(dialog).clickOnItem(row);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void predefinedDialogAppendsOnlyTheRowLeftChecked() {
        // All three sources are seeded with "A;B", so each screen's predefined dialog lists A and
        // B.
        RuntimeEnvironment.getApplication().getSharedPreferences("summary", Context.MODE_PRIVATE).edit().putString("0profile_summary", "A;B").commit();
        prefs().edit().putString("0kra", "A;B").putString("0objective", "A;B").commit();
        Class<?>[] screens = {Basic_Info.class, Experience.class, Objective.class};
        int[] texts = {R.id.edit_text, R.id.description, R.id.interest};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            // Row 0 is checked and then cancelled: nothing is appended, but A stays checked.
            predefined(screen, DialogInterface.BUTTON_NEGATIVE, 0);
            // Clicking 0 again unchecks A and clicking 1 checks B, so OK appends only "B. ".
            predefined(screen, DialogInterface.BUTTON_POSITIVE, 0, 1);
            assertEquals(screens[i].getSimpleName(), "B. ", ((EditText) screen.findViewById(texts[i])).getText().toString());
        }
    }

    /** Scrolls a short list to each row in turn and types into it; returns the list. */
    private static ListView typeRows(Activity screen, int list, String... values) {
        ListView rows = (ListView) screen.findViewById(list);
        for (int i = 0; i < values.length; i++) {
            rows.setSelection(i);
            idle();
            // The child index is offset by the first visible row after scrolling; with no values,
            // the list is returned untouched.
            EditText row = (EditText) rows.getChildAt(i - rows.getFirstVisiblePosition()).findViewById(R.id.flag);
            // The row is focused before its text is set, as it would be when a user types into it.
            row.requestFocus();
            row.setText(values[i]);
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "w360dp-h200dp-mdpi")
    public void coverLetterSavesEveryRowOfAListTooShortForThem() {
        // At 200 dp high, the three cover rows do not all fit, so each is typed after scrolling to
        // it.
        Cover_Letter letter = Robolectric.buildActivity(Cover_Letter.class).setup().get();
        typeRows(letter, R.id.listView5, "Ms. Rao", "HR Lead", "Acme");
        shadowOf(letter).clickMenuItem(R.id.save);
        // Each row is saved even though it was scrolled out of view after typing.
        assertEquals("Ms. Rao|HR Lead|Acme", prefs().getString("0cover_name", "") + "|" + prefs().getString("0cover_designation", "") + "|" + prefs().getString("0cover_company_name", ""));
    }

    @Test
    @Config(qualifiers = "w360dp-h290dp-mdpi")
    public void educationSavesEveryRowAndDateOfListsTooShortForThem() {
        Education education = Robolectric.buildActivity(Education.class).setup().get();
        // At 290 dp, neither the three text rows nor the two date rows all fit on screen.
        typeRows(education, R.id.listview, "MIT", "BSc", "Physics");
        ListView dates = typeRows(education, R.id.listView4);
        for (int i = 0; i < 2; i++) {
            dates.setSelection(i);
            idle();
            dates.getChildAt(i - dates.getFirstVisiblePosition()).findViewById(R.id.button).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Month index 5 is June: start 2012 and end 2015 are saved as "6-2012" and "6-2015".
            dialog.updateDate(2012 + 3 * i, 5, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(education).clickMenuItem(R.id.save);
        idle();
        // Education writes drafts under keys starting with "change_" at index 0; rows that were
        // scrolled away are saved too.
        assertEquals("MIT BSc Physics 6-2012 6-2015", prefs().getString("change_education_school0", "") + " " + prefs().getString("change_education_degree0", "") + " "
                + prefs().getString("change_education_major0", "") + " " + prefs().getString("change_education_start_date0", "") + " " + prefs().getString("change_education_end_date0", ""));
    }
}

/*
 * Robolectric tests for the layout chooser and the screens that turn a saved resume into a PDF.
 * seed writes a slot's fields under keys prefixed with the slot number and marks that slot as
 * shown; ResumeListTest reuses the same helpers and sample data through static imports. build
 * starts Layout_Final with a layout index and pumps the main looper until the screen finishes or
 * 30 seconds pass. It then reads every page back with iText's text extractor. assertHas checks for
 * expected strings while ignoring white space.
 */
package com.ralranix.ralranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.ralranix.ralranix.finalpdf.Layout_Final;
import com.ralranix.ralranix.finalpdf.Select_Layout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the layout chooser and the PDFs built from a saved resume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumePdfTest {

    /**
     * Alternating key and value pairs: even indexes are field keys and odd indexes are their
     * values, so the array length must stay even or seed reads past the end. This sample has
     * projects and extracurricular fields but no experience entries.
     */
    static final String[] FRESHER = {"resume_name", "NoraCV", "functional_area", "Graphic Design",
            "highest_degree", "Post Graduate / Masters", "basic_info_fname", "Nora", "basic_info_lname", "Quill",
            "basic_info_email", "nora.quill@mail.example", "basic_info_phone_no", "5550101",
            "basic_info_birth_date", "02/03/2001", "basic_info_street_address", "12 Elm Street",
            "basic_info_city", "Springfield", "basic_info_state", "Oregon",
            "profile_information", "Fresh designer for print and web", "objective_interest", "Join a studio as junior designer",
            "education_school0", "Lakeside College", "education_degree0", "BFA", "education_major0", "Visual Arts",
            "education_start_date0", "2019", "education_end_date0", "2023", "education_description0", "Thesis on typography",
            "app_add_language_ps0", "Illustrator", "app_add_proficiency_ps0", "3",
            "app_add_skills_name0", "Teamwork", "app_add_skills_rank0", "8",
            "app_add_language0", "Spanish", "app_add_proficiency0", "Fluent",
            "award_name0", "Poster Prize", "award_date0", "2022", "award_description0", "Best campus poster",
            "award_name_projects0", "Zine Project", "award_date_projects0", "2021", "award_description_projects0", "Printed a zine",
            "interest_description", "Hiking and sketching", "profile_information_ec", "Art club lead",
            "reference_name", "Lena Park", "reference_company", "Park Studio", "references_email", "lena.park@mail.example",
            "references_phone_no", "5550199", "reference_comment", "Former tutor"};

    /**
     * This sample has experience and professional skill fields but no projects award. The delete
     * test depends on that to check that no key is left behind after the shift.
     */
    static final String[] EXPERIENCED = {"resume_name", "OmarCV", "functional_area", "Software Engineering",
            "basic_info_fname", "Omar", "basic_info_lname", "Reyes", "basic_info_email", "omar@mail.example",
            "basic_info_phone_no", "5550202", "basic_info_birth_date", "11/07/1988", "basic_info_street_address", "4 Oak Road",
            "basic_info_city", "Riverton", "basic_info_state", "Utah",
            "profile_information", "Backend engineer for eight years", "objective_interest", "Lead a platform team",
            "education_school0", "Hillcrest University", "education_degree0", "BSc", "education_major0", "Computer Science",
            "education_start_date0", "2006", "education_end_date0", "2010", "education_description0", "Systems track",
            "experience_position0", "Senior Engineer", "experience_company0", "Northwind Labs",
            "experience_start_experience0", "2016", "experience_end_experience0", "2024", "experience_description0", "Built billing services",
            "professional_skill_name0", "Java", "change_skills_count0", "9",
            "app_add_skills_name0", "Mentoring", "app_add_skills_rank0", "7",
            "app_add_language0", "French", "app_add_proficiency0", "Basic",
            "award_name0", "Engineer of the Year", "award_date0", "2020", "award_description0", "Company award",
            "interest_description", "Chess and cycling",
            "reference_name", "Ivan Cole", "reference_company", "Northwind Labs", "references_email", "ivan.cole@mail.example",
            "references_phone_no", "5550299", "reference_comment", "Team lead"};

    static SharedPreferences prefs() {
        // The app must read the same preference file name for the seeded data to reach it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    static File storage() {
        // The app writes PDFs into this app-specific external directory, and build deletes and
        // reads them here.
        return RuntimeEnvironment.getApplication().getExternalFilesDir("MyFileStorage");
    }

    /** Stores a resume in a slot the way the forms leave it after SAVE, and makes it the shown one. */
    static void seed(int slot, String[] data, boolean fresher) {
        // The saved_resume marker, with an empty value, flags the slot as used. Showing_Resume is
        // overwritten on every call, so the last seeded slot is the one rendered.
        SharedPreferences.Editor editor = prefs().edit().putString("saved_resume" + slot, "").putInt("Showing_Resume", slot);
        for (int i = 0; i < data.length; i += 2) {
            // For example, slot 1 with "resume_name" produces the key "1resume_name".
            editor.putString(slot + data[i], data[i + 1]);
        }
        // With no fresher key, the slot is read as not fresher.
        if (fresher) {
            editor.putBoolean(slot + "fresher", true);
        }
        editor.commit();
    }

    /** Layout_Final with the chooser's extra; returns the text of the PDF it wrote. */
    static String build(int layout, String pdfName) throws Exception {
        File pdf = new File(storage(), pdfName + ".pdf");
        // Deleting first means a later successful PdfReader open proves this run wrote the file.
        pdf.delete();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Layout_Final.class).putExtra("selected_layout", layout);
        Layout_Final screen = Robolectric.buildActivity(Layout_Final.class, intent).setup().get();
        // Advancing the looper clock by 2 seconds lets delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Polls with real sleeps because generation may run off the main thread. Each pass idles
        // the looper so work posted back gets handled. On timeout the loop just stops, and the
        // assertions below fail.
        for (long end = System.currentTimeMillis() + 30000; !screen.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Navigation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Resume Created", ShadowToast.getTextOfLatestToast());
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs up to and including getNumberOfPages.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** Narrow columns wrap long words, so the text is compared without white space. */
    static void assertHas(String text, String... parts) {
        for (String part : parts) {
            // For example, "Lakeside College" becomes "LakesideCollege", which still matches text
            // that wrapped as "Lakeside" and "College" on separate lines.
            assertTrue("missing " + part + " in:\n" + text, text.replaceAll("\\s", "").contains(part.replaceAll("\\s", "")));
        }
    }

    @Test
    public void chooserStartsLayoutFinalWithTheIndexAsInt() {
        Select_Layout chooser = Robolectric.buildActivity(Select_Layout.class).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.layout_list);
        // The chooser offers 15 layouts, indexes 0 to 14.
        assertEquals(15, list.getAdapter().getCount());
        shadowOf(list).performItemClick(12);
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Layout_Final.class.getName(), next.getComponent().getClassName());
        // assertEquals with a boxed 12 passes only when the extra is an Integer; a Long or a
        // String would fail.
        assertEquals(12, next.getExtras().get("selected_layout"));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void backFromChooserReturnsToNavigation() {
        Select_Layout chooser = Robolectric.buildActivity(Select_Layout.class).setup().get();
        // Back must return to Navigation and finish the chooser.
        chooser.onBackPressed();
        assertEquals(Navigation.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void fresherResumeGivesPdfInEveryFamily() throws Exception {
        seed(0, FRESHER, true);
        // Each of the three layout indexes must carry sample text from every section of the
        // fresher resume.
        for (int layout : new int[]{4, 7, 10}) {
            assertHas(build(layout, "NoraCV"), "Nora Quill", "nora.quill@mail.example", "Join a studio as junior designer",
                    "Lakeside College", "Illustrator", "Teamwork", "Spanish", "Poster Prize", "Zine Project",
                    "Hiking and sketching", "Art club lead", "Lena Park");
        }
    }

    @Test
    public void experiencedResumeWithPhotoGivesPdfInEveryFamily() throws Exception {
        seed(0, FRESHER, true);
        // Slot 1 is seeded last, so it is the shown slot. The later assertFalse checks that no
        // slot 0 text leaks into its PDFs.
        seed(1, EXPERIENCED, false);
        // Writes a solid-colour PNG and points slot 1's path_of_picture key at it, so the photo
        // code runs with a real image.
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        File photoFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "omar.png");
        FileOutputStream out = new FileOutputStream(photoFile);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        prefs().edit().putString("1path_of_picture", photoFile.getPath()).commit();
        for (int layout : new int[]{0, 9, 14}) {
            String text = build(layout, "OmarCV");
            assertHas(text, "Omar Reyes", "omar@mail.example", "Lead a platform team", "Hillcrest University",
                    "Northwind Labs", "Senior Engineer", "Java", "Mentoring", "French", "Engineer of the Year",
                    "Chess and cycling", "Ivan Cole");
            assertFalse(text.contains("Nora"));
        }
    }

    @Test
    public void photoFileGoneGivesPdfWithBlankPhoto() throws Exception {
        // The path names a file that is never created, so both slots point at a missing photo.
        String gone = new File(storage(), "gone.jpg").getPath();
        seed(0, FRESHER, true);
        seed(1, EXPERIENCED, false);
        prefs().edit().putString("0path_of_picture", gone).putString("1path_of_picture", gone).commit();
        for (int slot = 0; slot < 2; slot++) {
            // Switching only Showing_Resume renders the other stored slot without reseeding.
            prefs().edit().putInt("Showing_Resume", slot).commit();
            for (int layout : new int[]{1, 12}) {
                assertHas(build(layout, slot == 0 ? "NoraCV" : "OmarCV"), slot == 0 ? "Nora Quill" : "Omar Reyes");
            }
        }
    }

    @Test
    public void templateOneFullWidthJobsShowEndDate() throws Exception {
        seed(0, FRESHER, true);
        // Adds a second school and a first job to the fresher slot. Layout 2 must then print the
        // job's date range as "From 2022 To 2023".
        prefs().edit().putString("0education_school1", "Bay School").putString("0experience_position0", "Intern")
                .putString("0experience_start_experience0", "2022").putString("0experience_end_experience0", "2023").commit();
        assertHas(build(2, "NoraCV"), "Experience: From 2022 To 2023");
        seed(1, EXPERIENCED, false);
        // Gives slot 1 a second job at index 1, which layout 3 must print with its own range.
        prefs().edit().putString("1experience_position1", "Engineer").putString("1experience_start_experience1", "2010")
                .putString("1experience_end_experience1", "2016").commit();
        assertHas(build(3, "OmarCV"), "Experience: From 2010 To 2016");
    }

    @Test
    public void accentedNameShowsInEveryTemplate() throws Exception {
        seed(0, FRESHER, true);
        seed(1, EXPERIENCED, false);
        // Non-ASCII first names must survive PDF text extraction. The loop renders slot 0 with
        // layouts 0, 5 and 10, and slot 1 with layouts 1, 6 and 11.
        prefs().edit().putString("0basic_info_fname", "Zoë").putString("1basic_info_fname", "Jesús").commit();
        for (int layout = 0; layout < 15; layout += 5) {
            prefs().edit().putInt("Showing_Resume", 0).commit();
            assertHas(build(layout, "NoraCV"), "Zoë Quill");
            prefs().edit().putInt("Showing_Resume", 1).commit();
            assertHas(build(layout + 1, "OmarCV"), "Jesús Reyes");
        }
    }

    @Test
    public void layoutOneAndTwoWriteTheirPdfAndOpenNavigation() throws Exception {
        seed(0, FRESHER, true);
        // An ampersand and a slash in a field must not break the single-page PDF.
        prefs().edit().putString("0functional_area", "Hospitality / F&B").commit();
        for (Class<? extends android.app.Activity> screen : new Class[]{Layout_One.class, Layout_Two.class}) {
            File pdf = new File(storage(), "NoraCV.pdf");
            pdf.delete();
            // These screens are started without a layout extra. The PDF must exist right after
            // setup, because no looper idling happens before it is read.
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(Navigation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            PdfReader reader = new PdfReader(pdf.getPath());
            assertEquals(1, reader.getNumberOfPages());
            assertHas(PdfTextExtractor.getTextFromPage(reader, 1), "Nora Quill", "nora.quill@mail", "5550101");
            reader.close();
        }
    }
}

/*
 * Builds a one-page-flow resume PDF with iText from values saved in the "MyPref" SharedPreferences
 * and writes it to app-specific external storage. createPdf reads the selected resume index, then
 * fills a header table with the name, title lines, objective and photo. A two-cell body table
 * follows: the left cell holds the profile, experience, education, awards, projects, interest,
 * extra-curricular and references sections, and the right cell holds skills, languages and contact
 * details. The layoutType string picks one of five colour themes for the page frame and the
 * skill-rating bars. getImageByte and getFileImageByte turn drawables or photo files into PNG
 * bytes that iText's Image can load.
 */
package com.ralranix.ralranix.finalpdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.ralranix.ralranix.PDFBackground;
import com.ralranix.ralranix.R;
import com.ralranix.ralranix.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Holds the activity, theme code and context needed for one PDF build; nothing is cached between
 * calls, so createPdf can be called again and simply rewrites the file for whichever resume is
 * currently selected.
 */
public class TemplateThreeFresher {

    /**
     * The activity supplies everything the build pulls from Android: the SharedPreferences, the
     * Application used to locate the external files directory, and the Resources that drawables
     * are decoded from.
     */
    Layout_Final instance;
    /**
     * Theme code compared as a string against "10" to "14": 10 green, 11 red, 12 black, 13 yellow,
     * 14 blue. It drives both the page-frame drawable and every skill-rating bar image.
     */
    String layoutType;
    /**
     * Handed only to PDFBackground together with the chosen frame drawable id; all other resource
     * and preference access goes through instance.
     */
    Context context;

    /**
     * Only stores the three references; no preferences are read and no file is touched until
     * createPdf runs.
     */
    public TemplateThreeFresher(Layout_Final instance, String layoutType, Context context) {
        this.instance = instance;
        this.layoutType = layoutType;
        this.context = context;
    }

    /**
     * Every value is read from the "MyPref" preferences under keys prefixed with the selected
     * resume index, so "3resume_name" belongs to resume 3. The bf argument is replaced by the
     * bundled font; it is only used as passed if loading that font throws. The method returns
     * "executed" once the PDF is written, and a failure message when a caught exception stops it.
     */
    public String createPdf(BaseFont bf, SharedPreferences sp, int saved_resume) {
        // All resume data comes from this file rather than from the sp argument, so callers must
        // have saved their edits into "MyPref" before calling.
        SharedPreferences sharedpreferences = instance.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        try {
            // IDENTITY_H with EMBEDDED lets the PDF show any glyph the bundled TrueType font
            // contains, such as the bullet character used in the experience lines, instead of
            // being limited to a single-byte encoding. If loading fails, the exception is only
            // printed and building continues with the caller's bf.
            bf = BaseFont.createFont("assets/fonts/font.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Document document = new Document();
        // The selected index defaults to 0 when "Showing_Resume" was never stored, so the keys
        // then read are "0resume_name", "0basic_info_fname" and so on.
        int chooser = sharedpreferences.getInt("Showing_Resume", 0);
        String resume_name = sharedpreferences.getString(chooser + "resume_name", "");
        File pdfFile;
        // The PDF is named after the stored resume name inside the app's "MyFileStorage" external
        // directory; FileOutputStream truncates an existing file of the same name, so building the
        // same resume again replaces the earlier PDF. An empty name gives the file ".pdf".
        pdfFile = new File(instance.getApplication().getExternalFilesDir("MyFileStorage"), resume_name + ".pdf");
        // Five sizes share the one base font: 26 bold for the name, 18 bold for section headings,
        // 12 bold for sub-headings and labels, 12 normal for body text and 14 normal for award and
        // project descriptions.
        Font catFont = new Font(bf, 18, Font.BOLD);
        Font userNameFont = new Font(bf, 26, Font.BOLD);
        Font subcatFont = new Font(bf, 12, Font.BOLD);
        Font subHeadFont = new Font(bf, 12, Font.NORMAL);
        Font subSection = new Font(bf, 14, Font.NORMAL);
        // Built but not applied to any element further down this method.
        BaseColor myColor = new BaseColor(175, 189, 212);
        PdfWriter writer;
        try {
            // The writer must be bound to the document before open(); everything added afterwards
            // is streamed into pdfFile.
            writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();

            document.newPage();
            float margin = 15f;
            // With iText's default A4 page (595 points wide) and 36-point margins, right minus
            // left is 523, so this gives (523 - 15) / 2 = 254 points.
            float tableWidth = (document.right() - document.left() - margin) / 2;

            int imageId = 0;
            // Chooses the frame drawable for the theme; for a layoutType other than "10" to "14"
            // imageId stays 0 and is passed on as is.
            if (layoutType.equals("10")){
                imageId = R.drawable.frame_green;
            } else if (layoutType.equals("11")){
                imageId = R.drawable.frame_red;
            } else if (layoutType.equals("12")){
                imageId = R.drawable.frame_black;
            } else if (layoutType.equals("13")){
                imageId = R.drawable.frame_yellow;
            } else if (layoutType.equals("14")){
                imageId = R.drawable.frame_blue;
            }
            // The frame drawable id and context go to PDFBackground, which is registered as the
            // writer's page event so it is called back as pages are produced.
            PDFBackground pdfBackground = new PDFBackground(context, imageId);
            writer.setPageEvent(pdfBackground);


            // Three equal columns: the text cell below spans two of them and the photo cell takes
            // the third, so the header row is exactly full after both cells are added.
            PdfPTable table = new PdfPTable(3);

            // At 106 percent the header table reaches 6 percent wider than the space between the
            // page margins.
            table.setWidthPercentage(106);
            // No border and a white fill so the name block reads as a plain panel; the right and
            // bottom padding keep the text away from the photo column and from the body table.
            PdfPCell cell = new PdfPCell();
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setPaddingRight(20);
            cell.setPaddingBottom(20);
            cell.setBackgroundColor(BaseColor.WHITE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // First and last name are joined with one space, so a resume with neither stored still
            // gets a single-space name line.
            String name = sharedpreferences.getString(chooser + "basic_info_fname", "") + " " + sharedpreferences.getString(chooser + "basic_info_lname", "");
            Paragraph pfname = new Paragraph(new Phrase(name, userNameFont));
            cell.addElement(pfname);
            String functional_area = sharedpreferences.getString(chooser + "functional_area", "");
            String highest_edu = sharedpreferences.getString(chooser + "highest_degree", "");
            Paragraph pfunctional_area = new Paragraph(new Phrase(functional_area, subcatFont));

            // Only the two advanced degrees, compared ignoring case, are printed above the
            // functional area; any other degree text, including an empty one, prints the
            // functional area with the fixed word "Professional" beneath. For example "Doctoral /
            // PhD" with "Finance" gives "Doctoral / PhD\nFinance", while "Bachelors" gives
            // "Finance\nProfessional".
            if (highest_edu.equalsIgnoreCase("Post Graduate / Masters") || highest_edu.equalsIgnoreCase("Doctoral / PhD")) {
                pfunctional_area = new Paragraph(new Phrase(highest_edu + "\n" + functional_area, subcatFont));
            } else {
                pfunctional_area = new Paragraph(new Phrase(functional_area + "\n" + "Professional", subcatFont));
            }
            cell.addElement(pfunctional_area);

            // The objective paragraph is added only when the stored text is non-empty, so the
            // header has no blank objective line otherwise.
            if (!sharedpreferences.getString(chooser + "objective_interest", "").equals("")) {
                String objective = sharedpreferences.getString(chooser + "objective_interest", "");
                Paragraph pobjective = new Paragraph(objective, subHeadFont);
                cell.addElement(pobjective);
            }

            table.addCell(cell);
            // The photo cell gets 20 points of top padding so the picture sits lower than the name
            // line beside it.
            PdfPCell cell_image = new PdfPCell();
            cell_image.setBorder(Rectangle.NO_BORDER);
            cell_image.setPaddingTop(20);
            cell_image.setHorizontalAlignment(Element.ALIGN_CENTER);
            // A stored path selects the user's photo; an empty or missing path falls through to
            // the bundled blank photo, so the third column is always filled and the header row
            // stays complete.
            if (!sharedpreferences.getString(chooser + "path_of_picture", "").equals("")) {
                String image_path = sharedpreferences.getString(chooser + "path_of_picture", "");
                Log.e("Template3image", image_path);
                // The file is decoded and re-encoded to PNG by getFileImageByte, which itself
                // falls back to the blank photo when decoding fails, and the result passes through
                // Utils.cropImage before iText loads it.
                Image image = Image.getInstance(Utils.cropImage(getFileImageByte(image_path)));
                // Both photo branches force the picture to 120 by 120 points whatever the source
                // size, so a non-square source is stretched to a square.
                image.scaleAbsolute(120f, 120f);
                image.setAlignment(Image.ALIGN_CENTER);
                cell_image.setPaddingRight(10);
                cell_image.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_image.setVerticalAlignment(Element.ALIGN_CENTER);
                cell_image.addElement(image);
                table.addCell(cell_image);
            } else {
                Paragraph p = new Paragraph("");
                cell_image.addElement(p);
                Image image = Image.getInstance(getImageByte(R.drawable.blank_photo));
                image.scaleAbsolute(120f, 120f);
                image.setAlignment(Image.ALIGN_CENTER);
                cell_image.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_image.setVerticalAlignment(Element.ALIGN_CENTER);
                cell_image.addElement(image);
                table.addCell(cell_image);
            }
            // The header is added to the document before the body table is built, so it always
            // appears above the body.
            document.add(table);
            // One shared "\n" paragraph serves as the blank-line spacer in every section below,
            // and one shared LineSeparator, set to the full width, is the rule drawn under each
            // section heading.
            com.itextpdf.text.Paragraph novalue = new com.itextpdf.text.Paragraph("\n");
            document.add(novalue);
            LineSeparator ls = new LineSeparator();
            ls.setPercentage(100);
            Paragraph data = new Paragraph("", subHeadFont);
            // iText leading is fixed plus multiplied times font size, so for this 12-point body
            // font each line advances 1 + 1 × 12 = 13 points.
            data.setLeading(1, 1);



            // The body is a second three-column table at exactly the margin width; cell1 below,
            // the left text column, spans two of its columns.
            PdfPTable table1 = new PdfPTable(3);
            table1.setWidthPercentage(100);
            // cell1 gathers every left-hand section in a fixed order: profile, experience,
            // education, awards, projects, interest, extra-curricular, references. Each section
            // adds its heading, a spacer and the rule before its entries.
            PdfPCell cell1 = new PdfPCell();
            cell1.setPaddingRight(20);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setColspan(2);

            //count education entries
            int no_of_use = 0;
            // Entries are numbered from 0 and counting stops at the first missing index; with
            // education_school0 to education_school2 stored the count is 3, and an entry at index
            // 5 after a gap at 3 would not be reached.
            while (sharedpreferences.contains(chooser + "education_school" + no_of_use)) {
                no_of_use++;
            }

            String profile = null;
            // The profile section, heading included, is emitted only for non-empty profile text;
            // the text goes into the 13-point leading, justified data paragraph.
            if (!sharedpreferences.getString(chooser + "profile_information", "").equals("")) {
                profile = sharedpreferences.getString(chooser + "profile_information", "");
                Paragraph list = new Paragraph("PROFILE", catFont);
                cell1.addElement(list);
                cell1.addElement(novalue);
                cell1.addElement(ls);
                data.setAlignment(Paragraph.ALIGN_JUSTIFIED);
                data.add(profile);
                cell1.addElement(data);
                cell1.addElement(novalue);
            }
            // These holders are reassigned on each loop pass below and only kept as strings for
            // building paragraphs.
            String company_name = null, position = null, start_experience = null, end_experience = null, experience_description = null;
            int add_experience_no = 0;
            // The heading is written only when entry 0 exists, so an experience list whose first
            // index is missing produces no section at all, even if later indexes are stored.
            if (sharedpreferences.contains(chooser + "experience_position" + add_experience_no)) {
                Paragraph list = new Paragraph("EXPERIENCE", catFont);
                cell1.addElement(list);
                cell1.addElement(novalue);
                cell1.addElement(ls);

                // Walks indexes 0, 1, 2 and stops at the first index with no stored position;
                // company, dates and description for the same index default to empty strings when
                // absent.
                while (sharedpreferences.contains(chooser + "experience_position" + add_experience_no)) {
                    if (add_experience_no >= 0) {
                        // Each entry prints the company line first and the bulleted designation
                        // second, because list1 is added to the cell before data1, then a
                        // justified 12-point block with the period and description.
                        position = "\u2022Designation: " + sharedpreferences.getString(chooser + "experience_position" + add_experience_no, "");
                        Paragraph data1 = new Paragraph(position, subcatFont);

                        company_name = "Company: " + sharedpreferences.getString(chooser + "experience_company" + add_experience_no, "");
                        Paragraph list1 = new Paragraph(company_name, subcatFont);

                        start_experience = sharedpreferences.getString(chooser + "experience_start_experience" + add_experience_no, "");
                        end_experience = sharedpreferences.getString(chooser + "experience_end_experience" + add_experience_no, "");
                        // Builds for example "Experience: From 2018 To 2021" followed on a new
                        // line by "Description: ..." from the stored start, end and description
                        // strings.
                        String experience_input = "Experience: From " + start_experience + " To " + end_experience;

                        experience_description = sharedpreferences.getString(chooser + "experience_description" + add_experience_no, "");
                        String experience = experience_input + "\n" + "Description: " + experience_description;
                        Paragraph para_experience = new Paragraph(experience, subHeadFont);
                        para_experience.setAlignment(Paragraph.ALIGN_JUSTIFIED);
                        cell1.addElement(list1);
                        cell1.addElement(data1);
                        cell1.addElement(para_experience);
                        cell1.addElement(novalue);
                    }
                    add_experience_no++;
                }
            }

            // Education entries are read by the same index scheme as experience; each one becomes
            // a bold "degree- major" line and a detail block.
            String school_name = null, degree = null, major = null, start_date = null, end_date = null;
            int no_of_school = 0;
            // The section heading also appears when the key "change_education" exists, which is
            // looked up without the resume-index prefix, so the heading can be printed for a
            // resume that has no education entries.
            if (sharedpreferences.contains(chooser + "education_school" + no_of_school) || sharedpreferences.contains("change_education")) {
                Paragraph list = new Paragraph("EDUCATION", catFont);
                cell1.addElement(list);
                cell1.addElement(novalue);
                cell1.addElement(ls);

                // Continues while education_school exists for the current index; the index is
                // advanced inside the body before the paragraphs are added to the cell.
                while (sharedpreferences.contains(chooser + "education_school" + no_of_school)) {

                    degree = sharedpreferences.getString(chooser + "education_degree" + no_of_school, "");
                    major = sharedpreferences.getString(chooser + "education_major" + no_of_school, "");

                    String major_degree = degree + "- " + major;
                    Paragraph data1 = new Paragraph(major_degree, subcatFont);

                    start_date = sharedpreferences.getString(chooser + "education_start_date" + no_of_school, "");
                    end_date = sharedpreferences.getString(chooser + "education_end_date" + no_of_school, "");
                    school_name = sharedpreferences.getString(chooser + "education_school" + no_of_school, "");
                    String description = sharedpreferences.getString(chooser + "education_description" + no_of_school, "") + "\n";
                    String education_detail;
                    // With start "2015", end "2019", school "City College" and description
                    // "Honours" this produces "From: 2015 To 2019\t\nCity College\nHonours\n", so
                    // each entry ends with an extra line break before the shared spacer.
                    education_detail = "From: " + start_date + " To " + end_date + "\t" + "\n" + school_name + "\n" + description;
                    no_of_school++;
                    Paragraph list1 = new Paragraph(education_detail, subHeadFont);
                    list1.setAlignment(Paragraph.ALIGN_JUSTIFIED);
                    cell1.addElement(data1);
                    cell1.addElement(list1);
                    cell1.addElement(novalue);
                }
            }
            // Awards are emitted as "name: date" in 12-point bold followed by the description in
            // 14-point normal text, one pair per index from 0 until the first missing award_name.
            int no_of_awards = 0;
            if (sharedpreferences.contains(chooser + "award_name" + no_of_awards)) {
                Paragraph list = new Paragraph("AWARDS/CERTIFICATIONS", catFont);
                cell1.addElement(list);
                cell1.addElement(novalue);
                cell1.addElement(ls);
                while (sharedpreferences.contains(chooser + "award_name" + no_of_awards)) {
                    // When the date key is absent the line still ends with ": ", for example "Best
                    // Speaker: ".
                    String award_name = sharedpreferences.getString(chooser + "award_name" + no_of_awards, "") + ": " + sharedpreferences.getString(chooser + "award_date" + no_of_awards, "");
                    String awards_des = sharedpreferences.getString(chooser + "award_description" + no_of_awards, "");
                    Phrase p_add_award_data = new Phrase(award_name, subcatFont);
                    Phrase p_award_des = new Phrase(awards_des, subSection);
                    cell1.addElement(p_add_award_data);
                    cell1.addElement(p_award_des);
                    cell1.addElement(novalue);
                    no_of_awards++;
                }
            }
            // Projects reuse the award layout but read the keys suffixed "_projects", so the two
            // lists are stored and counted independently.
            int no_of_projects = 0;
            if (sharedpreferences.contains(chooser + "award_name_projects" + no_of_projects)) {
                Paragraph list = new Paragraph("PROJECTS", catFont);
                cell1.addElement(list);
                cell1.addElement(novalue);
                cell1.addElement(ls);
                // Same counting rule as the awards loop: stops at the first index with no
                // award_name_projects key.
                while (sharedpreferences.contains(chooser + "award_name_projects" + no_of_projects)) {
                    String award_name = sharedpreferences.getString(chooser + "award_name_projects" + no_of_projects, "") + ": " + sharedpreferences.getString(chooser + "award_date_projects" + no_of_projects, "");
                    String awards_des = sharedpreferences.getString(chooser + "award_description_projects" + no_of_projects, "");
                    Phrase p_add_award_data = new Phrase(award_name, subcatFont);
                    Phrase p_award_des = new Phrase(awards_des, subSection);
                    cell1.addElement(p_add_award_data);
                    cell1.addElement(p_award_des);
                    cell1.addElement(novalue);
                    no_of_projects++;
                }
            }
            // Interest text is shown only when non-empty; it is the last section that starts
            // directly after the previous one without a leading spacer.
            if (!sharedpreferences.getString(chooser + "interest_description", "").equals("")) {
                Paragraph data22 = new Paragraph("", subHeadFont);
                String interest_details;
                interest_details = sharedpreferences.getString(chooser + "interest_description", "");
                Paragraph list = new Paragraph("INTEREST", catFont);
                cell1.addElement(list);
                cell1.addElement(novalue);
                cell1.addElement(ls);
                data22.setAlignment(Paragraph.ALIGN_JUSTIFIED);
                data22.add(interest_details);
                cell1.addElement(data22);
            }
            // The extra-curricular section adds a spacer before its heading, unlike the interest
            // section above it.
            if (!sharedpreferences.getString(chooser + "profile_information_ec", "").equals("")) {
                Paragraph data22 = new Paragraph("", subHeadFont);
                String extra_curricular;
                extra_curricular = sharedpreferences.getString(chooser + "profile_information_ec", "");
                cell1.addElement(novalue);
                Paragraph list2 = new Paragraph("EXTRA-CURRICULAR", catFont);
                cell1.addElement(list2);
                cell1.addElement(novalue);
                cell1.addElement(ls);
                data22.setAlignment(Paragraph.ALIGN_JUSTIFIED);
                data22.add(extra_curricular);
                cell1.addElement(data22);
            }
            String ref_name, ref_company, ref_email, ref_phone, ref_comments;
            // The references block appears only when a reference name is stored; the name line is
            // always printed in bold once the block appears.
            if (!sharedpreferences.getString(chooser + "reference_name", "").equals("")) {
                Paragraph data22 = new Paragraph("", subcatFont);
                ref_name = "Name: " + sharedpreferences.getString(chooser + "reference_name", "");
                ref_company = "Company: " + sharedpreferences.getString(chooser + "reference_company", "");
                ref_email = "Email: " + sharedpreferences.getString(chooser + "references_email", "");
                ref_phone = "Phone: " + sharedpreferences.getString(chooser + "references_phone_no", "");
                ref_comments = "Comments: " + sharedpreferences.getString(chooser + "reference_comment", "");
                cell1.addElement(novalue);
                Paragraph list3 = new Paragraph("REFERENCES", catFont);
                cell1.addElement(list3);
                cell1.addElement(novalue);
                cell1.addElement(ls);
                data22.setAlignment(Paragraph.ALIGN_JUSTIFIED);
                data22.add(ref_name);
                cell1.addElement(data22);
                // Company, email, phone and comments are each printed only when their own stored
                // value is non-empty, so the labels built above are dropped for missing fields.
                // Email and phone are read from keys spelled "references_" while the others use
                // "reference_".
                if (!sharedpreferences.getString(chooser + "reference_company", "").equals("")) {
                    Paragraph add = new Paragraph(ref_company, subHeadFont);
                    cell1.addElement(add);
                }
                if (!sharedpreferences.getString(chooser + "references_email", "").equals("")) {
                    Paragraph add = new Paragraph(ref_email, subHeadFont);
                    cell1.addElement(add);
                }
                if (!sharedpreferences.getString(chooser + "references_phone_no", "").equals("")) {
                    Paragraph add = new Paragraph(ref_phone, subHeadFont);
                    cell1.addElement(add);
                }
                if (!sharedpreferences.getString(chooser + "reference_comment", "").equals("")) {
                    Paragraph add = new Paragraph(ref_comments, subHeadFont);
                    cell1.addElement(add);
                }
            }
            // The finished left column is placed into the body table before the right column is
            // built.
            table1.addCell(cell1);
            // cell2 is the right-hand column: skills, then languages, then contact details, with 5
            // points of left padding.
            PdfPCell cell2 = new PdfPCell();
            cell2.setPaddingLeft(5);
            cell2.setColspan(2);
            cell2.setBorder(Rectangle.NO_BORDER);

            String language = null, proficiency = null;
            int no_of__lang = 0;
            // Counts the professional skill entries the same way as the left-column lists; the
            // heading, the "Professional" label and the rating rows are emitted only when at least
            // one exists.
            while (sharedpreferences.contains(chooser + "app_add_language_ps" + no_of__lang)) {
                no_of__lang++;
            }
            if (no_of__lang > 0) {
                Paragraph list = new Paragraph("SKILLS", catFont);
                cell2.addElement(list);
                cell2.addElement(novalue);
                cell2.addElement(ls);
                Paragraph cat;
                cat = new Paragraph("Professional", subcatFont);
                cell2.addElement(cat);
                int k = 0;
                // Each professional skill becomes its own borderless one-column table holding the
                // skill name followed by a rating bar image.
                while (k < no_of__lang) {

                    PdfPTable table4 = new PdfPTable(1);
                    table4.setWidthPercentage(100);
                    PdfPCell cell4 = new PdfPCell();
                    cell4.setBorder(Rectangle.NO_BORDER);

                    // The stored proficiency string must be exactly "1" to "10"; any other value,
                    // including an empty one when the key is missing, matches no case below and
                    // that skill adds nothing to the column.
                    proficiency = sharedpreferences.getString(chooser + "app_add_proficiency_ps" + k, "");

                    // Every case builds the same row and differs only in which numbered rating
                    // drawable it loads for the current theme, so a value of "7" with layoutType
                    // "12" shows the seventh black bar.
                    switch (proficiency) {
                        case "1":
                            Phrase pexperience = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);

                            // The byte array starts empty and is replaced only when layoutType is
                            // one of the five theme codes; any other layoutType leaves it empty.
                            byte[] image2 = new byte[0];
                            if (layoutType.equals("10")){
                                image2 = getImageByte(R.drawable.skill_rating_green1);
                            } else if (layoutType.equals("11")){
                                image2 = getImageByte(R.drawable.skill_rating_red1);
                            } else if (layoutType.equals("12")){
                                image2 = getImageByte(R.drawable.skill_rating_black1);
                            } else if (layoutType.equals("13")){
                                image2 = getImageByte(R.drawable.skill_rating_yellow1);
                            } else if (layoutType.equals("14")){
                                image2 = getImageByte(R.drawable.skill_rating_blue1);
                            }

                            // Every rating bar is scaled to 100 by 7 points, so all levels occupy
                            // the same space and differ only in the drawable's content.
                            Image rating2 = Image.getInstance(image2);
                            rating2.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience);
                            cell4.addElement(rating2);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "2":

                            Phrase pexperience1 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image1 = new byte[0];
                            if (layoutType.equals("10")){
                                image1 = getImageByte(R.drawable.skill_rating_green2);
                            } else if (layoutType.equals("11")){
                                image1 = getImageByte(R.drawable.skill_rating_red2);
                            } else if (layoutType.equals("12")){
                                image1 = getImageByte(R.drawable.skill_rating_black2);
                            } else if (layoutType.equals("13")){
                                image1 = getImageByte(R.drawable.skill_rating_yellow2);
                            } else if (layoutType.equals("14")){
                                image1 = getImageByte(R.drawable.skill_rating_blue2);
                            }

                            Image rating3 = Image.getInstance(image1);
                            rating3.scaleAbsolute(100, 7);
                            cell4.addElement(pexperience1);
                            cell4.addElement(rating3);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "3":

                            Phrase pexperience2 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image3 = new byte[0];
                            if (layoutType.equals("10")){
                                image3 = getImageByte(R.drawable.skill_rating_green3);
                            } else if (layoutType.equals("11")){
                                image3 = getImageByte(R.drawable.skill_rating_red3);
                            } else if (layoutType.equals("12")){
                                image3 = getImageByte(R.drawable.skill_rating_black3);
                            } else if (layoutType.equals("13")){
                                image3 = getImageByte(R.drawable.skill_rating_yellow3);
                            } else if (layoutType.equals("14")){
                                image3 = getImageByte(R.drawable.skill_rating_blue3);
                            }


                            Image rating4 = Image.getInstance(image3);
                            rating4.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience2);
                            cell4.addElement(rating4);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "4":

                            Phrase pexperience3 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image4 = new byte[0];
                            if (layoutType.equals("10")){
                                image4 = getImageByte(R.drawable.skill_rating_green4);
                            } else if (layoutType.equals("11")){
                                image4 = getImageByte(R.drawable.skill_rating_red4);
                            } else if (layoutType.equals("12")){
                                image4 = getImageByte(R.drawable.skill_rating_black4);
                            } else if (layoutType.equals("13")){
                                image4 = getImageByte(R.drawable.skill_rating_yellow4);
                            } else if (layoutType.equals("14")){
                                image4 = getImageByte(R.drawable.skill_rating_blue4);
                            }


                            Image rating5 = Image.getInstance(image4);
                            rating5.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience3);
                            cell4.addElement(rating5);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "5":

                            Phrase pexperience4 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image5 = new byte[0];
                            if (layoutType.equals("10")){
                                image5 = getImageByte(R.drawable.skill_rating_green5);
                            } else if (layoutType.equals("11")){
                                image5 = getImageByte(R.drawable.skill_rating_red5);
                            } else if (layoutType.equals("12")){
                                image5 = getImageByte(R.drawable.skill_rating_black5);
                            } else if (layoutType.equals("13")){
                                image5 = getImageByte(R.drawable.skill_rating_yellow5);
                            } else if (layoutType.equals("14")){
                                image5 = getImageByte(R.drawable.skill_rating_blue5);
                            }

                            Image rating6 = Image.getInstance(image5);
                            rating6.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience4);
                            cell4.addElement(rating6);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "6":

                            Phrase pexperience5 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image6 = new byte[0];
                            if (layoutType.equals("10")){
                                image6 = getImageByte(R.drawable.skill_rating_green6);
                            } else if (layoutType.equals("11")){
                                image6 = getImageByte(R.drawable.skill_rating_red6);
                            } else if (layoutType.equals("12")){
                                image6 = getImageByte(R.drawable.skill_rating_black6);
                            } else if (layoutType.equals("13")){
                                image6 = getImageByte(R.drawable.skill_rating_yellow6);
                            } else if (layoutType.equals("14")){
                                image6 = getImageByte(R.drawable.skill_rating_blue6);
                            }

                            Image rating7 = Image.getInstance(image6);
                            rating7.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience5);
                            cell4.addElement(rating7);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "7":
                            Phrase pexperience6 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image7 = new byte[0];
                            if (layoutType.equals("10")){
                                image7 = getImageByte(R.drawable.skill_rating_green7);
                            } else if (layoutType.equals("11")){
                                image7 = getImageByte(R.drawable.skill_rating_red7);
                            } else if (layoutType.equals("12")){
                                image7 = getImageByte(R.drawable.skill_rating_black7);
                            } else if (layoutType.equals("13")){
                                image7 = getImageByte(R.drawable.skill_rating_yellow7);
                            } else if (layoutType.equals("14")){
                                image7 = getImageByte(R.drawable.skill_rating_blue7);
                            }

                            Image rating8 = Image.getInstance(image7);
                            rating8.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience6);
                            cell4.addElement(rating8);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "8":
                            Phrase pexperience7 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image8 = new byte[0];
                            if (layoutType.equals("10")){
                                image8 = getImageByte(R.drawable.skill_rating_green8);
                            } else if (layoutType.equals("11")){
                                image8 = getImageByte(R.drawable.skill_rating_red8);
                            } else if (layoutType.equals("12")){
                                image8 = getImageByte(R.drawable.skill_rating_black8);
                            } else if (layoutType.equals("13")){
                                image8 = getImageByte(R.drawable.skill_rating_yellow8);
                            } else if (layoutType.equals("14")){
                                image8 = getImageByte(R.drawable.skill_rating_blue8);
                            }

                            Image rating9 = Image.getInstance(image8);
                            rating9.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience7);
                            cell4.addElement(rating9);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "9":
                            Phrase pexperience8 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image9 = new byte[0];
                            if (layoutType.equals("10")){
                                image9 = getImageByte(R.drawable.skill_rating_green9);
                            } else if (layoutType.equals("11")){
                                image9 = getImageByte(R.drawable.skill_rating_red9);
                            } else if (layoutType.equals("12")){
                                image9 = getImageByte(R.drawable.skill_rating_black9);
                            } else if (layoutType.equals("13")){
                                image9 = getImageByte(R.drawable.skill_rating_yellow9);
                            } else if (layoutType.equals("14")){
                                image9 = getImageByte(R.drawable.skill_rating_blue9);
                            }

                            Image rating10 = Image.getInstance(image9);
                            rating10.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience8);
                            cell4.addElement(rating10);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                        case "10":
                            Phrase pexperience9 = new Phrase(sharedpreferences.getString(chooser + "app_add_language_ps" + k, " ") + "   ", subHeadFont);
                            byte[] image10 = new byte[0];
                            if (layoutType.equals("10")){
                                image10 = getImageByte(R.drawable.skill_rating_green10);
                            } else if (layoutType.equals("11")){
                                image10 = getImageByte(R.drawable.skill_rating_red10);
                            } else if (layoutType.equals("12")){
                                image10 = getImageByte(R.drawable.skill_rating_black10);
                            } else if (layoutType.equals("13")){
                                image10 = getImageByte(R.drawable.skill_rating_yellow10);
                            } else if (layoutType.equals("14")){
                                image10 = getImageByte(R.drawable.skill_rating_blue10);
                            }

                            Image rating11 = Image.getInstance(image10);
                            rating11.scaleAbsolute(100, 7);
                            cell4.addElement(pexperience9);
                            cell4.addElement(rating11);
                            table4.addCell(cell4);
                            cell2.addElement(table4);
                            break;
                    }
                    k++;
                }
            }


            // The counter is reused for the personal skills list, which has a second way of
            // knowing its length.
            no_of__lang = 0;
            // When "update_skills", stored without the resume-index prefix, is absent or -1, the
            // entries are counted from the stored skill names; otherwise that stored number is
            // used as the count directly.
            if (sharedpreferences.getInt("update_skills", -1) == -1) {
                while (sharedpreferences.contains(chooser + "app_add_skills_name" + no_of__lang)) {
                    no_of__lang++;
                }
            } else {
                // With a stored count of 4 but only names 0 to 2 saved, index 3 is still rendered,
                // using the defaults " " for the name and "1" for the rank.
                no_of__lang = sharedpreferences.getInt("update_skills", 0);
            }
            // The rank defaults to "1" both here and when a rank key is missing, so an unranked
            // skill shows the lowest bar rather than being skipped.
            String rank = "1";
            if (no_of__lang > 0) {
                Paragraph cat;
                cat = new Paragraph("Personal", subcatFont);
                cell2.addElement(novalue);
                cell2.addElement(cat);
                int k = 0;
                while (k < no_of__lang) {

                    // Unlike the professional rows, each personal skill uses a three-column table:
                    // cell4 spans two columns with the name and bar, and the empty cell5 fills the
                    // third, so the bar area takes two thirds of the column width.
                    PdfPTable table4 = new PdfPTable(3);

                    table4.setWidthPercentage(100);
                    PdfPCell cell4 = new PdfPCell();
                    cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell4.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell4.setBorder(Rectangle.NO_BORDER);
                    cell4.setColspan(2);
                    // cell5 is left without content; it is added only to complete the three-column
                    // row.
                    PdfPCell cell5 = new PdfPCell();
                    cell5.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    cell5.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    cell5.setBorder(Rectangle.NO_BORDER);
                    cell5.setColspan(1);
                    // Ranks follow the same rule as proficiency above: only the strings "1" to
                    // "10" produce a row.
                    rank = sharedpreferences.getString(chooser + "app_add_skills_rank" + k, "1");

                    // Each case loads the numbered rating drawable for the current theme, as in
                    // the professional list, and adds cell4 followed by the empty cell5.
                    switch (rank) {
                        case "1":
                            Phrase pexperience = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);

                            byte[] image2 = new byte[0];
                            if (layoutType.equals("10")){
                                image2 = getImageByte(R.drawable.skill_rating_green1);
                            } else if (layoutType.equals("11")){
                                image2 = getImageByte(R.drawable.skill_rating_red1);
                            } else if (layoutType.equals("12")){
                                image2 = getImageByte(R.drawable.skill_rating_black1);
                            } else if (layoutType.equals("13")){
                                image2 = getImageByte(R.drawable.skill_rating_yellow1);
                            } else if (layoutType.equals("14")){
                                image2 = getImageByte(R.drawable.skill_rating_blue1);
                            }

                            Image rating2 = Image.getInstance(image2);
                            rating2.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience);
                            cell4.addElement(rating2);
                            table4.addCell(cell4);
                            // Adding cell5 after cell4 completes the row; the finished table is
                            // then nested inside cell2.
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "2":

                            Phrase pexperience1 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image1 = new byte[0];
                            if (layoutType.equals("10")){
                                image1 = getImageByte(R.drawable.skill_rating_green2);
                            } else if (layoutType.equals("11")){
                                image1 = getImageByte(R.drawable.skill_rating_red2);
                            } else if (layoutType.equals("12")){
                                image1 = getImageByte(R.drawable.skill_rating_black2);
                            } else if (layoutType.equals("13")){
                                image1 = getImageByte(R.drawable.skill_rating_yellow2);
                            } else if (layoutType.equals("14")){
                                image1 = getImageByte(R.drawable.skill_rating_blue2);
                            }

                            Image rating3 = Image.getInstance(image1);
                            rating3.scaleAbsolute(100, 7);
                            cell4.addElement(pexperience1);
                            cell4.addElement(rating3);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "3":

                            Phrase pexperience2 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image3 = new byte[0];
                            if (layoutType.equals("10")){
                                image3 = getImageByte(R.drawable.skill_rating_green3);
                            } else if (layoutType.equals("11")){
                                image3 = getImageByte(R.drawable.skill_rating_red3);
                            } else if (layoutType.equals("12")){
                                image3 = getImageByte(R.drawable.skill_rating_black3);
                            } else if (layoutType.equals("13")){
                                image3 = getImageByte(R.drawable.skill_rating_yellow3);
                            } else if (layoutType.equals("14")){
                                image3 = getImageByte(R.drawable.skill_rating_blue3);
                            }


                            Image rating4 = Image.getInstance(image3);
                            rating4.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience2);
                            cell4.addElement(rating4);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "4":

                            Phrase pexperience3 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image4 = new byte[0];
                            if (layoutType.equals("10")){
                                image4 = getImageByte(R.drawable.skill_rating_green4);
                            } else if (layoutType.equals("11")){
                                image4 = getImageByte(R.drawable.skill_rating_red4);
                            } else if (layoutType.equals("12")){
                                image4 = getImageByte(R.drawable.skill_rating_black4);
                            } else if (layoutType.equals("13")){
                                image4 = getImageByte(R.drawable.skill_rating_yellow4);
                            } else if (layoutType.equals("14")){
                                image4 = getImageByte(R.drawable.skill_rating_blue4);
                            }


                            Image rating5 = Image.getInstance(image4);
                            rating5.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience3);
                            cell4.addElement(rating5);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "5":

                            Phrase pexperience4 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image5 = new byte[0];
                            if (layoutType.equals("10")){
                                image5 = getImageByte(R.drawable.skill_rating_green5);
                            } else if (layoutType.equals("11")){
                                image5 = getImageByte(R.drawable.skill_rating_red5);
                            } else if (layoutType.equals("12")){
                                image5 = getImageByte(R.drawable.skill_rating_black5);
                            } else if (layoutType.equals("13")){
                                image5 = getImageByte(R.drawable.skill_rating_yellow5);
                            } else if (layoutType.equals("14")){
                                image5 = getImageByte(R.drawable.skill_rating_blue5);
                            }


                            Image rating6 = Image.getInstance(image5);
                            rating6.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience4);
                            cell4.addElement(rating6);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "6":

                            Phrase pexperience5 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image6 = new byte[0];
                            if (layoutType.equals("10")){
                                image6 = getImageByte(R.drawable.skill_rating_green6);
                            } else if (layoutType.equals("11")){
                                image6 = getImageByte(R.drawable.skill_rating_red6);
                            } else if (layoutType.equals("12")){
                                image6 = getImageByte(R.drawable.skill_rating_black6);
                            } else if (layoutType.equals("13")){
                                image6 = getImageByte(R.drawable.skill_rating_yellow6);
                            } else if (layoutType.equals("14")){
                                image6 = getImageByte(R.drawable.skill_rating_blue6);
                            }


                            Image rating7 = Image.getInstance(image6);
                            rating7.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience5);
                            cell4.addElement(rating7);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "7":
                            Phrase pexperience6 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image7 = new byte[0];
                            if (layoutType.equals("10")){
                                image7 = getImageByte(R.drawable.skill_rating_green7);
                            } else if (layoutType.equals("11")){
                                image7 = getImageByte(R.drawable.skill_rating_red7);
                            } else if (layoutType.equals("12")){
                                image7 = getImageByte(R.drawable.skill_rating_black7);
                            } else if (layoutType.equals("13")){
                                image7 = getImageByte(R.drawable.skill_rating_yellow7);
                            } else if (layoutType.equals("14")){
                                image7 = getImageByte(R.drawable.skill_rating_blue7);
                            }


                            Image rating8 = Image.getInstance(image7);
                            rating8.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience6);
                            cell4.addElement(rating8);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "8":
                            Phrase pexperience7 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image8 = new byte[0];
                            if (layoutType.equals("10")){
                                image8 = getImageByte(R.drawable.skill_rating_green8);
                            } else if (layoutType.equals("11")){
                                image8 = getImageByte(R.drawable.skill_rating_red8);
                            } else if (layoutType.equals("12")){
                                image8 = getImageByte(R.drawable.skill_rating_black8);
                            } else if (layoutType.equals("13")){
                                image8 = getImageByte(R.drawable.skill_rating_yellow8);
                            } else if (layoutType.equals("14")){
                                image8 = getImageByte(R.drawable.skill_rating_blue8);
                            }


                            Image rating9 = Image.getInstance(image8);
                            rating9.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience7);
                            cell4.addElement(rating9);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "9":
                            Phrase pexperience8 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image9 = new byte[0];
                            if (layoutType.equals("10")){
                                image9 = getImageByte(R.drawable.skill_rating_green9);
                            } else if (layoutType.equals("11")){
                                image9 = getImageByte(R.drawable.skill_rating_red9);
                            } else if (layoutType.equals("12")){
                                image9 = getImageByte(R.drawable.skill_rating_black9);
                            } else if (layoutType.equals("13")){
                                image9 = getImageByte(R.drawable.skill_rating_yellow9);
                            } else if (layoutType.equals("14")){
                                image9 = getImageByte(R.drawable.skill_rating_blue9);
                            }


                            Image rating10 = Image.getInstance(image9);
                            rating10.scaleAbsolute(100, 7);

                            cell4.addElement(pexperience8);
                            cell4.addElement(rating10);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                        case "10":
                            Phrase pexperience9 = new Phrase(sharedpreferences.getString(chooser + "app_add_skills_name" + k, " ") + "   ", subHeadFont);
                            byte[] image10 = new byte[0];
                            if (layoutType.equals("10")){
                                image10 = getImageByte(R.drawable.skill_rating_green10);
                            } else if (layoutType.equals("11")){
                                image10 = getImageByte(R.drawable.skill_rating_red10);
                            } else if (layoutType.equals("12")){
                                image10 = getImageByte(R.drawable.skill_rating_black10);
                            } else if (layoutType.equals("13")){
                                image10 = getImageByte(R.drawable.skill_rating_yellow10);
                            } else if (layoutType.equals("14")){
                                image10 = getImageByte(R.drawable.skill_rating_blue10);
                            }


                            Image rating11 = Image.getInstance(image10);
                            rating11.scaleAbsolute(100, 7);
                            cell4.addElement(pexperience9);
                            cell4.addElement(rating11);
                            table4.addCell(cell4);
                            table4.addCell(cell5);
                            cell2.addElement(table4);
                            break;
                    }
                    k++;
                }
            }

            // Reset again for the plain language list, which uses the keys without the "_ps"
            // suffix.
            no_of__lang = 0;
            if (sharedpreferences.contains(chooser + "app_add_language" + no_of__lang)) {
                String language_head="Language";
                cell2.addElement(novalue);
                cell2.addElement(new Paragraph(language_head, subcatFont));
                while (sharedpreferences.contains(chooser + "app_add_language" + no_of__lang)) {

                    // Each language becomes one "language: proficiency" line with a trailing
                    // newline, for example "French: Fluent\n"; a missing proficiency leaves just
                    // "French: ".
                    language = sharedpreferences.getString(chooser + "app_add_language" + no_of__lang, "") + ": " + sharedpreferences.getString(chooser + "app_add_proficiency" + no_of__lang, "") + "\n";

                    no_of__lang++;
                    Phrase p = new Phrase(language, subHeadFont);
                    cell2.addElement(p);
                }
                cell2.addElement(novalue);
            }

            // The contact section opens when either the street address or the birth date is
            // non-empty; when only the address is set, the birth-date check below still passes for
            // the empty value, so "DOB:" is printed with an empty line under it.
            if (!sharedpreferences.getString(chooser + "basic_info_street_address", "").equals("") || !sharedpreferences.getString(chooser + "basic_info_birth_date", "").equals("")) {

                String address;
                cell2.addElement(new Paragraph("CONTACT", catFont));
                cell2.addElement(novalue);
                cell2.addElement(ls);
                // A birth date equal to "Select Date", compared ignoring case, is treated as not
                // chosen and the DOB label and value are left out.
                if (!sharedpreferences.getString(chooser + "basic_info_birth_date", "").equalsIgnoreCase("Select Date")) {
                    Paragraph para_dob = new Paragraph("DOB:", subcatFont);
                    cell2.addElement(para_dob);
                    Paragraph para_dob_value = new Paragraph(sharedpreferences.getString(chooser + "basic_info_birth_date", ""), subHeadFont);
                    cell2.addElement(para_dob_value);
                }
                // The address lines are added only when a street address is stored, even if the
                // contact section was opened by the birth date alone.
                if (!sharedpreferences.getString(chooser + "basic_info_street_address", "").equals("")) {
                    Paragraph para_Address = new Paragraph("Address:", subcatFont);
                    cell2.addElement(para_Address);
                    String streetadd = sharedpreferences.getString(chooser + "basic_info_street_address", "");
                    String appartment = sharedpreferences.getString(chooser + "basic_info_appartment", "");
                    String City = sharedpreferences.getString(chooser + "basic_info_city", "");
                    String state = sharedpreferences.getString(chooser + "basic_info_state", "");

                    // Parts are joined with single spaces whether or not they are empty, so a
                    // missing apartment gives two spaces in a row, as in "12 Main St  Springfield
                    // CA".
                    address = streetadd + " " + appartment + " " + City + " " + state;
                    Paragraph para_Address_value = new Paragraph(address, subHeadFont);
                    cell2.addElement(para_Address_value);

                }
                // The phone number is printed only inside this email branch, so a stored phone
                // with no email is not shown, and a stored email with no phone still prints the
                // "Contact No:" label.
                if (!sharedpreferences.getString(chooser + "basic_info_email", "").equals("")) {
                    Paragraph para_Email = new Paragraph("Email:", subcatFont);
                    cell2.addElement(para_Email);
                    Paragraph para_Email_value = new Paragraph(sharedpreferences.getString(chooser + "basic_info_email", ""), subHeadFont);
                    cell2.addElement(para_Email_value);
                    Paragraph para_Contact = new Paragraph("Contact No:", subcatFont);
                    cell2.addElement(para_Contact);
                    Paragraph para_Contact_value = new Paragraph(sharedpreferences.getString(chooser + "basic_info_phone_no", ""), subHeadFont);
                    cell2.addElement(para_Contact_value);
                }

            }

            // The right column is added last; the body table is then added to the document in one
            // call.
            table1.addCell(cell2);
            document.add(table1);
            // Closing finishes the PDF structure and, with the writer's default settings, closes
            // the file stream; a resume is complete on disk only after this line.
            document.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "Resume could not be created";
        } catch (DocumentException e) {
            e.printStackTrace();
            return "Resume could not be created";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "Resume could not be created";
        } catch (IOException e) {
            e.printStackTrace();
            return "Resume could not be created";
        }
        // Reached only when the whole build ran without one of the caught exceptions.
        return "executed";
    }

    /**
     * Decodes a drawable through the activity's Resources and re-encodes it as PNG so iText's
     * Image.getInstance receives a byte format it can read; every frame, rating bar and
     * placeholder image goes through here.
     */
    private byte[] getImageByte(int image_id){
        Bitmap bm = BitmapFactory.decodeResource(instance.getResources(), image_id);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output; the whole
        // encoded image is buffered in memory before the bytes are returned.
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Same re-encoding as getImageByte, but for a photo read from a file path. When BitmapFactory
     * cannot decode the file, the blank_photo drawable's bytes are returned.
     */
    private byte[] getFileImageByte(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        if (bm == null) {
            return getImageByte(R.drawable.blank_photo);
        }
        // From here the file-based path matches getImageByte: the decoded bitmap is written as PNG
        // into an in-memory buffer and its bytes are returned.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}

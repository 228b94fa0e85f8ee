/*
 * Renders one saved resume as a PDF file with iText. Most fields are read from the "MyPref"
 * SharedPreferences under keys prefixed by the index stored at "Showing_Resume". createPdf builds
 * a header table with the name, functional area, objective and photo. It then builds a body table:
 * the left cell holds profile, experience, education, awards, interest and references, and the
 * right cell holds skills, languages and contact details. The layoutType string, "10" to "14",
 * picks both the page frame drawable handed to PDFBackground and the colour of the skill-rating
 * bar images. getImageByte and getFileImageByte turn drawables and picture files into PNG bytes
 * that iText's Image can load.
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
import com.itextpdf.text.pdf.PdfPageEvent;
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
 * Each instance keeps what createPdf needs besides the preferences: the Layout_Final that supplies
 * preferences, resources and the external files folder, the layout code, and the Context passed on
 * to the page background.
 */
public class TemplateThreeExperienced {
    /**
     * Supplies the "MyPref" preferences, the Application whose external files dir receives the
     * PDF, and the Resources that getImageByte decodes drawables from.
     */
    Layout_Final instance;
    /**
     * Compared with "10" through "14" to choose the frame and the skill bar colour; createPdf
     * calls equals on it, so it must not be null when createPdf runs.
     */
    String layoutType;
    /**
     * Only handed to PDFBackground; bitmaps for the photo and rating bars are decoded through
     * instance instead.
     */
    Context context;

    /**
     * Only stores the three references; nothing is read from preferences or disk until createPdf
     * is called.
     */
    public TemplateThreeExperienced(Layout_Final instance, String layoutType, Context context) {
        this.instance = instance;
        this.layoutType= layoutType;
        this.context = context;
    }

    /**
     * Builds the experienced-layout resume PDF for the resume selected by "Showing_Resume", writes
     * it to the app's external "MyFileStorage" folder and returns "executed". Document, I/O and
     * URL exceptions are printed and not rethrown; they make it return a failure message instead.
     */
    public String createPdf(BaseFont bf, SharedPreferences sharedpreferences, int saved_resume) {
        // All resume fields below come from this "MyPref" store.
        SharedPreferences sharedPreferences = instance.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        try {
            // Loads the bundled TrueType font with Identity-H encoding and embeds it, so any glyph
            // the font covers can appear in names and text. On failure the stack trace is printed
            // and bf keeps the value it came in with, which then backs every Font built below.
            bf = BaseFont.createFont("assets/fonts/font.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException er) {
            er.printStackTrace();
        } catch (IOException ern) {
            ern.printStackTrace();
        }
        // The no-argument iText Document uses an A4 page with 36-point margins on each side.
        Document document = new Document();
        // Index of the resume to render. It is prefixed to nearly every key below, so with index 2
        // the first name is read from "2basic_info_fname". A missing entry selects resume 0.
        int resumeIndex = sharedPreferences.getInt("Showing_Resume", 0);
        // The file is named after the resume's stored name plus ".pdf", inside the app-specific
        // external "MyFileStorage" folder. A resume with no stored name yields a file called just
        // ".pdf", and a file with the same name is overwritten when the stream opens.
        File pdfFile = new File(instance.getApplication().getExternalFilesDir("MyFileStorage"), sharedPreferences.getString(resumeIndex + "resume_name", "") + ".pdf");
        // Font roles: 18 bold for section headings, 26 bold for the name, 12 bold for sub-headings
        // and labels, 12 normal for body text, and 14 normal for award descriptions.
        @SuppressWarnings("UnusedAssignment")
        Font catFont = new Font(bf, 18, Font.BOLD);
        Font userNameFont = new Font(bf, 26, Font.BOLD);
        Font catFont_temp0 = new Font(bf, 12, Font.BOLD);
        Font catFont_temp1 = new Font(bf, 12, Font.NORMAL);
        Font catFont_temp2 = new Font(bf, 14, Font.NORMAL);
        BaseColor sectionColor = new BaseColor(175, 189, 212);
        // Holds the bytes of the latest rating bar. Each switch case overwrites it only when
        // layout is one of the five known codes; otherwise the previous bar is reused, or this
        // empty array for the very first skill, and that is what reaches Image.getInstance.
        byte[] skill_rating = new byte[0];
        try {
            // The writer is bound to the document before open, so content added afterwards is
            // written to the file stream.
            PdfWriter pw = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();
            document.newPage();
            float staticPadding = 15;
            float newTableWidthPercent = (((document.right() - document.left()) - staticPadding) / 2);
            Paragraph para;
            LineSeparator ls;
            Phrase phrase1, phrase2;
            PdfPCell cell20, cell21;
            PdfPTable table;
            String layout = layoutType;
            // Maps the five layout codes to their frame drawables; any other code leaves 0, which
            // is passed to PDFBackground unchanged.
            int drawableId = 0;
            if (layout.equals("10")) {
                drawableId = R.drawable.frame_green;
            } else if (layout.equals("11")) {
                drawableId = R.drawable.frame_red;
            } else if (layout.equals("12")) {
                drawableId = R.drawable.frame_black;
            } else if (layout.equals("13")) {
                drawableId = R.drawable.frame_yellow;
            } else if (layout.equals("14")) {
                drawableId = R.drawable.frame_blue;
            }

            // Registered as the writer's page event, so PDFBackground is called back as pages are
            // produced and can draw the frame behind the content.
            PdfPageEvent event = new PDFBackground(context, drawableId); // layout from drawable and context from Activity
            pw.setPageEvent(event); // set page background

            // Header row of three columns: the name cell spans two of them and the photo cell
            // takes the third, so the two cells fill exactly one row. A width of 106 percent makes
            // the header a little wider than the space between the margins.
            PdfPTable userTable = new PdfPTable(3);  //top table
            userTable.setWidthPercentage(106);


            PdfPCell userNameCell = new PdfPCell();
            userNameCell.setColspan(2);
            userNameCell.setBorder(Rectangle.NO_BORDER);
            // Right and bottom padding of 20 points keep the text clear of the photo column and of
            // the body table below.
            userNameCell.setPaddingRight(20);
            userNameCell.setPaddingBottom(20);
            userNameCell.setBackgroundColor(BaseColor.WHITE);
            userNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // The full name is the first and last names joined by one space, so with neither
            // stored the cell shows a single space.
            String name = sharedPreferences.getString(resumeIndex + "basic_info_fname", "") + " " + sharedPreferences.getString(resumeIndex + "basic_info_lname", "");
            @SuppressWarnings("UnusedAssignment") Paragraph paraName = new Paragraph(new Phrase(name, userNameFont));
            userNameCell.addElement(paraName);
            String functional_area = sharedPreferences.getString(resumeIndex + "functional_area", "");
            // " Professional" is always appended, so an empty functional area still prints "
            // Professional" under the name.
            Paragraph paraDiv = new Paragraph(new Phrase(functional_area + " Professional", catFont_temp0));
            userNameCell.addElement(paraDiv);
            // The objective paragraph is added only when objective text is stored; otherwise the
            // name cell ends after the functional area line.
            if (!sharedPreferences.getString(resumeIndex + "objective_interest", "").equals("")) {
                String objective = sharedPreferences.getString(resumeIndex + "objective_interest", "");
                Paragraph paraObjective = new Paragraph(objective, catFont_temp1);
                userNameCell.addElement(paraObjective);
            }
            userTable.addCell(userNameCell);


            // Top padding of 20 points lowers the photo relative to the name text beside it.
            PdfPCell userImageCell = new PdfPCell();
            userImageCell.setBorder(Rectangle.NO_BORDER);
            userImageCell.setPaddingTop(20);
            userImageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // A stored picture path selects the user's photo. Otherwise the blank_photo drawable
            // fills the same 120 by 120 point slot, so the header row gets its third cell in both
            // branches.
            if (!sharedPreferences.getString(resumeIndex + "path_of_picture", "").equals("")) {

                String imgPath = sharedPreferences.getString(resumeIndex + "path_of_picture", "");
                Log.e("Template3image", imgPath);
                // getFileImageByte returns blank_photo bytes when the file cannot be decoded, so a
                // stale path still gives an image. The PNG bytes pass through Utils.cropImage
                // before iText wraps them.
                byte[] userImageByte = getFileImageByte(imgPath);  //user image
                Image userImage = Image.getInstance(Utils.cropImage(userImageByte));
                // Scaled to a fixed 120 by 120 points whatever the pixel size of the source
                // bitmap.
                userImage.scaleAbsolute(120, 120); //set image width and height
                userImage.setAlignment(Image.ALIGN_MIDDLE);
                userImageCell.setPaddingRight(10);
                userImageCell.addElement(userImage);  //iitems in cell
                userTable.addCell(userImageCell);  //Add cell

            } else {
                // In this branch an empty paragraph is placed in the cell ahead of the default
                // image.
                Paragraph p = new Paragraph("");//user image default
                userImageCell.addElement(p);
                byte[] userImageByte = getImageByte(R.drawable.blank_photo);
                Image userImage = Image.getInstance(userImageByte);
                userImage.scaleAbsolute(120, 120); //set image width and height
                userImage.setAlignment(Image.ALIGN_MIDDLE);
                userImageCell.setPaddingRight(10);
                userImageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                userImageCell.setVerticalAlignment(Element.ALIGN_CENTER);
                userImageCell.addElement(userImage);
                userTable.addCell(userImageCell);
            }

            // The header table is added to the document on its own, followed by one blank-line
            // paragraph, before any body content.
            document.add(userTable);

            Paragraph newLinePara = new Paragraph("\n");
            document.add(newLinePara);

            // One full-width rule is created here, and that same instance is added under each
            // section heading in both columns.
            ls = new LineSeparator();
            ls.setPercentage(100);

            // Leading is 1 point plus 1 times the font size, so 13 points for this 12-point font.
            // Only the profile text uses this paragraph, because para is replaced by new
            // paragraphs in the sections after it.
            para = new Paragraph("", catFont_temp1);
            para.setLeading(1, 1);

            // Body table of three columns. cell20 collects every left-column section before it is
            // added, and cell21 is added after it with the right-column sections.
            table = new PdfPTable(3);  //setting table columns
            table.setWidthPercentage(100);

            // Left column: a colspan of 2 and right padding of 20 points leave a gap before the
            // right-hand column.
            cell20 = new PdfPCell();  //left child
            cell20.setPaddingRight(20);
            cell20.setBorder(Rectangle.NO_BORDER);
            cell20.setColspan(2);

            int no_of_education = 0;
            while (sharedPreferences.contains(resumeIndex + "education_school" + no_of_education)) {
                no_of_education++;
            }
            String profile;
            // PROFILE, with its heading, blank line and rule, appears only when profile text is
            // stored; the text goes into the justified para prepared above.
            if (!sharedPreferences.getString(resumeIndex + "profile_information", "").equals("")) {
                profile = sharedPreferences.getString(resumeIndex + "profile_information", "");
                cell20.addElement(new Paragraph("PROFILE", catFont));
                cell20.addElement(newLinePara);
                cell20.addElement(ls);
                para.setAlignment(Element.ALIGN_JUSTIFIED);
                para.add(profile);
                cell20.addElement(para);
                cell20.addElement(newLinePara);
            }

            String designation, comp, startVal, endVal, descr, work;
            int val = 0;
            // Experience entries are numbered from 0 and read while the next position key exists,
            // so stored entries 0, 1 and 3 print only 0 and 1. The heading is added only when
            // entry 0 exists.
            if (sharedPreferences.contains(resumeIndex + "experience_position" + val)) {
                cell20.addElement(new Paragraph("EXPERIENCE", catFont));
                cell20.addElement(newLinePara);
                cell20.addElement(ls);
                while (sharedPreferences.contains(resumeIndex + "experience_position" + val)) {
                    if (val >= 0) {

                        // Every field falls back to an empty string, so a missing company still
                        // prints the "Company: " label with nothing after it.
                        designation = "Designation: " + sharedPreferences.getString(resumeIndex + "experience_position" + val, "");
                        comp = "Company: " + sharedPreferences.getString(resumeIndex + "experience_company" + val, "");
                        startVal = sharedPreferences.getString(resumeIndex + "experience_start_experience" + val, "");
                        endVal = sharedPreferences.getString(resumeIndex + "experience_end_experience" + val, "");
                        descr = sharedPreferences.getString(resumeIndex + "experience_description" + val, "");
                        // The body of each entry reads "Experience: From <start> To <end>", then
                        // the description on the next line, set justified in the 12-point normal
                        // font.
                        work = "Experience: From " + startVal + " To " + endVal + "\nDescription: " + descr;
                        para = new Paragraph(work, catFont_temp1);
                        para.setAlignment(Element.ALIGN_JUSTIFIED);

                        @SuppressWarnings("UnusedAssignment") Paragraph cName = new Paragraph(comp, catFont_temp0);
                        @SuppressWarnings("UnusedAssignment") Paragraph cDesignation = new Paragraph(designation, catFont_temp0);

                        // Company is placed above designation in the cell, both in the 12-point
                        // bold font, and the justified work paragraph follows them.
                        cell20.addElement(cName);
                        cell20.addElement(cDesignation);

                        cell20.addElement(para);
                        cell20.addElement(newLinePara);
                    }
                    val++;
                }
            }

            val = 0;
            // The EDUCATION heading appears when entry 0 exists or when the unprefixed
            // "change_education" key exists for any resume. In the latter case, with no entry 0,
            // the loop below adds nothing under the heading.
            if (sharedPreferences.contains(resumeIndex + "education_school" + val) || sharedPreferences.contains("change_education")) {
                cell20.addElement(new Paragraph("EDUCATION", catFont));
                cell20.addElement(newLinePara);
                cell20.addElement(ls);
                // Same contiguous numbering as experience: reading stops at the first index that
                // has no school key.
                while (sharedPreferences.contains(resumeIndex + "education_school" + val)) {
                    // Builds "From <start> To <end>", then the school, then the description, each
                    // on its own line, ending with a newline.
                    String info = "";
                    info = info + "From: ";
                    info = info + sharedPreferences.getString(resumeIndex + "education_start_date" + val, "");
                    info = info + " To ";
                    info = info + sharedPreferences.getString(resumeIndex + "education_end_date" + val, "") + "\t\n";
                    info = info + sharedPreferences.getString(resumeIndex + "education_school" + val, "");
                    info = info + "\n";
                    info = info + sharedPreferences.getString(resumeIndex + "education_description" + val, "");
                    info = info + "\n";

                    // The bold line above each entry is "<degree>- <major>"; with both empty it
                    // prints just "- ".
                    Paragraph pDegree = new Paragraph(sharedPreferences.getString(resumeIndex + "education_degree" + val, "") + "- " + sharedPreferences.getString(resumeIndex + "education_major" + val, ""), catFont_temp0);
                    para = new Paragraph(info, catFont_temp1);
                    // val is advanced before the paragraphs are added, so the while condition next
                    // checks the following index.
                    val++;
                    para.setAlignment(Element.ALIGN_JUSTIFIED);
                    cell20.addElement(pDegree);
                    cell20.addElement(para);
                    cell20.addElement(newLinePara);
                }
            }

            val = 0;
            // Awards use the same contiguous index scheme, and the heading needs entry 0 to exist.
            if (sharedPreferences.contains(resumeIndex + "award_name" + val)) {
                cell20.addElement(new Paragraph("AWARDS/CERTIFICATIONS", catFont));
                cell20.addElement(newLinePara);
                cell20.addElement(ls);
                while (sharedPreferences.contains(resumeIndex + "award_name" + val)) {

                    String title = sharedPreferences.getString(resumeIndex + "award_name" + val, "");
                    // The title line reads "<name>: <date>", so a missing date leaves a trailing
                    // colon and space.
                    title = title + ": " + sharedPreferences.getString(resumeIndex + "award_date" + val, "");
                    String awardsDes = sharedPreferences.getString(resumeIndex + "award_description" + val, "");
                    Phrase overviewTitle = new Phrase(title, catFont_temp0);
                    // Title and description are added as bare Phrases rather than Paragraphs. The
                    // description uses the 14-point normal font, larger than the other body text.
                    Phrase overview = new Phrase(awardsDes, catFont_temp2);
                    val++;
                    cell20.addElement(overviewTitle);
                    cell20.addElement(overview);
                    cell20.addElement(newLinePara);
                }
            }

            // INTEREST shows the stored description as one justified paragraph when it is
            // non-empty. Unlike the sections above, no blank line is added after it inside this
            // block.
            String info = sharedPreferences.getString(resumeIndex + "interest_description", "");
            if (!info.equals("")) {
                Paragraph interest_p = new Paragraph("", catFont_temp1);
                profile = sharedPreferences.getString(resumeIndex + "interest_description", "");
                cell20.addElement(new Paragraph("INTEREST", catFont));
                cell20.addElement(newLinePara);
                cell20.addElement(ls);
                interest_p.setAlignment(Element.ALIGN_JUSTIFIED);
                interest_p.add(profile);
                cell20.addElement(interest_p);
            }

            // REFERENCES needs a reference name. When present, the name line is always printed,
            // and the company, email, phone and comment lines are added only for non-empty values.
            // A blank line goes before the heading to separate it from the interest text.
            if (!sharedPreferences.getString(resumeIndex + "reference_name", "").equals("")) {
                Paragraph para4 = new Paragraph("", catFont_temp0);
                String ref_name = "Name: " + sharedPreferences.getString(resumeIndex + "reference_name", "");
                String ref_company = "Company: " + sharedPreferences.getString(resumeIndex + "reference_company", "");
                String ref_email = "Email: " + sharedPreferences.getString(resumeIndex + "references_email", "");
                String ref_phone = "Phone: " + sharedPreferences.getString(resumeIndex + "references_phone_no", "");
                String ref_comments = "Comments: " + sharedPreferences.getString(resumeIndex + "reference_comment", "");
                cell20.addElement(newLinePara);
                cell20.addElement(new Paragraph("REFERENCES", catFont));
                cell20.addElement(newLinePara);
                cell20.addElement(ls);
                para4.setAlignment(Element.ALIGN_JUSTIFIED);
                para4.add(ref_name);
                cell20.addElement(para4);
                if (!sharedPreferences.getString(resumeIndex + "reference_company", "").equals("")) {
                    cell20.addElement(new Paragraph(ref_company, catFont_temp1));
                }
                if (!sharedPreferences.getString(resumeIndex + "references_email", "").equals("")) {
                    cell20.addElement(new Paragraph(ref_email, catFont_temp1));
                }
                if (!sharedPreferences.getString(resumeIndex + "references_phone_no", "").equals("")) {
                    cell20.addElement(new Paragraph(ref_phone, catFont_temp1));
                }
                if (!sharedPreferences.getString(resumeIndex + "reference_comment", "").equals("")) {
                    cell20.addElement(new Paragraph(ref_comments, catFont_temp1));
                }


            }

            // The left column is added to the body table only after all of its sections have been
            // appended to it.
            table.addCell(cell20);


            // Right column: 5 points of left padding separate it from the left column, and it also
            // gets a colspan of 2.
            cell21 = new PdfPCell();
            cell21.setPaddingLeft(5);
            cell21.setColspan(2);
            cell21.setBorder(Rectangle.NO_BORDER);

            PdfPCell rCell0, rCell1;
            // Counts professional skills by probing contiguous indices from 0; with names stored
            // at 0, 1 and 2 the count is 3, and a gap ends the count.
            int no_of_skills = 0;
            while (sharedPreferences.contains(resumeIndex + "professional_skill_name" + no_of_skills)) {
                no_of_skills++;
            }
            // The SKILLS heading and the "Professional" sub-heading are printed only when at least
            // one professional skill exists, so personal skills on their own appear without the
            // SKILLS heading.
            if (no_of_skills > 0) {
                cell21.addElement(new Paragraph("SKILLS", catFont));
                cell21.addElement(newLinePara);
                cell21.addElement(ls);
                cell21.addElement(new Paragraph("Professional", catFont_temp0));
                for (int i = 0; i < no_of_skills; i++) {
                    // Each skill gets its own one-column table, so the name and its bar share one
                    // borderless cell across the full width of the right column.
                    PdfPTable ntable = new PdfPTable(1);
                    ntable.setWidthPercentage(100);
                    rCell0 = new PdfPCell();

                    rCell0.setBorder(Rectangle.NO_BORDER);
                    // The rank is read as a string under the "change_skills_count" key. A missing
                    // rank gives "", which matches no case, so that skill adds no row at all.
                    String rank = sharedPreferences.getString(resumeIndex + "change_skills_count" + i, "");
                    Image image;
                    // The ten cases differ only in the drawable suffix. Rank n with layout "10" to
                    // "14" picks the green, red, black, yellow or blue bar numbered n; for
                    // example, rank "7" with layout "12" loads skill_rating_black7. A rank other
                    // than "1" to "10" adds nothing.
                    switch (rank) {
                        case "1":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green1);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red1);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black1);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow1);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue1);
                            }
                            image = Image.getInstance(skill_rating);
                            // Each bar is drawn 100 by 7 points whatever the drawable's pixel
                            // size. The three spaces appended to the name put a gap before the
                            // bar.
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "2":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green2);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red2);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black2);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow2);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue2);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "3":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green3);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red3);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black3);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow3);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue3);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "4":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green4);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red4);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black4);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow4);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue4);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "5":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green5);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red5);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black5);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow5);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue5);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "6":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green6);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red6);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black6);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow6);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue6);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "7":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green7);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red7);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black7);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow7);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue7);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "8":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green8);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red8);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black8);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow8);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue8);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        case "9":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green9);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red9);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black9);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow9);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue9);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                        // Ranks are matched as whole strings, so "10" selects this case and not
                        // case "1".
                        case "10":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "professional_skill_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green10);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red10);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black10);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow10);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue10);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            cell21.addElement(ntable);
                            break;

                    }

                }
            }

            // Personal skill count: when "update_skills" is absent (read as -1), the names are
            // counted by probing indices from 0; otherwise the stored number is used as is. That
            // key has no resumeIndex prefix, so one value serves every resume.
            no_of_skills = 0;
            if (sharedPreferences.getInt("update_skills", -1) == -1) {
                while (sharedPreferences.contains(resumeIndex + "app_add_skills_name" + no_of_skills)) {
                    no_of_skills++;
                }
            } else {
                // With update_skills set to 3 but only names 0 and 1 stored, index 2 still prints
                // a row: its name falls back to " " and its rank to "1".
                no_of_skills = sharedPreferences.getInt("update_skills", 0);
            }

            // Personal skills follow a blank line under a bold "Personal" sub-heading.
            if (no_of_skills > 0) {
                cell21.addElement(newLinePara);
                cell21.addElement(new Paragraph("Personal", catFont_temp0));
                for (int i = 0; i < no_of_skills; i++) {
                    // Three columns per row: rCell0 spans two of them with the name and bar, and
                    // the empty rCell1 fills the third. Each personal bar therefore sits in the
                    // left two thirds of the right column.
                    PdfPTable ntable = new PdfPTable(3);
                    ntable.setWidthPercentage(100);

                    rCell0 = new PdfPCell();
                    rCell0.setHorizontalAlignment(Element.ALIGN_CENTER);
                    rCell0.setVerticalAlignment(Element.ALIGN_CENTER);
                    rCell0.setBorder(Rectangle.NO_BORDER);
                    rCell0.setColspan(2);
                    rCell1 = new PdfPCell();
                    rCell1.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    rCell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    rCell1.setBorder(Rectangle.NO_BORDER);
                    rCell1.setColspan(1);

                    // Unlike professional skills, a missing rank falls back to "1", so an unranked
                    // skill still gets the rank-1 bar. A stored rank outside "1" to "10" adds no
                    // row.
                    String rank = sharedPreferences.getString(resumeIndex + "app_add_skills_rank" + i, "1");
                    Image image;
                    // Same colour and rank mapping as the professional switch, but each row also
                    // receives the empty filler cell rCell1 to complete its three columns.
                    switch (rank) {
                        case "1":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green1);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red1);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black1);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow1);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue1);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "2":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green2);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red2);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black2);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow2);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue2);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "3":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green3);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red3);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black3);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow3);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue3);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "4":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green4);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red4);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black4);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow4);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue4);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "5":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green5);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red5);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black5);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow5);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue5);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "6":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green6);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red6);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black6);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow6);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue6);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "7":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green7);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red7);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black7);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow7);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue7);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "8":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green8);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red8);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black8);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow8);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue8);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "9":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green9);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red9);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black9);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow9);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue9);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                        case "10":
                            phrase1 = new Phrase(sharedPreferences.getString(resumeIndex + "app_add_skills_name" + i, " ") + "   ", catFont_temp1);
                            if (layout.equals("10")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_green10);
                            } else if (layout.equals("11")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_red10);
                            } else if (layout.equals("12")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_black10);
                            } else if (layout.equals("13")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_yellow10);
                            } else if (layout.equals("14")) {
                                skill_rating = getImageByte(R.drawable.skill_rating_blue10);
                            }
                            image = Image.getInstance(skill_rating);
                            image.scaleAbsolute(100, 7); //set image width and height
                            rCell0.addElement(phrase1);
                            rCell0.addElement(image);
                            ntable.addCell(rCell0);
                            ntable.addCell(rCell1);
                            cell21.addElement(ntable);
                            break;
                    }

                }
            }


            val = 0;
            // Languages use contiguous indices from 0. Each one prints "<language>: <proficiency>"
            // as its own Phrase ending in a newline, and the block closes with a blank line.
            if (sharedPreferences.contains(resumeIndex + "app_add_language" + val)) {
                String lang = "Language";
                cell21.addElement(newLinePara);
                cell21.addElement(new Paragraph(lang, catFont_temp0));
                while (sharedPreferences.contains(resumeIndex + "app_add_language" + val)) {
                    String lan = "";
                    lan = lan + sharedPreferences.getString(resumeIndex + "app_add_language" + val, "");
                    lan = lan + ": ";
                    lan = lan + sharedPreferences.getString(resumeIndex + "app_add_proficiency" + val, "");
                    lan = lan + "\n";
                    val++;
                    phrase2 = new Phrase(lan, catFont_temp1);
                    cell21.addElement(phrase2);
                }
                cell21.addElement(newLinePara);
            }

            // CONTACT appears when a street address or a birth date is stored. Email and phone are
            // read only inside this block, so with neither of those two stored they are not
            // printed.
            if (!sharedPreferences.getString(resumeIndex + "basic_info_street_address", "").equals("") || !sharedPreferences.getString(resumeIndex + "basic_info_birth_date", "").equals("")) {

                cell21.addElement(new Paragraph("CONTACT", catFont));
                cell21.addElement(newLinePara);
                cell21.addElement(ls);
                // DOB is skipped only for the text "Select Date", in any letter case. When the
                // block was entered through the address alone, an empty birth date still prints
                // the "DOB:" label with an empty line under it.
                if (!sharedPreferences.getString(resumeIndex + "basic_info_birth_date", "").equalsIgnoreCase("Select Date")) {
                    Paragraph head = new Paragraph("DOB:", catFont_temp0);
                    cell21.addElement(head);
                    Paragraph paraDob = new Paragraph(sharedPreferences.getString(resumeIndex + "basic_info_birth_date", ""), catFont_temp1);
                    cell21.addElement(paraDob);
                }

                if (!sharedPreferences.getString(resumeIndex + "basic_info_street_address", "").equals("")) {
                    Paragraph head = new Paragraph("Address:", catFont_temp0);
                    cell21.addElement(head);
                    // The address is street, apartment, city and state joined by single spaces, so
                    // each empty part leaves an extra space.
                    Paragraph paraAddress = new Paragraph(sharedPreferences.getString(resumeIndex + "basic_info_street_address", "") + " " + sharedPreferences.getString(resumeIndex + "basic_info_appartment", "") + " " + sharedPreferences.getString(resumeIndex + "basic_info_city", "") + " " + sharedPreferences.getString(resumeIndex + "basic_info_state", ""), catFont_temp1);
                    cell21.addElement(paraAddress);
                }

                // The phone number is printed only together with a non-empty email, and its
                // "Contact No:" label appears even when no number is stored.
                if (!sharedPreferences.getString(resumeIndex + "basic_info_email", "").equals("")) {
                    Paragraph head = new Paragraph("Email:", catFont_temp0);
                    cell21.addElement(head);
                    Paragraph paraEmail = new Paragraph(sharedPreferences.getString(resumeIndex + "basic_info_email", ""), catFont_temp1);
                    cell21.addElement(paraEmail);

                    Paragraph head2 = new Paragraph("Contact No:", catFont_temp0);
                    cell21.addElement(head2);
                    Paragraph paraContact = new Paragraph(sharedPreferences.getString(resumeIndex + "basic_info_phone_no", ""), catFont_temp1);
                    cell21.addElement(paraContact);
                }
            }


            // The right column joins the body table after cell20, and the whole body table is then
            // added to the document as one element.
            table.addCell(cell21);

            document.add(table);

            // Closing the document finishes the PDF and closes the writer's output stream.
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

        // Success marker, returned only when no caught exception interrupted the steps above.
        return "executed";
    }

    /**
     * Decodes a drawable through instance's Resources and re-encodes it as PNG; the quality
     * argument 100 has no effect for PNG, which is lossless. It is called once per rating bar and
     * for the blank photo, so bars are decoded again for every skill.
     */
    private byte[] getImageByte(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(instance.getResources(), drawable);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }


    /**
     * Decodes the image file at the given path and re-encodes it as PNG bytes, whatever format it
     * was stored in, so Utils.cropImage always receives PNG data. A file that cannot be decoded
     * gives the blank_photo drawable's bytes.
     */
    private byte[] getFileImageByte(String path) {
        // decodeFile gives null both for a path that does not exist and for data it cannot read,
        // so both cases take the fallback.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return getImageByte(R.drawable.blank_photo);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole decoded bitmap is compressed into memory, so the returned array grows with the
        // photo's pixel size before cropping.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

}

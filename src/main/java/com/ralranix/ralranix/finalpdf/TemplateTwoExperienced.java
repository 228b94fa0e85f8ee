/*
 * Renders one resume, picked by the "Showing_Resume" index, as a PDF file built with iText from
 * values stored in the "MyPref" SharedPreferences. createPdf prefixes every preference key with
 * that index and draws a tinted rectangle as a band on the left of each page, both directly and
 * through a page-end event. It then adds a centred name header, followed by a three-column table
 * whose narrow left cell holds personal details, education and languages and whose wide right cell
 * holds profile, skills, experience, awards, interests and references. The layout type "5" to "9"
 * picks the band color, the left-column font color and the rating images, which getImageByte turns
 * into PNG bytes for iText. The method returns "executed" after closing the document, or a fixed
 * error message when a checked iText or I/O exception is caught.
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
import com.ralranix.ralranix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Holds the caller's screen object, a layout type and a context; createPdf keeps everything else
 * in locals, so nothing carries over from one export to the next apart from these three fields.
 */
public class TemplateTwoExperienced {
    /**
     * Source of the preferences, the app's external files directory and the drawable resources;
     * createPdf and getImageByte both reach the platform through it.
     */
    Layout_Final instance;
    /**
     * Compared only with "5", "6", "7", "8" and "9"; each of these selects one band color, one
     * left-column font color and one set of rating drawables.
     */
    String layoutType;
    Context context;

    /**
     * Only stores its arguments; no preference reads or file work happen until createPdf is
     * called.
     */
    public TemplateTwoExperienced(Layout_Final layout_final, String layoutType, Context context) {
        this.instance = layout_final;
        this.layoutType = layoutType;
        this.context = context;
    }

    /**
     * Builds and writes the PDF in one pass: fonts and output file, then the page band and its
     * page event, then the header table, then the main table whose two cells are filled section by
     * section in a fixed order, then close. Each section appears only when its keys exist or are
     * non-empty, so a resume with no data still gets the band and a header. The four checked
     * exception types end with the message "Resume could not be created"; runtime exceptions are
     * not caught here.
     */
    public String createPdf(BaseFont baseFont, SharedPreferences sharedpreferences, int saved_resume) {
        // Every read below goes to this "MyPref" file through the stored instance; MODE_PRIVATE
        // limits it to this app.
        SharedPreferences sharedPreferences = this.instance.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        try {
            // Identity-H encoding with the font embedded lets any glyph in the bundled TrueType
            // file be printed. If loading fails, the stack trace is printed and the baseFont
            // argument stays in use for every Font built below.
            baseFont = BaseFont.createFont("assets/fonts/font.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The no-argument constructor gives an A4 page of 595 by 842 points with 36-point margins
        // on every side; the band height and the column widths worked out below follow from these
        // sizes.
        Document document = new Document();
        // Index of the resume to render, 0 when unset. It is prepended as decimal text to each
        // key, so with index 2 the first name is read from "2basic_info_fname" and the first
        // school from "2education_school0".
        int showingResume = sharedPreferences.getInt("Showing_Resume", 0);
        // The output name is the stored resume name plus ".pdf" inside the app-specific
        // "MyFileStorage" directory. For example, a resume named "cv" at index 1 is read from key
        // "1resume_name" and written as cv.pdf, replacing any earlier export with that name.
        File pdfFile = new File(this.instance.getApplication().getExternalFilesDir("MyFileStorage"), sharedPreferences.getString(showingResume + "resume_name", "") + ".pdf");
        // These fonts are never given a color, so the header and right-column text keep iText's
        // default black whatever the layout type.
        Font catFont = new Font(baseFont, 18.0f, Font.BOLD);
        Font userNameFont = new Font(baseFont, 18.0f, Font.BOLD);
        Font subSectionBold = new Font(baseFont, 12.0f, Font.BOLD);
        Font subHeadFont = new Font(baseFont, 12.0f, Font.NORMAL);
        Font subSection = new Font(baseFont, 14.0f, Font.NORMAL);
        BaseColor color = new BaseColor(175, 189, 212);

        try {
            // Opening the FileOutputStream here raises FileNotFoundException when the file cannot
            // be created; the first catch turns that into the error message.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            // The writer is attached by getInstance above before open, so the first page opens
            // with PDF output already connected.
            document.open();
            // iText does not start another page while the current one is still empty, so this call
            // leaves the document on page 1.
            document.newPage();

            float col_gap = 15;
            float ColumnDefinitionSize = (document.right() - document.left() - col_gap) / 2;
            // Band color kept when layoutType matches none of the five branches below; in that
            // case the left-column fonts also keep their default color.
            BaseColor background_color = BaseColor.BLACK;

            // Absolute rectangle from x 0 to 200 and y 0 to document.top() + 100. On A4 with a
            // 36-point margin, top() is 842 - 36 = 806, so the band reaches y 906, past the page
            // edge, and covers the full height on the left side.
            Rectangle left_side = new Rectangle(0, 0, 200, document.top() + 100);
            // Left-column fonts; only these five receive the layout-dependent color, so the text
            // printed over the band can differ from the rest of the page.
            Font catFont11 = new Font(baseFont, 18.0f, Font.BOLD);
            Font userNameFont11 = new Font(baseFont, 18.0f, Font.BOLD);
            Font subSectionBold11 = new Font(baseFont, 12.0f, Font.BOLD);
            Font subHeadFont11 = new Font(baseFont, 12.0f, Font.NORMAL);
            Font subSection11 = new Font(baseFont, 14.0f, Font.NORMAL);

            // Each layout branch sets the band color and gives all five left-column fonts one
            // color: "5", "8" and "9" use white text, while "6" and "7" use black. The branches
            // are separate ifs, but because the compared values differ, at most one of them runs.
            if (this.layoutType.equals("5")) {
                background_color = new BaseColor(51, 100, 127);
                catFont11.setColor(BaseColor.WHITE);
                userNameFont11.setColor(BaseColor.WHITE);
                subSectionBold11.setColor(BaseColor.WHITE);
                subHeadFont11.setColor(BaseColor.WHITE);
                subSection11.setColor(BaseColor.WHITE);

            }

            if (this.layoutType.equals("6")) {
                background_color = new BaseColor(196, 188, 150);
                catFont11.setColor(BaseColor.BLACK);
                userNameFont11.setColor(BaseColor.BLACK);
                subSectionBold11.setColor(BaseColor.BLACK);
                subHeadFont11.setColor(BaseColor.BLACK);
                subSection11.setColor(BaseColor.BLACK);
            }

            if (this.layoutType.equals("7")) {
                background_color = new BaseColor(255, 230, 153);
                catFont11.setColor(BaseColor.BLACK);
                userNameFont11.setColor(BaseColor.BLACK);
                subSectionBold11.setColor(BaseColor.BLACK);
                subHeadFont11.setColor(BaseColor.BLACK);
                subSection11.setColor(BaseColor.BLACK);
            }

            if (this.layoutType.equals("8")) {
                background_color = new BaseColor(0, 176, 240);
                catFont11.setColor(BaseColor.WHITE);
                userNameFont11.setColor(BaseColor.WHITE);
                subSectionBold11.setColor(BaseColor.WHITE);
                subHeadFont11.setColor(BaseColor.WHITE);
                subSection11.setColor(BaseColor.WHITE);
            }

            if (this.layoutType.equals("9")) {
                background_color = new BaseColor(237, 97, 69);
                catFont11.setColor(BaseColor.WHITE);
                userNameFont11.setColor(BaseColor.WHITE);
                subSectionBold11.setColor(BaseColor.WHITE);
                subHeadFont11.setColor(BaseColor.WHITE);
                subSection11.setColor(BaseColor.WHITE);
            }

            // The same rectangle object, with this color, is drawn now for the first page and
            // again at every page end through the event below.
            left_side.setBackgroundColor(background_color);
            // A Rectangle added to the document is drawn at its absolute coordinates on the
            // current page rather than flowing with the text, so the band sits at the left edge
            // regardless of the margins.
            document.add(left_side);

            // The event is registered after the first page already has its band, so page 1
            // receives the same rectangle again when it ends at close. Any page opened because the
            // body table overflows gets its band only from onEndPage. All other callbacks are
            // empty.
            writer.setPageEvent(new PdfPageEvent() {

                @Override
                public void onOpenDocument(PdfWriter pdfWriter, Document document) {
                }

                @Override
                public void onStartPage(PdfWriter pdfWriter, Document document) {
                }

                @Override
                public void onEndPage(PdfWriter pdfWriter, Document document) {
                    // Draws the band on the page that is being finished; a DocumentException here
                    // is only printed, and generation continues.
                    try {
                        document.add(left_side);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCloseDocument(PdfWriter pdfWriter, Document document) {
                }

                @Override
                public void onParagraph(PdfWriter pdfWriter, Document document, float v) {
                }

                @Override
                public void onParagraphEnd(PdfWriter pdfWriter, Document document, float v) {
                }

                @Override
                public void onChapter(PdfWriter pdfWriter, Document document, float v, Paragraph paragraph) {
                }

                @Override
                public void onChapterEnd(PdfWriter pdfWriter, Document document, float v) {
                }

                @Override
                public void onSection(PdfWriter pdfWriter, Document document, float v, int i, Paragraph paragraph) {
                }

                @Override
                public void onSectionEnd(PdfWriter pdfWriter, Document document, float v) {
                }

                @Override
                public void onGenericTag(PdfWriter pdfWriter, Document document, Rectangle rectangle, String s) {
                }
            });

            // Header table of three equal columns across the 523-point text width (595 minus two
            // 36-point margins), about 174 points each. The empty first cell keeps the name clear
            // of the band, since the first column runs from roughly x 36 to x 210.
            PdfPTable userTable = new PdfPTable(3);
            userTable.setWidthPercentage(100);
            PdfPCell cell21 = new PdfPCell();
            cell21.setColspan(1);
            cell21.setBorder(Rectangle.NO_BORDER);
            userTable.addCell(cell21);
            // Spans the two right columns. Because elements are added with addElement (composite
            // mode), alignment comes from each Paragraph, which is why the paragraphs below set
            // ALIGN_CENTER themselves.
            PdfPCell user_name_cell = new PdfPCell();
            user_name_cell.setColspan(2);
            user_name_cell.setBorder(Rectangle.NO_BORDER);
            user_name_cell.setPaddingLeft(10);
            user_name_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // First and last names are joined by one space; with both unset, the line is a single
            // space.
            String user_name = sharedPreferences.getString(showingResume + "basic_info_fname", "") + " " + sharedPreferences.getString(showingResume + "basic_info_lname", "");
            Paragraph para_name = new Paragraph(new Phrase(user_name, userNameFont));
            para_name.setAlignment(Element.ALIGN_CENTER);
            user_name_cell.addElement(para_name);
            // An unset functional area still prints the fixed suffix, giving " Professional".
            String functional_area = sharedPreferences.getString(showingResume + "functional_area", "");
            Paragraph para_div = new Paragraph(new Phrase(functional_area + " Professional", subSection));
            para_div.setAlignment(Element.ALIGN_CENTER);
            user_name_cell.addElement(para_div);
            // The objective is added only when non-empty, and as a plain Paragraph it is
            // left-aligned under the two centred lines.
            if (!sharedPreferences.getString(showingResume + "objective_interest", "").equals("")) {
                String objectiveData = sharedPreferences.getString(showingResume + "objective_interest", "");
                Paragraph para_objective = new Paragraph(objectiveData, subHeadFont);
                user_name_cell.addElement(para_objective);
            }
            userTable.addCell(user_name_cell);
            // The header is the first flowing content, so it starts at the top margin, independent
            // of the band drawn beneath.
            document.add(userTable);

            // One "\n" paragraph and one full-width LineSeparator are created once and reused at
            // every section break below, in both columns.
            Paragraph newspline = new Paragraph("\n");
            document.add(newspline);
            LineSeparator line_separator = new LineSeparator();
            line_separator.setPercentage(100.0f);
            document.add(line_separator);

            // Empty paragraph that receives the profile text later. setLeading(1, 1) means 1 fixed
            // point plus 1 times the font size, so with this 12-point font the lines are 13 points
            // apart.
            Paragraph para = new Paragraph("", subHeadFont);
            para.setLeading(1.0f, 1.0f);

            // Main body table. cell21 first holds the one-column left cell and is then reassigned
            // to the two-column right cell, so the left column is about 174 points wide and the
            // right one about 349.
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);


            // The 20-point right padding separates the left column's text from the right column.
            cell21 = new PdfPCell();
            cell21.setPaddingRight(20);
            cell21.setBorder(Rectangle.NO_BORDER);
            cell21.setColspan(1);

            // ABOUT ME opens when either the street address or the birth date is non-empty; email
            // and phone alone do not open it, and if it stays closed they are not printed.
            if (!sharedPreferences.getString(showingResume + "basic_info_street_address", "").equals("") || !sharedPreferences.getString(showingResume + "basic_info_birth_date", "").equals("")) {
                cell21.addElement(line_separator);
                Paragraph heading = new Paragraph("ABOUT ME", catFont11);
                cell21.addElement(heading);

                cell21.addElement(newspline);
                cell21.addElement(line_separator);


                // An unset birth date reads as "", which does not equal "Select Date", so a bare
                // "DOB: " line appears when only the address opened the section.
                if (!sharedPreferences.getString(showingResume + "basic_info_birth_date", "").equalsIgnoreCase("Select Date")) {
                    String dob = "DOB: " + sharedPreferences.getString(showingResume + "basic_info_birth_date", "");
                    Paragraph para_dob = new Paragraph(dob, subHeadFont11);
                    cell21.addElement(para_dob);
                }


                if (!sharedPreferences.getString(showingResume + "basic_info_street_address", "").equals("")) {
                    // Street, apartment, city and state are joined by single spaces, so an empty
                    // part leaves two spaces in a row, as in "Address: 12 Main St  City State".
                    String address = "Address: " + sharedPreferences.getString(showingResume + "basic_info_street_address", "") + " " + sharedPreferences.getString(showingResume + "basic_info_appartment", "") + " " + sharedPreferences.getString(showingResume + "basic_info_city", "") + " " + sharedPreferences.getString(showingResume + "basic_info_state", "");
                    Paragraph para_address = new Paragraph(address, subHeadFont11);
                    cell21.addElement(para_address);
                }

                if (!sharedPreferences.getString(showingResume + "basic_info_email", "").equals("")) {
                    // The phone number is printed only together with the email, on a second line
                    // of the same paragraph.
                    String email = "Email: " + sharedPreferences.getString(showingResume + "basic_info_email", "") + "\nContact No: " + sharedPreferences.getString(showingResume + "basic_info_phone_no", "");
                    Paragraph para_contact = new Paragraph(email, subHeadFont11);
                    cell21.addElement(para_contact);
                }

            }
            int count_nooffield = 0;
            while (sharedPreferences.contains(showingResume + "education_school" + count_nooffield)) {
                count_nooffield++;
            }
            // j is shared by the education, language, experience and award loops and is reset to 0
            // before each one.
            int j = 0;
            // The heading shows when entry 0 exists under this resume's prefix, or when the
            // unprefixed "change_education" key exists anywhere in the file. In the second case,
            // with no entry 0, the loop below runs zero times and the heading stands alone.
            if (sharedPreferences.contains(showingResume + "education_school" + j) || sharedPreferences.contains("change_education")) {
                cell21.addElement(newspline);
                Paragraph heading = new Paragraph("EDUCATION", catFont11);
                cell21.addElement(heading);

                cell21.addElement(newspline);
                cell21.addElement(line_separator);

                // Reads consecutive indexes from 0 and stops at the first missing school key, so
                // with entries 0, 1 and 3 stored, only 0 and 1 are rendered.
                while (sharedPreferences.contains(showingResume + "education_school" + j)) {
                    // Bold line of degree and major; a missing major leaves the trailing "- "
                    // visible.
                    Paragraph educationChunk = new Paragraph(sharedPreferences.getString(showingResume + "education_degree" + j, "") + "- " + sharedPreferences.getString(showingResume + "education_major" + j, ""), subSectionBold11);
                    // Dates, school and description sit on separate lines inside one justified
                    // paragraph, followed by an extra newline.
                    String educationDetail = "From: " + sharedPreferences.getString(showingResume + "education_start_date" + j, "") + " To " + sharedPreferences.getString(showingResume + "education_end_date" + j, "") + "\t\n" + sharedPreferences.getString(showingResume + "education_school" + j, "") + "\n" + sharedPreferences.getString(showingResume + "education_description" + j, "") + "\n";
                    // Incremented after every key for this entry has been read, so all reads above
                    // use the same index.
                    ++j;
                    Paragraph info = new Paragraph(educationDetail, subHeadFont11);
                    info.setAlignment(Element.ALIGN_JUSTIFIED);

                    cell21.addElement(educationChunk);
                    cell21.addElement(info);
                    cell21.addElement(newspline);
                }
            }
            j = 0; // j is used as languages iterator
            // Languages follow the same consecutive-index rule as education, but there is no extra
            // key that opens the heading.
            if (sharedPreferences.contains(showingResume + "app_add_language" + j)) {
                cell21.addElement(newspline);
                String languages = "LANGUAGE PROFICIENCY";
                Paragraph languageHead = new Paragraph(languages, catFont11);
                cell21.addElement(languageHead);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);
                while (sharedPreferences.contains(showingResume + "app_add_language" + j)) {
                    // Each entry is "language: proficiency", and the trailing newline ends its
                    // line before the next entry.
                    String appendData = sharedPreferences.getString(showingResume + "app_add_language" + j, "") + ": " + sharedPreferences.getString(showingResume + "app_add_proficiency" + j, "") + "\n";
                    ++j;
                    cell21.addElement(new Phrase(appendData, subHeadFont11));
                }
            }
            // Closes the left column; everything after this goes into the new right-hand cell.
            table.addCell(cell21);

            // cell 2 start

            cell21 = new PdfPCell();
            // New right cell spanning two of the three columns, with 10 points of padding on the
            // side facing the left column.
            cell21.setPaddingLeft(10);
            cell21.setColspan(2);
            cell21.setBorder(Rectangle.NO_BORDER);


            // PROFILE appears only for non-empty text. Headings in this column use catFont, which
            // has no layout color, unlike the left column's headings.
            if (!sharedPreferences.getString(showingResume + "profile_information", "").equals("")) {
                // The leading "\n" puts a blank line between the separator and the profile text.
                String data2 = "\n" + sharedPreferences.getString(showingResume + "profile_information", "");
                Paragraph div = new Paragraph("PROFILE", catFont);
                cell21.addElement(div);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);
                para.setAlignment(Element.ALIGN_JUSTIFIED);
                para.add(data2);
                cell21.addElement(para);
            }

            // Counts consecutive professional skill names from 0; as with education, a gap stops
            // the count.
            int profession_skill_Count = 0;
            while (sharedPreferences.contains(showingResume + "professional_skill_name" + profession_skill_Count)) {
                profession_skill_Count++;
            }
            // Each skill becomes its own nested three-column table, with the name in a two-column
            // cell and the rating image in the last third.
            if (profession_skill_Count > 0) {
                Paragraph profHead = new Paragraph("PROFESSIONAL SKILLS", catFont);
                cell21.addElement(profHead);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);
                for (int t = 0; t < profession_skill_Count; t++) {
                    // Width 100 here is relative to the right cell, not the page, so the nested
                    // table fills only the column it sits in.
                    PdfPTable table9 = new PdfPTable(3);
                    table9.setWidthPercentage(100);
                    PdfPCell ratingCell1 = new PdfPCell();
                    ratingCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    ratingCell1.setVerticalAlignment(Element.ALIGN_CENTER);
                    ratingCell1.setBorder(Rectangle.NO_BORDER);
                    ratingCell1.setColspan(2);
                    Image ratingjpg;
                    PdfPCell ratingCell2 = new PdfPCell();
                    ratingCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    ratingCell2.setVerticalAlignment(Element.ALIGN_CENTER);
                    ratingCell2.setBorder(Rectangle.NO_BORDER);
                    ratingCell2.setColspan(1);
                    byte[] bitMapRating;

                    // The stored rank string picks the image. Only "1" to "10" match a case, so
                    // with the default "" or any other value, the skill is skipped entirely,
                    // including its name.
                    switch (sharedPreferences.getString(showingResume + "change_skills_count" + t, "")) {
                        case "1":
                            // The " " default cannot apply here, because the count above only
                            // includes indexes whose name key exists; the three trailing spaces
                            // pad the name.
                            Phrase ratingChunk1 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            // Starting value; the matching layout branch below replaces it with
                            // the PNG bytes of the drawable numbered after this rank.
                            bitMapRating = new byte[0];
                            // Layouts "5" and "8" load the same drawable in every rank, so those
                            // two layouts differ here only through the band and font colors.
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue1);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey1);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow1);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue1);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red1);
                            }
                            // Image.getInstance detects the format from the bytes. Its
                            // BadElementException, MalformedURLException and IOException are
                            // handled by the outer catches, which abandon the whole PDF.
                            ratingjpg = Image.getInstance(bitMapRating);
                            // Forced to 30 by 30 points regardless of the drawable's pixel size.
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk1);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            // The nested table is added to the cell as an element, so it flows
                            // inside the right column rather than across the page.
                            cell21.addElement(table9);
                            break;
                        // Ranks "2" to "10" repeat the steps of rank "1", each loading the
                        // drawable with its own number from the layout's set.
                        case "2":
                            Phrase ratingChunk2 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue2);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey2);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow2);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue2);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red2);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk2);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "3":
                            Phrase ratingChunk3 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue3);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey3);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow3);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue3);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red3);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk3);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "4":
                            Phrase ratingChunk4 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue4);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey4);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow4);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue4);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red4);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk4);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;

                        case "5":
                            Phrase ratingChunk5 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue5);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey5);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow5);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue5);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red5);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk5);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;

                        case "6":
                            Phrase ratingChunk6 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue6);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey6);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow6);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue6);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red6);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk6);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;

                        case "7":
                            Phrase ratingChunk7 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue7);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey7);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow7);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue7);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red7);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk7);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);

                            break;
                        case "8":
                            Phrase ratingChunk8 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue8);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey8);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow8);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue8);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red8);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk8);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "9":
                            Phrase ratingChunk9 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue9);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey9);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow9);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue9);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red9);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk9);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "10":
                            Phrase ratingChunk10 = new Phrase(sharedPreferences.getString(showingResume + "professional_skill_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue10);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.circle_grey10);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.circle_yellow10);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.circle_blue10);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.circle_red10);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(30, 30);
                            ratingCell1.addElement(ratingChunk10);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                    }
                }
            }

            // Reset so the same variable now counts personal skills.
            profession_skill_Count = 0;

            // The unprefixed "update_skills" integer, when present and not -1, sets the count for
            // every resume; otherwise names are counted consecutively from 0. With it set to 4 and
            // only two names stored, indexes 2 and 3 still render, with a one-space name and the
            // rank "1" image.
            if (sharedPreferences.getInt("update_skills", -1) == -1)
                while (sharedPreferences.contains(showingResume + "app_add_skills_name" + profession_skill_Count))
                    profession_skill_Count++;
            else
                profession_skill_Count = sharedPreferences.getInt("update_skills", 0);

            // PERSONAL SKILLS rows use the same nested three-column layout as professional skills,
            // but the images are scaled differently and come from another drawable set.
            if (profession_skill_Count > 0) {
                Paragraph profHead = new Paragraph("PERSONAL SKILLS", catFont);
                cell21.addElement(profHead);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);

                for (int t = 0; t < profession_skill_Count; t++) {
                    PdfPTable table9 = new PdfPTable(3);
                    table9.setWidthPercentage(100);
                    PdfPCell ratingCell1 = new PdfPCell();
                    ratingCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    ratingCell1.setVerticalAlignment(Element.ALIGN_CENTER);
                    ratingCell1.setBorder(Rectangle.NO_BORDER);
                    ratingCell1.setColspan(2);
                    Image ratingjpg;
                    PdfPCell ratingCell2 = new PdfPCell();
                    // The image cell uses bottom alignment constants; in composite mode the
                    // image's own settings govern its placement.
                    ratingCell2.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    ratingCell2.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    ratingCell2.setBorder(Rectangle.NO_BORDER);
                    ratingCell2.setColspan(1);
                    byte[] bitMapRating;

                    // The default rank is "1", so a skill with no stored rank still shows with the
                    // first image, whereas a professional skill with no rank is dropped.
                    switch (sharedPreferences.getString(showingResume + "app_add_skills_rank" + t, "1")) {
                        case "1":
                            Phrase ratingChunk1 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            // As above, layouts "5" and "8" share the same drawable for every
                            // rank.
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue1);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black1);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow1);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue1);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red1);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            // Scaled to 100 by 7 points, wide and flat, instead of the 30-point
                            // square used for professional skills.
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk1);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        // Ranks "2" to "10" repeat case "1" with the drawable that carries the
                        // rank's number.
                        case "2":
                            Phrase ratingChunk2 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue2);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black2);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow2);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue2);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red2);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk2);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "3":
                            Phrase ratingChunk3 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue3);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black3);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow3);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue3);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red3);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk3);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "4":
                            Phrase ratingChunk4 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue4);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black4);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow4);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue4);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red4);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk4);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;

                        case "5":
                            Phrase ratingChunk5 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue5);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black5);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow5);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue5);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red5);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk5);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;

                        case "6":
                            Phrase ratingChunk6 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue6);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black6);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow6);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue6);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red6);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk6);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;

                        case "7":
                            Phrase ratingChunk7 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue7);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black7);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow7);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue7);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red7);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk7);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);

                            break;
                        case "8":
                            Phrase ratingChunk8 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue8);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black8);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow8);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue8);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red8);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk8);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "9":
                            Phrase ratingChunk9 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue9);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black9);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow9);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue9);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red9);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk9);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                        case "10":
                            Phrase ratingChunk10 = new Phrase(sharedPreferences.getString(showingResume + "app_add_skills_name" + t, " ") + "   ", subHeadFont);
                            bitMapRating = new byte[0];
                            if (this.layoutType.equals("5")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue10);
                            } else if (this.layoutType.equals("6")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_black10);
                            } else if (this.layoutType.equals("7")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_yellow10);
                            } else if (this.layoutType.equals("8")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_blue10);
                            } else if (this.layoutType.equals("9")) {
                                bitMapRating = getImageByte(R.drawable.skill_rating_red10);
                            }
                            ratingjpg = Image.getInstance(bitMapRating);
                            ratingjpg.scaleAbsolute(100, 7);
                            ratingCell1.addElement(ratingChunk10);
                            ratingCell2.addElement(ratingjpg);
                            table9.addCell(ratingCell1);
                            table9.addCell(ratingCell2);
                            cell21.addElement(table9);
                            break;
                    }
                }
            }
            j = 0;
            StringBuilder sb;
            // WORK EXPERIENCE appears when entry 0 exists; the "\n" inside the heading adds space
            // after the previous section.
            if (sharedPreferences.contains(showingResume + "experience_position" + j)) {
                Paragraph exprHead = new Paragraph("\nWORK EXPERIENCE", catFont);
                cell21.addElement(exprHead);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);
                j = 0;
                // Consecutive-index loop like education, ending at the first index without a
                // position key.
                while (sharedPreferences.contains(showingResume + "experience_position" + j)) {
                    if (j >= 0) {
                        sb = new StringBuilder();
                        sb.append("Designation: ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_position" + j, ""));
                        // Designation and company are bold lines; dates and description share one
                        // justified paragraph in the plain font.
                        Paragraph name_position = new Paragraph(sb.toString(), subSectionBold);
                        sb = new StringBuilder();
                        sb.append("Company: ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_company" + j, ""));
                        Paragraph company_name = new Paragraph(sb.toString(), subSectionBold);
                        sb = new StringBuilder();
                        sb.append("Experience: From ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_start_experience" + j, ""));
                        sb.append(" To ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_end_experience" + j, ""));
                        sb.append("\nDescription: ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_description" + j, ""));
                        String experi = sb.toString();
                        Paragraph info = new Paragraph(experi, subHeadFont);
                        info.setAlignment(Element.ALIGN_JUSTIFIED);
                        // Company is added above designation here, while the similar block further
                        // down adds designation first.
                        cell21.addElement(company_name);
                        cell21.addElement(name_position);
                        cell21.addElement(info);
                        // The reused blank paragraph separates one job from the next.
                        cell21.addElement(newspline);
                        j++;
                    } else
                        j++;
                }
            }
            j = 0;
            // Awards follow the same consecutive rule. Each entry is "name: date" in bold, then
            // the description, then a blank line.
            if (sharedPreferences.contains(showingResume + "award_name" + j)) {
                Paragraph achieve = new Paragraph("\nAWARDS/CERTIFICATIONS", catFont);
                cell21.addElement(achieve);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);
                j = 0;
                while (sharedPreferences.contains(showingResume + "award_name" + j)) {
                    // A missing date still leaves the ": " after the name.
                    String award = sharedPreferences.getString(showingResume + "award_name" + j, "") + ": " + sharedPreferences.getString(showingResume + "award_date" + j, "");
                    String awardsDes = sharedPreferences.getString(showingResume + "award_description" + j, "");
                    cell21.addElement(new Phrase(award, subSectionBold));
                    cell21.addElement(new Phrase(awardsDes, subHeadFont));
                    cell21.addElement(newspline);
                    j++;
                }
            }
            // INTEREST appears only for non-empty text, as its own justified paragraph.
            if (!sharedPreferences.getString(showingResume + "interest_description", "").equals("")) {

                Paragraph para2 = new Paragraph("", subHeadFont);
                String data_2 = sharedPreferences.getString(showingResume + "interest_description", "");
                Paragraph div = new Paragraph("INTEREST", catFont);
                cell21.addElement(div);
                cell21.addElement(newspline);
                cell21.addElement(line_separator);
                para2.setAlignment(Element.ALIGN_JUSTIFIED);
                para2.add(data_2);
                cell21.addElement(para2);
            }
            // References hold a single contact with unindexed keys, and the section shows only
            // when the name is non-empty.
            if (!sharedPreferences.getString(showingResume + "reference_name", "").equals("")) {
                // Only the name goes into this bold paragraph. Company, email, phone and comments
                // each get a plain paragraph and are skipped when empty.
                Paragraph para4 = new Paragraph("", subSectionBold);
                sb = new StringBuilder();
                sb.append("Name: ");
                sb.append(sharedPreferences.getString(showingResume + "reference_name", ""));
                String ref_name = sb.toString();
                sb = new StringBuilder();
                sb.append("Company: ");
                sb.append(sharedPreferences.getString(showingResume + "reference_company", ""));
                String ref_company = sb.toString();
                sb = new StringBuilder();
                sb.append("Email: ");
                // The email and phone keys begin with "references_", while name, company and
                // comment use "reference_"; lookups must match these spellings exactly.
                sb.append(sharedPreferences.getString(showingResume + "references_email", ""));
                String ref_email = sb.toString();
                sb = new StringBuilder();
                sb.append("Phone: ");
                sb.append(sharedPreferences.getString(showingResume + "references_phone_no", ""));
                String ref_phone = sb.toString();
                sb = new StringBuilder();
                sb.append("Comments: ");
                sb.append(sharedPreferences.getString(showingResume + "reference_comment", ""));
                String ref_comments = sb.toString();
                cell21.addElement(newspline);
                Paragraph div = new Paragraph("REFERENCES", catFont);
                cell21.addElement(div);

                cell21.addElement(newspline);
                cell21.addElement(line_separator);

                para4.setAlignment(Element.ALIGN_JUSTIFIED);
                para4.add(ref_name);
                cell21.addElement(para4);
                if (!sharedPreferences.getString(showingResume + "reference_company", "").equals("")) {
                    cell21.addElement(new Paragraph(ref_company, subHeadFont));
                }
                if (!sharedPreferences.getString(showingResume + "references_email", "").equals("")) {
                    cell21.addElement(new Paragraph(ref_email, subHeadFont));
                }
                if (!sharedPreferences.getString(showingResume + "references_phone_no", "").equals("")) {
                    cell21.addElement(new Paragraph(ref_phone, subHeadFont));
                }
                if (!sharedPreferences.getString(showingResume + "reference_comment", "").equals("")) {
                    cell21.addElement(new Paragraph(ref_comments, subHeadFont));
                }

            }
            cell21.setLeft(50);
            // Second cell of the main table; with colspans of 1 and 2, this completes the single
            // row.
            table.addCell(cell21);

            // The table flows below the separator. A row taller than the remaining space is
            // carried over and split across later pages, and each of those pages gets the band
            // from the page event.
            document.add(table);

            // A one-column table assembled again from the experience and award entries, in a
            // different format: designation before company, no blank line between jobs, and all
            // awards merged into one phrase.
            PdfPTable table7 = new PdfPTable(1);
            table7.setWidthPercentage(100);
            PdfPCell cell4 = new PdfPCell();
            cell4.setBorder(Rectangle.NO_BORDER);

            // Number of the page reached so far, logged at error level with the instance's string
            // form as the tag.
            int pageNumber = document.getPageNumber();
            Log.e(this.instance + "", "pageNumber :: " + pageNumber);

            j = 0;
            // Uses the same existence test as the right column's experience section, so this block
            // is filled exactly when that section was.
            if (sharedPreferences.contains(showingResume + "experience_position" + j)) {
                while (sharedPreferences.contains(showingResume + "experience_position" + j)) {
                    if (j >= 0) {
                        sb = new StringBuilder();
                        sb.append("Designation: ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_position" + j, ""));
                        Paragraph name_position = new Paragraph(sb.toString(), subSectionBold);
                        sb = new StringBuilder();
                        sb.append("Company: ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_company" + j, ""));
                        Paragraph company_name = new Paragraph(sb.toString(), subSectionBold);
                        sb = new StringBuilder();
                        sb.append("Experience: From ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_start_experience" + j, ""));
                        sb.append(" To ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_end_experience" + j, ""));
                        sb.append("\nDescription: ");
                        sb.append(sharedPreferences.getString(showingResume + "experience_description" + j, ""));
                        String experi = sb.toString();
                        Paragraph info = new Paragraph(experi, subHeadFont);
                        info.setAlignment(Element.ALIGN_JUSTIFIED);
                        cell4.addElement(name_position);
                        cell4.addElement(company_name);
                        cell4.addElement(info);
                        j++;
                    } else
                        j++;
                }
            }
            j = 0;
            if (sharedPreferences.contains(showingResume + "award_name" + j)) {
                Paragraph achieve = new Paragraph("\nAWARDS/CERTIFICATIONS", catFont);
                cell4.addElement(achieve);
                cell4.addElement(newspline);
                cell4.addElement(line_separator);
                // Accumulates every award into one string so the whole list becomes a single
                // phrase.
                String award_section = "";
                while (sharedPreferences.contains(showingResume + "award_name" + j)) {
                    // Each award adds "name: date" and then its description, each followed by a
                    // newline.
                    award_section = award_section + sharedPreferences.getString(showingResume + "award_name" + j, "") + ": " + sharedPreferences.getString(showingResume + "award_date" + j, "") + "\n" + sharedPreferences.getString(showingResume + "award_description" + j, "") + "\n";
                    j++;
                }
                cell4.addElement(new Phrase(award_section, subHeadFont));
            }

            // The cell becomes the table's only row.
            table7.addCell(cell4);

            // Closing ends the last page, which fires onEndPage once more, then writes the PDF
            // structure and closes the FileOutputStream.
            document.close();

        } catch (FileNotFoundException e1) {
            // Each catch prints the stack trace and returns the same text, so the return value
            // does not tell the caller which step failed.
            e1.printStackTrace();
            return "Resume could not be created";
        } catch (DocumentException e1) {
            e1.printStackTrace();
            return "Resume could not be created";
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return "Resume could not be created";
        } catch (IOException e1) {
            e1.printStackTrace();
            return "Resume could not be created";
        }


        // Reached only when the PDF was written in full; a caught failure returns a message
        // above instead.
        return "executed";
    }

    /**
     * Converts a drawable resource into PNG-encoded bytes that Image.getInstance(byte[]) accepts.
     * Every call decodes a fresh Bitmap, so each rating row decodes its image again.
     */
    private byte[] getImageByte(int imageId) {
        Bitmap bmp = BitmapFactory.decodeResource(this.instance.getResources(), imageId);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output, and any
        // transparency in the drawable is kept.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Same conversion for an image file on disk, decoded with BitmapFactory.decodeFile from the
     * given path instead of from resources.
     */
    private byte[] getFileImageByte(String imagePath) {
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}

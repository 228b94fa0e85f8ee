/*
 * Builds a resume PDF with iText from values stored in the "MyPref" SharedPreferences, and picks
 * header, background and rating images by a color layout code from "0" to "4". createPdf reads the
 * index of the resume to show, then fills a two-column table. The left column holds profile,
 * objective, education and possibly the first work entry. The right column holds photo, name,
 * functional area, contact details and two rated skill lists. A full-width table follows for the
 * remaining experience, languages, awards, interest and references. getImageByte and
 * getFileImageByte turn drawables and photo files into encoded bytes for iText's Image.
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
import com.ralranix.ralranix.PDFBackground;
import com.ralranix.ralranix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Keeps the inputs for one template and renders them only when createPdf is called. Each call
 * rebuilds its fonts, tables and spacer paragraph from scratch and writes the file again under the
 * same name.
 */
public class TemplateOneExperienced {
    /**
     * Supplies getSharedPreferences, getResources and getExternalFilesDir. createPdf reads every
     * resume value, drawable and the output folder through this object.
     */
    Layout_Final instance;
    /**
     * Color layout code, compared as a string against "0" to "4". Each value selects one matching
     * set of header, background, circle and rating images. Any other value adds no header image
     * and leaves the background id at 0 and the skill image byte arrays empty.
     */
    String layoutType;
    /**
     * Handed to each PDFBackground page event that createPdf registers, together with the chosen
     * background drawable id.
     */
    Context context;
    /**
     * A single space, used as the text of blankSpacePara so the spacer paragraph produces one
     * empty line of body-font height.
     */
    String blankSpace = " ";
    /**
     * Rebuilt at the start of every createPdf call with the 12 pt body font. The same Paragraph
     * object is then added wherever a gap between entries is needed, in both the columns and the
     * full-width table.
     */
    Paragraph blankSpacePara;

    /**
     * Only stores the three references and checks nothing. A null layoutType or instance surfaces
     * later, inside createPdf, at its first use.
     */
    public TemplateOneExperienced(Layout_Final instance, String layoutType,Context context) {
        this.instance = instance;
        this.layoutType = layoutType;
        this.context = context;
    }

    /**
     * Reads all resume fields from the "MyPref" preferences using the index stored under
     * "Showing_Resume". Writes the PDF to the app's external files directory under the resume name
     * and returns "executed", or a failure message when a caught exception stops the PDF.
     */
    public String createPdf(BaseFont bf, SharedPreferences sharedpreferences, int saved_resume){

        // Every resume value below is read from this object. Most keys are the resume index
        // followed by a field name, and list fields also take an entry number at the end.
        SharedPreferences sharedPreferences = instance.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Loads the Arvo font from the app assets, embedded with Identity-H encoding so any glyph
        // the font has can be written. If loading throws, the stack trace is printed and bf keeps
        // the value the caller passed; all three fonts below are built from it.
        try {

            bf = BaseFont.createFont("assets/fonts/arvo.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A no-argument iText Document uses an A4 page with 36 point margins on every side. The
        // header position and width computed below follow from those defaults.
        Document document = new Document();
        // Index of the resume to render, defaulting to 0. With index 2, the name comes from
        // "2resume_name" and the first school from "2education_school0".
        int resume_count = sharedPreferences.getInt("Showing_Resume",0);

        // The PDF goes into the app-specific "MyFileStorage" directory, named after the stored
        // resume name with ".pdf" appended. Because FileOutputStream truncates, rendering a resume
        // whose name already has a file replaces that file.
        File file = new File(instance.getExternalFilesDir("MyFileStorage"), sharedPreferences.getString(resume_count + "resume_name", "") + ".pdf");
        Log.e("TemplateOnePath", file.toString());
        // Three fonts come from bf: 18 pt bold for section headings, 12 pt normal for body text,
        // and 12 pt bold for entry titles, the name and the functional area.
        Font catFont = new Font(bf, 18, Font.BOLD);
        Font subHeadFont = new Font(bf, 12, Font.NORMAL);
        Font subSectionBold = new Font(bf, 12, Font.BOLD);
        blankSpacePara = new Paragraph(blankSpace, subHeadFont);
        try {
            // The writer must be bound to the document before open(). From here on, a missing
            // directory, an unreadable image or a write error raises one of the checked exceptions
            // caught at the end, and the method returns the failure message.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            document.newPage();
            // Drawable id for the page background. It stays 0 unless layoutType matches one of the
            // five codes below.
            int backgroundImage = 0;
            float gutter = 15;
            float contentWidth = (document.right() - document.left() - gutter) / 2;

            BaseColor blueBg = new BaseColor(245, 249, 253);
            Rectangle rect = new Rectangle(0, 0, document.right() + 100, document.top() + 100);
            rect.setBackgroundColor(blueBg);
            BaseColor _title = new BaseColor(0, 0, 0);
            Rectangle title = new Rectangle(0, 0, document.right() + 100, document.top() - 25);
            // Each layout code sets the background drawable, a light title color and a header
            // image placed at absolute coordinates. On the default A4 page, top() is 806, so the
            // header's lower-left corner sits at y 781. right() is 559, so the width limit of 597
            // points spans the 595 point page. scaleToFit keeps the aspect ratio, so the header
            // shrinks until it fits both 597 wide and 100 high.
            if (layoutType.equals("0")) {
                backgroundImage = R.drawable.template1bg1;
                _title = new BaseColor(245, 249, 253);
                // getImageByte re-encodes the drawable as PNG bytes, which Image.getInstance can
                // parse.
                Image header = Image.getInstance(getImageByte(R.drawable.header1_t1));
                header.setAbsolutePosition(0, document.top() - 25);
                header.scaleToFit(document.right() +38 , 100);
                // An image with an absolute position is drawn directly on the current page and
                // takes no room in the text flow. That is why both columns later begin with blank
                // lines.
                document.add(header);
            }
            // The remaining codes repeat the same four steps with their own drawables and colors.
            // The ifs are independent rather than chained, but at most one can match because the
            // codes are distinct strings.
            if (layoutType.equals("1")) {
                backgroundImage = R.drawable.template1bg2;
                _title = new BaseColor(255, 250, 235);
                Image header = Image.getInstance(getImageByte(R.drawable.header2_t1));
                header.setAbsolutePosition(0, document.top() - 25);
                header.scaleToFit(document.right() +38 , 100);
                document.add(header);
            }
            if (layoutType.equals("2")) {
                backgroundImage = R.drawable.template1bg3;
                _title = new BaseColor(238, 247, 233);
                Image header = Image.getInstance(getImageByte(R.drawable.header3_t1));
                header.setAbsolutePosition(0, document.top() - 25);
                header.scaleToFit(document.right() +38 , 100);
                document.add(header);
            }
            if (layoutType.equals("3")) {
                backgroundImage = R.drawable.template1bg4;
                _title = new BaseColor(231, 230, 230);
                Image header = Image.getInstance(getImageByte(R.drawable.header4_t1));
                header.setAbsolutePosition(0, document.top() - 25);
                header.scaleToFit(document.right() +38 , 100);
                document.add(header);
            }
            if (layoutType.equals("4")) {
                backgroundImage = R.drawable.template1bg5;
                _title = new BaseColor(255, 217, 217);
                Image header = Image.getInstance(getImageByte(R.drawable.header5_t1));
                header.setAbsolutePosition(0, document.top() - 25);
                header.scaleToFit(document.right() +38 , 100);
                document.add(header);
            }
            // Registered as a page event so PDFBackground can draw the chosen background as pages
            // are produced. It receives 0 as the drawable id when no layout code matched.
            PDFBackground event = new PDFBackground(context,backgroundImage);
            writer.setPageEvent(event);
            title.setBackgroundColor(_title);

            // Adding data to PDF.
            PdfPTable table = new PdfPTable(2);
            // With two columns and no widths given, each column gets half of the full text width.
            // The left cell gathers the narrative sections and the right cell the photo, contact
            // data and skills. Each side is a single PdfPCell, so the two blocks sit side by side
            // in one row.
            table.setWidthPercentage(100);
            PdfPCell cell_table1 = new PdfPCell();
            // Together with the right cell's left padding of 10, this leaves a 20 point gap
            // between the columns.
            cell_table1.setPaddingRight(10);
            cell_table1.setBorder(Rectangle.NO_BORDER);
            // Three empty lines move the first section below the absolutely placed header image,
            // which does not push flowing content down.
            cell_table1.addElement(new Paragraph("\n\n\n"));
            // An empty or missing profile text leaves out both the PROFILE heading and its body;
            // the empty branch is the skip case.
            if (sharedPreferences.getString(resume_count + "profile_information", "").equals("")) {
            } else {
                Paragraph profile = new Paragraph("", subHeadFont);
                String profile_info = sharedPreferences.getString(resume_count + "profile_information", "");
                // PROFILE has no leading newline because the three blank lines above already
                // separate it from the header.
                Paragraph pro_heading = new Paragraph("PROFILE", catFont);
                cell_table1.addElement(pro_heading);
                // Justified text spreads long profile lines across the full column width.
                profile.setAlignment(Element.ALIGN_JUSTIFIED);
                profile.add(profile_info);
                cell_table1.addElement(profile); //For resume profile
            }


            // The same empty-means-skip rule applies to the objective; its heading starts with a
            // newline so a blank line separates it from the profile.
            if (sharedPreferences.getString(resume_count + "objective_interest", "").equals("")) {

            } else {

                cell_table1.addElement(new Paragraph("\nOBJECTIVE", catFont));
                String objective_info = sharedPreferences.getString(resume_count + "objective_interest", "");
                Paragraph objective = new Paragraph("", subHeadFont);
                objective.setAlignment(Element.ALIGN_JUSTIFIED);
                objective.add(objective_info);
                cell_table1.addElement(objective);  //For resume objective
            }
            // Counts education entries by probing education_school0, 1, 2 and so on until an index
            // is missing. Entries after a gap are not counted: with indexes 0, 1 and 3 stored, the
            // count is 2. The count controls spacing between entries and, later, which part of the
            // page holds work experience.
            int no_edu_detail = 0;
            while (sharedPreferences.contains(resume_count + "education_school" + no_edu_detail)) {
                no_edu_detail++;
            }
            int education_counter = 0;
            // The heading appears only when entry 0 exists. The loop uses the same probe as the
            // count, so it prints exactly no_edu_detail entries.
            if (sharedPreferences.contains(resume_count + "education_school" + education_counter)) {
                cell_table1.addElement(new Paragraph("\nEDUCATION", catFont));
                while (sharedPreferences.contains(resume_count + "education_school" + education_counter)) {
                    // Bold title line in the form "degree- major". Missing degree or major values
                    // read as empty strings, so the dash still appears.
                    Paragraph education_degree = new Paragraph(sharedPreferences.getString(resume_count + "education_degree" + education_counter, "") + "- " + (sharedPreferences.getString(resume_count + "education_major" + education_counter, "")), subSectionBold);
                    // Body text reads "From: start To end", then the school name and the
                    // description, each on its own line.
                    String education_detail = "From: " + (sharedPreferences.getString(resume_count + "education_start_date" + education_counter, "")) + " To " + (sharedPreferences.getString(resume_count + "education_end_date" + education_counter, "")) +
                            "\t\n" + sharedPreferences.getString(resume_count + "education_school" + education_counter, "") + "\n" +
                            (sharedPreferences.getString(resume_count + "education_description" + education_counter, ""));
                    // Incremented before the spacer check so the check compares entries already
                    // printed with the total. With 3 entries, a spacer follows the first and the
                    // second but not the last.
                    education_counter++;
                    Paragraph eduDetail = new Paragraph(education_detail, subHeadFont);
                    eduDetail.setAlignment(Element.ALIGN_JUSTIFIED);
                    cell_table1.addElement(education_degree);
                    cell_table1.addElement(eduDetail);
                    if (education_counter < no_edu_detail)
                        cell_table1.addElement(blankSpacePara);
                }
            }
            //work experience add to resume
            if (no_edu_detail < 2) {
                int experience_counter = 0;
                // The heading appears only when experience entry 0 exists; without it, this block
                // adds nothing.
                if (sharedPreferences.contains(resume_count + "experience_position" + experience_counter)) {
                    cell_table1.addElement(new Paragraph("\nWORK EXPERIENCE", catFont));
                    // The loop walks every stored index but renders only index 0. Later indexes
                    // are listed, starting at index 1, in the full-width table.
                    while (sharedPreferences.contains(resume_count + "experience_position" + experience_counter)) {
                        if (experience_counter == 0) {
                            Paragraph work_position = new Paragraph("Designation: " + sharedPreferences.getString(resume_count + "experience_position" + experience_counter, ""), subSectionBold);
                            Paragraph work_company = new Paragraph("Company: " + sharedPreferences.getString(resume_count + "experience_company" + experience_counter, ""), subSectionBold);
                            // One body paragraph carries the date range and the description; the
                            // trailing newline adds space before the spacer paragraph.
                            String work_experience = "Experience: From " + (sharedPreferences.getString(resume_count + "experience_start_experience" + experience_counter, "")) + " To " + (sharedPreferences.getString(resume_count + "experience_end_experience" + experience_counter, "")) +
                                    "\nDescription: " + sharedPreferences.getString(resume_count + "experience_description" + experience_counter, "") + "\n";
                            Paragraph Experience = new Paragraph(work_experience, subHeadFont);
                            Experience.setAlignment(Element.ALIGN_JUSTIFIED);
                            // In this column the company line comes before the designation, the
                            // reverse of the order used in the full-width table.
                            cell_table1.addElement(work_company);
                            cell_table1.addElement(work_position);
                            cell_table1.addElement(Experience);
                            cell_table1.addElement(blankSpacePara);
                        }
                        experience_counter++;
                    }

                }
            }
            // The left cell is complete; the table row finishes once the right cell is added.
            table.addCell(cell_table1);
            PdfPCell cell_table2 = new PdfPCell();
            cell_table2.setPaddingLeft(10);
            // The bottom padding of 45 adds space below the last skill row before the cell ends.
            cell_table2.setPaddingBottom(45);
            cell_table2.setBorder(Rectangle.NO_BORDER);
            // The photo, the name and the functional area each sit in their own borderless
            // one-column table. Alignment is set on the inner cell, and the inner table is added
            // to the right cell as a single element.
            PdfPTable table1 = new PdfPTable(1);
            PdfPCell imageCell = new PdfPCell();
            imageCell.setBorder(Rectangle.NO_BORDER);
            imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            imageCell.setVerticalAlignment(Element.ALIGN_CENTER);
            // Without a stored picture path, the blank_photo drawable is used. Both branches scale
            // the picture to exactly 120 by 120 points; scaleAbsolute ignores the aspect ratio, so
            // a non-square photo is stretched to a square.
            if (sharedPreferences.getString(resume_count + "path_of_picture", "").equals("")) {
                // The three blank lines line the photo up with the left column's header clearance.
                cell_table2.addElement(new Paragraph("\n\n\n"));
                Image userPhoto = Image.getInstance(getImageByte(R.drawable.blank_photo));
                userPhoto.scaleAbsolute(120, 120);
                userPhoto.setAlignment(Image.ALIGN_CENTER);
                imageCell.setPaddingRight(10);
                imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                imageCell.setVerticalAlignment(Element.ALIGN_CENTER);
                imageCell.addElement(userPhoto);
                table1.addCell(imageCell);
                cell_table2.addElement(table1);
            } else {
                // The stored path is passed to BitmapFactory as a plain file path and logged
                // before it is read.
                String image_path = sharedPreferences.getString(resume_count + "path_of_picture", "");
                Log.e("TemplateOneimage", image_path);
                // getFileImageByte falls back to the blank_photo bytes when the file cannot be
                // decoded, so this branch needs no fallback of its own.
                byte[] bitmapdata = getFileImageByte(image_path);
                cell_table2.addElement(new Paragraph("\n\n\n"));
                Image Photo = Image.getInstance(bitmapdata);
                Photo.scaleAbsolute(120, 120);
                Photo.setAlignment(Image.ALIGN_CENTER);
                imageCell.setPaddingRight(10);
                imageCell.addElement(Photo);
                table1.addCell(imageCell);
                cell_table2.addElement(table1);
            }
            // add name of user
            String name = sharedPreferences.getString(resume_count + "basic_info_fname", "") + " " + sharedPreferences.getString(resume_count + "basic_info_lname", "");
            // First and last name joined by one space, centered in bold. With neither name set,
            // the paragraph holds just that space.
            Paragraph nameParagraph = new Paragraph(new Phrase(name, subSectionBold));
            nameParagraph.setAlignment(Element.ALIGN_CENTER);
            PdfPTable table2 = new PdfPTable(1);
            PdfPCell nameCell = new PdfPCell();
            nameCell.setPaddingRight(10);
            nameCell.setBorder(Rectangle.NO_BORDER);
            nameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            nameCell.setVerticalAlignment(Element.ALIGN_CENTER);
            nameCell.addElement(nameParagraph);
            table2.addCell(nameCell);
            cell_table2.addElement(table2);
            //functional area
            final String functional_area = sharedPreferences.getString(resume_count + "functional_area", "");
            // The functional area is read unconditionally, so an unset value still produces an
            // empty centered row.
            Paragraph functionalAreaParagraph = new Paragraph(new Phrase(functional_area, subSectionBold));
            functionalAreaParagraph.setAlignment(Element.ALIGN_CENTER);

            // A fresh table and cell are created, reusing the variable names, for the functional
            // area row.
            table1 = new PdfPTable(1);
            imageCell = new PdfPCell();
            imageCell.setPaddingRight(10);
            imageCell.setBorder(Rectangle.NO_BORDER);
            imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            imageCell.setVerticalAlignment(Element.ALIGN_CENTER);
            imageCell.addElement(functionalAreaParagraph);
            table1.addCell(imageCell);
            cell_table2.addElement(table1);
            // ABOUT ME opens when either the street address or the birth date is non-empty. The
            // email block is nested inside, so an email alone, with no address and no birth date,
            // is not printed.
            if ((!sharedPreferences.getString(resume_count + "basic_info_street_address", "").equals("")) || (!sharedPreferences.getString(resume_count + "basic_info_birth_date", "").equals(""))) {
                cell_table2.addElement(new Paragraph("\nABOUT ME", catFont));
                // A birth date equal to "Select Date", compared without regard to case, is not
                // printed.
                if (!sharedPreferences.getString(resume_count + "basic_info_birth_date", "").equalsIgnoreCase("Select Date")) {
                    Paragraph information_dob = new Paragraph("DOB: " + sharedPreferences.getString(resume_count + "basic_info_birth_date", ""), subHeadFont);
                    cell_table2.addElement(information_dob);
                }
                if (!sharedPreferences.getString(resume_count + "basic_info_street_address", "").equals("")) {
                    // Street, apartment, city and state are joined with single spaces; empty parts
                    // still contribute their separating space.
                    Paragraph information_address = new Paragraph("Address: " + sharedPreferences.getString(resume_count + "basic_info_street_address", "") + " " + sharedPreferences.getString(resume_count + "basic_info_appartment", "") + " "
                            + sharedPreferences.getString(resume_count + "basic_info_city", "") + " " + sharedPreferences.getString(resume_count + "basic_info_state", ""), subHeadFont);
                    cell_table2.addElement(information_address);
                }
                if (!sharedPreferences.getString(resume_count + "basic_info_email", "").equals("")) {
                    // The contact number is printed in the same paragraph as the email, so it
                    // shows only when the email is non-empty.
                    Paragraph information_email_contact = new Paragraph("Email: " + sharedPreferences.getString(resume_count + "basic_info_email", "") + "\nContact No: " + sharedPreferences.getString(resume_count + "basic_info_phone_no", ""), subHeadFont);
                    cell_table2.addElement(information_email_contact);
                }
            }
            // Counts professional skills with the same probe-until-missing rule as education:
            // names at indexes 0, 1 and 2 give 3.
            int no_of_professional_skills = 0;
            while (sharedPreferences.contains(resume_count + "professional_skill_name" + no_of_professional_skills)) {
                no_of_professional_skills++;
            }
            if (no_of_professional_skills > 0) {

                cell_table2.addElement(new Paragraph("\nPROFESSIONAL SKILLS", catFont));
                for (int i = 0; i < no_of_professional_skills; i++) {

                    // For each skill, a three-column table is built where the name cell spans two
                    // columns and the image cell one. The name gets two thirds of the right
                    // column's width and the rating image the last third.
                    PdfPTable pdfPTable = new PdfPTable(3);
                    pdfPTable.setWidthPercentage(100);
                    pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);
                    PdfPCell cellName = new PdfPCell();
                    cellName.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                    cellName.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellName.setBorder(Rectangle.NO_BORDER);
                    cellName.setColspan(2);
                    PdfPCell cellImage = new PdfPCell();
                    cellImage.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cellImage.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellImage.setBorder(Rectangle.NO_BORDER);
                    cellImage.setColspan(1);
                    // The stored level is a string from "1" to "10" that picks one of ten circle
                    // images in the layout's color. A missing key gives "", and any value outside
                    // that range also matches no case; in both cases that skill gets no row at
                    // all.
                    switch (sharedPreferences.getString(resume_count + "change_skills_count" + i, "")) {
                        case "1":
                            // Three trailing spaces pad the name away from the image cell. A
                            // missing name becomes a single space.
                            Phrase name1 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            // The array starts empty and stays empty when layoutType is not one of
                            // the five codes.
                            byte[] imageInByte1 = new byte[0];
                            if (layoutType.equals("0")) {

                                imageInByte1 = getImageByte(R.drawable.circle_blue1);
                            } else if (layoutType.equals("1")) {
                                imageInByte1 = getImageByte(R.drawable.circle_yellow1);
                            } else if (layoutType.equals("2")) {
                                imageInByte1 = getImageByte(R.drawable.circle_green1);
                            } else if (layoutType.equals("3")) {
                                imageInByte1 = getImageByte(R.drawable.circle_grey1);
                            } else if (layoutType.equals("4")) {
                                imageInByte1 = getImageByte(R.drawable.circle_red1);
                            }
                            // The image is built from the PNG bytes and scaled to a 30 by 30 point
                            // square. The table is added to the right cell only after both of its
                            // cells are filled.
                            Image image = Image.getInstance(imageInByte1);
                            image.scaleAbsolute(30, 30);
                            cellName.addElement(name1);
                            cellImage.addElement(image);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        // Same steps as level "1", with the level-2 circle of each color.
                        case "2":
                            Phrase name2 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte2 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte2 = getImageByte(R.drawable.circle_blue2);
                            } else if (layoutType.equals("1")) {
                                imageInByte2 = getImageByte(R.drawable.circle_yellow2);
                            } else if (layoutType.equals("2")) {
                                imageInByte2 = getImageByte(R.drawable.circle_green2);
                            } else if (layoutType.equals("3")) {
                                imageInByte2 = getImageByte(R.drawable.circle_grey2);
                            } else if (layoutType.equals("4")) {
                                imageInByte2 = getImageByte(R.drawable.circle_red2);
                            }
                            Image image2 = Image.getInstance(imageInByte2);
                            image2.scaleAbsolute(30, 30);
                            cellName.addElement(name2);
                            cellImage.addElement(image2);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        // Levels "3" through "10" repeat the same steps. Only the drawable number
                        // changes, matching the level string.
                        case "3":
                            Phrase name3 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte3 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte3 = getImageByte(R.drawable.circle_blue3);
                            } else if (layoutType.equals("1")) {
                                imageInByte3 = getImageByte(R.drawable.circle_yellow3);
                            } else if (layoutType.equals("2")) {
                                imageInByte3 = getImageByte(R.drawable.circle_green3);
                            } else if (layoutType.equals("3")) {
                                imageInByte3 = getImageByte(R.drawable.circle_grey3);
                            } else if (layoutType.equals("4")) {
                                imageInByte3 = getImageByte(R.drawable.circle_red3);
                            }
                            Image image3 = Image.getInstance(imageInByte3);
                            image3.scaleAbsolute(30, 30);
                            cellName.addElement(name3);
                            cellImage.addElement(image3);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "4":
                            Phrase name4 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte4 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte4 = getImageByte(R.drawable.circle_blue4);
                            } else if (layoutType.equals("1")) {
                                imageInByte4 = getImageByte(R.drawable.circle_yellow4);
                            } else if (layoutType.equals("2")) {
                                imageInByte4 = getImageByte(R.drawable.circle_green4);
                            } else if (layoutType.equals("3")) {
                                imageInByte4 = getImageByte(R.drawable.circle_grey4);
                            } else if (layoutType.equals("4")) {
                                imageInByte4 = getImageByte(R.drawable.circle_red4);
                            }
                            Image image4 = Image.getInstance(imageInByte4);
                            image4.scaleAbsolute(30, 30);
                            cellName.addElement(name4);
                            cellImage.addElement(image4);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "5":
                            Phrase name5 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte5 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte5 = getImageByte(R.drawable.circle_blue5);
                            } else if (layoutType.equals("1")) {
                                imageInByte5 = getImageByte(R.drawable.circle_yellow5);
                            } else if (layoutType.equals("2")) {
                                imageInByte5 = getImageByte(R.drawable.circle_green5);
                            } else if (layoutType.equals("3")) {
                                imageInByte5 = getImageByte(R.drawable.circle_grey5);
                            } else if (layoutType.equals("4")) {
                                imageInByte5 = getImageByte(R.drawable.circle_red5);
                            }
                            Image image5 = Image.getInstance(imageInByte5);
                            image5.scaleAbsolute(30, 30);
                            cellName.addElement(name5);
                            cellImage.addElement(image5);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "6":
                            Phrase name6 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte6 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte6 = getImageByte(R.drawable.circle_blue6);
                            } else if (layoutType.equals("1")) {
                                imageInByte6 = getImageByte(R.drawable.circle_yellow6);
                            } else if (layoutType.equals("2")) {
                                imageInByte6 = getImageByte(R.drawable.circle_green6);
                            } else if (layoutType.equals("3")) {
                                imageInByte6 = getImageByte(R.drawable.circle_grey6);
                            } else if (layoutType.equals("4")) {
                                imageInByte6 = getImageByte(R.drawable.circle_red6);
                            }
                            Image image6 = Image.getInstance(imageInByte6);
                            image6.scaleAbsolute(30, 30);
                            cellName.addElement(name6);
                            cellImage.addElement(image6);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "7":
                            Phrase name7 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte7 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte7 = getImageByte(R.drawable.circle_blue7);
                            } else if (layoutType.equals("1")) {
                                imageInByte7 = getImageByte(R.drawable.circle_yellow7);
                            } else if (layoutType.equals("2")) {
                                imageInByte7 = getImageByte(R.drawable.circle_green7);
                            } else if (layoutType.equals("3")) {
                                imageInByte7 = getImageByte(R.drawable.circle_grey7);
                            } else if (layoutType.equals("4")) {
                                imageInByte7 = getImageByte(R.drawable.circle_red7);
                            }
                            Image image7 = Image.getInstance(imageInByte7);
                            image7.scaleAbsolute(30, 30);
                            cellName.addElement(name7);
                            cellImage.addElement(image7);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "8":

                            Phrase name8 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte8 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte8 = getImageByte(R.drawable.circle_blue8);
                            } else if (layoutType.equals("1")) {
                                imageInByte8 = getImageByte(R.drawable.circle_yellow8);
                            } else if (layoutType.equals("2")) {
                                imageInByte8 = getImageByte(R.drawable.circle_green8);
                            } else if (layoutType.equals("3")) {
                                imageInByte8 = getImageByte(R.drawable.circle_grey8);
                            } else if (layoutType.equals("4")) {
                                imageInByte8 = getImageByte(R.drawable.circle_red8);
                            }
                            Image image8 = Image.getInstance(imageInByte8);
                            image8.scaleAbsolute(30, 30);
                            cellName.addElement(name8);
                            cellImage.addElement(image8);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "9":
                            Phrase name9 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte9 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte9 = getImageByte(R.drawable.circle_blue9);
                            } else if (layoutType.equals("1")) {
                                imageInByte9 = getImageByte(R.drawable.circle_yellow9);
                            } else if (layoutType.equals("2")) {
                                imageInByte9 = getImageByte(R.drawable.circle_green9);
                            } else if (layoutType.equals("3")) {
                                imageInByte9 = getImageByte(R.drawable.circle_grey9);
                            } else if (layoutType.equals("4")) {
                                imageInByte9 = getImageByte(R.drawable.circle_red9);
                            }
                            Image image9 = Image.getInstance(imageInByte9);
                            image9.scaleAbsolute(30, 30);
                            cellName.addElement(name9);
                            cellImage.addElement(image9);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        // "10" is the highest level handled; a stored "11" or "0" produces no row.
                        case "10":
                            Phrase name10 = new Phrase(sharedPreferences.getString(resume_count + "professional_skill_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte10 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte10 = getImageByte(R.drawable.circle_blue10);
                            } else if (layoutType.equals("1")) {
                                imageInByte10 = getImageByte(R.drawable.circle_yellow10);
                            } else if (layoutType.equals("2")) {
                                imageInByte10 = getImageByte(R.drawable.circle_green10);
                            } else if (layoutType.equals("3")) {
                                imageInByte10 = getImageByte(R.drawable.circle_grey10);
                            } else if (layoutType.equals("4")) {
                                imageInByte10 = getImageByte(R.drawable.circle_red10);
                            }
                            Image image10 = Image.getInstance(imageInByte10);
                            image10.scaleAbsolute(30, 30);
                            cellName.addElement(name10);
                            cellImage.addElement(image10);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;
                    }
                }
            }

            //Personal skills section
            int no_of_skills = 0;
            // When the integer "update_skills" is set, it is read without the resume index prefix
            // and taken directly as the count. Otherwise the count comes from probing
            // app_add_skills_name0, 1 and so on. With the key set to 3, rows 0 to 2 are drawn even
            // if some of those names are missing; their names default to a single space.
            if (sharedPreferences.getInt("update_skills", -1) == -1) {
                while (sharedPreferences.contains(resume_count + "app_add_skills_name" + no_of_skills)) {
                    no_of_skills++;
                }
            } else {
                no_of_skills = sharedPreferences.getInt("update_skills", 0);
            }
            // A count of 0 adds neither the PERSONAL SKILLS heading nor any rows.
            if (no_of_skills > 0) {
                cell_table2.addElement(new Paragraph("\nPERSONAL SKILLS", catFont));
                for (int i = 0; i < no_of_skills; i++) {
                    // Same two-thirds and one-third split as the professional skills, but the
                    // cells are bottom-aligned so the thin rating image sits on the text baseline
                    // area.
                    PdfPTable pdfPTable = new PdfPTable(3);
                    pdfPTable.setWidthPercentage(100);
                    PdfPCell cellName = new PdfPCell();
                    cellName.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    cellName.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    cellName.setBorder(Rectangle.NO_BORDER);
                    cellName.setColspan(2);
                    PdfPCell cellImage = new PdfPCell();
                    cellImage.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    cellImage.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    cellImage.setBorder(Rectangle.NO_BORDER);
                    cellImage.setColspan(1);
                    // The rank defaults to "1" here, unlike the professional skills. A personal
                    // skill without a stored rank is therefore drawn with the rank-1 image instead
                    // of being skipped. Ranks outside "1" to "10" still produce no row.
                    switch (sharedPreferences.getString(resume_count + "app_add_skills_rank" + i, "1")) {
                        case "1":
                            Phrase name1 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte1 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte1 = getImageByte(R.drawable.skill_rating_blue1);
                            } else if (layoutType.equals("1")) {
                                imageInByte1 = getImageByte(R.drawable.skill_rating_yellow1);
                            } else if (layoutType.equals("2")) {
                                imageInByte1 = getImageByte(R.drawable.skill_rating_green1);
                            } else if (layoutType.equals("3")) {
                                // Layout "3" uses the black rating images here, while its
                                // professional skill circles are grey.
                                imageInByte1 = getImageByte(R.drawable.skill_rating_black1);
                            } else if (layoutType.equals("4")) {
                                imageInByte1 = getImageByte(R.drawable.skill_rating_red1);
                            }
                            Image image = Image.getInstance(imageInByte1);
                            // The rating image is scaled to a strip 100 points wide and 7 high,
                            // regardless of the drawable's own proportions.
                            image.scaleAbsolute(100, 7);
                            cellName.addElement(name1);
                            cellImage.addElement(image);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        // Ranks "2" to "10" repeat these steps with the matching numbered image in
                        // the layout's color.
                        case "2":
                            Phrase name2 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte2 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte2 = getImageByte(R.drawable.skill_rating_blue2);
                            } else if (layoutType.equals("1")) {
                                imageInByte2 = getImageByte(R.drawable.skill_rating_yellow2);
                            } else if (layoutType.equals("2")) {
                                imageInByte2 = getImageByte(R.drawable.skill_rating_green2);
                            } else if (layoutType.equals("3")) {
                                imageInByte2 = getImageByte(R.drawable.skill_rating_black2);
                            } else if (layoutType.equals("4")) {
                                imageInByte2 = getImageByte(R.drawable.skill_rating_red2);
                            }
                            Image image2 = Image.getInstance(imageInByte2);
                            image2.scaleAbsolute(100, 7);
                            cellName.addElement(name2);
                            cellImage.addElement(image2);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "3":
                            Phrase name3 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte3 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte3 = getImageByte(R.drawable.skill_rating_blue3);
                            } else if (layoutType.equals("1")) {
                                imageInByte3 = getImageByte(R.drawable.skill_rating_yellow3);
                            } else if (layoutType.equals("2")) {
                                imageInByte3 = getImageByte(R.drawable.skill_rating_green3);
                            } else if (layoutType.equals("3")) {
                                imageInByte3 = getImageByte(R.drawable.skill_rating_black3);
                            } else if (layoutType.equals("4")) {
                                imageInByte3 = getImageByte(R.drawable.skill_rating_red3);
                            }
                            Image image3 = Image.getInstance(imageInByte3);
                            image3.scaleAbsolute(100, 7);
                            cellName.addElement(name3);
                            cellImage.addElement(image3);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "4":
                            Phrase name4 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte4 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte4 = getImageByte(R.drawable.skill_rating_blue4);
                            } else if (layoutType.equals("1")) {
                                imageInByte4 = getImageByte(R.drawable.skill_rating_yellow4);
                            } else if (layoutType.equals("2")) {
                                imageInByte4 = getImageByte(R.drawable.skill_rating_green4);
                            } else if (layoutType.equals("3")) {
                                imageInByte4 = getImageByte(R.drawable.skill_rating_black4);
                            } else if (layoutType.equals("4")) {
                                imageInByte4 = getImageByte(R.drawable.skill_rating_red4);
                            }
                            Image image4 = Image.getInstance(imageInByte4);
                            image4.scaleAbsolute(100, 7);
                            cellName.addElement(name4);
                            cellImage.addElement(image4);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "5":
                            Phrase name5 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte5 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte5 = getImageByte(R.drawable.skill_rating_blue5);
                            } else if (layoutType.equals("1")) {
                                imageInByte5 = getImageByte(R.drawable.skill_rating_yellow5);
                            } else if (layoutType.equals("2")) {
                                imageInByte5 = getImageByte(R.drawable.skill_rating_green5);
                            } else if (layoutType.equals("3")) {
                                imageInByte5 = getImageByte(R.drawable.skill_rating_black5);
                            } else if (layoutType.equals("4")) {
                                imageInByte5 = getImageByte(R.drawable.skill_rating_red5);
                            }
                            Image image5 = Image.getInstance(imageInByte5);
                            image5.scaleAbsolute(100, 7);
                            cellName.addElement(name5);
                            cellImage.addElement(image5);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "6":
                            Phrase name6 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte6 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte6 = getImageByte(R.drawable.skill_rating_blue6);
                            } else if (layoutType.equals("1")) {
                                imageInByte6 = getImageByte(R.drawable.skill_rating_yellow6);
                            } else if (layoutType.equals("2")) {
                                imageInByte6 = getImageByte(R.drawable.skill_rating_green6);
                            } else if (layoutType.equals("3")) {
                                imageInByte6 = getImageByte(R.drawable.skill_rating_black6);
                            } else if (layoutType.equals("4")) {
                                imageInByte6 = getImageByte(R.drawable.skill_rating_red6);
                            }
                            Image image6 = Image.getInstance(imageInByte6);
                            image6.scaleAbsolute(100, 7);
                            cellName.addElement(name6);
                            cellImage.addElement(image6);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "7":
                            Phrase name7 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte7 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte7 = getImageByte(R.drawable.skill_rating_blue7);
                            } else if (layoutType.equals("1")) {
                                imageInByte7 = getImageByte(R.drawable.skill_rating_yellow7);
                            } else if (layoutType.equals("2")) {
                                imageInByte7 = getImageByte(R.drawable.skill_rating_green7);
                            } else if (layoutType.equals("3")) {
                                imageInByte7 = getImageByte(R.drawable.skill_rating_black7);
                            } else if (layoutType.equals("4")) {
                                imageInByte7 = getImageByte(R.drawable.skill_rating_red7);
                            }
                            Image image7 = Image.getInstance(imageInByte7);
                            image7.scaleAbsolute(100, 7);
                            cellName.addElement(name7);
                            cellImage.addElement(image7);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "8":
                            Phrase name8 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte8 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte8 = getImageByte(R.drawable.skill_rating_blue8);
                            } else if (layoutType.equals("1")) {
                                imageInByte8 = getImageByte(R.drawable.skill_rating_yellow8);
                            } else if (layoutType.equals("2")) {
                                imageInByte8 = getImageByte(R.drawable.skill_rating_green8);
                            } else if (layoutType.equals("3")) {
                                imageInByte8 = getImageByte(R.drawable.skill_rating_black8);
                            } else if (layoutType.equals("4")) {
                                imageInByte8 = getImageByte(R.drawable.skill_rating_red8);
                            }
                            Image image8 = Image.getInstance(imageInByte8);
                            image8.scaleAbsolute(100, 7);
                            cellName.addElement(name8);
                            cellImage.addElement(image8);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        case "9":
                            Phrase name9 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte9 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte9 = getImageByte(R.drawable.skill_rating_blue9);
                            } else if (layoutType.equals("1")) {
                                imageInByte9 = getImageByte(R.drawable.skill_rating_yellow9);
                            } else if (layoutType.equals("2")) {
                                imageInByte9 = getImageByte(R.drawable.skill_rating_green9);
                            } else if (layoutType.equals("3")) {
                                imageInByte9 = getImageByte(R.drawable.skill_rating_black9);
                            } else if (layoutType.equals("4")) {
                                imageInByte9 = getImageByte(R.drawable.skill_rating_red9);
                            }
                            Image image9 = Image.getInstance(imageInByte9);
                            image9.scaleAbsolute(100, 7);
                            cellName.addElement(name9);
                            cellImage.addElement(image9);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;

                        // "10" is the last rank with an image; each rank string maps to the
                        // drawable with the same number.
                        case "10":
                            Phrase name10 = new Phrase(sharedPreferences.getString(resume_count + "app_add_skills_name" + i, " ") + "   ", subHeadFont);
                            byte[] imageInByte10 = new byte[0];
                            if (layoutType.equals("0")) {
                                imageInByte10 = getImageByte(R.drawable.skill_rating_blue10);
                            } else if (layoutType.equals("1")) {
                                imageInByte10 = getImageByte(R.drawable.skill_rating_yellow10);
                            } else if (layoutType.equals("2")) {
                                imageInByte10 = getImageByte(R.drawable.skill_rating_green10);
                            } else if (layoutType.equals("3")) {
                                imageInByte10 = getImageByte(R.drawable.skill_rating_black10);
                            } else if (layoutType.equals("4")) {
                                imageInByte10 = getImageByte(R.drawable.skill_rating_red10);
                            }
                            Image image10 = Image.getInstance(imageInByte10);
                            image10.scaleAbsolute(100, 7);
                            cellName.addElement(name10);
                            cellImage.addElement(image10);
                            pdfPTable.addCell(cellName);
                            pdfPTable.addCell(cellImage);
                            cell_table2.addElement(pdfPTable);
                            break;
                    }
                }
            }
            cell_table2.setLeft(50);
            table.addCell(cell_table2);
            // The two-column table is written before anything else in the body. Everything that
            // follows goes into a separate one-column, full-width table placed below it.
            document.add(table);
            PdfPTable table3 = new PdfPTable(1);
            // Full text width, matching the two-column table above it.
            table3.setWidthPercentage(100);
            PdfPCell table2Cell = new PdfPCell();
            // All remaining sections go into this one borderless cell and are added to the
            // document together at the end.
            table2Cell.setBorder(Rectangle.NO_BORDER);

            // Mirrors the earlier choice: two or more education entries mean the left column
            // showed no work experience. Every entry from index 0 is listed here, under its own
            // heading.
            if(no_edu_detail >= 2){
                int exp_counter1 = 0;
            if (sharedPreferences.contains(resume_count + "experience_position" + exp_counter1)) {
                table2Cell.addElement(new Paragraph("\nWORK EXPERIENCE", catFont));
                while (sharedPreferences.contains(resume_count + "experience_position" + exp_counter1)) {
                    if (exp_counter1 >=0) {

                        Paragraph work_position = new Paragraph("Designation: " + sharedPreferences.getString(resume_count + "experience_position" + exp_counter1, ""), subSectionBold);
                        Paragraph work_company = new Paragraph("Company: " + sharedPreferences.getString(resume_count + "experience_company" + exp_counter1, ""), subSectionBold);
                        String work_experience = "Experience: From " + (sharedPreferences.getString(resume_count + "experience_start_experience" + exp_counter1, "")) + " To " + (sharedPreferences.getString(resume_count + "experience_end_experience" + exp_counter1, "")) +
                                "\nDescription: " + sharedPreferences.getString(resume_count + "experience_description" + exp_counter1, "") + "\n";
                        // The dates and the description are built as separate body-font
                        // paragraphs, so each starts on its own line below the bold title lines.
                        Paragraph work_experience_parsed= new Paragraph("Experience: From " + (sharedPreferences.getString(resume_count + "experience_start_experience" + exp_counter1, "")) + " To " + (sharedPreferences.getString(resume_count + "experience_end_experience" + exp_counter1, "")),subHeadFont);

                        Paragraph work_experience_desc = new Paragraph("Description: " + sharedPreferences.getString(resume_count + "experience_description" + exp_counter1, "") + "\n",subHeadFont);

                        // Here the designation comes before the company, followed by the dates,
                        // the description and a spacer.
                        table2Cell.addElement(work_position);
                        table2Cell.addElement(work_company);
                        table2Cell.addElement(work_experience_parsed);
                        table2Cell.addElement(work_experience_desc);
                        table2Cell.addElement(blankSpacePara);
                    }
                    exp_counter1++;
                }
            }
        }
        else{
            // the first experience entry is already in the left column
            int exp_counter1 = 1;
            // Continues from index 1 without a heading, so these entries read as a continuation of
            // the section begun in the left column. With experience entries 0 to 2 and one
            // education entry, entry 0 appears in the left column and entries 1 and 2 appear here.
            if (sharedPreferences.contains(resume_count + "experience_position" + exp_counter1)) {

                while (sharedPreferences.contains(resume_count + "experience_position" + exp_counter1)) {
                    if (exp_counter1 > 0) {

                        Paragraph work_position = new Paragraph("Designation: " + sharedPreferences.getString(resume_count + "experience_position" + exp_counter1, ""), subSectionBold);
                        Paragraph work_company = new Paragraph("Company: " + sharedPreferences.getString(resume_count + "experience_company" + exp_counter1, ""), subSectionBold);
                        String work_experience = "Experience: From " + (sharedPreferences.getString(resume_count + "experience_start_experience" + exp_counter1, "")) + " To " + (sharedPreferences.getString(resume_count + "experience_end_experience" + exp_counter1, "")) +
                                "\nDescription: " + sharedPreferences.getString(resume_count + "experience_description" + exp_counter1, "") + "\n";
                        Paragraph work_experience_parsed= new Paragraph("Experience: From " + (sharedPreferences.getString(resume_count + "experience_start_experience" + exp_counter1, "")) + " To " + (sharedPreferences.getString(resume_count + "experience_end_experience" + exp_counter1, "")),subHeadFont);

                        Paragraph work_experience_desc = new Paragraph("Description: " + sharedPreferences.getString(resume_count + "experience_description" + exp_counter1, "") + "\n",subHeadFont);

                        // Same line order as in the branch above, so both cases look alike below
                        // the columns.
                        table2Cell.addElement(work_position);
                        table2Cell.addElement(work_company);
                        table2Cell.addElement(work_experience_parsed);
                        table2Cell.addElement(work_experience_desc);
                        table2Cell.addElement(blankSpacePara);
                    }
                    exp_counter1++;
                }
            }
        }
            // education_counter is reused as the index for languages and then for awards, and is
            // reset to 0 before each list. Like the other lists, each one stops at its first
            // missing index.
            education_counter = 0;
            if (sharedPreferences.contains(resume_count + "app_add_language" + education_counter)) {
                String language_info = "\nLANGUAGE PROFICIENCY \n";
                table2Cell.addElement(new Paragraph(language_info, catFont));
                while (sharedPreferences.contains(resume_count + "app_add_language" + education_counter)) {

                    // Each language becomes one "language: proficiency" line, added as a Phrase
                    // ending in a newline so the next entry starts on a new line.
                    language_info = sharedPreferences.getString(resume_count + "app_add_language" + education_counter, "") + ": " + (sharedPreferences.getString(resume_count + "app_add_proficiency" + education_counter, "")) + "\n";
                    education_counter++;
                    table2Cell.addElement(new Phrase(language_info, subHeadFont));  //For langauge known
                }
            }
            education_counter = 0;
            if (sharedPreferences.contains(resume_count + "award_name" + education_counter)) {
                table2Cell.addElement(new Paragraph("\nAWARDS/CERTIFICATIONS", catFont));
                // All awards are concatenated into one string and added as a single Phrase. Each
                // entry gives "name: date" on one line and its description on the next; with two
                // awards, the Phrase has four lines.
                String awards = "";
                while (sharedPreferences.contains(resume_count + "award_name" + education_counter)) {
                    awards = awards + sharedPreferences.getString(resume_count + "award_name" + education_counter, "") + ": " + sharedPreferences.getString(resume_count + "award_date" + education_counter, "") + "\n" + sharedPreferences.getString(resume_count + "award_description" + education_counter, "") + "\n";
                    education_counter++;
                }
                table2Cell.addElement(new Phrase(awards, subHeadFont));  //For awards and certifications
            }

            // The interest section follows the same rule as profile and objective: empty or
            // missing text adds nothing.
            if (!sharedPreferences.getString(resume_count + "interest_description", "").equals("")) {
                Paragraph additional_info = new Paragraph("", subHeadFont);
                String interest_info = sharedPreferences.getString(resume_count + "interest_description", "");
                table2Cell.addElement(new Paragraph("\nINTEREST", catFont));
                additional_info.setAlignment(Element.ALIGN_JUSTIFIED);
                additional_info.add(interest_info);
                table2Cell.addElement(additional_info);  //For Interest
            }

            // The references block appears only when the reference name is non-empty. Then the
            // bold name line is always present, and each other line is added only when its own
            // value is non-empty. Email and phone are read from keys beginning "references_", and
            // the other fields from keys beginning "reference_".
            if (!sharedPreferences.getString(resume_count + "reference_name", "").equals("")) {
                Paragraph reference_info = new Paragraph("", subSectionBold);
                String ref_name = "Name: " + sharedPreferences.getString(resume_count + "reference_name", "");
                String ref_company = "Company: " + sharedPreferences.getString(resume_count + "reference_company", "");
                String ref_email = "Email: " + sharedPreferences.getString(resume_count + "references_email", "");
                String ref_phone = "Phone: " + sharedPreferences.getString(resume_count + "references_phone_no", "");
                String ref_comments = "Comments: " + sharedPreferences.getString(resume_count + "reference_comment", "");
                Paragraph referenceHeading = new Paragraph("\nREFERENCES", catFont);
                table2Cell.addElement(referenceHeading);
                reference_info.setAlignment(Element.ALIGN_JUSTIFIED);
                reference_info.add(ref_name);
                table2Cell.addElement(reference_info);  //For reference and all
                if (!sharedPreferences.getString(resume_count + "reference_company", "").equals(""))
                    table2Cell.addElement(new Paragraph(ref_company, subHeadFont));
                if (!sharedPreferences.getString(resume_count + "references_email", "").equals(""))
                    table2Cell.addElement(new Paragraph(ref_email, subHeadFont));
                if (!sharedPreferences.getString(resume_count + "references_phone_no", "").equals(""))
                    table2Cell.addElement(new Paragraph(ref_phone, subHeadFont));
                if (!sharedPreferences.getString(resume_count + "reference_comment", "").equals(""))
                    table2Cell.addElement(new Paragraph(ref_comments, subHeadFont));

            }
                // The full-width cell is complete, and its table is written below the two-column
                // table.
                table3.addCell(table2Cell);
                document.add(table3);
                writer.setPageEvent(new PDFBackground(context, backgroundImage));
                // Closing finishes the PDF and closes the file; until it runs, the file on disk is
                // incomplete.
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
        // Reached only when the PDF was written in full; a caught exception returns a failure
        // message above instead.
        return "executed";
    }

    /**
     * Decodes a drawable resource into a Bitmap and re-encodes it as PNG, a byte form iText's
     * Image.getInstance can parse. PNG is lossless, so the quality argument of 100 has no effect
     * and transparency is kept. Each call decodes again, so a circle or rating drawable is decoded
     * once for every skill row that uses it.
     */
    private byte[] getImageByte(int imageId) {
        Bitmap bitmap = BitmapFactory.decodeResource(instance.getResources(), imageId);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
    /**
     * Decodes a picture from a file path and re-encodes it as JPEG at quality 100. Any
     * transparency in the source is lost. A file that cannot be decoded gives the blank_photo
     * drawable's bytes.
     */
    private byte[] getFileImageByte(String imagename) {
        // Reads the file at full resolution with no sampling, even though the picture is later
        // drawn at only 120 by 120 points.
        Bitmap bitmap = BitmapFactory.decodeFile(imagename);
        // decodeFile returns null for a missing or undecodable file, and that case falls back to
        // the placeholder drawable.
        if (bitmap == null) {
            return getImageByte(R.drawable.blank_photo);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}

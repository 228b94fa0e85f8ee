/*
 * Builds a resume PDF from values stored in the "MyPref" shared preferences for the resume chosen
 * by the "Showing_Resume" index, and writes it to the app's external files folder. createPdf reads
 * every field through keys that start with that index. It draws a header image, then a two-column
 * table: profile, objective, education and possibly the first job on the left, and photo, name,
 * field, contact and rating rows on the right. A full-width table below holds the remaining
 * sections. The layoutType string, "0" to "4", picks the header, the background drawable and the
 * colour of every rating image. getImageByte and getFileImageByte turn drawables and the photo
 * file into encoded bytes that iText's Image can parse.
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
 * Keeps the three values given at construction for createPdf to use: instance for preferences, the
 * output folder and resources, layoutType for the visual variant, and context for each
 * PDFBackground page event.
 */
public class TemplateOneFresher {
    /**
     * Supplies the preferences file, the external files directory and the resources used to decode
     * every drawable, so it must be non-null before createPdf runs.
     */
    Layout_Final instance;
    /**
     * Compared with equals against "0" to "4". Any other value leaves the background id at 0, the
     * header colour black and no header image added.
     */
    String layoutType;
    /**
     * Passed only to the PDFBackground page events; every other resource and storage lookup goes
     * through instance.
     */
    Context context;

    /**
     * Only stores the references; no file or preference is touched until createPdf is called.
     */
    public TemplateOneFresher(Layout_Final layout_final, String layout_type, Context context){
        instance = layout_final;
        layoutType = layout_type;
        this.context = context;
    }
    /**
     * A single space, so the spacer paragraph holds a character and gives one body-font line of
     * gap where it is added.
     */
    String blankSpace = " ";
    /**
     * Built once per createPdf call, then the same object is added after many entries in both
     * tables.
     */
    Paragraph blankSpacePara;
    /**
     * Lays out the whole resume in one pass and writes it to disk, reading data from instance's
     * "MyPref" file. It returns "executed" after the document closes, or "Resume could not be
     * created" when a file, document, URL or I/O exception is caught.
     */
    public String createPdf(BaseFont baseFont, SharedPreferences sharedpreferences, int saved_resume) {
        // Every field below is read from this "MyPref" file, opened in private mode through
        // instance.
        SharedPreferences sharedPreferences = instance.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        try {
            // Replaces the font passed in by arvo.ttf from assets, with Unicode (Identity-H)
            // encoding and the font embedded. If loading fails, the exception is only printed and
            // the font that was passed in is used instead.
            baseFont = BaseFont.createFont("assets/fonts/arvo.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A default iText Document is A4, 595 by 842 points, with 36-point margins, so left() is
        // 36, right() is 559 and top() is 806. The positions computed below follow from these
        // values.
        Document document = new Document();
        // Index of the resume to print, defaulting to 0. Each data key is this number followed by
        // a field name, e.g. index 2 reads "2resume_name" and "2education_school0".
        int indexName = sharedPreferences.getInt("Showing_Resume", 0);
        // The file goes into the MyFileStorage folder under the app's external files directory,
        // named after the stored resume name plus ".pdf". With no stored name it is just ".pdf".
        // The FileOutputStream opened below replaces any file already at that path.
        File pdfPath = new File(instance.getExternalFilesDir("MyFileStorage"), sharedPreferences.getString(indexName + "resume_name", "") + ".pdf");
        // Logs the target path at error level under the tag TemplateOnePath.
        Log.e("TemplateOnePath", pdfPath.toString());

        // Heading font, 18-point bold. All three fonts use baseFont, which is arvo.ttf unless
        // loading it failed.
        Font catFont = new Font(baseFont, 18, Font.BOLD);
        // Body font, 12-point regular; also the font of the shared spacer paragraph.
        Font subHeadFont = new Font(baseFont, 12, Font.NORMAL);
        // 12-point bold, used for entry titles, the name line, the field line and reference names.
        Font smallBoldSub = new Font(baseFont, 12, Font.BOLD);
        blankSpacePara = new Paragraph(blankSpace, subHeadFont);
        // Everything from opening the file to closing the document sits in this one try, so a
        // caught failure abandons the rest of the layout and returns the failure message.
        try {
            // If the file cannot be opened, FileNotFoundException is caught below, no PDF is
            // produced, and the method returns a failure message.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
            // Content can be added only after open, and open must follow PdfWriter.getInstance,
            // which binds the writer to this document.
            document.open();
            // Just after open the current page is still empty, and iText does not start a second
            // page for newPage on an empty page.
            document.newPage();
            float space = 15;
            // Half the text width less the 15-point gap: on A4, (559 - 36 - 15) / 2 = 254 points.
            float columnWidth = (document.right() - document.left() - space) / 2;
                    BaseColor mBgColor = new BaseColor(245, 249, 253);
            BaseColor colorHeader = new BaseColor(0, 0, 0);
            Rectangle mRectangle = new Rectangle(0, 0, document.right()+100, document.top()+100);
            mRectangle.setBackgroundColor(mBgColor);
            Rectangle mRectangleHeader = new Rectangle(0, 0, document.right()+100, document.top()-25);
            // Background drawable id passed to PDFBackground; set by whichever of the five layout
            // blocks below matches.
            int drawableImage = 0;
            // Each of the five blocks sets the same three things for its variant: background
            // drawable, header colour and header image. layoutType holds one value, so at most one
            // block runs.
            if(layoutType.equals("0")){
                drawableImage = R.drawable.template1bg1;
                colorHeader = new BaseColor(245, 249, 253);
                byte[] header = getImageByte(R.drawable.header1_t1);
                // Image.getInstance parses the PNG bytes made by getImageByte. The image is then
                // placed at an absolute position, so it takes no room in the text flow.
                Image headerImage = Image.getInstance(header);
                // Puts the bottom-left corner at x 0 and y = top() - 25, which is 781 on A4, so
                // the image covers the top margin at the page's upper edge.
                headerImage.setAbsolutePosition(0, document.top()-25);
                // Scales to fit within 597 (559 + 38) by 100 points while keeping the aspect
                // ratio; whichever limit is reached first decides the size.
                headerImage.scaleToFit(document.right()+38, 100);
                document.add(headerImage);
            }
            // Variant "1": same steps as variant "0", with the second background, header colour
            // and header drawable.
            if(layoutType.equals("1")){
                drawableImage = R.drawable.template1bg2;
                colorHeader = new BaseColor(255, 250, 235);
                byte[] header = getImageByte(R.drawable.header2_t1);
                Image headerImage = Image.getInstance(header);
                headerImage.setAbsolutePosition(0, document.top()-25);
                headerImage.scaleToFit(document.right()+38, 100);
                document.add(headerImage);
            }
            // Variant "2": same steps with the third set of drawables.
            if(layoutType.equals("2")){
                drawableImage = R.drawable.template1bg3;
                colorHeader = new BaseColor(238, 247, 233);
                byte[] header = getImageByte(R.drawable.header3_t1);
                Image headerImage = Image.getInstance(header);
                headerImage.setAbsolutePosition(0, document.top()-25);
                headerImage.scaleToFit(document.right()+38, 100);
                document.add(headerImage);
            }
            // Variant "3": same steps with the fourth set of drawables.
            if(layoutType.equals("3")){
                drawableImage = R.drawable.template1bg4;
                colorHeader = new BaseColor(231, 230, 230);
                byte[] header = getImageByte(R.drawable.header4_t1);
                Image headerImage = Image.getInstance(header);
                headerImage.setAbsolutePosition(0, document.top()-25);
                headerImage.scaleToFit(document.right()+38, 100);
                document.add(headerImage);
            }
            // Variant "4": same steps with the fifth set of drawables.
            if(layoutType.equals("4")){
                drawableImage = R.drawable.template1bg5;
                colorHeader = new BaseColor(255, 217, 217);
                byte[] header = getImageByte(R.drawable.header5_t1);
                Image headerImage = Image.getInstance(header);
                headerImage.setAbsolutePosition(0, document.top()-25);
                headerImage.scaleToFit(document.right()+38, 100);
                document.add(headerImage);
            }

            // Registers a PDFBackground page event built from the context and the chosen
            // background id. It is set after the header image has been added to the first page.
            writer.setPageEvent(new PDFBackground(context, drawableImage));
            mRectangleHeader.setBackgroundColor(colorHeader);
            // One-newline paragraph reused as the gap after each award and project and before the
            // interest, extra-curricular and reference headings.
            Paragraph enterLine = new Paragraph("\n");

            // PdfPTable(2) gives two columns of equal width. The row is complete only once both
            // column cells are added.
            PdfPTable table = new PdfPTable(2);
            // Spans the full text width between the margins, 523 points on A4.
            table.setWidthPercentage(100);

            // Left column cell. Content goes in with addElement, which puts the cell in composite
            // mode, so each paragraph's own alignment is used rather than the cell's.
            PdfPCell column1 = new PdfPCell();
            column1.setPaddingRight(10);
            column1.setBorder(Rectangle.NO_BORDER);
            Paragraph enterLineSmall = new Paragraph("\n\n\n");
            // Three blank lines push the first left-column heading below the header image drawn
            // over the top of the page.
            column1.addElement(enterLineSmall);

            //profile
            if(!sharedPreferences.getString(indexName+"profile_information", "").equals("")) {
                // Reached only when the stored profile text is non-empty; a missing key reads as
                // "" and is skipped the same way.
                Paragraph objectiveBody = new Paragraph("", subHeadFont);
                String profileBody = sharedPreferences.getString(indexName+"profile_information", "");
                // This heading has no leading newline, because the blank lines above already
                // separate it from the header.
                column1.addElement(new Paragraph("PROFILE", catFont));
                objectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                // The text goes into a paragraph created with the body font and set to justified,
                // so long text fills the column width.
                objectiveBody.add(profileBody);
                column1.addElement(objectiveBody);
            }

            //objective
            if(!sharedPreferences.getString(indexName+"objective_interest", "").equals("")) {
                // The leading "\n" gives one blank line between the previous block and this
                // heading; the later headings use the same trick.
                Paragraph enter = new Paragraph("\nOBJECTIVE", catFont);

                column1.addElement(enter);
                // The same non-empty key already tested above is read again for the body text.
                String Objective = sharedPreferences.getString(indexName + "objective_interest", "");
                Paragraph ObjectiveBody = new Paragraph("", subHeadFont);
                ObjectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                ObjectiveBody.add(Objective);
                column1.addElement(ObjectiveBody);
            }

            //FOR EDUCATION
            int educationCount = 0;
            // Counts consecutive entries from index 0 until the first missing education_school
            // key. For example, keys 0, 1 and 3 give a count of 2, and entry 3 is never read. The
            // count decides the spacers and where work experience goes.
            while(sharedPreferences.contains(indexName + "education_school"+ educationCount)){
                educationCount++;
            }
            // Index for the printing loop, which stops at the same first gap as the count.
            int educationIndex = 0;
            // The heading is added only when entry 0 exists.
            if(sharedPreferences.contains(indexName+"education_school"+educationIndex)){
                column1.addElement(new Paragraph("\nEDUCATION", catFont));
                while(sharedPreferences.contains(indexName+"education_school"+educationIndex)){

                    String degreeTitle = sharedPreferences.getString(indexName + "education_degree"+educationIndex, "");
                    // The title line is "degree- major". A missing degree or major reads as "", so
                    // a missing degree gives "- Physics".
                    degreeTitle = degreeTitle+"- "+sharedPreferences.getString(indexName + "education_major"+educationIndex, "");
                    Paragraph paragraph  =new Paragraph(degreeTitle, smallBoldSub);
                    // The body lines are "From: start To end", the school, and the description,
                    // joined with newlines.
                    String string = "From: ";
                    string = string + sharedPreferences.getString(indexName + "education_start_date"+educationIndex, "");
                    string = string + " To ";
                    string = string + sharedPreferences.getString(indexName + "education_end_date"+educationIndex, "");
                    string = string + "\t\n";
                    string = string + sharedPreferences.getString(indexName + "education_school"+educationIndex, "");
                    string =string + "\n";
                    string = string + sharedPreferences.getString(indexName + "education_description"+educationIndex, "");
                    // Incremented before the spacer check, so it now equals the number of entries
                    // already written.
                    educationIndex++;
                    Paragraph objectiveBody = new Paragraph(string, subHeadFont);
                    objectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                    column1.addElement(paragraph);
                    column1.addElement(objectiveBody);
                    // Adds a spacer only between entries. With two entries, the index is 1 after
                    // the first, which is less than 2, so a gap is added. After the second it is
                    // 2, so none is added.
                    if(educationIndex<educationCount)
                    column1.addElement(blankSpacePara);

                }

            }

            //FOR WORK EXPERIENCE: only the first entry goes into the left column here
            if(educationCount<2) {
                // With fewer than two education entries the left column has room for one job;
                // otherwise every job goes in the full-width cell below the columns.
                int jobExpperience = 0;
                // The heading is added only when job 0 exists.
                if (sharedPreferences.contains(indexName + "experience_position" + jobExpperience)) {
                    column1.addElement(new Paragraph("\nWORK EXPERIENCE", catFont));
                    // Walks all consecutive positions, but only index 0 is drawn here; later
                    // indices are drawn by the lower block, which starts at index 1.
                    while (sharedPreferences.contains(indexName + "experience_position" + jobExpperience)) {
                        if (jobExpperience == 0) {
                            String Title = sharedPreferences.getString(indexName + "experience_position" + jobExpperience, "");
                            // This entry's order is Designation, then Company, then one justified
                            // body paragraph with the dates and description.
                            Title = "Designation: " + Title;
                            Paragraph titleLine2 = new Paragraph(Title, smallBoldSub);
                            String companyName = sharedPreferences.getString(indexName + "experience_company" + jobExpperience, "");
                            companyName = "Company: " + companyName;
                            Paragraph titleLine1 = new Paragraph(companyName, smallBoldSub);
                            String string = "Experience: From ";
                            string = string + sharedPreferences.getString(indexName + "experience_start_experience" + jobExpperience, "");
                            string = string + " To ";
                            string = string + sharedPreferences.getString(indexName + "experience_end_experience" + jobExpperience, "");
                            string = string + "\nDescription: ";
                            string = string + sharedPreferences.getString(indexName + "experience_description" + jobExpperience, "");
                            string = string + "\n";
                            Paragraph objectiveBody = new Paragraph(string, subHeadFont);
                            objectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                            column1.addElement(titleLine2);
                            column1.addElement(titleLine1);
                            column1.addElement(objectiveBody);
                            // One spacer after the single job, before the left cell ends.
                            column1.addElement(blankSpacePara);
                        }
                        jobExpperience++;
                    }

                }
            }

            // Added first, so it becomes the left cell of the row.
            table.addCell(column1);

            // Right column: 10 points of left padding, 45 of bottom padding and no border.
            PdfPCell column2 = new PdfPCell();
            column2.setPaddingLeft(10);
            column2.setPaddingBottom(45);
            column2.setBorder(Rectangle.NO_BORDER);

            //user photo and his name and profession
            PdfPTable userTable = new PdfPTable(1);
            // The photo sits in a borderless cell of a nested one-column table, so it can be
            // centred within the right column.
            PdfPCell userCell = new PdfPCell();
            userCell.setBorder(Rectangle.NO_BORDER);
            userCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            userCell.setVerticalAlignment(Element.ALIGN_CENTER);
            // A non-empty stored path is read from disk; with no path the blank_photo drawable is
            // used. Both branches first add the same three blank lines, so the photo starts at the
            // same height.
            if(!sharedPreferences.getString(indexName + "path_of_picture", "").equals("")) {
                String string = sharedPreferences.getString(indexName + "path_of_picture", "");
                Log.e("TemplateOneimage", string);
                // A path that cannot be decoded gives the blank_photo drawable instead.
                byte[] bitMapDataUser = getFileImageByte(string);
                column2.addElement(new Paragraph("\n\n\n"));
                // Fixed at 120 by 120 points whatever the source's aspect ratio, so a non-square
                // photo is stretched to a square.
                Image image = Image.getInstance(bitMapDataUser);
                image.scaleAbsolute(120, 120);
                // Centre alignment is set on the image itself, which a composite-mode cell
                // honours.
                image.setAlignment(Element.ALIGN_CENTER);

                userCell.setPaddingRight(10);
                userCell.addElement(image);
                userTable.addCell(userCell);
                column2.addElement(userTable);
            }
            else{
                column2.addElement(new Paragraph("\n\n\n"));
                // The placeholder drawable goes through getImageByte, so it arrives as PNG bytes.
                byte[] bitMapDataUser = getImageByte(R.drawable.blank_photo);

                Image image = Image.getInstance(bitMapDataUser);
                image.scaleAbsolute(120, 120);
                image.setAlignment(Element.ALIGN_CENTER);

                userCell.setPaddingRight(10);
                userCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                userCell.setVerticalAlignment(Element.ALIGN_CENTER);
                userCell.addElement(image);
                userTable.addCell(userCell);
                column2.addElement(userTable);
            }
            //user name
            String userName = sharedPreferences.getString(indexName+"basic_info_fname", "") +" "+sharedPreferences.getString(indexName+"basic_info_lname", "");
            // First and last names joined by one space; with neither stored, the line is a single
            // space.
            Paragraph nameParagraph = new Paragraph(new Phrase(userName, smallBoldSub));
            nameParagraph.setAlignment(Element.ALIGN_CENTER);
            // Its own borderless one-column table, built like the photo block, keeps the name
            // centred under the photo.
            PdfPTable tabnName = new PdfPTable(1);
            PdfPCell userCellName = new PdfPCell();
            userCellName.setPaddingRight(10);
            userCellName.setBorder(Rectangle.NO_BORDER);
            userCellName.setHorizontalAlignment(Element.ALIGN_CENTER);
            userCellName.setVerticalAlignment(Element.ALIGN_CENTER);
            userCellName.addElement(nameParagraph);
            tabnName.addCell(userCellName);
            column2.addElement(tabnName);
            
            //user functional area
            String division = sharedPreferences.getString(
                    indexName + "functional_area", "");
            // Read only to choose the layout of the field line below.
            String highestDegree = sharedPreferences.getString(
                    indexName + "highest_degree", "");

            // This first paragraph is replaced in both branches that follow.
            Paragraph divisionParagraph = new Paragraph(new Phrase(division, smallBoldSub));
            // A case-insensitive match on two exact degree strings puts the degree above the
            // field, so "doctoral / phd" and "Finance" give "doctoral / phd\nFinance". Any other
            // value, including empty, gives the field followed by a "Professional" line.
            if (highestDegree.equalsIgnoreCase("Post Graduate / Masters") ||
                    highestDegree.equalsIgnoreCase("Doctoral / PhD")) {
                divisionParagraph = new Paragraph(new Phrase(highestDegree + "\n" + division, smallBoldSub));
            } else {
                divisionParagraph = new Paragraph(new Phrase(division + "\nProfessional", smallBoldSub));

            }
            divisionParagraph.setAlignment(Element.ALIGN_CENTER);
            // A fresh table and cell are built for the field block, in the same way as the name
            // block.
            tabnName = new PdfPTable(1);
            userCellName = new PdfPCell();
            userCellName.setPaddingRight(10);
            userCellName.setBorder(Rectangle.NO_BORDER);
            userCellName.setHorizontalAlignment(Element.ALIGN_CENTER);
            userCellName.setVerticalAlignment(Element.ALIGN_CENTER);
            userCellName.addElement(divisionParagraph);
            tabnName.addCell(userCellName);
            column2.addElement(tabnName);

            //FOR CONTACT
            if(sharedPreferences.getString(indexName+"basic_info_street_address", "").equals("")==false || sharedPreferences.getString(indexName+"basic_info_birth_date", "").equals("")==false){

                // The ABOUT ME block is entered only when an address or a birth date is stored.
                // Email and phone sit inside it, so with neither present the email is not shown
                // either.
                column2.addElement(new Paragraph("\nABOUT ME", catFont));

            String dob = sharedPreferences.getString(indexName + "basic_info_birth_date", "");
            // Any value other than "Select Date", ignoring case, is printed. An empty birth date
            // therefore prints "DOB: " when the block was entered through the address.
            if(dob.equalsIgnoreCase("Select Date")==false){
                dob = "DOB: "+dob;
                Paragraph dobParagraph = new Paragraph(dob, subHeadFont);
                column2.addElement(dobParagraph);
            }

            String address = sharedPreferences.getString(indexName + "basic_info_street_address", "");
            // Street, apartment, city and state are joined by single spaces; empty parts still add
            // their space.
            if(address.equals("")==false) {
                address = address+" "+sharedPreferences.getString(indexName + "basic_info_appartment", "");
                address = address+" "+sharedPreferences.getString(indexName + "basic_info_city", "");
                address = address+" "+sharedPreferences.getString(indexName + "basic_info_state", "");
                address = "Address: " + address;
                Paragraph addressParagraph = new Paragraph(address, subHeadFont);
                column2.addElement(addressParagraph);
            }
            String email = sharedPreferences.getString(indexName + "basic_info_email", "");
            // Email and phone share one paragraph, and both are skipped when the email is empty,
            // even if a phone number is stored.
            if(!email.equals("")) {
                email = "Email: " + email;
                Paragraph emailParagraph = new Paragraph(email + "\n" + "Contact No: " + sharedPreferences.getString(indexName + "basic_info_phone_no", ""), subHeadFont);
                column2.addElement(emailParagraph);
            }

            }

            //FOR SKILLS
            int countSize = 0;
            // Counts consecutive professional-skill entries under app_add_language_ps from index
            // 0, stopping at the first gap.
            while(sharedPreferences.contains(indexName+"app_add_language_ps"+countSize)){
                countSize++;
            }
            // The heading and rows appear only when entry 0 exists.
            if(countSize>0){
                column2.addElement(new Paragraph("\nPROFESSIONAL SKILLS", catFont));
                for(int itemPosition=0;itemPosition<countSize;itemPosition++){

                    // Each skill gets a fresh three-column, full-width table. The name cell spans
                    // two columns and the rating cell one, so the name gets two thirds of the
                    // width.
                    PdfPTable tabnSkills = new PdfPTable(3);
                    tabnSkills.setWidthPercentage(100);
                    tabnSkills.setHorizontalAlignment(Element.ALIGN_LEFT);
                    PdfPCell skillNameCell = new PdfPCell();

                    // Horizontal alignment set on a cell is ignored once content is added with
                    // addElement.
                    skillNameCell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                    skillNameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    skillNameCell.setBorder(Rectangle.NO_BORDER);
                    skillNameCell.setColspan(2);

                    // One column wide, for the rating image, with no border.
                    PdfPCell ratingBarCell = new PdfPCell();
                    ratingBarCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    ratingBarCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    ratingBarCell.setBorder(Rectangle.NO_BORDER);
                    ratingBarCell.setColspan(1);

                    // The proficiency is a string from "1" to "10" that picks one of ten rating
                    // drawables. Any other value, including the empty default, matches no case,
                    // and that skill is left out of the PDF.
                    String skillProficiency = sharedPreferences.getString(indexName + "app_add_proficiency_ps"+itemPosition, "");
                    // Every case runs the same steps with a different drawable number: a name
                    // phrase with three trailing spaces, a rating image in the layout colour, both
                    // cells into the row table, and the table into the right column.
                    switch (skillProficiency){
                        case "1":{
                            // The default is a single space, so a missing name still gives a
                            // non-empty phrase.
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);
                            // Stays an empty array when layoutType is not one of "0" to "4".
                            byte[] bitMapDataWorks = new byte[0];
                            // The colour follows layoutType, as the drawable names show: "0" blue,
                            // "1" yellow, "2" green, "3" grey, "4" red.
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue1);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow1);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green1);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey1);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red1);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            // Every professional rating image is drawn at a fixed 30 by 30 points.
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            // Name cell first, then rating cell, filling the row's three columns
                            // exactly (2 + 1).
                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 2: the same steps as rank 1 with the drawables numbered 2.
                        case "2":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue2);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow2);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green2);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey2);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red2);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 3: the drawables numbered 3.
                        case "3":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue3);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow3);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green3);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey3);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red3);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 4: the drawables numbered 4.
                        case "4":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue4);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow4);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green4);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey4);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red4);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 5: the drawables numbered 5.
                        case "5":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue5);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow5);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green5);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey5);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red5);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 6: the drawables numbered 6.
                        case "6":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue6);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow6);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green6);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey6);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red6);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 7: the drawables numbered 7.
                        case "7":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue7);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow7);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green7);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey7);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red7);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 8: the drawables numbered 8.
                        case "8":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue8);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow8);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green8);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey8);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red8);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 9: the drawables numbered 9.
                        case "9":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue9);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow9);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green9);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey9);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red9);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 10, the highest case: the drawables numbered 10.
                        case "10":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_language_ps"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_blue10);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_yellow10);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_green10);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_grey10);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.circle_red10);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(30, 30);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }
                    }
                }

            }

            //END SKILLS

            //FOR Soft SKILL
            int countSizeSoftSkill =0;
            // The update_skills key carries no resume-index prefix. When it is absent or stores
            // -1, the count comes from consecutive app_add_skills_name keys; otherwise the stored
            // number is used as it is.
            if(sharedPreferences.getInt("update_skills", -1)==-1) {
                while (sharedPreferences.contains(indexName +"app_add_skills_name"+ countSizeSoftSkill)) {
                    countSizeSoftSkill++;
                }
            }
            else{
                // A stored count larger than the real entries gives extra rows with a blank name
                // and, through the "1" rank default, the first bar. A stored 0 hides the section.
                countSizeSoftSkill = sharedPreferences.getInt("update_skills", 0);
            }
            // The PERSONAL SKILLS heading and rows appear only for a positive count.
            if(countSizeSoftSkill>0){
                column2.addElement(new Paragraph("\nPERSONAL SKILLS", catFont));
                for(int itemPosition=0;itemPosition<countSizeSoftSkill;itemPosition++){

                    // Same three-column row split as the professional skills: two thirds for the
                    // name, one third for the bar.
                    PdfPTable tabnSkills = new PdfPTable(3);
                    tabnSkills.setWidthPercentage(100);
                    PdfPCell skillNameCell = new PdfPCell();
                    // Both cells use ALIGN_BOTTOM; the horizontal value has no effect in composite
                    // mode.
                    skillNameCell.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    skillNameCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    skillNameCell.setBorder(Rectangle.NO_BORDER);
                    skillNameCell.setColspan(2);

                    PdfPCell ratingBarCell = new PdfPCell();
                    ratingBarCell.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    ratingBarCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    ratingBarCell.setBorder(Rectangle.NO_BORDER);
                    ratingBarCell.setColspan(1);

                    // The rank defaults to "1" when missing, so an entry without a rank still
                    // shows. Values outside "1" to "10" skip the row.
                    String skillProficiency = sharedPreferences.getString(indexName + "app_add_skills_rank"+itemPosition, "1");
                    switch (skillProficiency){
                        case "1":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            // The colour mapping matches the professional skills, except that
                            // layout "3" uses the drawables named black.
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue1);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow1);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green1);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black1);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red1);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            // Bar images are drawn at 100 by 7 points, much wider than tall,
                            // unlike the 30-point rating images.
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 2 bar: the same steps with the drawables numbered 2.
                        case "2":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue2);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow2);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green2);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black2);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red2);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 3 bar: the drawables numbered 3.
                        case "3":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue3);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow3);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green3);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black3);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red3);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 4 bar: the drawables numbered 4.
                        case "4":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue4);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow4);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green4);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black4);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red4);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 5 bar: the drawables numbered 5.
                        case "5":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue5);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow5);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green5);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black5);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red5);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 6 bar: the drawables numbered 6.
                        case "6":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue6);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow6);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green6);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black6);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red6);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 7 bar: the drawables numbered 7.
                        case "7":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue7);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow7);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green7);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black7);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red7);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 8 bar: the drawables numbered 8.
                        case "8":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue8);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow8);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green8);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black8);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red8);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 9 bar: the drawables numbered 9.
                        case "9":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue9);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow9);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green9);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black9);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red9);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }

                        // Rank 10 bar, the highest case: the drawables numbered 10.
                        case "10":{
                            String skillNames = sharedPreferences.getString(indexName + "app_add_skills_name"+itemPosition, " ");
                            Phrase skillsName = new Phrase(skillNames+"   ", subHeadFont);

                            byte[] bitMapDataWorks = new byte[0];
                            if(layoutType.equals("0")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_blue10);
                            }
                            else if(layoutType.equals("1")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_yellow10);
                            }
                            else if(layoutType.equals("2")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_green10);
                            }
                            else if(layoutType.equals("3")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_black10);
                            }
                            else if(layoutType.equals("4")){
                                bitMapDataWorks = getImageByte(R.drawable.skill_rating_red10);
                            }
                            Image oneDrawableWorks = Image.getInstance(bitMapDataWorks);
                            oneDrawableWorks.scaleAbsolute(100, 7);

                            skillNameCell.addElement(skillsName);
                            ratingBarCell.addElement(oneDrawableWorks);

                            tabnSkills.addCell(skillNameCell);
                            tabnSkills.addCell(ratingBarCell);
                            column2.addElement(tabnSkills);
                            break;
                        }
                    }
                }
            }
            //END Soft SKILL

            column2.setLeft(50);
            // The second cell completes the two-cell row.
            table.addCell(column2);
            // Adding the table writes both columns side by side, after the header image.
            document.add(table);

            // A full-width one-column table whose single cell collects every section placed below
            // the two columns.
            PdfPTable myTable = new PdfPTable(1);
            myTable.setWidthPercentage(100);
            // One borderless cell; all the lower sections are added to it with addElement and
            // written together.
            PdfPCell myCell = new PdfPCell();
            myCell.setBorder(Rectangle.NO_BORDER);

            /********************************************************
             FOR WORK EXPERIENCE BELOW THE TWO COLUMNS
             ********************************************************/
            if(educationCount>=2) {
                // With two or more education entries every job is listed here, starting from index
                // 0.
                int jobExpperience = 0;
                if (sharedPreferences.contains(indexName + "experience_position" + jobExpperience)) {
                    // The heading is added only when job 0 exists, since the left column held no
                    // job in this case.
                    myCell.addElement(new Paragraph("\nWORK EXPERIENCE", catFont));
                    while (sharedPreferences.contains(indexName + "experience_position" + jobExpperience)) {
                        // True for every index, so each consecutive entry is printed.
                        if (jobExpperience >= 0) {
                            String Title = sharedPreferences.getString(indexName + "experience_position" + jobExpperience, "");
                            Title = "Designation: " + Title;
                            Paragraph titleLine2 = new Paragraph(Title, smallBoldSub);
                            String companyName = sharedPreferences.getString(indexName + "experience_company" + jobExpperience, "");
                            companyName = "Company: " + companyName;
                            Paragraph titleLine1 = new Paragraph(companyName, smallBoldSub);
                            String string = "Experience: From ";
                            string = string + sharedPreferences.getString(indexName + "experience_start_experience" + jobExpperience, "");
                            string = string + " To ";
                            string = string + sharedPreferences.getString(indexName + "experience_end_experience" + jobExpperience, "");
                            string = string + "\nDescription: ";
                            string = string + sharedPreferences.getString(indexName + "experience_description" + jobExpperience, "");
                            string = string + "\n";
                            // Dates and description go in two separate paragraphs here, not in one
                            // combined body paragraph as in the left column.
                            Paragraph titleLine = new Paragraph("Experience: From "
                                    + sharedPreferences.getString(indexName + "experience_start_experience"
                                    + jobExpperience, "") + " To " + sharedPreferences.getString(indexName
                                    + "experience_end_experience" + jobExpperience, ""), subHeadFont);
                            // The description ends in "\n", which adds an empty line before the
                            // spacer.
                            Paragraph description = new Paragraph("Description: " + sharedPreferences.getString(indexName
                                    + "experience_description" + jobExpperience, "") + "\n", subHeadFont);

                            // In this branch the company line comes before the designation.
                            myCell.addElement(titleLine1);
                            myCell.addElement(titleLine2);
                            myCell.addElement(titleLine);
                            myCell.addElement(description);
                            myCell.addElement(blankSpacePara);
                        }
                        jobExpperience++;
                    }

                }
            }
            else {
                //remaining experiences after the first, which went into the left column
                int jobExpperience = 1;
                // Starts at index 1, so together with the left-column entry each job is printed
                // once. When job 1 is missing, nothing is added here and no heading appears,
                // because the heading was already placed in the left column.
                if (sharedPreferences.contains(indexName + "experience_position" + jobExpperience)) {
                    while (sharedPreferences.contains(indexName + "experience_position" + jobExpperience)) {
                        // True for every index from 1 on.
                        if (jobExpperience > 0) {
                            String Title = sharedPreferences.getString(indexName + "experience_position" + jobExpperience, "");
                            Title = "Designation: " + Title;
                            Paragraph titleLine2 = new Paragraph(Title, smallBoldSub);
                            String companyName = sharedPreferences.getString(indexName + "experience_company" + jobExpperience, "");
                            companyName = "Company: " + companyName;
                            Paragraph titleLine1 = new Paragraph(companyName, smallBoldSub);
                            String string = "Experience: From ";
                            string = string + sharedPreferences.getString(indexName + "experience_start_experience" + jobExpperience, "");
                            string = string + " To ";
                            string = string + sharedPreferences.getString(indexName + "experience_end_experience" + jobExpperience, "");
                            string = string + "\nDescription: ";
                            string = string + sharedPreferences.getString(indexName + "experience_description" + jobExpperience, "");
                            string = string + "\n";
                            Paragraph titleLine = new Paragraph("Experience: From "
                                    + sharedPreferences.getString(indexName + "experience_start_experience"
                                    + jobExpperience, "") + " To " + sharedPreferences.getString(indexName
                                    + "experience_end_experience" + jobExpperience, ""), subHeadFont);
                            Paragraph description = new Paragraph("Description: " + sharedPreferences.getString(indexName
                                    + "experience_description" + jobExpperience, "") + "\n", subHeadFont);

                            // Designation before company, the same order as the left-column entry.
                            myCell.addElement(titleLine2);
                            myCell.addElement(titleLine1);
                            myCell.addElement(titleLine);
                            myCell.addElement(description);
                            myCell.addElement(blankSpacePara);
                        }
                        jobExpperience++;
                    }
                }
            }
            /********************************************************
             FOR language
             ********************************************************/
            int languageCount = 0;
            // Language entries use app_add_language keys without the _ps suffix, so they are kept
            // apart from the professional skills. Each prints as "language: proficiency".
            if(sharedPreferences.contains(indexName+"app_add_language"+languageCount)){
                String title = "\nLANGUAGE PROFICIENCY \n";
                myCell.addElement(new Paragraph(title, catFont));
                // Stops at the first missing index, like the other list sections.
                while(sharedPreferences.contains(indexName+"app_add_language"+languageCount)){
                    title = sharedPreferences.getString(indexName + "app_add_language"+languageCount, "");
                    title = title+": "+sharedPreferences.getString(indexName + "app_add_proficiency"+languageCount, "");
                    title = title+"\n";
                    languageCount++;
                    // Each phrase ends in "\n", so each language gets its own line.
                    myCell.addElement(new Phrase(title, subHeadFont));
                }

            }

            /********************************************************
                FOR AWARDS DIVISION
             ********************************************************/
                int countAwards = 0;
                // Each award prints "name: date" in bold, then the description, then a blank line.
                // Entries stop at the first missing award_name index.
                if(sharedPreferences.contains(indexName+"award_name"+countAwards)){
                    myCell.addElement(new Paragraph("\nAWARDS/CERTIFICATIONS", catFont));
                    while(sharedPreferences.contains(indexName+"award_name"+countAwards)){
                        String awardName = sharedPreferences.getString(indexName + "award_name"+countAwards, "");
                        awardName = awardName+": "+sharedPreferences.getString(indexName + "award_date"+countAwards, "");
                        String awardDescription = sharedPreferences.getString(indexName + "award_description"+countAwards, "");
                        // Incremented before the elements are added; the strings for this entry
                        // have already been read.
                        countAwards++;
                        myCell.addElement(new Phrase(awardName, smallBoldSub));
                        myCell.addElement(new Phrase(awardDescription, subHeadFont));
                        // The same enterLine object is added after every award.
                        myCell.addElement(enterLine);

                    }
                }

            /********************************************************
             FOR Projects DIVISION
             ********************************************************/
            int countProjects = 0;

            // Same layout as the awards, read from keys with the _projects suffix.
            if(sharedPreferences.contains(indexName+"award_name_projects"+countProjects)){
                myCell.addElement(new Paragraph("\nPROJECTS", catFont));
                while(sharedPreferences.contains(indexName+"award_name_projects"+countProjects)){
                    String awardName = sharedPreferences.getString(indexName + "award_name_projects"+countProjects, "");
                    awardName = awardName+": "+sharedPreferences.getString(indexName + "award_date_projects"+countProjects, "");
                    String awardDescription = sharedPreferences.getString(indexName + "award_description_projects"+countProjects, "");
                    // Incremented after the reads, like the awards loop.
                    countProjects++;
                    myCell.addElement(new Phrase(awardName, smallBoldSub));
                    myCell.addElement(new Phrase(awardDescription, subHeadFont));

                    myCell.addElement(enterLine);

                }
            }


            /********************************************************
                FOR Interest
             ********************************************************/
            if(!sharedPreferences.getString(indexName+"interest_description", "").equals("")) {
                // Printed only for non-empty interest text, with a blank line before the heading.
                Paragraph objectiveBody = new Paragraph("", subHeadFont);
                String profileBody = sharedPreferences.getString(indexName+"interest_description", "");
                myCell.addElement(enterLine);
                myCell.addElement(new Paragraph("INTEREST", catFont));
                objectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                objectiveBody.add(profileBody);
                myCell.addElement(objectiveBody);
            }
            /********************************************************
             FOR EC DIVISION
             ********************************************************/
            if(!sharedPreferences.getString(indexName+"profile_information_ec", "").equals("")) {
                // Extra-curricular text follows the same pattern as interest: a blank line, a
                // heading, then justified text, only when non-empty.
                Paragraph objectiveBody = new Paragraph("", subHeadFont);
                String profileBody = sharedPreferences.getString(indexName+"profile_information_ec", "");
                myCell.addElement(enterLine);
                myCell.addElement(new Paragraph("EXTRA-CURRICULAR", catFont));
                objectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                objectiveBody.add(profileBody);
                myCell.addElement(objectiveBody);
            }

            /********************************************************
             FOR REFERENCE DIVISION
             ********************************************************/
            if(!sharedPreferences.getString(indexName+"reference_name", "").equals("")) {
                // References print only when a name is stored. The name line is bold, and company,
                // email, phone and comments each print only when non-empty.
                Paragraph objectiveBody = new Paragraph("", smallBoldSub);
                String ref_name = "Name: "+sharedPreferences.getString(indexName+"reference_name", "");
                String ref_company = "Company: "+sharedPreferences.getString(indexName+"reference_company", "");
                // The email and phone keys are spelled with "references_", while the name, company
                // and comment keys use "reference_"; lookups must match the stored spelling.
                String ref_email = "Email: "+sharedPreferences.getString(indexName+"references_email", "");
                String ref_phone = "Phone: "+sharedPreferences.getString(indexName+"references_phone_no", "");
                String ref_comments = "Comments: "+sharedPreferences.getString(indexName+"reference_comment", "");
                myCell.addElement(enterLine);
                myCell.addElement(new Paragraph("REFERENCES", catFont));

                objectiveBody.setAlignment(Element.ALIGN_JUSTIFIED);
                objectiveBody.add(ref_name);
                myCell.addElement(objectiveBody);
                // Each optional line is tested against its raw stored value, because the prefixed
                // strings above are never empty.
                if(!sharedPreferences.getString(indexName+"reference_company", "").equals("")) {
                    myCell.addElement(new Paragraph(ref_company, subHeadFont));
                }
                if(!sharedPreferences.getString(indexName+"references_email", "").equals("")) {
                    myCell.addElement(new Paragraph(ref_email, subHeadFont));
                }

                if(!sharedPreferences.getString(indexName+"references_phone_no", "").equals("")) {
                    myCell.addElement(new Paragraph(ref_phone, subHeadFont));
                }
                if(!sharedPreferences.getString(indexName+"reference_comment", "").equals("")) {
                    myCell.addElement(new Paragraph(ref_comments, subHeadFont));
                }
            }

            // The single cell holds every lower section; the table is written after the two-column
            // table.
            myTable.addCell(myCell);
            document.add(myTable);
            // Registers a second PDFBackground, with the same context and background id, before
            // the document is closed.
            writer.setPageEvent(new PDFBackground(context, drawableImage));
            // Closing ends the last page and writes the PDF structure to the file. With iText's
            // default settings it also closes the FileOutputStream.
            document.close();
        } catch (FileNotFoundException e) {
            // FileNotFoundException and MalformedURLException are subclasses of IOException, so
            // they must be caught before it. Each handler prints the stack trace and returns the
            // same message.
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
     * Decodes a drawable resource through instance's resources and re-encodes it as PNG bytes for
     * Image.getInstance. The resource must decode to a bitmap.
     */
    private byte[] getImageByte(int icon) {
        Bitmap bitmap = BitmapFactory.decodeResource(instance.getResources(), icon);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; any transparency in the
        // drawable is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
    /**
     * Reads the user's photo from a file path and re-encodes it as JPEG at quality 100. Whatever
     * the source format, the result is bytes iText can read. A file that cannot be decoded gives
     * the blank_photo drawable's bytes.
     */
    private byte[] getFileImageByte(String imagePath) {
        // Decodes the file at full size; the PDF later scales the image to 120 by 120 points.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return getImageByte(R.drawable.blank_photo);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}

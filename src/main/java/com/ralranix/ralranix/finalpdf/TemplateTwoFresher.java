/*
 * Builds a two-column resume PDF with iText from the "MyPref" SharedPreferences of the owning
 * activity, coloured by layoutType "5" to "9". createPdf finds the resume on show, opens a PDF in
 * the app's external "MyFileStorage" directory and paints a strip down the left edge, which is
 * re-added as pages end. A header table holds the name and headline, then one three-column table
 * holds a narrow left cell and a wide right cell of sections. Sections appear only when their keys
 * exist or are non-empty, and repeated entries are read by counting an index suffix up until a key
 * is missing. getImageByte turns rating drawables into PNG bytes.
 */
package com.ralranix.ralranix.finalpdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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
 * Holds the activity and layout code passed in once. createPdf reads instance for preferences,
 * storage and resources, and reads layoutType for every colour and image choice, so both are fixed
 * for the object's lifetime.
 */
public class TemplateTwoFresher  {

    /**
     * The owning activity. createPdf and getImageByte call getSharedPreferences,
     * getApplication().getExternalFilesDir and getResources on it, so it must stay usable until
     * the PDF is written.
     */
    Layout_Final instance;
    /**
     * Compared with equals against "5" to "9" to pick the strip colour, the left-column text
     * colour and the rating drawables. Any other value matches no branch, so the strip stays black
     * and the image byte arrays keep their zero-length initial value.
     */
    String layoutType;
    Context context;


    /**
     * Stores the three references as given, with no checks. No PDF work happens until createPdf is
     * called.
     */
    public TemplateTwoFresher(Layout_Final layoutFinal, String layoutType,Context context) {
        instance=layoutFinal;
        this.layoutType=layoutType;
        this.context=context;
    }

    /**
     * The font and preferences passed in are not used as given. The font is reloaded from assets
     * and preferences are reopened from the owning activity. The return value is "executed"
     * once the file is written, and a failure message when a caught exception stops it.
     */
    public String createPdf(BaseFont baseFont, SharedPreferences sharedpreferences, int saved_resume){
        // Every value below comes from this "MyPref" file. Keys for one resume carry its index as
        // a prefix, so with index 2 the first name is read from "2basic_info_fname" and the first
        // education school from "2education_school0".
        SharedPreferences sharedPreferences=instance.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        try {
            // Loads the bundled TrueType font with Identity-H encoding and embeds it in the PDF,
            // so glyphs outside the standard Latin set can be drawn. If loading throws, the stack
            // trace is printed and baseFont keeps the value passed in, and every Font below is
            // then built from that value.
            baseFont = BaseFont.createFont("assets/fonts/font.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // A no-argument iText Document uses A4 (595 by 842 points) with 36-point margins. The
        // strip and column figures worked out below depend on these sizes.
        Document document=new Document();
        // Falls back to resume 0 when no "Showing_Resume" value has been stored. This index
        // prefixes every resume key read in this method.
        int resume_index=sharedPreferences.getInt("Showing_Resume",0);
        // The file name is the resume's stored name plus ".pdf" inside the app-specific external
        // directory "MyFileStorage". A stored name "draft" gives "draft.pdf" there, and a file of
        // the same name is overwritten when the stream below opens it.
        File f=new File(instance.getApplication().getExternalFilesDir("MyFileStorage"),(sharedPreferences.getString(resume_index+"resume_name",""))+".pdf");
        // These five fonts keep iText's default colour and style the header and the right column.
        // The matching "2" fonts declared further down are the ones recoloured for the left strip.
        com.itextpdf.text.Font catFont = new com.itextpdf.text.Font(baseFont, 18, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font userNameFont = new com.itextpdf.text.Font(baseFont, 18, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font subSectionBold = new com.itextpdf.text.Font(baseFont, 12, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font subHeadFont = new com.itextpdf.text.Font(baseFont, 12, com.itextpdf.text.Font.NORMAL);
        com.itextpdf.text.Font subSection = new com.itextpdf.text.Font(baseFont, 14, com.itextpdf.text.Font.NORMAL);
        BaseColor myColor = new BaseColor(175, 189, 212);
        try {
            // The writer has to be attached before document.open(). If FileOutputStream cannot
            // open the file it throws FileNotFoundException, and the method then returns the
            // failure message.
            PdfWriter writer=PdfWriter.getInstance(document,new FileOutputStream(f));
            document.open();
            document.newPage();

            float gutter = 15;
            // With A4 and 36-point margins, right() is 559 and left() is 36, so this is (559 - 36
            // - 15) / 2 = 254 points.
            float leftWidth = (document.right() - document.left() - gutter) / 2;

            BaseColor myColor2 = BaseColor.BLACK;
            // Spans x from 0 to 200 and y from 0 to top() plus 100. On A4, top() is 842 - 36 =
            // 806, so the strip is 906 points tall, more than the 842-point page height, and
            // covers the full height of the left edge.
            final Rectangle leftSide = new Rectangle(0, 0, 200, document.top()+100);

            // Fonts used in the coloured left column
            final com.itextpdf.text.Font catFont2 = new com.itextpdf.text.Font(baseFont, 18, com.itextpdf.text.Font.BOLD);
            final com.itextpdf.text.Font userNameFont2 = new com.itextpdf.text.Font(baseFont, 18, com.itextpdf.text.Font.BOLD);
            final com.itextpdf.text.Font subSectionBold2 = new com.itextpdf.text.Font(baseFont, 12, com.itextpdf.text.Font.BOLD);
            final com.itextpdf.text.Font subHeadFont2 = new com.itextpdf.text.Font(baseFont, 12, com.itextpdf.text.Font.NORMAL);
            final com.itextpdf.text.Font subSection2 = new com.itextpdf.text.Font(baseFont, 14, com.itextpdf.text.Font.NORMAL);

            // At most one of these independent checks matches, because layoutType can equal only
            // one string. Layouts 5, 8 and 9 set white text and 6 and 7 set black text, and the
            // RGB triple picked here becomes the strip fill. Only the "2" fonts change, so the
            // right column's fonts keep the default colour in every layout.
            if(layoutType.equals("5")){
                myColor2 = new BaseColor(51, 100, 127);

                catFont2.setColor(BaseColor.WHITE);
                userNameFont2.setColor(BaseColor.WHITE);
                subSectionBold2.setColor(BaseColor.WHITE);
                subHeadFont2.setColor(BaseColor.WHITE);
                subSection2.setColor(BaseColor.WHITE);
            }
            if(layoutType.equals("6")){
                myColor2 = new BaseColor(196, 188, 150);

                catFont2.setColor(BaseColor.BLACK);
                userNameFont2.setColor(BaseColor.BLACK);
                subSectionBold2.setColor(BaseColor.BLACK);
                subHeadFont2.setColor(BaseColor.BLACK);
                subSection2.setColor(BaseColor.BLACK);
            }
            if(layoutType.equals("7")){
                myColor2 = new BaseColor(255, 230, 153);

                catFont2.setColor(BaseColor.BLACK);
                userNameFont2.setColor(BaseColor.BLACK);
                subSectionBold2.setColor(BaseColor.BLACK);
                subHeadFont2.setColor(BaseColor.BLACK);
                subSection2.setColor(BaseColor.BLACK);
            }
            if(layoutType.equals("8")){
                myColor2 = new BaseColor(0, 176, 240);

                catFont2.setColor(BaseColor.WHITE);
                userNameFont2.setColor(BaseColor.WHITE);
                subSectionBold2.setColor(BaseColor.WHITE);
                subHeadFont2.setColor(BaseColor.WHITE);
                subSection2.setColor(BaseColor.WHITE);
            }
            if(layoutType.equals("9")){
                myColor2 = new BaseColor(237, 97, 69);

                catFont2.setColor(BaseColor.WHITE);
                userNameFont2.setColor(BaseColor.WHITE);
                subSectionBold2.setColor(BaseColor.WHITE);
                subHeadFont2.setColor(BaseColor.WHITE);
                subSection2.setColor(BaseColor.WHITE);
            }
            // For a layout outside "5" to "9", myColor2 is still BaseColor.BLACK and the "2" fonts
            // keep no explicit colour.
            leftSide.setBackgroundColor(myColor2);
            // Draws the strip on the first page straight away. The page event registered next
            // draws the same rectangle again each time a page ends.
            document.add(leftSide);
            // Only onEndPage does any work. The other callbacks are left empty because the
            // PdfPageEvent interface requires all of them to be implemented.
            writer.setPageEvent(new PdfPageEvent() {
                @Override
                public void onOpenDocument(PdfWriter writer, Document document) {

                }

                @Override
                public void onStartPage(PdfWriter writer, Document document) {

                }

                // Adds the same final leftSide rectangle each time a page finishes, which is how
                // pages after the first get the strip when the table runs past one page.
                @Override
                public void onEndPage(PdfWriter writer, Document document) {
                    try {
                        // A DocumentException raised here is only printed, so page generation
                        // carries on without the strip on that page.
                        document.add(leftSide);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCloseDocument(PdfWriter writer, Document document) {

                }

                @Override
                public void onParagraph(PdfWriter writer, Document document, float paragraphPosition) {

                }

                @Override
                public void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition) {

                }

                @Override
                public void onChapter(PdfWriter writer, Document document, float paragraphPosition, Paragraph title) {

                }

                @Override
                public void onChapterEnd(PdfWriter writer, Document document, float paragraphPosition) {

                }

                @Override
                public void onSection(PdfWriter writer, Document document, float paragraphPosition, int depth, Paragraph title) {

                }

                @Override
                public void onSectionEnd(PdfWriter writer, Document document, float paragraphPosition) {

                }

                @Override
                public void onGenericTag(PdfWriter writer, Document document, Rectangle rect, String text) {

                }
            });

            // Three equal columns: a borderless empty first cell, then the name cell spanning two.
            // The header text therefore sits over the same right two thirds as the main table
            // below.
            PdfPTable userTable=new PdfPTable(3);
            userTable.setWidthPercentage(100);
            // The empty cell fills the first third so that the name cell lands in columns two and
            // three.
            PdfPCell spaceCell=new PdfPCell();
            spaceCell.setColspan(1);
            spaceCell.setBorder(Rectangle.NO_BORDER);
            userTable.addCell(spaceCell);

            PdfPCell userNameCell=new PdfPCell();
            userNameCell.setColspan(2);
            userNameCell.setBorder(Rectangle.NO_BORDER);
            // Sets the gap between the empty first third and the header text.
            userNameCell.setPaddingLeft(10);
            userNameCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);






            //***********USER NAME AND FUNCTIONAL AREA********************
            String user_name=sharedPreferences.getString(resume_index+"basic_info_fname","")+" "+sharedPreferences.getString(resume_index+"basic_info_lname","");
            // First and last name are joined by one space, so when neither is stored the paragraph
            // holds just that space.
            Paragraph User_name=new Paragraph(new Phrase(user_name,userNameFont));

            // The cell is filled with addElement, so iText lays it out in composite mode, where
            // the cell's own horizontal alignment set above is not applied. This paragraph
            // alignment is what centres the name.
            User_name.setAlignment(Element.ALIGN_CENTER);
            userNameCell.addElement(User_name);

            String functional_area=sharedPreferences.getString(resume_index+"functional_area","");

            String highest_edu = sharedPreferences.getString(resume_index+"highest_degree","");
            Paragraph group_name=new Paragraph(new Phrase(functional_area,subSectionBold));
            Paragraph functionalArea;
            // The headline takes one of two forms. If highest_degree equals "Post Graduate /
            // Masters" or "Doctoral / PhD", ignoring case, the degree is the first line and the
            // functional area the second, for example "Doctoral / PhD\nFinance". Any other value,
            // including an empty one, gives "Finance\nProfessional".
            if(highest_edu.equalsIgnoreCase("Post Graduate / Masters") || highest_edu.equalsIgnoreCase("Doctoral / PhD"))
                 functionalArea =new Paragraph(new Phrase(highest_edu + "\n"+functional_area, subSectionBold));
            else
                 functionalArea =new Paragraph(new Phrase(functional_area + "\nProfessional", subSectionBold));

            // Centred for the same composite-mode reason as the name, and added to the same cell
            // below it.
            functionalArea.setAlignment(Element.ALIGN_CENTER);
            userNameCell.addElement(functionalArea);


            //***********OBJECTIVE INTEREST***********
            if(!(sharedPreferences.getString(resume_index+"objective_interest","")).equals("")){
                // Written into the header cell under the headline only when a non-empty objective
                // is stored.
                String objective=(sharedPreferences.getString(resume_index+"objective_interest",""));
                Paragraph objective_interest=new Paragraph(objective,subHeadFont);
                userNameCell.addElement(objective_interest);
            }


            // A PdfPTable writes a row only once its columns are filled. Here the spacer (1) plus
            // the name cell (2) completes the three-column row.
            userTable.addCell(userNameCell);
            // The header table goes into the document before the main table is built, so it sits
            // above both columns on the first page only.
            document.add(userTable);
            // One shared blank paragraph and one shared rule are reused for every gap and every
            // section rule below, in both columns.
            Paragraph Newline=new Paragraph("\n");
            document.add(Newline);
            // Set to 100 percent, so each rule spans the full width of whatever holds it: the page
            // in the header, or a single cell inside the columns.
            LineSeparator ls = new LineSeparator();
            ls.setPercentage(100);
            document.add(ls);
            // setLeading(1f, 1f) means a fixed 1 point plus 1 times the font size, so with the
            // 12-point subHeadFont each line advances 13 points. The paragraph stays empty until
            // the profile text is added to it.
            Paragraph para= new Paragraph("",subHeadFont);
            para.setLeading(1f,1f);
            // The main layout is one row of three columns, with the left cell spanning one and the
            // right cell two. At 100 percent of the 523-point text width, each column is about
            // 174.3 points, so the left cell runs from x 36 to about 210.
            PdfPTable table=new PdfPTable(3);
            table.setWidthPercentage(100);




            ///////////////////////////////////     Left side , Rest of table  ///////////////////////////////////////
            PdfPCell cell11=new PdfPCell();
            // With the cell running from x 36 to about 210, 20 points of right padding stop the
            // text near x 190, inside the 200-point strip. All left-column text uses the
            // recoloured "2" fonts.
            cell11.setPaddingRight(20);
            cell11.setBorder(Rectangle.NO_BORDER);
            cell11.setColspan(1);

            //*********************Contact Details*****************************
            if((!(sharedPreferences.getString(resume_index+"basic_info_street_address","")).equals("")) ||
                    (!(sharedPreferences.getString(resume_index+"basic_info_birth_date","")).equals(""))){
                // The about-me block opens when either the street address or the birth date is
                // non-empty. Email and phone alone do not open it, because their check sits inside
                // this block. The heading is framed by the rule above and the blank line plus rule
                // below.
                cell11.addElement(ls);
                Paragraph ContactDetails=new Paragraph("ABOUT ME",catFont2);
                cell11.addElement(ContactDetails);
                cell11.addElement(Newline);
                cell11.addElement(ls);
                // Only the literal "Select Date", in any case, suppresses the DOB line. An empty
                // birth date still prints "DOB: " when the address opened the block.
                if(!(sharedPreferences.getString(resume_index+"basic_info_birth_date","").equalsIgnoreCase("Select Date"))){
                    Paragraph dob=new Paragraph("DOB: "+(sharedPreferences.getString(resume_index+"basic_info_birth_date","")),subHeadFont2);
                    cell11.addElement(dob);
                }

                if(!(sharedPreferences.getString(resume_index+"basic_info_street_address","")).equals("")){
                    // Street, apartment, city and state are joined with single spaces in that
                    // order. Empty parts leave extra spaces rather than being skipped.
                    Paragraph address=new Paragraph("Address: "+(sharedPreferences.getString(resume_index+"basic_info_street_address",""))+" "+
                            (sharedPreferences.getString(resume_index+"basic_info_appartment",""))+" "+
                            (sharedPreferences.getString(resume_index+"basic_info_city",""))+" "+
                            (sharedPreferences.getString(resume_index+"basic_info_state","")),subHeadFont2);
                    cell11.addElement(address);
                }

                if(!(sharedPreferences.getString(resume_index+"basic_info_email","")).equals("")){
                    // Email and phone share one paragraph split by a newline. The phone number is
                    // printed only when an email is stored.
                    Paragraph contact=new Paragraph("Email: "+(sharedPreferences.getString(resume_index+"basic_info_email",""))+"\n"+"Contact No: "+
                            (sharedPreferences.getString(resume_index+"basic_info_phone_no","")),subHeadFont2);
                    cell11.addElement(contact);
                }
            }


            int no_of_education=0;
            // Counts contiguous education entries from index 0 and stops at the first index with
            // no school key. The counter is then set back to 0, so the section below walks the
            // entries again from the start.
            while(sharedPreferences.contains(resume_index+"education_school"+no_of_education)){
                no_of_education++;
            }
            no_of_education=0;

            //*********************Education********************
            if(sharedPreferences.contains(resume_index+"education_school"+no_of_education) || sharedPreferences.contains("change_education")){
                // The heading appears when entry 0 exists or when the "change_education" key
                // exists. That key has no resume prefix, so it is shared across all resumes and
                // can produce a heading with no entries under it.
                cell11.addElement(Newline);
                Paragraph Education = new Paragraph("EDUCATION",catFont2);
                cell11.addElement(Education);
                cell11.addElement(Newline);
                cell11.addElement(ls);

                // Entries must be numbered without gaps. With schools stored at 0, 1 and 3, only 0
                // and 1 are printed, because the loop ends at the missing 2. The school key alone
                // decides whether an entry exists, and degree, major, dates and description
                // default to empty.
                while (sharedPreferences.contains(resume_index+"education_school"+no_of_education)){
                    // Degree and major are joined by "- " in bold, for example "BSc- Physics".
                    // With neither stored, the line is just "- ".
                    Paragraph degree = new Paragraph(sharedPreferences.getString(resume_index+"education_degree"+no_of_education,"")+"- "+sharedPreferences.getString(resume_index+"education_major"+no_of_education,""), subSectionBold2);
                    // Builds three lines: "From: start To end", the school, and the description,
                    // each ending in a newline, so each entry ends with a blank line inside the
                    // paragraph.
                    String EduDetails=("From: "+(sharedPreferences.getString(resume_index+"education_start_date"+no_of_education,""))+" To "+
                            (sharedPreferences.getString(resume_index+"education_end_date"+no_of_education,""))+"\t\n"+
                            (sharedPreferences.getString(resume_index+"education_school"+no_of_education,""))+"\n"+
                            (sharedPreferences.getString(resume_index+"education_description"+no_of_education,""))+"\n");
                    // The index advances only after every key for the current entry has been read
                    // into the strings above, so the paragraphs built next still show that entry.
                    no_of_education++;
                    Paragraph EducationDetails = new Paragraph(EduDetails,subHeadFont2);
                    // Justification stretches full lines of the details to both edges of the
                    // narrow column. The last line of each paragraph stays left-aligned.
                    EducationDetails.setAlignment(Element.ALIGN_JUSTIFIED);
                    cell11.addElement(degree);
                    cell11.addElement(EducationDetails);
                    cell11.addElement(Newline);
                }
            }

            // The same counter is reused for languages. Resetting it to 0 is required, otherwise
            // the language check would start at the education count.
            no_of_education=0;

            //********************Language*******************************
            if(sharedPreferences.contains(resume_index+"app_add_language"+no_of_education)){
                // Language and proficiency keys share the index, so "0app_add_language1" pairs
                // with "0app_add_proficiency1". The section stops at the first missing language
                // index, and a missing proficiency leaves "Name: " with nothing after it.
                cell11.addElement(Newline);
                String languageProficiency = "LANGUAGE PROFICIENCY";
                Paragraph Language_pro = new Paragraph(languageProficiency, catFont2);
                cell11.addElement(Language_pro);
                cell11.addElement(Newline);
                cell11.addElement(ls);

                while (sharedPreferences.contains(resume_index+"app_add_language"+no_of_education)){
                    String Language =(sharedPreferences.getString(resume_index+"app_add_language"+no_of_education,""))+": "+
                            (sharedPreferences.getString(resume_index+"app_add_proficiency"+no_of_education,""))+"\n";
                    no_of_education++;
                    // Each entry is a Phrase ending in a newline, which gives each language its
                    // own line in the cell.
                    cell11.addElement(new Phrase(Language,subHeadFont2));
                }

            }



            // Added first so the left cell takes the first column. The two-column right cell added
            // later completes the row.
            table.addCell(cell11);

            /////////////////////////////////////   Right Section        //////////////////////////////////////////////////

            PdfPCell cell21 = new PdfPCell();
            // The right column cell spans two of the three columns, about 348.7 points, with 10
            // points of left padding. Its sections use the default-coloured fonts.
            cell21.setPaddingLeft(10);
            cell21.setColspan(2);
            cell21.setBorder(Rectangle.NO_BORDER);

            //********************   Profile   *******************************************
            if(!(sharedPreferences.getString(resume_index+"profile_information","")).equals("")){
                // Written only for a non-empty value. The text is prefixed with a newline and
                // appended to the shared para, so it takes that paragraph's 13-point leading and
                // justification.
                String profileInfo = ("\n"+(sharedPreferences.getString(resume_index+"profile_information","")));
                Paragraph profile_info_title=new Paragraph("PROFILE",catFont);
                cell21.addElement(profile_info_title);
                cell21.addElement(Newline);
                cell21.addElement(ls);
                para.setAlignment(Element.ALIGN_JUSTIFIED);
                para.add(profileInfo);
                cell21.addElement(para);

            }

            // Counts contiguous professional skills by their name key. trueSkillSize keeps the
            // count, while no_of_skills is reset to walk the entries from 0.
            int no_of_skills=0;
            int trueSkillSize = 0;
            while(sharedPreferences.contains(resume_index+"app_add_language_ps"+no_of_skills)){
                no_of_skills++;
                trueSkillSize++;

            }
            no_of_skills=0;


            //********************************PROFESSIONAL SKILLS****************************
            if(trueSkillSize > 0){
                // The heading appears only when at least entry 0 exists. Each skill then becomes
                // its own nested three-column table, with the name in a two-column cell and a
                // rating image in the third.
                Paragraph skillsHeading = new Paragraph("PROFESSIONAL SKILLS",catFont);
                cell21.addElement(skillsHeading);
                cell21.addElement(Newline);
                cell21.addElement(ls);
                // Bounded by the count rather than by key presence, so it visits exactly the
                // indices counted above.
                while(no_of_skills < trueSkillSize) {

                    // A new table and new cells are built for every skill, so no row carries
                    // content over from the previous one.
                    PdfPTable pTable = new PdfPTable(3);
                    pTable.setWidthPercentage(100);

                    PdfPCell skill = new PdfPCell();
                    skill.setHorizontalAlignment(Element.ALIGN_CENTER);
                    skill.setVerticalAlignment(Element.ALIGN_CENTER);
                    skill.setBorder(Rectangle.NO_BORDER);
                    skill.setColspan(2);

                    PdfPCell ratingCell = new PdfPCell();
                    ratingCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    ratingCell.setVerticalAlignment(Element.ALIGN_CENTER);
                    ratingCell.setBorder(Rectangle.NO_BORDER);
                    ratingCell.setColspan(1);

                    Phrase skil=null;
                    Image editTextImageEne = null;
                    byte[] imageByteEne = new byte[0];
                    // The stored proficiency string selects image level "1" to "10". A missing key
                    // reads as "" and, like any value outside that range, reaches default and adds
                    // no row, though the counter still advances.
                    switch (sharedPreferences.getString(resume_index+"app_add_proficiency_ps"+no_of_skills, "")) {
                        case "1":
                            // The skill name defaults to a single space when missing and gets
                            // three trailing spaces. It uses subHeadFont because it sits in the
                            // right column.
                            skil = new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills, " ") + "   ", subHeadFont);
                            // Layouts 5 and 8 both use the circle_blue images, 6 uses grey, 7
                            // yellow and 9 red. For any other layout nothing is assigned, and the
                            // zero-length array from the declaration reaches Image.getInstance.
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue1);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey1);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow1);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue1);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red1);
                            }
                            // Image.getInstance parses the PNG bytes from getImageByte.
                            // scaleAbsolute then forces a 30 by 30 point box whatever the
                            // drawable's pixel size.
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f, 30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            // The row goes into cell21, not the document, so it flows inside the
                            // right column together with the other sections.
                            cell21.addElement(pTable);
                            break;
                        // Cases "2" to "10" repeat case "1" step for step and change only the
                        // number at the end of each drawable name to match the level.
                        case "2":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue2);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey2);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow2);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue2);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red2);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "3":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue3);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey3);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow3);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue3);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red3);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "4":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue4);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey4);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow4);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue4);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red4);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "5":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue5);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey5);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow5);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue5);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red5);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "6":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue6);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey6);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow6);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue6);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red6);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "7":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue7);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey7);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow7);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue7);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red7);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "8":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue8);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey8);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow8);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue8);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red8);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "9":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue9);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey9);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow9);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue9);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red9);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        // "10" is the highest level handled, so a stored "0" or "11" falls through
                        // to default.
                        case "10":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_language_ps"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                imageByteEne = getImageByte(R.drawable.circle_blue10);
                            }
                            if(layoutType.equals("6")){
                                imageByteEne = getImageByte(R.drawable.circle_grey10);
                            }
                            if(layoutType.equals("7")){
                                imageByteEne = getImageByte(R.drawable.circle_yellow10);
                            }
                            if(layoutType.equals("8")){
                                imageByteEne = getImageByte(R.drawable.circle_blue10);
                            }
                            if(layoutType.equals("9")){
                                imageByteEne = getImageByte(R.drawable.circle_red10);
                            }
                            editTextImageEne = Image.getInstance(imageByteEne);
                            editTextImageEne.scaleAbsolute(30f,30f);
                            skill.addElement(skil);
                            ratingCell.addElement(editTextImageEne);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        // An unmatched level leaves pTable unused and adds nothing to cell21.
                        default:
                            break;
                    }

                    // Incremented outside the switch, so every index, matched or not, is passed
                    // exactly once and the loop ends after trueSkillSize rows.
                    no_of_skills++;
                }
            }

            no_of_skills=0;
            // The personal skill count has two sources. The unprefixed int "update_skills", shared
            // by all resumes, reads -1 when absent, and then the contiguous "app_add_skills_name"
            // keys are counted from 0. Otherwise the stored value is taken as the count. With
            // "update_skills" set to 3, entries 0 to 2 are drawn even if some name keys are
            // missing, and each missing name shows as a single space.
            if(sharedPreferences.getInt("update_skills",-1)==-1){
                while(sharedPreferences.contains(resume_index+"app_add_skills_name"+no_of_skills)){
                    no_of_skills++;
                }
            }else{

                // The fallback 0 is not reached on this branch, because the key exists here. A
                // stored 0, or a negative value other than -1, results in no personal skills
                // section.
                no_of_skills=sharedPreferences.getInt("update_skills",0);
            }
            // Kept apart from no_of_skills so that the counter can be reset to 0 and the loop
            // bound stays fixed.
            int personalSkillSize = no_of_skills;
            no_of_skills=0;
            if(personalSkillSize > 0){
                Paragraph skillsHeading = new Paragraph("PERSONAL SKILLS",catFont);
                cell21.addElement(skillsHeading);
                cell21.addElement(Newline);
                cell21.addElement(ls);
                // Same row structure as the professional skills, but the rating images are scaled
                // to 100 by 7 points instead of 30 by 30.
                while(no_of_skills < personalSkillSize) {

                    PdfPTable pTable = new PdfPTable(3);
                    pTable.setWidthPercentage(100);

                    PdfPCell skill = new PdfPCell();
                    skill.setHorizontalAlignment(Element.ALIGN_CENTER);
                    skill.setVerticalAlignment(Element.ALIGN_CENTER);
                    skill.setBorder(Rectangle.NO_BORDER);
                    skill.setColspan(2);

                    PdfPCell ratingCell = new PdfPCell();
                    ratingCell.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                    ratingCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    ratingCell.setBorder(Rectangle.NO_BORDER);


                    ratingCell.setColspan(1);

                    Phrase skil=null;


                    Image skillImage = null;
                    byte[] skillImageByte = new byte[0];
                    // A missing rank defaults to "1", so an unrated personal skill still gets a
                    // row with the level-1 image. In the professional list, a missing proficiency
                    // drops the row instead.
                    switch (sharedPreferences.getString(resume_index+"app_add_skills_rank"+no_of_skills, "1")) {
                        case "1":
                            skil = new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills, " ") + "   ", subHeadFont);
                            // Layouts 5 and 8 share the skill_rating_blue images and layout 6 uses
                            // the black set. As above, an unknown layout leaves the zero-length
                            // array.
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue1);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black1);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow1);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue1);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red1);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            // Forced to 100 by 7 points whatever the drawable's size, so every
                            // level is drawn with the same width and height.
                            skillImage.scaleAbsolute(100f, 7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        // Cases "2" to "10" differ from case "1" only in the drawable number.
                        case "2":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue2);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black2);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow2);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue2);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red2);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "3":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue3);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black3);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow3);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue3);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red3);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "4":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue4);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black4);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow4);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue4);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red4);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "5":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue5);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black5);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow5);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue5);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red5);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "6":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue6);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black6);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow6);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue6);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red6);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "7":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue7);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black7);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow7);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue7);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red7);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "8":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue8);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black8);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow8);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue8);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red8);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        case "9":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue9);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black9);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow9);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue9);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red9);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        // "10" is the top level. Anything outside "1" to "10" reaches default.
                        case "10":
                            skil=new Phrase(sharedPreferences.getString(resume_index+"app_add_skills_name"+no_of_skills," ")+"   ",subHeadFont);
                            if(layoutType.equals("5")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue10);
                            }
                            if(layoutType.equals("6")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_black10);
                            }
                            if(layoutType.equals("7")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_yellow10);
                            }
                            if(layoutType.equals("8")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_blue10);
                            }
                            if(layoutType.equals("9")){
                                skillImageByte = getImageByte(R.drawable.skill_rating_red10);
                            }
                            skillImage = Image.getInstance(skillImageByte);
                            skillImage.scaleAbsolute(100f,7f);
                            skill.addElement(skil);
                            ratingCell.addElement(skillImage);
                            pTable.addCell(skill);
                            pTable.addCell(ratingCell);
                            cell21.addElement(pTable);
                            break;
                        // Leaves the row out, while the counter below still advances.
                        default:
                            break;
                    }
                    // Advances once per index whatever the rank, so the loop ends after
                    // personalSkillSize passes.
                    no_of_skills++;
                }
            }



            // Work experience starts at entry 0. The same counter then serves awards and projects
            // in turn, each after its own reset.
            no_of_skills=0;

            //***********************Work Experience**************************************
            if(sharedPreferences.contains(resume_index+"experience_position"+no_of_skills)){
                // The section is opened by entry 0's position key. The heading string starts with
                // a newline, which adds a blank line above it as well as the shared Newline below.
                Paragraph work_exp=new Paragraph("\nWORK EXPERIENCE",catFont);
                cell21.addElement(work_exp);
                cell21.addElement(Newline);
                cell21.addElement(ls);

                // Entries are read while the position key exists, so a gap in the numbering ends
                // the list.
                while(sharedPreferences.contains(resume_index+"experience_position"+no_of_skills)){
                  if(no_of_skills>=0) {
                      // The designation is added after the company line.
                      Paragraph designation = new Paragraph("Designation: " + (sharedPreferences.getString(resume_index + "experience_position" + no_of_skills, "")), subSectionBold);
                      Paragraph company_name = new Paragraph("Company: " + (sharedPreferences.getString(resume_index + "experience_company" + no_of_skills, "")), subSectionBold);


                      // Start date, end date and description default to empty. An entry that
                      // stores only a position yields "Experience: From  To \nDescription: ".
                      String work =("Experience: From " + (sharedPreferences.getString(resume_index+"experience_start_experience"+no_of_skills,""))+" To "+
                              (sharedPreferences.getString(resume_index+"experience_end_experience"+no_of_skills,""))+"" +
                              "\nDescription: "+(sharedPreferences.getString(resume_index+"experience_description"+no_of_skills,""))+"");

                      Paragraph work_details = new Paragraph(work, subHeadFont);
                      work_details.setAlignment(Element.ALIGN_JUSTIFIED);

                      // Each entry prints company, designation and details in that order, followed
                      // by a blank line before the next entry.
                      cell21.addElement(company_name);
                      cell21.addElement(designation);
                      cell21.addElement(work_details);
                      cell21.addElement(Newline);
                      no_of_skills++;
                  }
                  else
                      no_of_skills++;
                }

            }

            // Reset so the award check and loop start at entry 0.
            no_of_skills=0;

            //**********************Award **********************************************
            if(sharedPreferences.contains(resume_index+"award_name"+no_of_skills)){
                // Each award prints "name: date" in bold 12-point and its description in 14-point
                // normal text, followed by a blank line.
                Paragraph awards_intro=new Paragraph("\nAWARDS/CERTIFICATIONS",catFont);
                cell21.addElement(awards_intro);
                cell21.addElement(Newline);
                cell21.addElement(ls);

                while(sharedPreferences.contains(resume_index+"award_name"+no_of_skills)){

                    //*************************awards_Details ********************************
                    String Awards=(sharedPreferences.getString(resume_index+"award_name"+no_of_skills,""))+": "+
                            (sharedPreferences.getString(resume_index+"award_date"+no_of_skills,""))+"";
                    // The description defaults to empty, and an empty Phrase is still added, so
                    // the blank line after it is always kept.
                    String AwardDescription =(sharedPreferences.getString(resume_index+"award_description"+no_of_skills,""));



                    // These lines are Phrases, not Paragraphs. The shared Newline added after them
                    // separates one award from the next.
                    cell21.addElement(new Phrase(Awards,subSectionBold));
                    cell21.addElement(new Phrase(AwardDescription,subSection));
                    cell21.addElement(Newline);
                    no_of_skills++;
                }
            }
            // Reset so projects are read from entry 0.
            no_of_skills=0;

            //**********************PROJECTS*****************************************************
            if(sharedPreferences.contains(resume_index+"award_name_projects"+no_of_skills)){
                // Project keys reuse the award key names with a "_projects" suffix, so
                // "0award_name_projects0" holds the first project of resume 0.
                String projects_intro="PROJECTS";
                Paragraph projectsHeading=new Paragraph(projects_intro,catFont);
                cell21.addElement(projectsHeading);
                cell21.addElement(Newline);
                cell21.addElement(ls);
                // All projects are gathered into this one string and added as a single Phrase
                // after the loop.
                String projects_data = "";

                while (sharedPreferences.contains(resume_index+"award_name_projects"+no_of_skills)){

                    //*************************projects_Details ********************************
                    String projects=(sharedPreferences.getString(resume_index+"award_name_projects"+no_of_skills,""))+": "+
                            (sharedPreferences.getString(resume_index+"award_date_projects"+no_of_skills,""))+"";
                    String projectsDescription =(sharedPreferences.getString(resume_index+"award_description_projects"+no_of_skills,""));
                    // Two entries give "P1: d1\nx1\nP2: d2\nx2\n": name, colon and date on one
                    // line, then the description on the next.
                    projects_data= projects_data + projects + "\n" + projectsDescription + "\n";


                    no_of_skills++;
                }
                // Added once after the loop, so the whole list shares subHeadFont, with one blank
                // line after it.
                cell21.addElement(new Phrase(projects_data,subHeadFont));
                cell21.addElement(Newline);
            }


            //**********************INTEREST***********************************************
            if(!(sharedPreferences.getString(resume_index+"interest_description","")).equals("")){
                // Interest text is written only when non-empty, justified in its own paragraph
                // under an "INTEREST" heading, with no blank line added before that heading.
                Paragraph interestPara=new Paragraph("",subHeadFont);
                String interest = (sharedPreferences.getString(resume_index+"interest_description",""));
                String interestTitle="INTEREST";
                Paragraph interest_title=new Paragraph(interestTitle,catFont);
                cell21.addElement(interest_title);
                cell21.addElement(Newline);
                cell21.addElement(ls);
                interestPara.setAlignment(Element.ALIGN_JUSTIFIED);
                interestPara.add(interest);
                cell21.addElement(interestPara);

            }
            ///////** Extra Curricular **////////
            if(!(sharedPreferences.getString(resume_index+"profile_information_ec","")).equals("")){
                // Extra-curricular text comes from the "profile_information_ec" key. Unlike
                // interest, it adds a blank line both before its heading and after its text.
                Paragraph ec=new Paragraph("",subHeadFont);
                String profileInfo = (sharedPreferences.getString(resume_index+"profile_information_ec",""));
                cell21.addElement(Newline);
                String extra_curricular = "EXTRA-CURRICULAR";
                cell21.addElement(new Paragraph(extra_curricular, catFont));
                cell21.addElement(Newline);
                cell21.addElement(ls);

                ec.setAlignment(Element.ALIGN_JUSTIFIED);
                ec.add(profileInfo);
                cell21.addElement(ec);
                cell21.addElement(Newline);
            }


            ///////////** REFERENCES **////////////
            String ref_title="REFERENCES";
            // The reference block is opened only by a non-empty name. The company, email, phone
            // and comment lines are each added only when their own value is non-empty.
            if(!(sharedPreferences.getString(resume_index+"reference_name","")).equals("")){
                Paragraph reference=new Paragraph("",subSectionBold);
                String ref_name="Name: "+(sharedPreferences.getString(resume_index+"reference_name",""));
                String ref_company="Company: "+(sharedPreferences.getString(resume_index+"reference_company",""));
                // Email and phone are read from "references_email" and "references_phone_no", with
                // the plural prefix, while the other keys use "reference_". These exact strings
                // must match what was stored, or those lines never appear.
                String ref_email="Email: "+(sharedPreferences.getString(resume_index+"references_email",""));
                String ref_phone="Phone: "+(sharedPreferences.getString(resume_index+"references_phone_no",""));
                String ref_comments="Comments: "+(sharedPreferences.getString(resume_index+"reference_comment",""));

                cell21.addElement(Newline);
                cell21.addElement(new Paragraph(ref_title, catFont));
                cell21.addElement(Newline);
                cell21.addElement(ls);

                reference.setAlignment(Element.ALIGN_JUSTIFIED);
                reference.add(ref_name);
                // The name line uses bold subSectionBold, while the remaining reference lines use
                // subHeadFont.
                cell21.addElement(reference);
                if(!(sharedPreferences.getString(resume_index+"reference_company","")).equals("")){
                    cell21.addElement(new Paragraph(ref_company,subHeadFont));
                }
                if(!(sharedPreferences.getString(resume_index+"references_email","")).equals("")){
                    cell21.addElement(new Paragraph(ref_email,subHeadFont));
                }
                if(!(sharedPreferences.getString(resume_index+"references_phone_no","")).equals("")){
                    cell21.addElement(new Paragraph(ref_phone,subHeadFont));
                }
                if(!(sharedPreferences.getString(resume_index+"reference_comment","")).equals("")){
                    cell21.addElement(new Paragraph(ref_comments,subHeadFont));
                }

            }

            cell21.setLeft(50);
            // The right cell's two columns complete the three-column row begun by the left cell,
            // so the row can be written.
            table.addCell(cell21);

            // Everything in both columns reaches the PDF through this one add. Until now the cells
            // were filled only in memory.
            document.add(table);
            // close() flushes and finishes the file. Any exception before it leaves the file
            // incomplete, and the method returns a failure message.
            document.close();
        } catch (FileNotFoundException e) {
            // FileNotFoundException and MalformedURLException are subclasses of IOException, so
            // Java requires their catches before the IOException one. Each catch prints the trace
            // and returns the same failure message without reaching document.close().
            e.printStackTrace();
            return "Resume could not be created";
        } catch (DocumentException e) {
            e.printStackTrace();
            return "Resume could not be created";
        } catch (MalformedURLException mule){
            mule.printStackTrace();
            return "Resume could not be created";
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return "Resume could not be created";
        }








        // Reached only when every step in the try block finished, including document.close().
        return "executed";
    }

    /**
     * Turns a drawable resource into PNG bytes for Image.getInstance. The resource is decoded to a
     * Bitmap through the activity's resources, then re-encoded into an in-memory stream.
     */
    private byte[] getImageByte(int id) {
        Bitmap bm= BitmapFactory.decodeResource(instance.getResources(),id);
        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Does the same conversion as getImageByte, but decodes the image from a file path instead of
     * a resource id.
     */
    private byte[] getFileImageByte(String img){
        Bitmap bitmap = BitmapFactory.decodeFile(img);
        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        // Re-encodes as PNG whatever format the file held, so the bytes returned are always PNG
        // data.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}

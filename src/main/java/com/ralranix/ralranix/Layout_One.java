/*
 * Builds a resume PDF for the resume numbered by "Showing_Resume" and then opens Navigation.
 * onCreate reads that resume's values from the "MyPref" preferences, which are keyed by the resume
 * number followed by a field name. It concatenates them into an HTML string and opens an A4 iText
 * document that is written to the app's "MyFileStorage" folder under the resume's name. It places
 * the profile picture, or a bundled placeholder when none is stored, at a fixed spot and closes
 * the document. doFileUpload posts that same PDF and the stored email as a multipart request and
 * reports the server's reply.
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Layout_One extends ActionBarActivity {

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Picture path read from preferences; it is empty when the placeholder branch is taken.
     */
    String image_path;
    int itemIndex = 0, saved_resume;
    /**
     * Response entity from the most recent upload in doFileUpload.
     */
    HttpEntity resEntity;
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Every per-resume key is prefixed with this number. For example, resume 1 reads
        // "1basic_info_fname".
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        Toast.makeText(this,sharedpreferences.getString(saved_resume + "path_of_picture", ""),Toast.LENGTH_LONG).show();
        try {

            // The HTML is assembled by plain concatenation; stored values are escaped so that the
            // parser reads them as text.
            String HTML = "<html><body style='padding:0px'><section style='padding-left:20px;padding-top:20px;padding-bottom:50px'><div style='padding-top:20px;'><div style='background-color:#ccc8c8'><div style='background-color:#0088CC;width:200px;color:white;font-size:20px;padding:10px'>About Us</div><div style='width:0;height:0;border-left-width:5px;border-left-style:solid;border-left-color; transparent;border-right-width:5px;border-right-style:solid;border-right-color:transparent;border-bottom-width:5px;border-bottom-style:solid; border-bottom-color:black'></div><div style='padding-right:400px;float:right;padding-top:-30px'><small style='font-size:20px'>A little about me.</small></div></div><div style='height:200px;width:100%'></div><div style='background-color:#eee'><div style='padding:10px'><div style='background-color:#ccc8c8;padding:10px;font-size:15px;width:180px;height:100px'><span style='padding:10px;color:black'>" +
                    "Name" + "</span><br/><br/><span style='padding:10px;color:black'>";
            if (!sharedpreferences.getString(saved_resume + "basic_info_fname", "").equals("")) {
                HTML = HTML + TextUtils.htmlEncode(sharedpreferences.getString(saved_resume + "basic_info_fname", ""));
            }
            if (!sharedpreferences.getString(saved_resume + "basic_info_lname", "").equals("")) {
                // The space is added only with the last name. First "Ann" with last "Lee" gives
                // "Ann Lee"; an empty first name with last "Lee" gives " Lee".
                HTML = HTML + " " + TextUtils.htmlEncode(sharedpreferences.getString(saved_resume + "basic_info_lname", ""));
            }
            HTML = HTML + "</span></div></div><div style='padding:10px;padding-top:-110px;padding-left:200px'><div style='background-color:#ccc8c8;height:100px;padding:10px;font-size:15px;width:180px'><span style='padding:10px;color:black'>" +
                    "Email" + "</span><br/><br/><span style='padding:10px;color:black'>";
            // Missing fields simply leave the span empty, so the surrounding markup stays
            // balanced.
            if (!sharedpreferences.getString(saved_resume + "basic_info_email", "").equals("")) {
                HTML = HTML + TextUtils.htmlEncode(sharedpreferences.getString(saved_resume + "basic_info_email", ""));
            }
            HTML = HTML + "</span></div></div><div style='padding:10px;padding-top:-110px;padding-left:400px'><div style='background-color:#ccc8c8;height:100px;padding:10px;font-size:15px;width:180px'><span style='padding:10px;color:black'>" +
                    "Address" + "</span><br/><br/><span style='padding:10px;color:black'>" +
                    "A-166" + "</span></div></div><div style='padding:10px;padding-top:-110px;padding-left:600px'><div style='background-color:#ccc8c8;height:100px;padding:10px;font-size:15px;width:180px'><span style='padding:10px;color:black'>" +
                    "Phone" + "</span><br/><br/><span style='padding:10px;color:black'>";
            if (!sharedpreferences.getString(saved_resume + "basic_info_phone_no", "").equals("")) {
                HTML = HTML + TextUtils.htmlEncode(sharedpreferences.getString(saved_resume + "basic_info_phone_no", ""));
            }
            HTML = HTML + "</span></div></div></div></div></section><div><div style='padding:15px;background-color:#ccc8c8;text-align:center;font-size:15px;width:100%;padding-left:250px'>" +
                    "\u201cMy skills have enabled me to achieve great results!\u201d" + "</div></div><section style='padding-left:200px;padding-top:20px;padding-bottom:20px;background-color:#eee'><div style='padding-top:20px'><div style='background-color:#ccc8c8'><div style='background-color:#0088CC;width:200px;padding:10px;color:white;font-size:20px'>MY SKILLS</div><div style='padding-right:400px;float:right;padding-top:-30px'><small style='font-size:20px'>In what I'm good.</small></div></div><div style='padding:20px'><div style='width:40%;background-color:#ccc8c8;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='padding-left:420px;padding-top:-70px'><div style='width:300px;background-color:#ccc8c8;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='padding:20px'><div style='width:40%;background-color:#ccc8c8;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='padding-left:420px;padding-top:-70px;padding-bottom:20px'><div style='width:300px;background-color:#ccc8c8;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='height:10px;background-color:#eee;width:100%'></div></div></section><div style='background-color:#eee'><div style='padding:10px;width:100%;background-color:#ccc8c8;margin-top:20px;font-size:15px;padding-left:280px;padding-bottom:20px'>" +
                    "\u201cLuck is when preparation meets opportunity!\u201d" + "</div></div><div style='margin-left:200px;margin-top:20px;background-color:#eee;width:100%'><div style='padding-top:10px;padding-bottom:10px'><div style='background-color:#ccc8c8'><div style='background-color:#0088CC;width:200px;padding:10px;color:white;font-size:20px'>Education</div><div style='padding-right:400px;float:right;padding-top:-30px'><small style='font-size:20px'>My academic.</small></div></div></div><div style='padding:10px;padding-left:200px'><div style='width:400px;background-color:#ccc8c8;padding-top:10px;padding-bottom:10px;margin-top:10px;padding-left:10px;font-size:20px'><span style='padding:10px;color:black'>" +
                    "DESIGN" + "</span><span style='padding:10px;color:black'>- Concentration 2001-2004</span></div></div></div><div><div style='padding-top:10px;padding-bottom:10px;padding-left:250px;margin-left:200px;width:100%;background-color:#ccc8c8;text-align:center;margin-top:20px;font-size:15px'>" +
                    "\u201cI can know a lot, but my experience shows the best of me!\u201d" + "</div></div><div style='margin-left:200px;margin-top:20px;margin-bottom:50px;background-color:#eee;width:100%;padding-bottom:20px;padding-top:10px'><div style='padding-top:10px;padding-bottom:10px'><div style='background-color:#ccc8c8'><div style='background-color:#0088CC;width:200px;padding:10px;color:white;font-size:20px'>Employment</div><div style='padding-right:400px;float:right;padding-top:-30px'><small style='font-size:20px'>Work experience.</small></div></div><div style='padding-top:10px;padding-left:200px'><div style='width:400px;background-color:#ccc8c8;padding-top:10px;padding-bottom:10px;padding-left:10px;margin-top:20px;font-size:20px'><span style='width:40%;padding:10px;color:black'>" +
                    "DESIGN" + "</span><span style='width:60%;padding:10px;color:black'>- Concentration 2001-2004</span></div></div></div></div></body></html>";

            // All four margins are 0, so absolute image positions are measured from the page
            // edges.
            Document doc = new Document(PageSize.A4, 0, 0, 0, 0);
            InputStream in = new ByteArrayInputStream(HTML.getBytes());
            // The file name falls back to "out". For example, a resume named "cv" is written to
            // MyFileStorage/cv.pdf, and a same-named file is overwritten.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(saved_resume + "resume_name", "out") + ".pdf"));
            doc.open();
            XMLWorkerHelper.getInstance().parseXHtml(writer, doc, in);
            // No saved picture: use the bundled placeholder image
            if (sharedpreferences.getString(saved_resume + "path_of_picture", "").equals("")) {
                image_path = sharedpreferences.getString(saved_resume + "path_of_picture", "");
                try {
                    Drawable d = getResources().getDrawable(R.drawable.job_objective);
                    BitmapDrawable bitDw = (BitmapDrawable) d;
                    Bitmap bmp = bitDw.getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image image = Image.getInstance(stream.toByteArray());
                    // iText coordinates are in points from the bottom-left corner, so y=680 on an
                    // 842-point-tall A4 page puts the image near the top.
                    image.setAbsolutePosition(250, 680);
                    doc.add(image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    image_path = sharedpreferences.getString(saved_resume + "path_of_picture", "");
                    File dir = getApplication().getExternalFilesDir("MyFileStorage");
                    // decodeFile returns null for an unreadable path. The next call then throws,
                    // and the inner catch leaves the PDF without a picture.
                    Bitmap picture = BitmapFactory.decodeFile(image_path);
                    Bitmap new_bm = Bitmap.createScaledBitmap(picture, 120, 120, false);
                    // The image placed in the PDF is the resized copy named after the resume
                    // number. For example, resume 3 uses MyFileStorage/resize3.png.
                    Bitmap myBitmap = BitmapFactory.decodeFile(dir + "/" + "resize" + saved_resume + ".png");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image image = Image.getInstance(stream.toByteArray());
                    // Sits 30 points lower than the placeholder, at y=650 instead of 680.
                    image.setAbsolutePosition(250, 650);
                    doc.add(image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Closing finishes writing the PDF, so every add must come before this call.
            doc.close();
            in.close();
            new Thread(new Runnable() {
                public void run() {
                }
            }).start();

            // This activity is not finished here, so it stays on the back stack beneath
            // Navigation.
            Intent i = new Intent(this, Navigation.class);
            startActivity(i);
            overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Performs a blocking HTTP POST. Android rejects network calls on the main thread, so this
     * must run on a background thread.
     */
    private void doFileUpload() {
        // Rebuilds the same path onCreate writes, so it uploads the PDF produced for the current
        // saved_resume.
        File file1 = new File(getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(saved_resume + "resume_name", "out") + ".pdf");
        String urlString = "https://resume-app.example/Application/upload_pdf.php";
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(urlString);
            FileBody bin1 = new FileBody(file1);
            MultipartEntity reqEntity = new MultipartEntity();
            reqEntity.addPart("uploaded_file", bin1);
            // The email key has no resume prefix, so every resume uploads under the same stored
            // address.
            reqEntity.addPart("email", new StringBody(sharedpreferences.getString("email", "")));
            post.setEntity(reqEntity);
            HttpResponse response = client.execute(post);
            resEntity = response.getEntity();
            // Reads the whole response body into a string before it is checked.
            final String response_str = EntityUtils.toString(resEntity);
            if (resEntity != null) {
                Log.i("RESPONSE", response_str);
                // Toasts and activity starts must run on the main thread, so the result handling
                // is posted there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Only this exact reply counts as success; any other text, including
                            // an error page, shows the connection message.
                            if(response_str.equals("Success! Your file was successfully added!")){
                                Toast.makeText(Layout_One.this, "PDF CREATED", Toast.LENGTH_LONG).show();
                            }
                            else{
                                Toast.makeText(Layout_One.this, "Connection Problem! Please Try Again", Toast.LENGTH_LONG).show();
                            }
                            // Navigation opens and this activity finishes whichever message was
                            // shown.
                            Intent i = new Intent(Layout_One.this, Navigation.class);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Network or parsing errors are only logged, so the user gets no toast and stays on
            // this screen.
            Log.e("Debug", "error: " + ex.getMessage(), ex);
        }
    }
}

/*
 * Generates a PDF resume for the selected resume, then opens Navigation. onCreate reads the index
 * stored under "Showing_Resume" in "MyPref" and uses it as a prefix for every per-resume key, so
 * index 2 reads the first name from "2basic_info_fname". It joins an XHTML page from those values
 * and fixed sections, renders it with iText XMLWorker into an A4 file in the app's "MyFileStorage"
 * external files directory, places a photo at a fixed spot, and closes the document. doFileUpload
 * posts that same file with the stored email and relies on the preferences and index set in
 * onCreate, so it must run after onCreate.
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

public class Layout_Two extends ActionBarActivity {
	HttpEntity resEntity;

	TextView tv;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	/**
	 * Index of the resume being shown, read from "Showing_Resume" with default 0; it prefixes each
	 * per-resume key and the resized-photo file name.
	 */
	int saved_resume;
	int i1 = 0;
	String image_path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout);
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		Toast.makeText(
				this,
				sharedpreferences.getString(saved_resume + "path_of_picture",
						""), Toast.LENGTH_LONG).show();

		try {
			String st = "<html><head></head><body><section><div style='padding-left:200px;padding-top:10px;font-size:15px;height:230px;padding-top:60px'><div style='padding-top:10px;padding-left:10px;font-size:15px;width:250px;background-color:#ccc8c8;padding-bottom:10px;height:70px'>";
			// Each optional field is appended only when its stored value is non-empty, and passes
			// through htmlEncode so & or < become entities and the XHTML still parses; "R&D" is
			// written as "R&amp;D".
			if (!(sharedpreferences.getString(
					(saved_resume + "basic_info_fname"), "").equals(""))) {
				st = st
						+ TextUtils.htmlEncode(sharedpreferences.getString(
								(saved_resume + "basic_info_fname"), ""));
			}
			if (!(sharedpreferences.getString(
					(saved_resume + "basic_info_lname"), "").equals(""))) {
				// The last name always gets a leading space, so a missing first name leaves a
				// space at the start of the name box.
				st = st
						+ " "
						+ TextUtils.htmlEncode(sharedpreferences.getString(
								(saved_resume + "basic_info_lname"), ""));
			}
			st = st
					+ "</div><div style='width:250px;hei'></div><div style='padding-left:10px;width:250px;background-color:#ccc8c8;font-size:15px;padding-top:10px;padding-bottom:10px;height:70px'>";
			if (!(sharedpreferences.getString(
					(saved_resume + "functional_area"), "").equals(""))) {
				st = st
						+ " "
						+ TextUtils.htmlEncode(sharedpreferences.getString(
								(saved_resume + "functional_area"), ""));
			}
			// Closes the left column and opens the right one; the "Email Id - " label stays even
			// with no stored email, and the phone label below works the same way.
			st = st
					+ "</div></div><div style='float:right;padding-right:20px;padding-top:-170px;font-size:15px'><div style='width:250px;background-color:#ccc8c8;padding-top:5px;padding-bottom:5px;padding-left:10px;padding-right:10px;height:70px'>Email Id - ";
			if (!(sharedpreferences.getString(
					(saved_resume + "basic_info_email"), "").equals(""))) {
				st = st
						+ TextUtils.htmlEncode(sharedpreferences.getString(
								(saved_resume + "basic_info_email"), ""));
			}
			st = st
					+ "</div><div style='width:250px;background-color:#ccc8c8;padding-top:5px;padding-bottom:5px;padding-left:10px;padding-right:10px;height:70px'>Phone No - ";
			if (!(sharedpreferences.getString(
					(saved_resume + "basic_info_phone_no"), "").equals(""))) {
				st = st
						+ TextUtils.htmlEncode(sharedpreferences.getString(
								(saved_resume + "basic_info_phone_no"), ""));
			}
			// Closes the header and appends the profile, skills and work experience sections,
			// whose text is fixed in the markup rather than read from preferences.
			st = st
					+ "</div></div><hr/></section><section style='padding:10px'><div style='float:left;width:220px;text-align:center;padding:10px'><h3>prof PROFILE</h3></div><div style='font-family: Ubuntu;padding-left:220px;padding-top:-100px;text-align:center;border-left:1px solid #b7b6b6;text-align:left'><h3>You can customize keyboard shortcuts by assigning keyboard shortcuts (or shortcut keys) to a command, macro, font, style, or frequently used symbol. You can also remove keyboard shortcuts.</h3></div></section><section style='padding:10px;border-bottom:1px solid #b7b6b6'><div style='width:20%;text-align:center;padding:20px;float:left'><h3>SKILLS</h3></div><div style='padding-left:220px;padding-top:-80px;text-align:center;border-left:1px solid #b7b6b6;text-align:left'><h3 style='text-align:center'>“My skills have enabled me to achieve great results!”</h3><div><div style='padding:10px'><div style='width:40%;background-color:#e6e6e6;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='padding:10px;padding-left:300px;padding-top:-60px'><div style='width:200px;background-color:#e6e6e6;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='padding:10px'><div style='width:40%;background-color:#e6e6e6;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div><div style='padding:10px;padding-left:300px;padding-top:-60px'><div style='width:200px;background-color:#e6e6e6;font-size:20px'><div style='width:80%;background-color:#0088CC;padding:10px;color:white;top:-10px'>DESIGN</div></div></div></div></div></section><section style='padding:10px;border-bottom:1px solid #b7b6b6'><div style='float:left;width:220px;text-align:center;padding:10px'><h3>WORK EXPERIENCE</h3></div><div style='padding-left:220px;padding-top:-100px;border-left:1px solid #b7b6b6;text-align:left'><div style='padding:30px'><div style='float:right;padding:10px;color:white;background-color:#0088CC'>June 2001-July 2004</div></div><div style='padding-top:-80px'><h3>ANDROID</h3></div><h3>You can customize keyboard shortcuts by assigning keyboard shortcuts (or shortcut keys) to a command, macro, font, style, or frequently used symbol. You can also remove keyboard shortcuts.Assign or remove a keyboard shortcut by using the keyboardIf necessary, press ALT+F, I to open the Word Options dialog box, and press DOWN ARROW to select Customize Ribbon.Press the TAB key repeatedly until Customize is selected, and then press ENTER.In the Categories box, press DOWN ARROW or UP ARROW to select the category that contains the command or other item that you want to assign a keyboard shortcut to or remove a keyboard shortcut from.</h3></div></section></body></html>";
			// Zero margins leave page placement to the paddings in the markup.
			Document doc = new Document(PageSize.A4, 0, 0, 0, 0);

			InputStream in = new ByteArrayInputStream(st.getBytes());

			// Target is MyFileStorage/<resume_name>.pdf, with "out" when no name is stored;
			// FileOutputStream replaces any existing file of that name.
			PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(
					getApplication().getExternalFilesDir("MyFileStorage")
							+ "/"
							+ sharedpreferences.getString(saved_resume
									+ "resume_name", "out") + ".pdf"));

			getAssets().open("images/job_objective.png");

			// The document must be open before the parser or doc.add write into it.
			doc.open();
			XMLWorkerHelper.getInstance().parseXHtml(writer, doc, in);
			// No picture chosen: use the bundled default image
			if (sharedpreferences.getString(saved_resume
					+ "path_of_picture", "").equals("")) {
				image_path = sharedpreferences.getString(saved_resume
						+ "path_of_picture", "");

				try {
					// A drawable that is not a BitmapDrawable fails the cast below; the inner
					// catch logs it and the PDF is still closed without a photo.
					Drawable d = getResources().getDrawable(
							R.drawable.job_objective);

					BitmapDrawable bitDw = (BitmapDrawable) d;

					Bitmap bmp = bitDw.getBitmap();

					ByteArrayOutputStream stream1 = new ByteArrayOutputStream();

					// PNG encoding gives bytes that iText's Image can read; PNG is lossless, so
					// the quality value 100 has no effect.
					bmp.compress(Bitmap.CompressFormat.PNG, 100, stream1);

					Image image;

					image = Image.getInstance(stream1.toByteArray());
					// Coordinates are PDF points from the bottom-left corner; an A4 page is 842
					// points tall, so y 690 puts the image's lower edge 152 points below the top.
					image.setAbsolutePosition(20, 690);

					doc.add(image);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				try {
					image_path = sharedpreferences.getString(saved_resume
							+ "path_of_picture", "");
					File dir = getApplication().getExternalFilesDir(
							"MyFileStorage");
					Bitmap.createScaledBitmap(BitmapFactory
							.decodeFile(image_path), 120, 120, false);
					// Reads the resized photo resize<index>.png from MyFileStorage, e.g.
					// resize2.png for index 2; if it is missing, decodeFile yields null, compress
					// throws, and the PDF gets no photo.
					Bitmap bitmap1 = BitmapFactory.decodeFile(dir + "/resize"
							+ saved_resume + ".png");
					ByteArrayOutputStream stream1 = new ByteArrayOutputStream();

					bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
					Image image;

					image = Image.getInstance(stream1.toByteArray());
					image.setAbsolutePosition(20, 690);

					doc.add(image);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			// Closing finishes and flushes the PDF, so it must follow every add; the file is
			// incomplete until this runs.
			doc.close();
			in.close();

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {

				}
			});
			t.start();
			{
				// Navigation is started only after the PDF is closed; this activity is not
				// finished here.
				Intent i = new Intent(Layout_Two.this,
						Navigation.class);
				startActivity(i);
				overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
			}
		} catch (Exception e1) {
			// Reached when building or writing the PDF fails; the exception text is shown and
			// Navigation is not started.
			System.out.println(e1.getMessage());
			Toast.makeText(this, e1.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/*
	 * Uploads the generated PDF together with the stored email.
	 */
	private void doFileUpload() {

		// Same path expression as in onCreate; both must change together or the upload looks for a
		// different file.
		File file1 = new File(getExternalFilesDir("MyFileStorage") + "/"
				+ sharedpreferences.getString(saved_resume + "resume_name", "out") + ".pdf");
		String urlString = "https://cvsite.example/Application/upload_pdf.php";
		try {

			// execute blocks until the server replies; the UI steps go through runOnUiThread
			// because toasts and activity starts must run on the main thread.
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(urlString);

			FileBody bin1 = new FileBody(file1);
			MultipartEntity reqEntity = new MultipartEntity();

			reqEntity.addPart("uploaded_file", bin1);
			// The unprefixed "email" key is written by Log_background after a successful sign-in;
			// with none stored, an empty string is sent.
			reqEntity.addPart("email", new StringBody(sharedpreferences
					.getString("email", "")));
			post.setEntity(reqEntity);

			HttpResponse response = client.execute(post);
			resEntity = response.getEntity();
			final String response_str = EntityUtils.toString(resEntity);
			if (resEntity != null) {
				Log.i("RESPONSE", response_str);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// Only this exact body counts as success; any other text, even with
							// extra whitespace, shows the connection message.
							if (response_str
									.equals("Success! Your file was successfully added!")) {
								Toast.makeText(Layout_Two.this, "PDF CREATED",
										Toast.LENGTH_LONG).show();

							} else {
								Toast.makeText(Layout_Two.this,
										"Connection Problem! Please Try Again",
										Toast.LENGTH_LONG).show();
							}

							Intent i = new Intent(Layout_Two.this,
									Navigation.class);
							startActivity(i);
							finish();
							overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			}
		} catch (Exception ex) {

			// Network or file errors are only logged: no toast appears and the screen does not
			// change.
			Log.e("Debug", "error: " + ex.getMessage(), ex);
		}
	}
}

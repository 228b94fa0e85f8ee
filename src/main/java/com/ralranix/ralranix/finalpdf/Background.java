/*
 * Builds the resume PDF off the main thread, then leaves the building screen. doInBackground picks
 * one of six template builders from the layout number and the stored fresher flag of the resume
 * now shown. It passes that builder the embedded font, the shared preferences and the resume's
 * index. The returned string drives onPostExecute on the UI thread: "executed" counts as success
 * and is followed by flag updates and a return to Navigation, while any other text is shown as a
 * toast after the same return. The Layout_Final activity passed in supplies preferences, toasts
 * and navigation, and is finished at the end.
 */
package com.ralranix.ralranix.finalpdf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.ralranix.ralranix.Navigation;
import com.ralranix.ralranix.R;
import com.ralranix.ralranix.utils.Utils;

import java.io.IOException;

public class Background extends AsyncTask<String, Void, String> {
    BaseFont baseFont;
    Context context;
    Layout_Final instance;
    String layoutType;
    SharedPreferences sharedpreferences;
    int saved_resume;

    Background(Context context, Layout_Final instance, String layoutType) {
        this.context = context;
        this.instance = instance;
        this.layoutType = layoutType;
    }

    protected String doInBackground(String... arg0) {
        // All six builders are made on every run, though only the one picked below is called.
        TemplateOneExperienced templateOne = new TemplateOneExperienced(instance, layoutType, context);
        TemplateTwoExperienced templateTwo = new TemplateTwoExperienced(instance, layoutType, context);
        TemplateThreeExperienced templateThree = new TemplateThreeExperienced(instance, layoutType, context);
        TemplateOneFresher templateOneFresher = new TemplateOneFresher(instance, layoutType, context);
        TemplateTwoFresher templateTwoFresher = new TemplateTwoFresher(instance, layoutType, context);
        TemplateThreeFresher templateThreeFresher = new TemplateThreeFresher(instance, layoutType, context);

        sharedpreferences = instance.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Index of the resume now shown, 0 if unset; it prefixes the per-resume keys, so index 2
        // reads "2fresher".
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        try {
            // IDENTITY_H with EMBEDDED puts the font's glyphs into the PDF, so the text renders on
            // readers that lack the font.
            baseFont = BaseFont.createFont("assets/fonts/font.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Layouts 0–4 use template one, 5–9 template two and 10–14 template three; e.g. "7" with
        // saved_resume 2 and "2fresher" true gives TemplateTwoFresher.
        if (layoutType.equals("0") || layoutType.equals("1") || layoutType.equals("2") || layoutType.equals("3") || layoutType.equals("4")) {
            if (sharedpreferences.getBoolean(saved_resume + "fresher", false)) {
                return templateOneFresher.createPdf(baseFont, sharedpreferences, saved_resume);
            } else {
                return templateOne.createPdf(baseFont, sharedpreferences, saved_resume);
            }
        } else if (layoutType.equals("5") || layoutType.equals("6") || layoutType.equals("7") || layoutType.equals("8") || layoutType.equals("9")) {
            if (sharedpreferences.getBoolean(saved_resume + "fresher", false)) {
                return templateTwoFresher.createPdf(baseFont, sharedpreferences, saved_resume);
            } else {
                return templateTwo.createPdf(baseFont, sharedpreferences, saved_resume);
            }
        } else if (layoutType.equals("10") || layoutType.equals("11") || layoutType.equals("12") || layoutType.equals("13") || layoutType.equals("14")) {
            if (sharedpreferences.getBoolean(saved_resume + "fresher", false)) {
                return templateThreeFresher.createPdf(baseFont, sharedpreferences, saved_resume);
            } else {
                return templateThree.createPdf(baseFont, sharedpreferences, saved_resume);
            }
        } else {
            // An empty result is not "executed", so onPostExecute returns to Navigation and toasts
            // the empty text.
            return "";
        }
    }

    protected void onPostExecute(String result) {
        if (result.equals("executed")) {
            SharedPreferences sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            // A pending fresher choice is saved against this resume only after a successful build,
            // then cleared so it does not carry into the next build.
            if (Utils.getFresher()) {
                editor.putBoolean(saved_resume + "fresher", true);
                editor.commit();
            }
            Utils.setFresher(false);
            Toast.makeText(instance, "Resume Created", Toast.LENGTH_SHORT).show();
            editor.putBoolean("full_screen_ad", true);
            editor.commit();
            System.out.println("Pdf Created");
            Intent i = new Intent(instance, Navigation.class).putExtra("popupvalue", "0");
            instance.startActivity(i);
            instance.finish();
            instance.overridePendingTransition(R.drawable.activityfadein,
                    R.drawable.splashfadeout);
        } else {
            Intent i = new Intent(instance, Navigation.class);
            instance.startActivity(i);
            instance.finish();
            instance.overridePendingTransition(R.drawable.activityfadein,
                    R.drawable.splashfadeout);
            Toast.makeText(instance, result, Toast.LENGTH_SHORT).show();
        }
    }
}

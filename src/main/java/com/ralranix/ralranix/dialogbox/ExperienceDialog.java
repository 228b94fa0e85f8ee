package com.ralranix.ralranix.dialogbox;

import android.app.Activity;
import android.app.Dialog;

import com.ralranix.ralranix.R;

/**
 * The new-resume chooser: a dialog with the btn_fresher and btn_experience buttons and the
 * extraText line. The activity that creates it wires the buttons.
 */
public class ExperienceDialog {
    private Dialog dialog;

    public ExperienceDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setTitle("Create Resume");
        dialog.setContentView(R.layout.dialog_experience);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDialog() {
        dialog.dismiss();
    }
}

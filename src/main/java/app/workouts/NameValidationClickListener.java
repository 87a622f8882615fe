/*
 * Checks a dialog's name field when its button is pressed. A name that passes both
 * WorkoutHelper.isNullOrEmpty and isBlank goes to the NameCallback, and the dialog is then
 * dismissed. A rejected name triggers a short toast, and dismiss() is not called.
 */
package app.workouts;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

public final class NameValidationClickListener implements View.OnClickListener {
    public final EditText nameField;
    public final Activity activity;
    public final NameCallback callback;
    public final androidx.appcompat.app.AlertDialog dialog;

    public NameValidationClickListener(
        EditText nameField, Activity activity, NameCallback callback, androidx.appcompat.app.AlertDialog dialog
    ) {
        this.nameField = nameField;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String newName = nameField.getText().toString();
        boolean isInvalid =
            WorkoutHelper.isNullOrEmpty(newName) || WorkoutHelper.isBlank(newName);

        if (!isInvalid) {
            // All good
            callback.onNameConfirmed(newName);
            dialog.dismiss();
        } else {
            // Show a message
            Toast.makeText(
                activity,
                R.string.workout_name_cannot_be_empty,
                Toast.LENGTH_SHORT
            ).show();
        }
    }
}

/*
 * Recolours the stock edit-text preference dialog after it appears. The window background is set
 * to the app's primary colour, and the title, title divider and input text to the light text
 * colour. Framework views without public ids are found by name in the "android" package, and each
 * lookup is null-checked, so a view that cannot be found is skipped. Below Lollipop it also paints
 * ancestor containers of the title, the input and the three dialog buttons.
 */
package com.alravo.ellipticalworkout.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

public class CustomEditTextPreference extends EditTextPreference {
    public CustomEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void showDialog(Bundle state) {
        // Must run first: super.showDialog creates and shows the dialog, so getDialog() and its
        // view tree exist only after it.
        super.showDialog(state);
        Resources res = getContext().getResources();
        Window window = getDialog().getWindow();
        int colorWhite = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        int colorPrimary = WorkoutHelper.getCompatColor(getContext(), R.color.colorPrimary);
        // With no window there is nothing to restyle, so the dialog keeps its default look.
        if(window == null){
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(colorPrimary));
        // getIdentifier returns 0 for a name it cannot find, and the null check below then covers
        // the failed lookup.
        int titleId = res.getIdentifier("alertTitle", "id", "android");
        View alertTitle = window.findViewById(titleId);
        if(alertTitle != null){
            ((TextView)alertTitle).setTextColor(colorWhite);
            alertTitle.setBackgroundColor(colorPrimary);
            // Below Lollipop the title's grandparent is painted too, so the area around the title
            // matches the window background.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (alertTitle.getParent() != null) {
                    ((View) alertTitle.getParent().getParent()).setBackgroundColor(colorPrimary);
                }
            }
        }
        int dividerId = res.getIdentifier("titleDivider", "id", "android");
        View divider;
        divider = window.findViewById(dividerId);
        if(divider != null){
            divider.setBackgroundColor(colorWhite);
        }
        // The input has a public framework id, so no name lookup is needed.
        EditText editText = (EditText) window.findViewById(android.R.id.edit);
        if(editText != null){
            editText.setTextColor(colorWhite);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (editText.getParent() != null) {
                    // Paints the input's grandparent and, two levels above that, its
                    // great-great-grandparent, each only when present.
                    View view = (View) editText.getParent().getParent();
                    if (view != null) {
                        view.setBackgroundColor(colorPrimary);
                        if(view.getParent() != null){
                            View temp_parent = (View) view.getParent().getParent();
                            if(temp_parent != null) {
                                temp_parent.setBackgroundColor(colorPrimary);
                            }
                        }
                    }
                }
            }
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Each of the framework ids button1, button2 and button3 gets the same treatment: the
            // button and its grandparent are painted in the primary colour.
            int buttonPos = res.getIdentifier("button1", "id", "android");
            View btnOK = window.findViewById(buttonPos);
            if (btnOK != null) {
                btnOK.setBackgroundColor(colorPrimary);
                if (btnOK.getParent() != null) {
                    ((View) btnOK.getParent().getParent()).setBackgroundColor(colorPrimary);
                }
            }
            buttonPos = res.getIdentifier("button2", "id", "android");
            View btnNeut = window.findViewById(buttonPos);
            if (btnNeut != null) {
                btnNeut.setBackgroundColor(colorPrimary);
                if (btnNeut.getParent() != null) {
                    ((View) btnNeut.getParent().getParent()).setBackgroundColor(colorPrimary);
                }
            }
            buttonPos = res.getIdentifier("button3", "id", "android");
            View btnEscape = window.findViewById(buttonPos);
            if (btnEscape != null) {
                btnEscape.setBackgroundColor(colorPrimary);
                if (btnEscape.getParent() != null) {
                    ((View) btnEscape.getParent().getParent()).setBackgroundColor(colorPrimary);
                }
            }
        }
    }
}

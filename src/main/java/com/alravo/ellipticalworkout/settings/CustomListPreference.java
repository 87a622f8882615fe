/*
 * Replaces the list preference dialog with a custom layout holding a title and a single-choice
 * list, and saves a choice as soon as a row is tapped. onPrepareDialogBuilder records the index of
 * the current value and removes the builder's title and positive button. onCreateDialogView fills
 * the list and checks that row. onItemClick stores the tapped index, reports a positive close and
 * dismisses the dialog. onDialogClosed then saves the matching entry value.
 */
package com.alravo.ellipticalworkout.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.ellipticalworkout.R;

public class CustomListPreference extends ListPreference implements ListView.OnItemClickListener {
    /**
     * findIndexOfValue gives -1 when the current value is not among the entry values, and
     * onDialogClosed then saves nothing.
     */
    public int selectedIndex;

    public CustomListPreference(Context context) {
        super(context);
    }

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateDialogView() {
        View view = View.inflate(getContext(), R.layout.preference_list, null);

        // Uses the preference's own title when no separate dialog title is set.
        CharSequence title = getDialogTitle();
        if (title == null) {
            title = getTitle();
        }

        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.preference_list_item, getEntries());
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(findIndexOfValue(getValue()), true);
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // The superclass never recorded a tapped row, because its builder setup is skipped, so it
        // is told the dialog was cancelled and saves nothing of its own.
        super.onDialogClosed(false);
        // For example, tapping the third row sets selectedIndex to 2, and getEntryValues()[2] is
        // saved if the listener accepts it.
        if (positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
            String value = getEntryValues()[selectedIndex].toString();
            // A false return from the change listener vetoes the choice, and the old value stays.
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Marking a positive click makes the dismiss that follows report positiveResult true to
        // onDialogClosed.
        onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        getDialog().dismiss();
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        // If either array is missing, the stock ListPreference setup runs instead.
        if (entries == null || entryValues == null) {
            super.onPrepareDialogBuilder(builder);
            return;
        }

        selectedIndex = findIndexOfValue(getValue());
        builder.setTitle(null);
        // No positive button is needed, because tapping a row already saves the choice.
        builder.setPositiveButton(null, null);
    }

    @Override
    public void showDialog(Bundle state) {
        super.showDialog(state);
        // Below Lollipop the window background is made transparent, so only the custom layout's
        // background shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();

            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}

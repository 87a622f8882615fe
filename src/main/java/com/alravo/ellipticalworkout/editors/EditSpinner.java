/*
 * Wraps a ListPopupWindow anchored to the field: the constructor wires it, setAdapter feeds it,
 * onTouchEvent opens it, and a row click copies that row's text in through setSelection, notifies
 * the outer listener and closes the list.
 */
package com.alravo.ellipticalworkout.editors;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import app.spinner.SpinnerDismissListener;

/**
 * A text field with a drop-down list. A tap opens the list under the field, and a picked row
 * becomes the text; the text may also be typed freely.
 */
public class EditSpinner extends EditText {

    /**
     * When the list last closed. A tap that closes the list does not open it again.
     */
    public long lastDismissTime;
    public PopupWindow.OnDismissListener onDismissListener;
    public final ListPopupWindow popup;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the list shows, so typing still
        // works.
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        popup.setOnDismissListener(new SpinnerDismissListener(this));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the caller's listener runs, so the listener already finds
                // the picked value in the field.
                setSelection(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
                // Dismissing here also runs the popup's dismiss listener, as any other close does.
                popup.dismiss();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // The popup shows the same adapter that setSelection reads, so the listed row and the
        // copied text come from one source.
        popup.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Puts the list item at this position into the text.
     */
    @Override
    public void setSelection(int position) {
        // Unlike EditText's own setSelection, which moves the cursor, this replaces the text with
        // String.valueOf of the item, so a null item becomes "null"; an adapter must be set first.
        setText(String.valueOf(adapter.getItem(position)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Opens only on finger lift, with an adapter, while the list is closed and more than the
        // tap timeout after lastDismissTime; while lastDismissTime is 0 the whole time since boot
        // counts.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null
                && !popup.isShowing()
                && SystemClock.elapsedRealtime() - lastDismissTime > ViewConfiguration.getTapTimeout()) {
            popup.show();
        }
        // Always passed on, so the field still gets its focus and cursor handling.
        return super.onTouchEvent(event);
    }
}

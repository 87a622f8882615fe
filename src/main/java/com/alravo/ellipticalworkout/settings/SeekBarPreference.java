/*
 * A preference with a seek bar placed under its summary. It stores an integer progress and plays a
 * sound, at a volume taken from that progress, when the user changes it. onCreateView inflates the
 * bar into the summary's parent. onBindView sets the bar to the progress field and listens to it.
 * Every change goes through setProgressValue, which saves the value and notifies the preference.
 * During a drag, intermediate positions are ignored: only the value at release is stored and
 * played.
 */
package com.alravo.ellipticalworkout.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;

import app.workout.util.WorkoutHelper;
import app.activity.DelegatePreferenceActivity;

import com.alravo.ellipticalworkout.R;

public class SeekBarPreference extends Preference
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * True from the start of a touch drag until release; while it is set, onProgressChanged
     * ignores user changes.
     */
    public boolean tracking;
    public int progress;
    public SeekBarPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public SeekBarPreference(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View layout = super.onCreateView(parent);

        // If there is no summary view, or its parent is not a ViewGroup, no seek bar is added.
        View widgetFrameView = layout.findViewById(android.R.id.summary);
        if (widgetFrameView != null) {
            // the seek bar goes into the container that holds the summary
            ViewParent summaryParent = widgetFrameView.getParent();
            if (summaryParent instanceof ViewGroup) {
                LayoutInflater inflater = (LayoutInflater)getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflater.inflate(R.layout.preference_seekbar,(ViewGroup)summaryParent);
            }
        }

        return layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        SeekBar seekBar = (SeekBar)view.findViewById(R.id.seekbar);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the saved int is read with the current progress as fallback (0 on a new
        // instance); otherwise the XML default from onGetDefaultValue is used.
        setProgressValue(restoreValue ? getPersistedInt(progress)
                : (Integer)defaultValue);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // A missing default attribute yields 0.
        return a.getInt(index, 0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Handles user changes made outside a drag; drag positions are handled in
        // onStopTrackingTouch.
        if (fromUser && !tracking) {
            setProgressValue(progress);
            playTick(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;

        // Releasing at the stored value writes nothing and plays no sound.
        if (seekBar.getProgress() != progress) {
            setProgressValue(seekBar.getProgress());
            playTick(seekBar.getProgress());
        }
    }

    public final void playTick(int progress){
        // The context must be a DelegatePreferenceActivity, or this cast throws; the null check
        // covers only a missing context.
        DelegatePreferenceActivity delegatePreferenceActivity = (DelegatePreferenceActivity) getContext();
        if(null != delegatePreferenceActivity) {
            // Passes the same progress-derived volume twice, then 0, 0 and a rate of 1.0f.
            delegatePreferenceActivity.endBeepPool.play(delegatePreferenceActivity.endBeepId, WorkoutHelper.volumeFromPercent(progress), WorkoutHelper.volumeFromPercent(progress), 0, 0, 1.0f);
        }
    }

    public void setProgressValue(int progress) {
        // The value is saved even when unchanged; the preference is notified only on an actual
        // change.
        if (shouldPersist()) {
            persistInt(progress);
        }

        if (progress != this.progress) {
            this.progress = progress;
            // notifyChanged leads to a rebind, and onBindView then sets the bar to the new
            // progress.
            notifyChanged();
        }
    }
}

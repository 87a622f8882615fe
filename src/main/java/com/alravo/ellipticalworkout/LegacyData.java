/*
 * Static helpers for data left by earlier versions: two upgrade steps that take an l and the
 * shared preferences, and a reader that maps the old history file to HistoryEntry objects with
 * Gson.
 */
package com.alravo.ellipticalworkout;

import android.content.Context;
import android.content.SharedPreferences;

import app.history.HistoryEntry;
import app.workout2.l;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Data kept by earlier versions of the app, read once on start by EllipticalWorkoutApplication.
 */
public class LegacyData {

    /**
     * Upgrade step run on every start before seeding. No data of an earlier version is known to
     * need it, so it changes nothing.
     */
    public static void firstUpgradeStep(l realm, SharedPreferences prefs) {
    }

    /**
     * Second upgrade step, run after firstUpgradeStep. It likewise changes nothing.
     */
    public static void secondUpgradeStep(l realm, SharedPreferences prefs) {
    }

    /**
     * Reads the file-based history ("history" in the files directory, a JSON list of entries with
     * mDate, mDuration and mCalories). Returns null when there is no such file.
     */
    public static ArrayList<HistoryEntry> readLegacyHistory(Context context) throws IOException {
        File historyFile = new File(context.getFilesDir(), "history");
        // A missing file gives null, not an empty list, so callers must check for null.
        if (!historyFile.exists()) {
            return null;
        }
        // The reader is closed even when parsing throws; malformed JSON raises Gson's unchecked
        // syntax exception, not IOException.
        try (Reader reader = new FileReader(historyFile)) {
            // The TypeToken subclass keeps the element type, so entries come back as HistoryEntry
            // rather than maps; an empty file also gives null.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<HistoryEntry>>() {}.getType());
        }
    }
}

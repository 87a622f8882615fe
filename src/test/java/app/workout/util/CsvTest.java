/*
 * Robolectric tests of program and history CSV import, export and sharing, driven through the
 * screens' menus and the file picker or straight through WorkoutHelper. Files go into fresh
 * temporary folders, a program is found by the id SavedProgram.nextId gave just before its import,
 * and its steps are compared by exporting it again, so every import is checked as a round trip.
 */
package app.workout.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.model.SavedProgram;
import app.model.WorkoutSummary;
import app.workout2.l;
import app.workout2.t;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.editors.CustomFilePickerActivity;
import com.alravo.ellipticalworkout.history.HistoryActivity;
import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;
import com.nononsenseapps.filepicker.FilePickerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsvTest {
    /**
     * Every field is quoted and each line ends with a newline; exported files are compared with
     * these strings character for character.
     */
    private static final String HEADER = "\"INDEX\",\"NAME\",\"DURATION(SEC)\",\"COLOR(0-8)\",\"SPRINT\",\"RESISTANCE\",\"SPM\",\"INCLINE\"\n";
    /**
     * The name keeps a comma inside its quotes, which every round trip below must preserve.
     */
    private static final String ROW0 = "\"0\",\"Warm up, easy\",\"90\",\"3\",\"false\",\"Low\",\"120\",\"0\"\n";
    /**
     * INDEX 1: the ordering test puts this row first to see export sort it back.
     */
    private static final String ROW1 = "\"1\",\"Sprint\",\"30\",\"2\",\"true\",\"High\",\"150\",\"2\"\n";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        // Each file gets a folder of its own, so one name can be written twice and the file name,
        // which becomes the program name, is exactly the one given.
        File file = new File(tmp.newFolder(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Opens the picker the screen asked for, picks the file there and returns the picker's result. */
    private static Intent pick(Activity activity, int menuId, int mode, int request, File file) {
        ShadowActivity shadow = shadowOf(activity);
        // The menu click must start the picker for a result; the intent is taken from
        // Robolectric's queue instead of a real launch.
        shadow.clickMenuItem(menuId);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Import asks for mode 0 with request 2 and export for mode 1 with request 1, as the calls
        // below show; a missing extra reads as -1 and fails.
        assertEquals(mode, started.intent.getIntExtra("nononsense.intent.MODE", -1));
        assertEquals(request, started.requestCode);
        // A real picker is built from the captured intent, so its own code turns the picked file
        // into the result intent.
        CustomFilePickerActivity picker = Robolectric.buildActivity(CustomFilePickerActivity.class,
                started.intent).setup().get();
        FilePickerFragment fragment = (FilePickerFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("filepicker_fragment");
        picker.onFilePicked(fragment.toUri(file));
        return shadowOf(picker).getResultIntent();
    }

    private static SavedProgram program(long id) {
        // Queries SavedProgram by its id field and returns b()'s result.
        t<SavedProgram> query = l.s().z(SavedProgram.class);
        query.a("id", id);
        return query.b();
    }

    /** The program's steps as its own CSV export writes them. */
    private String steps(SavedProgram program) throws Exception {
        File folder = tmp.newFolder();
        // Exports into a fresh folder, where the file is named after the program with .csv added.
        assertTrue(WorkoutHelper.exportWorkoutCsv(l.s(), program, Uri.fromFile(folder)));
        return read(new File(folder, program.getName() + ".csv"));
    }

    private static long importProgram(File file) {
        // The id is read before the import on the rule that an import takes the next id; tests
        // look programs up by it.
        long id = SavedProgram.nextId(l.s());
        WorkoutHelper.importProgramCsv(RuntimeEnvironment.getApplication(), Uri.fromFile(file), l.s());
        return id;
    }

    @Test
    public void importsProgramFromTheMenu() throws Exception {
        WorkoutsActivity activity = Robolectric.setupActivity(WorkoutsActivity.class);
        File file = write("legs.csv", HEADER + ROW0 + ROW1);
        long id = SavedProgram.nextId(l.s());
        // The picker's result reaches the screen through the direct onActivityResult call below.
        Intent result = pick(activity, R.id.action_workout_import, 0, 2, file);

        activity.onActivityResult(2, Activity.RESULT_OK, result);
        assertEquals(activity.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        // The program takes the file name without its extension.
        assertEquals("legs", program(id).getName());
        assertEquals(HEADER + ROW0 + ROW1, steps(program(id)));

        // Importing the same file again keeps the first program and adds a second under the next
        // id, its name suffixed with (1).
        activity.onActivityResult(2, Activity.RESULT_OK, result);
        assertEquals("legs(1)", program(id + 1).getName());
    }

    @Test
    public void importsProgramFromViewIntent() throws Exception {
        File file = write("arms.csv", HEADER + ROW0);
        long id = SavedProgram.nextId(l.s());
        // An ACTION_VIEW intent carrying the file's URI makes the screen import it during setup,
        // with no menu step.
        WorkoutsActivity activity = Robolectric.buildActivity(WorkoutsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        assertEquals(activity.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        assertEquals("arms", program(id).getName());
        assertEquals(HEADER + ROW0, steps(program(id)));
    }

    @Test
    public void exportsProgramInNumberOrderAndImportsItBack() throws Exception {
        long id = importProgram(write("mix.csv", HEADER + ROW1 + ROW0));
        JalteVikActivity activity = Robolectric.buildActivity(JalteVikActivity.class,
                new Intent().putExtra("Workout", id)).setup().get();
        File folder = tmp.newFolder();

        // Export picks a folder, and the file lands there under the program's name.
        activity.onActivityResult(1, Activity.RESULT_OK, pick(activity, R.id.action_workout_export, 1, 1, folder));
        assertEquals(activity.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        File exported = new File(folder, "mix.csv");
        // Export writes rows in INDEX order, so ROW0 comes first whatever the file's order, and
        // importing that export gives the same text again.
        assertEquals(HEADER + ROW0 + ROW1, read(exported));
        assertEquals(HEADER + ROW0 + ROW1, steps(program(importProgram(exported))));
    }

    @Test
    public void sharesProgramAsCsv() throws Exception {
        long id = importProgram(write("core.csv", HEADER + ROW0));
        JalteVikActivity activity = Robolectric.buildActivity(JalteVikActivity.class,
                new Intent().putExtra("Workout", id)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_workout_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared file is written to the external cache directory under the program's name and
        // sent as EXTRA_STREAM.
        File shared = new File(activity.getExternalCacheDir(), "core.csv");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(HEADER + ROW0, read(shared));
    }

    @Test
    public void exportsHistoryAndImportsItOnce() throws Exception {
        l realm = l.s();
        // Two summaries are stored between a() and e(true): one and two days after
        // 1,600,000,000,000 ms, with durations 600 and 1200 and calories 50 and 100.
        realm.a();
        for (int i = 1; i <= 2; i++) {
            WorkoutSummary summary = realm.o(WorkoutSummary.class);
            summary.setDate(new Date(1_600_000_000_000L + i * 86_400_000L));
            summary.setDuration(600 * i);
            summary.setCalories(50 * i);
        }
        realm.e(true);
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        String before = describe(activity.loadWorkouts());
        File folder = tmp.newFolder();
        activity.onActivityResult(1, Activity.RESULT_OK, pick(activity, R.id.action_history_export, 1, 1, folder));
        assertEquals(activity.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());

        // O() is called on every loaded summary, after which describe gives an empty string.
        realm.a();
        for (WorkoutSummary summary : activity.loadWorkouts()) {
            summary.O();
        }
        realm.e(true);
        assertEquals("", describe(activity.loadWorkouts()));
        // The history export is found in the picked folder as EllipticalWorkoutHistory.csv.
        Intent file = pick(activity, R.id.action_history_import, 0, 2, new File(folder, "EllipticalWorkoutHistory.csv"));
        activity.onActivityResult(2, Activity.RESULT_OK, file);
        assertEquals(activity.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        assertEquals(before, describe(activity.loadWorkouts()));
        // A second import of the same file adds no duplicates: the text stays as before.
        activity.onActivityResult(2, Activity.RESULT_OK, file);
        assertEquals(before, describe(activity.loadWorkouts()));
    }

    private static String describe(List<WorkoutSummary> summaries) {
        StringBuilder text = new StringBuilder();
        for (WorkoutSummary summary : summaries) {
            // One line per summary: date in milliseconds, duration, calories.
            text.append(summary.getDate().getTime()).append(' ').append(summary.getDuration())
                    .append(' ').append(summary.getCalories()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void rejectsBadFilesAndKeepsNothingOfThem() throws Exception {
        // A header with three of the eight columns fails with the general error plus the
        // wrong-format message, joined by ". ".
        File file = write("bad.csv", "\"INDEX\",\"NAME\",\"DURATION(SEC)\"\n" + ROW0);
        long next = SavedProgram.nextId(l.s());
        String message = WorkoutHelper.importProgramCsv(RuntimeEnvironment.getApplication(), Uri.fromFile(file), l.s());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.import_error) + ". "
                + RuntimeEnvironment.getApplication().getString(R.string.import_wrong_format_error), message);
        assertEquals(next, SavedProgram.nextId(l.s()));
        // An empty file is an error too, for programs and for history alike.
        Uri empty = Uri.fromFile(write("empty.csv", ""));
        String error = RuntimeEnvironment.getApplication().getString(R.string.import_error);
        // An empty file gives the general error alone, without the format message.
        assertEquals(error, WorkoutHelper.importProgramCsv(RuntimeEnvironment.getApplication(), empty, l.s()));
        assertEquals(error, WorkoutHelper.importHistoryCsv(RuntimeEnvironment.getApplication(), empty, l.s()));
        assertEquals(next, SavedProgram.nextId(l.s()));
        // A file that breaks partway keeps none of the rows before the break.
        Uri broken = Uri.fromFile(write("broken.csv", HEADER + ROW0 + "\"1,2\n"));
        assertEquals(error, WorkoutHelper.importProgramCsv(RuntimeEnvironment.getApplication(), broken, l.s()));
        // The valid ROW0 before the break is not kept either, so the import stores all or nothing.
        assertEquals(next, SavedProgram.nextId(l.s()));
        // History rows are unquoted: date in milliseconds, duration, calories, under a plain
        // header.
        Uri brokenHistory = Uri.fromFile(write("history.csv", "DATE,DURATION,CALORIES\n1600000000000,600,50\n\"1,2\n"));
        assertEquals(error, WorkoutHelper.importHistoryCsv(RuntimeEnvironment.getApplication(), brokenHistory, l.s()));
        // No summary at all is stored, so the valid first row was dropped with the broken one.
        assertNull(l.s().z(WorkoutSummary.class).b());
    }

    @Test
    public void importSkipsShortRowsAndReplacesBadValues() throws Exception {
        // The two-column row is skipped, and every field of the second row is out of range or
        // malformed.
        long id = importProgram(write("odd.csv", HEADER + "\"1\",\"Only\"\n"
                + "\"-3\",\" \",\"0\",\"9\",\"yes\",\"\",\"-5\",\"x\"\n"));
        // Traced: the kept row is numbered 0, a blank name and empty resistance become "Error",
        // duration 0 becomes 10, colour 9 becomes 0, "yes" becomes false, and SPM -5 and incline
        // "x" become 0.
        assertEquals(HEADER + "\"0\",\"Error\",\"10\",\"0\",\"false\",\"Error\",\"0\",\"0\"\n", steps(program(id)));
    }
}

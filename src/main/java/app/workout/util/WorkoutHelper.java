/*
 * Static helpers for an elliptical-workout app. They cover pixel and date formatting, lenient
 * number parsing, the floating-button menu and a name dialog on MainActivity, and sound, speech
 * and vibration cues gated by shared preferences. They also import and export workout history and
 * programs as CSV. Each import checks the header row's column count, reads the remaining rows with
 * bad values skipped or replaced by defaults, and sets a flag after the last row that picks which
 * closing call on the store handle runs in finally. Each export writes a header, then one line per
 * record, refilling a single array. toggleMenu, hideMenu and resetViewSizes share MainActivity's
 * three small buttons and shadow view, and the shadow view's visibility marks the menu as open or
 * closed.
 */
package app.workout.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import workout.listeners.VisibilityTransitionListener;
import app.ads.AdReloadListener;
import app.donate.PremiumHelper;
import app.model.SavedProgram;
import app.model.Workout;
import app.model.WorkoutInfo;
import app.model.WorkoutSummary;
import app.workout.WorkoutSession;
import app.workouts.NameCallback;
import app.workouts.CancelClickListener;
import app.workouts.DoNothingClickListener;
import app.workouts.NameValidationClickListener;

import com.alravo.ellipticalworkout.EllipticalWorkoutApplication;
import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;
import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.KotlinVersion;

/**
 * Every member is static, and the class is final, so it is used without subclassing and without
 * instance state.
 */
public final class WorkoutHelper {
  //<editor-fold desc="Helpers">
  public static float dpToPx(float dp) {
    // Multiplies by the system display density, then truncates to a whole pixel count before
    // widening back to float; for example, 10 dp at density 2.75 gives 27.5, which becomes 27.0.
    return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
  }
  /**
   * Takes the locale's medium date pattern and deletes the year run together with the non-day,
   * non-month characters around it. For a pattern such as "MMM d, y" the match is ", y", leaving
   * "MMM d". When the pattern holds literal text "de", as in "d 'de' MMM 'de' y", day letters may
   * be crossed too, so " 'de' y" is removed whole instead of stopping at the d inside the quotes.
   */
  public static String formatMediumDateNoYear(Date date) {
    SimpleDateFormat mediumDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
    String pattern = mediumDateFormat.toPattern();
    // Strip the year and its surrounding separators from the locale pattern.
    String patternWithoutLocale = pattern.contains("de") ? "[^Mm]*[Yy]+[^Mm]*" : "[^DdMm]*[Yy]+[^DdMm]*";
    // The trimmed pattern is formatted with the default locale, so month names still follow the
    // device language.
    mediumDateFormat = new SimpleDateFormat(pattern.replaceAll(patternWithoutLocale, ""));
    return mediumDateFormat.format(date);
  }
  /**
   * Any text Integer.parseInt rejects, including null, empty or out-of-range text, becomes 0, so
   * callers can't tell a real "0" from bad input.
   */
  public static int parseIntSafe(String value) {
    try {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException nbe) {
      return 0;
    }
  }
	/**
	 * Unparseable text yields 0 when emptyAsZero is true and 1 otherwise. importHistoryCsv uses
	 * true for the date, so a bad date becomes 0 and the row is skipped, and false for duration
	 * and calories, which then become 1.
	 */
	public static long parseLongSafe(String value, boolean emptyAsZero) {
		try {
			return Long.parseLong(value);
		}
		catch (NumberFormatException nbe) {
			return emptyAsZero ? 0 : 1;
		}
	}
  public static boolean isNullOrEmpty(String text) {
    return text == null || text.length() == 0;
  }
  /**
   * Null counts as blank, but an empty string returns false, and any other string is blank only
   * when every character is whitespace. The CSV importers pair this with isNullOrEmpty so that
   * empty cells are still caught.
   */
  public static boolean isBlank(String text) {
    if (text == null) return true;
    int strLen = text.length();
    if (strLen <= 0) {
      return false;
    } else {
      for(int i = 0; i < strLen; ++i) {
        if (!Character.isWhitespace(text.charAt(i))) {
          return false;
        }
      }
      return true;
    }
  }
  /**
   * Drops the last extension from the URI's last segment, so "legs.csv" becomes "legs" and
   * "a.b.csv" becomes "a.b"; a name without a dot is kept as is. If that name is taken it tries
   * "legs(1)", "legs(2)" and so on, returning the first one not found. Once i reaches 21, that
   * name is returned without a lookup, so the loop makes at most 21 checks after the first.
   */
  public static String uniqueProgramName(app.workout2.l realm, Uri uri) {
    String programName = uri.getLastPathSegment().replaceFirst("[.][^.]+$", "");
    if (!programNameExists(realm, programName)) return programName;

    int i = 1;
    do {
      String newName = programName + "(" + i + ")";
      if (i > 20 || !programNameExists(realm, programName + "(" + i + ")")) {
        return newName;
      }

      ++i;
    } while(true);
  }
	/**
	 * Works like formatMediumDateNoYear but on the short style; a pattern such as "M/d/yy" loses
	 * "/yy" and formats as "M/d".
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat shortDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT);
		String pattern = shortDateFormat.toPattern();
		// Strip the year and its surrounding separators from the locale pattern.
		String patternWithoutLocale = pattern.contains("de") ? "[^Mm]*[Yy]+[^Mm]*" : "[^DdMm]*[Yy]+[^DdMm]*";
		shortDateFormat = new SimpleDateFormat(pattern.replaceAll(patternWithoutLocale, ""));
		return shortDateFormat.format(date);
	}
  /**
   * Builds a query on SavedProgram's "name" column that compares against the given name using the
   * SENSITIVE case option, then reports whether any row matched; "Legs" and "legs" therefore count
   * as different names.
   */
  public static boolean programNameExists(final app.workout2.l realm, String name) {
    realm.c();
    RealmObjectSchema schema = realm.f.b(SavedProgram.class);
    TableQuery query = schema.b.a();
    app.workout2.Case sensitivity = app.workout2.Case.SENSITIVE;
    long[] columnIndices = schema.a("name", RealmFieldType.STRING);
    query.nativeEqual(query.d, columnIndices, name, sensitivity.c);
    query.h = false;
    return app.workout2.u.d(realm, query.a(), SavedProgram.class).size() != 0;
  }
  /**
   * Expects an encoded path of the form "/root/<path>". For example, "/root/sdcard/a.csv" yields
   * authority "root" and id "sdcard/a.csv", which resolves to /sdcard/a.csv. Any other first
   * segment, compared case-insensitively, throws IllegalArgumentException, as does a failed
   * canonical resolution.
   */
  public static File uriToFile(Uri uri) {
    String authority;
    String path = uri.getEncodedPath();

    // The search starts at index 1 to skip the leading slash; a path with no second slash gives -1
    // here, and the substring call below then throws StringIndexOutOfBoundsException.
    int authorityEnd = path.indexOf('/', 1);
    authority = Uri.decode(path.substring(1, authorityEnd));
    String id = Uri.decode(path.substring(authorityEnd + 1));

    if (!"root".equalsIgnoreCase(authority)) {
      throw new IllegalArgumentException(String.format(
        "Can't decode paths to '%s', only for 'root' paths.", authority));
    }

    File root = new File("/");
    File file = new File(root, id);

    try {
      // Canonicalising resolves ".." and symbolic links before the prefix check below, so that the
      // check compares the real location rather than the text that was given.
      file = file.getCanonicalFile();
    } catch (IOException e) {
      throw new IllegalArgumentException(
        "Failed to resolve canonical path for " + file);
    }

    if (!file.getPath().startsWith(root.getPath())) {
      throw new SecurityException("Resolved path jumped beyond configured root");
    }

    return file;
  }
  //</editor-fold>

  //<editor-fold desc="Activity / Dialog">
  public static void toggleMenu(MainActivity mainActivity) {
    // The menu counts as closed when the shadow view is INVISIBLE or GONE. Opening shows the three
    // buttons, disables settings and info, shows the shadow, and grows the buttons from the zero
    // size resetViewSizes gives them to WRAP_CONTENT.
    if (mainActivity.shadowView.getVisibility() == View.INVISIBLE || mainActivity.shadowView.getVisibility() == View.GONE) {
      mainActivity.mainFab.setImageResource(R.drawable.ic_close_white_24dp);
      mainActivity.pauseFab.setVisibility(View.VISIBLE);
      mainActivity.finishFab.setVisibility(View.VISIBLE);
      mainActivity.restartFab.setVisibility(View.VISIBLE);

      mainActivity.settingsButton.setEnabled(false);
      mainActivity.infoButton.setEnabled(false);

      mainActivity.shadowView.setVisibility(View.VISIBLE);

      // TransitionManager.beginDelayedTransition records the current layout, and only changes made
      // after it are animated, so it must run before the size changes below. On older versions the
      // tooltips are shown at once instead, with no animation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        Transition transition = new ChangeBounds();
        transition.addListener(new VisibilityTransitionListener(mainActivity));
        TransitionManager.beginDelayedTransition(mainActivity.rootView, transition);
      } else {
        mainActivity.pauseToolTip.setVisibility(View.VISIBLE);
        mainActivity.restartToolTip.setVisibility(View.VISIBLE);
        mainActivity.finishToolTip.setVisibility(View.VISIBLE);
      }

      ViewGroup.LayoutParams finishParams = mainActivity.finishFab.getLayoutParams();
      finishParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      finishParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      mainActivity.finishFab.setLayoutParams(finishParams);

      ViewGroup.LayoutParams restartParams = mainActivity.restartFab.getLayoutParams();
      restartParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      restartParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      mainActivity.restartFab.setLayoutParams(restartParams);

      ViewGroup.LayoutParams pauseParams = mainActivity.pauseFab.getLayoutParams();
      pauseParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      pauseParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      mainActivity.pauseFab.setLayoutParams(pauseParams);
    } else {
      // Closing shrinks the buttons back to zero size first, then hides buttons and tooltips, and
      // leaves re-enabling the toolbar buttons and hiding the shadow to hideMenu.
      resetViewSizes(mainActivity);
      mainActivity.mainFab.setImageResource(R.drawable.ic_add_white_24dp);
      mainActivity.pauseFab.setVisibility(View.INVISIBLE);
      mainActivity.finishFab.setVisibility(View.INVISIBLE);
      mainActivity.restartFab.setVisibility(View.INVISIBLE);
      mainActivity.pauseToolTip.setVisibility(View.INVISIBLE);
      mainActivity.restartToolTip.setVisibility(View.INVISIBLE);
      mainActivity.finishToolTip.setVisibility(View.INVISIBLE);

      hideMenu(mainActivity);
    }
  }
  /**
   * The fade is started before the shadow is hidden so that the hide is animated; below KitKat the
   * shadow disappears at once. This also re-enables the settings and info buttons that
   * toggleMenu's open branch disabled.
   */
  public static void hideMenu(MainActivity mainActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      TransitionManager.beginDelayedTransition(mainActivity.rootView, new Fade(Fade.OUT));
    }

    mainActivity.settingsButton.setEnabled(true);
    mainActivity.infoButton.setEnabled(true);

    mainActivity.shadowView.setVisibility(View.INVISIBLE);
  }
  /**
   * dpToPx(0.0f) is 0, so all three buttons get a zero width and height and take no space while
   * the menu is closed; toggleMenu's open branch restores WRAP_CONTENT.
   */
  public static void resetViewSizes(MainActivity mainActivity) {
    ViewGroup.LayoutParams finishParams = mainActivity.finishFab.getLayoutParams();
    finishParams.width = (int) dpToPx(0.0f);
    finishParams.height = (int) dpToPx(0.0f);
    mainActivity.finishFab.setLayoutParams(finishParams);

    ViewGroup.LayoutParams restartParams = mainActivity.restartFab.getLayoutParams();
    restartParams.width = (int) dpToPx(0.0f);
    restartParams.height = (int) dpToPx(0.0f);
    mainActivity.restartFab.setLayoutParams(restartParams);

    ViewGroup.LayoutParams pauseParams = mainActivity.pauseFab.getLayoutParams();
    pauseParams.width = (int) dpToPx(0.0f);
    pauseParams.height = (int) dpToPx(0.0f);
    mainActivity.pauseFab.setLayoutParams(pauseParams);
  }
  /**
   * Branches on workoutController.state. STOPPED and PAUSED both reach the last two lines, which
   * show the pause icon. RUNNING pauses and then shows the play icon and resume tooltip, except
   * when finishing, which leaves both as they are. Any other state does nothing.
   */
  public static void togglePlayPause(MainActivity mainActivity, boolean isFinishing) {
    // Pause workout or finish workout. Or start countdown of there's no workout started.
    if (mainActivity.workoutController.state == WorkoutSession.PlaybackState.STOPPED) {
      mainActivity.startCountdown();
    }
    else if (mainActivity.workoutController.state == WorkoutSession.PlaybackState.PAUSED) {
      mainActivity.workoutController.decreaseItemText.setVisibility(View.VISIBLE);
      mainActivity.workoutController.increaseItemText.setVisibility(View.VISIBLE);
      // The state must be RUNNING before the timer restarts, so that a later call takes the pause
      // branch.
      mainActivity.workoutController.state = WorkoutSession.PlaybackState.RUNNING;
      mainActivity.workoutController.itemLeftText.clearAnimation();
      // Resuming continues from the stored time left and then falls through to show the pause
      // icon.
      mainActivity.workoutController.startTimer(mainActivity.workoutController.millisLeft);
      mainActivity.workoutController.timer.start();
    }
    else if (mainActivity.workoutController.state == WorkoutSession.PlaybackState.RUNNING) {
      // Show an interstitial on every third pause.
      if (!isFinishing) {
        // pauseWorkout raises pauseCount, which starts at 1, so the ad shows on every third pause.
        final int pauseMod = mainActivity.pauseCount % 3;
        // The remainder was taken before this call changes the count; with a count of 3 the
        // remainder is 0 and the interstitial check runs on this pause, while counts of 1 and 2
        // skip it.
        mainActivity.pauseWorkout();

        if (pauseMod == 0) {
          AdManager navigator = mainActivity.navigator;
          // The workout is already paused, so nothing is left to do when the ad closes.
          AdManager.AdCallback callback = () -> { };
          // The ad path runs only for users PremiumHelper does not mark as premium, when
          // isAfterFirstDay is true and the interstitial's own check passes; the reload listener
          // is attached before the interstitial call that follows.
          if (!PremiumHelper.isPremiumUser(navigator.context) && navigator.interstitial.a() && navigator.isAfterFirstDay()) {
            navigator.interstitial.c(new AdReloadListener(navigator, callback));
            navigator.interstitial.f();
          }
        }
      }
      else {
        // When finishing, the pause still happens, but the method returns before the icon and
        // tooltip change to their resume form.
        mainActivity.pauseWorkout();
        return;
      }

      mainActivity.pauseFab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
      mainActivity.pauseToolTip.setText(R.string.fab_resume_action);
      return;
    }
    else {
      return;
    }

    // Reached only from the STOPPED and PAUSED branches, since every other path returns earlier.
    mainActivity.pauseToolTip.setText(R.string.fab_pause_tooltip_pause);
    mainActivity.pauseFab.setImageResource(R.drawable.ic_pause_white_24dp);
  }
  public static c.d.c.g.d_2<?> buildTask(String program, String workout) {
    final c.d.c.g.d_2<?> builtTask;
    final c.d.c.o.a_2 builtData = new c.d.c.o.a_2(program, workout);
    c.d.c.g.d_2.b_2 taskBuilder = c.d.c.g.d_2.a(c.d.c.o.e_2.class);
    taskBuilder.d = 1;
    taskBuilder.c(new c.d.c.g.c_2(builtData));
    builtTask = taskBuilder.b();
    return builtTask;
  }
  public static void showNameDialog(final Activity activity, final NameCallback nameCallback) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
      R.style.CustomAlertDialogTheme);
    builder.setTitle(R.string.workout_name);

    LayoutInflater inflater = LayoutInflater.from(activity);
    View workoutNameDialog = inflater.inflate(R.layout.workout_name_dialog, null);
    final EditText workoutName = workoutNameDialog.findViewById(R.id.workout_name);
    // mutate gives this EditText its own background state, so the colour filter does not spread to
    // other views that share the same drawable.
    workoutName.getBackground().mutate().setColorFilter(getCompatColor(activity, R.color.colorLightText), PorterDuff.Mode.SRC_ATOP);

    // Attach the custom view to the dialog parameters.
    builder.setView(workoutNameDialog);

    builder.setNegativeButton(android.R.string.cancel, new CancelClickListener());

    builder.setPositiveButton(android.R.string.yes, new DoNothingClickListener());

    final AlertDialog workoutNameDialogInstance = builder.create();
    // AlertDialog creates its buttons only when it is shown, so getButton must follow show();
    // calling it earlier gives no button to attach the listener to.
    workoutNameDialogInstance.show();
    // Replace the positive button's handler so inputs are validated before closing.
    workoutNameDialogInstance.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
      new NameValidationClickListener(workoutName, activity, nameCallback, workoutNameDialogInstance));
  }
  //</editor-fold>

  public static int getDefaultColor(Context context, int color) {
    // The parameter is an index into the default_colors array, not a colour; an entry without a
    // colour value yields 0.
    TypedArray colors = context.getResources().obtainTypedArray(R.array.default_colors);
    int color1 = colors.getColor(color, 0);
    // The colour is copied out before recycle, because a TypedArray must not be read after it has
    // been recycled.
    colors.recycle();
    return color1;
  }

  //<editor-fold desc="Voice / Vibrate">
  public static int millisToHours(final long millis) {
    // Integer division truncates: 7,200,000 ms gives 2 and 5,399,999 ms gives 1.
    return (int) millis / (1000 * 60 * 60);
  }
  public static float volumeFromPercent(final int percent) {
    // Maps 0–100 percent onto 0.0–0.4 volume, so the default 25 gives 0.1 and 100 gives 0.4.
    return (float) percent * 0.4f / 100;
  }
  public static void playAtVolume(final SoundPool sp, final int id, SharedPreferences preferences) {
    final float volume = volumeFromPercent(preferences.getInt("pref_general_volume", 25));
    // The same volume goes to the left and right channels, with priority 0, no looping and normal
    // playback rate.
    sp.play(id, volume, volume, 0, 0, 1f);
  }
  /**
   * Falls back to the plain sound whenever voice prompts are off or there is no WorkoutInfo.
   * Otherwise it speaks the step name followed by whichever extras are enabled. For a step named
   * "Warm up" with spm 120 and both spm and resistance enabled, it speaks "Warm up, 120, " plus
   * the localised resistance label and value.
   */
  public static void speakPrompt(final SoundPool sp, final int idOtherwise, final SharedPreferences pref, final TextToSpeech speech, final WorkoutInfo workoutInfo, final Context c) {
    if (pref.getBoolean("pref_general_voice_prompts", false)) {
      if (workoutInfo == null) {
        playAtVolume(sp, idOtherwise, pref);
      }
      else {
        String text = workoutInfo.getName();
        String resistance = c.getString(R.string.resistance) + ": " + workoutInfo.getResistance();
        String incline = c.getString(R.string.incline) + ": " + workoutInfo.getIncline();
        // The rate is halved when pref_general_rpm_spm is on, so the 120 in the example becomes
        // 60; it is computed even when the spm prompt is off.
        String rate = String.valueOf(!pref.getBoolean("pref_general_rpm_spm", false) ? workoutInfo.getSpm() : workoutInfo.getSpm() / 2);

        if (pref.getBoolean("pref_general_voice_prompts_interval_spm", false)) {
          text = text + ", " + rate;
        }
        if (pref.getBoolean("pref_general_voice_prompts_interval_resistance", false)) {
          text = text + ", " + resistance;
        }
        // Incline is spoken only when it is non-zero and its preference is on, so flat steps never
        // mention it.
        if (workoutInfo.getIncline() != 0 && pref.getBoolean("pref_general_voice_prompts_interval_incline", false)) {
          text = text + ", " + incline;
        }

        // QUEUE_FLUSH drops any prompt still queued so that the newest step is spoken at once. The
        // newer call needs a string utterance id, while the older one takes it through the
        // parameter map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, speech.hashCode() + "");
        }
        else {
          HashMap<String, String> map = new HashMap<>();
          map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
          speech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
      }
    }
    else {
      playAtVolume(sp, idOtherwise, pref);
    }
  }
  /**
   * Vibrates for 150 ms, but only when pref_general_vibrate is set; the preference defaults to
   * off.
   */
  public static void vibrateShort(Context context, SharedPreferences sharedPreferences) {
    if (sharedPreferences.getBoolean("pref_general_vibrate", false)) {
      Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      v.vibrate(150);
    }
  }
  /**
   * Same check as vibrateShort, with a 300 ms vibration.
   */
  public static void vibrateLong(Context context, SharedPreferences sharedPreferences) {
    if (sharedPreferences.getBoolean("pref_general_vibrate", false)) {
      Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      v.vibrate(300);
    }
  }
  //</editor-fold>

  //<editor-fold desc="Checker">
  public static String getKotlinVersion() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
  //</editor-fold>

  //<editor-fold desc="Sound / Preconditions">
  public static SoundPool createSoundPool() {
    // The builder path sets no stream count, so SoundPool.Builder's default applies. The older
    // constructor allows 5 simultaneous streams on the music stream, with quality argument 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final AudioAttributes audioAttrib = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build();
      return new SoundPool.Builder()
        .setAudioAttributes(audioAttrib).build();
    }
    else {
      return new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }
  }
  /**
   * Throws IllegalArgumentException with no message when the condition is false.
   */
  public static void checkArgument(final boolean isValid) {
    if (!isValid) {
      throw new IllegalArgumentException();
    }
  }
  /**
   * Returns its argument so that the check can wrap a value inline; null throws
   * NullPointerException with no message.
   */
  public static <T> T requireNonNull(T t) {
    if (t == null) {
      throw new NullPointerException();
    } else {
      return t;
    }
  }
  //</editor-fold>

  //<editor-fold desc="Imports / Exports">
  public static boolean exportHistoryCsv(final List<WorkoutSummary> history, Uri file) {
    final String[] line = new String[3];
    line[0] = "DATE";
    line[1] = "DURATION";
    line[2] = "CALORIES";

    CSVWriter csvWriter = null;
    try {
      csvWriter = new CSVWriter(new FileWriter(file.getPath() + "/" + "EllipticalWorkoutHistory" + ".csv"));
      csvWriter.writeNext(line);

      for (WorkoutSummary workoutSummary : history) {
        // The date is written as epoch milliseconds, the form importHistoryCsv reads back with
        // parseLongSafe.
        line[0] = String.valueOf(workoutSummary.getDate().getTime());
        line[1] = String.valueOf(workoutSummary.getDuration());
        line[2] = String.valueOf(workoutSummary.getCalories());
        // Reusing one array is possible because each writeNext call consumes the line before the
        // next iteration overwrites it.
        csvWriter.writeNext(line);
      }
    } catch (Exception e) {
      Log.e("MPAndroidChart", "exportSecrets", e);
      return false;
    } finally {
      if (csvWriter != null) {
        try {
          csvWriter.close();
        } catch (IOException e) {
          Log.e("MPAndroidChart", "exportSecrets", e);
        }
      }
    }

    return true;
  }
  public static String importHistoryCsv(Context context, Uri fileUri, app.workout2.l realm2) {
    CSVReader csvReader = null;
    boolean imported = false;
    try {
      // Attempt to access data
      realm2.a();
      // The URI's raw path is opened as a local file; if it is missing, the FileNotFoundException
      // branch returns import_error without logging.
      csvReader = new CSVReader(new FileReader(fileUri.getPath()));

      // Check data is correct
      String[] row = csvReader.readNext();
      // An empty file makes readNext return null, so row.length throws here; that is caught by the
      // general branch, which also returns import_error. Only a non-null header without exactly 3
      // columns gets the wrong-format message.
      if (row.length != 3) {
        return context.getString(R.string.import_error) + ". " + context.getString(R.string.import_wrong_format_error);
      }

      while ((row = csvReader.readNext()) != null) {
        // Rows with a column count other than 3 are skipped silently rather than failing the whole
        // import.
        if (row.length == 3) {
          WorkoutSummary workoutSummary;
          try {
            final long date = parseLongSafe(row[0], true);
            // A blank or unparseable date becomes 0 through parseLongSafe, so rows without a
            // usable date are dropped.
            if (date == 0) continue;

            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date);
            final Date dateAsDate = c.getTime();

            // Skip if date exists.
            realm2.c();
            RealmObjectSchema schema = realm2.f.b(WorkoutSummary.class);
            TableQuery query = schema.b.a();
            long[] columnIndices = schema.a("date", RealmFieldType.DATE);
            if (dateAsDate == null) {
              query.nativeIsNull(query.d, columnIndices);
            } else {
              query.nativeEqualTimestamp(query.d, columnIndices, dateAsDate.getTime());
            }
            query.h = false;
            // A summary already stored with the same millisecond timestamp causes the row to be
            // skipped, so importing the same file twice does not add duplicates.
            if (app.workout2.u.d(realm2, query.a(), WorkoutSummary.class).size() > 0) continue;

            realm2.c();
            workoutSummary = realm2.r(WorkoutSummary.class, true, Collections.emptyList());
            workoutSummary.setDate(dateAsDate);
          } catch (Exception e) {
            // Skip rows that can't be looked up or created.
            continue;
          }
          // Bad duration or calories text becomes 1, not 0, through parseLongSafe; calories are
          // narrowed from long to int.
          workoutSummary.setDuration(parseLongSafe(row[1], false));
          workoutSummary.setCalories((int) parseLongSafe(row[2], false));
        }
      }
      // The flag is set only after every row has been read, so any exception or early return
      // leaves it false for the finally block.
      imported = true;
    } catch (FileNotFoundException e) {
      return context.getString(R.string.import_error);
    } catch (Exception e) {
      Log.e("MPAndroidChart", "import", e);
      return context.getString(R.string.import_error);
    }
    finally {
      // This runs on every exit, including the wrong-format return. Only a whole import is kept.
      if (imported) realm2.e(true); else realm2.b();
      if (csvReader != null) {
        try {
          csvReader.close();
        } catch (IOException e) {
          // Ignore close failures.
        }
      }
    }

    return context.getString(R.string.import_success);
  }
  public static boolean exportWorkoutCsv(final app.workout2.l realm2, final SavedProgram savedProgram, final Uri file) {
    final String[] line = new String[8];
    line[0] = "INDEX";
    line[1] = "NAME";
    line[2] = "DURATION(SEC)";
    line[3] = "COLOR(0-8)";
    line[4] = "SPRINT";
    line[5] = "RESISTANCE";
    line[6] = "SPM";
    line[7] = "INCLINE";

    CSVWriter csvWriter = null;
    try {
      // Get requested workouts
      realm2.c();
      RealmObjectSchema schema = realm2.f.b(Workout.class);
      TableQuery query = schema.b.a();
      // A program without an id is matched with an is-null query on the "workout.id" link, and any
      // other id with an equality query, so only that program's steps are exported.
      Long programId = savedProgram.getId();
      long[] columnIndices = schema.a("workout.id", RealmFieldType.INTEGER);
      if (programId == null) {
        query.nativeIsNull(query.d, columnIndices);
        query.h = false;
      } else {
        long programIdValue = programId;
        query.nativeEqual(query.d, columnIndices, programIdValue);
        query.h = false;
      }
      // The "number" field and ascending order are passed to the result, and the loop below writes
      // rows in the order of the returned list.
      List<Workout> workouts = app.workout2.u.d(realm2, query.a(), Workout.class).o("number", app.workout2.v.ASCENDING);

      // The file is named after the program and placed in the directory given by the URI path; an
      // existing file with that name is overwritten by FileWriter.
      csvWriter = new CSVWriter(new FileWriter(file.getPath() + "/" + savedProgram.getName() + ".csv"));
      csvWriter.writeNext(line);

      for (Workout workout: workouts) {
        // Copy elements to array
        line[0] = String.valueOf(workout.getNumber());
        line[1] = workout.getName();
        line[2] = String.valueOf(workout.getDuration());
        // The COLOR column holds getLevel and SPRINT holds getRpmMode; importProgramCsv reads
        // these columns back as colour and sprint.
        line[3] = String.valueOf(workout.getLevel());
        line[4] = String.valueOf(workout.getRpmMode());
        line[5] = workout.getResistance();
        line[6] = String.valueOf(workout.getSpm());
        line[7] = String.valueOf(workout.getIncline());

        csvWriter.writeNext(line);
      }
    } catch (Exception e) {
      Log.e("MPAndroidChart", "exportSecrets", e);
      return false;
    } finally {
      if (csvWriter != null) {
        try {
          csvWriter.close();
        } catch (IOException e) {
          Log.e("MPAndroidChart", "exportSecrets", e);
        }
      }
    }

    return true;
  }
  public static String importProgramCsv(final Context context, final Uri fileUri, final app.workout2.l realm2) {
    CSVReader csvReader = null;
    boolean imported = false;
    try {
      // Attempt to access data
      realm2.a();
      csvReader = new CSVReader(new FileReader(fileUri.getPath()));

      // Check data is correct
      String[] row = csvReader.readNext();
      // As in the history import, an empty file fails at row.length and takes the generic
      // import_error path; the header must have exactly 8 columns.
      if (row.length != 8) {
        return context.getString(R.string.import_error) + ". " + context.getString(R.string.import_wrong_format_error);
      }

      // Save new program
      Long programId = SavedProgram.nextId(realm2);
      realm2.c();
      SavedProgram savedProgram = realm2.q(SavedProgram.class, programId, true, Collections.emptyList());
      savedProgram.setName2(uniqueProgramName(realm2, fileUri));
      savedProgram.setFavorite(false);

      while ((row = csvReader.readNext()) != null) {
        // Rows with a column count other than 8 are skipped, and the remaining rows still load.
        if (row.length != 8) continue;

        // Parse and check data
        int workoutIndex = parseIntSafe(row[0]);
        workoutIndex = workoutIndex < 0 ? 0 : workoutIndex;

        String workoutLabel = row[1];
        if (isNullOrEmpty(workoutLabel) || isBlank(workoutLabel)) {
          workoutLabel = "Error";
        }

        int workoutDuration = parseIntSafe(row[2]);
        workoutDuration = workoutDuration < 1 ? 10 : workoutDuration;

        int workoutColor = parseIntSafe(row[3]);
        workoutColor = workoutColor < 0 || workoutColor > 8 ? 0 : workoutColor;

        boolean workoutSprint = false;
        try {
          // Boolean.parseBoolean returns true only for "true" in any letter case; "yes", "1" or
          // null give false.
          workoutSprint = Boolean.parseBoolean(row[4]);
        } catch (Exception e) {
          // Keep the step as not being a sprint.
        }

        String workoutResistance = row[5];
        if (isNullOrEmpty(workoutResistance) || isBlank(workoutResistance)) {
          workoutResistance = "Error";
        }

        int workoutRpm = parseIntSafe(row[6]);
        workoutRpm = workoutRpm < 0 ? 0 : workoutRpm;

        int workoutIncline = parseIntSafe(row[7]);
        workoutIncline = workoutIncline < 0 ? 0 : workoutIncline;

          // The argument order differs from the CSV column order: duration comes before label, and
          // incline before rpm, with colour last. Keep this in step with addWorkoutStep's
          // signature when changing either side.
          EllipticalWorkoutApplication.addWorkoutStep(realm2, savedProgram, workoutIndex, workoutDuration, workoutLabel, workoutSprint, workoutResistance, workoutIncline, workoutRpm, workoutColor);
      }
      // Set only after all rows have been added, so the finally block can tell a complete import
      // from one cut short by an exception or the wrong-format return.
      imported = true;
    } catch (FileNotFoundException e) {
      return context.getString(R.string.import_error);
    } catch (Exception e) {
      Log.e("MPAndroidChart", "import", e);
      return context.getString(R.string.import_error);
    }
    finally {
      // A failed import is rolled back, so no program is left with only some of its steps.
      if (imported) realm2.e(true); else realm2.b();
      if (csvReader != null) {
        try {
          csvReader.close();
        } catch (IOException e) {
          // Ignore close failures.
        }
      }
    }
    return context.getString(R.string.import_success);
  }
  //</editor-fold>

  //<editor-fold desc="Colors">
  public static void tintView(Context context, View view, int color, int resId) {
    // On Lollipop and later, SRC_IN recolours the existing background while keeping its shape's
    // transparency. Older versions load resId, which must be a GradientDrawable or the cast
    // throws, then set its colour and make it the new background.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    else {
      GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, resId);
      drawable.setColor(color);
      view.setBackground(drawable);
    }
  }
  public static int getCompatColor(Context context, int resId) {
    // From Marshmallow on, Context.getColor is used, since it resolves the colour against the
    // context's theme; older versions use the Resources lookup, which does not take a theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return context.getColor(resId);
    }
    else {
      //noinspection deprecation
      return context.getResources().getColor(resId);
    }
  }
  //</editor-fold>
}

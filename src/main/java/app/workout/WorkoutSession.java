/*
 * Runs a timed workout made of items that each have a duration, name and level, and drives two
 * circular progress bars (whole workout and current item) plus the main activity's text views. The
 * constructor puts everything in the stopped state. startTimer builds a CountDownTimer that ticks
 * every 10 ms and stores millisLeft. Once per elapsed second it beeps near each item's end, finds
 * the current item, updates counters and the notification, while the bars move on every tick.
 * Subclasses supply onItemChanged, but the timer callbacks cast this to
 * MainActivity.ActivityWorkoutSession, and fields are read and written directly by MainActivity
 * and CountdownController.
 */
package app.workout;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.countdown.DurationFormatter;
import app.model.WorkoutInfo;
import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.editors.CircleProgressBar;
import com.alravo.ellipticalworkout.services.WorkoutNotificationService;

import java.util.List;

public abstract class WorkoutSession {
    public MainActivity activity;

    public List<? extends WorkoutInfo> items;
    public PlaybackState state;
    public WorkoutPlan plan;
    /**
     * Copied from the plan at construction.
     */
    public long totalSeconds;
    /**
     * Highest whole elapsed second that onTick has already handled; it keeps the per-second work
     * from repeating on each 10 ms tick.
     */
    public long lastTickSecond = 0;
    public long millisLeft; //milliseconds count down to 0 as workout progresses

    /**
     * During a run it is only raised, because onTick assigns it only when the found item is later
     * than it.
     */
    public int currentItemIndex = 0;
    public TextView itemCounterText; //"2/10"
    public TextView itemLeftText; //"5", seconds left in the current item
    public TextView increaseItemText;
    public TextView decreaseItemText;
    public TextView leftTimeText;
    public CircleProgressBar progressBar;
    public CircleProgressBar reverseProgressBar;
    /**
     * Null until startTimer runs, which is why stop checks it.
     */
    public CountDownTimer timer;


    public WorkoutSession(MainActivity activity, List<? extends WorkoutInfo> items) {
        this.items = items;
        this.activity = activity;

        this.state = PlaybackState.STOPPED;
        this.plan = new WorkoutPlan(items);
        this.totalSeconds = plan.totalSeconds;
        this.currentItemIndex = 0;
        this.millisLeft  = 0;
        this.lastTickSecond = 0;

        this.reverseProgressBar = (CircleProgressBar) this.activity.findViewById(R.id.reverseProgressbar);
        // Sets the item bar to the first item's length in milliseconds and fills it, so items must
        // not be empty.
        resetReverseProgress(0);
        applyReverseColor(0);

        this.progressBar = (CircleProgressBar) this.activity.findViewById(R.id.progressbar);
        // The overall bar works in milliseconds, counting up from zero.
        this.progressBar.setMax((int) this.plan.totalMillis());
        this.progressBar.setProgress(0);
        applyProgressColor(0);

        this.leftTimeText = (TextView) this.activity.findViewById(R.id.workout_left_time_text_view);
        this.leftTimeText.setText(DurationFormatter.format((int) this.totalSeconds));

        this.decreaseItemText = (TextView) this.activity.findViewById(R.id.decrease_current_workout_item);
        this.increaseItemText = (TextView) this.activity.findViewById(R.id.increase_current_workout_item);
        // The item adjust controls stay hidden until the countdown finishes and makes them
        // visible.
        this.decreaseItemText.setVisibility(View.GONE);
        this.increaseItemText.setVisibility(View.GONE);


        this.leftTimeText = (TextView) this.activity.findViewById(R.id.workout_left_time_text_view);
        this.leftTimeText.setText(DurationFormatter.format((int) this.plan.totalSeconds));

        this.itemLeftText = (TextView) this.activity.findViewById(R.id.workout_item_left_text_view);
        this.itemLeftText.setText(R.string.tap_to_start);

        this.itemCounterText = (TextView) this.activity.findViewById(R.id.workout_items_counter_text_view);
        // Item counter is one-based, showing "1/N" before the start.
        this.itemCounterText.setText("1/" + items.size());

        updateTextSizes();
    }

    /**
     * Picks pixel text sizes from dimension resources by orientation and by mode: countdown first,
     * then stopped, then running. Callers must call it again after changing state or countingDown,
     * as stop and the countdown do.
     */
    public void updateTextSizes() {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        boolean stopped = PlaybackState.STOPPED == state;

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            increaseItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.counter_text_size_portrait));
            decreaseItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.counter_text_size_portrait));
            leftTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.counter_text_size_portrait));
            itemCounterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.counter_text_size_portrait));

            if (activity.countingDown) {
                double density = activity.getResources().getDisplayMetrics().density;
                // A density of 2.0 or less picks the _ss dimension, so 2.0 uses _ss and 3.0 uses
                // the other one.
                int dimensionId = density <= 2.0d ? R.dimen.current_text_timer_text_size_countdown_portrait_ss : R.dimen.current_text_timer_text_size_countdown_portrait;
                itemLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(dimensionId));
            } else if (stopped) {
                itemLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.current_text_timer_start_text_size_portrait));
            } else {
                itemLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.current_text_timer_text_size_portrait));
            }
        } else {//landscape
            // counters use the portrait size unless the orientation is explicitly landscape
            int counterDimen = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? R.dimen.counter_text_size_landscape : R.dimen.counter_text_size_portrait;
            increaseItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(counterDimen));
            decreaseItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(counterDimen));
            leftTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(counterDimen));
            itemCounterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(counterDimen));

            if (activity.countingDown) {
                double density = activity.getResources().getDisplayMetrics().density;
                int dimensionId = density <= 2.0d ? R.dimen.current_text_timer_text_size_countdown_landscape_ss : R.dimen.current_text_timer_text_size_countdown_landscape;
                itemLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(dimensionId));
            } else if (stopped) {
                itemLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.current_text_timer_start_text_size_landscape));
            } else {
                itemLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.current_text_timer_text_size_landscape));
            }
        }
    }

    /**
     * Returns seconds elapsed since the workout started
     */
    public int getElapsedSeconds() {
        // millisLeft holds the time still to run, so this gives the seconds already done. With
        // 600 s total and 150000 ms left it returns 450.
        return (int) (plan.totalSeconds - ((millisLeft) / 1000));
    }

    /**
     * Hides the item controls, switches to STOPPED and resizes text, then stops the notification
     * service, cancels the timer and resets both bars.
     */
    public void stop() {
        this.decreaseItemText.setVisibility(View.GONE);
        this.increaseItemText.setVisibility(View.GONE);
        this.state = PlaybackState.STOPPED;
        updateTextSizes();

        // The running flag is cleared first, and stopService is called only when both the activity
        // and the stored start intent exist.
        if (WorkoutNotificationService.running) {
            WorkoutNotificationService.running = false;
            if (activity != null) {
                Intent serviceIntent = WorkoutNotificationService.startIntent;
                if (serviceIntent != null) {
                    activity.stopService(serviceIntent);
                }
            }
        }

        if (timer != null) {
            timer.cancel();
        }

        itemLeftText.clearAnimation();
        reverseProgressBar.setProgress(0);

        progressBar.setProgress(1);
    }

    /**
     * onTick calls this before it updates currentItemIndex, so an implementation still sees the
     * previous index there; the countdown calls it with 0.
     */
    public abstract void onItemChanged(int currentItem);

    /**
     * Works out elapsed seconds from millisLeft and subtracts the part of the current item already
     * done. With 600 s total and 545000 ms left, elapsed is 55; an item starting at 30 lasting 60
     * leaves 60 - 25 = 35 s. When that result is 0 and a later item exists, the ++index on the
     * local copy shows that next item's full duration.
     */
    public final void updateCounters() {
        TextView textView = this.itemLeftText;
        int index = this.currentItemIndex;
        long elapsedSeconds = (plan.totalSeconds * 1000 - millisLeft) / 1000;
        long itemSecondsLeft = plan.items.get(index).getDuration() - (elapsedSeconds - plan.itemStarts.get(index).intValue());
        // when the current item has just ended, show the full duration of the next one
        String format = DurationFormatter.format((int) (itemSecondsLeft == 0 && plan.items.size() > ++index
                ? plan.items.get(index).getDuration() : itemSecondsLeft));

        textView.setText(format);
        // The cast applies to millisLeft before dividing, and the +1 makes 544500 ms left show as
        // 545 s.
        this.leftTimeText.setText(DurationFormatter.format((int) this.millisLeft / 1000 + 1));
        this.itemCounterText.setText((this.currentItemIndex + 1) + "/" + this.items.size());
    }

    /**
     * Only builds the timer with a 10 ms interval; the caller must call start on it.
     */
    public final void startTimer(long millisInFuture) {
        this.timer = new CountDownTimer(millisInFuture, 10) { // every 10 ms
            @Override
            public void onFinish() {
                WorkoutSession player = WorkoutSession.this;
                // When the timer finishes, it fills the overall bar, empties the item bar, gives a
                // long beep and vibration, completes the workout and restores the play icon.
                player.state = PlaybackState.STOPPED;

                player.progressBar.setProgress((int) player.plan.totalMillis());
                player.reverseProgressBar.setProgress(0);

                // Works only for the MainActivity.ActivityWorkoutSession subclass, otherwise the
                // cast throws.
                MainActivity.ActivityWorkoutSession session = (MainActivity.ActivityWorkoutSession) WorkoutSession.this;
                MainActivity mainActivity = session.outer;

                WorkoutHelper.playAtVolume(mainActivity.soundPool, mainActivity.startBeepId, mainActivity.preferences);
                WorkoutHelper.vibrateLong(session.activity, mainActivity.preferences);

                mainActivity.completeWorkout(true);

                MainActivity mainActivity1 = session.activity;
                mainActivity1.pauseFab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                mainActivity1.pauseToolTip.setText(R.string.fab_pause_tooltip_play);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                WorkoutSession workoutSession = WorkoutSession.this;
                // Stored so that updateCounters, getElapsedSeconds and resetProgressMax read the
                // latest time.
                workoutSession.millisLeft = millisUntilFinished;
                // Whole seconds elapsed: with 600 s total the first tick near 599999 ms gives 600
                // - 599 = 1, so the first tick already passes the check below.
                long second = workoutSession.plan.totalSeconds - (workoutSession.millisLeft / 1000);

                if (second > workoutSession.lastTickSecond) {
                    WorkoutSession workoutSession2 = WorkoutSession.this;
                    workoutSession2.lastTickSecond = second;
                    // beep during the last seconds of each item
                    for (int i = 0; i < workoutSession2.items.size(); i++) {
                        if (workoutSession2.plan.startOf(i) + workoutSession2.items.get(i).getDuration() - second > 4) {
                            continue;
                        }
                        if (workoutSession2.plan.startOf(i) + workoutSession2.items.get(i).getDuration() - second < 0) {
                            continue;
                        }

                        workoutSession2.plan.startOf(i);
                        workoutSession2.items.get(i).getDuration();

                        MainActivity.ActivityWorkoutSession session = (MainActivity.ActivityWorkoutSession) WorkoutSession.this;
                        MainActivity mainActivity = session.outer;

                        WorkoutHelper.playAtVolume(mainActivity.soundPool, mainActivity.endBeepId, mainActivity.preferences);
                        WorkoutHelper.vibrateShort(session.activity, mainActivity.preferences);
                    }

                    long elapsedSecond = workoutSession2.lastTickSecond;
                    WorkoutPlan plan = workoutSession2.plan;

                    // Finds the item whose range (fromSecond, fromSecond + duration] holds the
                    // second; with durations 30 and 60, second 30 is item 0 and second 31 is item
                    // 1. A second past every range falls back to item 0.
                    int fromSecond = 0;
                    int currentItem = 0;
                    for (currentItem = 0; currentItem < plan.items.size(); currentItem++) {
                        if (elapsedSecond > fromSecond && elapsedSecond <= fromSecond + plan.items.get(currentItem).getDuration()) {
                            break;
                        }

                        fromSecond += plan.items.get(currentItem).getDuration();
                    }
                    if (currentItem >= plan.items.size()) {
                        currentItem = 0;
                    }

                    int currentItem2 = currentItem;

                    // The test lets the index only move forward, so the fallback to 0 never
                    // rewinds a running workout.
                    if (currentItem2 > workoutSession2.currentItemIndex) {
                        workoutSession2.onItemChanged(currentItem2);
                        workoutSession2.applyProgressColor(currentItem2);
                        workoutSession2.applyReverseColor(currentItem2);
                        workoutSession2.resetReverseProgress(currentItem2);
                        workoutSession2.currentItemIndex = currentItem2;
                    }

                    workoutSession2.updateCounters();

                    String itemName = workoutSession2.items.get(workoutSession2.currentItemIndex).getName();
                    // The notification text reuses the counter and item-time texts just refreshed
                    // by updateCounters.
                    String contentText = workoutSession2.itemCounterText.getText() + " - " + workoutSession2.itemLeftText.getText();
                    MainActivity activity = workoutSession2.activity;

                    if (WorkoutNotificationService.running) {
                        Notification notification = WorkoutNotificationService.buildNotification(activity, itemName, contentText, false);

                        NotificationManager manager = WorkoutNotificationService.notificationManager;
                        if (manager != null) {
                            // Posting with the same id 101 replaces the earlier workout
                            // notification instead of adding another.
                            manager.notify(101, notification);
                        }
                    }
                }

                // Runs on every 10 ms tick, outside the once-per-second block, so both bars move
                // smoothly.
                updateProgress(millisUntilFinished);
            }
        };
    }


    /**
     * Update progress based on the time left and the current item index.
     */
    public final void updateProgress(long millisLeft) {
        this.reverseProgressBar.setProgress((int) plan.timeLeft(millisLeft, currentItemIndex));
        this.progressBar.setProgress((int) (this.plan.totalMillis() - millisLeft));
    }

    /**
     * Reapplies both maxima from the plan and the current item, then redraws bars and counters
     * from the stored millisLeft without waiting for a tick.
     */
    public final void resetProgressMax() {
        this.progressBar.setMax((int)this.plan.totalSeconds * 1000);
        this.reverseProgressBar.setMax(this.items.get(this.currentItemIndex).getDuration() * 1000);
        updateProgress(this.millisLeft);
        this.updateCounters();
    }

    /**
     * Progress and edge both take the color for the item's level.
     */
    public final void applyProgressColor(int currentItem) {
        this.progressBar.setProgressColor(WorkoutHelper.getDefaultColor(activity, items.get(currentItem).getLevel()));
        this.progressBar.setEdgeColor(WorkoutHelper.getDefaultColor(activity, items.get(currentItem).getLevel()));
    }

    /**
     * Sets the item bar's maximum to the item's length and fills it, so later updates drain it
     * from full.
     */
    public final void resetReverseProgress(int currentItem) {
        this.reverseProgressBar.setMax(this.items.get(currentItem).getDuration() * 1000);
        this.reverseProgressBar.setProgress(this.items.get(currentItem).getDuration() * 1000);
    }

    public final void applyReverseColor(int currentItem) {
        this.reverseProgressBar.setProgressColor(WorkoutHelper.getDefaultColor(activity, items.get(currentItem).getLevel()));
        this.reverseProgressBar.setEdgeColor(WorkoutHelper.getDefaultColor(activity, items.get(currentItem).getLevel()));
    }

    public enum PlaybackState {
        STOPPED, PAUSED, RUNNING
    }
}

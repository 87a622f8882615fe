/*
 * Start offsets are computed once, in the constructor, while timeLeft reads durations live; pair
 * every duration change with adjustTime and the same delta, or starts and durations disagree.
 */
package app.workout;

import app.model.WorkoutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of a list of items: where each item starts and how long the whole list runs, in
 * seconds. The list is kept, not copied, so durations changed on its items are read live.
 */
public class WorkoutPlan {
    public List<? extends WorkoutInfo> items;
    public List<Integer> itemStarts;
    public long totalSeconds;

    /**
     * Durations 30 and 60 give starts [0, 30] and a total of 90.
     */
    public WorkoutPlan(List<? extends WorkoutInfo> items) {
        this.items = items;
        this.itemStarts = new ArrayList<>();
        for (WorkoutInfo item : items) {
            // Each start is recorded before this item's duration is added, so it is the sum of all
            // earlier durations; an empty list gives no starts and a total of 0.
            itemStarts.add((int) totalSeconds);
            totalSeconds += item.getDuration();
        }
    }

    public long totalMillis() {
        return totalSeconds * 1000;
    }

    public int startOf(int index) {
        return itemStarts.get(index);
    }

    /**
     * Milliseconds still to run in item index, given the milliseconds left in the whole list;
     * never below 0. With 600 s total and item 0 of 30 s, 590500 ms left gives 20500.
     */
    public long timeLeft(long millisLeft, int index) {
        // Elapsed time is totalMillis() minus millisLeft; the item's end minus that elapsed time
        // is what remains, and max holds items already past at 0.
        long itemEnd = (startOf(index) + items.get(index).getDuration()) * 1000L;
        return Math.max(0, itemEnd - (totalMillis() - millisLeft));
    }

    /**
     * Moves the total and the starts of the items after index by deltaSeconds; the item's own
     * duration is the caller's to change. Items [30, 60] and +30 s on item 0 give a total of 120
     * and starts [0, 60].
     */
    public void adjustTime(int index, int deltaSeconds) {
        totalSeconds += deltaSeconds;
        // Begins at index + 1 because an item's own start does not move when its length changes.
        for (int j = index + 1; j < itemStarts.size(); j++) {
            itemStarts.set(j, itemStarts.get(j) + deltaSeconds);
        }
    }
}

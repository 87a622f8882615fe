/*
 * Starts dragging a list row as soon as a finger touches its handle, through the itemTouchHelper
 * of the JalteVikActivity that hosts the adapter.
 */
package app.jaltevik;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemDragHost;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;

public class ItemDragTouchListener implements View.OnTouchListener {
    public final JalteVikAdapter.WorkoutItemViewHolder holder;
    public final JalteVikAdapter adapter;

    public ItemDragTouchListener(
        JalteVikAdapter adapter, JalteVikAdapter.WorkoutItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts a drag; every other action falls through without effect.
        if (event.getActionMasked() ==
            MotionEvent.ACTION_DOWN) {
            // host is null for default programs, but JalteVikAdapter attaches this listener only
            // when its program is not default, which is the case where host was set.
            ItemDragHost host = adapter.host;
            ((JalteVikActivity) host).itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}

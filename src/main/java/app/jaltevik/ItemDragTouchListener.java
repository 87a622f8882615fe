package app.jaltevik;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemDragHost;

import b.q.e.o;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;

/**
 * Starts dragging a row the moment its handle is pressed, applying the same checks and messages as
 * the touch helper's own drag start.
 */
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
        // Only ACTION_DOWN can start a drag. False is always returned, so the event is never
        // consumed here.
        if (event.getActionMasked() ==
            MotionEvent.ACTION_DOWN) {
            ItemDragHost host = adapter.host;
            RecyclerView.ViewHolder viewHolder = holder;
            o touchHelper = ((JalteVikActivity) host).itemTouchHelper;
            String error;
            // 0xff0000 masks the drag flags of the movement flags
            if ((touchHelper.m.d(touchHelper.r, viewHolder) & 0xff0000) == 0) {
                error = "Start drag has been called but dragging is not enabled";
            } else {
                // The holder's view must be a direct child of the helper's RecyclerView, or the
                // drag is refused and logged.
                if (viewHolder.itemView.getParent() == touchHelper.r) {
                    VelocityTracker tracker = touchHelper.t;
                    if (tracker != null) {
                        tracker.recycle();
                    }
                    // The old tracker is recycled and replaced, so velocity is measured from this
                    // touch and not from an earlier gesture.
                    touchHelper.t = VelocityTracker.obtain();
                    touchHelper.i = 0.0F;
                    touchHelper.h = 0.0F;
                    // 2 is the drag state
                    touchHelper.r(viewHolder, 2);
                    return false;
                }
                error = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
            }
            // A refused drag is only logged; the touch still goes on to the view.
            Log.e("ItemTouchHelper", error);
        }
        return false;
    }
}

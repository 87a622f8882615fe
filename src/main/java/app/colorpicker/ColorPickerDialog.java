/*
 * Holds the activity, the listener and the dialog for the editor to fill in, and supplies the
 * spacing decoration for the palette grid. ItemOffsetDecoration is an inner class, so it can only
 * be created through a ColorPickerDialog instance.
 */
package app.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The colour palette dialog of the step editor. The editor builds its grid and shows it; a picked
 * colour goes to the listener.
 */
public class ColorPickerDialog {
    public Activity activity;
    public ColorSelectListener listener;
    public Dialog dialog;

    public ColorPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public interface ColorSelectListener {
        void onColorPicked(int index);
    }

    /**
     * Gives every cell of the palette grid the same space on all sides.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        public final int offset;

        public ItemOffsetDecoration(Context context, int offsetDimenRes) {
            // Resolved once, as whole pixels, from the given dimension resource.
            offset = context.getResources().getDimensionPixelSize(offsetDimenRes);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Every cell adds the offset on each side, so neighbours end up 2 × offset apart while
            // the grid edge gets 1 × offset; 4 px gives 8 px between cells.
            outRect.set(offset, offset, offset, offset);
        }
    }
}

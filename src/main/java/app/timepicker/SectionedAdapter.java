/*
 * Wraps another RecyclerView adapter and places header rows between its items. Headers live in a
 * SparseArray keyed by list position. Each HeaderItem records the wrapped position it comes before
 * and an offset that wrappedPosition compares with list positions. Count, type, id, create and
 * bind calls all check isHeader first; any other position goes to the wrapped adapter after
 * wrappedPosition removes the headers before it. View type 0 is reserved for headers, so wrapped
 * types are raised by one on the way out and lowered again on the way back.
 */
package app.timepicker;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;

    public static class HeaderItem {
        public int position;
        public CharSequence title;
        public int offset;

        public HeaderItem(int position, CharSequence title) {
            this.position = position;
            this.title = title;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView, int textViewResId) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(textViewResId);
        }
    }

    public final Context context;

    public boolean hasItems = true;

    public int itemLayoutId;

    public int textViewId;

    public RecyclerView.Adapter wrappedAdapter;

    public SparseArray<HeaderItem> headers = new SparseArray<>();

    public SectionedAdapter(Context context, int itemLayoutId, int textViewId, RecyclerView.Adapter wrappedAdapter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.textViewId	= textViewId;
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        // While the wrapped adapter is empty, getItemCount reports 0, so headers are never shown
        // on their own.
        hasItems = wrappedAdapter.getItemCount() > 0;
        // The observer keeps hasItems current and forwards changes at their list positions, which
        // the headers before them shift.
        RecyclerView.AdapterDataObserver v = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                notifyItemRangeChanged(sectionedPosition(positionStart), itemCount, null);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                notifyItemRangeInserted(sectionedPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                notifyItemRangeRemoved(sectionedPosition(positionStart), itemCount);
            }
        };
        wrappedAdapter.registerAdapterDataObserver(v);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (hasItems) {
            int wrappedCount = wrappedAdapter.getItemCount();
            int headerCount = headers.size();
            count = headerCount + wrappedCount;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        long result;
        if (isHeader(position)) {
            // Header ids count down from Integer.MAX_VALUE by the header's index in the array: the
            // first header gets MAX_VALUE and the second gets MAX_VALUE minus 1.
            result	= Integer.MAX_VALUE - headers.indexOfKey(position);
        }
        else {
            int wrappedPosition = wrappedPosition(position);
            result = wrappedAdapter.getItemId(wrappedPosition);
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        int invokeType;
        if (isHeader(position)) {
            invokeType = VIEW_TYPE_HEADER;
        }
        else {
            int wrappedPosition = wrappedPosition(position);
            // Adding 1 keeps wrapped types clear of VIEW_TYPE_HEADER, and onCreateViewHolder
            // subtracts it again. For example, a wrapped type of 1 becomes 2 here.
            invokeType = wrappedAdapter.getItemViewType(wrappedPosition) + 1;
        }
        return invokeType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.titleView.setText(headers.get(position).title);
        }
        else {
            // The wrapped adapter binds its own holder at the wrapped position, so it never sees
            // header positions.
            wrappedAdapter.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER)
            holder = new HeaderViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false), textViewId);
        else
            holder = wrappedAdapter.onCreateViewHolder(parent, --viewType);
        return holder;
    }

    public final boolean isHeader(int position) {
        // A position is a header only when the array has an entry at exactly that key.
        return headers.get(position) != null;
    }

    /** Maps a wrapped position to a list position: each header at or before it raises it by one. */
    public final int sectionedPosition(int wrappedPosition) {
        int result = wrappedPosition;
        // Stops at the first header that lies past wrappedPosition, so headers sorted by key must
        // also be sorted by position. With headers at wrapped positions 0 and 3, wrapped 4 becomes
        // list position 6.
        for (int i = 0; i < headers.size() && headers.valueAt(i).position <= wrappedPosition; ++i)
            result++;
        return result;
    }

    public final int wrappedPosition(int position) {
        int result;
        if (isHeader(position)) {
            result	= -1;
        }
        else {
            result = 0;
            // Each header whose offset is at or below the list position lowers the result by one.
            // With offsets 0 and 4, list position 5 maps to wrapped position 3. A header position
            // gives -1.
            for (int i = 0; i < headers.size() && headers.valueAt(i).offset <= position; ++i)
                result--;
            result += position;
        }
        return result;
    }
}

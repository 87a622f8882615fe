package filepicker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import b.q.e.f0;

/**
 * Row 0 is always a fixed ".." header and row n shows items.a(n - 1). Every callback casts model
 * to PickerFragment, so any other FilePickerModel fails at bind time.
 */
public class FileListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FilePickerModel<T> model;
    /**
     * Null until a list is assigned. While it is null, getItemCount reports no rows at all, not
     * even the header.
     */
    public f0<T> items = null;

    public FileListAdapter(FilePickerModel<T> model) {
        this.model = model;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.d + 1; // we have +1 item header
    }

    // View types: 0 is the ".." header, 1 a plain item, 2 a checkable item
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Subtract one so that row 1 maps to the first item, past the header.
        T item = items.a(position - 1);
        return ((PickerFragment<T>) model).isItemSelectable(item) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PickerFragment<T> fragment = (PickerFragment<T>) model;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(fragment.v()).inflate(LayoutIds.nnf_filepicker_listitem_dir, parent, false);
                return fragment.new HeaderViewHolder(view);
            case 2:
                view = LayoutInflater.from(fragment.v()).inflate(LayoutIds.nnf_filepicker_listitem_checkable, parent, false);
                return fragment.new CheckableViewHolder(view);
            // View type 1 and any unknown type get a DirViewHolder on the same layout as the
            // header.
            default:
                view = LayoutInflater.from(fragment.v()).inflate(LayoutIds.nnf_filepicker_listitem_dir, parent, false);
                return fragment.new DirViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((PickerFragment.HeaderViewHolder) holder).text.setText("..");
            return;
        }
        PickerFragment<T> fragment = (PickerFragment<T>) model;
        // Both non-header view types are bound through DirViewHolder.
        PickerFragment.DirViewHolder viewHolder = (PickerFragment.DirViewHolder) holder;
        T item = items.a(position - 1);
        viewHolder.item = item;
        viewHolder.icon.setVisibility(fragment.isSelectable(item) ? View.VISIBLE : View.GONE);
        viewHolder.text.setText(fragment.getDisplayName(item));
        // Matches getItemViewType returning 2, so the holder here was created as a
        // CheckableViewHolder and the casts below hold.
        if (fragment.isItemSelectable(item)) {
            // Keep the set of visible checked holders in sync with the checked items
            if (fragment.checkedItems.contains(item)) {
                PickerFragment.CheckableViewHolder checkableHolder = (PickerFragment.CheckableViewHolder) viewHolder;
                fragment.checkedVisibleViewHolders.add(checkableHolder);
                checkableHolder.checkbox.setChecked(true);
            } else {
                // A recycled holder can come back here still listed from an earlier checked item,
                // so it is removed from the checked set.
                fragment.checkedVisibleViewHolders.remove(viewHolder);
                ((PickerFragment.CheckableViewHolder) viewHolder).checkbox.setChecked(false);
            }
        }
    }
}

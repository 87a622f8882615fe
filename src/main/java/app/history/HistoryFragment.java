/*
 * Shows the host HistoryActivity's workoutGroups in a vertical RecyclerView and takes later
 * replacement lists through HistoryListener.updateEntries. onCreateView has to run first, because
 * it casts the activity and creates the adapter that updateEntries writes into.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.history.HistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements HistoryListener {
    /**
     * Set by casting getActivity() in onCreateView, so the host must be a HistoryActivity or a
     * ClassCastException is thrown.
     */
    public HistoryActivity activity;

    public HistoryAdapter adapter;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public HistoryFragment() {}

    /**
     * Must run after onCreateView, because the adapter is created there. The grouping and maxDuration
     * are set before notifyDataSetChanged so rebound rows use the new labels and totals.
     */
    @Override
    public void updateEntries(List<HistoryEntry> list, HistoryAdapter.HistoryGrouping g) {
        adapter.grouping = g;
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.maxDuration = adapter.findMaxDuration(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (HistoryActivity) getActivity();

        View view = inflater.inflate(R.layout.history_listview_page_fragment, container, false);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // setHasFixedSize tells RecyclerView that item changes never resize the RecyclerView
        // itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets its own copy, so clearing adapter.items in updateEntries leaves
        // activity.workoutGroups untouched.
        adapter = new HistoryListAdapter(new ArrayList<HistoryEntry>(activity.workoutGroups));
        mRecyclerView.setAdapter(adapter);

        TextView emptyView = view.findViewById(R.id.empty_history_text_view_list);
        // The empty-state text is hidden only when groups exist at view creation, and
        // updateEntries never changes its visibility. The null check allows layouts that lack this
        // view.
        if (!activity.workoutGroups.isEmpty() && emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        return view;
    }

    public class HistoryListAdapter extends HistoryAdapter {
        /**
         * Gives adapter code a reference back to the enclosing fragment.
         */
        public final HistoryFragment fragment = HistoryFragment.this;

        public HistoryListAdapter(List<HistoryEntry> items) {
            super(items);
        }
    }

}

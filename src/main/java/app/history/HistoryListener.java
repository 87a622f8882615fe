/*
 * Lets history data be pushed to a view together with its grouping.
 */
package app.history;

import java.util.List;

public interface HistoryListener {
    void updateEntries(List<HistoryEntry> list, HistoryAdapter.HistoryGrouping g);
}

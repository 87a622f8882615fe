/*
 * Orders section headers by ascending position and returns 0 for equal positions; the adapter
 * passed to the constructor is not kept.
 */
package app.timepicker;

import java.util.Comparator;

public class HeaderComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        SectionedAdapter.HeaderItem left = (SectionedAdapter.HeaderItem) lhs;
        SectionedAdapter.HeaderItem right = (SectionedAdapter.HeaderItem) rhs;
        return left.position == right.position ? 0 : left.position	< right.position ? -1 : 1;
    }

    public HeaderComparator(SectionedAdapter adapter) {}
}

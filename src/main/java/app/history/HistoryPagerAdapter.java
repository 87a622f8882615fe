/*
 * Two-page pager for the history screen: page 0 is the HistoryFragment list and page 1 the
 * ChartFragment. getItem creates new fragments, while instantiateItem records whichever fragment
 * is actually attached in the fragments array, including one restored by
 * FragmentStatePagerAdapter. destroyItem removes the entry, so the array holds only live pages and
 * returns null for a destroyed position.
 */
package app.history;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alravo.ellipticalworkout.R;

public class HistoryPagerAdapter extends FragmentStatePagerAdapter {

    public Context context = null;
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public HistoryPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.list_view);
            case 1:
            // Any position other than 0 gets the chart title.
            default:
                return context.getString(R.string.chart_view);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);

        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // The fragment is recorded after super returns, so restored fragments are captured as well
        // as new ones.
        fragments.put(position, createdFragment);

        return createdFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new HistoryFragment() : new ChartFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

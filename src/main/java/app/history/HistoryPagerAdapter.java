package app.history;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b.k.a.r;

import com.alravo.ellipticalworkout.R;

public class HistoryPagerAdapter extends r {

    public Context context = null;
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public HistoryPagerAdapter(Context context, b.k.a.j fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence c(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.list_view);
            case 1:
            default:
                return context.getString(R.string.chart_view);
        }
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);

        super.a(container, position, object);
    }

    @Override
    public Object d(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.d(container, position);
        fragments.put(position, createdFragment);

        return createdFragment;
    }
}

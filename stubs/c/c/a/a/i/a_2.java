package c.c.a.a.i;

import android.view.View;

/** Stand-in for MPAndroidChart's MoveViewJob (obfuscated c.c.a.a.i.a_2): scrolls a chart to an x value. */
public class a_2 implements Runnable {
    /** The job pool; b() hands out a job. */
    public static final Pool j = new Pool();

    public c.c.a.a.l.j e;
    public float f;
    public float g;
    public c.c.a.a.l.g h;
    public View i;

    @Override
    public void run() {
        if (i instanceof c.c.a.a.c.a_2) {
            ((c.c.a.a.c.a_2) i).moveViewToX(f);
        }
    }

    public static class Pool {
        /**
         * A fresh job comes back on every call, while MPAndroidChart's pool recycles its jobs.
         */
        public Object b() {
            return new a_2();
        }
    }
}

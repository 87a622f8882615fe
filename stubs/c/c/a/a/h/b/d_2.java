package c.c.a.a.h.b;

import c.c.a.a.e.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's data-set interface (obfuscated c.c.a.a.h.b.d_2), here the common
 * base of the bar and line sets: their entries, label, colours, axis side and value text.
 */
public abstract class d_2 {
    public final List<? extends m> entries;
    public final String label;
    /** Colours; the first one paints the set. */
    public List<Integer> a = new ArrayList<>();
    /** Value text colours. */
    public List<Integer> b = new ArrayList<>();
    /** The axis the set is scaled against. */
    public c.c.a.a.d.i.a_2 d = c.c.a.a.d.i.a_2.LEFT;
    /** Highlight colour (kept; the stand-in never highlights). */
    public int s;
    public float valueTextSize;
    public c.c.a.a.f.e_2 valueFormatter;

    protected d_2(List<? extends m> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Sets a single colour. */
    public void j0(int color) {
        a.clear();
        a.add(color);
    }

    /** Sets the value text size, in dp. */
    public void o(float size) {
        // The size is kept in dp as given, whereas MPAndroidChart's setValueTextSize converts it
        // to pixels first.
        valueTextSize = size;
    }

    /** Sets the formatter of the value labels. */
    public void n(c.c.a.a.f.e_2 formatter) {
        valueFormatter = formatter;
    }
}

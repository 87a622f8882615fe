package c.c.a.a.l;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's ColorTemplate (obfuscated c.c.a.a.l.a_2). */
public class a_2 {
    /** The colours as a list. */
    public static List<Integer> a(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        return list;
    }
}

package c.c.a.a.l;

/** Stand-in for MPAndroidChart's ViewPortHandler (obfuscated c.c.a.a.l.j): the chart's measured size. */
public class j {
    /** Chart width and height in pixels, 0 until measured. */
    public float c;
    public float d;
}

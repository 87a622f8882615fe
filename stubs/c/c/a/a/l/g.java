package c.c.a.a.l;

/**
 * Stand-in for MPAndroidChart's Transformer (obfuscated c.c.a.a.l.g). ChartFragment hands it to the
 * move-view job, which moves the view through the chart itself, so it holds nothing.
 */
public class g {
}

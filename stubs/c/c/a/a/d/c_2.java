/*
 * The caption text starts empty here, unlike MPAndroidChart's Description, whose text starts as
 * "Description Label".
 */
package c.c.a.a.d;

/** Stand-in for MPAndroidChart's Description (obfuscated c.c.a.a.d.c_2): a caption drawn in a corner. */
public class c_2 {
    public String g = "";
}

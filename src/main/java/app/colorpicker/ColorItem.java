/*
 * A mutable pair of a colour value and whether that entry is currently picked.
 */
package app.colorpicker;

/**
 * One colour of the picker's palette.
 */
public class ColorItem {
    public int color;
    public boolean selected;

    public ColorItem(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}

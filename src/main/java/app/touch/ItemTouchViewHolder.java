/*
 * ItemMoveCallback calls onItemSelected as a drag takes the row and onItemClear after release.
 */
package app.touch;

/**
 * A row that shows when it is being dragged.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}

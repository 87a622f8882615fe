package app.touch;

/**
 * An adapter whose rows can be moved by dragging.
 */
public interface ItemTouchAdapter {

    /**
     * Moves the item at fromPosition to toPosition and tells the list about it.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}

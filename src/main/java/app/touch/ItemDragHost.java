package app.touch;

/**
 * The screen that owns the drag helper of a reorderable list. Rows reach the helper through it.
 */
public interface ItemDragHost {
}

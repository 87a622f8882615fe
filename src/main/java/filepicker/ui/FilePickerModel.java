package filepicker.ui;

import android.net.Uri;

import b.q.e.f0;

/**
 * Source of the items, names, paths and parents that the picker adapter and fragment display.
 */
public interface FilePickerModel<T> {

    b.o.b.b_2<f0<T>> observeItems();
    T getCurrentFolder();
    String getDisplayName(T item);
    boolean isSelectable(T item);
    String getPath(T item);
    Uri getUri(T item);
    T resolvePath(String filePath);
    T getParent(T currentFolder);
}

/*
 * Callbacks the edit screen gets through PhotoEditorController: a view added or removed with the
 * running count, and the start and stop of a change.
 */
package unnamed;

import ja.burhanrashid52.photoeditor.ViewType;

public interface PhotoEditorListener {
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}

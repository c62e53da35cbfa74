package unnamed;

public interface PhotoEditorListener {
    void onAddViewListener(EditorViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(EditorViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(EditorViewType viewType);

    void onStopViewChangeListener(EditorViewType viewType);
}

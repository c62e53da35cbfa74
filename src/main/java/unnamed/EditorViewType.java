package unnamed;

/** The kinds of view the editor adds; the names are those of the PhotoEditor library's ViewType. */
public enum EditorViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}

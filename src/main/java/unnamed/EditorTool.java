/*
 * Tools of the edit screen; each ordinal is also its row index in ToolsAdapter.
 */
package unnamed;

public enum EditorTool {
    TEXT,
    ERASER,
    EMOJI,
    STICKER
}

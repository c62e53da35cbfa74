/*
 * Wraps the PhotoEditor library behind a small surface. The nested Builder sets options on the
 * library's own builder, and build wraps the result. The instance forwards emoji, eraser and clear
 * calls to the library. setOnPhotoEditorListener adapts the library's listener to
 * PhotoEditorListener, passing on four callbacks and dropping text-edit and source-touch events.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

/** Hands the edit screen's calls on to the PhotoEditor library, and its callbacks back. */
public class PhotoEditorController {
    private final PhotoEditor editor;

    private PhotoEditorController(PhotoEditor editor) {
        this.editor = editor;
    }

    /**
     * The only way to construct the controller, since its constructor is private.
     */
    public static class Builder {
        private final PhotoEditor.Builder builder;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            builder = new PhotoEditor.Builder(context, photoEditorView);
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            builder.setPinchTextScalable(pinchTextScalable);
            return this;
        }

        public PhotoEditorController build() {
            return new PhotoEditorController(builder.build());
        }
    }

    /**
     * The given listener must be non-null, because each forwarded callback calls it directly.
     */
    public void setOnPhotoEditorListener(final PhotoEditorListener listener) {
        editor.setOnPhotoEditorListener(new OnPhotoEditorListener() {
            // Text edits stop here, so PhotoEditorListener users never hear of them; touches on
            // the source image are dropped the same way below.
            public void onEditTextChangeListener(View rootView, String text, int colorCode) {
            }

            public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
                listener.onAddViewListener(viewType, numberOfAddedViews);
            }

            public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
                listener.onRemoveViewListener(viewType, numberOfAddedViews);
            }

            public void onStartViewChangeListener(ViewType viewType) {
                listener.onStartViewChangeListener(viewType);
            }

            public void onStopViewChangeListener(ViewType viewType) {
                listener.onStopViewChangeListener(viewType);
            }

            public void onTouchSourceImage(MotionEvent event) {
            }
        });
    }

    public void addEmoji(String emoji) {
        editor.addEmoji(emoji);
    }

    public void brushEraser() {
        editor.brushEraser();
    }

    public void clearAllViews() {
        editor.clearAllViews();
    }
}

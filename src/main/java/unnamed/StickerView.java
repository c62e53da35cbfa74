package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One sticker of the sticker layer: an image that shows a border while selected and can be dragged
 * within its parent. A touch that does not move past the touch slop is a click.
 */
public class StickerView extends RelativeLayout {
    /** The image view of the newest sticker, for its creator to fill. */
    public static ImageView stickerImage;

    private final int touchSlop;
    private float downX, downY, offsetX, offsetY;
    private boolean dragging;

    public StickerView(Context context) {
        super(context);
        // A finger that stays within this many pixels of the down point makes a click, not a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setPadding(4, 4, 4, 4);
        stickerImage = new ImageView(context);
        addView(stickerImage);
    }

    /**
     * Removes the selection border drawn on touch.
     */
    public void hideBorder() {
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                GradientDrawable border = new GradientDrawable();
                border.setStroke(3, Color.BLUE);
                setBackground(border);
                // Raw coordinates are screen-based, so they stay steady while the view moves under
                // the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                // Keeps the grab point under the finger: with the view at 0,0 and a down at 5,5, a
                // move to 45,65 puts it at 40,60.
                offsetX = getX() - downX;
                offsetY = getY() - downY;
                dragging = false;
                // Consuming the down is what brings the move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop the gesture stays a drag, even if the finger comes back.
                dragging |= Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop;
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to the parent; a sticker wider than its parent stays at 0.
                    setX(Math.max(0, Math.min(event.getRawX() + offsetX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(event.getRawY() + offsetY, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Reaches the OnClickListener set by the sticker's creator.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

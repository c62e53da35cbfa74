/*
 * Adapts an array of drawable resource ids to a grid of image cells, used both for frames and for
 * stickers; item i is ids[i] and its id is i.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Shows each drawable id as an image: the stickers of the edit screen, the frames of the start screen. */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final Integer[] ids;

    public StickerAdapter(Context context, Integer[] ids) {
        this.context = context;
        this.ids = ids;
    }

    public int getCount() {
        return ids.length;
    }

    public Object getItem(int position) {
        return ids[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the given cell when there is one. setImageResource then replaces its image, so a
        // recycled cell shows the drawable of its new position.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        image.setAdjustViewBounds(true);
        image.setPadding(4, 4, 4, 4);
        image.setImageResource(ids[position]);
        return image;
    }
}

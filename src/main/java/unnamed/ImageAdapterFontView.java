/*
 * Adapts an array of asset font paths to a grid. Each cell is a white "Abc" preview in that font,
 * reusing the passed-in cell when there is one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The font grid of the text dialog: cell i previews sample text in the asset font fonts[i]. */
public class ImageAdapterFontView extends BaseAdapter {
    private final Context context;
    private final String[] fonts;

    public ImageAdapterFontView(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public int getCount() {
        return fonts.length;
    }

    public Object getItem(int position) {
        return fonts[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is cast to TextView, which holds as long as this adapter creates all of
        // the grid's cells.
        TextView preview = convertView == null ? new TextView(context) : (TextView) convertView;
        preview.setText("Abc");
        preview.setTextSize(24);
        preview.setTextColor(Color.WHITE);
        preview.setPadding(8, 8, 8, 8);
        // A new Typeface is read from assets on every bind, including when a recycled cell is
        // rebound.
        preview.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return preview;
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The picked or captured photo, filling the layer under the frame. */
public class PhotoLayerView extends ImageView {
    public PhotoLayerView(Context context, Bitmap bitmap) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the layer without distortion, cutting off whatever overflows.
        setScaleType(ScaleType.CENTER_CROP);
        setImageBitmap(bitmap);
    }
}

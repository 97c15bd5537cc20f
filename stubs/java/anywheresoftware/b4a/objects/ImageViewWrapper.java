// Stand-in for the B4A runtime's ImageViewWrapper (android ImageView).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override protected View newView(Context c) { return new ImageView(c); }
    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    /** Gravity.FILL stretches the bitmap, anything else keeps its ratio. */
    public void setGravity(int g) {
        getObject().setScaleType(g == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }
}

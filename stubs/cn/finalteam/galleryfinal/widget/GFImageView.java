// Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal.widget.GFImageView): the image view
// an ImageLoader displays into.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GFImageView extends AppCompatImageView {

    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

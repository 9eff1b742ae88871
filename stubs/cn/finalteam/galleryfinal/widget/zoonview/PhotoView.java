// Stand-in for GalleryFinal 1.4.x's cn.finalteam.galleryfinal.widget.zoonview.PhotoView: the
// preview pager only creates it and loads an image into it, so it is an ImageView.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        // There is no pinch or double-tap zoom, unlike GalleryFinal's PhotoView.
        setScaleType(ScaleType.FIT_CENTER);
    }
}

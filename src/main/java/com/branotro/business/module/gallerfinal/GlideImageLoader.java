package com.branotro.business.module.gallerfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.load.h.e.b_2;
import com.bumptech.glide.request.g.e_2;
import com.branotro.business.R;
import com.branotro.business.manager.ImageLoaderManager;

/**
 * Loads images for the gallery picker through ImageLoaderManager rather than loading them here
 * directly.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The target keeps its pending request in the view's tag under R.id.glide_imageview. Using
        // that id stops it from clobbering any other tag set on the same view.
        e_2 basicTarget = new e_2<b_2>(imageView) {
            @Override
            protected void f(b_2 res) {
                // The loaded drawable replaces whatever the view showed before.
                imageView.setImageDrawable(res);
            }

            @Override
            public com.bumptech.glide.request.a_2 getRequest() {
                return (com.bumptech.glide.request.a_2) imageView.getTag(R.id.glide_imageview);
            }

            @Override
            public void setRequest(com.bumptech.glide.request.a_2 request) {
                imageView.setTag(R.id.glide_imageview, request);
            }

        };

        ImageLoaderManager.getInstance().displayGallerFinal(activity, basicTarget, path, defaultDrawable, width, height);
    }

    /**
     * Left empty, so clearing the cache from the gallery side has no effect here.
     */
    @Override
    public void clearMemoryCache() {
    }
}

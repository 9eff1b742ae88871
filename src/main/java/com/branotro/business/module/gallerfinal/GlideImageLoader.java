/*
 * Adapts the GalleryFinal image loader interface to Glide by wrapping the gallery view in a Glide
 * target and passing it to ImageLoaderManager with the path, placeholder and size. The target
 * writes the decoded drawable straight into the view, and it stores and reads its Glide request
 * through a view tag keyed by a resource id.
 */
package com.branotro.business.module.gallerfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.branotro.business.R;
import com.branotro.business.manager.ImageLoaderManager;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        ImageViewTarget basicTarget = new ImageViewTarget<GlideDrawable>(imageView) {
            @Override
            protected void setResource(GlideDrawable res) {
                imageView.setImageDrawable(res);
            }

            @Override
            public Request getRequest() {
                // Using a keyed tag for the pending request leaves the view's plain tag free for
                // other code, and a reused view hands back its earlier request.
                return (Request) imageView.getTag(R.id.glide_imageview);
            }

            @Override
            public void setRequest(Request request) {
                imageView.setTag(R.id.glide_imageview, request);
            }

        };

        ImageLoaderManager.getInstance().displayGallerFinal(activity, basicTarget, path, defaultDrawable, width, height);
    }

    @Override
    public void clearMemoryCache() {
    }
}

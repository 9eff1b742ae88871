/*
 * Wraps Glide so screens can load remote URLs, local files and resources into ImageViews with a
 * chosen look: circle crop, rounded corners, cross-fade or none. Each method builds one Glide
 * request from the given context and sets its options on that same builder before calling into,
 * because these Glide setters modify and return the builder itself. The singleton registers with
 * KpApplication at class load and clears Glide's memory cache on low memory and on unload. Two
 * BitmapTransformation inner classes draw the loaded bitmap through a BitmapShader into a pooled
 * ARGB_8888 bitmap.
 */
package com.branotro.business.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.LowMemoryListener;
import com.branotro.business.listener.UnloadListener;

import java.io.File;

public class ImageLoaderManager implements LowMemoryListener, UnloadListener {

    /**
     * Built and registered with KpApplication in the static block, so low-memory and unload events
     * reach it.
     */
    private static final ImageLoaderManager instance;

    static {
        instance = new ImageLoaderManager(KpApplication.getInstance());
        KpApplication.getInstance().addListener(instance);
    }

    private final KpApplication application;

    private ImageLoaderManager(KpApplication application) {
        this.application = application;
    }

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    @Override
    public void onLowMemory() {
        // Only the in-memory cache is cleared; the disk cache stays.
        Glide.get(application).clearMemory();
    }

    @Override
    public void onUnload() {
        Glide.get(application).clearMemory();
    }

    public void displayAvatar(Context context, ImageView view, String url, int errorImg) {
        // The same resource serves as the placeholder while loading and as the error image on
        // failure.
        DrawableRequestBuilder glideRequest = Glide.with(context).load(url);
        glideRequest.transform(new GlideCircleTransform(context));
        glideRequest.error(errorImg);
        glideRequest.placeholder(errorImg);
        glideRequest.into(view);
    }

    public void displayAvatar(Context context, ImageView view, File file, int errorImg) {
        DrawableRequestBuilder glideRequest = Glide.with(context).load(file);
        glideRequest.transform(new GlideCircleTransform(context));
        glideRequest.error(errorImg);
        glideRequest.placeholder(errorImg);
        glideRequest.into(view);
    }

    /**
     * Builds exactly the same request as the URL form of displayAvatar.
     */
    public void displayCircle(Context context, ImageView view, String url, int errorImg) {
        DrawableRequestBuilder glideRequest = Glide.with(context).load(url);
        glideRequest.transform(new GlideCircleTransform(context));
        glideRequest.error(errorImg);
        glideRequest.placeholder(errorImg);
        glideRequest.into(view);
    }

    /**
     * Uses the default 2 dp corner radius, with no placeholder or error image.
     */
    public void displayRound(Context context, ImageView view, String url) {
        DrawableRequestBuilder glideRequest = Glide.with(context).load(url);
        glideRequest.transform(new GlideRoundTransform(context));
        glideRequest.into(view);
    }

    public void displayImage(Context context, ImageView view, String url) {
        DrawableRequestBuilder glideRequest = Glide.with(context).load(url);
        glideRequest.crossFade();
        glideRequest.into(view);
    }

    /**
     * Resource images are center-cropped and shown without animation, unlike the URL version,
     * which cross-fades.
     */
    public void displayImage(Context context, ImageView view, Integer resId) {
        DrawableRequestBuilder glideRequest = Glide.with(context).load(resId);
        glideRequest.centerCrop();
        glideRequest.dontAnimate();
        glideRequest.into(view);
    }

    /**
     * Uses only Glide's defaults, with no extra options.
     */
    public void displayImageNone(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    public void displayImageNone(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public void displayImageWithListener(Context context, ImageView view, String url,
                                         RequestListener<String, GlideDrawable> listener) {
        DrawableRequestBuilder glideRequest = Glide.with(context).load(url);
        glideRequest.listener(listener);
        glideRequest.into(view);
    }

    /**
     * asBitmap decodes to a static Bitmap, so an animated image shows a single frame; only an
     * error image is set, with no placeholder.
     */
    public void displayBanner(Context context, ImageView view, String url, int defaultImg) {
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(context).load(url).asBitmap();
        bitmapTypeRequest.error(defaultImg);
        bitmapTypeRequest.into(view);
    }

    public interface OnBitmapLoadCallback {
        void onLoadSuccess(Bitmap resource);
    }

    /**
     * The SimpleTarget has no size, so Glide loads the image at its original size. The callback
     * hears only of success, and a failed load calls nothing.
     */
    public void loadImageBitmap(Context context, String url, final OnBitmapLoadCallback callback) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                if (callback != null) {
                    callback.onLoadSuccess(resource);
                }
            }
        });
    }

    public void displayGallerFinal(Context context, ViewTarget target,
                                   String path,
                                   Drawable placeDrawable, int overrideWidth, int overrideHeight) {
        DrawableTypeRequest<String> glideRequest = Glide.with(context).load("file://" + path);
        glideRequest.placeholder(placeDrawable);
        glideRequest.error(placeDrawable);
        glideRequest.override(overrideWidth, overrideHeight);
        glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        glideRequest.skipMemoryCache(true);
        glideRequest.into(target);
    }

    /**
     * Crops to the centered square of the shorter side and draws it as a filled circle; outWidth
     * and outHeight are ignored.
     */
    private class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            // Example: a 200x100 source gives size 100, x 50 and y 0, so the middle 100x100 square
            // is used and the circle has radius 50, centered at (50, 50).
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a bitmap of exactly this size from Glide's pool when one is free, and
            // otherwise allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return getClass().getName();
        }
    }

    public class GlideRoundTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, computed once in the constructor.
         */
        private float radius = 0f;

        public GlideRoundTransform(Context context) {
            this(context, 2);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // Uses the system display density: with density 3.0 and the default 2 dp, the radius
            // is 6 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        /**
         * Keeps the source's full size and only rounds its corners; outWidth and outHeight are
         * ignored.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The rounded radius is part of the id, so transforms with different radii get
            // separate cache entries; a 6.0 px radius appends 6.
            return getClass().getName() + Math.round(radius);
        }
    }

}

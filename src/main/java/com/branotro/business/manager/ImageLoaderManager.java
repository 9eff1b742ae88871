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

import com.bumptech.glide.a_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.g;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.h.e.b_2;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.g.k;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.LowMemoryListener;
import com.branotro.business.listener.UnloadListener;

import java.io.File;

/**
 * Application-wide image loader that clears the Glide memory cache on low memory and on unload; it
 * is built eagerly, so the application instance must exist first.
 */
public class ImageLoaderManager implements LowMemoryListener, UnloadListener {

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
        g.i(application).h();
    }

    @Override
    public void onUnload() {
        g.i(application).h();
    }

    public void displayAvatar(Context context, ImageView view, String url, int errorImg) {
        c_2 glideRequest = g.u(context).o(url);
        glideRequest.Q(new GlideCircleTransform(context));
        glideRequest.F(errorImg);
        glideRequest.L(errorImg);
        glideRequest.m(view);
    }

    public void displayAvatar(Context context, ImageView view, File file, int errorImg) {
        c_2 glideRequest = g.u(context).m(file);
        glideRequest.Q(new GlideCircleTransform(context));
        glideRequest.F(errorImg);
        glideRequest.L(errorImg);
        glideRequest.m(view);
    }

    public void displayCircle(Context context, ImageView view, String url, int errorImg) {
        c_2 glideRequest = g.u(context).o(url);
        glideRequest.Q(new GlideCircleTransform(context));
        glideRequest.F(errorImg);
        glideRequest.L(errorImg);
        glideRequest.m(view);
    }

    public void displayRound(Context context, ImageView view, String url) {
        c_2 glideRequest = g.u(context).o(url);
        glideRequest.Q(new GlideRoundTransform(context));
        glideRequest.m(view);
    }

    public void displayImage(Context context, ImageView view, String url) {
        c_2 glideRequest = g.u(context).o(url);
        glideRequest.B();
        glideRequest.m(view);
    }

    public void displayImage(Context context, ImageView view, Integer resId) {
        c_2 glideRequest = g.u(context).n(resId);
        glideRequest.z();
        glideRequest.E();
        glideRequest.m(view);
    }

    public void displayImageNone(Context context, ImageView view, int resId) {
        g.u(context).n(resId).m(view);
    }

    public void displayImageNone(Context context, ImageView view, String url) {
        g.u(context).o(url).m(view);
    }

    public void displayImageWithListener(Context context, ImageView view, String url,
                                         com.bumptech.glide.request.c_2<String, b_2> listener) {
        c_2 glideRequest = g.u(context).o(url);
        glideRequest.I(listener);
        glideRequest.m(view);
    }

    public void displayBanner(Context context, ImageView view, String url, int defaultImg) {
        a_2 bitmapTypeRequest = g.u(context).o(url).R();
        bitmapTypeRequest.F(defaultImg);
        bitmapTypeRequest.m(view);
    }

    public interface OnBitmapLoadCallback {
        void onLoadSuccess(Bitmap resource);
    }

    public void loadImageBitmap(Context context, String url, final OnBitmapLoadCallback callback) {
        g.u(context).o(url).R().n(new com.bumptech.glide.request.g.g<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.f.c_2<? super Bitmap> animation) {
                if (callback != null) {
                    callback.onLoadSuccess(resource);
                }
            }
        });
    }

    public void displayGallerFinal(Context context, k target,
                                   String path,
                                   Drawable placeDrawable, int overrideWidth, int overrideHeight) {
        // A local path is given a file scheme; disk caching is off and the source is decoded at
        // the override size, with the same drawable shown while loading and on error.
        d_2<String> glideRequest = g.u(context).o("file://" + path);
        glideRequest.M(placeDrawable);
        glideRequest.G(placeDrawable);
        glideRequest.K(overrideWidth, overrideHeight);
        glideRequest.D(DiskCacheStrategy.NONE);
        glideRequest.O(true);
        glideRequest.n(target);
    }

    private class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.k.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(com.bumptech.glide.load.engine.k.c_2 pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            // Takes the centred square of the shorter side, e.g. 200x300 gives size 200 with a y
            // offset of 50, then paints it as a circle of radius 100.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A pooled bitmap is reused when available; otherwise a new ARGB_8888 bitmap is
            // allocated so the transparent corners keep their alpha.
            Bitmap result = pool.b(size, size, Bitmap.Config.ARGB_8888);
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
            // The class name is the cache key, so every circle crop shares cached results no
            // matter which view requested it.
            return getClass().getName();
        }
    }

    public class GlideRoundTransform extends BitmapTransformation {
        private float radius = 0f;

        public GlideRoundTransform(Context context) {
            // The default radius is 2 dp, e.g. density 3.0 gives 6 px.
            this(context, 2);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // System display density is used, not the context's, so the radius follows the device
            // metrics.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.k.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(com.bumptech.glide.load.engine.k.c_2 pool, Bitmap source) {
            if (source == null) return null;

            Bitmap result = pool.b(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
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
            // The rounded radius is part of the cache key so that different radii are cached
            // separately; 6.0 px gives a suffix of "6".
            return getClass().getName() + Math.round(radius);
        }
    }

}

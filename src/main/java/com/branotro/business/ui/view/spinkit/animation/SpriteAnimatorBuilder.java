/*
 * Collects keyframe tracks for a Sprite's scale properties and turns them into one ObjectAnimator
 * that repeats without end. Each scale or scaleY call records a Property together with its
 * fraction and value arrays. The duration and easeInOut options apply to every track. build then
 * makes one PropertyValuesHolder per recorded track and runs them all together on the sprite, with
 * each call's fractions and values paired by index.
 */
package com.branotro.business.ui.view.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.branotro.business.ui.view.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a sprite's endless animator from keyframes: values[i] is reached at fractions[i] of the
 * duration; easeInOut eases each step between two of the given fractions.
 */
public class SpriteAnimatorBuilder {

    /**
     * Drives Sprite.setScale, which also writes scaleX and scaleY, so one track grows or shrinks
     * the sprite evenly on both axes.
     */
    private static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScale();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };

    /**
     * Touches only the vertical factor and leaves scaleX as it is.
     */
    private static final Property<Sprite, Float> SCALE_Y = new Property<Sprite, Float>(Float.class, "scaleY") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScaleY();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScaleY(value);
        }
    };

    private final Sprite sprite;
    private final List<Property<Sprite, Float>> properties = new ArrayList<>();
    private final List<float[]> fractionsList = new ArrayList<>();
    private final List<float[]> valuesList = new ArrayList<>();
    /**
     * Milliseconds for one pass through the keyframes; it is 2000 unless duration is called.
     */
    private long duration = 2000;
    /**
     * Stays null until easeInOut is called; any non-null array switches every step in build to
     * accelerate-decelerate.
     */
    private float[] easeFractions;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, float... scale) {
        return holder(SCALE, fractions, scale);
    }

    public SpriteAnimatorBuilder scaleY(float[] fractions, float... scaleY) {
        return holder(SCALE_Y, fractions, scaleY);
    }

    private SpriteAnimatorBuilder holder(Property<Sprite, Float> property, float[] fractions, float[] values) {
        // Keyframes pair fractions[k] with values[k], so a length mismatch would leave a keyframe
        // without a value; it is refused here rather than failing later in build.
        if (fractions.length != values.length) {
            throw new IllegalArgumentException("The fractions.length must equal values.length");
        }
        properties.add(property);
        fractionsList.add(fractions);
        valuesList.add(values);
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        this.easeFractions = fractions;
        return this;
    }

    public ObjectAnimator build() {
        // Track i in the three lists always belongs together, because holder adds to all three
        // lists at once.
        PropertyValuesHolder[] holders = new PropertyValuesHolder[properties.size()];
        for (int i = 0; i < holders.length; i++) {
            float[] fractions = fractionsList.get(i);
            float[] values = valuesList.get(i);
            Keyframe[] keyframes = new Keyframe[fractions.length];
            for (int k = 0; k < fractions.length; k++) {
                keyframes[k] = Keyframe.ofFloat(fractions[k], values[k]);
                // A keyframe's interpolator shapes the step that ends at it.
                keyframes[k].setInterpolator(easeFractions != null
                        ? new AccelerateDecelerateInterpolator() : new LinearInterpolator());
            }
            // For fractions {0, 0.5, 1}, values {0, 1, 0} and 1200 ms, the property rises from 0
            // to 1 over the first 600 ms and falls back to 0 by 1200 ms.
            holders[i] = PropertyValuesHolder.ofKeyframe(properties.get(i), keyframes);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite, holders);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The overall interpolator is linear so that keyframe fractions fall at the same fractions
        // of elapsed time; any easing comes only from the per-keyframe interpolators.
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}

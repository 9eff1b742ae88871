/*
 * Draws five vertical bars whose height pulses one after another, so a wave appears to run across
 * them. onCreateChild builds the bars with delays that step by 100 ms, and onBoundsChange lays
 * them out side by side whenever the bounds change.
 */
package com.branotro.business.ui.view.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import com.branotro.business.ui.view.spinkit.animation.SpriteAnimatorBuilder;
import com.branotro.business.ui.view.spinkit.sprite.RectSprite;
import com.branotro.business.ui.view.spinkit.sprite.Sprite;
import com.branotro.business.ui.view.spinkit.sprite.SpriteContainer;

public class Wave extends SpriteContainer {

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect rect = clipSquare(bounds);
    // For a 200 px square, unitWidth is 40, maxWidth is 120 and each bar is 24 wide; bar i starts
    // at i * 40 + 8, so bar 0 spans 8 to 32.
    int unitWidth = rect.width() / getChildCount();
    int maxWidth = rect.width() / 5 * 3;
    int unitRectWidth = maxWidth / 5;
    for (int i = 0; i < getChildCount(); i++) {
      Sprite s = getChildAt(i);
      int left = rect.left + i * unitWidth+(unitWidth/5);
      s.setDrawBounds(left, rect.top, left + unitRectWidth, rect.bottom);
    }
  }

  @Override
  public Sprite[] onCreateChild() {
    WaveItem[] waveItems = new WaveItem[5];
    for (int i = 0; i < waveItems.length; i++) {
      waveItems[i] = new WaveItem();
      // On API level N and later, the delays run 600, 700, … 1000 ms. Otherwise they are 1800 ms
      // lower, from -1200 to -800. Both branches keep the same 100 ms step between neighbouring
      // bars.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        waveItems[i].setAnimationDelay(600 + i * 100);
      } else {
        waveItems[i].setAnimationDelay(-1200 + i * 100);
      }
    }
    return waveItems;
  }

  private class WaveItem extends RectSprite {
    WaveItem() {
      // 0.4 is the resting height, matching the first and last keyframes below.
      setScaleY(0.4f);
    }

    @Override
    public ValueAnimator onCreateAnimation() {
      // Height rises from 0.4 to full by 0.2 of the 1200 ms cycle (240 ms), falls back to 0.4 at
      // 0.4 (480 ms), then rests until the cycle restarts.
      float [] fractions = new float[]{0f, 0.2f, 0.4f, 1f};
      return  new SpriteAnimatorBuilder(this)
          .scaleY(fractions, 0.4f, 1f, 0.4f, 0.4f)
          .duration(1200)
          .easeInOut(fractions)
          .build();
    }
  }
}

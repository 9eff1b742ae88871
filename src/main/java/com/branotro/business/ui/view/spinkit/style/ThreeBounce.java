/*
 * Draws three circle sprites in a horizontal row that grow from nothing and shrink back one after
 * another. The container asks onCreateChild for the sprites, then onChildCreated staggers their
 * start delays, and onBoundsChange places them whenever the drawable's bounds change.
 */
package com.branotro.business.ui.view.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.branotro.business.ui.view.spinkit.animation.SpriteAnimatorBuilder;
import com.branotro.business.ui.view.spinkit.sprite.CircleSprite;
import com.branotro.business.ui.view.spinkit.sprite.Sprite;
import com.branotro.business.ui.view.spinkit.sprite.SpriteContainer;

public class ThreeBounce extends SpriteContainer {

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect rect = clipSquare(bounds);
    // For a 240 px square the radius is 30, each dot is 60 wide, and the left edges land at 0, 80
    // and 160 (width * i / 3).
    int radius = rect.width() / 8;
    int top = rect.centerY() - radius;
    int bottom = rect.centerY() + radius;
    int width = radius * 2;
    for (int i = 0; i < getChildCount(); i++) {
      int left = rect.width() * i / 3 + rect.left;
      getChildAt(i).setDrawBounds(left, top, left + width, bottom);
    }
  }

  @Override
  public void onChildCreated(Sprite... sprites) {
    super.onChildCreated(sprites);
    // Indexes 1 and 2 rely on onCreateChild returning three sprites; the 160 ms and 320 ms delays
    // make the second and third dots lag within the 1400 ms cycle.
    sprites[1].setAnimationDelay(160);
    sprites[2].setAnimationDelay(320);
  }

  @Override
  public Sprite[] onCreateChild() {
    return new Sprite[] {
        new Bounce(), new Bounce(), new Bounce()
    };
  }

  private class Bounce extends CircleSprite {
    Bounce() {
      // Starting at scale 0 keeps each dot hidden until its animation begins.
      setScale(0);
    }

    @Override
    public ValueAnimator onCreateAnimation() {
      // Scale goes from 0 to full at 0.4 of the cycle (560 ms), back to 0 at 0.8 (1120 ms), then
      // holds 0 until 1400 ms.
      float fractions[] = new float[] { 0f, 0.4f, 0.8f, 1f };
      return new SpriteAnimatorBuilder(this)
          .scale(fractions, 0f, 1f, 0f, 0f)
          .duration(1400)
          .easeInOut(fractions)
          .build();
    }
  }
}

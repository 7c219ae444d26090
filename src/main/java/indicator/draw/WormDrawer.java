/*
 * Computes the selected-item rectangle for a worm animation: the rectangle first stretches toward
 * the next item, then shrinks from behind. setScrollOffset and setProgress supply the spacing and
 * the move fraction, and setCurrentValue supplies the base width. calculateRect turns these into
 * edges on one reused RectF. The remaining getters read the shared IndicatorStyle and ignore the
 * index.
 */
package indicator.draw;

import android.graphics.RectF;

import indicator.IndicatorStyle;
import indicator.ItemStyle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class WormDrawer implements Drawer {
   private final RectF rect;
   private int position;
   private int selectedPosition;
   private float offset;
   private float scrollOffset;
   private float currentValue;
   private final IndicatorStyle style;

   @Override
   public ItemStyle getItemStyle(int position) {
      return this.style.getItemParams().getItemStyle();
   }

   @Override
   public void setPosition(int p) {
      this.position = p;
   }

   @Override
   public void setScrollOffset(float o) {
      this.scrollOffset = o;
   }

   @Override
   public int getNormalSize(int p) {
      return this.style.getItemParams().getNormalSize();
   }

   @Override
   public void setSelectedPosition(int p) {
      this.selectedPosition = p;
   }

   @Override
   public void setCurrentValue(float value) {
      this.currentValue = value;
   }

   @Override
   public int getSelectedSize(int p) {
      return this.style.getItemParams().getSelectedSize();
   }

   @Override
   public void setProgress(int position, float positionOffset) {
      this.position = position;
      this.offset = positionOffset;
   }

   @Override
   public RectF calculateRect(float x, float y) {
      float v = this.currentValue;

      // no width set yet: fall back to the style's item width
      if (v == 0.0F) {
         v = this.style.getShape().getItemSize().getWidth();
      }

      this.rect.top = y - this.style.getShape().getItemSize().getHeight() / 2;
      // The right edge leads: it moves at twice the progress and stops after scrollOffset, so it
      // reaches the next item at offset 0.5. For example, x=100, v=20, scrollOffset=40 and
      // offset=0.25 give a right edge of 130.
      this.rect.right = x + RangesKt.coerceAtMost(2 * (this.scrollOffset * this.offset), this.scrollOffset) + v / 2;
      this.rect.bottom = y + this.style.getShape().getItemSize().getHeight() / 2;
      // The left edge stays at x - v/2 until offset 0.5, then catches up. With the same numbers,
      // offset 0.25 gives left 90 (width 40), offset 0.75 gives 110 against 150, and offset 1
      // gives 130 against 150, which is back to width v.
      this.rect.left = x + RangesKt.coerceAtLeast(2 * this.scrollOffset * (this.offset - 0.5f), 0f) - v / 2;
      return this.rect;
   }

   @Override
   public float getRadius(int position) {
      return this.style.getItemParams().getRadius();
   }

   public WormDrawer(IndicatorStyle styleParams) {
      Intrinsics.checkNotNullParameter(styleParams, "styleParams");
      this.style = styleParams;
      this.rect = new RectF();
   }
}

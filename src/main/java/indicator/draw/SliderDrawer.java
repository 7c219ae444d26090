package indicator.draw;

import android.graphics.RectF;

import indicator.IndicatorStyle;
import indicator.ItemStyle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SliderDrawer implements Drawer
{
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
		boolean useDefaultWidth = false;
		if(v == 0.0F) {
			useDefaultWidth = true;
		}

		// no width set yet: fall back to the style's item width
		if(useDefaultWidth) {
			float defaultWidth = (float)this.style.getShape().getItemSize().getWidth();
			v = defaultWidth;
		}

		float left =
		  RangesKt.coerceAtLeast(this.scrollOffset * this.offset, (float)0) + (float)x - v / (float)2;
		this.rect.left = left;
		float top =
		  (float)y -
		  (float)this.style.getShape().getItemSize().getHeight() / 2.0F;
		this.rect.top = top;
		float right =
		  (float)x +
		  RangesKt.coerceAtMost(this.scrollOffset * this.offset, this.scrollOffset) +
		  v / (float)2;
		this.rect.right = right;
		float bottom =
		  (float)y +
		  (float)this.style.getShape().getItemSize().getHeight() / 2.0F;
		this.rect.bottom = bottom;
		return this.rect;
	}

	@Override
	public float getRadius(int position) {
		return this.style.getItemParams().getRadius();
	}

	public SliderDrawer(IndicatorStyle styleParams) {
		RectF rectF;

		Intrinsics.checkNotNullParameter(styleParams, "styleParams");

		{
			this.style = styleParams;
			rectF = new RectF();
			this.rect = rectF;
		}


	}
}

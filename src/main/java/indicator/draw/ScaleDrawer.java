package indicator.draw;

import android.graphics.RectF;

import indicator.IndicatorStyle;
import indicator.ItemStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * The selected dot grows in place: as the offset goes from 0 to 1 the item at the position
 * shrinks from the selected size to the normal one and the next item grows to the selected size.
 */
public final class ScaleDrawer implements Drawer {
	private final RectF rect;
	private int position;
	private int selectedPosition;
	private float offset;
	private final IndicatorStyle style;

	public ScaleDrawer(IndicatorStyle styleParams) {
		Intrinsics.checkNotNullParameter(styleParams, "styleParams");
		this.style = styleParams;
		this.rect = new RectF();
	}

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
	}

	// the item's size at this point of the animation
	@Override
	public int getSelectedSize(int p) {
		return Math.round(getNormalSize(p) + scaleOf(p) * (this.style.getItemParams().getSelectedSize() - getNormalSize(p)));
	}

	@Override
	public void setProgress(int position, float positionOffset) {
		this.position = position;
		this.offset = positionOffset;
	}

	@Override
	public RectF calculateRect(float x, float y) {
		float half = this.style.getItemParams().getSelectedSize() / 2f;
		this.rect.set(x - half, y - half, x + half, y + half);
		return this.rect;
	}

	// the radius grows with the item, from the style's radius at the normal size
	@Override
	public float getRadius(int p) {
		return this.style.getItemParams().getRadius() * getSelectedSize(p) / getNormalSize(p);
	}

	// 1 for a fully selected item, 0 for a normal one
	private float scaleOf(int p) {
		if (p == this.position) {
			return 1f - this.offset;
		}
		if (p == this.position + 1) {
			return this.offset;
		}
		return 0f;
	}
}

/*
 * Contract for indicator item renderers: callers push scroll state through the setters, then read
 * sizes, radius, item style and the item rectangle from calculateRect.
 */
package indicator.draw;

import android.graphics.RectF;

import indicator.ItemStyle;

public interface Drawer
{
	float getRadius(int index);
	RectF calculateRect(float x, float y);
	void setProgress(int position, float offset);
	int getSelectedSize(int index);
	void setCurrentValue(float value);
	void setSelectedPosition(int index);
	int getNormalSize(int index);
	void setScrollOffset(float offset);
	void setPosition(int index);
	ItemStyle getItemStyle(int index);

}

/*
 * Maps the animation type of an IndicatorStyle to the Drawer that renders it, and hands that same
 * style object to the drawer's constructor.
 */
package indicator.draw;

import indicator.IndicatorStyle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerFactory
{
	public static final Drawer createDrawer(IndicatorStyle style)
	{
		Drawer drawer;

		Intrinsics.checkNotNullParameter(style, "style");

		switch(style.getAnimationType())
		{
		case SCALE:
			drawer = new ScaleDrawer(style);
			break;
		case WORM:
			drawer = new WormDrawer(style);
			break;
		case SLIDER:
			drawer = new SliderDrawer(style);
			break;
		// Any animation type other than the three handled here ends in
		// NoWhenBranchMatchedException, so no null drawer is ever returned.
		default:
			throw new NoWhenBranchMatchedException();
		}
		return drawer;
	}
}

package indicator.draw;

import g8.j_2;

import indicator.AnimationType;
import indicator.IndicatorStyle;

import u8.n_2;

public final class DrawerFactory
{
	public static final Drawer createDrawer(IndicatorStyle style)
	{
		Drawer drawer;

		n_2.h(style, "style");

		{
			AnimationType type = style.getAnimationType();
			switch(type)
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
			default:
				throw new j_2();
			}
		}
		return drawer;
	}
}

/*
 * Immutable value holders that describe a page indicator. They carry the animation type, the item
 * parameters (item style, normal and selected sizes, radius) and a shape holding one item width
 * and height. Drawers such as ScaleDrawer read them through the getters. Nothing here computes or
 * checks any value.
 */
package indicator;

/**
 * The look of a page indicator: how it animates, its items' sizes and its shape.
 */
public class IndicatorStyle {
    private final AnimationType animationType;
    private final ItemParams itemParams;
    private final Shape shape;

    public IndicatorStyle(AnimationType animationType, ItemParams itemParams, Shape shape) {
        this.animationType = animationType;
        this.itemParams = itemParams;
        this.shape = shape;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public ItemParams getItemParams() {
        return itemParams;
    }

    public Shape getShape() {
        return shape;
    }

    public static class ItemParams {
        private final ItemStyle itemStyle;
        /**
         * This is the base size. ScaleDrawer interpolates from it toward selectedSize and divides
         * the radius by it.
         */
        private final int normalSize;
        /**
         * ScaleDrawer interpolates toward this size as an item becomes selected. With normal 8 and
         * selected 12, a half-selected item gets round(8 + 0.5 * 4) = 10.
         */
        private final int selectedSize;
        /**
         * This is the radius at the normal size. ScaleDrawer multiplies it by the current size
         * over the normal size, so radius 4 at size 10 with normal 8 becomes 5.
         */
        private final float radius;

        public ItemParams(ItemStyle itemStyle, int normalSize, int selectedSize, float radius) {
            this.itemStyle = itemStyle;
            this.normalSize = normalSize;
            this.selectedSize = selectedSize;
            this.radius = radius;
        }

        public ItemStyle getItemStyle() {
            return itemStyle;
        }

        public int getNormalSize() {
            return normalSize;
        }

        public int getSelectedSize() {
            return selectedSize;
        }

        public float getRadius() {
            return radius;
        }
    }

    /**
     * Holds only an item size, kept apart from ItemParams.
     */
    public static class Shape {
        private final ItemSize itemSize;

        public Shape(ItemSize itemSize) {
            this.itemSize = itemSize;
        }

        public ItemSize getItemSize() {
            return itemSize;
        }
    }

    /**
     * Uses float width and height, unlike the int sizes in ItemParams.
     */
    public static class ItemSize {
        private final float width;
        private final float height;

        public ItemSize(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}

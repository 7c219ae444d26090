package indicator;

/**
 * How one indicator item is drawn; drawers hand it on untouched.
 */
public class ItemStyle {
}

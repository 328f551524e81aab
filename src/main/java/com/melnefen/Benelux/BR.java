package com.melnefen.Benelux;

/**
 * A convenience class to access adapter data binder constants.
 * <p>
 * This class is used to access the constants assigned to the data class fields adapter data binder.
 * The constants are used by the view to bind to the model, making sure that each variable is
 * assigned to the correct field in the layout.
 */
public class BR {
    /**
     * Zero is reserved for _all; notifying it refreshes every bound property at once. The other
     * ids follow alphabetical order.
     */
    public static final int _all = 0;

    public static final int amount = 1;

    public static final int count = 2;

    public static final int goods = 3;

    public static final int hander = 4;

    public static final int selected = 5;

    public static final int shop = 6;

    public static final int shoppingCart = 7;
}

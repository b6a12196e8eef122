/*
 * Holds three int constants, 2131492864 through 2131492866, declared out of numeric order.
 */
package app.resource;

public final class ArrayRes {
  public static final int color_names = 2131492864;
  public static final int cata_name = 2131492866;
  public static final int dialog_item_values = 2131492865;
}

/*
 * Holds twenty-four public static final int constants and nothing else, so there is no state, no
 * method and no call order to respect. Each is a compile-time constant, so its value is inlined
 * into every referencing class, and those classes must be recompiled after a change here.
 */
package app.resource;

public final class AnimRes {
  /**
   * The values cover 2130968576 through 2130968599 exactly once each but are declared out of
   * numeric order, so a new value must be checked against the whole list; a duplicate would break
   * any switch that uses both fields.
   */
  public static final int push_right_in = 2130968592;
  public static final int push_right_out = 2130968593;
  public static final int alpha_on = 2130968577;
  public static final int alpha_off = 2130968576;
  public static final int zooin = 2130968596;
  public static final int zoomout = 2130968599;
  public static final int enter_anim_from_bottom = 2130968583;
  public static final int exit_anim_from_bottom = 2130968585;
  public static final int enter_anim = 2130968582;
  public static final int exit_anim = 2130968584;
  public static final int zoom_reduce_alpha_reduce = 2130968598;
  public static final int zoom_plus_alpha_plus = 2130968597;
  public static final int stand = 2130968595;
  public static final int push_up_out = 2130968594;
  public static final int down_reduce = 2130968579;
  public static final int down_plus = 2130968578;
  public static final int go_bottom_in = 2130968586;
  public static final int go_bottom_out = 2130968587;
  public static final int push_left_in = 2130968590;
  public static final int push_left_out = 2130968591;
  public static final int login_right_in = 2130968589;
  public static final int login_left_in = 2130968588;
  public static final int effect_push_right_out = 2130968581;
  public static final int effect_push_right_in = 2130968580;
}

/*
 * Holds named int constants, one of which is assigned in the static block.
 */
package app.res;

/**
 * Resource class.
 *
 */
public final class DrawableRes {
  public static final int bg_load_detail = 2131624015;

  public static final int bg_load_special_detail = 2131624016;

  /**
   * Because it is assigned in the static block instead of inline, this is not a compile-time
   * constant: callers read it at runtime and cannot use it as a switch case label.
   */
  public static final int defult_big;

  public static final int defult_small = 2131624028;

  public static final int defult_topic = 2131624029;

  public static final int home_icon_comment = 2131624042;

  public static final int home_icon_like = 2131624044;

  public static final int home_icon_share = 2131624046;

  public static final int ic_lancher_play = 2131624104;

  public static final int ic_moreshare = 2131624109;

  public static final int icon_back = 2131624149;

  static {
    defult_big = 2131624027;
  }
}

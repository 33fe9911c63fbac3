/*
 * Holds named int constants; collapsed_string and expand_string are the only ones assigned in the
 * static block rather than inline.
 */
package app.res;

/**
 * Resource class.
 *
 */
public final class StringRes {
  /**
   * As inline compile-time constants, values like this one are baked into using classes at compile
   * time and may be used as switch case labels.
   */
  public static final int abc_action_bar_home_description = 2131755008;

  public static final int abc_action_bar_up_description = 2131755009;

  public static final int abc_action_menu_overflow_description = 2131755010;

  public static final int abc_action_mode_done = 2131755011;

  public static final int abc_activity_chooser_view_see_all = 2131755012;

  public static final int abc_activitychooserview_choose_application = 2131755013;

  public static final int abc_capital_off = 2131755014;

  public static final int abc_capital_on = 2131755015;

  public static final int abc_font_family_body_1_material = 2131755016;

  public static final int abc_font_family_body_2_material = 2131755017;

  public static final int abc_font_family_button_material = 2131755018;

  public static final int abc_font_family_caption_material = 2131755019;

  public static final int abc_font_family_display_1_material = 2131755020;

  public static final int abc_font_family_display_2_material = 2131755021;

  public static final int abc_font_family_display_3_material = 2131755022;

  public static final int abc_font_family_display_4_material = 2131755023;

  public static final int abc_font_family_headline_material = 2131755024;

  public static final int abc_font_family_menu_material = 2131755025;

  public static final int abc_font_family_subhead_material = 2131755026;

  public static final int abc_font_family_title_material = 2131755027;

  public static final int abc_menu_alt_shortcut_label = 2131755028;

  public static final int abc_menu_ctrl_shortcut_label = 2131755029;

  public static final int abc_menu_delete_shortcut_label = 2131755030;

  public static final int abc_menu_enter_shortcut_label = 2131755031;

  public static final int abc_menu_function_shortcut_label = 2131755032;

  public static final int abc_menu_meta_shortcut_label = 2131755033;

  public static final int abc_menu_shift_shortcut_label = 2131755034;

  public static final int abc_menu_space_shortcut_label = 2131755035;

  public static final int abc_menu_sym_shortcut_label = 2131755036;

  public static final int abc_prepend_shortcut_label = 2131755037;

  public static final int abc_search_hint = 2131755038;

  public static final int abc_searchview_description_clear = 2131755039;

  public static final int abc_searchview_description_query = 2131755040;

  public static final int abc_searchview_description_search = 2131755041;

  public static final int abc_searchview_description_submit = 2131755042;

  public static final int abc_searchview_description_voice = 2131755043;

  public static final int abc_shareactionprovider_share_with = 2131755044;

  public static final int abc_shareactionprovider_share_with_application = 2131755045;

  public static final int abc_toolbar_collapse_description = 2131755046;

  public static final int app_name = 2131755098;

  public static final int appbar_scrolling_view_behavior = 2131755099;

  public static final int bottom_sheet_behavior = 2131755104;

  public static final int character_counter_content_description = 2131755157;

  public static final int character_counter_pattern = 2131755158;

  /**
   * Set in the static block, so it is read at runtime and a changed value needs no recompilation
   * of callers, but it cannot appear as a switch case label.
   */
  public static final int collapsed_string;

  /**
   * Must receive exactly one assignment in the static block; skipping or repeating it is a compile
   * error.
   */
  public static final int expand_string;

  public static final int fab_transformation_scrim_behavior = 2131755173;

  public static final int fab_transformation_sheet_behavior = 2131755174;

  public static final int hide_bottom_view_on_scroll_behavior = 2131755187;

  public static final int mtrl_chip_close_icon_content_description = 2131755225;

  public static final int password_toggle_content_description = 2131755231;

  public static final int path_password_eye = 2131755232;

  public static final int path_password_eye_mask_strike_through = 2131755233;

  public static final int path_password_eye_mask_visible = 2131755234;

  public static final int path_password_strike_through = 2131755235;

  public static final int search_menu_title = 2131755480;

  public static final int status_bar_notification_info_overflow = 2131755485;

  static {
    // Runs once when StringRes is first initialized, for example on the first read of either blank
    // final.
    collapsed_string = 2131755159;
    expand_string = 2131755172;
  }
}

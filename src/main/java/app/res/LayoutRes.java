/*
 * Holds named int constants for other code to look up. Most are compile-time constants set inline,
 * while actionbar, expandabletextview and layout_loading_view are blank finals assigned in the
 * static block at the end.
 */
package app.res;

/**
 * Resource class.
 *
 */
public final class LayoutRes {
  /**
   * javac copies inline constant values like this one into each class that uses them, so a changed
   * value reaches those classes only when they are recompiled.
   */
  public static final int abc_action_bar_title_item = 2131492876;

  public static final int abc_action_bar_up_container = 2131492877;

  public static final int abc_action_menu_item_layout = 2131492878;

  public static final int abc_action_menu_layout = 2131492879;

  public static final int abc_action_mode_bar = 2131492880;

  public static final int abc_action_mode_close_item_material = 2131492881;

  public static final int abc_activity_chooser_view = 2131492882;

  public static final int abc_activity_chooser_view_list_item = 2131492883;

  public static final int abc_alert_dialog_button_bar_material = 2131492884;

  public static final int abc_alert_dialog_material = 2131492885;

  public static final int abc_alert_dialog_title_material = 2131492886;

  public static final int abc_cascading_menu_item_layout = 2131492887;

  public static final int abc_dialog_title_material = 2131492888;

  public static final int abc_expanded_menu_layout = 2131492889;

  public static final int abc_list_menu_item_checkbox = 2131492890;

  public static final int abc_list_menu_item_icon = 2131492891;

  public static final int abc_list_menu_item_layout = 2131492892;

  public static final int abc_list_menu_item_radio = 2131492893;

  public static final int abc_popup_menu_header_item_layout = 2131492894;

  public static final int abc_popup_menu_item_layout = 2131492895;

  public static final int abc_screen_content_include = 2131492896;

  public static final int abc_screen_simple = 2131492897;

  public static final int abc_screen_simple_overlay_action_mode = 2131492898;

  public static final int abc_screen_toolbar = 2131492899;

  public static final int abc_search_dropdown_item_icons_2line = 2131492900;

  public static final int abc_search_view = 2131492901;

  public static final int abc_select_dialog_material = 2131492902;

  public static final int abc_tooltip = 2131492903;

  /**
   * As a blank final, this is an ordinary static field: it cannot be a switch case label, and
   * reading it triggers initialization of LayoutRes.
   */
  public static final int actionbar;

  public static final int design_bottom_navigation_item = 2131493025;

  public static final int design_bottom_sheet_dialog = 2131493026;

  public static final int design_layout_snackbar = 2131493027;

  public static final int design_layout_snackbar_include = 2131493028;

  public static final int design_layout_tab_icon = 2131493029;

  public static final int design_layout_tab_text = 2131493030;

  public static final int design_menu_item_action_area = 2131493031;

  public static final int design_navigation_item = 2131493032;

  public static final int design_navigation_item_header = 2131493033;

  public static final int design_navigation_item_separator = 2131493034;

  public static final int design_navigation_item_subheader = 2131493035;

  public static final int design_navigation_menu = 2131493036;

  public static final int design_navigation_menu_item = 2131493037;

  public static final int design_text_input_password_icon = 2131493038;

  /**
   * Every blank final here must be assigned exactly once in the static block, or the class fails
   * to compile.
   */
  public static final int expandabletextview;

  public static final int layout_empty = 2131493217;

  public static final int layout_fristloading_view = 2131493221;

  public static final int layout_fristloading_view_video = 2131493222;

  public static final int layout_loading_view;

  public static final int mtrl_layout_snackbar = 2131493250;

  public static final int mtrl_layout_snackbar_include = 2131493251;

  public static final int notification_action = 2131493253;

  public static final int notification_action_tombstone = 2131493254;

  public static final int notification_template_custom_big = 2131493256;

  public static final int notification_template_icon_group = 2131493257;

  public static final int notification_template_part_chronometer = 2131493258;

  public static final int notification_template_part_time = 2131493259;

  public static final int select_dialog_item_material = 2131493289;

  public static final int select_dialog_multichoice_material = 2131493290;

  public static final int select_dialog_singlechoice_material = 2131493291;

  public static final int support_simple_spinner_dropdown_item = 2131493294;

  static {
    // These assignments run once, during class initialization, and do not depend on each other, so
    // their order is free. Callers fetch these values at runtime rather than inlining them.
    actionbar = 2131492904;
    expandabletextview = 2131493054;
    layout_loading_view = 2131493226;
  }
}

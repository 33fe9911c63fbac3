/*
 * Holds one public static final int per color name so other code can refer to each color by name;
 * nothing here computes or reads the values. Most fields are compile-time constants, which javac
 * copies into every class that uses them. The two fields set in the static block are instead read
 * from this class at run time, and that first read makes the class load. Every value is distinct.
 * Apart from the last three entries, the fields are listed in strictly rising order of value.
 */
package app.popup.res;

/** color definitions */
public final class ColorRes {
  /**
   * The list rises from 2131099652 here to 2131099943 at tooltip_background_light. Every value in
   * this class stays below 2131230726, the lowest value in DrawableRes, so a color value never
   * equals a drawable value.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
  public static final int abc_background_cache_hint_selector_material_light = 2131099653;
  public static final int abc_btn_colored_borderless_text_material = 2131099654;
  public static final int abc_btn_colored_text_material = 2131099655;
  public static final int abc_color_highlight_material = 2131099656;
  public static final int abc_hint_foreground_material_dark = 2131099657;
  public static final int abc_hint_foreground_material_light = 2131099658;
  public static final int abc_input_method_navigation_guard = 2131099659;
  public static final int abc_primary_text_disable_only_material_dark = 2131099660;
  public static final int abc_primary_text_disable_only_material_light = 2131099661;
  public static final int abc_primary_text_material_dark = 2131099662;
  public static final int abc_primary_text_material_light = 2131099663;
  public static final int abc_search_url_text = 2131099664;
  public static final int abc_search_url_text_normal = 2131099665;
  public static final int abc_search_url_text_pressed = 2131099666;
  public static final int abc_search_url_text_selected = 2131099667;
  public static final int abc_secondary_text_material_dark = 2131099668;
  public static final int abc_secondary_text_material_light = 2131099669;
  public static final int abc_tint_btn_checkable = 2131099670;
  public static final int abc_tint_default = 2131099671;
  public static final int abc_tint_edittext = 2131099672;
  public static final int abc_tint_seek_thumb = 2131099673;
  public static final int abc_tint_spinner = 2131099674;
  public static final int abc_tint_switch_track = 2131099675;
  /**
   * In this class each name ending in _dark is directly followed by its _light twin, whose value
   * is one higher. For example, accent_material_dark is 2131099676 and accent_material_light is
   * 2131099677.
   */
  public static final int accent_material_dark = 2131099676;
  public static final int accent_material_light = 2131099677;
  /**
   * Values jump here from 2131099677 to 2131099698. A name's value therefore cannot be worked out
   * as its neighbour's value plus one; only the literal written beside it counts.
   */
  public static final int background_floating_material_dark = 2131099698;
  public static final int background_floating_material_light = 2131099699;
  public static final int background_material_dark = 2131099700;
  public static final int background_material_light = 2131099701;
  public static final int bright_foreground_disabled_material_dark = 2131099712;
  public static final int bright_foreground_disabled_material_light = 2131099713;
  public static final int bright_foreground_inverse_material_dark = 2131099714;
  public static final int bright_foreground_inverse_material_light = 2131099715;
  public static final int bright_foreground_material_dark = 2131099716;
  public static final int bright_foreground_material_light = 2131099717;
  public static final int button_material_dark = 2131099718;
  public static final int button_material_light = 2131099719;
  /**
   * These two put dark and light in the middle of the name rather than at the end. Their values,
   * 2131099720 and 2131099721, still follow one another.
   */
  public static final int cardview_dark_background = 2131099720;
  public static final int cardview_light_background = 2131099721;
  public static final int cardview_shadow_end_color = 2131099722;
  public static final int cardview_shadow_start_color = 2131099723;
  /**
   * A larger jump, from 2131099723 to 2131099815, separates the cardview entries from the design
   * entries.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099815;
  public static final int design_default_color_primary = 2131099816;
  public static final int design_default_color_primary_dark = 2131099817;
  public static final int design_error = 2131099818;
  public static final int design_fab_shadow_end_color = 2131099819;
  public static final int design_fab_shadow_mid_color = 2131099820;
  public static final int design_fab_shadow_start_color = 2131099821;
  public static final int design_fab_stroke_end_inner_color = 2131099822;
  public static final int design_fab_stroke_end_outer_color = 2131099823;
  public static final int design_fab_stroke_top_inner_color = 2131099824;
  public static final int design_fab_stroke_top_outer_color = 2131099825;
  public static final int design_snackbar_background_color = 2131099826;
  public static final int design_tint_password_toggle = 2131099827;
  /**
   * The dim_ entries run 2131099828 to 2131099831, directly after design_tint_password_toggle at
   * 2131099827, with no skipped value.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099828;
  public static final int dim_foreground_disabled_material_light = 2131099829;
  public static final int dim_foreground_material_dark = 2131099830;
  public static final int dim_foreground_material_light = 2131099831;
  /**
   * Values skip from 2131099831 to 2131099838 between the dim_ and error_ entries.
   */
  public static final int error_color_material_dark = 2131099838;
  public static final int error_color_material_light = 2131099839;
  public static final int foreground_material_dark = 2131099840;
  public static final int foreground_material_light = 2131099841;
  public static final int highlighted_text_material_dark = 2131099848;
  public static final int highlighted_text_material_light = 2131099849;
  /**
   * Names compare character by character, so material_grey_50 sorts after material_grey_300. It
   * also carries the larger value: 2131099862 against 2131099861.
   */
  public static final int material_blue_grey_800 = 2131099855;
  public static final int material_blue_grey_900 = 2131099856;
  public static final int material_blue_grey_950 = 2131099857;
  public static final int material_deep_teal_200 = 2131099858;
  public static final int material_deep_teal_500 = 2131099859;
  public static final int material_grey_100 = 2131099860;
  public static final int material_grey_300 = 2131099861;
  public static final int material_grey_50 = 2131099862;
  public static final int material_grey_600 = 2131099863;
  public static final int material_grey_800 = 2131099864;
  public static final int material_grey_850 = 2131099865;
  public static final int material_grey_900 = 2131099866;
  /**
   * The mtrl_ run is consecutive, 26 entries from 2131099867 to 2131099892, with no skipped value.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 2131099867;
  public static final int mtrl_bottom_nav_item_tint = 2131099868;
  public static final int mtrl_btn_bg_color_disabled = 2131099869;
  public static final int mtrl_btn_bg_color_selector = 2131099870;
  public static final int mtrl_btn_ripple_color = 2131099871;
  public static final int mtrl_btn_stroke_color_selector = 2131099872;
  public static final int mtrl_btn_text_btn_ripple_color = 2131099873;
  public static final int mtrl_btn_text_color_disabled = 2131099874;
  public static final int mtrl_btn_text_color_selector = 2131099875;
  public static final int mtrl_btn_transparent_bg_color = 2131099876;
  public static final int mtrl_chip_background_color = 2131099877;
  public static final int mtrl_chip_close_icon_tint = 2131099878;
  public static final int mtrl_chip_ripple_color = 2131099879;
  public static final int mtrl_chip_text_color = 2131099880;
  public static final int mtrl_fab_ripple_color = 2131099881;
  public static final int mtrl_scrim_color = 2131099882;
  public static final int mtrl_tabs_colored_ripple_color = 2131099883;
  public static final int mtrl_tabs_icon_color_selector = 2131099884;
  public static final int mtrl_tabs_icon_color_selector_colored = 2131099885;
  public static final int mtrl_tabs_legacy_text_color_selector = 2131099886;
  public static final int mtrl_tabs_ripple_color = 2131099887;
  public static final int mtrl_text_btn_text_color_selector = 2131099888;
  public static final int mtrl_textinput_default_box_stroke_color = 2131099889;
  public static final int mtrl_textinput_disabled_color = 2131099890;
  public static final int mtrl_textinput_filled_box_default_background_color = 2131099891;
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131099892;
  /**
   * After 2131099892 the values resume at 2131099894, skipping exactly one integer.
   */
  public static final int notification_action_color_filter = 2131099894;
  public static final int notification_icon_bg_color = 2131099895;
  /**
   * From here the values skip again, from 2131099895 to 2131099907. The primary_ entries then run
   * consecutively up to 2131099914.
   */
  public static final int primary_dark_material_dark = 2131099907;
  public static final int primary_dark_material_light = 2131099908;
  public static final int primary_material_dark = 2131099909;
  public static final int primary_material_light = 2131099910;
  public static final int primary_text_default_material_dark = 2131099911;
  public static final int primary_text_default_material_light = 2131099912;
  public static final int primary_text_disabled_material_dark = 2131099913;
  public static final int primary_text_disabled_material_light = 2131099914;
  public static final int ripple_material_dark = 2131099917;
  public static final int ripple_material_light = 2131099918;
  public static final int secondary_text_default_material_dark = 2131099919;
  public static final int secondary_text_default_material_light = 2131099920;
  public static final int secondary_text_disabled_material_dark = 2131099921;
  public static final int secondary_text_disabled_material_light = 2131099922;
  /**
   * The switch_thumb_ entries run consecutively from 2131099934 to 2131099939. The tooltip pair
   * that follows starts at 2131099942.
   */
  public static final int switch_thumb_disabled_material_dark = 2131099934;
  public static final int switch_thumb_disabled_material_light = 2131099935;
  public static final int switch_thumb_material_dark = 2131099936;
  public static final int switch_thumb_material_light = 2131099937;
  public static final int switch_thumb_normal_material_dark = 2131099938;
  public static final int switch_thumb_normal_material_light = 2131099939;
  public static final int tooltip_background_dark = 2131099942;
  public static final int tooltip_background_light = 2131099943;
  /**
   * The last three entries break the rising order. Their values, 2131099649 to 2131099651, are
   * lower than every value listed above them.
   */
  public static final int _xpopup_content_color = 2131099649;
  /**
   * Declared final without an initializer, so it must be assigned exactly once, and the static
   * block below does that. With no value in the declaration, the field is not a constant variable.
   * Other classes read it when they run, and it cannot serve as a switch case label.
   */
  public static final int _xpopup_list_divider;
  public static final int _xpopup_title_color;

  static {
    // Runs once, when the class is first initialized, and any first read of these two fields from
    // elsewhere triggers that. A reader from another class therefore gets 2131099650 here, not the
    // default 0.
    _xpopup_list_divider = 2131099650;
    // Set last, giving 2131099651, the highest of the three _xpopup values. This keeps the trio
    // consecutive with _xpopup_content_color at 2131099649.
    _xpopup_title_color = 2131099651;
  }
}

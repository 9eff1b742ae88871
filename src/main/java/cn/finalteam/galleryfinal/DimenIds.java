/*
 * Holds integer ids as public static final int fields that other code reads by name wherever an
 * int id is wanted; there are no methods and no mutable state. Most fields get their value in the
 * declaration, which makes them compile-time constants that javac copies into every class reading
 * them. The four at the end are blank finals that the static initializer fills in, so readers
 * fetch those values from this class at run time. Nothing is computed: each value is a literal
 * written once.
 */
package cn.finalteam.galleryfinal;

/*
 * Dimension resource ids.
 */
final public class DimenIds{

   /**
    * Because these initialized fields are constant variables, a caller compiled against this class
    * keeps the literal it saw then. Editing a number here reaches a caller only after that caller
    * is recompiled too. Reading one of them does not trigger initialization of this class.
    */
   static final public int fab_stroke_width = 2131165361;
   static final public int subtitle_corner_radius = 2131165455;
   static final public int subtitle_outline_width = 2131165456;
   static final public int subtitle_shadow_offset = 2131165457;
   static final public int subtitle_shadow_radius = 2131165458;
   static final public int tooltip_corner_radius = 2131165480;
   static final public int tooltip_horizontal_padding = 2131165481;
   static final public int tooltip_margin = 2131165482;
   static final public int tooltip_precise_anchor_extra_offset = 2131165483;
   static final public int tooltip_precise_anchor_threshold = 2131165484;
   static final public int tooltip_vertical_padding = 2131165485;
   static final public int tooltip_y_offset_non_touch = 2131165486;
   static final public int tooltip_y_offset_touch = 2131165487;
   /**
    * Also a constant variable, so it can serve as a case label in a switch or as an annotation
    * value. For example, case DimenIds.gf_title_bar_height: compiles.
    */
   static final public int gf_title_bar_height = 2131165365;


   /**
    * The type is plain int with no tag for the kind of id, so the compiler accepts any of these
    * values wherever an int is expected. Only the field name tells the groups apart.
    */
   static final public int abc_action_bar_content_inset_material = 2131165188;
   static final public int abc_action_bar_content_inset_with_nav = 2131165189;
   static final public int abc_action_bar_default_height_material = 2131165190;
   static final public int abc_action_bar_default_padding_end_material = 2131165191;
   static final public int abc_action_bar_default_padding_start_material = 2131165192;
   static final public int abc_action_bar_elevation_material = 2131165193;
   static final public int abc_action_bar_icon_vertical_padding_material = 2131165194;
   static final public int abc_action_bar_overflow_padding_end_material = 2131165195;
   static final public int abc_action_bar_overflow_padding_start_material = 2131165196;
   static final public int abc_action_bar_stacked_max_height = 2131165197;
   static final public int abc_action_bar_stacked_tab_max_width = 2131165198;
   static final public int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
   static final public int abc_action_bar_subtitle_top_margin_material = 2131165200;
   static final public int abc_action_button_min_height_material = 2131165201;
   static final public int abc_action_button_min_width_material = 2131165202;
   static final public int abc_action_button_min_width_overflow_material = 2131165203;
   static final public int abc_alert_dialog_button_bar_height = 2131165204;
   static final public int abc_alert_dialog_button_dimen = 2131165205;
   static final public int abc_button_inset_horizontal_material = 2131165206;
   static final public int abc_button_inset_vertical_material = 2131165207;
   static final public int abc_button_padding_horizontal_material = 2131165208;
   static final public int abc_button_padding_vertical_material = 2131165209;
   static final public int abc_cascading_menus_min_smallest_width = 2131165210;
   static final public int abc_config_prefDialogWidth = 2131165211;
   static final public int abc_control_corner_material = 2131165212;
   static final public int abc_control_inset_material = 2131165213;
   static final public int abc_control_padding_material = 2131165214;
   static final public int abc_dialog_corner_radius_material = 2131165215;
   static final public int abc_dialog_fixed_height_major = 2131165216;
   static final public int abc_dialog_fixed_height_minor = 2131165217;
   static final public int abc_dialog_fixed_width_major = 2131165218;
   static final public int abc_dialog_fixed_width_minor = 2131165219;
   static final public int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
   static final public int abc_dialog_list_padding_top_no_title = 2131165221;
   static final public int abc_dialog_min_width_major = 2131165222;
   static final public int abc_dialog_min_width_minor = 2131165223;
   static final public int abc_dialog_padding_material = 2131165224;
   static final public int abc_dialog_padding_top_material = 2131165225;
   static final public int abc_dialog_title_divider_material = 2131165226;
   /**
    * Declared and typed the same as the size entries around it; the class treats every field alike
    * whatever its name says.
    */
   static final public int abc_disabled_alpha_material_dark = 2131165227;
   static final public int abc_disabled_alpha_material_light = 2131165228;
   static final public int abc_dropdownitem_icon_width = 2131165229;
   static final public int abc_dropdownitem_text_padding_left = 2131165230;
   static final public int abc_dropdownitem_text_padding_right = 2131165231;
   static final public int abc_edit_text_inset_bottom_material = 2131165232;
   static final public int abc_edit_text_inset_horizontal_material = 2131165233;
   static final public int abc_edit_text_inset_top_material = 2131165234;
   static final public int abc_floating_window_z = 2131165235;
   static final public int abc_list_item_padding_horizontal_material = 2131165236;
   static final public int abc_panel_menu_list_width = 2131165237;
   static final public int abc_progress_bar_height_material = 2131165238;
   static final public int abc_search_view_preferred_height = 2131165239;
   static final public int abc_search_view_preferred_width = 2131165240;
   static final public int abc_seekbar_track_background_height_material = 2131165241;
   static final public int abc_seekbar_track_progress_height_material = 2131165242;
   static final public int abc_select_dialog_padding_start_material = 2131165243;
   static final public int abc_switch_padding = 2131165244;
   static final public int abc_text_size_body_1_material = 2131165245;
   static final public int abc_text_size_body_2_material = 2131165246;
   static final public int abc_text_size_button_material = 2131165247;
   static final public int abc_text_size_caption_material = 2131165248;
   static final public int abc_text_size_display_1_material = 2131165249;
   static final public int abc_text_size_display_2_material = 2131165250;
   static final public int abc_text_size_display_3_material = 2131165251;
   static final public int abc_text_size_display_4_material = 2131165252;
   static final public int abc_text_size_headline_material = 2131165253;
   static final public int abc_text_size_large_material = 2131165254;
   static final public int abc_text_size_medium_material = 2131165255;
   static final public int abc_text_size_menu_header_material = 2131165256;
   static final public int abc_text_size_menu_material = 2131165257;
   static final public int abc_text_size_small_material = 2131165258;
   static final public int abc_text_size_subhead_material = 2131165259;
   static final public int abc_text_size_subtitle_material_toolbar = 2131165260;
   static final public int abc_text_size_title_material = 2131165261;
   static final public int abc_text_size_title_material_toolbar = 2131165262;
   /**
    * Declaration order carries no meaning for constant fields: each is set from its own literal,
    * and none reads another. Moving or regrouping lines cannot change any value.
    */
   static final public int compat_button_inset_horizontal_material = 2131165269;
   static final public int compat_button_inset_vertical_material = 2131165270;
   static final public int compat_button_padding_horizontal_material = 2131165271;
   static final public int compat_button_padding_vertical_material = 2131165272;
   static final public int compat_control_corner_material = 2131165273;
   static final public int compat_notification_large_icon_max_height = 2131165274;
   static final public int compat_notification_large_icon_max_width = 2131165275;
   static final public int disabled_alpha_material_dark = 2131165321;
   static final public int disabled_alpha_material_light = 2131165322;
   static final public int highlight_alpha_material_colored = 2131165366;
   static final public int highlight_alpha_material_dark = 2131165367;
   static final public int highlight_alpha_material_light = 2131165368;
   static final public int hint_alpha_material_dark = 2131165369;
   static final public int hint_alpha_material_light = 2131165370;
   static final public int hint_pressed_alpha_material_dark = 2131165371;
   static final public int hint_pressed_alpha_material_light = 2131165372;
   /**
    * Every notification field is set from its own literal like the groups above, so its value is
    * fixed wherever it is read.
    */
   static final public int notification_action_icon_size = 2131165427;
   static final public int notification_action_text_size = 2131165428;
   static final public int notification_big_circle_margin = 2131165429;
   static final public int notification_content_margin_start = 2131165430;
   static final public int notification_large_icon_height = 2131165431;
   static final public int notification_large_icon_width = 2131165432;
   static final public int notification_main_column_padding_top = 2131165433;
   static final public int notification_media_narrow_margin = 2131165434;
   static final public int notification_right_icon_size = 2131165435;
   static final public int notification_right_side_padding_top = 2131165436;
   static final public int notification_small_icon_background_padding = 2131165437;
   static final public int notification_small_icon_size_as_large = 2131165438;
   static final public int notification_subtext_size = 2131165439;
   static final public int notification_top_pad = 2131165440;
   static final public int notification_top_pad_large_text = 2131165441;
   /**
    * Declared without a value, so these are blank finals rather than constant variables. Java's
    * definite-assignment rule needs each one assigned exactly once before the static initializer
    * finishes. Dropping or duplicating an assignment below is a compile error. Since they are not
    * constants, case DimenIds.fab_size_normal: would not compile, and callers read the current
    * value at run time instead of inlining it.
    */
   static final public int fab_size_normal;
   static final public int fab_icon_size;
   static final public int fab_shadow_offset;
   static final public int fab_shadow_radius;

   static {
       // The JVM runs this block once, during class initialization, which the first read of any of
       // these four fields triggers. Until the block has run, the JVM sees them with the default
       // 0.
       fab_size_normal = 2131165360;

       // None of the four assignments reads another field, so their order inside the block has no
       // effect on the results.
       fab_icon_size = 2131165357;

       fab_shadow_offset = 2131165358;

       // This is the last of the four blank finals the block must set. Once it is assigned, every
       // field in the class holds its final value.
       fab_shadow_radius = 2131165359;
   }
}

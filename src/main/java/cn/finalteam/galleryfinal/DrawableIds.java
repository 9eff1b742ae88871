/*
 * Holds integer ids as public static final int fields for other code to read by name; the class
 * has no methods and no mutable state. Most fields get their value in the declaration and are
 * compile-time constants that javac inlines into callers. Ten fields are blank finals that the
 * static initializer assigns, so callers read those from this class at run time. Constant and
 * blank fields are mixed in the declaration list, and which kind a field is decides whether it can
 * be used in a switch case and whether reading it initializes the class.
 */
package cn.finalteam.galleryfinal;

/*
 * Drawable resource ids.
 */
final public class DrawableIds{
	
	/**
	 * These first three have no initializer and so are blank finals. Each gets its value in the
	 * static block at the end of the class, and reading one triggers class initialization.
	 */
	static final public int ic_gf_camera;
	static final public int ic_gf_clear;
	static final public int ic_gf_crop;
	/**
	 * Unlike its blank neighbours, this field is a constant variable, set here to 2131230857. A
	 * case DrawableIds.ic_gf_crop_tile: label compiles, but case DrawableIds.ic_gf_crop: does not.
	 */
	static final public int ic_gf_crop_tile = 2131230857;
	/**
	 * Another blank final. Its value 2131230858 appears only in the static block, so a search of
	 * the declarations alone will not find it.
	 */
	static final public int ic_gf_default_photo;
	/**
	 * A constant variable with the literal 2131230859, so callers get this number at compile time
	 * and need recompiling if it changes.
	 */
	static final public int ic_gf_done = 2131230859;
	/**
	 * A blank final set to 2131230860 in the static block. It is a separate field from
	 * gf_ic_preview below, which holds the constant 2131230848, so the two names read different
	 * values.
	 */
	static final public int ic_gf_preview;
	static final public int ic_gf_rotate;
	/**
	 * Like the two blank finals after the next constant, this one is assigned only in the static
	 * block. Adding an initializer here as well would be a compile error, because a final may be
	 * assigned only once.
	 */
	static final public int ic_delete_photo;
	static final public int gf_ic_preview = 2131230848;
	static final public int ic_folder_check;
	static final public int ic_gf_back;
	/**
	 * The entries from here on are not in numeric order, for example 2131230726 followed by
	 * 2131230796. That ordering has no effect, because each constant is set from its own literal
	 * and none depends on another.
	 */
	static final public int abc_ab_share_pack_mtrl_alpha = 2131230726;
	static final public int abc_tab_indicator_mtrl_alpha = 2131230796;
	/**
	 * The last blank final in the list. It sits among constant fields, but only its missing
	 * initializer decides that it is read at run time.
	 */
	static final public int ic_gf_triangle_arrow;
	static final public int abc_text_select_handle_middle_mtrl_light = 2131230801;
	static final public int abc_list_pressed_holo_dark = 2131230770;
	static final public int abc_btn_radio_material = 2131230734;
	/**
	 * All fields share the type int, so the compiler cannot tell one group of ids from another. A
	 * value placed in the wrong field compiles without complaint.
	 */
	static final public int notify_panel_notification_icon_bg = 2131231096;
	static final public int abc_ic_arrow_drop_right_black_24dp = 2131230746;
	static final public int abc_list_pressed_holo_light = 2131230771;
	static final public int abc_btn_default_mtrl_shape = 2131230733;
	static final public int notification_action_background = 2131231085;
	static final public int abc_text_select_handle_left_mtrl_light = 2131230799;
	static final public int abc_text_select_handle_right_mtrl_dark = 2131230802;
	static final public int abc_btn_colored_material = 2131230732;
	static final public int abc_item_background_holo_light = 2131230765;
	static final public int tooltip_frame_light = 2131231234;
	static final public int abc_cab_background_internal_bg = 2131230739;
	static final public int abc_list_longpressed_holo = 2131230769;
	static final public int notification_tile_bg = 2131231095;
	static final public int abc_ic_star_half_black_16dp = 2131230760;
	static final public int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
	static final public int bg_gf_crop_texture = 2131230821;
	static final public int notification_icon_background = 2131231092;
	static final public int abc_scrubber_control_off_mtrl_alpha = 2131230783;
	static final public int abc_btn_borderless_material = 2131230728;
	static final public int abc_ratingbar_material = 2131230781;
	static final public int abc_textfield_search_material = 2131230808;
	static final public int abc_textfield_search_default_mtrl_alpha = 2131230807;
	static final public int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
	static final public int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
	static final public int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
	static final public int abc_cab_background_top_mtrl_alpha = 2131230741;
	static final public int notification_bg_low_pressed = 2131231089;
	static final public int abc_seekbar_tick_mark_material = 2131230789;
	static final public int abc_list_focused_holo = 2131230768;
	/**
	 * A constant variable like its neighbours. Reading it inlines the literal and does not
	 * initialize the class.
	 */
	static final public int shape_toast_bg = 2131231223;
	static final public int abc_ic_star_half_black_48dp = 2131230762;
	static final public int abc_btn_check_material = 2131230729;
	static final public int abc_scrubber_primary_mtrl_alpha = 2131230786;
	static final public int abc_btn_radio_to_on_mtrl_000 = 2131230735;
	static final public int utils_toast_bg = 2131231235;
	static final public int abc_btn_check_to_on_mtrl_015 = 2131230731;
	static final public int abc_seekbar_track_material = 2131230790;
	static final public int abc_text_select_handle_left_mtrl_dark = 2131230798;
	static final public int abc_ic_clear_material = 2131230747;
	static final public int abc_tab_indicator_material = 2131230795;
	static final public int abc_ic_voice_search_api_material = 2131230763;
	static final public int abc_text_select_handle_right_mtrl_light = 2131230803;
	static final public int abc_ic_ab_back_material = 2131230745;
	static final public int abc_btn_radio_to_on_mtrl_015 = 2131230736;
	static final public int abc_edit_text_material = 2131230744;
	static final public int abc_ic_star_black_16dp = 2131230757;
	static final public int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
	static final public int notification_bg_low = 2131231087;
	static final public int abc_btn_check_to_on_mtrl_000 = 2131230730;
	static final public int abc_ic_go_search_api_material = 2131230749;
	static final public int abc_text_select_handle_middle_mtrl_dark = 2131230800;
	static final public int notification_bg_low_normal = 2131231088;
	static final public int abc_list_divider_mtrl_alpha = 2131230767;
	static final public int notification_template_icon_low_bg = 2131231094;
	static final public int abc_ic_star_black_48dp = 2131230759;
	static final public int abc_spinner_mtrl_am_alpha = 2131230791;
	static final public int abc_list_selector_holo_dark = 2131230776;
	static final public int abc_textfield_activated_mtrl_alpha = 2131230804;
	static final public int abc_list_selector_holo_light = 2131230777;
	static final public int notification_template_icon_bg = 2131231093;
	static final public int abc_item_background_holo_dark = 2131230764;
	static final public int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
	static final public int notification_bg = 2131231086;
	static final public int notification_bg_normal_pressed = 2131231091;
	static final public int abc_ratingbar_small_material = 2131230782;
	static final public int abc_ic_star_black_36dp = 2131230758;
	static final public int abc_cab_background_top_material = 2131230740;
	static final public int abc_popup_background_mtrl_mult = 2131230779;
	static final public int abc_list_divider_material = 2131230766;
	static final public int abc_action_bar_item_background_material = 2131230727;
	static final public int abc_seekbar_thumb_material = 2131230788;
	static final public int abc_textfield_search_activated_mtrl_alpha = 2131230806;
	static final public int abc_dialog_material_background = 2131230743;
	static final public int abc_switch_thumb_material = 2131230793;
	static final public int abc_ic_star_half_black_36dp = 2131230761;
	static final public int abc_textfield_default_mtrl_alpha = 2131230805;
	static final public int notification_bg_normal = 2131231090;
	/**
	 * Set from its own literal like every initialized field here; nothing in the class reads or
	 * checks it.
	 */
	static final public int abc_vector_test = 2131230809;
	static final public int abc_ratingbar_indicator_material = 2131230780;
	static final public int abc_ic_menu_overflow_material = 2131230752;
	static final public int tooltip_frame_dark = 2131231233;
	static final public int abc_switch_track_mtrl_alpha = 2131230794;
	static final public int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
	static final public int abc_ic_menu_cut_mtrl_alpha = 2131230751;
	static final public int abc_scrubber_track_mtrl_alpha = 2131230787;
	static final public int abc_text_cursor_material = 2131230797;
	static final public int abc_control_background_material = 2131230742;
	static final public int abc_ic_search_api_material = 2131230756;
	static final public int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
	static final public int abc_ic_menu_share_mtrl_alpha = 2131230755;
	static final public int abc_list_selector_background_transition_holo_dark = 2131230772;
	static final public int abc_list_selector_background_transition_holo_light = 2131230773;
	static final public int abc_list_selector_disabled_holo_dark = 2131230774;
	static final public int abc_list_selector_disabled_holo_light = 2131230775;
	static final public int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
	/**
	 * This is the final constant field. Every field declared after ic_gf_back above that has no
	 * initializer must be one of the ten assigned in the block below.
	 */
	static final public int abc_spinner_textfield_background_material = 2131230792;

	static {
		// The JVM runs this block once, when the class is first initialized. Constant fields are
		// already fixed by then, and these ten move from the default 0 to their values.
		ic_gf_camera = 2131230854;

		ic_gf_clear = 2131230855;

		ic_gf_crop = 2131230856;

		ic_gf_default_photo = 2131230858;

		// Each assignment here stands alone and reads no other field, so reordering the block
		// leaves every value unchanged.
		ic_gf_preview = 2131230860;

		ic_gf_rotate = 2131230861;

		ic_delete_photo = 2131230851;

		ic_folder_check = 2131230852;

		// Removing any of these ten assignments breaks the build, because Java requires every
		// blank final to be definitely assigned by the end of static initialization.
		ic_gf_back = 2131230853;

		// This is the tenth and last blank final assignment. After it, every field in the class
		// holds its final value.
		ic_gf_triangle_arrow = 2131230862;
	}
}

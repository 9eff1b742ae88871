/*
 * Maps each drawable name to a fixed int id, giving code one shared, compile-checked handle per
 * image or shape. The class only stores constants: there is no state, no method to call and no
 * required order. A caller reads a field such as R$drawable.icon_logo and passes the int on to
 * whatever drawable lookup it uses, so the value travels as a plain number and the name is never
 * seen at run time. The values run one after another with no gaps, from 0x7f080006 at the top to
 * 0x7f080207 at the bottom, so every field holds a different id.
 */
package com.branotro.business;

/**
 * Declared final with a private constructor and only static fields, so it serves purely as a
 * namespace: nothing can subclass it and no outside code can create an instance. The dollar sign
 * is a legal Java identifier character, so references must spell the name exactly as R$drawable.
 * Because every field is a public static final int set from a constant expression, Java inlines
 * each value into the classes that read it. Changing a number here therefore reaches a caller only
 * when that caller is compiled again, and until then the caller keeps the old number.
 */
public final class R$drawable {

    /**
     * The first id, 0x7f080006, equals 2131230726 in decimal. The top byte 0x7f is below 0x80, so
     * the sign bit is clear and every id in this class is a positive int. That holds down to the
     * last entry, 0x7f080207, which is 2131231239. Code may therefore use a negative number or
     * zero as a "no drawable" marker without clashing with any id defined here.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public final static int abc_action_bar_item_background_material = 0x7f080007;
    public final static int abc_btn_borderless_material = 0x7f080008;
    public final static int abc_btn_check_material = 0x7f080009;
    /**
     * Names ending in _000 and _015 sit next to each other at 0x7f08000a and 0x7f08000b, one apart
     * rather than fifteen. A numeric suffix in a name says nothing about the distance between ids,
     * so code must take each id from its own field and never compute one from another.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public final static int abc_btn_colored_material = 0x7f08000c;
    public final static int abc_btn_default_mtrl_shape = 0x7f08000d;
    public final static int abc_btn_radio_material = 0x7f08000e;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    /**
     * The _00001 and _00012 entries follow the same rule as the pairs above. Their ids, 0x7f080011
     * and 0x7f080012, differ by one, not by eleven.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public final static int abc_cab_background_internal_bg = 0x7f080013;
    public final static int abc_cab_background_top_material = 0x7f080014;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public final static int abc_control_background_material = 0x7f080016;
    public final static int abc_dialog_material_background = 0x7f080017;
    public final static int abc_edit_text_material = 0x7f080018;
    public final static int abc_ic_ab_back_material = 0x7f080019;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public final static int abc_ic_clear_material = 0x7f08001b;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public final static int abc_ic_go_search_api_material = 0x7f08001d;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public final static int abc_ic_menu_overflow_material = 0x7f080020;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public final static int abc_ic_search_api_material = 0x7f080024;
    /**
     * The star ids for 16dp, 36dp and 48dp are consecutive: 0x7f080025, 0x7f080026 and 0x7f080027.
     * A size cannot be turned into an id by arithmetic, so a caller that picks an icon by size has
     * to branch to the matching field.
     */
    public final static int abc_ic_star_black_16dp = 0x7f080025;
    public final static int abc_ic_star_black_36dp = 0x7f080026;
    public final static int abc_ic_star_black_48dp = 0x7f080027;
    public final static int abc_ic_star_half_black_16dp = 0x7f080028;
    public final static int abc_ic_star_half_black_36dp = 0x7f080029;
    public final static int abc_ic_star_half_black_48dp = 0x7f08002a;
    public final static int abc_ic_voice_search_api_material = 0x7f08002b;
    public final static int abc_item_background_holo_dark = 0x7f08002c;
    public final static int abc_item_background_holo_light = 0x7f08002d;
    public final static int abc_list_divider_material = 0x7f08002e;
    public final static int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public final static int abc_list_focused_holo = 0x7f080030;
    public final static int abc_list_longpressed_holo = 0x7f080031;
    public final static int abc_list_pressed_holo_dark = 0x7f080032;
    public final static int abc_list_pressed_holo_light = 0x7f080033;
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public final static int abc_list_selector_disabled_holo_light = 0x7f080037;
    public final static int abc_list_selector_holo_dark = 0x7f080038;
    public final static int abc_list_selector_holo_light = 0x7f080039;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public final static int abc_popup_background_mtrl_mult = 0x7f08003b;
    public final static int abc_ratingbar_indicator_material = 0x7f08003c;
    public final static int abc_ratingbar_material = 0x7f08003d;
    public final static int abc_ratingbar_small_material = 0x7f08003e;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public final static int abc_seekbar_thumb_material = 0x7f080044;
    public final static int abc_seekbar_tick_mark_material = 0x7f080045;
    public final static int abc_seekbar_track_material = 0x7f080046;
    public final static int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public final static int abc_spinner_textfield_background_material = 0x7f080048;
    public final static int abc_switch_thumb_material = 0x7f080049;
    public final static int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public final static int abc_tab_indicator_material = 0x7f08004b;
    public final static int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public final static int abc_text_cursor_material = 0x7f08004d;
    public final static int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public final static int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public final static int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public final static int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public final static int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public final static int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public final static int abc_textfield_search_material = 0x7f080058;
    /**
     * Fields in this class are compile-time constants, so any of them can appear as a case label
     * in a switch over an int id. Two labels in one switch cannot collide, because each value
     * appears only once in this table.
     */
    public final static int abc_vector_test = 0x7f080059;
    /**
     * The list moves here from names starting with "abc_" to "after_", and the ids keep counting
     * without a break: 0x7f080059 above, 0x7f08005a here. The count does not restart when the name
     * prefix changes, so the prefix cannot be recovered from the number.
     */
    public final static int after_sale_order_shape_left_check = 0x7f08005a;
    public final static int after_sale_order_shape_left_uncheck = 0x7f08005b;
    public final static int after_sale_order_shape_right_check = 0x7f08005c;
    public final static int after_sale_order_shape_right_uncheck = 0x7f08005d;
    public final static int after_sale_select_left = 0x7f08005e;
    public final static int after_sale_select_right = 0x7f08005f;
    /**
     * These two entries stand next to each other at 0x7f080060 and 0x7f080061. Any toggle between
     * them has to refer to both constants by name rather than adding or subtracting one, since the
     * two ids carry no meaning beyond being distinct.
     */
    public final static int avd_hide_password = 0x7f080060;
    public final static int avd_show_password = 0x7f080061;
    public final static int bg_arrow_next = 0x7f080062;
    public final static int bg_btn_white = 0x7f080063;
    public final static int bg_empty_content = 0x7f080064;
    public final static int bg_gf_crop_texture = 0x7f080065;
    public final static int bg_more = 0x7f080066;
    public final static int bg_ptr_flip = 0x7f080067;
    public final static int bg_ptr_rotate = 0x7f080068;
    public final static int bg_search_icon = 0x7f080069;
    public final static int bg_welcome = 0x7f08006a;
    public final static int careful_evaluation = 0x7f08006b;
    /**
     * The checked and unchecked entries sit at 0x7f08006c and 0x7f08006d. Which of the two is
     * selected is decided only by the calling code. Nothing in this class links the two ids to
     * each other.
     */
    public final static int checkbox_checked = 0x7f08006c;
    public final static int checkbox_unchecked = 0x7f08006d;
    public final static int cv_bg_material = 0x7f08006e;
    public final static int decrease_check_shape = 0x7f08006f;
    public final static int decrease_selector = 0x7f080070;
    public final static int decrease_uncheck_shape = 0x7f080071;
    public final static int design_bottom_navigation_item_background = 0x7f080072;
    public final static int design_fab_background = 0x7f080073;
    public final static int design_ic_visibility = 0x7f080074;
    public final static int design_ic_visibility_off = 0x7f080075;
    public final static int design_password_eye = 0x7f080076;
    public final static int design_snackbar_background = 0x7f080077;
    public final static int dialog_shape_bg = 0x7f080078;
    public final static int dialog_shape_corners_bg = 0x7f080079;
    public final static int dialog_shape_permisson_bg = 0x7f08007a;
    public final static int dialog_shape_shop_style_bg = 0x7f08007b;
    public final static int dialog_shape_shop_style_pay_bg = 0x7f08007c;
    public final static int divider_margin = 0x7f08007d;
    public final static int draw_dash_line_bg = 0x7f08007e;
    public final static int et_cursor_color = 0x7f08007f;
    /**
     * Names beginning with "gf_" here and "ic_gf_" a few entries below are not grouped together.
     * They are placed according to the full name, which is why icon_gf-style entries are split
     * across the list, while their ids keep counting upward in the same order.
     */
    public final static int gf_ic_preview = 0x7f080080;
    public final static int hollow_circle_gray = 0x7f080081;
    public final static int hollow_circle_red = 0x7f080082;
    public final static int ic_delete_photo = 0x7f080083;
    public final static int ic_folder_check = 0x7f080084;
    public final static int ic_gf_back = 0x7f080085;
    public final static int ic_gf_camera = 0x7f080086;
    public final static int ic_gf_clear = 0x7f080087;
    public final static int ic_gf_crop = 0x7f080088;
    public final static int ic_gf_crop_tile = 0x7f080089;
    public final static int ic_gf_default_photo = 0x7f08008a;
    public final static int ic_gf_done = 0x7f08008b;
    public final static int ic_gf_preview = 0x7f08008c;
    public final static int ic_gf_rotate = 0x7f08008d;
    public final static int ic_gf_triangle_arrow = 0x7f08008e;
    /**
     * "ic_" entries come before "icon_" entries because the underscore in "ic_" is compared
     * against the "o" in "icon", and the underscore has the lower character code. The result is
     * 0x7f08008f through 0x7f080091 here, with icon_add following at 0x7f080092.
     */
    public final static int ic_mtrl_chip_checked_black = 0x7f08008f;
    public final static int ic_mtrl_chip_checked_circle = 0x7f080090;
    public final static int ic_mtrl_chip_close_circle = 0x7f080091;
    /**
     * The "icon_" run begins here at 0x7f080092 and is the largest group in the class, running up
     * to icon_withdraw at 0x7f080154. That comes to 0x154 − 0x92 + 1 = 195 consecutive ids.
     */
    public final static int icon_add = 0x7f080092;
    public final static int icon_add_img = 0x7f080093;
    public final static int icon_adv_banner = 0x7f080094;
    public final static int icon_adv_bg = 0x7f080095;
    public final static int icon_adv_close = 0x7f080096;
    public final static int icon_adv_delete = 0x7f080097;
    public final static int icon_adv_hot = 0x7f080098;
    public final static int icon_adv_market = 0x7f080099;
    public final static int icon_adv_new = 0x7f08009a;
    public final static int icon_adv_pay = 0x7f08009b;
    public final static int icon_adv_price = 0x7f08009c;
    public final static int icon_adv_recommend = 0x7f08009d;
    public final static int icon_adv_select = 0x7f08009e;
    public final static int icon_adv_select_off = 0x7f08009f;
    public final static int icon_adv_select_on = 0x7f0800a0;
    public final static int icon_adv_status_close = 0x7f0800a1;
    public final static int icon_adv_status_launching = 0x7f0800a2;
    public final static int icon_adv_status_new = 0x7f0800a3;
    public final static int icon_adv_status_wait_launch = 0x7f0800a4;
    public final static int icon_adv_supple_add = 0x7f0800a5;
    public final static int icon_adv_tel = 0x7f0800a6;
    public final static int icon_adv_upload = 0x7f0800a7;
    public final static int icon_ai = 0x7f0800a8;
    public final static int icon_arrow_next = 0x7f0800a9;
    public final static int icon_bank_card_noclick = 0x7f0800aa;
    public final static int icon_banner_adv = 0x7f0800ab;
    public final static int icon_black_down = 0x7f0800ac;
    public final static int icon_box_big = 0x7f0800ad;
    public final static int icon_box_middle = 0x7f0800ae;
    public final static int icon_box_small = 0x7f0800af;
    public final static int icon_business_close = 0x7f0800b0;
    public final static int icon_business_look_bg = 0x7f0800b1;
    public final static int icon_business_title = 0x7f0800b2;
    public final static int icon_cabinet = 0x7f0800b3;
    public final static int icon_card = 0x7f0800b4;
    public final static int icon_check = 0x7f0800b5;
    public final static int icon_clean = 0x7f0800b6;
    public final static int icon_close = 0x7f0800b7;
    public final static int icon_code_afresh = 0x7f0800b8;
    public final static int icon_commodity_manage = 0x7f0800b9;
    public final static int icon_contract_shop = 0x7f0800ba;
    public final static int icon_coupon = 0x7f0800bb;
    public final static int icon_coupon_add = 0x7f0800bc;
    public final static int icon_coupon_bg = 0x7f0800bd;
    public final static int icon_coupon_exposure = 0x7f0800be;
    public final static int icon_customer_discount = 0x7f0800bf;
    public final static int icon_dashed_line = 0x7f0800c0;
    public final static int icon_data_adv = 0x7f0800c1;
    public final static int icon_data_marketing = 0x7f0800c2;
    public final static int icon_default = 0x7f0800c3;
    public final static int icon_delete = 0x7f0800c4;
    public final static int icon_dialog_close = 0x7f0800c5;
    public final static int icon_down = 0x7f0800c6;
    public final static int icon_down_picture = 0x7f0800c7;
    public final static int icon_drop_blue = 0x7f0800c8;
    public final static int icon_edit = 0x7f0800c9;
    public final static int icon_evaluation = 0x7f0800ca;
    public final static int icon_explain = 0x7f0800cb;
    public final static int icon_exposure_ex = 0x7f0800cc;
    public final static int icon_exposure_title = 0x7f0800cd;
    public final static int icon_filter = 0x7f0800ce;
    public final static int icon_finish = 0x7f0800cf;
    public final static int icon_fortune_book = 0x7f0800d0;
    public final static int icon_free = 0x7f0800d1;
    public final static int icon_full_reduction = 0x7f0800d2;
    public final static int icon_goods_empty = 0x7f0800d3;
    public final static int icon_group = 0x7f0800d4;
    public final static int icon_group_big = 0x7f0800d5;
    public final static int icon_group_buy = 0x7f0800d6;
    public final static int icon_group_explain = 0x7f0800d7;
    public final static int icon_group_small = 0x7f0800d8;
    public final static int icon_help = 0x7f0800d9;
    /**
     * icon_help2 directly follows icon_help, at 0x7f0800da after 0x7f0800d9. The shorter name
     * sorts first because it is a prefix of the longer one.
     */
    public final static int icon_help2 = 0x7f0800da;
    public final static int icon_home = 0x7f0800db;
    public final static int icon_home_close = 0x7f0800dc;
    public final static int icon_home_search = 0x7f0800dd;
    public final static int icon_hot = 0x7f0800de;
    public final static int icon_image_enabled_bg = 0x7f0800df;
    public final static int icon_img_delete = 0x7f0800e0;
    public final static int icon_in_effect = 0x7f0800e1;
    public final static int icon_inquire = 0x7f0800e2;
    public final static int icon_item_recommend = 0x7f0800e3;
    public final static int icon_like = 0x7f0800e4;
    public final static int icon_list_empty = 0x7f0800e5;
    public final static int icon_location = 0x7f0800e6;
    public final static int icon_login_bg = 0x7f0800e7;
    public final static int icon_login_checked = 0x7f0800e8;
    public final static int icon_login_unchecked = 0x7f0800e9;
    public final static int icon_logo = 0x7f0800ea;
    public final static int icon_mall = 0x7f0800eb;
    public final static int icon_mall_explain = 0x7f0800ec;
    public final static int icon_marketing = 0x7f0800ed;
    public final static int icon_marketing_adv = 0x7f0800ee;
    public final static int icon_marking_coupon_finish = 0x7f0800ef;
    public final static int icon_marking_coupon_ing = 0x7f0800f0;
    public final static int icon_me_adv = 0x7f0800f1;
    public final static int icon_me_adv_plan = 0x7f0800f2;
    public final static int icon_meal_box = 0x7f0800f3;
    public final static int icon_meal_ticket = 0x7f0800f4;
    public final static int icon_member_empty = 0x7f0800f5;
    public final static int icon_merchant_manage = 0x7f0800f6;
    public final static int icon_mobile = 0x7f0800f7;
    public final static int icon_new = 0x7f0800f8;
    public final static int icon_no_data = 0x7f0800f9;
    public final static int icon_no_dis_team = 0x7f0800fa;
    public final static int icon_ope_down = 0x7f0800fb;
    public final static int icon_ope_up = 0x7f0800fc;
    public final static int icon_open_box_fail = 0x7f0800fd;
    public final static int icon_open_box_success = 0x7f0800fe;
    public final static int icon_operating_data = 0x7f0800ff;
    public final static int icon_order_manage = 0x7f080100;
    public final static int icon_order_print = 0x7f080101;
    public final static int icon_order_search = 0x7f080102;
    public final static int icon_orders_fast = 0x7f080103;
    public final static int icon_orders_scanning = 0x7f080104;
    public final static int icon_own_shop = 0x7f080105;
    public final static int icon_paid = 0x7f080106;
    public final static int icon_passed = 0x7f080107;
    public final static int icon_permission = 0x7f080108;
    public final static int icon_poster_generation = 0x7f080109;
    public final static int icon_print = 0x7f08010a;
    public final static int icon_print_connect = 0x7f08010b;
    public final static int icon_print_no = 0x7f08010c;
    public final static int icon_print_setting = 0x7f08010d;
    /**
     * The status suffixes 0, 1, 3 and 4 map to the consecutive ids 0x7f08010e, 0x7f08010f,
     * 0x7f080110 and 0x7f080111. Computing status_0 plus 3 gives 0x7f080111, which is
     * icon_print_status_4, not icon_print_status_3. A caller that turns a status number into an
     * icon must map each value to its field explicitly, and must also handle a status such as 2
     * for which no field exists here.
     */
    public final static int icon_print_status_0 = 0x7f08010e;
    public final static int icon_print_status_1 = 0x7f08010f;
    public final static int icon_print_status_3 = 0x7f080110;
    public final static int icon_print_status_4 = 0x7f080111;
    public final static int icon_print_tips = 0x7f080112;
    public final static int icon_pwd = 0x7f080113;
    public final static int icon_recommend = 0x7f080114;
    public final static int icon_recycle_bin = 0x7f080115;
    public final static int icon_recycle_bin_empty = 0x7f080116;
    public final static int icon_red_hot = 0x7f080117;
    public final static int icon_red_new = 0x7f080118;
    public final static int icon_red_right = 0x7f080119;
    public final static int icon_referrer_select = 0x7f08011a;
    public final static int icon_referrer_unselect = 0x7f08011b;
    public final static int icon_refresh = 0x7f08011c;
    public final static int icon_rejected = 0x7f08011d;
    public final static int icon_reset_location = 0x7f08011e;
    public final static int icon_reviewing = 0x7f08011f;
    public final static int icon_right = 0x7f080120;
    public final static int icon_scanning = 0x7f080121;
    public final static int icon_scanning_contract_code = 0x7f080122;
    public final static int icon_scanning_edit = 0x7f080123;
    public final static int icon_scanning_notice = 0x7f080124;
    public final static int icon_scanning_order = 0x7f080125;
    public final static int icon_scanning_right = 0x7f080126;
    public final static int icon_scanning_terminal = 0x7f080127;
    public final static int icon_search_ing = 0x7f080128;
    public final static int icon_sec_kill = 0x7f080129;
    public final static int icon_sec_kill_dialog = 0x7f08012a;
    public final static int icon_select = 0x7f08012b;
    public final static int icon_settle_bill = 0x7f08012c;
    public final static int icon_share = 0x7f08012d;
    public final static int icon_shop_add = 0x7f08012e;
    public final static int icon_shop_code = 0x7f08012f;
    public final static int icon_shop_coupon = 0x7f080130;
    public final static int icon_shop_coupon_bg = 0x7f080131;
    public final static int icon_shop_delete = 0x7f080132;
    public final static int icon_shop_manage = 0x7f080133;
    public final static int icon_shop_reduce = 0x7f080134;
    public final static int icon_shop_renovation = 0x7f080135;
    public final static int icon_shop_style = 0x7f080136;
    public final static int icon_shop_style_default = 0x7f080137;
    public final static int icon_shop_topping = 0x7f080138;
    public final static int icon_shop_vip_bg = 0x7f080139;
    public final static int icon_shop_vip_checked = 0x7f08013a;
    public final static int icon_shop_vip_setting = 0x7f08013b;
    public final static int icon_shop_vip_unchecked = 0x7f08013c;
    public final static int icon_sign_up = 0x7f08013d;
    public final static int icon_sign_up_btn = 0x7f08013e;
    public final static int icon_site_empty = 0x7f08013f;
    public final static int icon_sort = 0x7f080140;
    public final static int icon_sort_prompt = 0x7f080141;
    public final static int icon_sort_title = 0x7f080142;
    public final static int icon_spe_delete = 0x7f080143;
    public final static int icon_spe_sub_delete = 0x7f080144;
    public final static int icon_star_empty = 0x7f080145;
    public final static int icon_star_full = 0x7f080146;
    public final static int icon_stay_tuned = 0x7f080147;
    public final static int icon_store_empty = 0x7f080148;
    public final static int icon_take_meal_cancel_tips = 0x7f080149;
    public final static int icon_take_up = 0x7f08014a;
    public final static int icon_task = 0x7f08014b;
    public final static int icon_tel_me = 0x7f08014c;
    public final static int icon_time_select = 0x7f08014d;
    public final static int icon_time_select_un = 0x7f08014e;
    public final static int icon_tips = 0x7f08014f;
    public final static int icon_up = 0x7f080150;
    public final static int icon_wait_effect = 0x7f080151;
    public final static int icon_wechat = 0x7f080152;
    public final static int icon_wechat_pay = 0x7f080153;
    public final static int icon_withdraw = 0x7f080154;
    /**
     * After the "icon_" run ends at 0x7f080154, the "img_" entries continue at 0x7f080155. "img"
     * sorts after "icon" because "m" ranks above "c".
     */
    public final static int img_head = 0x7f080155;
    public final static int img_scan_line = 0x7f080156;
    /**
     * These three "jiguang_socialize_" names are kept as they stand, at 0x7f080157 to 0x7f080159.
     * Like every other field, only the name and the number are fixed here.
     */
    public final static int jiguang_socialize_menu_default = 0x7f080157;
    public final static int jiguang_socialize_wechat = 0x7f080158;
    public final static int jiguang_socialize_wxcircle = 0x7f080159;
    public final static int login_et_bg = 0x7f08015a;
    public final static int login_et_error_shape = 0x7f08015b;
    public final static int login_et_normal_bg = 0x7f08015c;
    public final static int message_shape = 0x7f08015d;
    public final static int mouth_add = 0x7f08015e;
    public final static int mouth_less = 0x7f08015f;
    public final static int mtrl_snackbar_background = 0x7f080160;
    public final static int mtrl_tabs_default_indicator = 0x7f080161;
    public final static int navigation_empty_icon = 0x7f080162;
    /**
     * Each checked and normal pair in the navigation group is adjacent, starting at 0x7f080163 and
     * 0x7f080164. The pairs run through 0x7f08016c, so there are five pairs and ten ids.
     */
    public final static int navigation_home_checked = 0x7f080163;
    public final static int navigation_home_normal = 0x7f080164;
    public final static int navigation_me_checked = 0x7f080165;
    public final static int navigation_me_normal = 0x7f080166;
    public final static int navigation_msg_checked = 0x7f080167;
    public final static int navigation_msg_normal = 0x7f080168;
    public final static int navigation_order_checked = 0x7f080169;
    public final static int navigation_order_normal = 0x7f08016a;
    public final static int navigation_premium_edition_checked = 0x7f08016b;
    public final static int navigation_premium_edition_normal = 0x7f08016c;
    /**
     * The "notification_" entries fill 0x7f08016d to 0x7f080177. Their position follows the name,
     * not any grouping by use.
     */
    public final static int notification_action_background = 0x7f08016d;
    public final static int notification_bg = 0x7f08016e;
    public final static int notification_bg_low = 0x7f08016f;
    public final static int notification_bg_low_normal = 0x7f080170;
    public final static int notification_bg_low_pressed = 0x7f080171;
    public final static int notification_bg_normal = 0x7f080172;
    public final static int notification_bg_normal_pressed = 0x7f080173;
    public final static int notification_icon_background = 0x7f080174;
    public final static int notification_template_icon_bg = 0x7f080175;
    public final static int notification_template_icon_low_bg = 0x7f080176;
    public final static int notification_tile_bg = 0x7f080177;
    public final static int notify_panel_notification_icon_bg = 0x7f080178;
    public final static int progress_horizontal_style = 0x7f080179;
    public final static int qrcode_bg = 0x7f08017a;
    public final static int qrcode_scan_light_close = 0x7f08017b;
    public final static int qrcode_scan_light_open = 0x7f08017c;
    public final static int qrcode_scan_mask = 0x7f08017d;
    public final static int rating_bar_custom = 0x7f08017e;
    /**
     * ratingbar, at 0x7f08017f, comes after rating_bar_custom, at 0x7f08017e. At the position
     * after "rating", the underscore is compared with "b", and the underscore has the lower code,
     * so the underscored name is placed first.
     */
    public final static int ratingbar = 0x7f08017f;
    public final static int rv_wallet_divider = 0x7f080180;
    public final static int sample_footer_loading = 0x7f080181;
    public final static int sample_footer_loading_progress = 0x7f080182;
    /**
     * sel_radio_ names come before select_ names for the same reason. The underscore after "sel"
     * ranks below the "e" in "sele", so sel_radio_way takes 0x7f080187 and select_adv_select_time
     * takes 0x7f080188.
     */
    public final static int sel_radio_left = 0x7f080183;
    public final static int sel_radio_limit = 0x7f080184;
    public final static int sel_radio_meal = 0x7f080185;
    public final static int sel_radio_right = 0x7f080186;
    public final static int sel_radio_way = 0x7f080187;
    public final static int select_adv_select_time = 0x7f080188;
    public final static int select_box_select = 0x7f080189;
    public final static int select_btn_common = 0x7f08018a;
    public final static int select_group_select = 0x7f08018b;
    public final static int select_signed_disagree_btn = 0x7f08018c;
    /**
     * select_signed_disagree_btn, at 0x7f08018c, sits ahead of the "selector_" entries, which
     * start at 0x7f08018d. The comparison between "select_" and "selector" comes down to the
     * underscore against "o".
     */
    public final static int selector_bg_btn_orange_submit = 0x7f08018d;
    public final static int selector_bg_btn_stroke_gray_focus = 0x7f08018e;
    public final static int selector_bg_btn_stroke_gray_press = 0x7f08018f;
    public final static int selector_bg_btn_stroke_gray_submit = 0x7f080190;
    public final static int selector_bg_btn_stroke_orange_submit = 0x7f080191;
    public final static int selector_bg_btn_stroke_white_submit = 0x7f080192;
    public final static int selector_bg_color_white_gray = 0x7f080193;
    public final static int selector_checkbox = 0x7f080194;
    public final static int selector_checkbox_coupon = 0x7f080195;
    public final static int selector_flash_light = 0x7f080196;
    public final static int selector_login_check = 0x7f080197;
    public final static int selector_pickerview_btn = 0x7f080198;
    public final static int selector_shop_vip_check = 0x7f080199;
    /**
     * The "shape_" entries take 0x7f08019a through 0x7f0801fa. That is 0x1fa − 0x19a + 1 = 97 ids,
     * the second largest run in the class.
     */
    public final static int shape_ad_bg = 0x7f08019a;
    public final static int shape_add_shop_bg = 0x7f08019b;
    public final static int shape_adv = 0x7f08019c;
    public final static int shape_adv_button = 0x7f08019d;
    public final static int shape_adv_item_alipay = 0x7f08019e;
    public final static int shape_adv_item_ccb = 0x7f08019f;
    public final static int shape_adv_item_wx = 0x7f0801a0;
    public final static int shape_adv_one = 0x7f0801a1;
    public final static int shape_adv_place_order = 0x7f0801a2;
    public final static int shape_adv_referrer = 0x7f0801a3;
    public final static int shape_adv_select_time = 0x7f0801a4;
    public final static int shape_adv_select_time_off_bg = 0x7f0801a5;
    public final static int shape_adv_select_time_on_bg = 0x7f0801a6;
    public final static int shape_adv_two = 0x7f0801a7;
    public final static int shape_box_enabled_bg = 0x7f0801a8;
    public final static int shape_box_normal_bg = 0x7f0801a9;
    public final static int shape_burden_edit = 0x7f0801aa;
    public final static int shape_business_item_bg = 0x7f0801ab;
    public final static int shape_button = 0x7f0801ac;
    public final static int shape_button_gray = 0x7f0801ad;
    public final static int shape_common_bg = 0x7f0801ae;
    public final static int shape_concentric_circle = 0x7f0801af;
    public final static int shape_concentric_circle_check = 0x7f0801b0;
    public final static int shape_concentric_circle_uncheck = 0x7f0801b1;
    public final static int shape_concentric_feedback_circle = 0x7f0801b2;
    public final static int shape_corners_bg = 0x7f0801b3;
    public final static int shape_details_button = 0x7f0801b4;
    public final static int shape_dialog_red = 0x7f0801b5;
    public final static int shape_dialog_white = 0x7f0801b6;
    public final static int shape_edit2_bg = 0x7f0801b7;
    public final static int shape_edit_bg = 0x7f0801b8;
    public final static int shape_edit_cursor = 0x7f0801b9;
    public final static int shape_edit_search_bg = 0x7f0801ba;
    public final static int shape_feedback_button = 0x7f0801bb;
    public final static int shape_filter = 0x7f0801bc;
    public final static int shape_gray1_bg = 0x7f0801bd;
    public final static int shape_gray_bg = 0x7f0801be;
    public final static int shape_group_enabled_bg = 0x7f0801bf;
    public final static int shape_group_normal_bg = 0x7f0801c0;
    public final static int shape_group_select = 0x7f0801c1;
    /**
     * The four status entries are numbered 1 to 4 in their names and use the ids 0x7f0801c2 to
     * 0x7f0801c5. Here the suffix happens to move in step with the id, but adding a new name
     * anywhere before this point would shift every later id. Each value should still be read from
     * its own field.
     */
    public final static int shape_group_status1 = 0x7f0801c2;
    public final static int shape_group_status2 = 0x7f0801c3;
    public final static int shape_group_status3 = 0x7f0801c4;
    public final static int shape_group_status4 = 0x7f0801c5;
    public final static int shape_half_rounded_corner = 0x7f0801c6;
    public final static int shape_home_adv = 0x7f0801c7;
    public final static int shape_image_enabled_bg = 0x7f0801c8;
    public final static int shape_image_normal_bg = 0x7f0801c9;
    public final static int shape_limit_noraml_bg = 0x7f0801ca;
    public final static int shape_limit_prssed_bg = 0x7f0801cb;
    public final static int shape_line = 0x7f0801cc;
    public final static int shape_manager_edit = 0x7f0801cd;
    public final static int shape_marketing_button1 = 0x7f0801ce;
    public final static int shape_marketing_button2 = 0x7f0801cf;
    public final static int shape_marketing_button3 = 0x7f0801d0;
    public final static int shape_marking_coupon_bg = 0x7f0801d1;
    public final static int shape_marking_coupon_bg2 = 0x7f0801d2;
    public final static int shape_meal_button = 0x7f0801d3;
    public final static int shape_meal_down_button = 0x7f0801d4;
    public final static int shape_meal_noraml_bg = 0x7f0801d5;
    public final static int shape_meal_prssed_bg = 0x7f0801d6;
    public final static int shape_meal_recharge_bg = 0x7f0801d7;
    public final static int shape_meal_user_status1_bg = 0x7f0801d8;
    public final static int shape_meal_user_status_bg = 0x7f0801d9;
    public final static int shape_open_box = 0x7f0801da;
    public final static int shape_order_btn = 0x7f0801db;
    public final static int shape_order_button = 0x7f0801dc;
    public final static int shape_order_left_noraml_bg = 0x7f0801dd;
    public final static int shape_order_left_prssed_bg = 0x7f0801de;
    public final static int shape_order_right_noraml_bg = 0x7f0801df;
    public final static int shape_order_right_prssed_bg = 0x7f0801e0;
    public final static int shape_order_status_bg = 0x7f0801e1;
    public final static int shape_orders_cancel = 0x7f0801e2;
    public final static int shape_other_button = 0x7f0801e3;
    public final static int shape_recommend_bg = 0x7f0801e4;
    public final static int shape_red_bg = 0x7f0801e5;
    public final static int shape_red_circle = 0x7f0801e6;
    public final static int shape_scanning_btn_bg = 0x7f0801e7;
    public final static int shape_search = 0x7f0801e8;
    public final static int shape_search_for = 0x7f0801e9;
    public final static int shape_select_btn = 0x7f0801ea;
    public final static int shape_semicircle = 0x7f0801eb;
    public final static int shape_sort_prompt = 0x7f0801ec;
    public final static int shape_spe_add_btn_bg = 0x7f0801ed;
    public final static int shape_spe_sub_item_bg = 0x7f0801ee;
    public final static int shape_specification_edit = 0x7f0801ef;
    public final static int shape_specification_tv = 0x7f0801f0;
    public final static int shape_store_status = 0x7f0801f1;
    public final static int shape_task_pay = 0x7f0801f2;
    public final static int shape_task_red = 0x7f0801f3;
    public final static int shape_text_edit = 0x7f0801f4;
    public final static int shape_text_view = 0x7f0801f5;
    public final static int shape_title_search = 0x7f0801f6;
    public final static int shape_toast_bg = 0x7f0801f7;
    public final static int shape_unread_message_bg = 0x7f0801f8;
    public final static int shape_way_noraml_bg = 0x7f0801f9;
    public final static int shape_way_prssed_bg = 0x7f0801fa;
    /**
     * Once the "shape_" entries end at 0x7f0801fa, the remaining names keep counting from
     * 0x7f0801fb. Inserting or removing a name anywhere above this point would move every id below
     * it, so stored or serialized ids are only meaningful together with the exact version of this
     * table that produced them.
     */
    public final static int shop_refer = 0x7f0801fb;
    public final static int start_choose = 0x7f0801fc;
    public final static int start_normal = 0x7f0801fd;
    public final static int switch_off = 0x7f0801fe;
    public final static int switch_on = 0x7f0801ff;
    public final static int switch_track = 0x7f080200;
    /**
     * The dark and light variants sit at 0x7f080201 and 0x7f080202. As with the other pairs,
     * choosing between them is left entirely to the calling code.
     */
    public final static int tooltip_frame_dark = 0x7f080201;
    public final static int tooltip_frame_light = 0x7f080202;
    public final static int utils_toast_bg = 0x7f080203;
    public final static int wallet_close_reminder = 0x7f080204;
    public final static int week_check_shape = 0x7f080205;
    public final static int week_uncheck_shape = 0x7f080206;
    /**
     * weight_hint holds the highest id in the class, 0x7f080207, or 2131231239 in decimal. The
     * values here cover 0x207 − 0x6 + 1 = 514 consecutive ids, one for each field.
     */
    public final static int weight_hint = 0x7f080207;

    /**
     * The private, empty constructor stops any outside code from creating an instance. All the
     * data lives in the static fields, so an instance would carry nothing.
     */
    private R$drawable() {}
}

package com.valrirex.nas;

public final class R {

    public static final class anim {
        private anim() {}

        public static final int rotate = 0x7f020000;
        public static final int rotate1 = 0x7f020001;
    }

    public static final class array {
        private array() {}

        public static final int add_upload = 0x7f030000;
        public static final int add_upload_secret = 0x7f030001;
        public static final int album_file_date = 0x7f030002;
        public static final int album_file_operation_more = 0x7f030003;
        public static final int album_file_operation_more_fav = 0x7f030004;
        public static final int album_file_sort = 0x7f030005;
        public static final int album_file_type = 0x7f030006;
        public static final int album_image_operation = 0x7f030007;
        public static final int album_operation = 0x7f030008;
        public static final int album_upload_type = 0x7f030009;
        public static final int backup_album_operation = 0x7f03000a;
        public static final int create_album = 0x7f03000b;
        public static final int create_album_share = 0x7f03000c;
        public static final int detail_info_common = 0x7f03000d;
        public static final int detail_info_dir = 0x7f03000e;
        public static final int detail_info_img = 0x7f03000f;
        public static final int detail_info_video = 0x7f030010;
        public static final int device_infos = 0x7f030045;
        public static final int disk_infos = 0x7f030011;
        public static final int feed_back = 0x7f030012;
        public static final int file_operation = 0x7f030013;
        public static final int file_operation_more = 0x7f030014;
        public static final int file_operation_more_fav = 0x7f030015;
        public static final int file_operation_more_secrect = 0x7f030016;
        public static final int file_operation_outside = 0x7f030017;
        public static final int file_operation_outside_more = 0x7f030018;
        public static final int file_operation_outside_multple = 0x7f030019;
        public static final int file_operation_secrect_multiple = 0x7f03001a;
        public static final int file_operation_share_my = 0x7f03001b;
        public static final int file_sort_type = 0x7f03001c;
        public static final int file_type = 0x7f03001d;
        public static final int ftp_set = 0x7f03001e;
        public static final int ftp_set_more = 0x7f03001f;
        public static final int image_operation = 0x7f030020;
        public static final int image_operation_more = 0x7f030021;
        public static final int image_operation_more_fav = 0x7f030022;
        public static final int image_secret_operation = 0x7f030023;
        public static final int img_info_exif = 0x7f030024;
        public static final int img_info_gps = 0x7f030025;
        public static final int img_info_ifdo = 0x7f030026;
        public static final int multiple_file_operation_more = 0x7f030027;
        public static final int multiple_file_operation_more_fav = 0x7f030028;
        public static final int multiple_image_operation_more = 0x7f030029;
        public static final int multiple_image_operation_more_fav = 0x7f03002a;
        public static final int music_play_mode = 0x7f03002b;
        public static final int my_album_upload_by_other_multiple = 0x7f03002c;
        public static final int my_album_upload_by_other_single = 0x7f03002d;
        public static final int my_modules = 0x7f03002e;
        public static final int my_set = 0x7f03002f;
        public static final int net_ip_config = 0x7f030030;
        public static final int net_ip_type = 0x7f030031;
        public static final int net_service = 0x7f030032;
        public static final int other_album_upload_by_me_fav = 0x7f030033;
        public static final int other_album_upload_by_me_multiple = 0x7f030034;
        public static final int other_album_upload_by_me_single = 0x7f030035;
        public static final int other_share_operation = 0x7f030036;
        public static final int other_share_operation_mulite = 0x7f030037;
        public static final int play_speed = 0x7f030038;
        public static final int samba_version = 0x7f030039;
        public static final int samba_version1 = 0x7f03003a;
        public static final int samba_version2 = 0x7f03003b;
        public static final int samba_version_max1 = 0x7f03003c;
        public static final int samba_version_max2 = 0x7f03003d;
        public static final int same_file_set = 0x7f03003e;
        public static final int share_album_operation = 0x7f03003f;
        public static final int share_file_mulitle = 0x7f030040;
        public static final int share_file_operation = 0x7f030041;
        public static final int task_type = 0x7f030042;
        public static final int week_day = 0x7f030043;
        public static final int week_day_select = 0x7f030044;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060000;
        public static final int black_00 = 0x7f060001;
        public static final int black_33 = 0x7f060002;
        public static final int black_66 = 0x7f060003;
        public static final int blue = 0x7f060004;
        public static final int blue_std = 0x7f060005;
        public static final int colorPrimary = 0x7f060006;
        public static final int colorPrimaryDark = 0x7f060007;
        public static final int gray_99 = 0x7f060008;
        public static final int gray_sub_txt = 0x7f060009;
        public static final int green_success = 0x7f06000a;
        public static final int progressColor1 = 0x7f06000b;
        public static final int progressColor2 = 0x7f06000c;
        public static final int progressColor3 = 0x7f06000d;
        public static final int progressColor4 = 0x7f06000e;
        public static final int progressColor5 = 0x7f06000f;
        public static final int progressColor6 = 0x7f060010;
        public static final int red = 0x7f060011;
        public static final int toolbarStatusColor = 0x7f060012;
        public static final int transparent = 0x7f060013;
        public static final int white = 0x7f060014;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ainim_scale = 2131230806;
        public static final int album_tab_bg_selector = 2131230807;
        public static final int back_bg = 2131230810;
        public static final int bg_all_blue_button = 2131230811;
        public static final int bg_black_radius_15 = 2131230812;
        public static final int bg_blue_radius_15 = 2131230813;
        public static final int bg_blue_radius_5 = 2131230814;
        public static final int bg_check_permission_dialog_ok = 2131230815;
        public static final int bg_dialog_album_items_background_easy_photos = 2131230816;
        public static final int bg_dialog_loading_easy_photos = 2131230817;
        public static final int bg_f6_radius_15 = 2131230818;
        public static final int bg_gray_button = 2131230819;
        public static final int bg_gray_radius_15 = 2131230820;
        public static final int bg_green_radius_15 = 2131230821;
        public static final int bg_info_radius_15 = 2131230822;
        public static final int bg_little_blue_button = 2131230823;
        public static final int bg_little_blue_circle = 2131230824;
        public static final int bg_little_blue_radius_15 = 2131230825;
        public static final int bg_little_btn_radius_15 = 2131230826;
        public static final int bg_little_gray_circle = 2131230827;
        public static final int bg_login_button = 2131230828;
        public static final int bg_login_edit_view = 2131230829;
        public static final int bg_login_out = 2131230830;
        public static final int bg_menu_done_easy_photos = 2131230831;
        public static final int bg_more_radius_15 = 2131230832;
        public static final int bg_msg_radius_5 = 2131230833;
        public static final int bg_red_stroke_radius_15 = 2131230834;
        public static final int bg_second_level_menu_easy_photos = 2131230835;
        public static final int bg_seek_bar_alpha_easy_photos = 2131230836;
        public static final int bg_select_false_easy_photos = 2131230837;
        public static final int bg_select_false_unable_easy_photos = 2131230838;
        public static final int bg_select_true_easy_photos = 2131230839;
        public static final int bg_selected_frame_easy_photos = 2131230840;
        public static final int bg_selected_frame_puzzle_easy_photos = 2131230841;
        public static final int bg_text_sticker_editor_easy_photos = 2131230842;
        public static final int bg_transparent55_radius_5 = 2131230843;
        public static final int bg_whit_radius_10 = 2131230844;
        public static final int bg_whit_radius_15 = 2131230845;
        public static final int bg_whit_radius_circle = 2131230846;
        public static final int bg_white_top_radius_15 = 2131230847;
        public static final int btn_bg = 2131230848;
        public static final int btn_white_main_color_50 = 2131230857;
        public static final int check_album_type = 2131230858;
        public static final int check_main_bottom_menu_album = 2131230859;
        public static final int check_main_bottom_menu_file = 2131230860;
        public static final int check_main_bottom_menu_home = 2131230861;
        public static final int check_main_bottom_menu_mine = 2131230862;
        public static final int check_style_agreement = 2131230863;
        public static final int check_style_agreement2 = 2131230864;
        public static final int check_style_agreement3 = 2131230865;
        public static final int check_style_date = 2131230866;
        public static final int check_style_select_on = 2131230867;
        public static final int check_style_tab = 2131230868;
        public static final int check_turn = 2131230869;
        public static final int cursor_drawable = 2131230870;
        public static final int custom_progress = 2131230871;
        public static final int ic_album_item_choose_easy_photos = 2131230916;
        public static final int ic_album_items_name_easy_photos = 2131230917;
        public static final int ic_arrow_back_easy_photos = 2131230918;
        public static final int ic_arrow_down_easy_photos = 2131230919;
        public static final int ic_arrow_up_easy_photos = 2131230920;
        public static final int ic_black_easy_photos = 2131230921;
        public static final int ic_blue_easy_photos = 2131230922;
        public static final int ic_camera_easy_photos = 2131230923;
        public static final int ic_clear_easy_photos = 2131230924;
        public static final int ic_cyan_easy_photos = 2131230926;
        public static final int ic_delete_easyy_photos = 2131230927;
        public static final int ic_edit_easy_photos = 2131230928;
        public static final int ic_gray_easy_photos = 2131230929;
        public static final int ic_green_easy_photos = 2131230930;
        public static final int ic_launcher_background = 2131230932;
        public static final int ic_launcher_foreground = 2131230933;
        public static final int ic_notifications_easy_photos = 2131230941;
        public static final int ic_orange_easy_photos = 2131230942;
        public static final int ic_play_easy_photos = 2131230943;
        public static final int ic_purple_easy_photos = 2131230944;
        public static final int ic_puzzle_corner_easy_photos = 2131230945;
        public static final int ic_puzzle_flip_easy_photos = 2131230946;
        public static final int ic_puzzle_mirror_easy_photos = 2131230947;
        public static final int ic_puzzle_padding_easy_photos = 2131230948;
        public static final int ic_puzzle_replace_easy_photos = 2131230949;
        public static final int ic_puzzle_rotate_easy_photos = 2131230950;
        public static final int ic_red_easy_photos = 2131230951;
        public static final int ic_selector_easy_photos = 2131230952;
        public static final int ic_selector_true_easy_photos = 2131230953;
        public static final int ic_settings_easy_photos = 2131230954;
        public static final int ic_white_easy_photos = 2131230955;
        public static final int ic_yelow_easy_photos = 2131230956;
        public static final int image_mask_radius_10 = 2131230957;
        public static final int item_bg_selector = 2131230958;
        public static final int lfile_back_bg = 2131230959;
        public static final int lfile_btn_bg = 2131230960;
        public static final int loding = 2131230961;
        public static final int main_bg = 2131230970;
        public static final int progress_bar_easy_photos = 2131231004;
        public static final int progressbar_circle_1 = 2131231005;
        public static final int red_point = 2131231006;
        public static final int ripple_gray = 2131231007;
        public static final int ripple_gray_foreground = 2131231008;
        public static final int shape_seekbar_circle = 2131231009;
        public static final int shape_seekbar_circle2 = 2131231010;
        public static final int shape_seekbar_green = 2131231011;
        public static final int shape_seekbar_music = 2131231012;
        public static final int shape_seekbar_update = 2131231013;
        public static final int tab_initial_size = 2131231014;
        public static final int tab_initial_size_small = 2131231015;
        public static final int tab_text_selector = 2131231016;
        public static final int tablayout_selector = 2131231017;
        public static final int tablayout_selector2 = 2131231018;
        public static final int thumb_seek_bar_alpha_easy_photos = 2131231021;
        public static final int videoplayer_layer_progress_bar = 2131231024;
    }

    public static final class id {
        public static final int NestScrollView = 2131296263;
        public static final int SwipeRefreshLayout = 2131296269;
        public static final int account_cancellation_btn = 2131296306;
        public static final int account_verification_get_sms_btn = 2131296307;
        public static final int account_verification_input_layout = 2131296308;
        public static final int account_verification_next_btn = 2131296309;
        public static final int account_verification_phone_layout = 2131296310;
        public static final int account_verification_phone_sms_ed = 2131296311;
        public static final int account_verification_phone_sms_layout = 2131296312;
        public static final int account_verification_phone_txt = 2131296313;
        public static final int account_verification_pwd_ed = 2131296314;
        public static final int account_verification_pwd_eye = 2131296315;
        public static final int account_verification_pwd_layout = 2131296316;
        public static final int account_verification_switch_module_btn = 2131296317;
        public static final int action_selecteall_cancel = 2131296337;
        public static final int ad_frame_easy_photos = 2131296341;
        public static final int album_all = 2131296343;
        public static final int album_backup = 2131296344;
        public static final int album_my = 2131296345;
        public static final int album_share = 2131296346;
        public static final int auto_backup_check = 2131296364;
        public static final int auto_focus = 2131296365;
        public static final int ban_backup_check = 2131296368;
        public static final int below_section_mark = 2131296373;
        public static final int bottom = 2131296376;
        public static final int bottom_container = 2131296377;
        public static final int bottom_progress = 2131296378;
        public static final int bottom_sides = 2131296379;
        public static final int btn_add_dev = 2131296384;
        public static final int btn_again = 2131296385;
        public static final int btn_cancel = 2131296387;
        public static final int btn_cancel_hint = 2131296388;
        public static final int btn_confirm = 2131296389;
        public static final int btn_custom_next = 2131296390;
        public static final int btn_custom_play = 2131296391;
        public static final int btn_custom_prev = 2131296392;
        public static final int btn_delete = 2131296393;
        public static final int btn_delete_user = 2131296394;
        public static final int btn_exit = 2131296395;
        public static final int btn_hint = 2131296396;
        public static final int btn_link = 2131296397;
        public static final int btn_link_other = 2131296398;
        public static final int btn_move = 2131296399;
        public static final int btn_new_dir = 2131296400;
        public static final int btn_notification_close = 2131296401;
        public static final int btn_notification_next = 2131296402;
        public static final int btn_notification_play = 2131296403;
        public static final int btn_notification_previous = 2131296404;
        public static final int btn_qr = 2131296405;
        public static final int btn_recycle = 2131296406;
        public static final int btn_recycle_delete = 2131296407;
        public static final int btn_relogin = 2131296408;
        public static final int btn_select = 2131296409;
        public static final int cancel = 2131296414;
        public static final int cb_agreen = 2131296417;
        public static final int cb_auto_update = 2131296418;
        public static final int cb_choose = 2131296419;
        public static final int cb_default = 2131296420;
        public static final int cb_delete = 2131296421;
        public static final int cb_extenal_switch = 2131296422;
        public static final int cb_flow_backup = 2131296423;
        public static final int cb_flow_preview = 2131296424;
        public static final int cb_flow_transfer = 2131296425;
        public static final int cb_ftp_switch = 2131296426;
        public static final int cb_login_limited = 2131296427;
        public static final int cb_opp_switch = 2131296428;
        public static final int cb_outside_space = 2131296429;
        public static final int cb_samba_switch = 2131296430;
        public static final int cb_select = 2131296431;
        public static final int cb_shut = 2131296432;
        public static final int cb_user_check = 2131296433;
        public static final int center = 2131296434;
        public static final int change_phone_complete_btn = 2131296441;
        public static final int change_phone_get_sms_btn = 2131296442;
        public static final int change_phone_input_layout = 2131296443;
        public static final int change_phone_phone_ed = 2131296444;
        public static final int change_phone_phone_icon = 2131296445;
        public static final int change_phone_phone_layout = 2131296446;
        public static final int change_phone_phone_sms_ed = 2131296447;
        public static final int change_phone_phone_sms_layout = 2131296448;
        public static final int change_phone_pwd_ed = 2131296449;
        public static final int circle = 2131296458;
        public static final int clip = 2131296461;
        public static final int clip_image_view = 2131296463;
        public static final int commit_btn = 2131296468;
        public static final int common_dialog_cancel = 2131296469;
        public static final int common_dialog_sure = 2131296470;
        public static final int confirm_pwd_layout = 2131296474;
        public static final int confirm_pwd_new_ed = 2131296475;
        public static final int content_title = 2131296480;
        public static final int custom_song_icon = 2131296490;
        public static final int decode = 2131296495;
        public static final int decode_failed = 2131296496;
        public static final int decode_succeeded = 2131296497;
        public static final int degree_seek_bar = 2131296500;
        public static final int dev_toolbar = 2131296508;
        public static final int device_setting_check = 2131296509;
        public static final int device_setting_item_content = 2131296510;
        public static final int device_setting_item_content_sub = 2131296511;
        public static final int device_setting_item_img = 2131296512;
        public static final int device_setting_item_line = 2131296513;
        public static final int device_setting_item_subtitle = 2131296514;
        public static final int device_setting_next_step = 2131296515;
        public static final int dialog_message_btn_layout = 2131296517;
        public static final int dialog_message_cancel_btn = 2131296518;
        public static final int dialog_message_confirm_btn = 2131296519;
        public static final int dialog_message_content = 2131296520;
        public static final int dialog_message_content_ed = 2131296521;
        public static final int dialog_message_content_ed_tip = 2131296522;
        public static final int dialog_message_content_ed_top = 2131296523;
        public static final int dialog_message_content_layout = 2131296524;
        public static final int dialog_message_title = 2131296525;
        public static final int dialog_message_version = 2131296526;
        public static final int dialog_privacy_policy_no = 2131296527;
        public static final int dialog_privacy_policy_yes = 2131296528;
        public static final int download_size = 2131296536;
        public static final int download_state = 2131296537;
        public static final int download_time = 2131296538;
        public static final int edit_phone = 2131296552;
        public static final int empty_view = 2131296555;
        public static final int encode_failed = 2131296556;
        public static final int encode_succeeded = 2131296557;
        public static final int enter_app_btn = 2131296562;
        public static final int et = 2131296563;
        public static final int et_album_name = 2131296564;
        public static final int et_code = 2131296565;
        public static final int et_create_dir = 2131296566;
        public static final int et_disk_max_1 = 2131296567;
        public static final int et_disk_max_2 = 2131296568;
        public static final int et_feed_content = 2131296569;
        public static final int et_nick = 2131296570;
        public static final int et_search = 2131296571;
        public static final int fab = 2131296575;
        public static final int fab_camera = 2131296576;
        public static final int fl_add_confirm = 2131296590;
        public static final int fl_album_personal = 2131296591;
        public static final int fl_album_share = 2131296592;
        public static final int fl_camera = 2131296593;
        public static final int fl_cancel = 2131296594;
        public static final int fl_container = 2131296595;
        public static final int fl_container_disk1 = 2131296596;
        public static final int fl_container_disk2 = 2131296597;
        public static final int fl_default = 2131296598;
        public static final int fl_dir = 2131296599;
        public static final int fl_disk_used_1 = 2131296600;
        public static final int fl_disk_used_2 = 2131296601;
        public static final int fl_empty = 2131296602;
        public static final int fl_fragment = 2131296603;
        public static final int fl_history = 2131296604;
        public static final int fl_poster = 2131296605;
        public static final int fl_progress = 2131296606;
        public static final int fl_select = 2131296607;
        public static final int fl_select_container = 2131296608;
        public static final int fl_select_path = 2131296609;
        public static final int fl_set_host = 2131296610;
        public static final int fl_sort_title = 2131296611;
        public static final int fl_user = 2131296612;
        public static final int floating_button = 2131296615;
        public static final int fragment_preview = 2131296618;
        public static final int ftp_ip_ed = 2131296621;
        public static final int ftp_port_max = 2131296622;
        public static final int ftp_port_min = 2131296623;
        public static final int guideline = 2131296634;
        public static final int guideline2 = 2131296635;
        public static final int guideline3 = 2131296636;
        public static final int home_refresh = 2131296642;
        public static final int icon_file = 2131296646;
        public static final int icon_video = 2131296648;
        public static final int idel_time_out = 2131296649;
        public static final int img_info_tab_layout = 2131296654;
        public static final int include_loading_msg_bar = 2131296656;
        public static final int include_loading_msg_txt = 2131296657;
        public static final int include_toolbar = 2131296658;
        public static final int include_toolbar_rg = 2131296659;
        public static final int item_empty_img = 2131296669;
        public static final int item_empty_lottie = 2131296670;
        public static final int item_empty_tv = 2131296671;
        public static final int item_layout = 2131296672;
        public static final int item_list_no_more_image = 2131296673;
        public static final int item_list_no_more_progress_bar = 2131296674;
        public static final int item_list_no_more_tv = 2131296675;
        public static final int iv_add_or_close = 2131296677;
        public static final int iv_album_cover = 2131296678;
        public static final int iv_album_icon = 2131296679;
        public static final int iv_album_items = 2131296680;
        public static final int iv_album_manager = 2131296681;
        public static final int iv_album_poster = 2131296682;
        public static final int iv_album_search = 2131296683;
        public static final int iv_anim = 2131296684;
        public static final int iv_anim_bar = 2131296685;
        public static final int iv_anim_bottom = 2131296686;
        public static final int iv_back = 2131296687;
        public static final int iv_backup = 2131296688;
        public static final int iv_backup_state = 2131296689;
        public static final int iv_black = 2131296691;
        public static final int iv_blue = 2131296692;
        public static final int iv_cancel = 2131296693;
        public static final int iv_check = 2131296694;
        public static final int iv_check_personal = 2131296695;
        public static final int iv_check_share = 2131296696;
        public static final int iv_clear = 2131296697;
        public static final int iv_close = 2131296698;
        public static final int iv_close_disk_1 = 2131296699;
        public static final int iv_close_disk_2 = 2131296700;
        public static final int iv_code = 2131296701;
        public static final int iv_corner = 2131296702;
        public static final int iv_cover = 2131296703;
        public static final int iv_cyan = 2131296704;
        public static final int iv_delete = 2131296705;
        public static final int iv_dev_next = 2131296706;
        public static final int iv_device_type = 2131296707;
        public static final int iv_disk = 2131296708;
        public static final int iv_empty = 2131296709;
        public static final int iv_fav = 2131296710;
        public static final int iv_flip = 2131296711;
        public static final int iv_format_anim = 2131296712;
        public static final int iv_format_finish = 2131296713;
        public static final int iv_full_select = 2131296714;
        public static final int iv_gray = 2131296715;
        public static final int iv_green = 2131296716;
        public static final int iv_hint_backup = 2131296717;
        public static final int iv_hint_personal = 2131296718;
        public static final int iv_hint_share = 2131296719;
        public static final int iv_hint_state = 2131296720;
        public static final int iv_icon = 2131296721;
        public static final int iv_icon_sort = 2131296722;
        public static final int iv_image = 2131296723;
        public static final int iv_logo = 2131296724;
        public static final int iv_long_photo = 2131296725;
        public static final int iv_mask_top = 2131296726;
        public static final int iv_mirror = 2131296727;
        public static final int iv_module_icon = 2131296728;
        public static final int iv_move = 2131296729;
        public static final int iv_msg = 2131296730;
        public static final int iv_next = 2131296731;
        public static final int iv_online = 2131296732;
        public static final int iv_open_close = 2131296733;
        public static final int iv_orange = 2131296734;
        public static final int iv_padding = 2131296735;
        public static final int iv_pause = 2131296736;
        public static final int iv_photo = 2131296737;
        public static final int iv_photo_view = 2131296738;
        public static final int iv_pic = 2131296739;
        public static final int iv_play = 2131296740;
        public static final int iv_play_last = 2131296741;
        public static final int iv_play_list = 2131296742;
        public static final int iv_play_mode = 2131296743;
        public static final int iv_play_next = 2131296744;
        public static final int iv_play_pause = 2131296745;
        public static final int iv_playing = 2131296746;
        public static final int iv_purple = 2131296747;
        public static final int iv_qr = 2131296748;
        public static final int iv_red = 2131296749;
        public static final int iv_refresh = 2131296750;
        public static final int iv_repeat = 2131296751;
        public static final int iv_replace = 2131296752;
        public static final int iv_rotate = 2131296754;
        public static final int iv_safe_after = 2131296755;
        public static final int iv_safe_before = 2131296756;
        public static final int iv_scan = 2131296757;
        public static final int iv_search = 2131296758;
        public static final int iv_select = 2131296759;
        public static final int iv_select1 = 2131296760;
        public static final int iv_selected = 2131296761;
        public static final int iv_selector = 2131296762;
        public static final int iv_set_icon = 2131296763;
        public static final int iv_singer = 2131296764;
        public static final int iv_sort = 2131296765;
        public static final int iv_space_rw_star = 2131296766;
        public static final int iv_space_safe_star = 2131296767;
        public static final int iv_store_icon = 2131296768;
        public static final int iv_task = 2131296769;
        public static final int iv_thumb = 2131296770;
        public static final int iv_time = 2131296771;
        public static final int iv_type = 2131296773;
        public static final int iv_type_icon = 2131296774;
        public static final int iv_up_down = 2131296775;
        public static final int iv_user_icon = 2131296776;
        public static final int iv_video = 2131296777;
        public static final int iv_vison = 2131296778;
        public static final int iv_wait_select = 2131296779;
        public static final int iv_white = 2131296780;
        public static final int iv_yellow = 2131296781;
        public static final int launch_product_query = 2131296785;
        public static final int layout_info = 2131296787;
        public static final int layout_item_root = 2131296788;
        public static final int layout_path = 2131296789;
        public static final int left = 2131296790;
        public static final int line = 2131296793;
        public static final int ll_afp = 2131296799;
        public static final int ll_agree = 2131296800;
        public static final int ll_btn = 2131296801;
        public static final int ll_cancel_hint = 2131296802;
        public static final int ll_color = 2131296804;
        public static final int ll_custom_button = 2131296805;
        public static final int ll_delete = 2131296806;
        public static final int ll_dev_power = 2131296807;
        public static final int ll_dev_reset = 2131296808;
        public static final int ll_dev_unbind = 2131296809;
        public static final int ll_device_host = 2131296810;

		public static final int net_rate = 2131296958;

		public static final int ll_empty = 2131296811;

		public static final int ll_error = 2131296812;

		public static final int ll_host = 2131296813;

		public static final int ll_icon = 2131296814;

		public static final int ll_list = 2131296815;

		public static final int ll_media_control = 2131296816;

		public static final int ll_menu = 2131296817;

		public static final int ll_mine = 2131296818;

		public static final int ll_net_config = 2131296819;

		public static final int ll_net_eth = 2131296820;

		public static final int ll_net_set = 2131296821;

		public static final int ll_nick = 2131296822;

		public static final int ll_pass_2 = 2131296823;

		public static final int ll_pass_tip = 2131296824;

		public static final int ll_phone = 2131296825;

		public static final int ll_private = 2131296826;

		public static final int ll_protcol = 2131296827;

		public static final int ll_reboot = 2131296828;

		public static final int ll_recycle_action = 2131296829;

		public static final int ll_replay = 2131296830;

		public static final int ll_scan = 2131296831;

		public static final int ll_set_repeat = 2131296832;

		public static final int ll_set_time = 2131296833;

		public static final int ll_share_path = 2131296834;

		public static final int ll_shutdown = 2131296835;

		public static final int ll_shutdown_time = 2131296836;

		public static final int ll_tab = 2131296837;

		public static final int loading_lay = 2131296839;

		public static final int loading_msg = 2131296840;

		public static final int loading_pb = 2131296841;

		public static final int login_btn = 2131296844;

		public static final int login_by_wechat = 2131296845;

		public static final int login_forget_pwd_btn = 2131296846;

		public static final int login_get_sms_btn = 2131296847;

		public static final int login_input_layout = 2131296848;

		public static final int login_logo = 2131296849;

		public static final int login_phone_ed = 2131296850;

		public static final int login_phone_icon = 2131296851;

		public static final int login_phone_layout = 2131296852;

		public static final int login_phone_sms_ed = 2131296853;

		public static final int login_phone_sms_layout = 2131296854;

		public static final int login_pwd_ed = 2131296855;

		public static final int login_pwd_ed_again = 2131296856;

		public static final int login_pwd_eye = 2131296857;

		public static final int login_pwd_eye_again = 2131296858;

		public static final int login_pwd_layout = 2131296859;

		public static final int login_pwd_old = 2131296860;

		public static final int login_register_agreement_cb = 2131296861;

		public static final int login_register_agreement_layout = 2131296862;

		public static final int login_register_agreement_txt = 2131296863;

		public static final int login_switch_module_btn = 2131296864;

		public static final int login_time_out = 2131296865;

		public static final int m_back_line = 2131296868;

		public static final int m_bar_root_view = 2131296869;

		public static final int m_bottom_bar = 2131296870;

		public static final int m_bottom_layout = 2131296871;

		public static final int m_root_view = 2131296872;

		public static final int m_second_level_menu = 2131296873;

		public static final int m_seek_bar = 2131296874;

		public static final int m_selector = 2131296875;

		public static final int m_selector_root = 2131296876;

		public static final int m_tool_bar = 2131296877;

		public static final int m_tool_bar_bottom_line = 2131296878;

		public static final int m_top_bar = 2131296879;

		public static final int m_top_bar_layout = 2131296880;

		public static final int main_bottom_menu_1 = 2131296881;

		public static final int main_bottom_menu_2 = 2131296882;

		public static final int main_bottom_menu_3 = 2131296883;

		public static final int main_bottom_menu_4 = 2131296884;

		public static final int main_bottom_menu_layout = 2131296885;

		public static final int main_bottom_menu_message_red_point = 2131296886;

		public static final int main_content_layout = 2131296887;

		public static final int max_link = 2131296910;

		public static final int message = 2131296911;

		public static final int mobile_backup_check = 2131296915;

		public static final int name = 2131296947;

		public static final int negative_button = 2131296957;

		public static final int pause = 2131296987;

		public static final int percentage = 2131296990;

		public static final int permission_description_sure = 2131296991;

		public static final int permission_description_txt = 2131296992;

		public static final int popu_privacy_policy_content = 2131296994;

		public static final int positive_button = 2131296996;

		public static final int progress = 2131296999;

		public static final int progress_bar = 2131297000;

		public static final int progress_frame = 2131297002;

		public static final int puzzle = 2131297004;

		public static final int puzzle_view = 2131297005;

		public static final int pwd_rule_txt = 2131297006;

		public static final int quit = 2131297007;

		public static final int rb_1 = 2131297010;

		public static final int rb_2 = 2131297011;

		public static final int rb_3 = 2131297012;

		public static final int recylerview = 2131297014;

		public static final int register_agreement_cb = 2131297015;

		public static final int register_agreement_layout = 2131297016;

		public static final int register_agreement_txt = 2131297017;

		public static final int register_confirm = 2131297018;

		public static final int register_get_sms_btn = 2131297019;

		public static final int register_input_layout = 2131297020;

		public static final int register_phone_ed = 2131297021;

		public static final int register_phone_icon = 2131297022;

		public static final int register_phone_layout = 2131297023;

		public static final int register_phone_sms_ed = 2131297024;

		public static final int register_phone_sms_layout = 2131297025;

		public static final int register_pwd_ed = 2131297026;

		public static final int register_pwd_layout = 2131297027;

		public static final int replay_tip = 2131297028;

		public static final int reset_pwd_cancel = 2131297029;

		public static final int reset_pwd_confirm = 2131297030;

		public static final int reset_pwd_get_sms_btn = 2131297031;

		public static final int reset_pwd_input_layout = 2131297032;

		public static final int reset_pwd_layout = 2131297033;

		public static final int reset_pwd_new_ed = 2131297034;

		public static final int reset_pwd_phone_ed = 2131297035;

		public static final int reset_pwd_phone_icon = 2131297036;

		public static final int reset_pwd_phone_layout = 2131297037;

		public static final int reset_pwd_phone_sms_layout = 2131297038;

		public static final int reset_pwd_sms_ed = 2131297039;

		public static final int restart = 2131297040;

		public static final int restart_preview = 2131297041;

		public static final int resume = 2131297042;

		public static final int return_scan_result = 2131297043;

		public static final int rg_album = 2131297046;

		public static final int rg_all = 2131297047;

		public static final int rg_day = 2131297048;

		public static final int rg_month = 2131297049;

		public static final int rg_sort = 2131297050;

		public static final int rg_task_type = 2131297051;

		public static final int rg_type = 2131297052;

		public static final int rg_year = 2131297053;

		public static final int right = 2131297054;

		public static final int riv_img = 2131297058;

		public static final int riv_user = 2131297059;

		public static final int rl_hint_album = 2131297060;

		public static final int rl_permissions_view = 2131297061;

		public static final int rl_user_info = 2131297062;

		public static final int root = 2131297063;

		public static final int root_view_album_items = 2131297064;

		public static final int round = 2131297065;

		public static final int round_fix = 2131297066;

		public static final int rv_add = 2131297070;

		public static final int rv_album_backup = 2131297071;

		public static final int rv_album_cover = 2131297072;

		public static final int rv_album_file = 2131297073;

		public static final int rv_album_items = 2131297074;

		public static final int rv_album_list = 2131297075;

		public static final int rv_album_personal = 2131297076;

		public static final int rv_album_share = 2131297077;

		public static final int rv_album_sort = 2131297078;

		public static final int rv_back_task = 2131297079;

		public static final int rv_create_album = 2131297080;

		public static final int rv_date = 2131297081;

		public static final int rv_date_week = 2131297082;

		public static final int rv_dev = 2131297083;

		public static final int rv_device_info = 2131297084;

		public static final int rv_disk = 2131297085;

		public static final int rv_disk_format = 2131297086;

		public static final int rv_disk_info = 2131297087;

		public static final int rv_disk_space = 2131297088;

		public static final int rv_disk_statae = 2131297089;

		public static final int rv_disk_state = 2131297090;

		public static final int rv_feed_pics = 2131297091;

		public static final int rv_feedback = 2131297092;

		public static final int rv_file = 2131297093;

		public static final int rv_file_list = 2131297094;

		public static final int rv_file_type = 2131297095;

		public static final int rv_filter = 2131297096;

		public static final int rv_folder = 2131297097;

		public static final int rv_ftp_set = 2131297098;

		public static final int rv_hint_manager = 2131297099;

		public static final int rv_home_app = 2131297100;

		public static final int rv_image_info = 2131297101;

		public static final int rv_image_option = 2131297102;

		public static final int rv_info = 2131297103;

		public static final int rv_item_list = 2131297104;

		public static final int rv_lastest = 2131297105;

		public static final int rv_login_device = 2131297106;

		public static final int rv_message = 2131297107;

		public static final int rv_module = 2131297108;

		public static final int rv_my_dev = 2131297109;

		public static final int rv_my_modules = 2131297110;

		public static final int rv_my_set = 2131297111;

		public static final int rv_net_service = 2131297112;

		public static final int rv_other_app = 2131297113;

		public static final int rv_out_side = 2131297114;

		public static final int rv_personal = 2131297115;

		public static final int rv_phone_album = 2131297116;

		public static final int rv_photos = 2131297117;

		public static final int rv_play_list = 2131297118;

		public static final int rv_preview_selected_photos = 2131297119;

		public static final int rv_puzzle_template = 2131297120;

		public static final int rv_recycle = 2131297121;

		public static final int rv_result = 2131297122;

		public static final int rv_same_file_set = 2131297123;

		public static final int rv_select = 2131297124;

		public static final int rv_select_path = 2131297125;

		public static final int rv_share_space = 2131297126;

		public static final int rv_share_type = 2131297127;

		public static final int rv_share_user = 2131297128;

		public static final int rv_space = 2131297129;

		public static final int rv_storage_disk = 2131297130;

		public static final int rv_storage_mode = 2131297131;

		public static final int rv_storage_size_info = 2131297132;

		public static final int rv_store = 2131297133;

		public static final int rv_store_path = 2131297134;

		public static final int rv_task = 2131297135;

		public static final int rv_task_list = 2131297136;

		public static final int rv_type = 2131297137;

		public static final int rv_upload_sub = 2131297138;

		public static final int rv_upload_type = 2131297139;

		public static final int rv_user = 2131297140;

		public static final int sb_disk_used = 2131297144;

		public static final int sb_update = 2131297145;

		public static final int scan_code_device_album = 2131297147;

		public static final int scan_code_device_light = 2131297148;

		public static final int scanner_toolbar_album = 2131297149;

		public static final int scanner_toolbar_back = 2131297150;

		public static final int scanner_toolbar_title = 2131297151;

		public static final int scanner_view = 2131297152;

		public static final int search_book_contents_failed = 2131297161;

		public static final int search_book_contents_succeeded = 2131297162;

		public static final int search_tab_layout = 2131297170;

		public static final int secret_add_btn = 2131297172;

		public static final int secret_login_btn = 2131297173;

		public static final int secret_pwd_eye = 2131297174;

		public static final int secret_pwd_eye_again = 2131297175;

		public static final int seekbar = 2131297177;

		public static final int seekbar_disk = 2131297178;

		public static final int share_space_tab = 2131297182;

		public static final int sides = 2131297189;

		public static final int start = 2131297214;

		public static final int tab_backup = 2131297230;

		public static final int tab_list = 2131297231;

		public static final int tab_message = 2131297232;

		public static final int tagId_1 = 2131297233;

		public static final int tagId_2 = 2131297234;

		public static final int tagId_3 = 2131297235;

		public static final int tag_flow = 2131297240;

		public static final int task_list_tab_layout = 2131297250;

		public static final int task_toolbar = 2131297251;

		public static final int time_picker_1 = 2131297274;

		public static final int time_picker_2 = 2131297275;

		public static final int title = 2131297276;

		public static final int toolba_includer = 2131297281;

		public static final int toolbar = 2131297282;

		public static final int toolbar_create_album = 2131297283;

		public static final int toolbar_dev = 2131297284;

		public static final int toolbar_display = 2131297285;

		public static final int toolbar_layout = 2131297286;

		public static final int toolbar_left_2tv = 2131297287;

		public static final int toolbar_left_tv = 2131297288;

		public static final int toolbar_right_tv = 2131297289;

		public static final int toolbar_right_tv2 = 2131297290;

		public static final int toolbar_share_type = 2131297291;

		public static final int toolbar_status_bg = 2131297292;

		public static final int toolbar_sub_dir = 2131297293;

		public static final int toolbar_task = 2131297294;

		public static final int toolbar_title_name = 2131297295;

		public static final int toolbar_under_split_line = 2131297296;

		public static final int tv_add_album = 2131297309;

		public static final int tv_add_confirm = 2131297310;

		public static final int tv_add_dir = 2131297311;

		public static final int tv_addr_mac = 2131297312;

		public static final int tv_addr_mac_copy = 2131297313;

		public static final int tv_addr_win = 2131297314;

		public static final int tv_addr_win_copy = 2131297315;

		public static final int tv_advance_setting = 2131297316;

		public static final int tv_album_count = 2131297317;

		public static final int tv_album_empty = 2131297318;

		public static final int tv_album_hint = 2131297319;

		public static final int tv_album_index = 2131297320;

		public static final int tv_album_items = 2131297321;

		public static final int tv_album_name = 2131297322;

		public static final int tv_album_photos_count = 2131297323;

		public static final int tv_album_sort = 2131297324;

		public static final int tv_album_state = 2131297325;

		public static final int tv_album_title = 2131297326;

		public static final int tv_all = 2131297327;

		public static final int tv_all_user = 2131297328;

		public static final int tv_back = 2131297329;

		public static final int tv_backup_hint_count = 2131297330;

		public static final int tv_backup_path = 2131297331;

		public static final int tv_backup_state = 2131297332;

		public static final int tv_backup_tiltle = 2131297333;

		public static final int tv_cancel = 2131297334;

		public static final int tv_cancel1 = 2131297335;

		public static final int tv_cancel_more = 2131297336;

		public static final int tv_cancel_select = 2131297337;

		public static final int tv_clear = 2131297338;

		public static final int tv_clear_account = 2131297339;

		public static final int tv_clear_history = 2131297340;

		public static final int tv_clear_last = 2131297341;

		public static final int tv_clock = 2131297342;

		public static final int tv_code = 2131297343;

		public static final int tv_confirm = 2131297344;

		public static final int tv_content = 2131297345;

		public static final int tv_copy = 2131297346;

		public static final int tv_count = 2131297347;

		public static final int tv_cpu_used = 2131297348;

		public static final int tv_create_album = 2131297349;

		public static final int tv_create_album_personal = 2131297350;

		public static final int tv_create_album_share = 2131297351;

		public static final int tv_create_storage = 2131297352;

		public static final int tv_cup_temp = 2131297353;

		public static final int tv_current_new = 2131297354;

		public static final int tv_current_time = 2131297355;

		public static final int tv_current_version = 2131297356;

		public static final int tv_custom_song_name = 2131297357;

		public static final int tv_custom_song_singer = 2131297358;

		public static final int tv_date = 2131297359;

		public static final int tv_delete = 2131297360;

		public static final int tv_delete_tip = 2131297361;

		public static final int tv_detail = 2131297362;

		public static final int tv_dev_ban = 2131297363;

		public static final int tv_dev_ip = 2131297364;

		public static final int tv_dev_link = 2131297365;

		public static final int tv_dev_name = 2131297366;

		public static final int tv_dev_nick = 2131297367;

		public static final int tv_dev_sn = 2131297368;

		public static final int tv_dev_state = 2131297369;

		public static final int tv_device_nick = 2131297370;

		public static final int tv_dialog_content = 2131297371;

		public static final int tv_dialog_title = 2131297372;

		public static final int tv_dir = 2131297373;

		public static final int tv_disk = 2131297374;

		public static final int tv_disk_after = 2131297375;

		public static final int tv_disk_before = 2131297376;

		public static final int tv_disk_count = 2131297377;

		public static final int tv_disk_error_size = 2131297378;

		public static final int tv_disk_free_size = 2131297379;

		public static final int tv_disk_index = 2131297380;

		public static final int tv_disk_index1 = 2131297381;

		public static final int tv_disk_index2 = 2131297382;

		public static final int tv_disk_max_1 = 2131297383;

		public static final int tv_disk_max_2 = 2131297384;

		public static final int tv_disk_mode = 2131297385;

		public static final int tv_disk_name = 2131297386;

		public static final int tv_disk_protect_size = 2131297387;

		public static final int tv_disk_read = 2131297388;

		public static final int tv_disk_size = 2131297389;

		public static final int tv_disk_state = 2131297390;

		public static final int tv_disk_temp = 2131297391;

		public static final int tv_disk_total_1 = 2131297392;

		public static final int tv_disk_total_2 = 2131297393;

		public static final int tv_disk_used_1 = 2131297394;

		public static final int tv_disk_used_2 = 2131297395;

		public static final int tv_disk_verify = 2131297396;

		public static final int tv_disk_write = 2131297397;

		public static final int tv_display_origin = 2131297398;

		public static final int tv_do_update = 2131297399;

		public static final int tv_done = 2131297400;

		public static final int tv_duration = 2131297401;

		public static final int tv_edit = 2131297402;

		public static final int tv_empty = 2131297403;

		public static final int tv_end = 2131297404;

		public static final int tv_fan_rate = 2131297405;

		public static final int tv_feed_back = 2131297406;

		public static final int tv_feed_type = 2131297407;

		public static final int tv_file_count = 2131297408;

		public static final int tv_file_data = 2131297409;

		public static final int tv_file_filter = 2131297410;

		public static final int tv_file_name = 2131297411;

		public static final int tv_file_remain = 2131297412;

		public static final int tv_file_select = 2131297413;

		public static final int tv_file_set = 2131297414;

		public static final int tv_file_sub = 2131297415;

		public static final int tv_file_time = 2131297416;

		public static final int tv_filter = 2131297417;

		public static final int tv_flash_size = 2131297418;

		public static final int tv_flash_used = 2131297419;

		public static final int tv_forget = 2131297420;

		public static final int tv_format = 2131297421;

		public static final int tv_format_tip = 2131297422;

		public static final int tv_format_title = 2131297423;

		public static final int tv_go_setting = 2131297424;

		public static final int tv_has_used = 2131297425;

		public static final int tv_help = 2131297426;

		public static final int tv_help_center = 2131297427;

		public static final int tv_hint_backup = 2131297428;

		public static final int tv_hint_personal = 2131297429;

		public static final int tv_hint_share = 2131297430;

		public static final int tv_hint_title = 2131297431;

		public static final int tv_host_nick = 2131297432;

		public static final int tv_index = 2131297434;

		public static final int tv_index_1 = 2131297435;

		public static final int tv_index_2 = 2131297436;

		public static final int tv_info = 2131297437;

		public static final int tv_info_content = 2131297438;

		public static final int tv_info_type = 2131297439;

		public static final int tv_list_clear = 2131297440;

		public static final int tv_list_count = 2131297441;

		public static final int tv_list_mode = 2131297442;

		public static final int tv_list_select = 2131297443;

		public static final int tv_list_title = 2131297444;

		public static final int tv_local_login = 2131297445;

		public static final int tv_login_address = 2131297446;

		public static final int tv_login_name = 2131297447;

		public static final int tv_login_out = 2131297448;

		public static final int tv_login_time = 2131297449;

		public static final int tv_manager = 2131297450;

		public static final int tv_max_space_total = 2131297451;

		public static final int tv_message = 2131297452;

		public static final int tv_mode = 2131297453;

		public static final int tv_mode_after = 2131297454;

		public static final int tv_mode_before = 2131297455;

		public static final int tv_mode_tip1 = 2131297456;

		public static final int tv_mode_tip2 = 2131297457;

		public static final int tv_modify = 2131297458;

		public static final int tv_module_name = 2131297459;

		public static final int tv_more_count = 2131297460;

		public static final int tv_msg_addr = 2131297461;

		public static final int tv_msg_content = 2131297462;

		public static final int tv_msg_count = 2131297463;

		public static final int tv_msg_dev = 2131297464;

		public static final int tv_msg_time = 2131297465;

		public static final int tv_msg_title = 2131297466;

		public static final int tv_name = 2131297467;

		public static final int tv_navgation = 2131297468;

		public static final int tv_net_config_type = 2131297469;

		public static final int tv_net_dns = 2131297470;

		public static final int tv_net_download = 2131297471;

		public static final int tv_net_gway = 2131297472;

		public static final int tv_net_ip = 2131297473;

		public static final int tv_net_ip_sub = 2131297474;

		public static final int tv_net_state = 2131297475;

		public static final int tv_net_type = 2131297476;

		public static final int tv_net_upload = 2131297477;

		public static final int tv_newest_version = 2131297478;

		public static final int tv_nick = 2131297479;

		public static final int tv_no_more = 2131297480;

        public static final int tv_no_open = 0x7f0904c9;

        public static final int tv_notification_singer = 0x7f0904ca;

        public static final int tv_notification_song_name = 0x7f0904cb;

        public static final int tv_number = 0x7f0904cc;

        public static final int tv_online = 0x7f0904cd;

        public static final int tv_onlink = 0x7f0904ce;

        public static final int tv_open_tip = 0x7f0904cf;

        public static final int tv_operation_1 = 0x7f0904d0;

        public static final int tv_operation_2 = 0x7f0904d1;

        public static final int tv_original = 0x7f0904d2;

        public static final int tv_other_login = 0x7f0904d3;

        public static final int tv_owner = 0x7f0904d4;

        public static final int tv_pass_tip = 0x7f0904d5;

        public static final int tv_path = 0x7f0904d6;

        public static final int tv_pause = 0x7f0904d7;

        public static final int tv_permission = 0x7f0904d9;

        public static final int tv_personal = 0x7f0904da;

        public static final int tv_personal_hint_count = 0x7f0904db;

        public static final int tv_personal_more = 0x7f0904dc;

        public static final int tv_phone = 0x7f0904dd;

        public static final int tv_phone_send = 0x7f0904de;

        public static final int tv_port_custom = 0x7f0904df;

        public static final int tv_port_default = 0x7f0904e0;

        public static final int tv_position = 0x7f0904e1;

        public static final int tv_progress = 0x7f0904e2;

        public static final int tv_publish_time = 0x7f0904e3;

        public static final int tv_publish_ver = 0x7f0904e4;

        public static final int tv_puzzle = 0x7f0904e5;

        public static final int tv_recom = 0x7f0904e6;

        public static final int tv_red_tip = 0x7f0904e7;

        public static final int tv_repeat = 0x7f0904e8;

        public static final int tv_repeat_title = 0x7f0904e9;

        public static final int tv_role = 0x7f0904ea;

        public static final int tv_role_title = 0x7f0904eb;

        public static final int tv_safe = 0x7f0904ec;

        public static final int tv_sample = 0x7f0904ed;

        public static final int tv_scan_tip_1 = 0x7f0904ee;

        public static final int tv_scan_tip_2 = 0x7f0904ef;

        public static final int tv_search = 0x7f0904f0;

        public static final int tv_search_key = 0x7f0904f1;

        public static final int tv_search_result = 0x7f0904f2;

        public static final int tv_select_all = 0x7f0904f3;

        public static final int tv_select_all1 = 0x7f0904f4;

        public static final int tv_select_num = 0x7f0904f5;

        public static final int tv_select_title = 0x7f0904f6;

        public static final int tv_select_upload_path = 0x7f0904f7;

        public static final int tv_selector = 0x7f0904f8;

        public static final int tv_set_password = 0x7f0904f9;

        public static final int tv_share_explain = 0x7f0904fa;

        public static final int tv_share_hint_count = 0x7f0904fb;

        public static final int tv_share_more = 0x7f0904fc;

        public static final int tv_share_name = 0x7f0904fd;

        public static final int tv_share_path = 0x7f0904fe;

        public static final int tv_shut_time = 0x7f0904ff;

        public static final int tv_shutdown = 0x7f090500;

        public static final int tv_size = 0x7f090501;

        public static final int tv_size_1 = 0x7f090502;

        public static final int tv_size_2 = 0x7f090503;

        public static final int tv_size_after = 0x7f090504;

        public static final int tv_size_before = 0x7f090505;

        public static final int tv_size_info = 0x7f090506;

        public static final int tv_smb_max = 0x7f090507;

        public static final int tv_smb_min = 0x7f090508;

        public static final int tv_song_name = 0x7f090509;

        public static final int tv_space_add = 0x7f09050a;

        public static final int tv_space_count = 0x7f09050b;

        public static final int tv_space_del = 0x7f09050c;

        public static final int tv_space_manager = 0x7f09050d;

        public static final int tv_space_mode = 0x7f09050e;

        public static final int tv_space_mode_tip = 0x7f09050f;

        public static final int tv_space_name = 0x7f090510;

        public static final int tv_space_size = 0x7f090511;

        public static final int tv_space_state = 0x7f090512;

        public static final int tv_speed_time = 0x7f090513;

        public static final int tv_start_use = 0x7f090514;

        public static final int tv_state = 0x7f090515;

        public static final int tv_store_empty = 0x7f090516;

        public static final int tv_store_space = 0x7f090517;

        public static final int tv_store_title = 0x7f090518;

        public static final int tv_sub = 0x7f090519;

        public static final int tv_sub_title = 0x7f09051a;

        public static final int tv_switch_host = 0x7f09051b;

        public static final int tv_task_name = 0x7f09051c;

        public static final int tv_task_state = 0x7f09051d;

        public static final int tv_task_type = 0x7f09051e;

        public static final int tv_template = 0x7f09051f;

        public static final int tv_text_sticker = 0x7f090520;

        public static final int tv_time_title = 0x7f090521;

        public static final int tv_tip = 0x7f090522;

        public static final int tv_tip2 = 0x7f090523;

        public static final int tv_tip_1 = 0x7f090524;

        public static final int tv_tip_2 = 0x7f090525;

        public static final int tv_title = 0x7f090526;

        public static final int tv_title_sub = 0x7f090527;

        public static final int tv_tv_share = 0x7f090528;

        public static final int tv_type = 0x7f090529;

        public static final int tv_type_1 = 0x7f09052a;

        public static final int tv_type_2 = 0x7f09052b;

        public static final int tv_type_copy = 0x7f09052c;

        public static final int tv_type_file = 0x7f09052d;

        public static final int tv_type_music = 0x7f09052e;

        public static final int tv_type_name = 0x7f09052f;

        public static final int tv_type_pic = 0x7f090530;

        public static final int tv_type_refresh = 0x7f090531;

        public static final int tv_type_save = 0x7f090532;

        public static final int tv_type_size = 0x7f090533;

        public static final int tv_type_video = 0x7f090534;

        public static final int tv_unbind_delete = 0x7f090535;

        public static final int tv_unbind_save = 0x7f090536;

        public static final int tv_update_content = 0x7f090537;

        public static final int tv_upload = 0x7f090539;

        public static final int tv_upload_position_title = 0x7f09053a;

        public static final int tv_use_rate = 0x7f09053b;

        public static final int tv_used = 0x7f09053c;

        public static final int tv_used_disk = 0x7f09053d;

        public static final int tv_used_rate = 0x7f09053e;

        public static final int tv_used_space_total = 0x7f09053f;

        public static final int tv_user_max_space = 0x7f090540;

        public static final int tv_user_name_role = 0x7f090541;

        public static final int tv_user_nick = 0x7f090542;

        public static final int tv_user_role = 0x7f090543;

        public static final int tv_user_time = 0x7f090544;

        public static final int tv_user_used_space = 0x7f090545;

        public static final int tv_wait_count = 0x7f090546;

        public static final int tv_week = 0x7f090547;

        public static final int v_selector = 0x7f090553;

        public static final int video_play_view = 0x7f090556;

        public static final int viewfinder_content = 0x7f09055c;

        public static final int web_view = 0x7f09055f;

        private id() {}
    }

    public static final class integer {
        public static final int photos_columns_easy_photos = 0x7f0a002d;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_about_us = 0x7f0c001c;

        public static final int activity_account_and_safe = 0x7f0c001d;

        public static final int activity_account_cancel = 0x7f0c001e;

        public static final int activity_account_verification = 0x7f0c001f;

        public static final int activity_add_to_album = 0x7f0c0020;

        public static final int activity_album_backup_set = 0x7f0c0021;

        public static final int activity_album_backup_task = 0x7f0c0022;

        public static final int activity_album_cover_select = 0x7f0c0023;

        public static final int activity_album_detail = 0x7f0c0024;

        public static final int activity_album_for_personal = 0x7f0c0025;

        public static final int activity_album_for_share_explain = 0x7f0c0026;

        public static final int activity_album_hint_manager = 0x7f0c0027;

        public static final int activity_album_manager = 0x7f0c0028;

        public static final int activity_album_one_month = 0x7f0c0029;

        public static final int activity_album_path_select = 0x7f0c002a;

        public static final int activity_album_personal_manager = 0x7f0c002b;

        public static final int activity_album_share_type = 0x7f0c002c;

        public static final int activity_all_share_user = 0x7f0c002d;

        public static final int activity_alubm_select_share_user = 0x7f0c002e;

        public static final int activity_app_update = 0x7f0c002f;

        public static final int activity_backup_preview = 0x7f0c0030;

        public static final int activity_change_phone = 0x7f0c0032;

        public static final int activity_clip_image = 0x7f0c0033;

        public static final int activity_create_album = 0x7f0c0034;

        public static final int activity_create_storage = 0x7f0c0035;

        public static final int activity_dev_net_set = 0x7f0c0036;

        public static final int activity_dev_otaupdate = 0x7f0c0037;

        public static final int activity_dev_run_state = 0x7f0c0038;

        public static final int activity_dev_setting = 0x7f0c0039;

        public static final int activity_dev_shut_down_by_time = 0x7f0c003a;

        public static final int activity_device_info = 0x7f0c003b;

        public static final int activity_device_power = 0x7f0c003c;

        public static final int activity_disk_error_help = 0x7f0c003d;

        public static final int activity_disk_manager = 0x7f0c003e;

        public static final int activity_disk_sub_dir = 0x7f0c003f;

        public static final int activity_display_folder_manager = 0x7f0c0040;

        public static final int activity_doc_preview = 0x7f0c0041;

        public static final int activity_easy_photos = 0x7f0c0042;

        public static final int activity_edit_device_nick = 0x7f0c0043;

        public static final int activity_feedback_content = 0x7f0c0044;

        public static final int activity_feedback_type = 0x7f0c0045;

        public static final int activity_file_list = 0x7f0c0046;

        public static final int activity_file_type_list = 0x7f0c0047;

        public static final int activity_format_disk = 0x7f0c0048;

        public static final int activity_ftplink_set = 0x7f0c0049;

        public static final int activity_ftpset = 0x7f0c004a;

        public static final int activity_ftpset_port = 0x7f0c004b;

        public static final int activity_help_center = 0x7f0c004c;

        public static final int activity_host_first_bind = 0x7f0c004d;

        public static final int activity_image_display = 0x7f0c004e;

        public static final int activity_image_exifactivity = 0x7f0c004f;

        public static final int activity_last_upload_image_more = 0x7f0c0050;

        public static final int activity_lfile_picker = 0x7f0c0051;

        public static final int activity_local_login = 0x7f0c0052;

        public static final int activity_login = 0x7f0c0053;

        public static final int activity_login_device_manager = 0x7f0c0054;

        public static final int activity_main = 0x7f0c0055;

        public static final int activity_message_notify = 0x7f0c0056;

        public static final int activity_more_module = 0x7f0c0057;

        public static final int activity_music_player = 0x7f0c0058;

        public static final int activity_my_device = 0x7f0c0059;

        public static final int activity_my_user_info = 0x7f0c005a;

        public static final int activity_net_flow_set = 0x7f0c005b;

        public static final int activity_net_manager = 0x7f0c005c;

        public static final int activity_net_service = 0x7f0c005d;

        public static final int activity_no_disk = 0x7f0c005e;

        public static final int activity_onlink = 0x7f0c005f;

        public static final int activity_outside_device = 0x7f0c0060;

        public static final int activity_preview_easy_photos = 0x7f0c0061;

        public static final int activity_puzzle_easy_photos = 0x7f0c0062;

        public static final int activity_puzzle_selector_easy_photos = 0x7f0c0063;

        public static final int activity_recycle_file = 0x7f0c0064;

        public static final int activity_register = 0x7f0c0065;

        public static final int activity_reset_password = 0x7f0c0066;

        public static final int activity_samba_advance_set = 0x7f0c0067;

        public static final int activity_samba_set = 0x7f0c0068;

        public static final int activity_scan_code = 0x7f0c0069;

        public static final int activity_search = 0x7f0c006a;

        public static final int activity_search_current_page = 0x7f0c006b;

        public static final int activity_search_dev = 0x7f0c006c;

        public static final int activity_secret_space_active = 0x7f0c006d;

        public static final int activity_secret_space_manager = 0x7f0c006e;

        public static final int activity_secret_space_modify_pass = 0x7f0c006f;

        public static final int activity_secret_space_rest_passwd = 0x7f0c0070;

        public static final int activity_select_disk = 0x7f0c0071;

        public static final int activity_set_passwork = 0x7f0c0072;

        public static final int activity_share_space = 0x7f0c0073;

        public static final int activity_splash = 0x7f0c0074;

        public static final int activity_storage_manager = 0x7f0c0075;

        public static final int activity_storage_space_add_disk = 0x7f0c0076;

        public static final int activity_storage_space_detail = 0x7f0c0077;

        public static final int activity_storage_space_edit = 0x7f0c0078;

        public static final int activity_sub_user_bind = 0x7f0c0079;

        public static final int activity_switch_login_host = 0x7f0c007a;

        public static final int activity_task_center = 0x7f0c007b;

        public static final int activity_task_list = 0x7f0c007c;

        public static final int activity_tech_support = 0x7f0c007d;

        public static final int activity_user_detail_manager = 0x7f0c007e;

        public static final int activity_user_detail_normal = 0x7f0c007f;

        public static final int activity_user_invite = 0x7f0c0080;

        public static final int activity_user_manager = 0x7f0c0081;

        public static final int activity_user_max_space_set = 0x7f0c0082;

        public static final int activity_video_play = 0x7f0c0083;

        public static final int activity_web = 0x7f0c0084;

        public static final int activity_wired_net_set = 0x7f0c0085;

        public static final int custom_alert_dialog = 0x7f0c0086;

        public static final int dialog_add_upload = 0x7f0c0097;

        public static final int dialog_album_delete = 0x7f0c0098;

        public static final int dialog_album_delete2 = 0x7f0c0099;

        public static final int dialog_album_file_filter = 0x7f0c009a;

        public static final int dialog_album_file_upload = 0x7f0c009b;

        public static final int dialog_album_filter_new = 0x7f0c009c;

        public static final int dialog_backup_more = 0x7f0c009d;

        public static final int dialog_bottom_delete = 0x7f0c009e;

        public static final int dialog_common_confirm = 0x7f0c009f;

        public static final int dialog_create_dir = 0x7f0c00a0;

        public static final int dialog_detail_info = 0x7f0c00a1;

        public static final int dialog_disk_no_used = 0x7f0c00a2;

        public static final int dialog_file_operation = 0x7f0c00a3;

        public static final int dialog_ftp_port_set = 0x7f0c00a4;

        public static final int dialog_ftp_set_passiv_ip = 0x7f0c00a5;

        public static final int dialog_ftp_set_passiv_port = 0x7f0c00a6;

        public static final int dialog_loading_easy_photos = 0x7f0c00a7;

        public static final int dialog_message = 0x7f0c00a8;

        public static final int dialog_message_code = 0x7f0c00a9;

        public static final int dialog_message_left_content = 0x7f0c00aa;

        public static final int dialog_message_normal = 0x7f0c00ab;

        public static final int dialog_music_play_list = 0x7f0c00ac;

        public static final int dialog_only_tip = 0x7f0c00ad;

        public static final int dialog_permission_description = 0x7f0c00ae;

        public static final int dialog_privacy_policy = 0x7f0c00af;

        public static final int dialog_same_file_set = 0x7f0c00b0;

        public static final int dialog_secret_space_more = 0x7f0c00b1;

        public static final int dialog_select_album_type = 0x7f0c00b2;

        public static final int dialog_select_path = 0x7f0c00b3;

        public static final int dialog_shutdown_date_select = 0x7f0c00b4;

        public static final int dialog_shutdown_time_select = 0x7f0c00b5;

        public static final int dialog_smb_select = 0x7f0c00b6;

        public static final int dialog_unbind_device = 0x7f0c00b7;

        public static final int dialog_update = 0x7f0c00b8;

        public static final int dialog_video_play_list = 0x7f0c00b9;

        public static final int fragment_album = 0x7f0c00c2;

        public static final int fragment_album_backup = 0x7f0c00c3;

        public static final int fragment_album_cloud = 0x7f0c00c4;

        public static final int fragment_album_cloud2 = 0x7f0c00c5;

        public static final int fragment_disk_select = 0x7f0c00c6;

        public static final int fragment_file = 0x7f0c00c7;

        public static final int fragment_home = 0x7f0c00c8;

        public static final int fragment_mine = 0x7f0c00c9;

        public static final int fragment_preview_easy_photos = 0x7f0c00ca;

        public static final int fragment_text_sticker_easy_photos = 0x7f0c00cb;

        public static final int include_loading_msg = 0x7f0c00cc;

        public static final int include_split_line = 0x7f0c00cd;

        public static final int include_toolbar_layout = 0x7f0c00ce;

        public static final int item_ad_easy_photos = 0x7f0c00cf;

        public static final int item_add_feed_back_pic = 0x7f0c00d0;

        public static final int item_album_date_year = 0x7f0c00d1;

        public static final int item_album_file_type_select = 0x7f0c00d2;

        public static final int item_album_file_type_select2 = 0x7f0c00d3;

        public static final int item_album_hint_manager_check = 0x7f0c00d4;

        public static final int item_album_list = 0x7f0c00d5;

        public static final int item_album_list_home = 0x7f0c00d6;

        public static final int item_album_list_vertical = 0x7f0c00d7;

        public static final int item_album_manager_check = 0x7f0c00d8;

        public static final int item_album_search = 0x7f0c00d9;

        public static final int item_album_share_type_select = 0x7f0c00da;

        public static final int item_album_sort = 0x7f0c00db;

        public static final int item_backup_image_video = 0x7f0c00dc;

        public static final int item_backup_photo = 0x7f0c00dd;

        public static final int item_camera_easy_photos = 0x7f0c00de;

        public static final int item_common_set_title = 0x7f0c00df;

        public static final int item_create_storage_disk = 0x7f0c00e0;

        public static final int item_create_storage_space = 0x7f0c00e1;

        public static final int item_detail_info = 0x7f0c00e2;

        public static final int item_dev_run_for_disk = 0x7f0c00e3;

        public static final int item_dev_user_manager = 0x7f0c00e4;

        public static final int item_device_image_content = 0x7f0c00e5;

        public static final int item_device_info = 0x7f0c00e6;

        public static final int item_device_list = 0x7f0c00e7;

        public static final int item_device_setting_check = 0x7f0c00e8;

        public static final int item_device_setting_content = 0x7f0c00e9;

        public static final int item_device_setting_select = 0x7f0c00ea;

        public static final int item_dialog_album_items_easy_photos = 0x7f0c00eb;

        public static final int item_disk_manager = 0x7f0c00ec;

        public static final int item_download_layout = 0x7f0c00ed;

        public static final int item_download_list = 0x7f0c00ee;

        public static final int item_download_list_2 = 0x7f0c00ef;

        public static final int item_exif_info = 0x7f0c00f0;

        public static final int item_file_grid_select = 0x7f0c00f1;

        public static final int item_file_list_select = 0x7f0c00f2;

        public static final int item_file_navgation = 0x7f0c00f3;

        public static final int item_file_oparetion = 0x7f0c00f4;

        public static final int item_file_type_image_video = 0x7f0c00f5;

        public static final int item_home_module = 0x7f0c00f6;

        public static final int item_image_option = 0x7f0c00f7;

        public static final int item_last_upload_doc = 0x7f0c00f8;

        public static final int item_last_upload_image_video = 0x7f0c00f9;

        public static final int item_last_upload_parent = 0x7f0c00fa;

        public static final int item_list_bottom_view = 0x7f0c00fb;

        public static final int item_list_bottom_view_vertical = 0x7f0c00fc;

        public static final int item_list_empty = 0x7f0c00fd;

        public static final int item_login_device = 0x7f0c00fe;

        public static final int item_login_device_switch = 0x7f0c00ff;

        public static final int item_mine_module = 0x7f0c0100;

        public static final int item_more_module = 0x7f0c0101;

        public static final int item_msg_common = 0x7f0c0102;

        public static final int item_msg_login = 0x7f0c0103;

        public static final int item_music_play_list = 0x7f0c0104;

        public static final int item_my_device = 0x7f0c0105;

        public static final int item_my_setting_content = 0x7f0c0106;

        public static final int item_my_setting_content_sub = 0x7f0c0107;

        public static final int item_operation_more = 0x7f0c0108;

        public static final int item_outside_device = 0x7f0c0109;

        public static final int item_preview_image = 0x7f0c010a;

        public static final int item_preview_photo_easy_photos = 0x7f0c010b;

        public static final int item_preview_selected_photos_easy_photos = 0x7f0c010c;

        public static final int item_puzzle_easy_photos = 0x7f0c010d;

        public static final int item_puzzle_selector_easy_photos = 0x7f0c010e;

        public static final int item_puzzle_selector_preview_easy_photos = 0x7f0c010f;

        public static final int item_rv_photos_easy_photos = 0x7f0c0110;

        public static final int item_same_file_set = 0x7f0c0111;

        public static final int item_search_key = 0x7f0c0112;

        public static final int item_secret_space_manager = 0x7f0c0113;

        public static final int item_select_path = 0x7f0c0114;

        public static final int item_share_all_user = 0x7f0c0115;

        public static final int item_share_user_check = 0x7f0c0116;

        public static final int item_share_user_has_selected = 0x7f0c0117;

        public static final int item_space_file_type = 0x7f0c0118;

        public static final int item_storage_disk = 0x7f0c0119;

        public static final int item_storage_format_finish = 0x7f0c011a;

        public static final int item_storage_info = 0x7f0c011b;

        public static final int item_storage_mode = 0x7f0c011c;

        public static final int item_store_list = 0x7f0c011d;

        public static final int item_sublist_image_video = 0x7f0c011e;

        public static final int item_task_center = 0x7f0c011f;

        public static final int item_text_sticker_easy_photos = 0x7f0c0120;

        public static final int item_upload_image_more = 0x7f0c0121;

        public static final int item_upload_module = 0x7f0c0122;

        public static final int item_week_day_select = 0x7f0c0123;

        public static final int lfile_emptyview = 0x7f0c0124;

        public static final int lfile_listitem = 0x7f0c0125;

        public static final int loading_layout = 0x7f0c0126;

        public static final int music_player_notify_view = 0x7f0c0155;

        public static final int notification = 0x7f0c0156;

        public static final int popupwindow_music_player = 0x7f0c015d;

        public static final int voocool_video_controller = 0x7f0c0171;

        private layout() {}
    }

    public static final class menu {
        public static final int menu_main_toolbar = 0x7f0d0002;

        private menu() {}
    }

    public static final class mipmap {
        private mipmap() {}
        public static final int album_back = 0x7f0e0000;
        public static final int album_backup = 0x7f0e0001;
        public static final int album_default_bg = 0x7f0e0002;
        public static final int album_delete_icon = 0x7f0e0003;
        public static final int album_edit_icon = 0x7f0e0004;
        public static final int album_hint_icon = 0x7f0e0005;
        public static final int album_modify_sort = 0x7f0e0006;
        public static final int album_more = 0x7f0e0007;
        public static final int album_personal = 0x7f0e0008;
        public static final int album_select_pic = 0x7f0e0009;
        public static final int album_share = 0x7f0e000a;
        public static final int album_thumb = 0x7f0e000b;
        public static final int all_share_user = 0x7f0e000c;
        public static final int apk = 0x7f0e000d;
        public static final int apk_big = 0x7f0e000e;
        public static final int audio_point = 0x7f0e000f;
        public static final int backup_failed = 0x7f0e0010;
        public static final int backup_finish = 0x7f0e0011;
        public static final int backup_wait = 0x7f0e0012;
        public static final int bg = 0x7f0e0013;
        public static final int bg_add_album = 0x7f0e0014;
        public static final int bg_common_btn = 0x7f0e0015;
        public static final int bg_create_album = 0x7f0e0016;
        public static final int bg_little_blue = 0x7f0e0017;
        public static final int bg_login = 0x7f0e0018;
        public static final int bg_message_dialog = 0x7f0e0019;
        public static final int bg_red = 0x7f0e001a;
        public static final int bg_red_button = 0x7f0e001b;
        public static final int bg_search = 0x7f0e001c;
        public static final int blue_bg = 0x7f0e001d;
        public static final int check_off = 0x7f0e001e;
        public static final int check_on = 0x7f0e001f;
        public static final int connect_bg = 0x7f0e0020;
        public static final int cpu_bg = 0x7f0e0021;
        public static final int create_finish = 0x7f0e0022;
        public static final int create_storage_bg = 0x7f0e0023;
        public static final int create_storage_normal_bg = 0x7f0e0024;
        public static final int create_storage_select_bg = 0x7f0e0025;
        public static final int create_storage_success = 0x7f0e0026;
        public static final int date_filter_bg = 0x7f0e0027;
        public static final int date_sort_select = 0x7f0e0028;
        public static final int dev_pic = 0x7f0e0029;
        public static final int dev_video = 0x7f0e002a;
        public static final int device_bg = 0x7f0e002b;
        public static final int dialog_bg = 0x7f0e002c;
        public static final int dir = 0x7f0e002d;
        public static final int dir_1 = 0x7f0e002e;
        public static final int dir_1_big = 0x7f0e002f;
        public static final int disk_state_bg = 0x7f0e0030;
        public static final int doc_point = 0x7f0e0031;
        public static final int error_button = 0x7f0e0032;
        public static final int et_space_bg = 0x7f0e0033;
        public static final int fa_check = 0x7f0e0034;
        public static final int feed_bg = 0x7f0e0035;
        public static final int file_type_audio = 0x7f0e0036;
        public static final int file_type_bg = 0x7f0e0037;
        public static final int file_type_doc = 0x7f0e0038;
        public static final int file_type_doc1 = 0x7f0e0039;
        public static final int file_type_move = 0x7f0e003a;
        public static final int file_type_music = 0x7f0e003b;
        public static final int file_type_new = 0x7f0e003c;
        public static final int file_type_other = 0x7f0e003d;
        public static final int file_type_pic = 0x7f0e003e;
        public static final int file_type_pic1 = 0x7f0e003f;
        public static final int file_type_recycle = 0x7f0e0040;
        public static final int file_type_video = 0x7f0e0041;
        public static final int file_type_video1 = 0x7f0e0042;
        public static final int flash_bg = 0x7f0e0043;
        public static final int format_anim_bottom = 0x7f0e0044;
        public static final int format_anim_top = 0x7f0e0045;
        public static final int gray_15_bg = 0x7f0e0046;
        public static final int gray_hint = 0x7f0e0047;
        public static final int gray_open = 0x7f0e0048;
        public static final int green_point = 0x7f0e0049;
        public static final int grid_bg = 0x7f0e004a;
        public static final int home_info_bg = 0x7f0e004b;
        public static final int home_module_bg = 0x7f0e004c;
        public static final int home_module_more_bg = 0x7f0e004d;
        public static final int home_nas = 0x7f0e004e;
        public static final int home_search_bg = 0x7f0e004f;
        public static final int home_top_bg = 0x7f0e0050;
        public static final int ic_controller_easy_photos = 0x7f0e0051;
        public static final int ic_delete_easy_photos = 0x7f0e0052;
        public static final int ic_editor_easy_photos = 0x7f0e0053;
        public static final int ic_launcher = 0x7f0e0054;
        public static final int ic_launcher_round = 0x7f0e0055;
        public static final int ic_mirror_easy_photos = 0x7f0e0056;
        public static final int ic_rotate_easy_photos = 0x7f0e0057;
        public static final int icon_add = 0x7f0e0058;
        public static final int icon_add_module = 0x7f0e0059;
        public static final int icon_add_pic = 0x7f0e005a;
        public static final int icon_add_to_album = 0x7f0e005b;
        public static final int icon_add_top = 0x7f0e005c;
        public static final int icon_add_user = 0x7f0e005d;
        public static final int icon_album = 0x7f0e005e;
        public static final int icon_album_down = 0x7f0e005f;
        public static final int icon_album_sort = 0x7f0e0060;
        public static final int icon_album_up = 0x7f0e0061;
        public static final int icon_android = 0x7f0e0062;
        public static final int icon_apple = 0x7f0e0063;
        public static final int icon_backup = 0x7f0e0064;
        public static final int icon_backup_doing = 0x7f0e0065;
        public static final int icon_ban_backup = 0x7f0e0066;
        public static final int icon_camera_down = 0x7f0e0067;
        public static final int icon_camera_up = 0x7f0e0068;
        public static final int icon_cancel = 0x7f0e0069;
        public static final int icon_cancel_white = 0x7f0e006a;
        public static final int icon_close = 0x7f0e006b;
        public static final int icon_copy = 0x7f0e006c;
        public static final int icon_copy_white = 0x7f0e006d;
        public static final int icon_default_user = 0x7f0e006e;
        public static final int icon_delete = 0x7f0e006f;
        public static final int icon_delete_white = 0x7f0e0070;
        public static final int icon_device_light_off = 0x7f0e0071;
        public static final int icon_device_light_on = 0x7f0e0072;
        public static final int icon_dialog_close = 0x7f0e0073;
        public static final int icon_dir = 0x7f0e0074;
        public static final int icon_dir_big = 0x7f0e0075;
        public static final int icon_disk = 0x7f0e0076;
        public static final int icon_down_arrow_blue = 0x7f0e0077;
        public static final int icon_down_black = 0x7f0e0078;
        public static final int icon_down_black_small = 0x7f0e0079;
        public static final int icon_download = 0x7f0e007a;
        public static final int icon_download_white = 0x7f0e007b;
        public static final int icon_edit = 0x7f0e007c;
        public static final int icon_empty = 0x7f0e007d;
        public static final int icon_enable_backup = 0x7f0e007e;
        public static final int icon_eye_close = 0x7f0e007f;
        public static final int icon_eye_open = 0x7f0e0080;
        public static final int icon_fav = 0x7f0e0081;
        public static final int icon_fav_focus = 0x7f0e0082;
        public static final int icon_fav_white = 0x7f0e0083;
        public static final int icon_file = 0x7f0e0084;
        public static final int icon_file_other = 0x7f0e0085;
        public static final int icon_file_other_big = 0x7f0e0086;
        public static final int icon_floating = 0x7f0e0087;
        public static final int icon_full_screen = 0x7f0e0088;
        public static final int icon_has_shared = 0x7f0e0089;
        public static final int icon_home_down = 0x7f0e008a;
        public static final int icon_home_up = 0x7f0e008b;
        public static final int icon_huchuan = 0x7f0e008c;
        public static final int icon_info = 0x7f0e008d;
        public static final int icon_info_white = 0x7f0e008e;
        public static final int icon_jiami = 0x7f0e008f;
        public static final int icon_last_song = 0x7f0e0090;
        public static final int icon_left_back = 0x7f0e0091;
        public static final int icon_list_cycle = 0x7f0e0092;
        public static final int icon_list_cycle_blue = 0x7f0e0093;
        public static final int icon_local_login = 0x7f0e0094;
        public static final int icon_lock = 0x7f0e0095;
        public static final int icon_lock_black = 0x7f0e0096;
        public static final int icon_lock_white = 0x7f0e0097;
        public static final int icon_login = 0x7f0e0098;
        public static final int icon_manager = 0x7f0e0099;
        public static final int icon_menu_down = 0x7f0e009a;
        public static final int icon_menu_up = 0x7f0e009b;
        public static final int icon_message_down = 0x7f0e009c;
        public static final int icon_message_up = 0x7f0e009d;
        public static final int icon_more = 0x7f0e009e;
        public static final int icon_more_small = 0x7f0e009f;
        public static final int icon_more_white = 0x7f0e00a0;
        public static final int icon_move = 0x7f0e00a1;
        public static final int icon_move_out = 0x7f0e00a2;
        public static final int icon_move_out_white = 0x7f0e00a3;
        public static final int icon_move_user = 0x7f0e00a4;
        public static final int icon_move_white = 0x7f0e00a5;
        public static final int icon_msg = 0x7f0e00a6;
        public static final int icon_msg_error = 0x7f0e00a7;
        public static final int icon_msg_login = 0x7f0e00a8;
        public static final int icon_msg_public = 0x7f0e00a9;
        public static final int icon_msg_update = 0x7f0e00aa;
        public static final int icon_music = 0x7f0e00ab;
        public static final int icon_music_playing = 0x7f0e00ac;
        public static final int icon_my_about = 0x7f0e00ad;
        public static final int icon_my_feed = 0x7f0e00ae;
        public static final int icon_my_net = 0x7f0e00af;
        public static final int icon_my_safe = 0x7f0e00b0;
        public static final int icon_my_user = 0x7f0e00b1;
        public static final int icon_my_version = 0x7f0e00b2;
        public static final int icon_nas = 0x7f0e00b3;
        public static final int icon_navgation = 0x7f0e00b4;
        public static final int icon_next = 0x7f0e00b5;
        public static final int icon_next_song = 0x7f0e00b6;
        public static final int icon_open = 0x7f0e00b7;
        public static final int icon_out_side = 0x7f0e00b8;
        public static final int icon_paixu = 0x7f0e00b9;
        public static final int icon_pause = 0x7f0e00ba;
        public static final int icon_pic = 0x7f0e00bb;
        public static final int icon_play = 0x7f0e00bc;
        public static final int icon_play_list = 0x7f0e00bd;
        public static final int icon_recycle = 0x7f0e00be;
        public static final int icon_refresh = 0x7f0e00bf;
        public static final int icon_remove_module = 0x7f0e00c0;
        public static final int icon_rename = 0x7f0e00c1;
        public static final int icon_rename_rename = 0x7f0e00c2;
        public static final int icon_replay = 0x7f0e00c3;
        public static final int icon_retry_big = 0x7f0e00c4;
        public static final int icon_search = 0x7f0e00c5;
        public static final int icon_search_back = 0x7f0e00c6;
        public static final int icon_search_big = 0x7f0e00c7;
        public static final int icon_search_small = 0x7f0e00c8;
        public static final int icon_secret = 0x7f0e00c9;
        public static final int icon_secret_edit = 0x7f0e00ca;
        public static final int icon_secret_pass = 0x7f0e00cb;
        public static final int icon_select = 0x7f0e00cc;
        public static final int icon_selected = 0x7f0e00cd;
        public static final int icon_selected_false = 0x7f0e00ce;
        public static final int icon_send = 0x7f0e00cf;
        public static final int icon_send_white = 0x7f0e00d0;
        public static final int icon_share = 0x7f0e00d1;
        public static final int icon_share_white = 0x7f0e00d2;
        public static final int icon_shitu = 0x7f0e00d3;
        public static final int icon_shitu2 = 0x7f0e00d4;
        public static final int icon_shitu_black = 0x7f0e00d5;
        public static final int icon_shitu_black2 = 0x7f0e00d6;
        public static final int icon_single_song = 0x7f0e00d7;
        public static final int icon_single_song_blue = 0x7f0e00d8;
        public static final int icon_star_normal = 0x7f0e00d9;
        public static final int icon_star_one = 0x7f0e00da;
        public static final int icon_star_red = 0x7f0e00db;
        public static final int icon_star_select = 0x7f0e00dc;
        public static final int icon_star_three = 0x7f0e00dd;
        public static final int icon_status_disk_small = 0x7f0e00de;
        public static final int icon_status_fan_small = 0x7f0e00df;
        public static final int icon_status_network_small = 0x7f0e00e0;
        public static final int icon_store = 0x7f0e00e1;
        public static final int icon_task = 0x7f0e00e2;
        public static final int icon_unselect = 0x7f0e00e3;
        public static final int icon_unselect40 = 0x7f0e00e4;
        public static final int icon_user_down = 0x7f0e00e5;
        public static final int icon_user_up = 0x7f0e00e6;
        public static final int icon_video = 0x7f0e00e7;
        public static final int icon_video_white = 0x7f0e00e8;
        public static final int icon_wait_select = 0x7f0e00e9;
        public static final int icon_warm = 0x7f0e00ea;
        public static final int icon_web = 0x7f0e00eb;
        public static final int icon_wechat = 0x7f0e00ec;
        public static final int image = 0x7f0e00ed;
        public static final int image_big = 0x7f0e00ee;
        public static final int img_origin_bg = 0x7f0e00ef;
        public static final int input_bg = 0x7f0e00f0;
        public static final int lfile_back1 = 0x7f0e00f1;
        public static final int lfile_back2 = 0x7f0e00f2;
        public static final int lfile_emptyimg = 0x7f0e00f3;
        public static final int lfile_file_style_blue = 0x7f0e00f4;
        public static final int lfile_file_style_green = 0x7f0e00f5;
        public static final int lfile_file_style_yellow = 0x7f0e00f6;
        public static final int lfile_folder_style_blue = 0x7f0e00f7;
        public static final int lfile_folder_style_green = 0x7f0e00f8;
        public static final int lfile_folder_style_yellow = 0x7f0e00f9;
        public static final int lfile_up = 0x7f0e00fa;
        public static final int line_vertical = 0x7f0e00fb;
        public static final int link_tip = 0x7f0e00fc;
        public static final int list_clear = 0x7f0e00fd;
        public static final int list_pause = 0x7f0e00fe;
        public static final int list_retry = 0x7f0e00ff;
        public static final int list_start = 0x7f0e0100;
        public static final int mask_top = 0x7f0e0101;
        public static final int message_alarm = 0x7f0e0102;
        public static final int message_login = 0x7f0e0103;
        public static final int message_net_erro = 0x7f0e0104;
        public static final int message_public = 0x7f0e0105;
        public static final int message_version = 0x7f0e0106;
        public static final int module_bg = 0x7f0e0107;
        public static final int module_device = 0x7f0e0108;
        public static final int module_disk = 0x7f0e0109;
        public static final int module_fav = 0x7f0e010a;
        public static final int module_help = 0x7f0e010b;
        public static final int module_jiami = 0x7f0e010c;
        public static final int module_more = 0x7f0e010d;
        public static final int module_net = 0x7f0e010e;
        public static final int module_outside = 0x7f0e010f;
        public static final int module_recycle = 0x7f0e0110;
        public static final int module_share = 0x7f0e0111;
        public static final int module_storage = 0x7f0e0112;
        public static final int mp3 = 0x7f0e0113;
        public static final int mp3_big = 0x7f0e0114;
        public static final int music = 0x7f0e0115;
        public static final int music_player_bar = 0x7f0e0116;
        public static final int music_thumb = 0x7f0e0117;
        public static final int my_module_device = 0x7f0e0118;
        public static final int my_module_disk = 0x7f0e0119;
        public static final int my_module_help = 0x7f0e011a;
        public static final int my_module_run = 0x7f0e011b;
        public static final int my_module_server = 0x7f0e011c;
        public static final int my_module_setting = 0x7f0e011d;
        public static final int my_module_update = 0x7f0e011e;
        public static final int my_module_user = 0x7f0e011f;
        public static final int my_more_bg = 0x7f0e0120;
        public static final int my_role_bg = 0x7f0e0121;
        public static final int my_set_bg = 0x7f0e0122;
        public static final int net_error = 0x7f0e0123;
        public static final int net_service_tip_bg = 0x7f0e0124;
        public static final int no_device = 0x7f0e0125;
        public static final int no_disk = 0x7f0e0126;
        public static final int notify_last = 0x7f0e0127;
        public static final int notify_next = 0x7f0e0128;
        public static final int notify_pause = 0x7f0e0129;
        public static final int notify_play = 0x7f0e012a;
        public static final int om = 0x7f0e012b;
        public static final int on_backup = 0x7f0e012c;
        public static final int on_link = 0x7f0e012d;
        public static final int other_point = 0x7f0e012e;
        public static final int pdf = 0x7f0e012f;
        public static final int pdf_big = 0x7f0e0130;
        public static final int phone_bg = 0x7f0e0131;
        public static final int phone_pic = 0x7f0e0132;
        public static final int phone_video = 0x7f0e0133;
        public static final int pic_default = 0x7f0e0134;
        public static final int pic_point = 0x7f0e0135;
        public static final int play_round = 0x7f0e0136;
        public static final int play_round_blue = 0x7f0e0137;
        public static final int point_blue = 0x7f0e0138;
        public static final int point_gray = 0x7f0e0139;
        public static final int ppt = 0x7f0e013a;
        public static final int ppt_big = 0x7f0e013b;
        public static final int quxiao = 0x7f0e013c;
        public static final int range_little_blue_bg = 0x7f0e013d;
        public static final int recom_bg = 0x7f0e013e;
        public static final int recycle_point = 0x7f0e013f;
        public static final int rescan_button = 0x7f0e0140;
        public static final int rotate = 0x7f0e0141;
        public static final int scan = 0x7f0e0142;
        public static final int scan_button = 0x7f0e0143;
        public static final int scan_light = 0x7f0e0144;
        public static final int scan_local = 0x7f0e0145;
        public static final int scan_tip = 0x7f0e0146;
        public static final int search_default = 0x7f0e0147;
        public static final int search_empty = 0x7f0e0148;
        public static final int search_key_bg = 0x7f0e0149;
        public static final int secret_space_manager_bg = 0x7f0e014a;
        public static final int select_48 = 0x7f0e014b;
        public static final int select_disk_bg = 0x7f0e014c;
        public static final int singer_default = 0x7f0e014d;
        public static final int small_cancel = 0x7f0e014e;
        public static final int small_pause = 0x7f0e014f;
        public static final int small_play = 0x7f0e0150;
        public static final int space_add_disk_bg = 0x7f0e0151;
        public static final int space_disk_compare_bg = 0x7f0e0152;
        public static final int space_type_audio = 0x7f0e0153;
        public static final int space_type_doc = 0x7f0e0154;
        public static final int space_type_other = 0x7f0e0155;
        public static final int space_type_pic = 0x7f0e0156;
        public static final int space_type_recycle = 0x7f0e0157;
        public static final int space_type_video = 0x7f0e0158;
        public static final int splash = 0x7f0e0159;
        public static final int star_1 = 0x7f0e015a;
        public static final int star_3 = 0x7f0e015b;
        public static final int storage_normal_bg = 0x7f0e015c;
        public static final int storage_select_normal = 0x7f0e015d;
        public static final int storage_space_bg = 0x7f0e015e;
        public static final int store_select_all = 0x7f0e015f;
        public static final int store_select_bg = 0x7f0e0160;
        public static final int store_select_disk = 0x7f0e0161;
        public static final int store_select_usb = 0x7f0e0162;
        public static final int tanchubg = 0x7f0e0163;
        public static final int task_pause = 0x7f0e0164;
        public static final int task_start = 0x7f0e0165;
        public static final int toast_big = 0x7f0e0166;
        public static final int touming = 0x7f0e0167;
        public static final int txt = 0x7f0e0168;
        public static final int txt_big = 0x7f0e0169;
        public static final int unselect_48 = 0x7f0e016a;
        public static final int update_dialog_bg = 0x7f0e016b;
        public static final int version_bg = 0x7f0e016c;
        public static final int video = 0x7f0e016d;
        public static final int video_big = 0x7f0e016e;
        public static final int video_point = 0x7f0e016f;
        public static final int word = 0x7f0e0170;
        public static final int word_big = 0x7f0e0171;
        public static final int xls = 0x7f0e0172;
        public static final int xls_big = 0x7f0e0173;
        public static final int zip = 0x7f0e0174;
        public static final int zip_big = 0x7f0e0175;
    }

    public static final class raw {
        private raw() {}
        public static final int beep = 0x7f100000;
        public static final int car_loading_data = 0x7f100001;
        public static final int empty = 0x7f100002;
    }

    public static final class string {
        public static final int about_us = 0x7f11001b;
        public static final int about_us_title = 0x7f11001c;
        public static final int account_cancellation = 0x7f11001d;
        public static final int account_cancellation_success = 0x7f11001e;
        public static final int account_error = 0x7f11001f;
        public static final int account_pass_error = 0x7f110020;
        public static final int action_clip = 0x7f110021;
        public static final int action_settings = 0x7f110022;
        public static final int add = 0x7f110023;
        public static final int add_device = 0x7f110024;
        public static final int add_display_folder_tip = 0x7f110025;
        public static final int add_to_backup_tip = 0x7f110026;
        public static final int add_to_download_tip = 0x7f110027;
        public static final int add_to_upload_empty = 0x7f110028;
        public static final int add_to_upload_tip = 0x7f110029;
        public static final int afp_delete_tip = 0x7f11002a;
        public static final int afp_open_tip = 0x7f11002b;
        public static final int afp_share_path = 0x7f11002c;
        public static final int afp_title = 0x7f11002d;
        public static final int agree_check = 0x7f11002e;
        public static final int agreement_use_privacy_policy = 0x7f11002f;
        public static final int album = 0x7f110030;
        public static final int album_add_file_confirm = 0x7f110031;
        public static final int album_all_create = 0x7f110032;
        public static final int album_backup = 0x7f110033;
        public static final int album_backup_ban = 0x7f110034;
        public static final int album_backup_battery_low = 0x7f110035;
        public static final int album_backup_doing = 0x7f110036;
        public static final int album_backup_failed = 0x7f110037;
        public static final int album_backup_finish = 0x7f110038;
        public static final int album_backup_finish_count = 0x7f110039;
        public static final int album_backup_my = 0x7f11003a;
        public static final int album_backup_net_error = 0x7f11003b;
        public static final int album_backup_no_open = 0x7f11003c;
        public static final int album_backup_on_open = 0x7f11003d;
        public static final int album_backup_open = 0x7f11003e;
        public static final int album_backup_path = 0x7f11003f;
        public static final int album_backup_path_select = 0x7f110040;
        public static final int album_backup_path_select_tip = 0x7f110041;
        public static final int album_backup_pic_video_auto = 0x7f110042;
        public static final int album_backup_pic_video_auto_tip = 0x7f110043;
        public static final int album_backup_title = 0x7f110044;
        public static final int album_backup_wait_count = 0x7f110045;
        public static final int album_backup_with_mobile_net = 0x7f110046;
        public static final int album_backup_with_mobile_net_tip = 0x7f110047;
        public static final int album_cover_modify = 0x7f110048;
        public static final int album_cover_select = 0x7f110049;
        public static final int album_create_tip = 0x7f11004a;
        public static final int album_file_all = 0x7f11004b;
        public static final int album_file_count = 0x7f11004c;
        public static final int album_file_download = 0x7f11004d;
        public static final int album_file_filter = 0x7f11004e;
        public static final int album_file_filter_date = 0x7f11004f;
        public static final int album_file_filter_mulitle = 0x7f110050;
        public static final int album_file_filter_type = 0x7f110051;
        public static final int album_file_image = 0x7f110052;
        public static final int album_file_video = 0x7f110053;
        public static final int album_has_exist = 0x7f110054;
        public static final int album_hide_tip = 0x7f110055;
        public static final int album_hint = 0x7f110056;
        public static final int album_list_empty = 0x7f110057;
        public static final int album_manager = 0x7f110058;
        public static final int album_name_empty_tip = 0x7f110059;
        public static final int album_name_error_tip = 0x7f11005a;
        public static final int album_personal = 0x7f11005b;
        public static final int album_personal_create = 0x7f11005c;
        public static final int album_personal_tip = 0x7f11005d;
        public static final int album_select_empty = 0x7f11005e;
        public static final int album_select_limit_on_year = 0x7f11005f;
        public static final int album_share = 0x7f110060;
        public static final int album_share_create = 0x7f110061;
        public static final int album_share_myself = 0x7f110062;
        public static final int album_share_tip = 0x7f110063;
        public static final int album_share_tip_1 = 0x7f110064;
        public static final int album_share_tip_2=0x7f110065;
        public static final int album_share_type_1=0x7f110066;
        public static final int album_share_type_2=0x7f110067;
        public static final int album_share_user=0x7f110068;
        public static final int album_share_user_least=0x7f110069;
        public static final int album_slogan_1=0x7f11006a;
        public static final int album_slogan_2=0x7f11006b;
        public static final int album_slogan_3=0x7f11006c;
        public static final int album_slogan_all=0x7f11006d;
        public static final int album_type_1=0x7f11006e;
        public static final int album_type_2=0x7f11006f;
        public static final int album_type_3=0x7f110070;
        public static final int album_type_4=0x7f110071;
        public static final int album_type_select=0x7f110072;
        public static final int album_type_sort=0x7f110073;
        public static final int album_upload_count=0x7f110074;
        public static final int album_upload_tip=0x7f110075;
        public static final int album_upload_title=0x7f110076;
        public static final int all=0x7f110077;
        public static final int all_images=0x7f110078;
        public static final int all_pause=0x7f110079;
        public static final int all_start=0x7f11007a;
        public static final int alubm_drag_sort=0x7f11007b;
        public static final int alubm_name=0x7f11007c;
        public static final int alubm_save_sort=0x7f11007d;
        public static final int alubm_sort_count=0x7f11007e;
        public static final int alubm_sort_day=0x7f11007f;
        public static final int alubm_sort_mounth=0x7f110080;
        public static final int alubm_sort_year=0x7f110081;
        public static final int app_current_version=0x7f110084;
        public static final int app_name=0x7f110085;
        public static final int app_update_dialog_title=0x7f110086;
        public static final int app_update_title=0x7f110087;
        public static final int application_for_cancellation=0x7f110089;
        public static final int application_for_cancellation_agreen=0x7f11008a;
        public static final int audio=0x7f11008b;
        public static final int backup_album_delete_tip=0x7f11008c;
        public static final int backup_all_finish=0x7f11008d;
        public static final int backup_battery_low=0x7f11008e;
        public static final int backup_count=0x7f11008f;
        public static final int backup_delete_tip=0x7f110090;
        public static final int backup_delete_title=0x7f110091;
        public static final int backup_doing=0x7f110092;
        public static final int backup_failed=0x7f110093;
        public static final int backup_file_lost=0x7f110094;
        public static final int backup_finish=0x7f110095;
        public static final int backup_finish_count=0x7f110096;
        public static final int backup_load_tip=0x7f110097;
        public static final int backup_load_title=0x7f110098;
        public static final int backup_mode_tip=0x7f110099;
        public static final int backup_net_error=0x7f11009a;
        public static final int backup_net_no_wifi=0x7f11009b;
        public static final int backup_task_delete_tip=0x7f11009c;
        public static final int backup_task_delete_title=0x7f11009d;
        public static final int ban_device_for_link=0x7f11009e;
        public static final int ban_device_for_outside=0x7f11009f;
        public static final int ban_switch_by_limit=0x7f1100a0;
        public static final int ban_user_link=0x7f1100a1;
        public static final int camera_temp_file_error_easy_photos=0x7f1100a4;
        public static final int can_not_move=0x7f1100a5;
        public static final int can_not_operation=0x7f1100a6;
        public static final int cancel=0x7f1100a7;
        public static final int cancel_easy_photos=0x7f1100a8;
        public static final int change_phone=0x7f1100a9;
        public static final int change_phone_success=0x7f1100aa;
        public static final int clear_task=0x7f1100af;
        public static final int cloud=0x7f1100b1;
        public static final int code_format_error=0x7f1100b2;
        public static final int confirm=0x7f1100b3;
        public static final int confirm_select=0x7f1100b4;
        public static final int copy=0x7f1100b5;
        public static final int cpu_temp=0x7f1100b6;
        public static final int cpu_used_rate=0x7f1100b7;
        public static final int create=0x7f1100b8;
        public static final int create_album=0x7f1100b9;
        public static final int create_album_hint=0x7f1100ba;
        public static final int create_album_share_tip=0x7f1100bb;
        public static final int create_dir=0x7f1100bc;
        public static final int create_dir_hint=0x7f1100bd;
        public static final int create_dir_name_empty=0x7f1100be;
        public static final int create_dir_name_error=0x7f1100bf;
        public static final int create_exist=0x7f1100c0;
        public static final int create_fail=0x7f1100c1;
        public static final int create_new_dir=0x7f1100c2;
        public static final int create_storage_disk_index=0x7f1100c3;
        public static final int create_storage_disk_nouse=0x7f1100c4;
        public static final int create_storage_disk_space=0x7f1100c5;
        public static final int create_storage_disk_state=0x7f1100c6;
        public static final int create_storage_disk_used=0x7f1100c7;
        public static final int create_store=0x7f1100c8;
        public static final int create_store_space=0x7f1100c9;
        public static final int create_store_space_ban=0x7f1100ca;
        public static final int create_store_space_content=0x7f1100cb;
        public static final int create_store_space_hint=0x7f1100cc;
        public static final int create_store_space_init=0x7f1100cd;
        public static final int create_store_space_loading=0x7f1100ce;
        public static final int create_store_space_success=0x7f1100cf;
        public static final int create_store_space_success_tip=0x7f1100d0;
        public static final int create_store_space_tip=0x7f1100d1;
        public static final int create_store_space_verify=0x7f1100d2;
        public static final int create_store_space_verify_error=0x7f1100d3;
        public static final int create_success=0x7f1100d4;
        public static final int current_account_login_other_device=0x7f1100d5;
        public static final int dav_delete_tip=0x7f1100d6;
        public static final int dav_open_tip=0x7f1100d7;
        public static final int dav_share_tip=0x7f1100d8;
        public static final int dav_title=0x7f1100d9;
        public static final int day_ago=0x7f1100da;
        public static final int del=0x7f1100db;
        public static final int delete=0x7f1100dc;
        public static final int delete_album_move=0x7f1100dd;
        public static final int delete_album_tip=0x7f1100de;
        public static final int delete_album_tip2=0x7f1100df;
        public static final int delete_fav=0x7f1100e0;
        public static final int delete_fav_tip=0x7f1100e1;
        public static final int delete_file_no_exist=0x7f1100e2;
        public static final int delete_mode_1=0x7f1100e3;
        public static final int delete_mode_2=0x7f1100e4;
        public static final int delete_outside_tip=0x7f1100e5;
        public static final int delete_recycle_tip=0x7f1100e6;
        public static final int delete_recycle_title=0x7f1100e7;
        public static final int delete_secret_tip=0x7f1100e8;
        public static final int delete_tip=0x7f1100e9;
        public static final int delete_title=0x7f1100ea;
        public static final int delete_user_tip=0x7f1100eb;
        public static final int delete_user_title=0x7f1100ec;
        public static final int detail_info=0x7f1100ed;
        public static final int dev_cpu=0x7f1100ee;
        public static final int dev_disk_read=0x7f1100ef;
        public static final int dev_disk_state=0x7f1100f0;
        public static final int dev_disk_status=0x7f1100f1;
        public static final int dev_disk_temp=0x7f1100f2;
        public static final int dev_disk_write=0x7f1100f3;
        public static final int dev_fan_rate=0x7f1100f4;
        public static final int dev_fan_state=0x7f1100f5;
        public static final int dev_flash=0x7f1100f6;
        public static final int dev_has_offline=0x7f1100f7;
        public static final int dev_has_offline_tip=0x7f1100f8;
        public static final int dev_img_check=0x7f1100f9;
        public static final int dev_img_down_finish=0x7f1100fa;
        public static final int dev_ip_change_tip=0x7f1100fb;
        public static final int dev_ip_change_title=0x7f1100fc;
        public static final int dev_net_config=0x7f1100fd;
        public static final int dev_net_config_type=0x7f1100fe;
        public static final int dev_net_config_type_1=0x7f1100ff;
        public static final int dev_net_config_type_2=0x7f110100;
        public static final int dev_net_download=0x7f110101;
        public static final int dev_net_error=0x7f110102;
        public static final int dev_net_eth=0x7f110103;
        public static final int dev_net_ip_v4=0x7f110104;
        public static final int dev_net_ip_v4_address=0x7f110105;
        public static final int dev_net_ip_v4_dns=0x7f110106;
        public static final int dev_net_ip_v4_gway=0x7f110107;
        public static final int dev_net_ip_v4_sub=0x7f110108;
        public static final int dev_net_ip_v6=0x7f110109;
        public static final int dev_net_ok=0x7f11010a;
        public static final int dev_net_set_save_tip=0x7f11010b;
        public static final int dev_net_set_tip=0x7f11010c;
        public static final int dev_net_set_title=0x7f11010d;
        public static final int dev_net_state=0x7f11010e;
        public static final int dev_net_upload=0x7f11010f;
        public static final int dev_net_wifi=0x7f110110;
        public static final int dev_on_reboot=0x7f110111;
        public static final int dev_on_set_net=0x7f110112;
        public static final int dev_on_shut_down=0x7f110113;
        public static final int dev_ota_checked=0x7f110114;
        public static final int dev_ota_update=0x7f110115;
        public static final int dev_ota_update_auto=0x7f110116;
        public static final int dev_ota_update_auto_tip=0x7f110117;
        public static final int dev_ota_update_content=0x7f110118;
        public static final int dev_ota_update_exe=0x7f110119;
        public static final int dev_ota_update_version=0x7f11011a;
        public static final int dev_ota_update_version_time=0x7f11011b;
        public static final int dev_ota_version=0x7f11011c;
        public static final int dev_ota_version_hasnew=0x7f11011d;
        public static final int dev_ota_version_newest=0x7f11011e;
        public static final int dev_power_set_reboot=0x7f11011f;
        public static final int dev_power_set_shutdown=0x7f110120;
        public static final int dev_power_set_time=0x7f110121;
        public static final int dev_power_set_time_no=0x7f110122;
        public static final int dev_power_set_title=0x7f110123;
        public static final int dev_poweroff_tip_content=0x7f110124;
        public static final int dev_poweroff_tip_title=0x7f110125;
        public static final int dev_reboot_now=0x7f110126;
        public static final int dev_reboot_time=0x7f110127;
        public static final int dev_reboot_tip=0x7f110128;
        public static final int dev_reboot_tip_content=0x7f110129;
        public static final int dev_reboot_tip_title=0x7f11012a;
        public static final int dev_reboot_title=0x7f11012b;
        public static final int dev_runstate_title=0x7f11012c;
        public static final int dev_scan_tip_1=0x7f11012d;
        public static final int dev_scan_tip_2=0x7f11012e;
        public static final int dev_scan_tip_3=0x7f11012f;
        public static final int dev_scan_tip_4=0x7f110130;
        public static final int dev_scan_title=0x7f110131;
        public static final int dev_set_for_host_tip=0x7f110132;
        public static final int dev_set_net=0x7f110133;
        public static final int dev_set_power=0x7f110134;
        public static final int dev_set_reset=0x7f110135;
        public static final int dev_set_title=0x7f110136;
        public static final int dev_set_unbind=0x7f110137;
        public static final int dev_shut_onetime=0x7f110138;
        public static final int dev_shut_repeat=0x7f110139;
        public static final int dev_shut_time=0x7f11013a;
        public static final int dev_shutdown_tip=0x7f11013b;
        public static final int dev_shutdown_title=0x7f11013c;
        public static final int dev_storage_space=0x7f11013d;
        public static final int dev_update_checked=0x7f11013e;
        public static final int dev_verify_ok=0x7f11013f;
        public static final int device_bind_by_code_tip=0x7f110140;
        public static final int device_bind_first=0x7f110141;
        public static final int device_bind_first_tip=0x7f110142;
        public static final int device_bind_first_tip2=0x7f110143;
        public static final int device_bind_tip1=0x7f110144;
        public static final int device_bind_tip2=0x7f110145;
        public static final int device_bind_title=0x7f110146;
        public static final int device_connect_loading_msg=0x7f110147;
        public static final int device_connecting=0x7f110148;
        public static final int device_edit_nick=0x7f110149;
        public static final int device_edit_nick_tip=0x7f11014a;
        public static final int device_info_title=0x7f11014b;
        public static final int device_invite_code_empty=0x7f11014c;
        public static final int device_invite_code_hint=0x7f11014d;
        public static final int device_link_confirm=0x7f11014e;
        public static final int device_link_error=0x7f11014f;
        public static final int device_link_other=0x7f110150;
        public static final int device_link_relogin=0x7f110151;
        public static final int device_link_scan=0x7f110152;
        public static final int device_nick_empty_tip=0x7f110153;
        public static final int device_unbind=0x7f110154;
        public static final int device_unbind_by_other=0x7f110155;
        public static final int device_unbind_confirm=0x7f110156;
        public static final int device_unbind_delete=0x7f110157;
        public static final int device_unbind_save=0x7f110158;
        public static final int device_unbind_success=0x7f110159;
        public static final int device_unbind_tip=0x7f11015a;
        public static final int device_user_info=0x7f11015b;
        public static final int device_user_manager=0x7f11015c;
        public static final int dialog_private_dinner=0x7f11015d;
        public static final int directory_download_limit=0x7f11015e;
        public static final int disagree_tip_cancel=0x7f11015f;
        public static final int disagree_tip_comfirm=0x7f110160;
        public static final int disagree_tip_content=0x7f110161;
        public static final int disagree_tip_title=0x7f110162;
        public static final int disk_1=0x7f110163;
        public static final int disk_all_used=0x7f110164;
        public static final int disk_error_tip=0x7f110165;
        public static final int disk_error_tip2=0x7f110166;
        public static final int disk_error_title=0x7f110167;
        public static final int disk_index=0x7f110168;
        public static final int disk_manager_title=0x7f110169;
        public static final int disk_no_use=0x7f11016a;
        public static final int disk_no_used=0x7f11016b;
        public static final int disk_no_used_setting=0x7f11016c;
        public static final int disk_no_used_tip=0x7f11016d;
        public static final int disk_no_used_title=0x7f11016e;
        public static final int disk_on_use=0x7f11016f;
        public static final int disk_on_used=0x7f110170;
        public static final int disk_state_error=0x7f110171;
        public static final int disk_state_ok=0x7f110172;
        public static final int disk_used_index=0x7f110173;
        public static final int display_cancel=0x7f110174;
        public static final int display_empty=0x7f110175;
        public static final int display_folder_manager=0x7f110176;
        public static final int display_manager_tip=0x7f110177;
        public static final int dns_format_error=0x7f110180;
        public static final int dobule_click_tip=0x7f110181;
        public static final int doc=0x7f110182;
        public static final int done=0x7f110183;
        public static final int done_easy_photos=0x7f110184;
        public static final int download_empty=0x7f110185;
        public static final int download_failed=0x7f110186;
        public static final int download_finish=0x7f110187;
        public static final int download_list=0x7f110188;
        public static final int download_on=0x7f110189;
        public static final int dummy_button=0x7f11018a;
        public static final int dummy_content=0x7f11018b;
        public static final int edit_album=0x7f11018c;
        public static final int edit_easy_photos=0x7f11018d;
        public static final int edit_space_nick_title=0x7f11018e;
        public static final int empty_account=0x7f11018f;
        public static final int empty_easy_photos=0x7f110190;
        public static final int empty_pwd=0x7f110191;
        public static final int error_input_pwd_digit=0x7f110193;
        public static final int exif_info=0x7f110194;
        public static final int exit_account_tip=0x7f110195;
        public static final int feed_back_commit=0x7f1101a2;
        public static final int feed_back_content=0x7f1101a3;
        public static final int feed_back_empty=0x7f1101a4;
        public static final int feed_back_go=0x7f1101a5;
        public static final int feed_back_phone=0x7f1101a6;
        public static final int feed_back_phone_hint=0x7f1101a7;
        public static final int feed_back_pics=0x7f1101a8;
        public static final int feed_back_title=0x7f1101a9;
        public static final int feed_back_type=0x7f1101aa;
        public static final int feed_failed=0x7f1101ab;
        public static final int feed_success=0x7f1101ac;
        public static final int file=0x7f1101ad;
        public static final int file_access_permission_tip=0x7f1101ae;
        public static final int file_list_empty=0x7f1101af;
        public static final int file_manage_doing=0x7f1101b0;
        public static final int file_manager=0x7f1101b1;
        public static final int file_type_album=0x7f1101b2;
        public static final int file_type_all=0x7f1101b3;
        public static final int file_type_audio=0x7f1101b4;
        public static final int file_type_dir=0x7f1101b5;
        public static final int file_type_doc=0x7f1101b6;
        public static final int file_type_music=0x7f1101b7;
        public static final int file_type_other=0x7f1101b8;
        public static final int file_type_pic=0x7f1101b9;
        public static final int file_type_video=0x7f1101ba;
        public static final int flash_size=0x7f1101bb;
        public static final int forget_pwd=0x7f1101bc;
        public static final int ftp_call_back_ip=0x7f1101bd;
        public static final int ftp_delete_tip=0x7f1101be;
        public static final int ftp_idel_timeout=0x7f1101bf;
        public static final int ftp_idel_timeout_tip=0x7f1101c0;
        public static final int ftp_link_max=0x7f1101c1;
        public static final int ftp_link_max_tip=0x7f1101c2;
        public static final int ftp_link_set_error=0x7f1101c3;
        public static final int ftp_link_set_title=0x7f1101c4;
        public static final int ftp_login_timeout=0x7f1101c5;
        public static final int ftp_login_timeout_tip=0x7f1101c6;
        public static final int ftp_mode_set_tip=0x7f1101c7;
        public static final int ftp_net_rate=0x7f1101c8;
        public static final int ftp_net_tip=0x7f1101c9;
        public static final int ftp_no_path_tip=0x7f1101ca;
        public static final int ftp_open_tip=0x7f1101cb;
        public static final int ftp_passive_ip=0x7f1101cc;
        public static final int ftp_passive_port_hint=0x7f1101cd;
        public static final int ftp_passive_port_out=0x7f1101ce;
        public static final int ftp_passive_port_range=0x7f1101cf;
        public static final int ftp_passive_port_range_custom=0x7f1101d0;
        public static final int ftp_passive_port_range_custom_tip=0x7f1101d1;
        public static final int ftp_passive_port_range_custom_title=0x7f1101d2;
        public static final int ftp_passive_port_range_default=0x7f1101d3;
        public static final int ftp_passive_port_tip=0x7f1101d4;
        public static final int ftp_port_empty=0x7f1101d5;
        public static final int ftp_port_out=0x7f1101d6;
        public static final int ftp_port_system=0x7f1101d7;
        public static final int ftp_private_mode=0x7f1101d8;
        public static final int ftp_private_mode_tip=0x7f1101d9;
        public static final int ftp_reset=0x7f1101da;
        public static final int ftp_reset_content=0x7f1101db;
        public static final int ftp_reset_title=0x7f1101dc;
        public static final int ftp_set_port_tip=0x7f1101dd;
        public static final int ftp_set_port_title=0x7f1101de;
        public static final int ftp_share_path=0x7f1101df;
        public static final int ftp_share_path_select=0x7f1101e0;
        public static final int ftp_share_tip=0x7f1101e1;
        public static final int ftp_stand_mode=0x7f1101e2;
        public static final int ftp_stand_mode_tip=0x7f1101e3;
        public static final int ftp_title=0x7f1101e4;
        public static final int get_data_error=0x7f1101e5;
        public static final int get_data_timeout=0x7f1101e6;
        public static final int get_phone_sms=0x7f1101e7;
        public static final int get_tech_help=0x7f1101e8;
        public static final int gif_easy_photos=0x7f1101e9;
        public static final int go_add=0x7f1101ea;
        public static final int gway_format_error=0x7f1101eb;
        public static final int has_finished=0x7f1101ec;
        public static final int has_linked=0x7f1101ed;
        public static final int has_no_backup_path=0x7f1101ee;
        public static final int has_no_backup_path_tip=0x7f1101ef;
        public static final int help_center_title=0x7f1101f0;
        public static final int hint=0x7f1101f2;
        public static final int hint_album_count=0x7f1101f3;
        public static final int hint_album_count_total=0x7f1101f4;
        public static final int hint_cancel=0x7f1101f5;
        public static final int home=0x7f1101f6;
        public static final int home_app=0x7f1101f7;
        public static final int home_module_dev_manager=0x7f1101f8;
        public static final int home_module_disk_manager=0x7f1101f9;
        public static final int home_module_fav=0x7f1101fa;
        public static final int home_module_help=0x7f1101fb;
        public static final int home_module_least=0x7f1101fc;
        public static final int home_module_limit=0x7f1101fd;
        public static final int home_module_more=0x7f1101fe;
        public static final int home_module_net_namager=0x7f1101ff;
        public static final int home_module_outside=0x7f110200;
        public static final int home_module_private=0x7f110201;
        public static final int home_module_recycle=0x7f110202;
        public static final int home_module_share_space=0x7f110203;
        public static final int home_module_storage_space=0x7f110204;
        public static final int home_module_tech=0x7f110205;
        public static final int hours=0x7f110206;
        public static final int i_know=0x7f110207;
        public static final int image_info_exif=0x7f110209;
        public static final int image_info_gps=0x7f11020a;
        public static final int image_info_ifdo=0x7f11020b;
        public static final int image_info_no_more=0x7f11020c;
        public static final int image_loading=0x7f11020d;
        public static final int image_origin=0x7f11020e;
        public static final int input_phone_number=0x7f11020f;
        public static final int input_phone_sms=0x7f110210;
        public static final int input_pwd=0x7f110211;
        public static final int input_pwd_again=0x7f110212;
        public static final int input_right_phone=0x7f110213;
        public static final int input_same_phone=0x7f110214;
        public static final int input_twice_no_same=0x7f110215;
        public static final int invite_code_error=0x7f110216;
        public static final int invite_code_time_out=0x7f110217;
        public static final int ip_format_error=0x7f110218;
        public static final int lastday=0x7f11021a;
        public static final int latest_clear_tip=0x7f11021b;
        public static final int latest_clock=0x7f11021c;
        public static final int latest_empty=0x7f11021d;
        public static final int latest_end=0x7f11021e;
        public static final int latest_upload=0x7f11021f;
        public static final int lfile_Cancel=0x7f110220;
        public static final int lfile_ChooseTip=0x7f110221;
        public static final int lfile_Detail=0x7f110222;
        public static final int lfile_FileSize=0x7f110223;
        public static final int lfile_LItem=0x7f110224;
        public static final int lfile_NotFoundBooks=0x7f110225;
        public static final int lfile_NotFoundPath=0x7f110226;
        public static final int lfile_OK=0x7f110227;
        public static final int lfile_OutSize=0x7f110228;
        public static final int lfile_SelectAll=0x7f110229;
        public static final int lfile_Selected=0x7f11022a;
        public static final int load_more=0x7f11022b;
        public static final int loading_msg=0x7f11022c;
        public static final int local_account_open_tip=0x7f11022d;
        public static final int local_account_title=0x7f11022e;
        public static final int local_login_account_empty=0x7f11022f;
        public static final int local_login_change=0x7f110230;
        public static final int local_login_enprect_limite=0x7f110231;
        public static final int local_login_limite=0x7f110232;
        public static final int local_login_not_open=0x7f110233;
        public static final int local_login_reset_limite=0x7f110234;
        public static final int local_login_state=0x7f110235;
        public static final int local_login_title=0x7f110236;
        public static final int login_agreement=0x7f110237;
        public static final int login_by_phone_sms=0x7f110238;
        public static final int login_by_pwd=0x7f110239;
        public static final int login_device_exit=0x7f11023a;
        public static final int login_device_exit_finish=0x7f11023b;
        public static final int login_device_exit_tip=0x7f11023c;
        public static final int login_device_failed=0x7f11023d;
        public static final int login_device_host_set_empty=0x7f11023e;
        public static final int login_device_host_set_sms=0x7f11023f;
        public static final int login_device_host_set_title=0x7f110240;
        public static final int login_device_ip=0x7f110241;
        public static final int login_device_last_time=0x7f110242;
        public static final int login_device_manager=0x7f110243;
        public static final int login_device_match=0x7f110244;
        public static final int login_device_only_one=0x7f110245;
        public static final int login_fialed_tip=0x7f110246;
        public static final int login_first=0x7f110247;
        public static final int login_out_tip=0x7f110248;
        public static final int login_out_title=0x7f110249;
        public static final int login_pc_tip=0x7f11024a;
        public static final int login_pc_title=0x7f11024b;
        public static final int login_register=0x7f11024c;
        public static final int mask_format_error=0x7f11024d;
        public static final int me=0x7f11024e;
        public static final int message_delete_all=0x7f11024f;
        public static final int message_delete_tip=0x7f110250;
        public static final int message_delete_title=0x7f110251;
        public static final int message_title=0x7f110252;
        public static final int more=0x7f110253;
        public static final int msg_empty_phone=0x7f110254;
        public static final int msg_empty_pwd=0x7f110255;
        public static final int msg_empty_sms_code=0x7f110256;
        public static final int msg_input_right_phone=0x7f110257;
        public static final int msg_send_success=0x7f110258;
        public static final int msg_verify_error=0x7f110259;
        public static final int my_fav=0x7f11025a;
        public static final int nas_update_dialog_title=0x7f11025b;
        public static final int net_account_exist=0x7f11025c;
        public static final int net_error_for_link_exception=0x7f11025d;
        public static final int net_error_for_service_error=0x7f11025e;
        public static final int net_flow_set_title=0x7f11025f;
        public static final int net_manager_password_hint=0x7f110260;
        public static final int net_manager_reset=0x7f110261;
        public static final int net_manager_title=0x7f110262;
        public static final int net_service_close=0x7f110263;
        public static final int net_service_modify_pass_tip=0x7f110264;
        public static final int net_service_modify_pass_title=0x7f110265;
        public static final int net_service_modify_user_tip=0x7f110266;
        public static final int net_service_modify_user_title=0x7f110267;
        public static final int net_service_open=0x7f110268;
        public static final int net_service_reset_confirm=0x7f110269;
        public static final int net_service_reset_hint=0x7f11026a;
        public static final int net_service_reset_tip=0x7f11026b;
        public static final int net_service_reset_title=0x7f11026c;
        public static final int net_service_title=0x7f11026d;
        public static final int net_type_error=0x7f11026e;
        public static final int no_build_disk=0x7f11026f;
        public static final int no_device_for_link=0x7f110270;
        public static final int no_disk_tip=0x7f110271;
        public static final int no_disk_title=0x7f110272;
        public static final int no_more_song=0x7f110273;
        public static final int no_new_apk=0x7f110274;
        public static final int no_storage=0x7f110275;
        public static final int no_wifi_tip=0x7f110276;
        public static final int no_wifi_title=0x7f110277;
        public static final int not_active=0x7f110278;
        public static final int offline=0x7f110279;
        public static final int on_calculate=0x7f11027a;
        public static final int on_download_progress=0x7f11027b;
        public static final int on_save=0x7f11027c;
        public static final int online=0x7f11027d;
        public static final int other=0x7f11027e;
        public static final int other_on=0x7f11027f;
        public static final int out_side_device=0x7f110280;
        public static final int out_side_device_exit_tip=0x7f110281;
        public static final int out_side_device_index=0x7f110282;
        public static final int out_side_device_size=0x7f110283;
        public static final int out_side_device_type=0x7f110284;
        public static final int out_side_file_limit=0x7f110285;
        public static final int pause_on=0x7f110286;
        public static final int picture=0x7f110287;
        public static final int play_again=0x7f110288;
        public static final int play_error=0x7f110289;
        public static final int play_list_num=0x7f11028a;
        public static final int play_on_pause_tip=0x7f11028b;
        public static final int play_song_title=0x7f11028c;
        public static final int press_down_again_exit=0x7f11028d;
        public static final int pwd_error=0x7f11028e;
        public static final int pwd_less_8=0x7f11028f;
        public static final int pwd_no_equal=0x7f110290;
        public static final int pwd_rule=0x7f110291;
        public static final int pwd_rule2=0x7f110292;
        public static final int pwd_verification=0x7f110293;
        public static final int raid_check_state=0x7f110294;
        public static final int raid_check_state_tip=0x7f110295;
        public static final int raid_on_sync=0x7f110296;
        public static final int recycle_action_tip=0x7f110297;
        public static final int recycle_action_title=0x7f110298;
        public static final int recycle_clean_tip=0x7f110299;
        public static final int recycle_clean_title=0x7f11029a;
        public static final int recycle_clear=0x7f11029b;
        public static final int recycle_home=0x7f11029c;
        public static final int recycle_remain_time=0x7f11029d;
        public static final int recycle_title=0x7f11029e;
        public static final int remove_space_tip=0x7f11029f;
        public static final int remove_space_title=0x7f1102a0;
        public static final int rename=0x7f1102a1;
        public static final int rename_same=0x7f1102a2;
        public static final int request_storage_permission_content=0x7f1102a3;
        public static final int request_storage_permission_title=0x7f1102a4;
        public static final int reset_finish_tip=0x7f1102a5;
        public static final int reset_loading=0x7f1102a6;
        public static final int reset_tip=0x7f1102a7;
        public static final int reset_title=0x7f1102a8;
        public static final int residue_file=0x7f1102a9;
        public static final int role_chage_tip=0x7f1102aa;
        public static final int role_chage_title=0x7f1102ab;
        public static final int role_host=0x7f1102ac;
        public static final int role_share=0x7f1102ad;
        public static final int samba_advance_set_title=0x7f1102ae;
        public static final int samba_max_version=0x7f1102af;
        public static final int samba_min_version=0x7f1102b0;
        public static final int samba_title=0x7f1102b1;
        public static final int same_path=0x7f1102b2;
        public static final int save=0x7f1102b3;
        public static final int search_loading=0x7f1102b4;
        public static final int search_result=0x7f1102b5;
        public static final int search_result_empty=0x7f1102b6;
        public static final int secret_operation_limit=0x7f1102b7;
        public static final int secret_space_active=0x7f1102b8;
        public static final int secret_space_active_title=0x7f1102b9;
        public static final int secret_space_change_pass=0x7f1102ba;
        public static final int secret_space_input_passwd=0x7f1102bb;
        public static final int secret_space_manager=0x7f1102bc;
        public static final int secret_space_passwd_phone_number=0x7f1102bd;
        public static final int secret_space_passwd_reset=0x7f1102be;
        public static final int secret_space_reset_title=0x7f1102bf;
        public static final int secret_space_set_passwd=0x7f1102c0;
        public static final int secret_space_title=0x7f1102c1;
        public static final int secret_space_verfiy_error=0x7f1102c2;
        public static final int select_path=0x7f1102c3;
        public static final int select_repeat=0x7f1102c4;
        public static final int select_share_user=0x7f1102c5;
        public static final int selecte=0x7f1102c6;
        public static final int selecte_cancel=0x7f1102c7;
        public static final int selected_num=0x7f1102c8;
        public static final int send_sms_to_phone=0x7f1102c9;
        public static final int share_album_explain_title=0x7f1102ca;
        public static final int share_all_user=0x7f1102cb;
        public static final int share_by_other=0x7f1102cc;
        public static final int share_by_user_title=0x7f1102cd;
        public static final int share_space=0x7f1102ce;
        public static final int share_type_title=0x7f1102cf;
        public static final int single_mode_tip=0x7f1102d0;
        public static final int sms_code_send_to=0x7f1102d1;
        public static final int sms_verification=0x7f1102d2;
        public static final int sort_album_index=0x7f1102d3;
        public static final int space_add_disk_title=0x7f1102d4;
        public static final int space_operation_confirm=0x7f1102d5;
        public static final int space_operation_confirm_text=0x7f1102d6;
        public static final int space_operation_hint=0x7f1102d7;
        public static final int space_operation_tip=0x7f1102d8;
        public static final int space_remove_confirm_text=0x7f1102d9;
        public static final int space_remove_disk_tip=0x7f1102da;
        public static final int space_remove_disk_title=0x7f1102db;
        public static final int space_remove_hint=0x7f1102dc;
        public static final int space_set_error=0x7f1102dd;
        public static final int space_total=0x7f1102de;
        public static final int space_used_too_small=0x7f1102df;
        public static final int storage_mode_backup=0x7f1102e0;
        public static final int storage_mode_backup1=0x7f1102e1;
        public static final int storage_mode_backup_tip1=0x7f1102e2;
        public static final int storage_mode_backup_tip2=0x7f1102e3;
        public static final int storage_mode_disk_count=0x7f1102e4;
        public static final int storage_mode_raid=0x7f1102e5;
        public static final int storage_mode_single=0x7f1102e6;
        public static final int storage_mode_single_tip1=0x7f1102e7;
        public static final int storage_mode_single_tip2=0x7f1102e8;
        public static final int storage_space_backup_1=0x7f1102e9;
        public static final int storage_space_disk_used_sync=0x7f1102ea;
        public static final int storage_space_enable_count=0x7f1102eb;
        public static final int storage_space_explain=0x7f1102ec;
        public static final int storage_space_explain_content=0x7f1102ed;
        public static final int storage_space_free_empty=0x7f1102ee;
        public static final int storage_space_info=0x7f1102ef;
        public static final int storage_space_sync_tip=0x7f1102f0;
        public static final int store_all=0x7f1102f1;
        public static final int store_manager_title=0x7f1102f2;
        public static final int sub_file_count=0x7f1102f3;
        public static final int switch_host_tip=0x7f1102f4;
        public static final int switch_host_title=0x7f1102f5;
        public static final int task_on_cancel=0x7f1102f6;
        public static final int task_on_error=0x7f1102f7;
        public static final int task_on_error_count=0x7f1102f8;
        public static final int task_on_finish=0x7f1102f9;
        public static final int task_on_pause=0x7f1102fa;
        public static final int task_on_prepare=0x7f1102fb;
        public static final int task_on_wait=0x7f1102fc;
        public static final int tech_support_title=0x7f1102fd;
        private string() {}
        public static final int text_sticker_hint_name_easy_photos=2131821636;
        public static final int tip=2131821637;
        public static final int tip_continu=2131821638;
        public static final int tip_disagree=2131821639;
        public static final int title_my_device=2131821640;
        public static final int title_task_center=2131821641;
        public static final int title_task_list=2131821642;
        public static final int today=2131821643;
        public static final int unknow_file_type=2131821644;
        public static final int update_ignore=2131821645;
        public static final int update_now=2131821646;
        public static final int upload_count_limit=2131821647;
        public static final int upload_cover=2131821648;
        public static final int upload_cover_finish=2131821649;
        public static final int upload_empty=2131821650;
        public static final int upload_failed=2131821651;
        public static final int upload_file=2131821652;
        public static final int upload_finish=2131821653;
        public static final int upload_finish_num=2131821654;
        public static final int upload_list=2131821655;
        public static final int upload_log_success=2131821656;
        public static final int upload_on=2131821657;
        public static final int upload_path_empty=2131821658;
        public static final int upload_path_select=2131821659;
        public static final int upload_position=2131821660;
        public static final int upload_state_check_error=2131821661;
        public static final int use_private=2131821662;
        public static final int use_protcol=2131821663;
        public static final int user_account_title=2131821664;
        public static final int user_bind_on=2131821665;
        public static final int user_clear_account=2131821666;
        public static final int user_delete=2131821667;
        public static final int user_icon_upload_error=2131821668;
        public static final int user_icon_upload_finish=2131821669;
        public static final int user_info_edit_nick=2131821670;
        public static final int user_info_error_nick=2131821671;
        public static final int user_info_icon=2131821672;
        public static final int user_info_nick=2131821673;
        public static final int user_info_phone=2131821674;
        public static final int user_info_role=2131821675;
        public static final int user_info_title=2131821676;
        public static final int user_invite=2131821677;
        public static final int user_invite_code=2131821678;
        public static final int user_invite_copy=2131821679;
        public static final int user_invite_copy_tip=2131821680;
        public static final int user_invite_create_tip=2131821681;
        public static final int user_invite_refrsh=2131821682;
        public static final int user_invite_save=2131821683;
        public static final int user_invite_save_tip=2131821684;
        public static final int user_invite_tip=2131821685;
        public static final int user_invite_tip2=2131821686;
        public static final int user_invite_tip3=2131821687;
        public static final int user_invite_title=2131821688;
        public static final int user_list=2131821689;
        public static final int user_login_limite=2131821690;
        public static final int user_login_time=2131821691;
        public static final int user_max_space_total=2131821692;
        public static final int user_modify_bind_phone=2131821693;
        public static final int user_modify_password=2131821694;
        public static final int user_outside_space_enable=2131821695;
        public static final int user_space_info=2131821696;
        public static final int user_space_max=2131821697;
        public static final int user_space_used=2131821698;
        public static final int user_space_used_tip=2131821699;
        public static final int user_used_space_total=2131821700;
        public static final int video=2131821701;
        public static final int video_connecting=2131821702;
        public static final int video_easy_photos=2131821703;
        public static final int video_selection_easy_photos=2131821704;
        public static final int wait_on=2131821705;
    }

    public static final class style {
        private style() {}
        public static final int AppBarOverlay=2131886088;
        public static final int BootPageActivityStyle=2131886356;
        public static final int ButtonStyle=2131886357;
        public static final int ButtonStyle_blue=2131886358;
        public static final int ButtonStyle_gray=2131886359;
        public static final int CustomDatePicker=2131886363;
        public static final int CustomTabLayout=2131886364;
        public static final int DialogLoading=2131886365;
        public static final int DialogStyle=2131886366;
        public static final int DialogStyle_Loading=2131886367;
        public static final int EasyPhotosFullscreenTheme=2131886368;
        public static final int EasyPhotosTheme=2131886369;
        public static final int LFileCheckBoxTheme=2131886371;
        public static final int LFileTheme=2131886372;
        public static final int LFileToolbarTextStyle=2131886373;
        public static final int LFileToolbarTheme=2131886374;
        public static final int LFile_item_text_detail=2131886375;
        public static final int LFile_item_text_name=2131886376;
        public static final int Login_Light_AppCompat=2131886377;
        public static final int MainBottomMenuStyle=2131886378;
        public static final int NoActionBar=2131886398;
        public static final int OverflowButtonStyle=2131886399;
        public static final int OverflowMenuStyle=2131886400;
        public static final int PairingStyleStyle=2131886401;
        public static final int PopupOverlay=2131886416;
        public static final int TabLayoutStyle=2131886466;
        public static final int TabLayoutStyle1=2131886467;
        public static final int TabLayoutStyle2=2131886468;
        public static final int Theme_AppCompat_Light_NoActionBar_Fullscreen=2131886603;
        public static final int Theme_IotApp=2131886611;
        public static final int Theme_IotApp_Fullscreen=2131886612;
        public static final int Theme_ValrirexNas=2131886613;
        public static final int ThemeOverlay_IotApp_FullscreenContainer=2131886697;
        public static final int ThemeOverlay_ValrirexNas_FullscreenContainer=2131886698;
        public static final int ToolbarTheme=2131886787;
        public static final int UserFragmentMenuStyle=2131886788;
        public static final int UserInfoItemStyle=2131886789;
        public static final int Widget_Theme_AppCompat_Light_NoActionBar_ActionBar_Fullscreen=2131887137;
        public static final int Widget_Theme_AppCompat_Light_NoActionBar_ButtonBar_Fullscreen=2131887138;
        public static final int Widget_Theme_IotApp_ActionBar_Fullscreen=2131887139;
        public static final int Widget_Theme_IotApp_ButtonBar_Fullscreen=2131887140;
        public static final int Widget_myTheme_ButtonBar_Fullscreen=2131887141;
        public static final int album_sort_bottom=2131887146;
        public static final int album_type_tab=2131887147;
        public static final int changePwdEdStyle=2131887148;
        public static final int device_alarm_picture_change_setting_layout=2131887149;
        public static final int device_alarm_setting_item_padding=2131887150;
        public static final int disk_info_size_content=2131887151;
        public static final int disk_info_tv_content=2131887152;
        public static final int disk_state_tv=2131887153;
        public static final int disk_state_tv_content=2131887154;
        public static final int edit_gray_15=2131887155;
        public static final int ftp_ll_set=2131887156;
        public static final int home_top_iv=2131887157;
        public static final int itemClickBg=2131887158;
        public static final int message_button_dialog=2131887159;
        public static final int music_play=2131887160;
        public static final int myTheme=2131887161;
        public static final int pair_select_device_Style=2131887162;
        public static final int progressBar_custom_drawable=2131887163;
        public static final int rb_album_file_filter=2131887164;
        public static final int share_album_explain_content=2131887165;
        public static final int share_album_explain_title=2131887166;
        public static final int share_album_manager_content=2131887167;
        public static final int share_album_manager_image=2131887168;
        public static final int share_album_manager_title=2131887169;
        public static final int task_tab=2131887170;
        public static final int task_tab_bottom=2131887171;
        public static final int title_style=2131887172;
        public static final int tv_12_black=2131887173;
        public static final int tv_12_gray=2131887174;
        public static final int tv_16_black=2131887175;
        public static final int tv_file_type=2131887176;
        public static final int tv_file_type_bg=2131887177;
        public static final int tv_file_type_point=2131887178;
        public static final int tv_msg_login=2131887179;
        public static final int user_info_container=2131887180;
        public static final int user_info_sub=2131887181;
        public static final int user_info_title=2131887182;
        public static final int video_detail_button=2131887183;
    }

    public static final class styleable {
        private styleable() {}
        public static final int AudioWaveViewAttr_pointer_color=0;
        public static final int AudioWaveViewAttr_pointer_num=1;
        public static final int AudioWaveViewAttr_pointer_speed=2;
        public static final int AudioWaveViewAttr_pointer_width=3;
        public static final int BubbleSeekBar_android_enabled=0;
        public static final int BubbleSeekBar_bsb_always_show_bubble=1;
        public static final int BubbleSeekBar_bsb_always_show_bubble_delay=2;
        public static final int BubbleSeekBar_bsb_anim_duration=3;
        public static final int BubbleSeekBar_bsb_auto_adjust_section_mark=4;
        public static final int BubbleSeekBar_bsb_bubble_color=5;
        public static final int BubbleSeekBar_bsb_bubble_text_color=6;
        public static final int BubbleSeekBar_bsb_bubble_text_size=7;
        public static final int BubbleSeekBar_bsb_hide_bubble=8;
        public static final int BubbleSeekBar_bsb_is_float_type=9;
        public static final int BubbleSeekBar_bsb_max=10;
        public static final int BubbleSeekBar_bsb_min=11;
        public static final int BubbleSeekBar_bsb_progress=12;
        public static final int BubbleSeekBar_bsb_rtl=13;
        public static final int BubbleSeekBar_bsb_second_track_color=14;
        public static final int BubbleSeekBar_bsb_second_track_size=15;
        public static final int BubbleSeekBar_bsb_section_count=16;
        public static final int BubbleSeekBar_bsb_section_text_color=17;
        public static final int BubbleSeekBar_bsb_section_text_interval=18;
        public static final int BubbleSeekBar_bsb_section_text_position=19;
        public static final int BubbleSeekBar_bsb_section_text_size=20;
        public static final int BubbleSeekBar_bsb_seek_by_section=21;
        public static final int BubbleSeekBar_bsb_seek_step_section=22;
        public static final int BubbleSeekBar_bsb_show_progress_in_float=23;
        public static final int BubbleSeekBar_bsb_show_section_mark=24;
        public static final int BubbleSeekBar_bsb_show_section_text=25;
        public static final int BubbleSeekBar_bsb_show_thumb_text=26;
        public static final int BubbleSeekBar_bsb_thumb_color=27;
        public static final int BubbleSeekBar_bsb_thumb_radius=28;
        public static final int BubbleSeekBar_bsb_thumb_radius_on_dragging=29;
        public static final int BubbleSeekBar_bsb_thumb_text_color=30;
        public static final int BubbleSeekBar_bsb_thumb_text_size=31;
        public static final int BubbleSeekBar_bsb_touch_to_seek=32;
        public static final int BubbleSeekBar_bsb_track_color=33;
        public static final int BubbleSeekBar_bsb_track_size=34;
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle=0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle=1;
        public static final int CircularProgressView_backColor=0;
        public static final int CircularProgressView_backWidth=1;
        public static final int CircularProgressView_progColor=2;
        public static final int CircularProgressView_progFirstColor=3;
        public static final int CircularProgressView_progStartColor=4;
        public static final int CircularProgressView_progWidth=5;
        public static final int CircularProgressView_progress=6;
        public static final int ClipImageView_civClipCircle=0;
        public static final int ClipImageView_civClipPadding=1;
        public static final int ClipImageView_civClipRoundCorner=2;
        public static final int ClipImageView_civHeight=3;
        public static final int ClipImageView_civMaskColor=4;
        public static final int ClipImageView_civTipText=5;
        public static final int ClipImageView_civTipTextSize=6;
        public static final int ClipImageView_civWidth=7;
        public static final int ControllerView_borderColor=0;
        public static final int ControllerView_fingerColor=1;
        public static final int ControllerView_fingerSize=2;
        public static final int ControllerView_radius=3;
        public static final int FullscreenAttrs_fullscreenBackgroundColor=0;
        public static final int FullscreenAttrs_fullscreenTextColor=1;
        public static final int ImageTextControlView_leftImage=0;
        public static final int ImageTextControlView_rightImage=1;
        public static final int ImageTextControlView_rightTxtColor=2;
        public static final int ImageTextControlView_showRedPoint=3;
        public static final int ImageTextControlView_txtColor=4;
        public static final int ImageTextControlView_txtContent=5;
        public static final int ImageTextControlView_txtSize=6;
        public static final int ImageTextControlView_txtStyle=7;
        public static final int PuzzleView_animation_duration=0;
        public static final int PuzzleView_handle_bar_color=1;
        public static final int PuzzleView_line_color=2;
        public static final int PuzzleView_line_size=3;
        public static final int PuzzleView_need_draw_line=4;
        public static final int PuzzleView_need_draw_outer_line=5;
        public static final int PuzzleView_piece_padding=6;
        public static final int PuzzleView_radian=7;
        public static final int PuzzleView_selected_line_color=8;
        public static final int RippleView_center_color=0;
        public static final int RippleView_center_radius=1;
        public static final int RippleView_create_milliseconds=2;
        public static final int RippleView_delay_milliseconds=3;
        public static final int RippleView_spread_max_radius=4;
        public static final int RoundConstraintLayout_backgroundColor=0;
        public static final int RoundConstraintLayout_round_corner=1;
        public static final int RoundConstraintLayout_stroke_color=2;
        public static final int RoundConstraintLayout_stroke_width=3;
        public static final int RoundImageView_borderRadius=0;
        public static final int RoundImageView_borderRadiusBottomLeft=1;
        public static final int RoundImageView_borderRadiusBottomRight=2;
        public static final int RoundImageView_borderRadiusTopLeft=3;
        public static final int RoundImageView_borderRadiusTopRight=4;
        public static final int RoundImageView_borderStrokeColor=5;
        public static final int RoundImageView_borderStrokeWidth=6;
        public static final int RoundImageView_type=7;
        public static final int RoundLinerLayout_backgroundColor=0;
        public static final int RoundLinerLayout_round_corner=1;
        public static final int RoundLinerLayout_stroke_color=2;
        public static final int RoundLinerLayout_stroke_width=3;
        public static final int RoundRelativeLayout_backgroundColor=0;
        public static final int RoundRelativeLayout_round_corner=1;
        public static final int RoundRelativeLayout_stroke_color=2;
        public static final int RoundRelativeLayout_stroke_width=3;
        public static final int TagFlowLayout_max_select=0;
        public static final int TagFlowLayout_tag_gravity=1;
        public static final int ViewfinderView_corner_color=0;
        public static final int ViewfinderView_frame_color=1;
        public static final int ViewfinderView_label_text=2;
        public static final int ViewfinderView_label_text_color=3;
        public static final int ViewfinderView_label_text_size=4;
        public static final int ViewfinderView_laser_color=5;
        public static final int ViewfinderView_mask_color=6;
        public static final int ViewfinderView_result_color=7;
        public static final int ViewfinderView_result_point_color=8;
        public static final int WaveView_amplitudeRatio=0;
        public static final int WaveView_behindWaveColor=1;
        public static final int WaveView_frontWaveColor=2;
        public static final int WaveView_showWave=3;
        public static final int WaveView_waveLengthRatio=4;
        public static final int WaveView_waveShiftRatio=5;
        public static final int WaveView_waveWaterLevel=6;
        public static final int[] AudioWaveViewAttr={
			2130969484, 2130969485, 2130969486, 2130969487
		};
        public static final int[] BubbleSeekBar={
			16842766, 2130968713, 2130968714, 2130968715,
			2130968716, 2130968717, 2130968718, 2130968719,
			2130968720, 2130968721, 2130968722, 2130968723,
			2130968724, 2130968725, 2130968726, 2130968727,
			2130968728, 2130968729, 2130968730, 2130968731,
			2130968732, 2130968733, 2130968734, 2130968735,
			2130968736, 2130968737, 2130968738, 2130968739,
			2130968740, 2130968741, 2130968742, 2130968743,
			2130968744, 2130968745, 2130968746
		};
        public static final int[] ButtonBarContainerTheme={
			2130969382, 2130969383
		};
        public static final int[] CircularProgressView={
			2130968648, 2130968649, 2130969504, 2130969505,
			2130969506, 2130969507, 2130969508
		};
        public static final int[] ClipImageView={
			2130968822, 2130968823, 2130968824, 2130968825,
			2130968826, 2130968827, 2130968828, 2130968829
		};
        public static final int[] ControllerView={
			2130968684, 2130969060, 2130969061, 2130969520
		};
        public static final int[] FullscreenAttrs={
			2130969112, 2130969113
		};
        public static final int[] ImageTextControlView={
			2130969284, 2130969538, 2130969539, 2130969577,
			2130969813, 2130969814, 2130969815, 2130969816
		};
        public static final int[] PuzzleView={
			2130968631, 2130969121, 2130969291, 2130969292,
			2130969434, 2130969435, 2130969475, 2130969518,
			2130969561
		};
        public static final int[] RippleView={
			2130968779, 2130968780, 2130968941, 2130968965,
			2130969599
		};
        public static final int[] RoundConstraintLayout={
			2130968651, 2130969544, 2130969626, 2130969627
		};
        public static final int[] RoundImageView={
			2130968685, 2130968686, 2130968687, 2130968688,
			2130968689, 2130968692, 2130968693, 2130969817
		};
        public static final int[] RoundLinerLayout={
			2130968651, 2130969544, 2130969626, 2130969627
		};
        public static final int[] RoundRelativeLayout={
			2130968651, 2130969544, 2130969626, 2130969627
		};
        public static final int[] TagFlowLayout={
			2130969378, 2130969676
		};
        public static final int[] ViewfinderView={
			2130968934, 2130969110, 2130969205, 2130969206,
			2130969207, 2130969208, 2130969331, 2130969535,
			2130969536
		};
        public static final int[] WaveView={
			2130968627, 2130968682, 2130969111, 2130969580,
			2130969834, 2130969839, 2130969841
		};
    }

    public static final class xml {
        private xml() {}
        public static final int backup_rules=2132017152;
        public static final int data_extraction_rules=2132017153;
        public static final int network_security_config=2132017154;
        public static final int provide_file_paths=2132017155;
        public static final int provider_paths=2132017156;
    }
}

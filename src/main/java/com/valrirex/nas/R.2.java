package com.valrirex.nas;

public final class R {

	public static final class id {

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
	}

}

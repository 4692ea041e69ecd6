package com.valrirex.nas;

public final class R {

    public static final class id {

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
}

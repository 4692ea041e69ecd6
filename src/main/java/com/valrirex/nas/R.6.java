package com.valrirex.nas;

public final class R {
    public static final class string {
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

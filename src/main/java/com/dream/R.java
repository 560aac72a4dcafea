package com.dream;

public final class R {
    private R() {}

    public static final class anim {
        public static final int bottom_sheet_in = 2130772023;
        public static final int bottom_sheet_out = 2130772024;

        private anim() {}
    }

    public static final class attr {
        public static final int ksad_innerCirclePadding = 2130969657;
        public static final int ksad_innerCircleStrokeColor = 2130969658;
        public static final int ksad_innerCircleStrokeWidth = 2130969659;
        public static final int ksad_outerStrokeColor = 2130969678;
        public static final int ksad_outerStrokeWidth = 2130969679;
        public static final int ksad_shakeIcon = 2130969715;
        public static final int ksad_shakeViewStyle = 2130969716;
        public static final int ksad_solidColor = 2130969719;

        private attr() {}
    }

    public static final class color {
        public static final int black = 2131100249;
        public static final int purple_200 = 2131101035;
        public static final int purple_500 = 2131101036;
        public static final int purple_700 = 2131101037;
        public static final int teal_200 = 2131101068;
        public static final int teal_700 = 2131101069;
        public static final int white = 2131101246;

        private color() {}
    }

    public static final class drawable {
        public static final int ad_splash_ad_tiaoguo_c = 2131230928;
        public static final int ad_splash_tiaoguo = 2131230929;
        public static final int ad_splash_tiaoguo_a = 2131230930;
        public static final int adwin_about = 2131230931;
        public static final int adwin_back = 2131230932;
        public static final int adwin_banner_close = 2131230933;
        public static final int adwin_close = 2131230934;
        public static final int adwin_countdown_shape = 2131230935;
        public static final int adwin_detial_install = 2131230936;
        public static final int adwin_shape = 2131230937;
        public static final int adwin_shape_btn = 2131230938;
        public static final int adwin_shape_reward_btn = 2131230939;
        public static final int adwin_shape_reward_video = 2131230940;
        public static final int adwin_video_confim = 2131230941;
        public static final int adwin_video_confim_back = 2131230942;
        public static final int adwin_video_confim_continue = 2131230943;
        public static final int adwin_video_no_sund = 2131230944;
        public static final int adwin_video_sound = 2131230945;
        public static final int adwin_video_timer_back = 2131230946;
        public static final int adwin_wjx = 2131230947;
        public static final int adwin_wjx_border = 2131230948;
        public static final int dream_about = 2131231759;
        public static final int dream_ad_feed_close = 2131231760;
        public static final int dream_ad_pop_close = 2131231761;
        public static final int dream_back = 2131231762;
        public static final int dream_banner_close = 2131231763;
        public static final int dream_chaping_bg = 2131231764;
        public static final int dream_chaping_bg_a = 2131231765;
        public static final int dream_chaping_close_bg = 2131231766;
        public static final int dream_chaping_cta = 2131231767;
        public static final int dream_chaping_cta_a_bg = 2131231768;
        public static final int dream_close = 2131231769;
        public static final int dream_countdown_shape = 2131231770;
        public static final int dream_detial_install = 2131231771;
        public static final int dream_feed_ad_close_bg = 2131231772;
        public static final int dream_feed_big_bg = 2131231773;
        public static final int dream_feed_big_bg_bottom = 2131231774;
        public static final int dream_feed_big_bg_top = 2131231775;
        public static final int dream_feed_down_bg = 2131231776;
        public static final int dream_ic_rotate_line = 2131231777;
        public static final int dream_ic_rotate_phone = 2131231778;
        public static final int dream_ic_shake_hand = 2131231779;
        public static final int dream_ic_shake_phone = 2131231780;
        public static final int dream_install_shape = 2131231781;
        public static final int dream_mobi_review = 2131231782;
        public static final int dream_next_right = 2131231783;
        public static final int dream_review_a = 2131231784;
        public static final int dream_reward_a_bottom_info = 2131231785;
        public static final int dream_reward_bottom_info = 2131231786;
        public static final int dream_reward_close_bg = 2131231787;
        public static final int dream_shape = 2131231788;
        public static final int dream_shape_btn = 2131231789;
        public static final int dream_shape_reward_btn = 2131231790;
        public static final int dream_shape_reward_video = 2131231791;
        public static final int dream_spalsh_djs_bg = 2131231792;
        public static final int dream_splash_djs_bg_a = 2131231793;
        public static final int dream_splash_shake_down = 2131231794;
        public static final int dream_text_stroke_shape = 2131231795;
        public static final int dream_text_stroke_shape_a = 2131231796;
        public static final int dream_under_line_shape = 2131231797;
        public static final int dream_video_btn_bg = 2131231798;
        public static final int dream_video_confim = 2131231799;
        public static final int dream_video_confim_back = 2131231800;
        public static final int dream_video_confim_continue = 2131231801;
        public static final int dream_video_no_sund = 2131231802;
        public static final int dream_video_sound = 2131231803;
        public static final int dream_video_timer_back = 2131231804;
        public static final int dream_wjx = 2131231805;
        public static final int dream_wjx_border = 2131231806;
        public static final int feed_down_logo = 2131231898;
        public static final int mgmobi = 2131232842;
        public static final int u_max_black_logo_a = 2131234472;
        public static final int u_max_feed_logo_a = 2131234473;
        public static final int u_max_logo = 2131234474;
        public static final int u_max_logo_a = 2131234475;
        public static final int u_max_logo_b = 2131234476;
        public static final int u_max_logo_c = 2131234477;
        public static final int u_max_splash_abc = 2131234478;

        private drawable() {}
    }

    public static final class id {
        public static final int adwin_about_web = 2131361980;
        public static final int adwin_reward_video = 2131361981;
        public static final int btn_reward_video_install = 2131362488;
        public static final int id_feed_u_max_logo = 2131363370;
        public static final int iv_adwin_ad_datial_about = 2131363446;
        public static final int iv_adwin_ad_detial_bg = 2131363447;
        public static final int iv_adwin_ad_detial_close = 2131363448;
        public static final int iv_adwin_ad_detial_icon = 2131363449;
        public static final int iv_adwin_ad_detial_info = 2131363450;
        public static final int iv_adwin_ad_logo_detail = 2131363451;
        public static final int iv_adwin_ad_logo_detail_about = 2131363452;
        public static final int iv_adwin_ad_logo_detail_close = 2131363453;
        public static final int iv_adwin_banner_close = 2131363454;
        public static final int iv_adwin_banner_view = 2131363455;
        public static final int iv_adwin_close = 2131363456;
        public static final int iv_adwin_content = 2131363457;
        public static final int iv_adwin_wjx_a = 2131363458;
        public static final int iv_adwin_wjx_b = 2131363459;
        public static final int iv_adwin_wjx_c = 2131363460;
        public static final int iv_adwin_wjx_d = 2131363461;
        public static final int iv_adwin_wjx_e = 2131363462;
        public static final int iv_chaping_logo = 2131363484;
        public static final int iv_chaping_u_max_logo = 2131363485;
        public static final int iv_chaping_u_max_logo_a = 2131363486;
        public static final int iv_chaping_u_max_logo_c = 2131363487;
        public static final int iv_com_score_a = 2131363494;
        public static final int iv_com_score_b = 2131363495;
        public static final int iv_com_score_c = 2131363496;
        public static final int iv_com_score_d = 2131363497;
        public static final int iv_com_score_e = 2131363498;
        public static final int iv_dream_feed_close = 2131363510;
        public static final int iv_dream_reward_logo = 2131363511;
        public static final int iv_mg_ad_logo = 2131363555;
        public static final int iv_mg_chaping_ad = 2131363556;
        public static final int iv_mg_chaping_ad_h = 2131363557;
        public static final int iv_mg_chaping_close = 2131363558;
        public static final int iv_mg_chaping_close_w = 2131363559;
        public static final int iv_mg_chaping_splash_d = 2131363560;
        public static final int iv_mg_feed = 2131363561;
        public static final int iv_mg_feed_down_logo = 2131363562;
        public static final int iv_mg_feed_logo = 2131363563;
        public static final int iv_mg_logo = 2131363564;
        public static final int iv_mg_mobi_review_logo = 2131363565;
        public static final int iv_mg_reward_pop_close = 2131363566;
        public static final int iv_mg_splash = 2131363567;
        public static final int iv_mg_splash_d = 2131363568;
        public static final int iv_mg_splash_shake_c = 2131363569;
        public static final int iv_reward_app_logo = 2131363592;
        public static final int iv_reward_app_logo_pop = 2131363593;
        public static final int iv_reward_com_app_logo = 2131363594;
        public static final int iv_reward_max_logo = 2131363597;
        public static final int iv_reward_video_cover = 2131363599;
        public static final int iv_reward_video_logo = 2131363600;
        public static final int iv_score_a = 2131363607;
        public static final int iv_score_a_pop = 2131363608;
        public static final int iv_score_b = 2131363609;
        public static final int iv_score_b_pop = 2131363610;
        public static final int iv_score_c = 2131363611;
        public static final int iv_score_c_pop = 2131363612;
        public static final int iv_score_d = 2131363613;
        public static final int iv_score_d_pop = 2131363614;
        public static final int iv_score_e = 2131363615;
        public static final int iv_score_e_pop = 2131363616;
        public static final int iv_video_ad = 2131363644;
        public static final int iv_video_close = 2131363645;
        public static final int iv_video_sound = 2131363646;
        public static final int ll_ad_info_detial_wjx = 2131364880;
        public static final int rl_ad_video_logo = 2131366011;
        public static final int rl_adwin_action = 2131366012;
        public static final int rl_adwin_action_info = 2131366013;
        public static final int rl_adwin_ad_detial = 2131366014;
        public static final int rl_adwin_confim_bg = 2131366015;
        public static final int rl_adwin_countdown = 2131366016;
        public static final int rl_adwin_detail_action = 2131366017;
        public static final int rl_adwin_wjx_detial = 2131366018;
        public static final int rl_confim_btn = 2131366047;
        public static final int rl_confim_close = 2131366048;
        public static final int rl_confim_continue = 2131366049;
        public static final int rl_dream_chaping_h = 2131366058;
        public static final int rl_dream_chaping_info = 2131366059;
        public static final int rl_dream_chaping_w = 2131366060;
        public static final int rl_dream_splash_tiaoguo = 2131366061;
        public static final int rl_mg_chaping_ad_adress = 2131366091;
        public static final int rl_mg_chaping_ad_info = 2131366092;
        public static final int rl_mg_chaping_base = 2131366093;
        public static final int rl_mg_chaping_cta = 2131366094;
        public static final int rl_mg_chaping_cta_a = 2131366095;
        public static final int rl_mg_chaping_info = 2131366096;
        public static final int rl_mg_chaping_other_setting = 2131366097;
        public static final int rl_mg_chaping_yao = 2131366098;
        public static final int rl_mg_com_reward_app_cta = 2131366099;
        public static final int rl_mg_com_reward_extends = 2131366100;
        public static final int rl_mg_feed_cta = 2131366101;
        public static final int rl_mg_geed_info = 2131366102;
        public static final int rl_mg_mobi_review = 2131366103;
        public static final int rl_mg_reward_app_cta = 2131366104;
        public static final int rl_mg_reward_app_cta_pop = 2131366105;
        public static final int rl_mg_reward_app_info = 2131366106;
        public static final int rl_mg_reward_app_info_pop = 2131366107;
        public static final int rl_mg_reward_extends = 2131366108;
        public static final int rl_mg_reward_extends_pop = 2131366109;
        public static final int rl_mg_reward_video_base = 2131366110;
        public static final int rl_mg_shake = 2131366111;
        public static final int rl_mg_shake_info = 2131366112;
        public static final int rl_mg_splash_shake_down = 2131366113;
        public static final int rl_rewad_app_com_info_desc_b = 2131366138;
        public static final int rl_rewad_app_com_info_desc_c = 2131366139;
        public static final int rl_rewad_app_info_desc = 2131366140;
        public static final int rl_rewad_app_info_desc_a = 2131366141;
        public static final int rl_rewad_app_info_desc_a_pop = 2131366142;
        public static final int rl_rewad_app_info_desc_b = 2131366143;
        public static final int rl_rewad_app_info_desc_b_pop = 2131366144;
        public static final int rl_rewad_app_info_desc_c = 2131366145;
        public static final int rl_rewad_app_info_desc_c_pop = 2131366146;
        public static final int rl_rewad_app_info_desc_pop = 2131366147;
        public static final int rl_reward_app_com_gongneng = 2131366148;
        public static final int rl_reward_app_com_quanxian = 2131366149;
        public static final int rl_reward_app_com_yinsi = 2131366150;
        public static final int rl_reward_app_gongneng = 2131366151;
        public static final int rl_reward_app_gongneng_pop = 2131366152;
        public static final int rl_reward_app_quanxian = 2131366153;
        public static final int rl_reward_app_quanxian_pop = 2131366154;
        public static final int rl_reward_app_yinsi = 2131366155;
        public static final int rl_reward_app_yinsi_pop = 2131366156;
        public static final int rl_reward_com_app_name = 2131366157;
        public static final int rl_reward_complete_info = 2131366158;
        public static final int rl_video_countdown = 2131366196;
        public static final int rl_video_detial_info = 2131366197;
        public static final int rl_video_detial_info_pop = 2131366198;
        public static final int tv_adwin_ad_count = 2131367340;
        public static final int tv_adwin_ad_desc_datail = 2131367341;
        public static final int tv_adwin_ad_detial_count = 2131367342;
        public static final int tv_adwin_ad_detial_cta = 2131367343;
        public static final int tv_adwin_ad_detial_desc = 2131367344;
        public static final int tv_adwin_ad_detial_title = 2131367345;
        public static final int tv_adwin_ad_title_datail = 2131367346;
        public static final int tv_adwin_countdown = 2131367347;
        public static final int tv_adwin_cta = 2131367348;
        public static final int tv_adwin_desc = 2131367349;
        public static final int tv_adwin_detial_text = 2131367350;
        public static final int tv_adwin_logo = 2131367351;
        public static final int tv_adwin_title = 2131367352;
        public static final int tv_chaping_cta_a = 2131367442;
        public static final int tv_close_text = 2131367447;
        public static final int tv_com_reward_adresss = 2131367450;
        public static final int tv_com_reward_score_desc = 2131367451;
        public static final int tv_confim_desc = 2131367453;
        public static final int tv_confim_title = 2131367454;
        public static final int tv_continue_text = 2131367467;
        public static final int tv_dream_feed_cta = 2131367495;
        public static final int tv_dream_reward_bottom_desc = 2131367496;
        public static final int tv_dream_reward_bottom_name = 2131367497;
        public static final int tv_dream_reward_close = 2131367498;
        public static final int tv_dream_splash_djs = 2131367499;
        public static final int tv_dream_splash_tiaoguo = 2131367500;
        public static final int tv_mg_chaping_ad_name = 2131367619;
        public static final int tv_mg_chaping_ad_version = 2131367620;
        public static final int tv_mg_chaping_cta = 2131367621;
        public static final int tv_mg_chaping_gongneng = 2131367622;
        public static final int tv_mg_chaping_quanxian = 2131367623;
        public static final int tv_mg_chaping_xieyi = 2131367624;
        public static final int tv_mg_com_reward_app_cta = 2131367625;
        public static final int tv_mg_down_desc = 2131367626;
        public static final int tv_mg_feed_ad_desc = 2131367627;
        public static final int tv_mg_feed_cta = 2131367628;
        public static final int tv_mg_feed_name = 2131367629;
        public static final int tv_mg_reward_app_com_gongneng = 2131367630;
        public static final int tv_mg_reward_app_com_quanxian = 2131367631;
        public static final int tv_mg_reward_app_com_yinsi = 2131367632;
        public static final int tv_mg_reward_app_cta = 2131367633;
        public static final int tv_mg_reward_app_cta_pop = 2131367634;
        public static final int tv_mg_reward_app_gongneng = 2131367635;
        public static final int tv_mg_reward_app_gongneng_pop = 2131367636;
        public static final int tv_mg_reward_app_name = 2131367637;
        public static final int tv_mg_reward_app_name_pop = 2131367638;
        public static final int tv_mg_reward_app_quanxian = 2131367639;
        public static final int tv_mg_reward_app_quanxian_pop = 2131367640;
        public static final int tv_mg_reward_app_version = 2131367641;
        public static final int tv_mg_reward_app_version_pop = 2131367642;
        public static final int tv_mg_reward_app_yinsi = 2131367643;
        public static final int tv_mg_reward_app_yinsi_pop = 2131367644;
        public static final int tv_mg_reward_com_app_version = 2131367645;
        public static final int tv_mg_splash_a = 2131367646;
        public static final int tv_mg_splash_b = 2131367647;
        public static final int tv_mgmobi_review_text = 2131367648;
        public static final int tv_reward_adresss = 2131367723;
        public static final int tv_reward_adresss_pop = 2131367724;
        public static final int tv_reward_com_app_name = 2131367725;
        public static final int tv_reward_score_desc = 2131367727;
        public static final int tv_reward_score_desc_pop = 2131367728;
        public static final int tv_reward_video_desc = 2131367729;
        public static final int tv_reward_video_title = 2131367730;
        public static final int tv_text_adress = 2131367796;
        public static final int tv_video_countdown = 2131367831;
        public static final int tv_video_countdown_text = 2131367832;
        public static final int view_line = 2131367951;
        public static final int view_reward_line = 2131367962;

        private id() {}
    }

    public static final class layout {
        public static final int activity_ad_win_about = 2131558430;
        public static final int activity_ad_win_web = 2131558431;
        public static final int adwin_ad_info_detial = 2131558456;
        public static final int adwin_banner_view = 2131558457;
        public static final int adwin_confim_close = 2131558458;
        public static final int adwin_cp = 2131558459;
        public static final int adwin_reward_video = 2131558460;
        public static final int dream_ad_info_detial = 2131558819;
        public static final int dream_banner_view = 2131558820;
        public static final int dream_chaping_info = 2131558821;
        public static final int dream_confim_close = 2131558822;
        public static final int dream_feed_big = 2131558823;
        public static final int dream_reward_complete = 2131558824;
        public static final int dream_reward_video = 2131558825;
        public static final int dream_splash = 2131558826;
        public static final int your_bottom_sheet_layout = 2131560094;

        private layout() {}
    }

    public static final class raw {
        public static final int keep = 2131820544;

        private raw() {}
    }

    public static final class string {
        public static final int _1_85_0 = 2131886080;
        public static final int _25 = 2131886081;
        public static final int _4_639 = 2131886082;
        public static final int adwin_confim_video_close = 2131886119;
        public static final int adwin_confim_video_continue = 2131886120;
        public static final int adwin_confim_video_desc = 2131886121;
        public static final int adwin_confim_video_title = 2131886122;
        public static final int mg_reward_video_desc = 2131887089;

        private string() {}
    }

    public static final class style {
        public static final int BottomSheetAnimation = 2131951867;
        public static final int FullScreenDialog = 2131951953;
        public static final int MgChapingBg = 2131951983;
        public static final int MgChapingBg_a = 2131951984;
        public static final int Theme_MyAdWinSDK = 2131952607;
        public static final int Transparent = 2131952661;

        private style() {}
    }

    public static final class styleable {
        public static final int ksad_KsShakeView_ksad_innerCirclePadding = 0;
        public static final int ksad_KsShakeView_ksad_innerCircleStrokeColor = 1;
        public static final int ksad_KsShakeView_ksad_innerCircleStrokeWidth = 2;
        public static final int ksad_KsShakeView_ksad_outerStrokeColor = 3;
        public static final int ksad_KsShakeView_ksad_outerStrokeWidth = 4;
        public static final int ksad_KsShakeView_ksad_shakeIcon = 5;
        public static final int ksad_KsShakeView_ksad_shakeViewStyle = 6;
        public static final int ksad_KsShakeView_ksad_solidColor = 7;
        public static final int[] ksad_KsShakeView = {2130969657, 2130969658, 2130969659, 2130969678, 2130969679, 2130969715, 2130969716, 2130969719};

        private styleable() {}
    }

    public static final class xml {
        public static final int bd_file_paths = 2132082689;
        public static final int beizi_file_path = 2132082690;
        public static final int file_paths = 2132082692;
        public static final int gdt_file_path = 2132082694;
        public static final int hr_file_path = 2132082695;
        public static final int mb_provider_paths = 2132082700;
        public static final int network_config = 2132082704;
        public static final int sigmob_provider_paths = 2132082710;

        private xml() {}
    }
}

package com.dordevo.magicgarden;

public final class R {
    public static final class style {
        public static final int CustomDialogStyle = 2131230720;
        public static final int OnScreenHintTextAppearance = 2131230721;
        public static final int ares_exit_dialog_style = 2131230722;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int ares_exit_game = 2131165185;
        public static final int ares_exit_tips = 2131165186;
        public static final int ares_no = 2131165187;
        public static final int ares_yes = 2131165188;
        public static final int cancle = 2131165189;
        public static final int more_game_progress_dialog_waiting = 2131165190;
        public static final int permission_tips = 2131165191;
        public static final int setting = 2131165192;
        public static final int umeng_appkey = 2131165193;
    }

    public static final class layout {
        public static final int activity_more_games = 2131099648;
        public static final int ares_exit_default = 2131099649;
        public static final int jni_more_game_progressbar = 2131099650;
        public static final int layout_more_game = 2131099651;
        public static final int native_ads_layout = 2131099652;
    }

    public static final class id {
        public static final int MoreGame_LinearLayout_top_bar = 2131034112;
        public static final int MoreGame_imageView_logo = 2131034113;
        public static final int MoreGame_imageView_top_bg = 2131034114;
        public static final int ares_btn_exit_no = 2131034115;
        public static final int ares_btn_exit_yes = 2131034116;
        public static final int iv_native_ad_icon = 2131034117;
        public static final int iv_native_ad_logo = 2131034118;
        public static final int load = 2131034119;
        public static final int load_text = 2131034120;
        public static final int more_game_view = 2131034121;
        public static final int morre_webview = 2131034122;
        public static final int native_ad_container = 2131034123;
        public static final int title_progress = 2131034124;
        public static final int tv_native_ad_desc = 2131034125;
        public static final int tv_native_ad_title = 2131034126;
    }

    public static final class drawable {
        public static final int abs_bg = 2130968576;
        public static final int ares_selector_btn_gray = 2130968577;
        public static final int ares_selector_btn_green = 2130968578;
        public static final int ares_shape_exit_default_bg = 2130968579;
        public static final int ares_shape_gray_default = 2130968580;
        public static final int ares_shape_gray_press = 2130968581;
        public static final int ares_shape_green_default = 2130968582;
        public static final int ares_shape_green_press = 2130968583;
        public static final int icon = 2130968584;
        public static final int icon_notification = 2130968585;
    }

    public static final class dimen {
        public static final int action_bn_size = 2130903040;
        public static final int ares_exit_btn_height = 2130903041;
        public static final int ares_exit_btn_with = 2130903042;
        public static final int desc_size = 2130903043;
        public static final int padding_large = 2130903044;
        public static final int padding_medium = 2130903045;
        public static final int padding_small = 2130903046;
        public static final int title_size = 2130903047;
    }

    public static final class color {
        public static final int action_bn_text_color = 2130837504;
        public static final int ares_color_exit_default_bg = 2130837505;
        public static final int ares_color_gray = 2130837506;
        public static final int ares_color_gray_default = 2130837507;
        public static final int ares_color_gray_press = 2130837508;
        public static final int ares_color_green_default = 2130837509;
        public static final int ares_color_green_press = 2130837510;
        public static final int ares_color_secondary = 2130837511;
        public static final int colorAccent = 2130837512;
        public static final int colorPrimary = 2130837513;
        public static final int colorPrimaryDark = 2130837514;
        public static final int desc_color = 2130837515;
        public static final int title_color = 2130837516;
    }

    public static final class attr {
        public static final int ares_attr_default = 2130771968;
    }
}

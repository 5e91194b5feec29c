package com.example.mymy;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int font = 2130903202;
        public static final int fontProviderAuthority = 2130903204;
        public static final int fontProviderCerts = 2130903205;
        public static final int fontProviderFetchStrategy = 2130903206;
        public static final int fontProviderFetchTimeout = 2130903207;
        public static final int fontProviderPackage = 2130903208;
        public static final int fontProviderQuery = 2130903209;
        public static final int fontStyle = 2130903210;
        public static final int fontWeight = 2130903212;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034190;
        public static final int notification_icon_bg_color = 2131034191;
        public static final int notification_material_background_media_default_color = 2131034192;
        public static final int primary_text_default_material_dark = 2131034197;
        public static final int ripple_material_light = 2131034204;
        public static final int secondary_text_default_material_dark = 2131034205;
        public static final int secondary_text_default_material_light = 2131034206;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099727;
        public static final int compat_button_inset_vertical_material = 2131099728;
        public static final int compat_button_padding_horizontal_material = 2131099729;
        public static final int compat_button_padding_vertical_material = 2131099730;
        public static final int compat_control_corner_material = 2131099731;
        public static final int notification_action_icon_size = 2131099787;
        public static final int notification_action_text_size = 2131099788;
        public static final int notification_big_circle_margin = 2131099789;
        public static final int notification_content_margin_start = 2131099790;
        public static final int notification_large_icon_height = 2131099791;
        public static final int notification_large_icon_width = 2131099792;
        public static final int notification_main_column_padding_top = 2131099793;
        public static final int notification_media_narrow_margin = 2131099794;
        public static final int notification_right_icon_size = 2131099795;
        public static final int notification_right_side_padding_top = 2131099796;
        public static final int notification_small_icon_background_padding = 2131099797;
        public static final int notification_small_icon_size_as_large = 2131099798;
        public static final int notification_subtext_size = 2131099799;
        public static final int notification_top_pad = 2131099800;
        public static final int notification_top_pad_large_text = 2131099801;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_title = 2131165279;
        public static final int ic_clear_black_24dp = 2131165287;
        public static final int ic_star = 2131165295;
        public static final int ic_title_rate = 2131165296;
        public static final int loading = 2131165301;
        public static final int notification_action_background = 2131165303;
        public static final int notification_bg = 2131165304;
        public static final int notification_bg_low = 2131165305;
        public static final int notification_bg_low_normal = 2131165306;
        public static final int notification_bg_low_pressed = 2131165307;
        public static final int notification_bg_normal = 2131165308;
        public static final int notification_bg_normal_pressed = 2131165309;
        public static final int notification_icon_background = 2131165310;
        public static final int notification_template_icon_bg = 2131165311;
        public static final int notification_template_icon_low_bg = 2131165312;
        public static final int notification_tile_bg = 2131165313;
        public static final int notify_panel_notification_icon_bg = 2131165314;
        public static final int sel_rate = 2131165316;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230751;
        public static final int blocking = 2131230754;
        public static final int cancel_action = 2131230758;
        public static final int chronometer = 2131230763;
        public static final int end_padder = 2131230786;
        public static final int forever = 2131230796;
        public static final int icon = 2131230802;
        public static final int icon_group = 2131230803;
        public static final int im = 2131230805;
        public static final int im_cancel = 2131230808;
        public static final int info = 2131230826;
        public static final int italic = 2131230827;
        public static final int line1 = 2131230831;
        public static final int line3 = 2131230832;
        public static final int ll = 2131230835;
        public static final int media_actions = 2131230840;
        public static final int normal = 2131230848;
        public static final int notification_background = 2131230849;
        public static final int notification_main_column = 2131230850;
        public static final int notification_main_column_container = 2131230851;
        public static final int right_icon = 2131230861;
        public static final int right_side = 2131230862;
        public static final int status_bar_latest_event_content = 2131230899;
        public static final int text = 2131230907;
        public static final int text2 = 2131230908;
        public static final int time = 2131230914;
        public static final int title = 2131230915;
        public static final int tv_rate = 2131230935;
        public static final int v = 2131230943;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296266;

        private integer() {
        }
    }

    public static final class layout {
        public static final int dialog_loading = 2131361839;
        public static final int dialog_rate = 2131361841;
        public static final int notification_action = 2131361849;
        public static final int notification_action_tombstone = 2131361850;
        public static final int notification_media_action = 2131361851;
        public static final int notification_media_cancel_action = 2131361852;
        public static final int notification_template_big_media = 2131361853;
        public static final int notification_template_big_media_custom = 2131361854;
        public static final int notification_template_big_media_narrow = 2131361855;
        public static final int notification_template_big_media_narrow_custom = 2131361856;
        public static final int notification_template_custom_big = 2131361857;
        public static final int notification_template_icon_group = 2131361858;
        public static final int notification_template_lines_media = 2131361859;
        public static final int notification_template_media = 2131361860;
        public static final int notification_template_media_custom = 2131361861;
        public static final int notification_template_part_chronometer = 2131361862;
        public static final int notification_template_part_time = 2131361863;

        private layout() {
        }
    }

    public static final class string {
        public static final int app = 2131492903;
        public static final int app_name = 2131492904;
        public static final int bn = 2131492906;
        public static final int common_google_play_services_unknown_issue = 2131492910;
        public static final int do_you_love_this_app = 2131492911;
        public static final int fu = 2131492913;
        public static final int loading = 2131492914;
        public static final int rate_now = 2131492923;
        public static final int rating_for_me = 2131492924;
        public static final int s1 = 2131492925;
        public static final int s2 = 2131492926;
        public static final int s3 = 2131492927;
        public static final int s4 = 2131492928;
        public static final int s5 = 2131492929;
        public static final int s6 = 2131492930;
        public static final int s7 = 2131492931;
        public static final int status_bar_notification_info_overflow = 2131492935;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{com.example.mymy.R.attr.adSize, com.example.mymy.R.attr.adSizes, com.example.mymy.R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{com.example.mymy.R.attr.fontProviderAuthority, com.example.mymy.R.attr.fontProviderCerts, com.example.mymy.R.attr.fontProviderFetchStrategy, com.example.mymy.R.attr.fontProviderFetchTimeout, com.example.mymy.R.attr.fontProviderPackage, com.example.mymy.R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, com.example.mymy.R.attr.font, com.example.mymy.R.attr.fontStyle, 2130903211, com.example.mymy.R.attr.fontWeight, 2130903415};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558647;
        public static final int TextAppearance_Compat_Notification_Info = 2131558648;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558649;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558650;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558651;
        public static final int TextAppearance_Compat_Notification_Media = 2131558652;
        public static final int TextAppearance_Compat_Notification_Time = 2131558653;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558654;
        public static final int TextAppearance_Compat_Notification_Title = 2131558655;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558656;
        public static final int Theme_IAPTheme = 2131558694;
        public static final int Widget_Compat_NotificationActionContainer = 2131558774;
        public static final int Widget_Compat_NotificationActionText = 2131558775;

        private style() {
        }
    }
}

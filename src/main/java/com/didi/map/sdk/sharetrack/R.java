package com.didi.map.sdk.sharetrack;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969033;
        public static final int fontProviderAuthority = 2130969035;
        public static final int fontProviderCerts = 2130969036;
        public static final int fontProviderFetchStrategy = 2130969037;
        public static final int fontProviderFetchTimeout = 2130969038;
        public static final int fontProviderPackage = 2130969039;
        public static final int fontProviderQuery = 2130969040;
        public static final int fontStyle = 2130969041;
        public static final int fontWeight = 2130969043;
        public static final int map_vendor = 2130969289;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int bg_half_transparent = 2131099705;
        public static final int notification_action_color_filter = 2131100675;
        public static final int notification_icon_bg_color = 2131100676;
        public static final int ripple_material_light = 2131100773;
        public static final int secondary_text_default_material_light = 2131100822;
        public static final int white = 2131100920;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131166674;
        public static final int compat_button_inset_vertical_material = 2131166675;
        public static final int compat_button_padding_horizontal_material = 2131166676;
        public static final int compat_button_padding_vertical_material = 2131166677;
        public static final int compat_control_corner_material = 2131166678;
        public static final int notification_action_icon_size = 2131167534;
        public static final int notification_action_text_size = 2131167535;
        public static final int notification_big_circle_margin = 2131167536;
        public static final int notification_content_margin_start = 2131167537;
        public static final int notification_large_icon_height = 2131167538;
        public static final int notification_large_icon_width = 2131167539;
        public static final int notification_main_column_padding_top = 2131167540;
        public static final int notification_media_narrow_margin = 2131167541;
        public static final int notification_right_icon_size = 2131167542;
        public static final int notification_right_side_padding_top = 2131167543;
        public static final int notification_small_icon_background_padding = 2131167544;
        public static final int notification_small_icon_size_as_large = 2131167545;
        public static final int notification_subtext_size = 2131167546;
        public static final int notification_top_pad = 2131167547;
        public static final int notification_top_pad_large_text = 2131167548;
        public static final int top_bar_tab_more_item_img_width = 2131167763;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232312;
        public static final int notification_bg = 2131232313;
        public static final int notification_bg_low = 2131232314;
        public static final int notification_bg_low_normal = 2131232315;
        public static final int notification_bg_low_pressed = 2131232316;
        public static final int notification_bg_normal = 2131232317;
        public static final int notification_bg_normal_pressed = 2131232318;
        public static final int notification_icon_background = 2131232319;
        public static final int notification_template_icon_bg = 2131232320;
        public static final int notification_template_icon_low_bg = 2131232321;
        public static final int notification_tile_bg = 2131232322;
        public static final int notify_panel_notification_icon_bg = 2131232324;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296332;
        public static final int action_divider = 2131296334;
        public static final int action_image = 2131296335;
        public static final int action_text = 2131296342;
        public static final int actions = 2131296344;
        public static final int async = 2131296406;
        public static final int blocking = 2131296452;
        public static final int chronometer = 2131296685;
        public static final int didi = 2131296895;
        public static final int forever = 2131297198;
        public static final int google = 2131297244;
        public static final int icon = 2131297344;
        public static final int icon_group = 2131297348;
        public static final int info = 2131297517;
        public static final int italic = 2131297529;
        public static final int line1 = 2131297703;
        public static final int line3 = 2131297704;
        public static final int normal = 2131298143;
        public static final int notification_background = 2131298153;
        public static final int notification_main_column = 2131298154;
        public static final int notification_main_column_container = 2131298155;
        public static final int right_icon = 2131298447;
        public static final int right_side = 2131298450;
        public static final int tencent = 2131298851;
        public static final int text = 2131298857;
        public static final int text2 = 2131298858;
        public static final int time = 2131298900;
        public static final int title = 2131298919;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361820;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493487;
        public static final int notification_action_tombstone = 2131493488;
        public static final int notification_template_custom_big = 2131493495;
        public static final int notification_template_icon_group = 2131493496;
        public static final int notification_template_part_chronometer = 2131493500;
        public static final int notification_template_part_time = 2131493501;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755197;
        public static final int status_bar_notification_info_overflow = 2131757257;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131821050;
        public static final int TextAppearance_Compat_Notification_Info = 2131821051;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131821053;
        public static final int TextAppearance_Compat_Notification_Time = 2131821056;
        public static final int TextAppearance_Compat_Notification_Title = 2131821058;
        public static final int Widget_Compat_NotificationActionContainer = 2131821244;
        public static final int Widget_Compat_NotificationActionText = 2131821245;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int Map_View_map_vendor = 0;
        public static final int[] FontFamily = {
                2130969035, 2130969036, 2130969037, 2130969038,
                2130969039, 2130969040
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143,
                16844144, 2130969033, 2130969041, 2130969042,
                2130969043, 2130969782
        };
        public static final int[] Map_View = {
                2130969289
        };

        private styleable() {
        }
    }
}

/*
 * Holds integer resource ids grouped by resource type, plus styleable tables that list attribute
 * ids in a fixed order, with index constants giving each attribute's slot. The fields are public
 * static but not final, so they are not compile-time constants and cannot serve as switch case
 * labels or annotation values. Each table and its index constants must change together: an index
 * that no longer matches its array position makes an attribute read return another attribute's
 * value instead of failing.
 */
package androidx.viewpager;

public final class R_2 {

    /**
     * Attribute ids that the styleable arrays below use again: alpha sits at position 3 of
     * ColorStateListItem, and font, fontStyle, fontVariationSettings, fontWeight and ttcIndex fill
     * positions 5 to 9 of FontFamilyFont, in that order.
     */
    public static final class attr {

        public static int alpha = 2130968622;
        public static int font = 2130969116;
        public static int fontProviderAuthority = 2130969118;
        public static int fontProviderCerts = 2130969119;
        public static int fontProviderFetchStrategy = 2130969121;
        public static int fontProviderFetchTimeout = 2130969122;
        public static int fontProviderPackage = 2130969123;
        public static int fontProviderQuery = 2130969124;
        public static int fontStyle = 2130969126;
        public static int fontVariationSettings = 2130969127;
        public static int fontWeight = 2130969128;
        public static int ttcIndex = 2130969931;
    }

    /**
     * Color resource ids; each int names a color to be resolved through Resources and is not
     * itself a color value.
     */
    public static final class color {

        public static int notification_action_color_filter = 2131101773;
        public static int notification_icon_bg_color = 2131101774;
        public static int ripple_material_light = 2131102176;
        public static int secondary_text_default_material_light = 2131102183;
    }

    /**
     * Dimension resource ids; looking one up through Resources gives a size for the current
     * display density, not the number stored here.
     */
    public static final class dimen {

        public static int compat_button_inset_horizontal_material = 2131165285;
        public static int compat_button_inset_vertical_material = 2131165286;
        public static int compat_button_padding_horizontal_material = 2131165287;
        public static int compat_button_padding_vertical_material = 2131165288;
        public static int compat_control_corner_material = 2131165289;
        public static int compat_notification_large_icon_max_height = 2131165290;
        public static int compat_notification_large_icon_max_width = 2131165291;
        public static int notification_action_icon_size = 2131166079;
        public static int notification_action_text_size = 2131166080;
        public static int notification_big_circle_margin = 2131166081;
        public static int notification_content_margin_start = 2131166082;
        public static int notification_large_icon_height = 2131166083;
        public static int notification_large_icon_width = 2131166084;
        public static int notification_main_column_padding_top = 2131166085;
        public static int notification_media_narrow_margin = 2131166086;
        public static int notification_right_icon_size = 2131166087;
        public static int notification_right_side_padding_top = 2131166088;
        public static int notification_small_icon_background_padding = 2131166089;
        public static int notification_small_icon_size_as_large = 2131166090;
        public static int notification_subtext_size = 2131166091;
        public static int notification_top_pad = 2131166092;
        public static int notification_top_pad_large_text = 2131166093;
    }

    /**
     * Drawable resource ids; the numbers are not all consecutive, so code should refer to each by
     * its field and never by arithmetic on neighbouring values.
     */
    public static final class drawable {

        public static int notification_action_background = 2131231180;
        public static int notification_bg = 2131231181;
        public static int notification_bg_low = 2131231182;
        public static int notification_bg_low_normal = 2131231183;
        public static int notification_bg_low_pressed = 2131231184;
        public static int notification_bg_normal = 2131231185;
        public static int notification_bg_normal_pressed = 2131231186;
        public static int notification_icon_background = 2131231187;
        public static int notification_template_icon_bg = 2131231189;
        public static int notification_template_icon_low_bg = 2131231190;
        public static int notification_tile_bg = 2131231191;
        public static int notify_panel_notification_icon_bg = 2131231192;
    }

    /**
     * Id resources, each a distinct int within this table, usable as a view id or as the key
     * argument of View.setTag(int, Object), which requires a resource id as its key.
     */
    public static final class id {

        public static int action_container = 2131427406;
        public static int action_divider = 2131427409;
        public static int action_image = 2131427413;
        public static int action_text = 2131427424;
        public static int actions = 2131427425;
        public static int async = 2131427480;
        public static int blocking = 2131427510;
        public static int chronometer = 2131427558;
        public static int forever = 2131427763;
        public static int icon = 2131427808;
        public static int icon_group = 2131427811;
        public static int info = 2131427827;
        public static int italic = 2131427838;
        public static int line1 = 2131427869;
        public static int line3 = 2131427870;
        public static int normal = 2131428074;
        public static int notification_background = 2131428076;
        public static int notification_main_column = 2131428077;
        public static int notification_main_column_container = 2131428078;
        public static int right_icon = 2131428359;
        public static int right_side = 2131428360;
        public static int tag_transition_group = 2131428548;
        public static int tag_unhandled_key_event_manager = 2131428549;
        public static int tag_unhandled_key_listeners = 2131428550;
        public static int text = 2131428557;
        public static int text2 = 2131428558;
        public static int time = 2131428618;
        public static int title = 2131428619;
    }

    /**
     * Only the id of the integer resource is here; the value itself is read through
     * Resources.getInteger.
     */
    public static final class integer {

        public static int status_bar_notification_info_maxnum = 2131492963;
    }

    /**
     * Layout ids to pass to a LayoutInflater or to RemoteViews to build the matching view tree.
     */
    public static final class layout {

        public static int notification_action = 2131624176;
        public static int notification_action_tombstone = 2131624177;
        public static int notification_template_custom_big = 2131624184;
        public static int notification_template_icon_group = 2131624185;
        public static int notification_template_part_chronometer = 2131624189;
        public static int notification_template_part_time = 2131624190;
    }

    /**
     * String resource id; resolving it through getString can also apply format arguments.
     */
    public static final class string {

        public static int status_bar_notification_info_overflow = 2131952542;
    }

    /**
     * Style ids; underscores in the field names stand for the dots in the style names as declared
     * in resources.
     */
    public static final class style {

        public static int TextAppearance_Compat_Notification = 2132017785;
        public static int TextAppearance_Compat_Notification_Info = 2132017786;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017788;
        public static int TextAppearance_Compat_Notification_Time = 2132017791;
        public static int TextAppearance_Compat_Notification_Title = 2132017793;
        public static int Widget_Compat_NotificationActionContainer = 2132018232;
        public static int Widget_Compat_NotificationActionText = 2132018233;
    }

    /**
     * Each int[] lists attribute ids in ascending numeric order, and each companion constant is
     * the position of one attribute in that array. That position is the index to use on the
     * TypedArray that obtainStyledAttributes returns for that array.
     */
    public static final class styleable {

        /**
         * Example: ColorStateListItem_alpha is 3, and ColorStateListItem[3] is 2130968622, the
         * same id as attr.alpha. The android_ indices 0 to 2 point at the lower ids in the array,
         * none of which attr defines. ColorStateListItem and GradientColorItem both hold 16843173
         * at position 0 as their android_color entry.
         */
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = {
            16843173, 16843551, 16844359, 2130968622, 2130969235
        };
        /**
         * The index constants follow array position, not name order: android_fontWeight is 1 while
         * android_fontStyle is 2.
         */
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969116, 2130969126, 2130969127, 2130969128, 2130969931
        };
        /**
         * FontFamily_fontProviderAuthority is 0, and FontFamily[0] equals
         * attr.fontProviderAuthority; the fallback query and system font family ids at positions 2
         * and 7 have no matching field in attr.
         */
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamily = {
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125
        };
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {
            16843173, 16844052
        };
        /**
         * The twelve indices follow ascending id order rather than the names: startColor is 0,
         * endColor 1, type 2 and centerColor 7.
         */
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
            16844050, 16844051
        };
    }
}

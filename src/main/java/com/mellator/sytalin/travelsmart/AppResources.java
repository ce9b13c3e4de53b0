/*
 * Copies int members of R into public static fields, group by group, so callers can write
 * AppResources.color.grey in the same shape they would use for R.color.grey. Each lowercase nested
 * class copies from the nested class of R that has its name, and every field takes the value of
 * the R member with exactly its own name. There are no methods: all the work happens in field
 * initializers, which run when a nested class is first initialized. No state is shared between
 * groups, because each nested class is initialized on its own and holds only plain int copies.
 */
package com.mellator.sytalin.travelsmart;

/**
 * Declared final so it cannot be subclassed. It has no fields or methods of its own and only
 * qualifies the eleven nested groups below, so every read goes through a group name such as color
 * or style.
 */
public final class AppResources {
    /**
     * A static nested class is initialized the first time one of its fields is read or written,
     * not when AppResources or another group is touched. At that moment all of its initializers
     * run top to bottom, each reading the R.color member of the same name. A caller that wants one
     * colour therefore triggers every read in this group once, and later reads cost nothing more.
     */
    public static final class color {
        /**
         * No field in this file is final, so any code can overwrite one, for example
         * AppResources.color.grey = 0. Every later reader of this group then sees the new value,
         * while R.color.grey keeps its own, because an int is copied by value. For the same reason
         * these fields are not constant expressions and cannot be case labels in a switch, so
         * compare them with == in an if chain instead.
         */
        public static int assistanceServiceProviderCallOnlyButtonColor = R.color.assistanceServiceProviderCallOnlyButtonColor;
        public static int assistanceStatusBarColor = R.color.assistanceStatusBarColor;
        public static int assistanceTabBar = R.color.assistanceTabBar;
        public static int assistanceTabBarText = R.color.assistanceTabBarText;
        public static int assistanceToolBarColor = R.color.assistanceToolBarColor;
        public static int assistanceToolBarTextColor = R.color.assistanceToolBarTextColor;

        /**
         * Each initializer names its R member directly. Adding a field whose name has no matching
         * member in R.color stops compilation instead of producing zero at run time, and renaming
         * a member in R breaks the matching line here in the same way.
         */
        public static int backgroundContainer = R.color.backgroundContainer;
        public static int black_overlay = R.color.black_overlay;
        public static int borderColor = R.color.borderColor;
        public static int bottomMenuBackground = R.color.bottomMenuBackground;
        public static int bottomMenuSelectedItem = R.color.bottomMenuSelectedItem;
        public static int bottomMenuUnselectedItem = R.color.bottomMenuUnselectedItem;

        public static int colorAccent = R.color.colorAccent;
        public static int colorPrimaryDark = R.color.colorPrimaryDark;
        public static int colorPrimaryDarkTabBar = R.color.colorPrimaryDarkTabBar;
        public static int colorPrimaryDarkTabBarText = R.color.colorPrimaryDarkTabBarText;
        public static int colorPrimaryHomeIcons = R.color.colorPrimaryHomeIcons;
        public static int colorPrimaryMoreApp = R.color.colorPrimaryMoreApp;
        public static int colorPrimaryMoreAppIcon = R.color.colorPrimaryMoreAppIcon;
        public static int colorPrimaryMoreAppStroke = R.color.colorPrimaryMoreAppStroke;
        public static int colorProgressBar = R.color.colorProgressBar;

        /**
         * Names in this group follow plain character order, with upper case before lower case.
         * That is why colorToolBarText precedes colorToolbarIcon: 'B' (66) sorts before 'b' (98).
         * A new name goes where it sorts, and the blank lines only break the list into runs.
         */
        public static int colorToolBarText = R.color.colorToolBarText;
        public static int colorToolbarIcon = R.color.colorToolbarIcon;

        public static int darkTextColor = R.color.darkTextColor;
        public static int defaultStatusBarColor = R.color.defaultStatusBarColor;

        public static int ePolicyButtonColor = R.color.ePolicyButtonColor;
        /**
         * ePolicynButtonTextColor is spelled exactly as the R.color member it copies. Java names
         * are case- and letter-exact, so any other spelling in calling code fails to compile.
         */
        public static int ePolicynButtonTextColor = R.color.ePolicynButtonTextColor;

        public static int grey = R.color.grey;
        public static int homeCheckinBackgroundButtonColor = R.color.homeCheckinBackgroundButtonColor;
        public static int homeCheckinBackgroundColor = R.color.homeCheckinBackgroundColor;
        public static int homeCheckinBackgroundColorIconBackground = R.color.homeCheckinBackgroundColorIconBackground;
        public static int homeCheckinBackgroundColorText = R.color.homeCheckinBackgroundColorText;
        public static int homeStatusBarColor = R.color.homeStatusBarColor;

        public static int incident_distance = R.color.incident_distance;

        public static int lightStatusBarColor = R.color.lightStatusBarColor;
        public static int light_blueish = R.color.light_blueish;
        public static int light_greyish = R.color.light_greyish;

        public static int medium_greyish = R.color.medium_greyish;

        public static int rating_star_empty = R.color.rating_star_empty;
        public static int rating_star_full = R.color.rating_star_full;
        public static int registrationBackground = R.color.registrationBackground;
        public static int registrationButtonColor = R.color.registrationButtonColor;
        public static int registrationButtonTextColor = R.color.registrationButtonTextColor;
        public static int registrationStatusBarColor = R.color.registrationStatusBarColor;
        public static int registrationTextColor = R.color.registrationTextColor;

        /**
         * Each of the three severity names has a plain entry and a _circle_fill entry, six fields
         * in all. The pairing exists only in the names, so adding a fourth name means adding both
         * fields here and both members to R.color, or this group will not compile.
         */
        public static int severity_green = R.color.severity_green;
        public static int severity_green_circle_fill = R.color.severity_green_circle_fill;
        public static int severity_red = R.color.severity_red;
        public static int severity_red_circle_fill = R.color.severity_red_circle_fill;
        public static int severity_yellow = R.color.severity_yellow;
        public static int severity_yellow_circle_fill = R.color.severity_yellow_circle_fill;

        /**
         * The ten tl_ entries are listed by name only, so tl_absolute comes first and tl_severe
         * last. Code that needs them in any other order has to define that order itself, because
         * nothing here ranks them.
         */
        public static int tl_absolute = R.color.tl_absolute;
        public static int tl_critical = R.color.tl_critical;
        public static int tl_elevated = R.color.tl_elevated;
        public static int tl_high = R.color.tl_high;
        public static int tl_low = R.color.tl_low;
        public static int tl_medium = R.color.tl_medium;
        public static int tl_moderate = R.color.tl_moderate;
        public static int tl_negligible = R.color.tl_negligible;
        public static int tl_no = R.color.tl_no;
        public static int tl_severe = R.color.tl_severe;

        public static int track_lock_blue = R.color.track_lock_blue;
        public static int track_lock_dark_grey = R.color.track_lock_dark_grey;
        public static int track_lock_grey = R.color.track_lock_grey;
        public static int track_lock_light_blue = R.color.track_lock_light_blue;
        public static int track_lock_red = R.color.track_lock_red;

        /**
         * The numeric suffix is only part of the name. The field holds whatever int R.color has
         * under that name at initialization, not the number 50 or 60.
         */
        public static int white_transparent_50 = R.color.white_transparent_50;
        public static int white_transparent_60 = R.color.white_transparent_60;
    }

    /**
     * Like the colour group, this one is initialized on its first access, independently of the
     * others, and each of its nineteen fields copies the R.drawable member of the same name. The
     * order is not strict here, since splash follows the sytalin entries, so look fields up by
     * name rather than by position.
     */
    public static final class drawable {
        public static int app_icon = R.drawable.app_icon;
        public static int assistance = R.drawable.assistance;
        public static int assistance_emergency_nbr_button = R.drawable.assistance_emergency_nbr_button;
        public static int assistance_service_provider_button = R.drawable.assistance_service_provider_button;
        /**
         * The names assistance_service_provider_button and
         * assistance_service_provider_call_only_button share a long prefix but are separate fields
         * with separate values. Picking one by building a name at run time is not possible,
         * because these are plain fields, so callers must choose between them in code.
         */
        public static int assistance_service_provider_call_only_button = R.drawable.assistance_service_provider_call_only_button;
        public static int assistance_unselect = R.drawable.assistance_unselect;
        public static int checkin_button = R.drawable.checkin_button;
        public static int common_button = R.drawable.common_button;
        public static int common_profile_button = R.drawable.common_profile_button;
        public static int common_registration_button = R.drawable.common_registration_button;
        public static int common_threat_ass_methodology_button = R.drawable.common_threat_ass_methodology_button;

        public static int ic_alerts_small = R.drawable.ic_alerts_small;
        public static int ic_more_small = R.drawable.ic_more_small;
        public static int ic_plane_small = R.drawable.ic_plane_small;
        public static int ic_push = R.drawable.ic_push;

        public static int sytalin_img = R.drawable.sytalin_img;
        public static int sytalin_reg_img = R.drawable.sytalin_reg_img;
        public static int sytalin_reg_start_img = R.drawable.sytalin_reg_start_img;
        public static int splash = R.drawable.splash;
    }

    /**
     * This group holds a single entry. Any other name used through AppResources.dimen fails to
     * compile until a field with the matching R.dimen member is added here.
     */
    public static final class dimen {
        public static int bottom_nav_height = R.dimen.bottom_nav_height;
    }

    /**
     * Initializing this group performs one read per listed R.id member, even if the caller touches
     * only one field, because class initialization runs every initializer in the class. Names
     * follow plain character order, so customFieldsrecyclerView sorts before
     * customergroup_section: 'F' (70) is below 'e' (101).
     */
    public static final class id {
        public static int accountremoval = R.id.accountremoval;
        public static int accountremoval_section = R.id.accountremoval_section;
        public static int action_country = R.id.action_country;
        public static int action_feed = R.id.action_feed;
        public static int action_home = R.id.action_home;
        public static int action_more = R.id.action_more;
        public static int address_section = R.id.address_section;

        public static int btn_accountremoval = R.id.btn_accountremoval;

        public static int circle_crop = R.id.circle_crop;

        public static int customFieldsrecyclerView = R.id.customFieldsrecyclerView;
        public static int customergroup_section = R.id.customergroup_section;

        public static int email_section = R.id.email_section;
        public static int et_companyname = R.id.et_companyname;
        public static int et_description = R.id.et_description;
        public static int et_email = R.id.et_email;
        public static int et_name = R.id.et_name;
        public static int et_phonenumber = R.id.et_phonenumber;
        public static int et_snumber = R.id.et_snumber;
        public static int et_subscription = R.id.et_subscription;

        public static int gender_section = R.id.gender_section;

        public static int hero_text = R.id.hero_text;

        public static int list_item_button = R.id.list_item_button;
        public static int list_item_description = R.id.list_item_description;
        public static int list_item_title = R.id.list_item_title;

        public static int logo = R.id.logo;

        /**
         * Families such as my_name, my_name_title, my_name_top and my_name_top_add are independent
         * fields that only share a prefix. Code that handles one member of a family gets no link
         * to the others from this file and must name each one it needs.
         */
        public static int my_address = R.id.my_address;
        public static int my_address_title = R.id.my_address_title;
        public static int my_address_top = R.id.my_address_top;
        public static int my_address_top_add = R.id.my_address_top_add;
        public static int my_customergroup = R.id.my_customergroup;
        public static int my_customergroup_section = R.id.my_customergroup_section;
        public static int my_customergroup_title = R.id.my_customergroup_title;
        public static int my_customergroup_top = R.id.my_customergroup_top;
        public static int my_customergroup_top_edit = R.id.my_customergroup_top_edit;
        public static int my_customergroup_top_section = R.id.my_customergroup_top_section;
        public static int my_device_phone = R.id.my_device_phone;
        public static int my_device_phone_section = R.id.my_device_phone_section;
        public static int my_device_phone_subtop = R.id.my_device_phone_subtop;
        public static int my_device_phone_title = R.id.my_device_phone_title;
        public static int my_device_phone_top = R.id.my_device_phone_top;
        public static int my_email = R.id.my_email;
        public static int my_email_title = R.id.my_email_title;
        public static int my_gender = R.id.my_gender;
        public static int my_gender_title = R.id.my_gender_title;
        public static int my_gender_top = R.id.my_gender_top;
        public static int my_gender_top_add = R.id.my_gender_top_add;
        public static int my_name = R.id.my_name;
        public static int my_name_title = R.id.my_name_title;
        public static int my_name_top = R.id.my_name_top;
        public static int my_name_top_add = R.id.my_name_top_add;
        public static int my_passport = R.id.my_passport;
        public static int my_passport_title = R.id.my_passport_title;
        public static int my_passport_top = R.id.my_passport_top;
        public static int my_passport_top_add = R.id.my_passport_top_add;
        public static int my_password = R.id.my_password;
        public static int my_password_title = R.id.my_password_title;
        public static int my_residence = R.id.my_residence;
        public static int my_residence_symbol = R.id.my_residence_symbol;
        public static int my_residence_title = R.id.my_residence_title;
        public static int my_residence_top = R.id.my_residence_top;
        public static int my_residence_top_add = R.id.my_residence_top_add;
        public static int my_subid = R.id.my_subid;
        public static int my_subid_title = R.id.my_subid_title;
        public static int my_user_phone = R.id.my_user_phone;
        public static int my_user_phone_section = R.id.my_user_phone_section;
        public static int my_user_phone_title = R.id.my_user_phone_title;
        public static int my_user_phone_top_title = R.id.my_user_phone_top_title;
        public static int my_work = R.id.my_work;
        public static int my_work_title = R.id.my_work_title;
        public static int my_work_top = R.id.my_work_top;
        public static int my_work_top_add = R.id.my_work_top_add;

        public static int name_section = R.id.name_section;
        public static int next_btn = R.id.next_btn;

        public static int passport_section = R.id.passport_section;
        public static int password_section = R.id.password_section;
        public static int phone_section = R.id.phone_section;
        /**
         * The progressBar_ entries and progressbar_service_provider further down differ in the
         * case of one letter. Java names are case-sensitive, so these are distinct fields and
         * calling code must match each spelling exactly.
         */
        public static int progressBar_customergroup = R.id.progressBar_customergroup;
        public static int progressBar_gender = R.id.progressBar_gender;
        public static int progressBar_residence = R.id.progressBar_residence;
        public static int progressBar_submit = R.id.progressBar_submit;

        public static int progressbar_service_provider = R.id.progressbar_service_provider;

        public static int register_form = R.id.register_form;
        public static int residence_section = R.id.residence_section;

        public static int sp_subject = R.id.sp_subject;
        public static int subid_section = R.id.subid_section;
        public static int submit_btn = R.id.submit_btn;

        public static int ti_subscription = R.id.ti_subscription;

        public static int welcome_hero = R.id.welcome_hero;
        public static int work_section = R.id.work_section;
    }

    /**
     * Every field here is itself an int copied from R.integer. Reading
     * AppResources.integer.terms_of_service_version yields exactly what
     * R.integer.terms_of_service_version held when this group was initialized. No default or
     * parsing applies, so a missing member shows up as a compile error, not as zero.
     */
    public static final class integer {
        public static int assistance_faq = R.integer.assistance_faq;
        public static int assistance_rename_my_page_to_resource = R.integer.assistance_rename_my_page_to_resource;
        public static int assistance_resource_always_visible = R.integer.assistance_resource_always_visible;
        public static int assistance_service_provider_to_call_only = R.integer.assistance_service_provider_to_call_only;
        public static int dynamic_service_provider_top_text = R.integer.dynamic_service_provider_top_text;
        public static int safeturepro_module_function_type_key = R.integer.safeturepro_module_function_type_key;
        public static int terms_of_service_version = R.integer.terms_of_service_version;
    }

    /**
     * Four entries, each an int copied from the R.layout member of the same name when this group
     * is first used.
     */
    public static final class layout {
        public static int fragment_more_child_profile_child_account = R.layout.fragment_more_child_profile_child_account;
        public static int fragment_registerformsubid = R.layout.fragment_registerformsubid;
        public static int list_item_resources = R.layout.list_item_resources;

        public static int support_form = R.layout.support_form;
    }

    /**
     * The left and right entries are copied independently. Nothing here ties them together, so
     * code that uses both must read each field on its own.
     */
    public static final class menu {
        public static int bottom_navigation_menu_left = R.menu.bottom_navigation_menu_left;
        public static int bottom_navigation_menu_right = R.menu.bottom_navigation_menu_right;
    }

    /**
     * Despite the group name, each field is an int, not text. Reading AppResources.string.app_name
     * yields the int held by R.string.app_name, and any text has to be obtained elsewhere using
     * that value.
     */
    public static final class string {
        public static int app_name = R.string.app_name;
        public static int gcm_defaultSenderId = R.string.gcm_defaultSenderId;
        /**
         * Only an int is stored under google_api_key here. No key text appears in this file, so
         * changing the key means changing what R.string refers to, not this line.
         */
        public static int google_api_key = R.string.google_api_key;
        public static int google_app_id = R.string.google_app_id;
        public static int google_crash_reporting_api_key = R.string.google_crash_reporting_api_key;
        public static int google_storage_bucket = R.string.google_storage_bucket;
        public static int project_id = R.string.project_id;
    }

    /**
     * Names sort in plain character order, so ActionBarStyle follows ASSISTANCE_HEADER_FONT
     * because upper-case 'S' (83) sorts before lower-case 'c' (99). Keeping to that order lets a
     * reader find a name by scanning, since the groups carry no index.
     */
    public static final class style {
        public static int ASSISTANCE_ADRESS_TEXTBODY_FONT = R.style.ASSISTANCE_ADRESS_TEXTBODY_FONT;
        public static int ASSISTANCE_COORDS_TEXTBODY_FONT = R.style.ASSISTANCE_COORDS_TEXTBODY_FONT;
        public static int ASSISTANCE_EMERGENCY_MODE_ACTIVATED_FONT = R.style.ASSISTANCE_EMERGENCY_MODE_ACTIVATED_FONT;
        public static int ASSISTANCE_EMERGENCY_MODE_FONT = R.style.ASSISTANCE_EMERGENCY_MODE_FONT;
        public static int ASSISTANCE_HEADER_FONT = R.style.ASSISTANCE_HEADER_FONT;
        public static int ActionBarStyle = R.style.ActionBarStyle;

        public static int AppTheme_AppBarOverlay = R.style.AppTheme_AppBarOverlay;
        public static int AppTheme_PopupOverlay = R.style.AppTheme_PopupOverlay;
        public static int BUTTON_FONT = R.style.BUTTON_FONT;
        public static int BUTTON_PROFILE_FONT = R.style.BUTTON_PROFILE_FONT;
        public static int BUTTON_REGISTRATION_FONT = R.style.BUTTON_REGISTRATION_FONT;
        public static int BUTTON_THREAT_ASS_METHODOLOGY_FONT = R.style.BUTTON_THREAT_ASS_METHODOLOGY_FONT;

        public static int CONTENTNODE_HEADER_FONT = R.style.CONTENTNODE_HEADER_FONT;
        public static int CONTENTNODE_RISK_FONT = R.style.CONTENTNODE_RISK_FONT;
        public static int CURRENCY_BOTTOM_TEXT_FONT = R.style.CURRENCY_BOTTOM_TEXT_FONT;
        public static int CURRENCY_TEXT_FONT = R.style.CURRENCY_TEXT_FONT;
        public static int CustomBottomSheet = R.style.CustomBottomSheet;
        public static int CustomSlideTab = R.style.CustomSlideTab;

        public static int Dialog_FullScreen = R.style.Dialog_FullScreen;

        public static int EMERGENCY_BUTTON_FONT = R.style.EMERGENCY_BUTTON_FONT;
        public static int FullscreenActionBarStyle = R.style.FullscreenActionBarStyle;
        public static int FullscreenTheme = R.style.FullscreenTheme;
        public static int FullscreenThemeSplash = R.style.FullscreenThemeSplash;

        public static int GENERIC_TOOLBAR_TITLE_FONT = R.style.GENERIC_TOOLBAR_TITLE_FONT;

        public static int HOME_HEADER_FONT = R.style.HOME_HEADER_FONT;
        public static int HTML_BODY_FONT = R.style.HTML_BODY_FONT;

        public static int INCIDENT_DATE_FONT = R.style.INCIDENT_DATE_FONT;
        public static int INCIDENT_DETAIL_DATE_FONT = R.style.INCIDENT_DETAIL_DATE_FONT;
        public static int INCIDENT_DETAIL_DISTANCE_FONT = R.style.INCIDENT_DETAIL_DISTANCE_FONT;
        public static int INCIDENT_DETAIL_RATE_FONT = R.style.INCIDENT_DETAIL_RATE_FONT;
        /**
         * INCIDENT_DETAIL_REGIONS_FONT comes before INCIDENT_DETAIL_REGION_FONT because 'S' (83)
         * sorts below '_' (95). The two differ by one character, so a typo between them still
         * compiles and silently selects the other value.
         */
        public static int INCIDENT_DETAIL_REGIONS_FONT = R.style.INCIDENT_DETAIL_REGIONS_FONT;
        public static int INCIDENT_DETAIL_REGION_FONT = R.style.INCIDENT_DETAIL_REGION_FONT;
        public static int INCIDENT_DETAIL_RISK_FONT = R.style.INCIDENT_DETAIL_RISK_FONT;
        public static int INCIDENT_DETAIL_TEXTBODY_FONT = R.style.INCIDENT_DETAIL_TEXTBODY_FONT;
        public static int INCIDENT_DETAIL_TEXTHEADLINE_FONT = R.style.INCIDENT_DETAIL_TEXTHEADLINE_FONT;
        public static int INCIDENT_DETAIL_THREAT_TYPE_FONT = R.style.INCIDENT_DETAIL_THREAT_TYPE_FONT;
        public static int INCIDENT_DISTANCE_FONT = R.style.INCIDENT_DISTANCE_FONT;
        public static int INCIDENT_HEADING_FONT = R.style.INCIDENT_HEADING_FONT;
        public static int INCIDENT_LOCATION_FONT = R.style.INCIDENT_LOCATION_FONT;
        public static int INCIDENT_SOURCE_FONT = R.style.INCIDENT_SOURCE_FONT;
        public static int INCIDENT_THREAT_TYPES_FONT = R.style.INCIDENT_THREAT_TYPES_FONT;

        public static int LANGUAGE_ITEM_ENGLISH_TEXT = R.style.LANGUAGE_ITEM_ENGLISH_TEXT;
        public static int LOCALNEWS_DATE_FONT = R.style.LOCALNEWS_DATE_FONT;
        public static int LOCALNEWS_LEAD_PARAGRAPH_FONT = R.style.LOCALNEWS_LEAD_PARAGRAPH_FONT;
        public static int LOCALNEWS_SOURCE_FONT = R.style.LOCALNEWS_SOURCE_FONT;
        public static int LOCALNEWS_TITLE_FONT = R.style.LOCALNEWS_TITLE_FONT;

        public static int NAVIGATIONBAR_ASSISTANCE_TITLE_FONT = R.style.NAVIGATIONBAR_ASSISTANCE_TITLE_FONT;
        public static int NAVIGATIONBAR_TITLE_FONT = R.style.NAVIGATIONBAR_TITLE_FONT;

        public static int POIS_SOURCE_FONT = R.style.POIS_SOURCE_FONT;
        public static int POIS_TYPE_FONT = R.style.POIS_TYPE_FONT;
        public static int POI_DETAIL_NAME_FONT = R.style.POI_DETAIL_NAME_FONT;
        public static int POI_DETAIL_SOURCE_FONT = R.style.POI_DETAIL_SOURCE_FONT;
        public static int POI_TYPE_FONT = R.style.POI_TYPE_FONT;

        public static int PROFILE_ENTRY_ERROR_FONT = R.style.PROFILE_ENTRY_ERROR_FONT;
        public static int PROFILE_ENTRY_FONT = R.style.PROFILE_ENTRY_FONT;
        public static int PROFILE_ITEM_READONLY_EMAIL_TEXT = R.style.PROFILE_ITEM_READONLY_EMAIL_TEXT;
        public static int PROFILE_ITEM_READONLY_TEXT = R.style.PROFILE_ITEM_READONLY_TEXT;

        /**
         * ProfileUpdateProgressbar_Color sorts after the PROFILE_ names because upper-case 'R'
         * (82) is below lower-case 'r' (114). Like every entry here, it is the int from R.style
         * under the identical name.
         */
        public static int ProfileUpdateProgressbar_Color = R.style.ProfileUpdateProgressbar_Color;
        public static int Progressbar_Color = R.style.Progressbar_Color;

        public static int RADIOBUTTON = R.style.RADIOBUTTON;
        public static int REGION_ITEM_IMAGE = R.style.REGION_ITEM_IMAGE;
        public static int REGION_ITEM_TEXT = R.style.REGION_ITEM_TEXT;
        public static int REGION_LIST_ITEM = R.style.REGION_LIST_ITEM;
        public static int REGION_LIST_SECTION_ITEM = R.style.REGION_LIST_SECTION_ITEM;

        public static int REGISTRATION_ENTRY_ERROR_FONT = R.style.REGISTRATION_ENTRY_ERROR_FONT;
        public static int REGISTRATION_ENTRY_FONT = R.style.REGISTRATION_ENTRY_FONT;
        public static int REGISTRATION_IMAGE_OPTION_TITLE_FONT = R.style.REGISTRATION_IMAGE_OPTION_TITLE_FONT;
        public static int REGISTRATION_IMAGE_TITLE_FONT = R.style.REGISTRATION_IMAGE_TITLE_FONT;
        public static int REGISTRATION_SPINNER_FONT = R.style.REGISTRATION_SPINNER_FONT;
        public static int REGISTRATION_TEXT_FONT = R.style.REGISTRATION_TEXT_FONT;
        public static int REGISTRATION_TEXT_MINOR_FONT = R.style.REGISTRATION_TEXT_MINOR_FONT;
        public static int REGISTRATION_TITLE_FONT = R.style.REGISTRATION_TITLE_FONT;

        public static int RESOURCE_ITEM_DESCRPTION_TEXT = R.style.RESOURCE_ITEM_DESCRPTION_TEXT;
        public static int RESOURCE_LIST_ITEM = R.style.RESOURCE_LIST_ITEM;
        public static int RESOURCE_TITLE_FONT = R.style.RESOURCE_TITLE_FONT;
        public static int RatingBar = R.style.RatingBar;
        /**
         * RegistrationProgressbar_Color and Progressbar_Color are separate copies with no shared
         * value implied. Changing one in R.style leaves the other untouched.
         */
        public static int RegistrationProgressbar_Color = R.style.RegistrationProgressbar_Color;
        public static int ResultMessage = R.style.ResultMessage;

        public static int SEARCHABLE_SPINNER_FONT = R.style.SEARCHABLE_SPINNER_FONT;
        public static int SEARCHABLE_SPINNER_INPUT = R.style.SEARCHABLE_SPINNER_INPUT;
        public static int SEARCH_CONTAINER = R.style.SEARCH_CONTAINER;
        public static int SEARCH_INPUT = R.style.SEARCH_INPUT;
        public static int SEEKBAR_FILTER = R.style.SEEKBAR_FILTER;
        public static int SETTINGS_BOTTOM_TEXT_FONT = R.style.SETTINGS_BOTTOM_TEXT_FONT;
        public static int SETTINGS_EDIT_TEXT_FONT = R.style.SETTINGS_EDIT_TEXT_FONT;
        public static int SHORTCUTS_HEADER_FONT = R.style.SHORTCUTS_HEADER_FONT;
        public static int SHORTCUTS_ICONTEXT_FONT = R.style.SHORTCUTS_ICONTEXT_FONT;
        public static int SUBTAB_TITLE_FONT = R.style.SUBTAB_TITLE_FONT;
        public static int SUPPORTFORM_EDITTEXT = R.style.SUPPORTFORM_EDITTEXT;
        public static int SWITCH_FILTER = R.style.SWITCH_FILTER;
        public static int SWITCH_PRIVACY = R.style.SWITCH_PRIVACY;

        public static int TERMS_USE_LINK_FONT = R.style.TERMS_USE_LINK_FONT;
        public static int TERMS_USE_TEXT_FONT = R.style.TERMS_USE_TEXT_FONT;
        public static int THREAT_ASS_HEADER_FONT = R.style.THREAT_ASS_HEADER_FONT;
        public static int THREAT_LEVEL_HEADER_FONT = R.style.THREAT_LEVEL_HEADER_FONT;
        public static int THREAT_TYPE_HEADER_FONT = R.style.THREAT_TYPE_HEADER_FONT;
        public static int THREAT_TYPE_METHODOLOGY_HEADER_FONT = R.style.THREAT_TYPE_METHODOLOGY_HEADER_FONT;
        public static int THREAT_TYPE_METHODOLOGY_TEXT_FONT = R.style.THREAT_TYPE_METHODOLOGY_TEXT_FONT;
        public static int TRAVELBOOKING_BODY_DATE_FONT = R.style.TRAVELBOOKING_BODY_DATE_FONT;
        public static int TRAVELBOOKING_BODY_FONT = R.style.TRAVELBOOKING_BODY_FONT;
        public static int TRAVELBOOKING_BODY_IATA_FONT = R.style.TRAVELBOOKING_BODY_IATA_FONT;
        public static int TRAVELBOOKING_BODY_TIME_FONT = R.style.TRAVELBOOKING_BODY_TIME_FONT;
        public static int TRAVELBOOKING_BODY_VALUE_FONT = R.style.TRAVELBOOKING_BODY_VALUE_FONT;
        public static int TRAVELBOOKING_DATE_FONT = R.style.TRAVELBOOKING_DATE_FONT;
        public static int TRAVELBOOKING_DEST_FONT = R.style.TRAVELBOOKING_DEST_FONT;
        public static int TRAVELBOOKING_HEADER_FONT = R.style.TRAVELBOOKING_HEADER_FONT;

        /**
         * Theme_CustomTheme and Theme_CustomTheme_Base are two unrelated fields as far as this
         * file goes. Any relation between them lives in R.style, not here.
         */
        public static int Theme_CustomTheme = R.style.Theme_CustomTheme;
        public static int Theme_CustomTheme_Base = R.style.Theme_CustomTheme_Base;
    }

    /**
     * A single entry, copied from R.xml.app_restrictions on the first access to AppResources.xml.
     */
    public static final class xml {
        public static int app_restrictions = R.xml.app_restrictions;
    }


    /**
     * This group is declared after xml, so group order does not follow the names even though field
     * order within most groups does. Lookups go by name, so position has no effect on the value
     * read.
     */
    public static final class font {
        public static int lato_regular = R.font.lato_regular;
    }

}

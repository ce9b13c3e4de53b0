package com.mellator.sytalin.common;

/**
 * Holds one int per named resource, grouped into nested classes by kind: id, integer, layout,
 * menu, raw and string. Nothing here computes anything; every member is a static field with a
 * fixed initial value. The shown groups use separate ranges, so a value from one nested class
 * never equals a value from another. Ranges: id 2131428681 to 2131428799, integer 2131492867 to
 * 2131492964, layout 2131623967 to 2131624252, menu 2131755008 to 2131755013, raw 2131886080,
 * string 2131951646 to 2131951820. All are below Integer.MAX_VALUE (2147483647), so none is
 * negative.
 */
public final class AppResources {

    /**
     * Values in this class rise in the same order as the names sort by character code. That is why
     * travelBookingTypeIcon comes before travel_arrival_city, because 'B' sorts before '_'. The
     * values are not contiguous: trainSuppliername is 2131428683 and travelBookingTypeIcon is
     * 2131428694. Never derive one id from another by adding an offset.
     */
    public static final class id {
        /**
         * The fields are static but not final, so they are not compile-time constants. They cannot
         * serve as case labels in a switch, and their values are not folded into callers at
         * compile time. Any code with access can reassign them, and every later reader then sees
         * the new value.
         */
        public static int trackingmethod_text = 2131428681;
        public static int trackingmethod_title = 2131428682;
        public static int trainSuppliername = 2131428683;
        public static int travelBookingTypeIcon = 2131428694;
        public static int travelBookingTypeText = 2131428695;
        public static int travelTimeTitle = 2131428696;
        public static int travelTimeValue = 2131428697;
        public static int travel_arrival_city = 2131428698;
        public static int travel_arrival_country = 2131428699;
        public static int travel_arrival_date = 2131428700;
        public static int travel_arrival_date_delayed = 2131428701;
        public static int travel_arrival_gate = 2131428702;
        public static int travel_arrival_iata = 2131428703;
        public static int travel_arrival_location_name = 2131428704;
        public static int travel_arrival_terminal = 2131428705;
        public static int travel_arrival_time = 2131428706;
        public static int travel_arrival_time_delayed = 2131428707;
        public static int travel_city = 2131428708;
        public static int travel_country = 2131428709;
        public static int travel_date_delayed_top = 2131428710;
        public static int travel_dates = 2131428711;
        public static int travel_departure_arrival_location_names = 2131428712;
        public static int travel_departure_city = 2131428713;
        public static int travel_departure_country = 2131428714;
        public static int travel_departure_date = 2131428715;
        public static int travel_departure_date_delayed = 2131428716;
        public static int travel_departure_gate = 2131428717;
        public static int travel_departure_iata = 2131428718;
        public static int travel_departure_location_name = 2131428719;
        public static int travel_departure_terminal = 2131428720;
        public static int travel_departure_time = 2131428721;
        public static int travel_departure_time_delayed = 2131428722;
        public static int travel_gate_top = 2131428723;
        public static int travel_location_name = 2131428724;
        public static int travel_terminal_top = 2131428725;
        public static int travel_time_delayed_top = 2131428726;
        public static int travelbooking_container = 2131428727;
        public static int travelbooking_icon = 2131428728;
        public static int travelbooking_icon_container = 2131428729;
        public static int travelbooking_icon_smaller = 2131428730;
        public static int travelbooking_icon_status = 2131428731;
        public static int travelbookings = 2131428732;
        public static int trip_add_button = 2131428734;
        public static int trip_cancel_button = 2131428735;
        public static int trip_delete_button = 2131428736;
        public static int trip_edit_button = 2131428737;
        public static int trip_register_button = 2131428738;
        public static int trip_update_button = 2131428739;
        public static int tv_email_submit_done = 2131428740;
        public static int tw_no_content = 2131428741;
        public static int tw_title_cn = 2131428742;
        /**
         * two_fac_code_layout and two_fac_code_layout2 are separate entries, 2131428743 and
         * 2131428744. The trailing 2 is part of the name, not a version of the same id.
         */
        public static int two_fac_code_layout = 2131428743;
        public static int two_fac_code_layout2 = 2131428744;
        public static int two_fac_code_valid_from = 2131428745;
        public static int two_fac_code_valid_to = 2131428746;
        public static int two_fac_code_value = 2131428747;
        public static int upcoming_travelbooking_header = 2131428754;
        public static int update_name_form = 2131428755;
        public static int video_view = 2131428761;
        public static int website_button = 2131428777;
        public static int webview = 2131428780;
        public static int webview_welcomepage = 2131428781;
        public static int welcome_hero = 2131428782;
        public static int work_section = 2131428791;
        public static int wv_content_cn = 2131428796;
        public static int zip = 2131428799;
    }

    /**
     * Each field here is the handle of an integer setting, not the setting itself. For example,
     * hide_alert_sourcename is 2131492888, not 0 or 1, and hero_image_height is 2131492887.
     * Testing one of these fields directly as a flag or using it as a size gives a meaningless
     * result.
     */
    public static final class integer {
        /**
         * The name assistance_faq also appears in raw (2131886080) and in string (2131951697),
         * each with its own value. The nested class, not the name, decides which one a caller
         * gets.
         */
        public static int assistance_faq = 2131492867;
        public static int assistance_rename_my_page_to_resource = 2131492868;
        public static int assistance_resource_always_visible = 2131492869;
        public static int assistance_service_provider_to_call_only = 2131492870;
        public static int capital_assistance_button_text = 2131492873;
        public static int disable_cobranding = 2131492882;
        public static int dynamic_service_provider_top_text = 2131492883;
        public static int gear_service_provider_top_text = 2131492884;
        public static int grayscaled_images = 2131492886;
        public static int hero_image_height = 2131492887;
        public static int hide_alert_explanation_link = 2131492888;
        public static int hide_alert_sourcename = 2131492889;
        public static int hide_alerts_on_homefragment = 2131492890;
        public static int hide_checkin_button = 2131492891;
        public static int hide_legacy_im_ok_button = 2131492892;
        public static int hide_signup_button = 2131492894;
        public static int hide_webviewtitle_welcomepages = 2131492895;
        public static int juvo_service_provider_top_text = 2131492896;
        public static int map_padding = 2131492926;
        public static int poi_enable_medical_map_search_btn = 2131492955;
        public static int poi_preferred_filter_on = 2131492956;
        public static int safeturepro_module_function_type_key = 2131492957;
        public static int show_poi_disclaimer = 2131492959;
        public static int show_region_threatlevel = 2131492960;
        public static int show_region_threattype_icon = 2131492961;
        public static int status_bar_icons_tint_dark = 2131492962;
        /**
         * terms_of_service_version holds 2131492964 like any other handle in this class. Comparing
         * this field with a stored version number compares against the handle, not the version it
         * refers to.
         */
        public static int terms_of_service_version = 2131492964;
    }

    /**
     * Layout values also rise with name order and skip numbers. For example, activity_webview is
     * 2131623973 and the next entry, dialog_searchable_spinner, is 2131624001. Because of these
     * gaps, the set of layouts cannot be listed by counting through a range.
     */
    public static final class layout {
        public static int activity_eula = 2131623967;
        public static int activity_launcher_screen = 2131623968;
        public static int activity_login = 2131623969;
        public static int activity_register = 2131623970;
        public static int activity_signedin = 2131623971;
        public static int activity_signedin_medical = 2131623972;
        public static int activity_webview = 2131623973;
        public static int dialog_searchable_spinner = 2131624001;
        public static int feature_list_item = 2131624004;
        public static int fragment_alert = 2131624006;
        public static int fragment_assistance = 2131624007;
        public static int fragment_assistance_child_contact = 2131624008;
        public static int fragment_assistance_child_emergency_mode = 2131624009;
        public static int fragment_assistance_child_location = 2131624010;
        public static int fragment_assistance_child_resources = 2131624011;
        public static int fragment_assistance_faq = 2131624012;
        public static int fragment_choose_country = 2131624013;
        public static int fragment_choose_currency = 2131624014;
        public static int fragment_choose_customergroup = 2131624015;
        public static int fragment_choose_distance_unit = 2131624016;
        public static int fragment_choose_gender = 2131624017;
        public static int fragment_choose_language = 2131624018;
        public static int fragment_choose_nationality = 2131624019;
        public static int fragment_choose_trackingmethod = 2131624020;
        public static int fragment_common_child_alerts = 2131624021;
        public static int fragment_common_child_axa_pointofinterest = 2131624022;
        public static int fragment_common_child_localnews = 2131624023;
        public static int fragment_common_child_pointofinterest = 2131624024;
        public static int fragment_country = 2131624025;
        public static int fragment_country_child_general = 2131624026;
        public static int fragment_country_child_safety = 2131624027;
        public static int fragment_feed = 2131624028;
        public static int fragment_feed_filter = 2131624029;
        public static int fragment_forgot_password = 2131624030;
        public static int fragment_forgot_password_done = 2131624031;
        public static int fragment_home = 2131624032;
        public static int fragment_login_multi_option = 2131624033;
        public static int fragment_login_password = 2131624034;
        public static int fragment_login_sso = 2131624035;
        public static int fragment_medical_common_item = 2131624036;
        public static int fragment_more = 2131624037;
        public static int fragment_more_child = 2131624038;
        public static int fragment_more_child_2fac = 2131624039;
        public static int fragment_more_child_currency = 2131624040;
        public static int fragment_more_child_currency_child = 2131624041;
        public static int fragment_more_child_medical = 2131624042;
        public static int fragment_more_child_medical_child_medication = 2131624043;
        public static int fragment_more_child_messages = 2131624044;
        public static int fragment_more_child_messaging_child = 2131624045;
        public static int fragment_more_child_profile = 2131624046;
        public static int fragment_more_child_profile_child_account = 2131624047;
        public static int fragment_more_child_profile_child_account_update_address = 2131624048;
        public static int fragment_more_child_profile_child_account_update_customfield = 2131624049;
        public static int fragment_more_child_profile_child_account_update_gender = 2131624050;
        public static int fragment_more_child_profile_child_account_update_name = 2131624051;
        public static int fragment_more_child_profile_child_account_update_passportnumber = 2131624052;
        public static int fragment_more_child_profile_child_account_update_password = 2131624053;
        public static int fragment_more_child_profile_child_account_update_phone = 2131624054;
        public static int fragment_more_child_profile_child_account_update_phone_manual = 2131624055;
        public static int fragment_more_child_profile_child_account_update_phone_sms = 2131624056;
        public static int fragment_more_child_profile_child_account_update_phone_verify_number = 2131624057;
        public static int fragment_more_child_profile_child_account_update_work = 2131624058;
        public static int fragment_more_child_settings = 2131624059;
        public static int fragment_more_child_settings_child = 2131624060;
        public static int fragment_more_child_support = 2131624061;
        public static int fragment_more_child_support_child_feedback = 2131624062;
        public static int fragment_more_child_travelbookings = 2131624063;
        public static int fragment_more_child_travelbookings_child_add_edit_segment = 2131624064;
        public static int fragment_more_child_travelbookings_child_search_place_segment = 2131624065;
        public static int fragment_more_child_travelbookings_child_segments = 2131624066;
        public static int fragment_more_child_travelbookings_child_trips = 2131624067;
        public static int fragment_poi_accommodation_filter = 2131624068;
        public static int fragment_poi_axa_medical_filter = 2131624069;
        public static int fragment_poi_diplomatic_filter = 2131624070;
        public static int fragment_poi_medical_filter = 2131624071;
        public static int fragment_pointofinterest = 2131624072;
        public static int fragment_pointofinterest_axa = 2131624073;
        public static int fragment_privacy_popup = 2131624074;
        public static int fragment_privacy_popup_child = 2131624075;
        public static int fragment_prominent_disclosure = 2131624076;
        public static int fragment_register_phone = 2131624077;
        public static int fragment_register_phone_manual = 2131624078;
        public static int fragment_register_phone_sms = 2131624079;
        public static int fragment_registerform = 2131624080;
        public static int fragment_registerformcreateaccount = 2131624081;
        public static int fragment_registerformsubid = 2131624082;
        public static int fragment_safety_check_manual = 2131624083;
        public static int fragment_termsofuse = 2131624084;
        public static int fragment_threat_ass_level_methodology = 2131624085;
        public static int fragment_travelbooking_details = 2131624086;
        public static int fragment_verify_email = 2131624087;
        public static int fragment_verify_number = 2131624088;
        public static int list_item_airports_airlines_stations = 2131624093;
        public static int list_item_alerts = 2131624094;
        public static int list_item_assessment = 2131624095;
        public static int list_item_assessment_definition = 2131624096;
        public static int list_item_assistance_emergency_number = 2131624097;
        public static int list_item_assistance_service_provider = 2131624098;
        public static int list_item_chatsessions = 2131624099;
        public static int list_item_contentnode = 2131624100;
        public static int list_item_contentnode_header = 2131624101;
        public static int list_item_currencies = 2131624102;
        public static int list_item_customergroup = 2131624103;
        public static int list_item_distance_units = 2131624104;
        public static int list_item_languages = 2131624105;
        public static int list_item_localnews = 2131624106;
        public static int list_item_medical_common = 2131624107;
        public static int list_item_nationalities = 2131624108;
        public static int list_item_nationalities_dropdown = 2131624109;
        public static int list_item_places = 2131624110;
        public static int list_item_pointofinterests = 2131624111;
        public static int list_item_pointofinterests_axa = 2131624112;
        public static int list_item_profilecustomfields = 2131624113;
        public static int list_item_region = 2131624114;
        public static int list_item_regions = 2131624115;
        public static int list_item_resources = 2131624116;
        public static int list_item_risk_category_bar = 2131624117;
        public static int list_item_risk_level_bar = 2131624118;
        public static int list_item_safetycheck = 2131624119;
        public static int list_item_threat_type = 2131624120;
        public static int list_item_trackingmethods = 2131624121;
        public static int list_item_travelbooking_details = 2131624122;
        public static int list_item_travelbookings = 2131624123;
        public static int safety_check_reply = 2131624227;
        public static int search_bar = 2131624228;
        public static int search_filter = 2131624229;
        public static int spinner_dropdown_item = 2131624233;
        public static int spinner_filter_dropdown_item = 2131624234;
        public static int spinner_filter_item = 2131624235;
        public static int spinner_item = 2131624236;
        public static int support_form = 2131624237;
        public static int support_spinner_dropdown_item = 2131624239;
        public static int toolbar_alert = 2131624240;
        public static int toolbar_assistance = 2131624241;
        public static int toolbar_choose_country = 2131624242;
        public static int toolbar_choose_generic = 2131624243;
        public static int toolbar_country = 2131624244;
        public static int toolbar_feed = 2131624245;
        public static int toolbar_generic = 2131624246;
        public static int toolbar_pnr_segment_edit = 2131624247;
        public static int toolbar_pointofinterest = 2131624248;
        public static int toolbar_safetycheck = 2131624249;
        public static int toolbar_threat_ass_methodology = 2131624250;
        public static int toolbar_travelbooking = 2131624251;
        public static int toolbar_webview_overlay = 2131624252;
    }

    /**
     * The menu group has gaps as well: bottom_navigation_menu_right is 2131755010 and search_menu
     * is 2131755012. No field here uses 2131755011.
     */
    public static final class menu {
        public static int bottom_navigation_menu_left = 2131755008;
        public static int bottom_navigation_menu_left_poi = 2131755009;
        public static int bottom_navigation_menu_right = 2131755010;
        public static int search_menu = 2131755012;
        public static int share_menu = 2131755013;
    }

    /**
     * This group holds a single entry. Its name matches integer.assistance_faq and
     * string.assistance_faq, but its value differs from both.
     */
    public static final class raw {
        public static int assistance_faq = 2131886080;
    }

    /**
     * String values follow the same rule of ascending with gaps. For example,
     * alert_status_upcoming is 2131951668 and app_name is 2131951672.
     */
    public static final class string {
        public static int account_info_key = 2131951646;
        public static int action_accept = 2131951647;
        public static int action_email_password = 2131951648;
        public static int action_enterprise = 2131951649;
        public static int action_reg_phone_number_manual = 2131951650;
        public static int action_reg_phone_number_sms = 2131951651;
        public static int action_reg_phone_number_via_sms = 2131951652;
        public static int action_reg_phone_number_via_sms_explained = 2131951653;
        public static int action_reg_phone_number_via_sms_text = 2131951654;
        public static int action_resend = 2131951655;
        public static int action_reset_pw = 2131951656;
        public static int action_send_phone_number = 2131951657;
        public static int action_settings = 2131951658;
        public static int action_signup = 2131951659;
        public static int action_submit = 2131951660;
        public static int action_update = 2131951661;
        public static int action_verify = 2131951662;
        public static int alert_explaination_link = 2131951663;
        public static int alert_feedback_message = 2131951664;
        public static int alert_feedback_title = 2131951665;
        public static int alert_status_active = 2131951666;
        public static int alert_status_inactive = 2131951667;
        public static int alert_status_upcoming = 2131951668;
        public static int app_name = 2131951672;
        public static int app_restart = 2131951673;
        public static int app_update_downloaded = 2131951674;
        public static int app_upgrade = 2131951675;
        public static int appdesign_cobranding_key = 2131951677;
        public static int appdesign_mode_key = 2131951678;
        public static int assinfo_fire = 2131951679;
        public static int assinfo_medical = 2131951680;
        public static int assinfo_police = 2131951681;
        public static int assinfo_unknown = 2131951682;
        public static int assistance = 2131951683;
        public static int assistance_call_only = 2131951684;
        public static int assistance_contact = 2131951685;
        public static int assistance_current_location = 2131951686;
        public static int assistance_current_location_coord_accuracy = 2131951687;
        public static int assistance_current_location_coord_last_update = 2131951688;
        public static int assistance_current_location_coord_lat = 2131951689;
        public static int assistance_current_location_coord_long = 2131951690;
        public static int assistance_emergency = 2131951691;
        public static int assistance_emergency_mode_activate = 2131951692;
        public static int assistance_emergency_mode_actived = 2131951693;
        public static int assistance_emergency_mode_cancel = 2131951694;
        public static int assistance_emergency_mode_enabled = 2131951695;
        public static int assistance_emergency_mode_info = 2131951696;
        public static int assistance_faq = 2131951697;
        public static int assistance_faq_text_part1 = 2131951698;
        public static int assistance_faq_text_part2 = 2131951699;
        public static int assistance_help = 2131951700;
        public static int assistance_local_emergency_numbers = 2131951701;
        public static int assistance_location = 2131951702;
        public static int assistance_location_uknown = 2131951703;
        public static int assistance_my_ass = 2131951704;
        public static int assistance_my_pages = 2131951705;
        public static int assistance_my_resources = 2131951706;
        public static int assistance_poi_providers = 2131951707;
        public static int assistance_poi_providers_button = 2131951708;
        public static int assistance_providers_near_you = 2131951709;
        public static int assistance_refresh_button = 2131951710;
        public static int assistance_service_provider = 2131951711;
        public static int assistance_service_provider_top_text = 2131951712;
        public static int assistance_service_provider_top_text_gear = 2131951713;
        public static int assistance_service_provider_top_text_juvo = 2131951714;
        public static int assistance_share_button = 2131951715;
        public static int assistance_share_content = 2131951716;
        public static int assistance_share_subject = 2131951717;
        public static int assistance_sos = 2131951718;
        /**
         * This field is an int like every other member of the class, so it holds only the handle
         * 2131951722 and never the text it names.
         */
        public static int axa_access_token = 2131951722;
        public static int axa_assistance_call_only = 2131951723;
        public static int axa_category_biology_laboratory = 2131951724;
        public static int axa_category_hospital = 2131951725;
        public static int axa_category_house_call = 2131951726;
        public static int axa_category_imaging_center = 2131951727;
        public static int axa_category_medical_clinic = 2131951728;
        public static int axa_category_none = 2131951729;
        public static int axa_category_nursing_care = 2131951730;
        public static int axa_category_pharmacy = 2131951731;
        public static int axa_category_specialist = 2131951732;
        /**
         * Day names come in two forms, the full axa_day_* entries and the axa_day_oneletter_*
         * entries, seven of each. They are separate entries with their own values, so a caller
         * picks the form by choosing the field.
         */
        public static int axa_day_friday = 2131951733;
        public static int axa_day_monday = 2131951734;
        public static int axa_day_oneletter_friday = 2131951735;
        public static int axa_day_oneletter_monday = 2131951736;
        public static int axa_day_oneletter_saturday = 2131951737;
        public static int axa_day_oneletter_sunday = 2131951738;
        public static int axa_day_oneletter_thursday = 2131951739;
        public static int axa_day_oneletter_tuesday = 2131951740;
        public static int axa_day_oneletter_wednesday = 2131951741;
        public static int axa_day_saturday = 2131951742;
        public static int axa_day_sunday = 2131951743;
        public static int axa_day_thursday = 2131951744;
        public static int axa_day_tuesday = 2131951745;
        public static int axa_day_wednesday = 2131951746;
        public static int axa_filter = 2131951747;
        public static int axa_filter_provider_category = 2131951748;
        public static int axa_filter_provider_category_select = 2131951749;
        public static int axa_filter_provider_home_consultation = 2131951750;
        public static int axa_filter_provider_name = 2131951751;
        public static int axa_filter_provider_name_search = 2131951752;
        public static int axa_filter_provider_opening_days = 2131951753;
        public static int axa_filter_provider_specialities = 2131951754;
        public static int axa_filter_provider_specialty = 2131951755;
        public static int axa_filter_provider_specialty_select = 2131951756;
        public static int axa_specialty_accident_emergency_med = 2131951757;
        public static int axa_specialty_allergo = 2131951758;
        public static int axa_specialty_anaesthetics = 2131951759;
        public static int axa_specialty_angio_phlebology = 2131951760;
        public static int axa_specialty_burn_injuries_care = 2131951761;
        public static int axa_specialty_cardiac_surgery = 2131951762;
        public static int axa_specialty_cardio = 2131951763;
        public static int axa_specialty_cardiovascular_surgery = 2131951764;
        public static int axa_specialty_child_psychiatry = 2131951765;
        public static int axa_specialty_clinical_biology = 2131951766;
        public static int axa_specialty_clinical_neurophysio = 2131951767;
        public static int axa_specialty_craniofacial_surgery = 2131951768;
        public static int axa_specialty_dental_omfs = 2131951769;
        public static int axa_specialty_dentist = 2131951770;
        public static int axa_specialty_dermato_venero = 2131951771;
        public static int axa_specialty_dialysis = 2131951772;
        public static int axa_specialty_endocrino = 2131951773;
        public static int axa_specialty_gastro_entero_surgery = 2131951774;
        public static int axa_specialty_gastroentero = 2131951775;
        public static int axa_specialty_gen_hemato = 2131951776;
        public static int axa_specialty_gen_practice = 2131951777;
        public static int axa_specialty_gen_surgery = 2131951778;
        public static int axa_specialty_geriatrics = 2131951779;
        public static int axa_specialty_gyneco_obstetrics = 2131951780;
        public static int axa_specialty_hand_surgery = 2131951781;
        public static int axa_specialty_immuno = 2131951782;
        public static int axa_specialty_infectious_diseases = 2131951783;
        public static int axa_specialty_intensivist = 2131951784;
        public static int axa_specialty_internal_med = 2131951785;
        public static int axa_specialty_lab_test = 2131951786;
        public static int axa_specialty_laboratory_med = 2131951787;
        public static int axa_specialty_maxillo_facial_surgery = 2131951788;
        public static int axa_specialty_microbiology = 2131951789;
        public static int axa_specialty_neonatalogy = 2131951790;
        public static int axa_specialty_nephro = 2131951791;
        public static int axa_specialty_neuro = 2131951792;
        public static int axa_specialty_neuro_psychiatry = 2131951793;
        public static int axa_specialty_neurosurgery = 2131951794;
        public static int axa_specialty_none = 2131951795;
        public static int axa_specialty_nuclear_med = 2131951796;
        public static int axa_specialty_occupational_med = 2131951797;
        public static int axa_specialty_oncology = 2131951798;
        public static int axa_specialty_ophthalmo = 2131951799;
        public static int axa_specialty_orthopaedics = 2131951800;
        public static int axa_specialty_orthopedic_surgery_traumato = 2131951801;
        public static int axa_specialty_otorhinolaryngo = 2131951802;
        public static int axa_specialty_paediatric_emergency_med = 2131951803;
        public static int axa_specialty_paediatric_surgery = 2131951804;
        public static int axa_specialty_paediatrics = 2131951805;
        public static int axa_specialty_pathology = 2131951806;
        public static int axa_specialty_physical_med_rehabilitation = 2131951807;
        public static int axa_specialty_physiotherapy = 2131951808;
        public static int axa_specialty_plastic_surgery = 2131951809;
        public static int axa_specialty_podiatric_surgery = 2131951810;
        public static int axa_specialty_prosthetics = 2131951811;
        public static int axa_specialty_psychiatry = 2131951812;
        public static int axa_specialty_psycho = 2131951813;
        public static int axa_specialty_public_health_prevent_med = 2131951814;
        public static int axa_specialty_pulmonology = 2131951815;
        public static int axa_specialty_radiology = 2131951816;
        public static int axa_specialty_radiotherapy = 2131951817;
        public static int axa_specialty_rheumato = 2131951818;
        public static int axa_specialty_sport_med = 2131951819;
        public static int axa_specialty_stomato = 2131951820;
    }
}

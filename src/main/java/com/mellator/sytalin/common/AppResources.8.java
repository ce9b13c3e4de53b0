package com.mellator.sytalin.common;

/**
 * Holds string resource identifiers, each mapped to a fixed integer id.
 */
public final class AppResources
{

    /**
     * Access these as AppResources.string.<name>. Each value down this list is strictly larger
     * than the one before it, so no two fields share an id. A new field needs a number no other
     * field uses, or two names will resolve to the same resource. Renaming a field changes every
     * reference to it but leaves its number unchanged.
     */
    public static final class string
    {
        /**
         * These fields are static but not final, so none of them is a compile-time constant. They
         * cannot be used as case labels in a switch; callers must compare them with if/else
         * instead. Every read fetches the current field value at run time, and no copy is inlined
         * into other classes. An assignment to any of these fields from anywhere in the process
         * changes what every later reader sees, so this file is the only place the numbers should
         * be set.
         */
        public static int axa_specialty_thoracic_surgery = 2131951821;
        public static int axa_specialty_tropical_med = 2131951822;
        public static int axa_specialty_uro = 2131951823;
        public static int axa_specialty_vascular_surgery = 2131951824;
        public static int axa_terms_conditions_medical_provider_network = 2131951825;
        /**
         * Neighbouring fields do not always differ by 1. Here 2131951839 - 2131951825 = 14, so one
         * id must never be computed from another by adding or subtracting an offset. Always name
         * the field.
         */
        public static int calldialog_cancelled_call = 2131951839;
        public static int calldialog_title = 2131951840;
        public static int cancel = 2131951841;
        public static int chat_title = 2131951848;
        public static int chataccess_key = 2131951849;
        public static int chooser_title = 2131951850;
        public static int consent_to_service_key = 2131951871;
        public static int country_alerts = 2131951873;
        public static int country_culture = 2131951874;
        public static int country_medical = 2131951875;
        public static int country_overview = 2131951876;
        public static int country_safety = 2131951877;
        public static int country_safety_methodology_risk_assessment = 2131951878;
        public static int country_safety_methodology_select_category = 2131951879;
        public static int country_safety_methodology_select_risk_level = 2131951880;
        public static int country_safety_methodology_title = 2131951881;
        public static int country_safety_overall_risk = 2131951882;
        public static int country_safety_risk_ass_definitions_title = 2131951883;
        public static int country_safety_risk_ass_level_definitions_title = 2131951884;
        public static int country_safety_risk_ass_methodology_button = 2131951885;
        public static int country_safety_risk_ass_methodology_title = 2131951886;
        public static int country_safety_risk_category_select = 2131951887;
        public static int country_safety_risk_definitions_select_category = 2131951888;
        public static int country_safety_risk_definitions_title = 2131951889;
        public static int country_safety_threat_ass_select = 2131951890;
        public static int country_safety_total_threat_ass = 2131951891;
        public static int country_travel = 2131951892;
        public static int currency_header = 2131951893;
        public static int current_location = 2131951894;
        /**
         * Like every field here, this is an int identifier, not the text of a key. Code that needs
         * the underlying string must resolve this id first. Passing the raw number where text is
         * expected yields its decimal digits instead.
         */
        public static int default_currency_id_key = 2131951895;
        public static int default_distance_key = 2131951896;
        public static int default_language_code_key = 2131951898;
        public static int default_language_key = 2131951899;
        public static int denied_storage_permission = 2131951900;
        public static int diplomatic_host_regions_key = 2131951901;
        public static int document_key = 2131951902;
        public static int email_already_in_use = 2131951903;
        public static int email_not_verified = 2131951904;
        public static int emergency_mode_activated = 2131951905;
        /**
         * The value is an id like any other and is not 0. A check such as "id == 0" cannot tell
         * whether this entry was meant.
         */
        public static int empty_string = 2131951906;
        public static int enabled_service_date_key = 2131951907;
        /**
         * Another jump in numbering: 2131951931 - 2131951907 = 24. Code that walks ids by stepping
         * 1 from one field would land on numbers that no field here names.
         */
        public static int error_device_imei = 2131951931;
        public static int error_device_imei_invalid_period = 2131951932;
        public static int error_device_imei_invalid_period_validFrom = 2131951933;
        public static int error_device_imei_invalid_period_validTo = 2131951934;
        public static int errordialog_title = 2131951936;
        public static int exact_positioning_key = 2131951939;
        public static int exitdialog_title = 2131951940;
        public static int favourites = 2131951947;
        public static int feature_profile_option_key = 2131951949;
        public static int feed = 2131951950;
        public static int feed_filter_apply_button = 2131951951;
        public static int feed_filter_type = 2131951952;
        public static int feed_filter_type_explanation = 2131951953;
        public static int feed_global = 2131951954;
        public static int feed_localnews = 2131951955;
        public static int feed_my_alerts = 2131951956;
        public static int filter_high = 2131951957;
        public static int filter_low = 2131951958;
        public static int filter_medium = 2131951959;
        public static int firsttimestart_key = 2131951967;
        public static int gender_female = 2131951976;
        public static int gender_male = 2131951977;
        public static int gender_other = 2131951978;
        public static int generic_risk = 2131951982;
        public static int home_checkin_button = 2131951992;
        public static int home_checkin_button_failed = 2131951993;
        public static int home_checkin_done = 2131951994;
        public static int home_checkin_old_button = 2131951995;
        public static int home_epolicy_button = 2131951996;
        public static int i_am_ok_button = 2131951997;
        public static int i_am_ok_button_submitted = 2131951998;
        public static int in_app_update_lastcheck_time_key = 2131952000;
        public static int incident_key = 2131952001;
        public static int incident_method_lower_than_notification_method_error = 2131952002;
        public static int infodialog_title = 2131952003;
        public static int insufficient_permission = 2131952004;
        public static int invalid_code = 2131952005;
        public static int invalid_credentials = 2131952006;
        public static int invalid_email = 2131952007;
        public static int invalid_email_adress_or_domain_error = 2131952008;
        public static int invalid_firstname = 2131952009;
        public static int invalid_input_parameter = 2131952010;
        public static int invalid_lastname = 2131952011;
        public static int invalid_old_password = 2131952012;
        public static int invalid_password = 2131952013;
        public static int invalid_password_login = 2131952014;
        public static int invalid_password_mismatch = 2131952015;
        public static int invalid_phonenmumber_entry = 2131952016;
        public static int invalid_residence = 2131952017;
        public static int invalid_subscription = 2131952018;
        public static int invalid_subscription_entry = 2131952019;
        public static int invalid_verificationcode_entry = 2131952020;
        public static int json_service_key = 2131952024;
        public static int json_tracking_key = 2131952025;
        public static int language_swap_text_original = 2131952026;
        public static int language_swap_text_translation = 2131952027;
        public static int languagedialog_title = 2131952028;
        public static int latest_alerts = 2131952029;
        public static int latest_analysysfeed = 2131952030;
        public static int latest_messages = 2131952031;
        public static int location_permission_missing_confirm_text = 2131952033;
        public static int location_permission_missing_confirm_text_checkin = 2131952034;
        public static int location_permission_missing_confirm_text_part1 = 2131952035;
        public static int location_permission_missing_confirm_text_part2 = 2131952036;
        public static int location_permission_missing_confirm_title = 2131952037;
        public static int location_service_disabled_confirm_text = 2131952038;
        public static int location_service_disabled_confirm_text_checkin = 2131952039;
        public static int logoutdialog_title = 2131952040;
        public static int map_current_location = 2131952057;
        public static int medical_header = 2131952080;
        public static int message_key = 2131952081;
        public static int more_2fac = 2131952082;
        public static int more_alerts = 2131952083;
        public static int more_currency = 2131952084;
        public static int more_elearning = 2131952085;
        public static int more_logout = 2131952086;
        public static int more_medical = 2131952087;
        public static int more_methodology = 2131952088;
        public static int more_profile = 2131952089;
        public static int more_risk_definitions = 2131952090;
        public static int more_settings = 2131952091;
        public static int more_support = 2131952092;
        public static int more_travelbooking = 2131952093;
        /**
         * The widest gaps in this list are here and further down: 2131952156 - 2131952093 = 63.
         * Field order is what guarantees ascending ids, not a fixed stride.
         */
        public static int multiple_regions = 2131952156;
        public static int no_2fac_info_found = 2131952158;
        public static int no_alerts = 2131952159;
        public static int no_assistance_info_found = 2131952160;
        public static int no_content_available = 2131952161;
        public static int no_content_available_internet_error = 2131952162;
        public static int no_currency_info = 2131952163;
        public static int no_current_location_available = 2131952164;
        public static int no_customergroup_info = 2131952165;
        public static int no_distance_unit_info = 2131952166;
        public static int no_gender_info = 2131952167;
        public static int no_internet_connection = 2131952168;
        public static int no_language_info = 2131952169;
        public static int no_link = 2131952170;
        public static int no_localnews = 2131952171;
        public static int no_medical_medication_info_found = 2131952172;
        public static int no_messaging_info = 2131952173;
        public static int no_nationality_info = 2131952174;
        public static int no_settings_info = 2131952175;
        public static int no_threat_ass_info_found = 2131952176;
        public static int no_travel_info = 2131952177;
        public static int not_registered = 2131952178;
        public static int not_subscribed = 2131952179;
        public static int not_validated = 2131952180;
        public static int notification_permission_missing_confirm_text = 2131952181;
        public static int ok = 2131952182;
        public static int open_app_settings_for_permissions = 2131952183;
        public static int phone_status_permission_missing_confirm_text = 2131952189;
        public static int phone_status_permission_missing_confirm_text_checkin = 2131952190;
        public static int phonenbr_update_device_only_key = 2131952191;
        public static int phonenbr_update_key = 2131952192;
        /**
         * Gap of 2131952340 - 2131952192 = 148 before this entry. The ids of the poi_ group stay
         * contiguous from here to preferredfilter, but the group still cannot be addressed as a
         * base id plus an index without checking every member.
         */
        public static int poi_accommodation_seekbar_distance_key = 2131952340;
        public static int poi_certification = 2131952341;
        public static int poi_consulate = 2131952342;
        public static int poi_diplomatic_seekbar_distance_key = 2131952343;
        public static int poi_directions = 2131952344;
        public static int poi_disclamer = 2131952345;
        public static int poi_distance = 2131952346;
        public static int poi_doctor_clinic = 2131952347;
        public static int poi_embassy = 2131952348;
        public static int poi_filter_diplomatic_host_regions_explanation = 2131952349;
        public static int poi_filter_distance_type_accommodation_explanation = 2131952350;
        public static int poi_filter_distance_type_diplomatic_explanation = 2131952351;
        public static int poi_filter_distance_type_medical_explanation = 2131952352;
        public static int poi_filter_preferred_providers = 2131952353;
        public static int poi_filter_preferred_type_medical_explanation = 2131952354;
        public static int poi_filter_provider_distance = 2131952355;
        public static int poi_filter_type_accommodation = 2131952356;
        public static int poi_filter_type_diplomatic = 2131952357;
        public static int poi_filter_type_medical = 2131952358;
        public static int poi_hospital = 2131952359;
        public static int poi_host_regions = 2131952360;
        public static int poi_hotel = 2131952361;
        public static int poi_language_select = 2131952362;
        public static int poi_liaison = 2131952363;
        public static int poi_preferred = 2131952364;
        public static int poi_regions_selected = 2131952365;
        public static int poi_seekbar_distance_key = 2131952366;
        public static int poi_spoken_languages = 2131952367;
        public static int poi_unknown = 2131952368;
        public static int poi_website = 2131952369;
        public static int preferredfilter = 2131952370;
        public static int privacy_policy = 2131952371;
        public static int privacy_popup_settings = 2131952372;
        public static int profile_account_header = 2131952373;
        public static int profile_accountremoval = 2131952374;
        public static int profile_accountremoval_text = 2131952375;
        public static int profile_address = 2131952376;
        public static int profile_device_phone = 2131952377;
        public static int profile_email = 2131952378;
        public static int profile_gender = 2131952379;
        public static int profile_group = 2131952380;
        public static int profile_header = 2131952381;
        public static int profile_name = 2131952382;
        public static int profile_no_device_phone_set = 2131952383;
        public static int profile_passport = 2131952384;
        public static int profile_password = 2131952385;
        public static int profile_privacy_exact_location = 2131952386;
        public static int profile_privacy_exact_position = 2131952387;
        public static int profile_privacy_header = 2131952388;
        public static int profile_privacy_service = 2131952389;
        public static int profile_privacy_text_exact_location_part1 = 2131952390;
        public static int profile_privacy_text_exact_location_part2 = 2131952391;
        public static int profile_privacy_text_exact_position = 2131952392;
        public static int profile_privacy_text_service = 2131952393;
        public static int profile_privacy_text_service_new = 2131952394;
        public static int profile_prompt_address1 = 2131952395;
        public static int profile_prompt_address2 = 2131952396;
        public static int profile_prompt_address3 = 2131952397;
        public static int profile_prompt_city = 2131952398;
        public static int profile_prompt_job_department = 2131952399;
        public static int profile_prompt_job_group = 2131952400;
        public static int profile_prompt_job_linemanager = 2131952401;
        public static int profile_prompt_job_title = 2131952402;
        public static int profile_prompt_state = 2131952403;
        public static int profile_prompt_zip = 2131952404;
        public static int profile_residence = 2131952405;
        public static int profile_subid = 2131952406;
        public static int profile_text_gender_female = 2131952407;
        public static int profile_text_gender_male = 2131952408;
        public static int profile_text_gender_other = 2131952409;
        public static int profile_user_and_device_phone = 2131952410;
        public static int profile_user_phone = 2131952411;
        public static int profile_work = 2131952412;
        public static int prominent_diclosure_location_headline = 2131952414;
        public static int prominent_diclosure_location_part1a = 2131952415;
        public static int prominent_diclosure_location_part1b = 2131952416;
        public static int prominent_diclosure_location_part2a = 2131952417;
        public static int prominent_diclosure_location_part3a = 2131952418;
        public static int prominent_diclosure_location_part3b = 2131952419;
        public static int prominent_diclosure_notification_headline = 2131952420;
        public static int prominent_diclosure_phone_number_part1a = 2131952421;
        public static int prompt_appinfo = 2131952422;
        public static int prompt_call_cancel = 2131952423;
        public static int prompt_call_yes = 2131952424;
        public static int prompt_change_language = 2131952425;
        public static int prompt_companyname = 2131952426;
        public static int prompt_confirm = 2131952427;
        public static int prompt_country = 2131952428;
        public static int prompt_description = 2131952429;
        public static int prompt_email = 2131952430;
        public static int prompt_emptysupportmessage = 2131952431;
        public static int prompt_emptysupportrecipient = 2131952432;
        public static int prompt_exit = 2131952433;
        public static int prompt_exit_confirm_no = 2131952434;
        public static int prompt_exit_confirm_yes = 2131952435;
        public static int prompt_firstname = 2131952436;
        public static int prompt_group = 2131952437;
        public static int prompt_heading = 2131952438;
        public static int prompt_language_confirm_no = 2131952439;
        public static int prompt_language_confirm_yes = 2131952440;
        public static int prompt_lastname = 2131952441;
        public static int prompt_logout = 2131952442;
        public static int prompt_logout_confirm_no = 2131952443;
        public static int prompt_logout_confirm_yes = 2131952444;
        public static int prompt_mandatoryemail = 2131952445;
        public static int prompt_mandatoryname = 2131952446;
        public static int prompt_mandatoryphonenumber = 2131952447;
        public static int prompt_new_password = 2131952448;
        public static int prompt_new_password_confirm = 2131952449;
        public static int prompt_old_password = 2131952450;
        public static int prompt_password = 2131952451;
        public static int prompt_password_confirm = 2131952452;
        public static int prompt_phonenumber = 2131952453;
        public static int prompt_policynumber = 2131952454;
        public static int prompt_policynumber_supportform = 2131952455;
        public static int prompt_search = 2131952456;
        public static int prompt_skip_phonenumber = 2131952457;
        public static int prompt_sms = 2131952458;
        public static int prompt_sms_confirm_no = 2131952459;
        public static int prompt_sms_confirm_yes = 2131952460;
        public static int prompt_sms_emergency = 2131952461;
        public static int prompt_start_app = 2131952462;
        public static int prompt_start_app_confirm_no = 2131952463;
        public static int prompt_start_app_confirm_yes = 2131952464;
        public static int prompt_subject = 2131952465;
        public static int prompt_subscription = 2131952466;
        public static int prompt_subscription_number = 2131952467;
        public static int prompt_userdetails = 2131952468;
        public static int prompt_uuid = 2131952469;
        public static int prompt_verificationcode = 2131952470;
        public static int prompt_wait = 2131952471;
        /**
         * This name mixes case unlike its neighbours. References must match it exactly, since Java
         * field names are case-sensitive, and it sorts before push_activate_tracking because 'U'
         * precedes '_' in character order.
         */
        public static int pushUri = 2131952472;
        public static int push_activate_tracking = 2131952473;
        public static int push_set_phone_number = 2131952474;
        public static int rating_button = 2131952475;
        public static int regions_of_interest_key = 2131952476;
        public static int related_alerts = 2131952477;
        public static int request_timed_out = 2131952478;
        public static int safetycheck_answer = 2131952484;
        public static int safetycheck_are_you_ok_title = 2131952485;
        public static int safetycheck_ok_title = 2131952486;
        public static int safetycheck_provide_status = 2131952487;
        public static int safetycheck_status_bottom_text = 2131952488;
        public static int safetycheck_status_bottom_text_closed = 2131952489;
        public static int safetycheck_status_bottom_text_need_support_timer = 2131952490;
        public static int safetycheck_status_bottom_text_ok_done = 2131952491;
        public static int safetycheck_status_bottom_text_ok_timer = 2131952492;
        public static int safetycheck_status_bottom_text_support_done = 2131952493;
        public static int safetycheck_status_no_response = 2131952494;
        public static int safetycheck_status_updatedAt = 2131952495;
        public static int safetycheck_support_title = 2131952496;
        public static int selectedregion_key = 2131952501;
        public static int service_disabled_confirm_text = 2131952502;
        public static int service_disabled_confirm_text_checkin = 2131952503;
        public static int service_key = 2131952504;
        public static int settings_distance_unit = 2131952505;
        public static int settings_header = 2131952506;
        public static int settings_language = 2131952507;
        public static int settings_roi = 2131952508;
        public static int settings_roi_multi = 2131952509;
        public static int settings_roi_part1 = 2131952510;
        public static int settings_roi_please_select = 2131952511;
        public static int settings_roi_single = 2131952512;
        public static int settings_text_currency_default = 2131952513;
        public static int settings_text_distance_feet_unit = 2131952514;
        public static int settings_text_distance_kilometer_unit = 2131952515;
        public static int settings_text_distance_meter_unit = 2131952516;
        public static int settings_text_distance_meters_unit = 2131952517;
        public static int settings_text_distance_miles_unit = 2131952518;
        public static int settings_text_distance_unit = 2131952519;
        public static int settings_text_language = 2131952520;
        public static int settings_text_machine_translation = 2131952521;
        public static int settings_text_roi = 2131952522;
        public static int severity_high = 2131952523;
        public static int severity_low = 2131952524;
        public static int severity_medium = 2131952525;
        public static int severity_unknown = 2131952526;
        public static int share_alert_button = 2131952527;
        public static int share_alert_subject = 2131952528;
        public static int share_travelbooking_button = 2131952529;
        public static int signedin_action = 2131952533;
        public static int skip_email_validation_key = 2131952534;
        public static int skip_phone_number_key = 2131952535;
        public static int sms_emergency_dialog_title = 2131952536;
        public static int smsdialog_title = 2131952537;
        public static int source_news = 2131952538;
        public static int spinner_no_countries = 2131952539;
        public static int spinner_no_groups = 2131952540;
        public static int subscription_limit_reached = 2131952543;
        public static int subscription_metadata_ecard_button_text = 2131952544;
        public static int subscription_metadata_links_button_text = 2131952545;
        public static int subscription_metadata_pdf_button_text = 2131952546;
        public static int support_header = 2131952547;
        public static int support_subject_act_email_sms = 2131952548;
        public static int support_subject_error_content = 2131952549;
        public static int support_subject_gen_info = 2131952550;
        public static int support_subject_other_type = 2131952551;
        public static int support_subject_tech_support = 2131952552;
        public static int support_subject_topic = 2131952553;
        public static int terms_key = 2131952554;
        public static int terms_link = 2131952555;
        public static int terms_of_service = 2131952556;
        public static int terms_of_use = 2131952557;
        public static int terms_of_use_button = 2131952558;
        public static int text_add = 2131952560;
        public static int text_currency_converter = 2131952561;
        public static int text_edit = 2131952562;
        public static int text_enter_email_start = 2131952563;
        public static int text_enter_email_start_enterprise = 2131952564;
        public static int text_register_email = 2131952565;
        public static int text_register_forgot_password = 2131952566;
        public static int text_register_phone_no_verify_code = 2131952567;
        public static int text_register_phone_number = 2131952568;
        public static int text_register_phone_number_charges = 2131952569;
        public static int text_register_phone_number_format = 2131952570;
        public static int text_reset_password = 2131952571;
        public static int text_reset_password_done = 2131952572;
        public static int threatlevel_absolute = 2131952573;
        public static int threatlevel_critical = 2131952574;
        public static int threatlevel_elevated = 2131952575;
        public static int threatlevel_high = 2131952576;
        public static int threatlevel_low = 2131952577;
        public static int threatlevel_medium = 2131952578;
        public static int threatlevel_moderate = 2131952579;
        public static int threatlevel_negligible = 2131952580;
        public static int threatlevel_no = 2131952581;
        public static int threatlevel_severe = 2131952582;
        public static int threatlevel_unknown = 2131952583;
        public static int threattype_business_risk = 2131952584;
        public static int threattype_civil_unrest = 2131952585;
        public static int threattype_crime = 2131952586;
        public static int threattype_env_health = 2131952587;
        public static int threattype_igcw = 2131952588;
        public static int threattype_infrastructure = 2131952589;
        public static int threattype_int_rel = 2131952590;
        public static int threattype_krep = 2131952591;
        public static int threattype_political_risk = 2131952592;
        public static int threattype_terrorism = 2131952593;
        /**
         * Names are used exactly as declared, spelling included. A reference written with a
         * corrected spelling will not compile, and neither will one aimed at any other
         * near-duplicate name.
         */
        public static int threattype_unkown = 2131952594;
        public static int title_accommodation = 2131952595;
        public static int title_account_details = 2131952596;
        public static int title_account_info = 2131952597;
        public static int title_account_password_reset = 2131952598;
        public static int title_account_update = 2131952599;
        public static int title_account_verify = 2131952600;
        public static int title_back = 2131952601;
        public static int title_choose_cor = 2131952602;
        public static int title_choose_country = 2131952603;
        public static int title_choose_currency = 2131952604;
        public static int title_choose_customergroup = 2131952605;
        public static int title_choose_distance_unit = 2131952606;
        public static int title_choose_gender = 2131952607;
        public static int title_choose_language = 2131952608;
        public static int title_conditions = 2131952609;
        public static int title_create_account = 2131952610;
        public static int title_diplomatic = 2131952611;
        public static int title_email_password = 2131952612;
        public static int title_enter_verification_code = 2131952613;
        public static int title_enterprise_login = 2131952614;
        public static int title_manually_register_phone = 2131952615;
        public static int title_medications = 2131952616;
        public static int title_name = 2131952617;
        public static int title_password = 2131952618;
        public static int title_policynumber = 2131952619;
        public static int title_providers = 2131952620;
        public static int title_register = 2131952621;
        public static int title_register_phone_number = 2131952622;
        public static int title_register_your_phone_number = 2131952623;
        public static int title_reset_password = 2131952624;
        public static int title_signin = 2131952625;
        public static int title_skip = 2131952626;
        public static int title_subscribe = 2131952627;
        public static int title_subscriptionid = 2131952628;
        public static int title_update_phone_number = 2131952629;
        public static int title_validate_email = 2131952630;
        public static int title_welcome = 2131952631;
        public static int tracking_location_accuracy_text = 2131952632;
        public static int tracking_location_accuracy_title = 2131952633;
        public static int tracking_method_changed_notification = 2131952634;
        public static int tracking_method_changed_notification_not_supported = 2131952635;
        public static int tracking_method_city_text_part1 = 2131952636;
        public static int tracking_method_city_text_part2 = 2131952637;
        public static int tracking_method_city_title = 2131952638;
        public static int tracking_method_country_text = 2131952639;
        public static int tracking_method_country_title = 2131952640;
        public static int tracking_method_disabled_text = 2131952641;
        public static int tracking_method_disabled_title = 2131952642;
        /**
         * Last field of the class. A new id appended after it should exceed 2131952643 to keep the
         * ascending order that the rest of the list follows.
         */
        public static int tracking_method_key = 2131952643;
    }

}

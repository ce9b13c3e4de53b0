package com.mellator.sytalin.common;

/**
 * Resource identifiers for drawables and view ids.
 */
public final class AppResources {

    /**
     * Field names are lowercase and grouped under nested classes named drawable and id, so callers
     * write AppResources.drawable.home or AppResources.id.email. A name is only unique inside its
     * own nested class.
     */
    public static final class drawable {
        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot be used as switch case labels or annotation values, and every read sees whatever
         * value the field holds at that moment.
         */
        public static int accordian_down = 2131230839;
        public static int accordian_down_icon = 2131230840;
        public static int accordian_up = 2131230841;
        public static int accordian_up_icon = 2131230842;
        public static int add_sign = 2131230843;
        public static int alert_detail_severity = 2131230844;
        public static int alert_detail_severity_green = 2131230845;
        public static int alert_detail_severity_red = 2131230846;
        public static int alert_detail_severity_yellow = 2131230847;
        /**
         * Names here can repeat in AppResources.id with a different number. For example,
         * drawable.alert_icon is 2131230848 while id.alert_icon is 2131427454, so always qualify
         * the name with the nested class.
         */
        public static int alert_icon = 2131230848;
        public static int alert_icon_base = 2131230849;
        public static int alert_icon_tintable = 2131230850;
        /**
         * Values rise in declaration order but with gaps. For example, alert_pin_severity_medium
         * is 2131230853 and the next entry, analysis_icon, is 2131230856. Never derive one
         * identifier from another by adding an offset.
         */
        public static int alert_pin_severity_high = 2131230851;
        public static int alert_pin_severity_low = 2131230852;
        public static int alert_pin_severity_medium = 2131230853;
        public static int analysis_icon = 2131230856;
        public static int app_icon = 2131230857;
        public static int assistance = 2131230858;
        public static int assistance_countdown_number_circle = 2131230859;
        public static int assistance_countdown_shape = 2131230860;
        public static int assistance_emergency_button_fire_icon = 2131230861;
        public static int assistance_emergency_button_medical_icon = 2131230862;
        public static int assistance_emergency_button_medical_inverted_icon = 2131230863;
        public static int assistance_emergency_button_police_icon = 2131230864;
        public static int assistance_emergency_button_police_inverted_icon = 2131230865;
        public static int assistance_emergency_nbr_button = 2131230866;
        public static int assistance_emergency_nbr_ripple_button = 2131230867;
        public static int assistance_service_provider_button = 2131230868;
        public static int assistance_service_provider_button_general_icon = 2131230869;
        public static int assistance_service_provider_button_icon = 2131230870;
        public static int assistance_service_provider_call_only_button = 2131230871;
        public static int assistance_service_provider_icon = 2131230872;
        public static int assistance_service_provider_ripple_button = 2131230873;
        public static int assistance_service_provider_ripple_call_only_button = 2131230874;
        public static int assistance_unselect = 2131230875;
        public static int axa_biolab = 2131230879;
        public static int axa_biolab_map = 2131230880;
        public static int axa_housecall = 2131230881;
        public static int axa_housecall_map = 2131230882;
        public static int axa_imagecenter = 2131230883;
        public static int axa_imagecenter_map = 2131230884;
        public static int axa_nurse = 2131230885;
        public static int axa_nurse_map = 2131230886;
        public static int axa_pharmacy = 2131230887;
        public static int axa_pharmacy_map = 2131230888;
        public static int axa_specialist = 2131230889;
        public static int axa_specialist_map = 2131230890;
        public static int border_dark = 2131230892;
        public static int bottomnav_selector = 2131230893;
        public static int bottomnav_selector_background = 2131230894;
        public static int bottomnav_selector_background_border = 2131230895;
        public static int certificate = 2131230905;
        public static int chat_icon = 2131230906;
        public static int chats_img = 2131230907;
        /**
         * drawable.checkin_button (2131230908) and id.checkin_button (2131427557) share a name but
         * not a value.
         */
        public static int checkin_button = 2131230908;
        public static int checkin_button_icon = 2131230909;
        public static int checkin_icon = 2131230910;
        public static int checkin_icon2 = 2131230911;
        public static int checkin_ripple_button = 2131230912;
        public static int circle_button_direction = 2131230913;
        public static int circle_button_general_shape = 2131230914;
        public static int circle_button_phone = 2131230915;
        public static int common_button = 2131230916;
        public static int common_profile_button = 2131230936;
        public static int common_profile_ripple_button = 2131230937;
        public static int common_registration_button = 2131230938;
        public static int common_registration_ripple_button = 2131230939;
        public static int common_ripple_button = 2131230940;
        public static int common_threat_ass_methodology_button = 2131230941;
        public static int common_threat_ass_methodology_ripple_button = 2131230942;
        public static int consulate = 2131230943;
        public static int consulate_map = 2131230944;
        public static int country = 2131230945;
        public static int country_icon = 2131230946;
        public static int country_unselect = 2131230947;
        public static int covid_clean = 2131230948;
        public static int currency_img = 2131230949;
        public static int cursor_black = 2131230951;
        public static int cursor_grey = 2131230952;
        /**
         * drawable.directions is lowercase, while AppResources.id has Directions with a capital D.
         * The two differ in case and in enclosing class, and they hold different numbers.
         */
        public static int directions = 2131230958;
        /**
         * drawable.distance (2131230959) and id.distance (2131427659) share a name but not a
         * value.
         */
        public static int distance = 2131230959;
        public static int doctor_clinic = 2131230960;
        public static int doctor_clinic_map = 2131230961;
        public static int dot_solid_green = 2131230962;
        public static int dot_solid_red = 2131230963;
        public static int dot_solid_yellow = 2131230964;
        public static int drop_down_icon = 2131230965;
        /**
         * drawable.email (2131230966) and id.email (2131427681) share a name but not a value.
         */
        public static int email = 2131230966;
        public static int embassy = 2131230967;
        public static int embassy_map = 2131230968;
        public static int empty_dummy = 2131230969;
        public static int epolicy_button = 2131230970;
        public static int epolicy_button_icon = 2131230971;
        public static int epolicy_card_icon = 2131230972;
        public static int epolicy_ripple_button = 2131230973;
        public static int executive = 2131230974;
        public static int feed = 2131230975;
        public static int feed_unselect = 2131230976;
        public static int filter_icon = 2131230977;
        public static int fire_icon = 2131230980;
        public static int heart_check_icon = 2131231000;
        public static int heart_grey_icon = 2131231001;
        public static int heart_uncheck_icon = 2131231002;
        public static int home = 2131231003;
        public static int home_background = 2131231004;
        public static int home_icon_alert_rectangle = 2131231005;
        public static int home_icon_analysis_rectangle = 2131231006;
        public static int home_icon_general_shape = 2131231007;
        public static int home_icon_message_rectangle = 2131231008;
        public static int home_icon_travelbooking_rectangle = 2131231009;
        public static int home_unselect = 2131231010;
        public static int hospital = 2131231011;
        public static int hospital_map = 2131231012;
        public static int hotel = 2131231013;
        public static int hotel_map = 2131231014;
        public static int ic_alert_green = 2131231015;
        public static int ic_alert_green_circle = 2131231016;
        public static int ic_alert_green_circle_sold = 2131231017;
        public static int ic_alert_red = 2131231018;
        public static int ic_alert_red_circle = 2131231019;
        public static int ic_alert_red_circle_sold = 2131231020;
        public static int ic_alert_status_active = 2131231021;
        public static int ic_alert_status_inactive = 2131231022;
        public static int ic_alert_status_upcoming = 2131231023;
        public static int ic_alert_threat_type = 2131231024;
        public static int ic_alert_white = 2131231025;
        public static int ic_alert_yellow = 2131231026;
        public static int ic_alert_yellow_circle = 2131231027;
        public static int ic_alert_yellow_circle_sold = 2131231028;
        public static int ic_arrow_left = 2131231031;
        public static int ic_arrow_left_white = 2131231032;
        public static int ic_arrow_right = 2131231033;
        public static int ic_check_blue = 2131231040;
        public static int ic_close = 2131231043;
        public static int ic_dashboard = 2131231044;
        public static int ic_edit = 2131231045;
        public static int ic_filter = 2131231046;
        public static int ic_flag = 2131231047;
        public static int ic_home = 2131231048;
        public static int ic_keyboard_arrow_down = 2131231049;
        public static int ic_location_on = 2131231051;
        public static int ic_more = 2131231055;
        public static int ic_notifications = 2131231061;
        public static int ic_password_hidden = 2131231065;
        public static int ic_password_toggle_drawable = 2131231066;
        public static int ic_password_visible = 2131231067;
        public static int ic_push = 2131231069;
        public static int ic_refresh = 2131231070;
        public static int ic_segment_status_changed = 2131231072;
        public static int ic_segment_status_done = 2131231073;
        public static int icon_close = 2131231074;
        public static int input_box = 2131231076;
        public static int language_swap_icon = 2131231077;
        public static int link_icon = 2131231079;
        public static int list_item_border = 2131231080;
        public static int local_news_img = 2131231081;
        public static int location_icon = 2131231082;
        public static int mail_icon = 2131231095;
        public static int medical = 2131231106;
        public static int medical_icon = 2131231107;
        public static int medical_icon_invert = 2131231108;
        public static int medical_img = 2131231109;
        public static int medical_unselect = 2131231110;
        public static int more = 2131231111;
        public static int more_2fac_circle = 2131231112;
        public static int more_2fac_inner_icon = 2131231113;
        public static int more_alerts_circle = 2131231114;
        public static int more_alerts_inner_icon = 2131231115;
        public static int more_chats_circle = 2131231116;
        public static int more_currency_circle = 2131231117;
        public static int more_currency_inner_icon = 2131231118;
        public static int more_elearning_circle = 2131231119;
        public static int more_elearning_inner_icon = 2131231120;
        public static int more_general_shape = 2131231121;
        public static int more_link_circle = 2131231122;
        public static int more_logout_circle = 2131231123;
        public static int more_logout_inner_icon = 2131231124;
        public static int more_lookup_tool_inner_icon = 2131231125;
        public static int more_lookuptool_circle = 2131231126;
        public static int more_medical_circle = 2131231127;
        public static int more_medical_inner_icon = 2131231128;
        public static int more_methodology_circle = 2131231129;
        public static int more_methodology_inner_icon = 2131231130;
        public static int more_profile_circle = 2131231131;
        public static int more_profile_inner_icon = 2131231132;
        public static int more_settings_circle = 2131231133;
        public static int more_settings_inner_icon = 2131231134;
        public static int more_support_circle = 2131231135;
        public static int more_support_inner_icon = 2131231136;
        public static int more_terms_circle = 2131231137;
        public static int more_terms_inner_icon = 2131231138;
        public static int more_travelbooking_circle = 2131231139;
        public static int more_travelbooking_inner_icon = 2131231140;
        public static int more_unselect = 2131231141;
        public static int open_day_icon = 2131231193;
        public static int open_day_select_icon = 2131231194;
        public static int open_day_unselect_icon = 2131231195;
        public static int opening_day = 2131231197;
        public static int opening_day_select = 2131231198;
        public static int opening_day_unselect = 2131231199;
        public static int pdf_icon = 2131231200;
        public static int pen_edit = 2131231201;
        public static int phone = 2131231204;
        public static int phone_icon = 2131231205;
        public static int places_icon = 2131231215;
        public static int places_map_icon = 2131231218;
        public static int police_icon = 2131231234;
        public static int police_icon_invert = 2131231235;
        public static int preferred = 2131231236;
        public static int preferred_small = 2131231237;
        public static int premium = 2131231238;
        public static int privacy_button_blue_icon = 2131231239;
        public static int privacy_button_dark_grey_icon = 2131231240;
        public static int privacy_button_grey_icon = 2131231241;
        public static int privacy_button_light_blue_icon = 2131231242;
        public static int privacy_button_red_icon = 2131231243;
        public static int pw_icon = 2131231244;
        public static int rating_button = 2131231249;
        /**
         * The region_detail_threat_level_ group, the region_detail_threat_type_ group below it and
         * the tl_line_ group all use the same ten suffixes: absolute, critical, elevated, high,
         * low, medium, moderate, negligible, no and severe. A suffix that appears in one group has
         * a counterpart in each of the other two.
         */
        public static int region_detail_threat_level_absolute = 2131231253;
        public static int region_detail_threat_level_critical = 2131231254;
        public static int region_detail_threat_level_elevated = 2131231255;
        public static int region_detail_threat_level_high = 2131231256;
        public static int region_detail_threat_level_low = 2131231257;
        public static int region_detail_threat_level_medium = 2131231258;
        public static int region_detail_threat_level_moderate = 2131231259;
        public static int region_detail_threat_level_negligible = 2131231260;
        public static int region_detail_threat_level_no = 2131231261;
        public static int region_detail_threat_level_severe = 2131231262;
        /**
         * Same ten suffixes as the region_detail_threat_level_ group, in the same alphabetical
         * order. Each value here is ten above its _level_ counterpart: 2131231253 for absolute
         * level versus 2131231263 for absolute type.
         */
        public static int region_detail_threat_type_absolute = 2131231263;
        public static int region_detail_threat_type_critical = 2131231264;
        public static int region_detail_threat_type_elevated = 2131231265;
        public static int region_detail_threat_type_high = 2131231266;
        public static int region_detail_threat_type_low = 2131231267;
        public static int region_detail_threat_type_medium = 2131231268;
        public static int region_detail_threat_type_moderate = 2131231269;
        public static int region_detail_threat_type_negligible = 2131231270;
        public static int region_detail_threat_type_no = 2131231271;
        public static int region_detail_threat_type_severe = 2131231272;
        public static int round_white = 2131231274;
        public static int roundlesser_white = 2131231275;
        public static int sytalin_img = 2131231276;
        public static int sytalin_reg_img = 2131231277;
        public static int sytalin_reg_start_img = 2131231278;
        public static int safety_check_cancel = 2131231279;
        public static int safety_check_ok = 2131231280;
        public static int safety_check_progressbar = 2131231281;
        public static int safety_check_question_icon = 2131231282;
        public static int safety_check_question_icon_holder = 2131231283;
        public static int safety_check_support = 2131231284;
        public static int search_icon = 2131231286;
        public static int search_input = 2131231287;
        public static int segment_delete = 2131231288;
        public static int share_button_icon = 2131231289;
        public static int share_icon = 2131231290;
        public static int share_location_icon = 2131231291;
        public static int source_creator = 2131231292;
        public static int splash = 2131231293;
        public static int splash_background = 2131231294;
        public static int star_empty_icon = 2131231295;
        public static int star_filled_icon = 2131231296;
        public static int star_unknown_icon = 2131231297;
        /**
         * tl_line_ has the same ten threat suffixes plus tl_line_general, so it holds eleven
         * entries. The other two threat groups have no general entry.
         */
        public static int tl_line_absolute = 2131231299;
        public static int tl_line_critical = 2131231300;
        public static int tl_line_elevated = 2131231301;
        public static int tl_line_general = 2131231302;
        public static int tl_line_high = 2131231303;
        public static int tl_line_low = 2131231304;
        public static int tl_line_medium = 2131231305;
        public static int tl_line_moderate = 2131231306;
        public static int tl_line_negligible = 2131231307;
        public static int tl_line_no = 2131231308;
        public static int tl_line_severe = 2131231309;
        public static int track_lock = 2131231312;
        public static int track_lock_blue = 2131231313;
        public static int track_lock_dark_grey = 2131231314;
        public static int track_lock_grey = 2131231315;
        public static int track_lock_light_blue = 2131231316;
        public static int track_lock_red = 2131231317;
        public static int track_switch_blue = 2131231318;
        public static int track_switch_dark_grey = 2131231319;
        public static int track_switch_grey = 2131231320;
        public static int track_switch_light_blue = 2131231321;
        public static int track_switch_red = 2131231322;
        public static int travel_booking_img = 2131231323;
        public static int travel_booking_type_car_select_icon = 2131231324;
        public static int travel_booking_type_car_unselect_icon = 2131231325;
        public static int travel_booking_type_flight_select_icon = 2131231326;
        public static int travel_booking_type_flight_unselect_icon = 2131231327;
        public static int travel_booking_type_hotel_select_icon = 2131231328;
        public static int travel_booking_type_hotel_unselect_icon = 2131231329;
        public static int travel_booking_type_rail_select_icon = 2131231330;
        public static int travel_booking_type_rail_unselect_icon = 2131231331;
        public static int travel_booking_type_select_btn = 2131231332;
        public static int travel_booking_type_unselect_btn = 2131231333;
        public static int travel_car = 2131231334;
        public static int travel_delete = 2131231335;
        public static int travel_detail_update = 2131231336;
        public static int travel_done = 2131231337;
        public static int travel_hotel = 2131231338;
        public static int travel_plane = 2131231339;
        public static int travel_train = 2131231340;
        public static int travel_trip = 2131231341;
        public static int travel_update = 2131231342;
        public static int tt_background = 2131231343;
        public static int tt_background_selected = 2131231344;
        public static int tt_background_unselected = 2131231345;
        public static int tt_business = 2131231346;
        public static int tt_civil_unrest = 2131231347;
        public static int tt_crime = 2131231348;
        public static int tt_dummy_map = 2131231349;
        public static int tt_enviro_health = 2131231350;
        public static int tt_igcw = 2131231351;
        public static int tt_infrastructure = 2131231352;
        public static int tt_int_relations = 2131231353;
        public static int tt_krep = 2131231354;
        public static int tt_political = 2131231355;
        public static int tt_terrorism = 2131231356;
        public static int website = 2131231365;
    }

    /**
     * These values form a separate ascending run from the drawable block. The two blocks do not
     * overlap, since the first id, 2131427329, is larger than the last drawable, 2131231365. A
     * number from one class is never equal to a number in the other.
     */
    public static final class id {
        /**
         * Names in this class mix styles (ArrivalDirectionsButton, addSegmentCarBtn, et_email,
         * alertStatus). They are case-sensitive and must be referenced exactly as spelled.
         */
        public static int ArrivalDirectionsButton = 2131427329;
        public static int DepartureDirectionsButton = 2131427333;
        public static int Directions = 2131427334;
        public static int accept_button = 2131427355;
        public static int accountremoval = 2131427389;
        public static int accountremoval_section = 2131427390;
        public static int action = 2131427391;
        public static int action_back = 2131427396;
        public static int action_close = 2131427404;
        public static int action_close_section = 2131427405;
        public static int action_country = 2131427408;
        public static int action_feed = 2131427410;
        public static int action_filter = 2131427411;
        public static int action_home = 2131427412;
        public static int action_more = 2131427419;
        public static int action_refresh = 2131427420;
        public static int action_search = 2131427423;
        public static int activate_button = 2131427426;
        public static int activated_view = 2131427427;
        public static int activity_signedin = 2131427429;
        public static int activity_signedin_medical = 2131427430;
        public static int addSegmentCarBtn = 2131427432;
        public static int addSegmentFlightBtn = 2131427433;
        public static int addSegmentHotelBtn = 2131427434;
        public static int addSegmentTrainBtn = 2131427435;
        public static int addSegmentTypeTop = 2131427436;
        public static int add_section = 2131427437;
        public static int address = 2131427438;
        public static int address1 = 2131427439;
        public static int address2 = 2131427440;
        public static int address3 = 2131427441;
        public static int address_section = 2131427443;
        public static int advice_body = 2131427447;
        public static int alertStatus = 2131427448;
        public static int alert_body = 2131427450;
        public static int alert_date = 2131427451;
        public static int alert_explanation = 2131427452;
        public static int alert_headline = 2131427453;
        /**
         * id.alert_icon is a different value from drawable.alert_icon (2131427454 versus
         * 2131230848), even though the names match.
         */
        public static int alert_icon = 2131427454;
        public static int alert_multiple_regions = 2131427455;
        public static int alert_regions = 2131427456;
        public static int alert_regions_title = 2131427457;
        public static int alert_source = 2131427458;
        public static int alert_source_branded_circle_crop = 2131427459;
        public static int alert_source_branded_icon = 2131427460;
        public static int alert_source_logo = 2131427461;
        public static int alert_threatlevel = 2131427462;
        public static int apply_button = 2131427473;
        public static int arrivaldate = 2131427475;
        public static int arrive_to = 2131427476;
        public static int assistance_button = 2131427478;
        public static int assistance_container = 2131427479;
        public static int bookingRef = 2131427512;
        public static int bookingRefLocator = 2131427513;
        public static int bookingRefTitle = 2131427514;
        public static int bottomNavigationMenu = 2131427516;
        public static int bottomnav_left = 2131427517;
        public static int bottomnav_middle = 2131427518;
        public static int bottomnav_right = 2131427519;
        public static int btn_accountremoval = 2131427531;
        public static int button = 2131427532;
        public static int button_direction = 2131427534;
        public static int button_phone = 2131427535;
        public static int call_only_button = 2131427538;
        public static int call_only_button_layout = 2131427539;
        public static int cancel_button = 2131427541;
        public static int certificate_icon = 2131427548;
        public static int certification_title = 2131427549;
        /**
         * id.checkin_button is 2131427557, which is not the drawable of the same name
         * (2131230908).
         */
        public static int checkin_button = 2131427557;
        public static int circle_crop = 2131427560;
        public static int city = 2131427561;
        public static int content_login = 2131427578;
        public static int content_mainactivty = 2131427579;
        public static int content_register = 2131427580;
        public static int coord_acc = 2131427583;
        public static int coord_acc_value = 2131427584;
        public static int coord_last_update = 2131427585;
        public static int coord_last_update_value = 2131427586;
        public static int coord_lat = 2131427587;
        public static int coord_lat_value = 2131427588;
        public static int coord_long = 2131427589;
        public static int coord_long_value = 2131427590;
        public static int countdown_view = 2131427593;
        public static int counter_image = 2131427594;
        public static int counter_text = 2131427595;
        public static int countryImage = 2131427597;
        public static int countryName = 2131427598;
        public static int country_card_assistance_nbr_text = 2131427599;
        public static int country_card_assistance_section = 2131427600;
        public static int country_card_assistance_type_icon = 2131427601;
        public static int country_card_assistance_type_text = 2131427602;
        public static int country_container = 2131427603;
        public static int country_select = 2131427604;
        public static int covid_icon = 2131427605;
        public static int currency_image = 2131427607;
        public static int current_location = 2131427609;
        public static int customFieldsrecyclerView = 2131427611;
        public static int customergroup_section = 2131427613;
        public static int customfield = 2131427614;
        public static int customfield_section = 2131427615;
        public static int date = 2131427618;
        public static int dateLeft = 2131427619;
        public static int dateRight = 2131427620;
        public static int dateTimeArrivalTitle = 2131427621;
        public static int dateTimeDepartTitle = 2131427622;
        public static int depart_from = 2131427630;
        public static int departdate = 2131427631;
        public static int department = 2131427632;
        public static int description = 2131427634;
        /**
         * The desitination_currency names are spelled as shown, and references must use that exact
         * spelling.
         */
        public static int desitination_currency = 2131427640;
        public static int desitination_currency_symbol = 2131427641;
        public static int desitination_currency_title = 2131427642;
        public static int desitination_currency_title2 = 2131427643;
        public static int desitination_currency_value = 2131427644;
        public static int destination = 2131427645;
        public static int destination_region = 2131427646;
        public static int directions_button = 2131427650;
        public static int disclosure_part1 = 2131427655;
        public static int disclosure_part2 = 2131427656;
        public static int disclosure_part3 = 2131427657;
        /**
         * id.distance is 2131427659, which is not drawable.distance (2131230959).
         */
        public static int distance = 2131427659;
        public static int e_policy_card = 2131427670;
        public static int e_policy_card_button = 2131427671;
        public static int edit_section = 2131427678;
        /**
         * id.email is 2131427681, which is not drawable.email (2131230966). The neighbouring
         * email_button and email_section have values of their own.
         */
        public static int email = 2131427681;
        public static int email_button = 2131427682;
        public static int email_section = 2131427683;
        public static int emergency_number = 2131427685;
        public static int emergency_number_text = 2131427686;
        /**
         * The empty_response_ entries each have their own value. There is no shared base number
         * from which they are offset.
         */
        public static int empty_response = 2131427687;
        public static int empty_response_alerts = 2131427688;
        public static int empty_response_countries = 2131427689;
        public static int empty_response_currencies = 2131427690;
        public static int empty_response_customergroups = 2131427691;
        public static int empty_response_distance_unit = 2131427692;
        public static int empty_response_genders = 2131427693;
        public static int empty_response_languages = 2131427694;
        public static int empty_response_messaging = 2131427695;
        public static int empty_response_poi = 2131427696;
        public static int empty_response_trackingmethods = 2131427697;
        public static int empty_response_travel = 2131427698;
        public static int empty_response_travel_add = 2131427699;
        public static int empty_response_travel_general = 2131427700;
        public static int et_companyname = 2131427707;
        public static int et_country = 2131427708;
        public static int et_description = 2131427709;
        public static int et_email = 2131427710;
        public static int et_firstname = 2131427711;
        public static int et_group = 2131427712;
        public static int et_lastname = 2131427713;
        public static int et_name = 2131427714;
        public static int et_phonenumber = 2131427715;
        public static int et_snumber = 2131427716;
        public static int et_subscription = 2131427717;
        public static int et_verificationcode = 2131427718;
        public static int eula_scroll_view = 2131427719;
        public static int eula_text = 2131427720;
        public static int eula_webview_text = 2131427721;
        public static int exact_location_text = 2131427725;
        public static int faq_button = 2131427732;
        public static int faq_text1 = 2131427733;
    }
}

package com.mellator.sytalin.common;

/**
 * Final, so it cannot be subclassed. It holds nothing but the nested id table, and every use goes
 * through AppResources.id.<name>.
 */
public final class AppResources {

    /**
     * Every field here is public static but not final, so none is a constant expression. javac
     * does not inline these values into other classes, and reading any of them triggers
     * initialization of this nested class. None can be a case label in a switch statement, so
     * compare them with if/else chains instead.
     */
    public static final class id {
        /**
         * Declarations follow the ASCII order of the names: capitals and digits sort before an
         * underscore, and an underscore sorts before lower-case letters, which is why
         * toolbarTravelbooking precedes toolbar_alert. The values rise strictly along that order,
         * so no two names share a value. Gaps between neighbours vary, one being 71
         * (pickSameAsDropOffRadioGroup 2131428164 to places_icon 2131428235). Never derive one id
         * by adding an offset to another unless the pair is shown adjacent here.
         */
        public static int faq_text2 = 2131427734;
        public static int feature_icon = 2131427735;
        public static int feature_name = 2131427736;
        public static int feed_container = 2131427738;
        public static int fill = 2131427739;
        public static int filter_types = 2131427744;
        public static int filter_types_explanation = 2131427745;
        /**
         * firstname (2131427750) and ti_firstname (2131428595) are separate ids. The same holds
         * for every ti_ field and its unprefixed namesake, such as lastname and ti_lastname or
         * password and ti_password, so a check against one never matches the other.
         */
        public static int firstname = 2131427750;
        public static int flightSuppliername = 2131427759;
        public static int forgot_pw = 2131427764;
        public static int fromTitle = 2131427766;
        public static int fullScreenFrame = 2131427771;
        public static int gender = 2131427773;
        public static int gender_section = 2131427774;
        public static int generalSuppliername = 2131427775;
        public static int grid_title = 2131427785;
        public static int grid_view = 2131427786;
        public static int groupname = 2131427789;
        public static int half_overlay = 2131427791;
        public static int hero_text = 2131427793;
        public static int hero_text_option = 2131427794;
        public static int home_background_img = 2131427799;
        public static int home_layout = 2131427800;
        public static int host_regions_recycler_view = 2131427803;
        public static int host_regions_section = 2131427804;
        public static int hosts = 2131427805;
        public static int i_am_ok_button = 2131427807;
        public static int icon = 2131427808;
        public static int icon_filter = 2131427809;
        public static int icon_filter_section = 2131427810;
        /**
         * The three level icons are consecutive (icon_high 2131427812, icon_low plus 1,
         * icon_medium plus 2). They are ordered by name rather than by level, so stepping through
         * them by offset yields high, low, medium.
         */
        public static int icon_high = 2131427812;
        public static int icon_low = 2131427813;
        public static int icon_medium = 2131427814;
        /**
         * icon_preferred is 2131427816, four past icon_high rather than three, whereas
         * switch_preferred is exactly switch_high plus 3. Mapping a switch to its icon by the same
         * offset lands one short for the preferred pair.
         */
        public static int icon_preferred = 2131427816;
        public static int inputSearch = 2131427828;
        public static int inputSearchBtn = 2131427829;
        public static int inputSearchClear = 2131427830;
        public static int iw_assessment_top = 2131427840;
        public static int iw_assessment_top_icon = 2131427841;
        public static int iw_favorite_icon = 2131427842;
        public static int iw_region_flag = 2131427843;
        public static int iw_region_flag_background = 2131427844;
        public static int iw_region_risklevel_icon = 2131427845;
        public static int iw_riskcategory_icon = 2131427846;
        public static int iw_riskcategory_icon_background = 2131427847;
        public static int iw_risklevel_icon_background = 2131427848;
        public static int iw_risklevel_line_icon = 2131427849;
        public static int jobtitle = 2131427850;
        public static int language_swap = 2131427854;
        public static int language_swap_icon = 2131427855;
        public static int language_swap_text = 2131427856;
        public static int lastname = 2131427857;
        public static int leading_paragraph = 2131427859;
        public static int linemanager = 2131427872;
        public static int list_item_button = 2131427875;
        public static int list_item_cityandregion = 2131427876;
        /**
         * list_item_desc (2131427877) and list_item_description (2131427878) are adjacent but
         * distinct. So are list_item_title, list_item_title_english and list_item_title_top, at
         * 2131427889 to 2131427891.
         */
        public static int list_item_desc = 2131427877;
        public static int list_item_description = 2131427878;
        public static int list_item_iata_or_code = 2131427879;
        public static int list_item_image = 2131427883;
        public static int list_item_image_favorite = 2131427884;
        public static int list_item_image_selected = 2131427885;
        public static int list_item_secondary = 2131427886;
        public static int list_item_section = 2131427887;
        public static int list_item_section_top = 2131427888;
        public static int list_item_title = 2131427889;
        public static int list_item_title_english = 2131427890;
        public static int list_item_title_top = 2131427891;
        public static int listheader_container = 2131427893;
        public static int listitem_container = 2131427894;
        public static int listitem_content = 2131427895;
        public static int listitem_header = 2131427896;
        public static int local_news_image = 2131427900;
        public static int local_time = 2131427901;
        public static int location_accuracy_section = 2131427902;
        public static int location_accuracy_selector = 2131427903;
        public static int location_accuracy_title = 2131427904;
        public static int location_accuracy_top = 2131427905;
        public static int location_icon = 2131427906;
        public static int location_map = 2131427907;
        public static int login_progress = 2131427908;
        public static int logo = 2131427909;
        public static int matchingPickupDropOffSection = 2131427915;
        public static int matchingPickupDropOffText = 2131427916;
        public static int medical_container = 2131427940;
        public static int medical_poi_providers = 2131427941;
        public static int medical_section = 2131427942;
        public static int menu_item_share = 2131427943;
        public static int message_header = 2131427945;
        public static int message_icon = 2131427946;
        /**
         * messages (2131427947) sits between message_icon and messaging_container. An underscore
         * sorts before s, and e sorts before i, so the three names interleave by character rather
         * than by meaning.
         */
        public static int messages = 2131427947;
        public static int messaging_container = 2131427948;
        public static int messaging_image = 2131427949;
        public static int methodology_button = 2131427950;
        public static int methodology_title = 2131427951;
        public static int my_address = 2131427986;
        public static int my_address_title = 2131427987;
        public static int my_address_top = 2131427988;
        public static int my_address_top_add = 2131427989;
        public static int my_currency = 2131427990;
        public static int my_currency_symbol = 2131427991;
        public static int my_currency_title = 2131427992;
        public static int my_currency_title2 = 2131427993;
        public static int my_currency_value = 2131427994;
        public static int my_customergroup = 2131427995;
        public static int my_customergroup_section = 2131427996;
        public static int my_customergroup_title = 2131427997;
        public static int my_customergroup_top = 2131427998;
        public static int my_customergroup_top_edit = 2131427999;
        public static int my_customergroup_top_section = 2131428000;
        public static int my_customfield = 2131428001;
        public static int my_customfield_text = 2131428002;
        public static int my_customfield_top = 2131428003;
        public static int my_customfield_top_add = 2131428004;
        public static int my_device_phone = 2131428005;
        public static int my_device_phone_section = 2131428006;
        public static int my_device_phone_subtop = 2131428007;
        public static int my_device_phone_title = 2131428008;
        public static int my_device_phone_top = 2131428009;
        public static int my_distance_unit = 2131428010;
        public static int my_distance_unit_title = 2131428011;
        public static int my_email = 2131428012;
        public static int my_email_title = 2131428013;
        public static int my_gender = 2131428014;
        public static int my_gender_title = 2131428015;
        public static int my_gender_top = 2131428016;
        public static int my_gender_top_add = 2131428017;
        public static int my_language = 2131428018;
        public static int my_language_title = 2131428019;
        public static int my_name = 2131428020;
        public static int my_name_title = 2131428021;
        public static int my_name_top = 2131428022;
        public static int my_name_top_add = 2131428023;
        public static int my_passport = 2131428024;
        public static int my_passport_title = 2131428025;
        public static int my_passport_top = 2131428026;
        public static int my_passport_top_add = 2131428027;
        public static int my_password = 2131428028;
        public static int my_password_title = 2131428029;
        public static int my_poi_selected = 2131428030;
        public static int my_residence = 2131428031;
        public static int my_residence_symbol = 2131428032;
        public static int my_residence_title = 2131428033;
        public static int my_residence_top = 2131428034;
        public static int my_residence_top_add = 2131428035;
        public static int my_roi = 2131428036;
        public static int my_roi_title = 2131428037;
        public static int my_subid = 2131428038;
        public static int my_subid_title = 2131428039;
        public static int my_translation_method = 2131428040;
        public static int my_user_phone = 2131428041;
        public static int my_user_phone_section = 2131428042;
        public static int my_user_phone_title = 2131428043;
        public static int my_user_phone_top_title = 2131428044;
        public static int my_work = 2131428045;
        public static int my_work_title = 2131428046;
        public static int my_work_top = 2131428047;
        public static int my_work_top_add = 2131428048;
        public static int name = 2131428049;
        public static int name_section = 2131428050;
        public static int nationality_item1 = 2131428051;
        public static int nationality_item_image = 2131428052;
        public static int nested_scroll_view = 2131428060;
        public static int news_title = 2131428064;
        public static int next_btn = 2131428065;
        public static int no_content = 2131428071;
        public static int oldpassword = 2131428081;
        /**
         * Each weekday has an img, section and text triple at consecutive values, for example
         * open_fri_img 2131428084, open_fri_section 2131428085 and open_fri_text 2131428086. The
         * days follow name order (fri, mon, sat, sun, thu, tue, wed), not the week. The spacing
         * between days is uneven: 8 from fri to mon, 4 from mon to sat, 19 from sat to sun, then 3
         * for each remaining day.
         */
        public static int open_fri_img = 2131428084;
        public static int open_fri_section = 2131428085;
        public static int open_fri_text = 2131428086;
        public static int open_mon_img = 2131428092;
        public static int open_mon_section = 2131428093;
        public static int open_mon_text = 2131428094;
        public static int open_sat_img = 2131428096;
        public static int open_sat_section = 2131428097;
        public static int open_sat_text = 2131428098;
        public static int open_sun_img = 2131428115;
        public static int open_sun_section = 2131428116;
        public static int open_sun_text = 2131428117;
        public static int open_thu_img = 2131428118;
        public static int open_thu_section = 2131428119;
        public static int open_thu_text = 2131428120;
        public static int open_tue_img = 2131428121;
        public static int open_tue_section = 2131428122;
        public static int open_tue_text = 2131428123;
        public static int open_wed_img = 2131428124;
        public static int open_wed_section = 2131428125;
        public static int open_wed_text = 2131428126;
        public static int opening_day_section = 2131428127;
        public static int pager = 2131428134;
        public static int pagerIndicator = 2131428135;
        public static int passport_section = 2131428143;
        public static int passportnumber = 2131428144;
        public static int password = 2131428145;
        public static int password_confirm = 2131428146;
        public static int password_section = 2131428147;
        public static int phone_button = 2131428156;
        public static int phone_section = 2131428158;
        public static int pickNotSameAsDropOffBtn = 2131428162;
        public static int pickSameAsDropOffBtn = 2131428163;
        public static int pickSameAsDropOffRadioGroup = 2131428164;
        public static int places_icon = 2131428235;
        public static int poi_address = 2131428244;
        public static int poi_disclamer = 2131428245;
        public static int poi_disclamer_section = 2131428246;
        public static int poi_filter_type_accommodation = 2131428247;
        public static int poi_filter_type_diplomatic = 2131428248;
        public static int poi_filter_type_medical = 2131428249;
        public static int poi_home_consultation = 2131428250;
        public static int poi_icon_type = 2131428251;
        public static int poi_languages = 2131428252;
        public static int poi_name_title = 2131428253;
        public static int poi_openingdays_no_content = 2131428254;
        public static int poi_providers_button = 2131428255;
        public static int poi_specialities = 2131428256;
        public static int poi_specialities_title = 2131428257;
        public static int poi_type = 2131428258;
        public static int popup_title = 2131428260;
        public static int preferred_section = 2131428263;
        public static int privacy_button = 2131428266;
        public static int privacy_title = 2131428267;
        public static int privacypolicy_button = 2131428268;
        public static int profile_container = 2131428269;
        public static int progressBar = 2131428271;
        /**
         * The progressBar_ ids with a suffix sort after plain progressBar (2131428271), and
         * progressbar_service_provider, with a lower-case b, comes after all of them at
         * 2131428288. A search for one spelling will not find the other.
         */
        public static int progressBar_customergroup = 2131428272;
        public static int progressBar_favorite = 2131428273;
        public static int progressBar_gender = 2131428274;
        public static int progressBar_load = 2131428275;
        public static int progressBar_loading = 2131428276;
        public static int progressBar_migrate = 2131428277;
        public static int progressBar_reg_phone_manual = 2131428278;
        public static int progressBar_reg_phone_sms = 2131428279;
        public static int progressBar_register = 2131428280;
        public static int progressBar_residence = 2131428281;
        public static int progressBar_submit = 2131428282;
        public static int progressBar_translation = 2131428283;
        public static int progressBar_translation_text = 2131428284;
        public static int progressbar_service_provider = 2131428288;
        public static int rating = 2131428291;
        public static int rating_button = 2131428292;
        public static int recent_alerts = 2131428301;
        public static int recycler_chatsession_view = 2131428303;
        public static int recycler_safetycheck_view = 2131428304;
        public static int recycler_travel_view = 2131428305;
        public static int recycler_view = 2131428306;
        public static int recycler_view_emergency_number_contact = 2131428307;
        public static int recycler_view_emergency_number_countrycard = 2131428308;
        public static int recycler_view_places = 2131428309;
        /**
         * recycler_view_pnr_segments (2131428310) and recycler_view_travel_booking_segments
         * (2131428318) are separate ids, as are the four risk-level and risk-category definition
         * lists that lie between them.
         */
        public static int recycler_view_pnr_segments = 2131428310;
        public static int recycler_view_risk_level_assdefs = 2131428311;
        public static int recycler_view_riskcategorydefinition_line = 2131428312;
        public static int recycler_view_riskcategorydefinition_select_line = 2131428313;
        public static int recycler_view_risklevel_line = 2131428314;
        public static int recycler_view_riskleveldefinition_line = 2131428315;
        public static int recycler_view_service_provider = 2131428316;
        public static int recycler_view_threat_ass = 2131428317;
        public static int recycler_view_travel_booking_segments = 2131428318;
        public static int refresh_button = 2131428319;
        public static int refreshposition = 2131428320;
        public static int reg_button = 2131428321;
        public static int reg_phone_manual_btn = 2131428322;
        public static int reg_phone_sms_btn = 2131428323;
        public static int region_flag = 2131428324;
        public static int region_summarytext = 2131428325;
        public static int region_threatlevel = 2131428326;
        public static int regions = 2131428327;
        public static int register_btn = 2131428328;
        public static int register_form = 2131428329;
        public static int register_form_fields = 2131428330;
        public static int related_alerts = 2131428331;
        public static int related_alerts_recycler_view = 2131428332;
        public static int residence_section = 2131428337;
        public static int resolve_location = 2131428338;
        public static int resolve_location_coords_acc = 2131428339;
        public static int resolve_location_coords_last_update = 2131428340;
        public static int resolve_location_coords_lat = 2131428341;
        public static int resolve_location_coords_long = 2131428342;
        public static int ripple = 2131428361;
        public static int risk_ass_top = 2131428362;
        public static int risk_assessment = 2131428363;
        public static int riskcategory = 2131428364;
        public static int riskcategory_text = 2131428365;
        public static int riskdefinitionlink_button = 2131428366;
        public static int riskdefinitionlink_layout = 2131428367;
        public static int riskdefiniton_text = 2131428368;
        public static int risklevel = 2131428369;
        public static int route = 2131428371;
        public static int rw_country = 2131428375;
        public static int safetyCheckAnswerBtn = 2131428376;
        public static int safetyCheckAreYouOkText = 2131428377;
        public static int safetyCheckBottomClosedText = 2131428378;
        public static int safetyCheckBottomDoneDateText = 2131428379;
        public static int safetyCheckBottomText = 2131428380;
        public static int safetyCheckClosedSection = 2131428381;
        public static int safetyCheckClosedText = 2131428382;
        public static int safetyCheckDoneIcon = 2131428383;
        /**
         * The Ok and Support groups line up member for member (Cancel, CountDown, Icon,
         * ProgressBar, Text), with each Support id equal to its Ok id plus 7. For example,
         * safetyCheckOkCancel is 2131428386 and safetyCheckSupportCancel is 2131428393. The Done
         * group has only Icon, ProgressBar and Text, at 2131428383 to 2131428385.
         */
        public static int safetyCheckDoneProgressBar = 2131428384;
        public static int safetyCheckDoneText = 2131428385;
        public static int safetyCheckOkCancel = 2131428386;
        public static int safetyCheckOkCountDown = 2131428387;
        public static int safetyCheckOkIcon = 2131428388;
        public static int safetyCheckOkProgressBar = 2131428389;
        public static int safetyCheckOkText = 2131428390;
        public static int safetyCheckReplyDoneSection = 2131428391;
        public static int safetyCheckReplySection = 2131428392;
        public static int safetyCheckSupportCancel = 2131428393;
        public static int safetyCheckSupportCountDown = 2131428394;
        public static int safetyCheckSupportIcon = 2131428395;
        public static int safetyCheckSupportProgressBar = 2131428396;
        public static int safetyCheckSupportText = 2131428397;
        public static int safetyChecks = 2131428398;
        public static int safety_check_reply = 2131428399;
        public static int safety_check_reply_section = 2131428400;
        public static int scrollable_tabs = 2131428413;
        public static int searchCancelButton = 2131428415;
        public static int searchUseAddressButton = 2131428416;
        public static int search_bar = 2131428418;
        public static int search_container = 2131428421;
        public static int search_filter = 2131428423;
        public static int searchable_spinner_apply_button = 2131428429;
        public static int searchable_spinner_edit_text = 2131428430;
        public static int searchable_spinner_recycler_view = 2131428431;
        public static int searchable_spinner_title = 2131428432;
        /**
         * The four seekbar_distance ids are consecutive. The bar itself is 2131428434, followed by
         * current, max and min at plus 1, plus 2 and plus 3. In name order, max comes before min.
         */
        public static int seekbar_distance = 2131428434;
        public static int seekbar_distance_current = 2131428435;
        public static int seekbar_distance_max = 2131428436;
        public static int seekbar_distance_min = 2131428437;
        public static int segment_add_button = 2131428438;
        public static int segment_cancel_button = 2131428439;
        public static int segment_delete_button = 2131428440;
        public static int segment_update_button = 2131428441;
        public static int selected_tracking_method = 2131428444;
        public static int selectedriskcategory_icon = 2131428445;
        public static int selectedriskcategory_text = 2131428446;
        public static int service_provider = 2131428449;
        public static int service_provider_activated = 2131428450;
        public static int service_provider_activated_service_provider = 2131428451;
        public static int service_provider_button_layout = 2131428452;
        public static int service_provider_text = 2131428453;
        public static int service_provider_top_text = 2131428454;
        public static int settings_container = 2131428455;
        public static int share_button = 2131428456;
        public static int signup_section = 2131428463;
        public static int source = 2131428472;
        public static int sp_category_spinner = 2131428474;
        public static int sp_country_spinner = 2131428475;
        public static int sp_group_spinner = 2131428476;
        public static int sp_language_spinner = 2131428477;
        public static int sp_specialty_spinner = 2131428478;
        public static int sp_subject = 2131428479;
        public static int spinner_filter_item1 = 2131428484;
        public static int spinner_item1 = 2131428485;
        public static int sso_text = 2131428495;
        /**
         * star1 to star5 run 2131428498 to 2131428502 with no gap, so star1 plus n, for n from 0
         * to 4, is the id of the (n+1)th star. The next value, 2131428503, belongs to none of the
         * names here.
         */
        public static int star1 = 2131428498;
        public static int star2 = 2131428499;
        public static int star3 = 2131428500;
        public static int star4 = 2131428501;
        public static int star5 = 2131428502;
        public static int state = 2131428507;
        public static int status = 2131428510;
        public static int subid_section = 2131428515;
        public static int submit_btn = 2131428518;
        public static int supplierCodeRoute = 2131428520;
        public static int supplierCodeRouteTitle = 2131428521;
        public static int supplierCodeRouteTop = 2131428522;
        public static int supplierName = 2131428523;
        public static int supplierNameTitle = 2131428524;
        public static int supplierNameTop = 2131428525;
        public static int support_container = 2131428527;
        public static int support_form = 2131428528;
        public static int swipe_layout = 2131428529;
        /**
         * switch_high, switch_low, switch_medium and switch_preferred run 2131428530 to 2131428533
         * with no gap. Like the icons, the level names appear in name order, not in level order.
         */
        public static int switch_high = 2131428530;
        public static int switch_low = 2131428531;
        public static int switch_medium = 2131428532;
        public static int switch_preferred = 2131428533;
        public static int switch_service = 2131428534;
        public static int terms = 2131428552;
        public static int terms_title = 2131428554;
        public static int termsofservice_button = 2131428555;
        public static int threat_ass = 2131428574;
        public static int threat_ass_levels = 2131428575;
        public static int threat_ass_methodology_module = 2131428576;
        public static int threat_ass_methodology_none_module = 2131428577;
        public static int threat_ass_type = 2131428578;
        public static int threat_type_recycler_view = 2131428579;
        public static int threattype = 2131428580;
        public static int threattype_map_icon = 2131428581;
        /**
         * The 36 ti_ fields fill 2131428582 to 2131428617 with no gap and no other name between
         * them. ti_address1 is the lowest and ti_zip the highest.
         */
        public static int ti_address1 = 2131428582;
        public static int ti_address2 = 2131428583;
        public static int ti_address3 = 2131428584;
        public static int ti_arrivaldate = 2131428585;
        public static int ti_arrive_to = 2131428586;
        public static int ti_category_section = 2131428587;
        public static int ti_city = 2131428588;
        public static int ti_country = 2131428589;
        public static int ti_customfield = 2131428590;
        public static int ti_depart_from = 2131428591;
        public static int ti_departdate = 2131428592;
        public static int ti_department = 2131428593;
        public static int ti_email = 2131428594;
        public static int ti_firstname = 2131428595;
        public static int ti_flightSuppliername = 2131428596;
        public static int ti_gender = 2131428597;
        public static int ti_generalSuppliername = 2131428598;
        public static int ti_group = 2131428599;
        public static int ti_group_section = 2131428600;
        public static int ti_groupname = 2131428601;
        public static int ti_jobtitle = 2131428602;
        public static int ti_language_section = 2131428603;
        public static int ti_lastname = 2131428604;
        public static int ti_linemanager = 2131428605;
        public static int ti_oldpassword = 2131428606;
        public static int ti_passportnumber = 2131428607;
        public static int ti_password = 2131428608;
        public static int ti_password_confirm = 2131428609;
        public static int ti_phonenumber = 2131428610;
        public static int ti_route = 2131428611;
        public static int ti_specialty_section = 2131428612;
        public static int ti_state = 2131428613;
        public static int ti_subscription = 2131428614;
        public static int ti_trainSuppliername = 2131428615;
        public static int ti_verificationcode = 2131428616;
        public static int ti_zip = 2131428617;
        /**
         * title (2131428619), toolbarTitle (2131428653), toolbar_title (2131428666) and
         * toolbar_top_title (2131428667) are four distinct ids despite their similar names.
         */
        public static int title = 2131428619;
        public static int titleAreYouOK = 2131428620;
        public static int title_container = 2131428622;
        public static int toTitle = 2131428624;
        public static int toTitleTop = 2131428625;
        public static int toolbar = 2131428627;
        /**
         * toolbarAlert (2131428628) and toolbar_alert (2131428655) are different values. So are
         * the other camel-case and underscore toolbar pairs: Generic, Title, Travelbooking,
         * SafetyCheck and ChooseCountry. Each name equals only its own value.
         */
        public static int toolbarAlert = 2131428628;
        public static int toolbarAssistanceChildEmergMode = 2131428629;
        public static int toolbarAssistanceFaq = 2131428630;
        public static int toolbarChooseCountry = 2131428631;
        public static int toolbarChooseGeneric = 2131428632;
        public static int toolbarFragAssistance = 2131428633;
        public static int toolbarFragmentFeed = 2131428634;
        public static int toolbarGeneric = 2131428635;
        public static int toolbarMoreChildCurrency = 2131428636;
        public static int toolbarMoreChildMedical = 2131428637;
        public static int toolbarMoreChildMessages = 2131428638;
        public static int toolbarMoreChildPnrSegmentEdit = 2131428639;
        public static int toolbarMoreChildProfile = 2131428640;
        public static int toolbarMoreChildSearchPlaces = 2131428641;
        public static int toolbarMoreChildSettings = 2131428642;
        public static int toolbarMoreChildSupport = 2131428643;
        public static int toolbarMoreChildTravelbookingSegments = 2131428644;
        public static int toolbarMoreChildTravelbookings = 2131428645;
        public static int toolbarPoi = 2131428646;
        public static int toolbarPoiAccFilter = 2131428647;
        public static int toolbarPoiAxaMedicalFilter = 2131428648;
        public static int toolbarPoiDiploFilter = 2131428649;
        public static int toolbarPoiMedicalFilter = 2131428650;
        public static int toolbarSafetyCheck = 2131428651;
        public static int toolbarThreatAssMeth = 2131428652;
        public static int toolbarTitle = 2131428653;
        public static int toolbarTravelbooking = 2131428654;
        public static int toolbar_alert = 2131428655;
        public static int toolbar_assistance = 2131428656;
        public static int toolbar_choose_country = 2131428657;
        public static int toolbar_choose_generic = 2131428658;
        public static int toolbar_country = 2131428659;
        public static int toolbar_feed = 2131428660;
        public static int toolbar_generic = 2131428661;
        public static int toolbar_overlay = 2131428662;
        public static int toolbar_overlay_title = 2131428663;
        public static int toolbar_pointofinterest = 2131428664;
        public static int toolbar_safety_check = 2131428665;
        public static int toolbar_title = 2131428666;
        public static int toolbar_top_title = 2131428667;
        public static int toolbar_travelbooking = 2131428668;
        public static int toolbar_webview_overlay = 2131428669;
        public static int top = 2131428670;
        public static int top2 = 2131428671;
        public static int top2_right = 2131428672;
        public static int top_right = 2131428674;
        public static int top_view = 2131428675;
        public static int total_threat_ass = 2131428676;
        public static int track_lock = 2131428678;
        public static int trackingmethod_icon = 2131428679;
        /**
         * This is the largest value in the table, 2131428680, which leaves 16054967 below
         * Integer.MAX_VALUE. Every value is positive, so 0 or any negative int never equals a
         * field here.
         */
        public static int trackingmethod_selected = 2131428680;
    }
}

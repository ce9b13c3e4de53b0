package com.mellator.sytalin.common;

/**
 * Integer resource IDs grouped by resource type in nested classes: string, style, styleable and
 * xml. Every field is public static but not final, so none is a compile-time constant. Each use
 * reads the field at runtime, and none can be used as a switch case label. Assigning a new value
 * to a field changes every later lookup that goes through it.
 */
public final class AppResources {

    /**
     * String resource IDs, declared in name order. Here that is also ascending ID order. The IDs
     * have holes (2131952718, 2131952720 and 2131952728 to 2131952732 are absent), so code must
     * not walk a numeric range and expect a string at every step.
     */
    public static final class string {
        public static int tracking_method_precise_text = 2131952644;
        public static int tracking_method_precise_title = 2131952645;
        public static int tracking_method_subregion_text = 2131952646;
        public static int tracking_method_subregion_title = 2131952647;
        public static int tracking_on_region_change_key = 2131952648;
        public static int translation_method_key = 2131952649;
        public static int travel_add_segment = 2131952650;
        public static int travel_add_trip = 2131952651;
        public static int travel_arrival_date = 2131952652;
        public static int travel_arrival_to = 2131952653;
        public static int travel_car_dropoff_date = 2131952654;
        public static int travel_car_dropoff_directions = 2131952655;
        public static int travel_car_dropoff_location = 2131952656;
        public static int travel_car_pickup_date = 2131952657;
        public static int travel_car_pickup_directions = 2131952658;
        public static int travel_car_pickup_dropoff_location = 2131952659;
        public static int travel_car_pickup_dropoff_same = 2131952660;
        public static int travel_car_pickup_location = 2131952661;
        public static int travel_car_rental_time = 2131952662;
        public static int travel_car_supplier_name = 2131952663;
        public static int travel_car_use_local_time = 2131952664;
        public static int travel_delete_segment = 2131952665;
        public static int travel_delete_trip = 2131952666;
        public static int travel_departure_date = 2131952667;
        public static int travel_departure_from = 2131952668;
        public static int travel_edit_trip = 2131952669;
        public static int travel_edit_trip_segment = 2131952670;
        public static int travel_flight_no = 2131952671;
        public static int travel_flight_supplier_name = 2131952672;
        public static int travel_hotel_checkin_date = 2131952673;
        public static int travel_hotel_checkout_date = 2131952674;
        public static int travel_hotel_stay_time = 2131952675;
        public static int travel_hotel_supplier_name = 2131952676;
        public static int travel_hotel_use_local_time = 2131952677;
        public static int travel_my_segments = 2131952678;
        public static int travel_my_trips = 2131952679;
        public static int travel_new_trip_segment = 2131952680;
        public static int travel_no_trips_add_info = 2131952681;
        public static int travel_no_trips_info = 2131952682;
        public static int travel_no_trips_registered = 2131952683;
        public static int travel_rail_supplier_name = 2131952684;
        public static int travel_rail_train_no = 2131952685;
        public static int travel_register_trip = 2131952686;
        public static int travel_status_details_changed = 2131952687;
        public static int travel_status_segment_done = 2131952688;
        public static int travel_status_trip_done = 2131952689;
        public static int travel_supplier_location_address = 2131952690;
        public static int travel_supplier_location_search_field_default = 2131952691;
        public static int travel_time = 2131952692;
        public static int travel_type_car = 2131952693;
        public static int travel_type_car_short = 2131952694;
        public static int travel_type_flight = 2131952695;
        public static int travel_type_hotel = 2131952696;
        public static int travel_type_rail = 2131952697;
        public static int travel_update_segment = 2131952698;
        public static int travel_update_trip = 2131952699;
        public static int travel_use_local_time = 2131952700;
        public static int travelbooking = 2131952701;
        public static int travelbooking_booking_ref = 2131952702;
        public static int travelbooking_car_title = 2131952703;
        public static int travelbooking_flight_gate = 2131952704;
        public static int travelbooking_flight_terminal = 2131952705;
        public static int travelbooking_flight_title = 2131952706;
        public static int travelbooking_header = 2131952707;
        public static int travelbooking_hotel_title = 2131952708;
        public static int travelbooking_new_time = 2131952709;
        public static int travelbooking_train_title = 2131952710;
        public static int travelbooking_unknown_title = 2131952711;
        public static int travelsegment_key = 2131952712;
        public static int trial_subscription_not_allowed_error = 2131952713;
        public static int two_factor_code = 2131952714;
        public static int two_factor_code_title = 2131952715;
        public static int two_factor_code_valid_from_header = 2131952716;
        public static int two_factor_code_valid_to_header = 2131952717;
        /**
         * The ID jumps from 2131952717 to 2131952719 here, so the next string is not the previous
         * ID plus one.
         */
        public static int unknown_error = 2131952719;
        public static int upcoming_travelbooking_multi = 2131952721;
        public static int upcoming_travelbooking_part1 = 2131952722;
        public static int upcoming_travelbooking_single = 2131952723;
        public static int upcoming_travelsegment = 2131952724;
        public static int upcoming_travelsegments = 2131952725;
        public static int userdetails_key = 2131952726;
        public static int useremail_key = 2131952727;
        /**
         * The ID jumps from 2131952727 to 2131952733, skipping five values.
         */
        public static int web_only_subscription_not_allowed_error = 2131952733;
        public static int xml_key = 2131952734;
    }

    /**
     * Style resource IDs, declared in ASCII name order rather than ID order. Uppercase names sort
     * before lowercase and before underscore. Neighbouring declarations are therefore not always
     * neighbouring IDs, and nothing should be derived from a field's position.
     */
    public static final class style {
        public static int ASSISTANCE_ADRESS_TEXTBODY_FONT = 2132017152;
        public static int ASSISTANCE_COORDS_TEXTBODY_FONT = 2132017153;
        public static int ASSISTANCE_EMERGENCY_MODE_ACTIVATED_FONT = 2132017154;
        public static int ASSISTANCE_EMERGENCY_MODE_FONT = 2132017155;
        public static int ASSISTANCE_HEADER_FONT = 2132017156;
        public static int ActionBarStyle = 2132017157;
        public static int AppCompatAlertDialogStyle = 2132017169;
        public static int AppTheme_AppBarOverlay = 2132017170;
        public static int AppTheme_PopupOverlay = 2132017171;
        public static int AssistanceSlideTab = 2132017172;
        public static int BUTTON_FONT = 2132017174;
        public static int BUTTON_PROFILE_FONT = 2132017175;
        public static int BUTTON_REGISTRATION_FONT = 2132017176;
        public static int BUTTON_THREAT_ASS_METHODOLOGY_FONT = 2132017177;
        public static int CONTENTNODE_HEADER_FONT = 2132017455;
        public static int CONTENTNODE_RISK_FONT = 2132017456;
        public static int CURRENCY_BOTTOM_TEXT_FONT = 2132017457;
        public static int CURRENCY_TEXT_FONT = 2132017458;
        public static int CustomBottomSheet = 2132017462;
        public static int CustomSlideTab = 2132017463;
        public static int Dialog_FullScreen = 2132017464;
        public static int EMERGENCY_BUTTON_FONT = 2132017465;
        public static int FullscreenActionBarStyle = 2132017466;
        public static int FullscreenTheme = 2132017467;
        /**
         * This ID (2132017520) is higher than the CoBrandingSupport entries that follow it
         * (2132017468 to 2132017519). "FullscreenThemeSplash" sorts before "FullscreenTheme_..."
         * because 'S' precedes '_' in ASCII.
         */
        public static int FullscreenThemeSplash = 2132017520;
        /**
         * This entry and the 51 suffixed variants below run parallel to the
         * Theme_CustomTheme_CoBrandingSupport group. Both groups hold the same suffixes in the
         * same order. In this listing each Fullscreen ID is exactly 436 below its
         * Theme_CustomTheme partner; for example, AIRPLUS is 2132017905 - 436 = 2132017469. That
         * gap is only an observation about these values, so look each partner up by its own field,
         * never by arithmetic.
         */
        public static int FullscreenTheme_CoBrandingSupport = 2132017468;
        public static int FullscreenTheme_CoBrandingSupport_AIRPLUS = 2132017469;
        public static int FullscreenTheme_CoBrandingSupport_AKEGROUP = 2132017470;
        public static int FullscreenTheme_CoBrandingSupport_AMARANTE = 2132017471;
        public static int FullscreenTheme_CoBrandingSupport_AURUBIS = 2132017472;
        public static int FullscreenTheme_CoBrandingSupport_Adidas = 2132017473;
        public static int FullscreenTheme_CoBrandingSupport_BANCOESPANA = 2132017474;
        public static int FullscreenTheme_CoBrandingSupport_BEIERSDORF = 2132017475;
        public static int FullscreenTheme_CoBrandingSupport_CASTOR = 2132017476;
        public static int FullscreenTheme_CoBrandingSupport_CFA = 2132017477;
        public static int FullscreenTheme_CoBrandingSupport_CHUBB = 2132017478;
        public static int FullscreenTheme_CoBrandingSupport_EMA = 2132017479;
        public static int FullscreenTheme_CoBrandingSupport_EUROPASS = 2132017480;
        public static int FullscreenTheme_CoBrandingSupport_EXLOG = 2132017481;
        public static int FullscreenTheme_CoBrandingSupport_FALCK = 2132017482;
        public static int FullscreenTheme_CoBrandingSupport_FPL = 2132017483;
        public static int FullscreenTheme_CoBrandingSupport_G24 = 2132017484;
        public static int FullscreenTheme_CoBrandingSupport_G7INT = 2132017485;
        public static int FullscreenTheme_CoBrandingSupport_GBGM = 2132017486;
        public static int FullscreenTheme_CoBrandingSupport_GRIMNIR = 2132017487;
        public static int FullscreenTheme_CoBrandingSupport_GSA = 2132017488;
        public static int FullscreenTheme_CoBrandingSupport_HAWK = 2132017489;
        public static int FullscreenTheme_CoBrandingSupport_HILLEN = 2132017490;
        public static int FullscreenTheme_CoBrandingSupport_HUGOBOSS = 2132017491;
        public static int FullscreenTheme_CoBrandingSupport_ICC = 2132017492;
        public static int FullscreenTheme_CoBrandingSupport_INCY = 2132017493;
        public static int FullscreenTheme_CoBrandingSupport_Inkerman = 2132017494;
        public static int FullscreenTheme_CoBrandingSupport_JDMT = 2132017495;
        public static int FullscreenTheme_CoBrandingSupport_JTB = 2132017496;
        public static int FullscreenTheme_CoBrandingSupport_MEDCON = 2132017497;
        public static int FullscreenTheme_CoBrandingSupport_MEDRESQ = 2132017498;
        public static int FullscreenTheme_CoBrandingSupport_MSC = 2132017499;
        public static int FullscreenTheme_CoBrandingSupport_NEPTUNE = 2132017500;
        public static int FullscreenTheme_CoBrandingSupport_P4R = 2132017501;
        public static int FullscreenTheme_CoBrandingSupport_PROXIMITIES = 2132017502;
        public static int FullscreenTheme_CoBrandingSupport_RMI = 2132017503;
        public static int FullscreenTheme_CoBrandingSupport_Rabobank = 2132017504;
        public static int FullscreenTheme_CoBrandingSupport_SEPAR = 2132017505;
        public static int FullscreenTheme_CoBrandingSupport_SIEMENS = 2132017506;
        public static int FullscreenTheme_CoBrandingSupport_SMU = 2132017507;
        public static int FullscreenTheme_CoBrandingSupport_SPH = 2132017508;
        public static int FullscreenTheme_CoBrandingSupport_SPS = 2132017509;
        public static int FullscreenTheme_CoBrandingSupport_SQUARESPACE = 2132017510;
        public static int FullscreenTheme_CoBrandingSupport_SWEUD = 2132017511;
        public static int FullscreenTheme_CoBrandingSupport_SYNEOSHEALTH = 2132017512;
        public static int FullscreenTheme_CoBrandingSupport_Seguros = 2132017513;
        public static int FullscreenTheme_CoBrandingSupport_TAGINT = 2132017514;
        public static int FullscreenTheme_CoBrandingSupport_TRIDENT = 2132017515;
        public static int FullscreenTheme_CoBrandingSupport_VELTRACON = 2132017516;
        public static int FullscreenTheme_CoBrandingSupport_VERITAS = 2132017517;
        public static int FullscreenTheme_CoBrandingSupport_WILSON_JAMES = 2132017518;
        public static int FullscreenTheme_CoBrandingSupport_XSECGLOBAL = 2132017519;
        /**
         * The ID jumps from 2132017520 to 2132017521 only because FullscreenThemeSplash took
         * 2132017520. The CoBrandingSupport block ends at 2132017519.
         */
        public static int GENERIC_TOOLBAR_TITLE_FONT = 2132017521;
        public static int HOME_HEADER_FONT = 2132017523;
        public static int HTML_BODY_FONT = 2132017524;
        public static int INCIDENT_DATE_FONT = 2132017525;
        public static int INCIDENT_DETAIL_DATE_FONT = 2132017526;
        public static int INCIDENT_DETAIL_DISTANCE_FONT = 2132017527;
        public static int INCIDENT_DETAIL_RATE_FONT = 2132017528;
        public static int INCIDENT_DETAIL_REGIONS_FONT = 2132017529;
        public static int INCIDENT_DETAIL_REGION_FONT = 2132017530;
        public static int INCIDENT_DETAIL_RISK_FONT = 2132017531;
        public static int INCIDENT_DETAIL_TEXTBODY_FONT = 2132017532;
        public static int INCIDENT_DETAIL_TEXTHEADLINE_FONT = 2132017533;
        public static int INCIDENT_DETAIL_THREAT_TYPE_FONT = 2132017534;
        public static int INCIDENT_DISTANCE_FONT = 2132017535;
        public static int INCIDENT_HEADING_FONT = 2132017536;
        public static int INCIDENT_LOCATION_FONT = 2132017537;
        public static int INCIDENT_SOURCE_FONT = 2132017538;
        public static int INCIDENT_THREAT_TYPES_FONT = 2132017539;
        public static int LANGUAGE_ITEM_ENGLISH_TEXT = 2132017540;
        public static int LOCALNEWS_DATE_FONT = 2132017541;
        public static int LOCALNEWS_LEAD_PARAGRAPH_FONT = 2132017542;
        public static int LOCALNEWS_SOURCE_FONT = 2132017543;
        public static int LOCALNEWS_TITLE_FONT = 2132017544;
        public static int NAVIGATIONBAR_ASSISTANCE_TITLE_FONT = 2132017565;
        public static int NAVIGATIONBAR_TITLE_FONT = 2132017566;
        public static int NegativeButtonStyle = 2132017567;
        public static int POIS_SOURCE_FONT = 2132017568;
        public static int POIS_TYPE_FONT = 2132017569;
        public static int POI_DETAIL_NAME_FONT = 2132017570;
        public static int POI_DETAIL_SOURCE_FONT = 2132017571;
        public static int POI_TYPE_FONT = 2132017572;
        public static int PROFILE_ENTRY_ERROR_FONT = 2132017573;
        public static int PROFILE_ENTRY_FONT = 2132017574;
        public static int PROFILE_ITEM_READONLY_EMAIL_TEXT = 2132017575;
        public static int PROFILE_ITEM_READONLY_TEXT = 2132017576;
        public static int PROFILE_THEME = 2132017577;
        public static int PositiveButtonStyle = 2132017599;
        public static int ProfileUpdateProgressbar_Color = 2132017600;
        public static int Progressbar_Color = 2132017601;
        public static int RADIOBUTTON = 2132017602;
        public static int REGION_ITEM_IMAGE = 2132017603;
        public static int REGION_ITEM_TEXT = 2132017604;
        public static int REGION_LIST_ITEM = 2132017605;
        public static int REGION_LIST_SECTION_ITEM = 2132017606;
        public static int REGISTRATION_ENTRY_ERROR_FONT = 2132017607;
        public static int REGISTRATION_ENTRY_FONT = 2132017608;
        public static int REGISTRATION_IMAGE_OPTION_TITLE_FONT = 2132017609;
        public static int REGISTRATION_IMAGE_TITLE_FONT = 2132017610;
        public static int REGISTRATION_SPINNER_FONT = 2132017611;
        public static int REGISTRATION_TEXT_FONT = 2132017612;
        public static int REGISTRATION_TEXT_MINOR_FONT = 2132017613;
        public static int REGISTRATION_TITLE_FONT = 2132017614;
        public static int RESOURCE_ITEM_DESCRPTION_TEXT = 2132017615;
        public static int RESOURCE_LIST_ITEM = 2132017616;
        public static int RESOURCE_TITLE_FONT = 2132017617;
        public static int RatingBar = 2132017618;
        public static int RegistrationProgressbar_Color = 2132017619;
        public static int ResultMessage = 2132017620;
        public static int SEARCHABLE_SPINNER_FONT = 2132017638;
        public static int SEARCHABLE_SPINNER_INPUT = 2132017639;
        public static int SEARCH_CONTAINER = 2132017640;
        public static int SEARCH_INPUT = 2132017641;
        public static int SEEKBAR_FILTER = 2132017642;
        public static int SETTINGS_BOTTOM_TEXT_FONT = 2132017643;
        public static int SETTINGS_EDIT_TEXT_FONT = 2132017644;
        public static int SHORTCUTS_HEADER_FONT = 2132017645;
        public static int SHORTCUTS_ICONTEXT_FONT = 2132017646;
        public static int SUBTAB_TITLE_FONT = 2132017647;
        public static int SUPPORTFORM_EDITTEXT = 2132017648;
        public static int SWITCH_FILTER = 2132017649;
        public static int SWITCH_PRIVACY = 2132017650;
        public static int SafetyCheckOKProgressbar_Color = 2132017651;
        public static int SafetyCheckSupportProgressbar_Color = 2132017652;
        public static int TERMS_USE_LINK_FONT = 2132017722;
        public static int TERMS_USE_TEXT_FONT = 2132017723;
        public static int THREAT_ASS_HEADER_FONT = 2132017724;
        public static int THREAT_LEVEL_HEADER_FONT = 2132017725;
        public static int THREAT_TYPE_HEADER_FONT = 2132017726;
        public static int THREAT_TYPE_METHODOLOGY_HEADER_FONT = 2132017727;
        public static int THREAT_TYPE_METHODOLOGY_TEXT_FONT = 2132017728;
        public static int TRAVELBOOKING_BODY_DATE_FONT = 2132017729;
        public static int TRAVELBOOKING_BODY_FONT = 2132017730;
        public static int TRAVELBOOKING_BODY_IATA_FONT = 2132017731;
        public static int TRAVELBOOKING_BODY_TIME_FONT = 2132017732;
        public static int TRAVELBOOKING_BODY_VALUE_FONT = 2132017733;
        public static int TRAVELBOOKING_DATE_FONT = 2132017734;
        public static int TRAVELBOOKING_DEST_FONT = 2132017735;
        public static int TRAVELBOOKING_HEADER_FONT = 2132017736;
        /**
         * Theme_CustomTheme and its Base and CoBrandingSupport variants take consecutive IDs from
         * 2132017902 to 2132017955. The 51 suffixed variants match those of
         * FullscreenTheme_CoBrandingSupport one for one.
         */
        public static int Theme_CustomTheme = 2132017902;
        public static int Theme_CustomTheme_Base = 2132017903;
        /**
         * This is the counterpart of FullscreenTheme_CoBrandingSupport (2132017468 + 436 =
         * 2132017904). A suffix added to or removed from one group leaves the two groups no longer
         * parallel.
         */
        public static int Theme_CustomTheme_CoBrandingSupport = 2132017904;
        public static int Theme_CustomTheme_CoBrandingSupport_AIRPLUS = 2132017905;
        public static int Theme_CustomTheme_CoBrandingSupport_AKEGROUP = 2132017906;
        public static int Theme_CustomTheme_CoBrandingSupport_AMARANTE = 2132017907;
        public static int Theme_CustomTheme_CoBrandingSupport_AURUBIS = 2132017908;
        public static int Theme_CustomTheme_CoBrandingSupport_Adidas = 2132017909;
        public static int Theme_CustomTheme_CoBrandingSupport_BANCOESPANA = 2132017910;
        public static int Theme_CustomTheme_CoBrandingSupport_BEIERSDORF = 2132017911;
        public static int Theme_CustomTheme_CoBrandingSupport_CASTOR = 2132017912;
        public static int Theme_CustomTheme_CoBrandingSupport_CFA = 2132017913;
        public static int Theme_CustomTheme_CoBrandingSupport_CHUBB = 2132017914;
        public static int Theme_CustomTheme_CoBrandingSupport_EMA = 2132017915;
        public static int Theme_CustomTheme_CoBrandingSupport_EUROPASS = 2132017916;
        public static int Theme_CustomTheme_CoBrandingSupport_EXLOG = 2132017917;
        public static int Theme_CustomTheme_CoBrandingSupport_FALCK = 2132017918;
        public static int Theme_CustomTheme_CoBrandingSupport_FPL = 2132017919;
        public static int Theme_CustomTheme_CoBrandingSupport_G24 = 2132017920;
        public static int Theme_CustomTheme_CoBrandingSupport_G7INT = 2132017921;
        public static int Theme_CustomTheme_CoBrandingSupport_GBGM = 2132017922;
        public static int Theme_CustomTheme_CoBrandingSupport_GRIMNIR = 2132017923;
        public static int Theme_CustomTheme_CoBrandingSupport_GSA = 2132017924;
        public static int Theme_CustomTheme_CoBrandingSupport_HAWK = 2132017925;
        public static int Theme_CustomTheme_CoBrandingSupport_HILLEN = 2132017926;
        public static int Theme_CustomTheme_CoBrandingSupport_HUGOBOSS = 2132017927;
        public static int Theme_CustomTheme_CoBrandingSupport_ICC = 2132017928;
        public static int Theme_CustomTheme_CoBrandingSupport_INCY = 2132017929;
        public static int Theme_CustomTheme_CoBrandingSupport_Inkerman = 2132017930;
        public static int Theme_CustomTheme_CoBrandingSupport_JDMT = 2132017931;
        public static int Theme_CustomTheme_CoBrandingSupport_JTB = 2132017932;
        public static int Theme_CustomTheme_CoBrandingSupport_MEDCON = 2132017933;
        public static int Theme_CustomTheme_CoBrandingSupport_MEDRESQ = 2132017934;
        public static int Theme_CustomTheme_CoBrandingSupport_MSC = 2132017935;
        public static int Theme_CustomTheme_CoBrandingSupport_NEPTUNE = 2132017936;
        public static int Theme_CustomTheme_CoBrandingSupport_P4R = 2132017937;
        public static int Theme_CustomTheme_CoBrandingSupport_PROXIMITIES = 2132017938;
        public static int Theme_CustomTheme_CoBrandingSupport_RMI = 2132017939;
        public static int Theme_CustomTheme_CoBrandingSupport_Rabobank = 2132017940;
        public static int Theme_CustomTheme_CoBrandingSupport_SEPAR = 2132017941;
        public static int Theme_CustomTheme_CoBrandingSupport_SIEMENS = 2132017942;
        public static int Theme_CustomTheme_CoBrandingSupport_SMU = 2132017943;
        public static int Theme_CustomTheme_CoBrandingSupport_SPH = 2132017944;
        public static int Theme_CustomTheme_CoBrandingSupport_SPS = 2132017945;
        public static int Theme_CustomTheme_CoBrandingSupport_SQUARESPACE = 2132017946;
        public static int Theme_CustomTheme_CoBrandingSupport_SWEUD = 2132017947;
        public static int Theme_CustomTheme_CoBrandingSupport_SYNEOSHEALTH = 2132017948;
        public static int Theme_CustomTheme_CoBrandingSupport_Seguros = 2132017949;
        public static int Theme_CustomTheme_CoBrandingSupport_TAGINT = 2132017950;
        public static int Theme_CustomTheme_CoBrandingSupport_TRIDENT = 2132017951;
        public static int Theme_CustomTheme_CoBrandingSupport_VELTRACON = 2132017952;
        public static int Theme_CustomTheme_CoBrandingSupport_VERITAS = 2132017953;
        public static int Theme_CustomTheme_CoBrandingSupport_WILSON_JAMES = 2132017954;
        public static int Theme_CustomTheme_CoBrandingSupport_XSECGLOBAL = 2132017955;
        public static int Theme_CustomThemeAssistance = 2132017956;
        public static int Theme_CustomThemeRegistration = 2132017957;
    }

    /**
     * Attribute arrays and the index constants that select entries within them. The int[] lists
     * attribute IDs. Each companion int is the position of one attribute in that array. That same
     * position also applies to the values returned when the array is passed to
     * obtainStyledAttributes.
     */
    public static final class styleable {
        /**
         * The order of these two attribute IDs is fixed by the index constants below. Swapping
         * them, or inserting an ID in front, makes each index read the other attribute's value.
         */
        public static int[] ButtonBarContainerTheme = {2130969416, 2130969417};
        /**
         * This field has no initializer, so it holds the Java default of 0. That makes it index 0,
         * the first attribute ID in ButtonBarContainerTheme.
         */
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle;
        /**
         * Index 1, the second attribute ID in ButtonBarContainerTheme. An index must stay below
         * the array length (2 here), or reading it goes out of bounds.
         */
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
    }

    /**
     * IDs of XML resources, consecutive here (2132148224 and 2132148225). Like every field in this
     * class, each is read by value at runtime, so it must match the ID of the XML resource it
     * names.
     */
    public static final class xml {
        public static int app_restrictions = 2132148224;
        public static int file_paths = 2132148225;
    }
}

package com.mellator.sytalin.common;

// Nested color and dimen resource classes, mapping resource names to their numeric ids.
public final class AppResources {

    /**
     * Color resource ids. Throughout this class the values rise strictly with name order, from
     * 2131100574 up to 2131102228.
     */
    public static final class color {
        /**
         * These fields are static but not final, so they are not compile-time constants. javac
         * does not inline them into callers, they cannot serve as switch case labels, and any code
         * can reassign them at runtime.
         */
        public static int SYNEOSHEALTHassistanceTabBarText=2131100574;
        public static int SYNEOSHEALTHassistanceToolBarColor=2131100575;
        public static int SYNEOSHEALTHassistanceToolBarTextColor=2131100576;
        public static int SYNEOSHEALTHbottomMenuSelectedItem=2131100577;
        public static int SYNEOSHEALTHcolorPrimaryDark=2131100578;
        public static int SYNEOSHEALTHcolorPrimaryDarkTabBar=2131100579;
        public static int SYNEOSHEALTHcolorPrimaryDarkTabBarText=2131100580;
        public static int SYNEOSHEALTHcolorPrimaryHomeIcons=2131100581;
        public static int SYNEOSHEALTHcolorPrimaryMoreApp=2131100582;
        public static int SYNEOSHEALTHcolorPrimaryMoreAppIcon=2131100583;
        public static int SYNEOSHEALTHcolorPrimaryMoreAppStroke=2131100584;
        public static int SYNEOSHEALTHcolorProgressBar=2131100585;
        public static int SYNEOSHEALTHcolorToolBarText=2131100586;
        public static int SYNEOSHEALTHcolorToolbarIcon=2131100587;
        public static int SYNEOSHEALTHdefaultStatusBarColor=2131100588;
        public static int SYNEOSHEALTHhomeCheckinBackgroundButtonColor=2131100589;
        public static int SYNEOSHEALTHhomeCheckinBackgroundColor=2131100590;
        public static int SYNEOSHEALTHhomeCheckinBackgroundColorIconBackground=2131100591;
        public static int SYNEOSHEALTHhomeCheckinBackgroundColorText=2131100592;
        /**
         * From here on, a prefixed group spans 21 consecutive ids, here 2131100593 through
         * 2131100613. There is one id per suffix, in the same sorted order as the matching
         * unprefixed names further down.
         */
        public static int TAGINTassistanceStatusBarColor=2131100593;
        public static int TAGINTassistanceTabBar=2131100594;
        public static int TAGINTassistanceTabBarText=2131100595;
        public static int TAGINTassistanceToolBarColor=2131100596;
        public static int TAGINTassistanceToolBarTextColor=2131100597;
        public static int TAGINTbottomMenuSelectedItem=2131100598;
        public static int TAGINTcolorPrimaryDark=2131100599;
        public static int TAGINTcolorPrimaryDarkTabBar=2131100600;
        public static int TAGINTcolorPrimaryDarkTabBarText=2131100601;
        public static int TAGINTcolorPrimaryHomeIcons=2131100602;
        public static int TAGINTcolorPrimaryMoreApp=2131100603;
        public static int TAGINTcolorPrimaryMoreAppIcon=2131100604;
        public static int TAGINTcolorPrimaryMoreAppStroke=2131100605;
        public static int TAGINTcolorProgressBar=2131100606;
        /**
         * Names sort by character code, and an uppercase letter comes before a lowercase one. That
         * is why colorToolBarText (2131100607) takes the id just below colorToolbarIcon
         * (2131100608) in every group.
         */
        public static int TAGINTcolorToolBarText=2131100607;
        public static int TAGINTcolorToolbarIcon=2131100608;
        public static int TAGINTdefaultStatusBarColor=2131100609;
        public static int TAGINThomeCheckinBackgroundButtonColor=2131100610;
        public static int TAGINThomeCheckinBackgroundColor=2131100611;
        public static int TAGINThomeCheckinBackgroundColorIconBackground=2131100612;
        public static int TAGINThomeCheckinBackgroundColorText=2131100613;
        public static int TRIDENTassistanceStatusBarColor=2131100614;
        public static int TRIDENTassistanceTabBar=2131100615;
        public static int TRIDENTassistanceTabBarText=2131100616;
        public static int TRIDENTassistanceToolBarColor=2131100617;
        public static int TRIDENTassistanceToolBarTextColor=2131100618;
        public static int TRIDENTbottomMenuSelectedItem=2131100619;
        public static int TRIDENTcolorPrimaryDark=2131100620;
        public static int TRIDENTcolorPrimaryDarkTabBar=2131100621;
        public static int TRIDENTcolorPrimaryDarkTabBarText=2131100622;
        public static int TRIDENTcolorPrimaryHomeIcons=2131100623;
        public static int TRIDENTcolorPrimaryMoreApp=2131100624;
        public static int TRIDENTcolorPrimaryMoreAppIcon=2131100625;
        public static int TRIDENTcolorPrimaryMoreAppStroke=2131100626;
        public static int TRIDENTcolorProgressBar=2131100627;
        public static int TRIDENTcolorToolBarText=2131100628;
        public static int TRIDENTcolorToolbarIcon=2131100629;
        public static int TRIDENTdefaultStatusBarColor=2131100630;
        public static int TRIDENThomeCheckinBackgroundButtonColor=2131100631;
        public static int TRIDENThomeCheckinBackgroundColor=2131100632;
        public static int TRIDENThomeCheckinBackgroundColorIconBackground=2131100633;
        public static int TRIDENThomeCheckinBackgroundColorText=2131100634;
        public static int VELTRACONassistanceStatusBarColor=2131100635;
        public static int VELTRACONassistanceTabBar=2131100636;
        public static int VELTRACONassistanceTabBarText=2131100637;
        public static int VELTRACONassistanceToolBarColor=2131100638;
        public static int VELTRACONassistanceToolBarTextColor=2131100639;
        public static int VELTRACONbottomMenuSelectedItem=2131100640;
        public static int VELTRACONcolorPrimaryDark=2131100641;
        public static int VELTRACONcolorPrimaryDarkTabBar=2131100642;
        public static int VELTRACONcolorPrimaryDarkTabBarText=2131100643;
        public static int VELTRACONcolorPrimaryHomeIcons=2131100644;
        public static int VELTRACONcolorPrimaryMoreApp=2131100645;
        public static int VELTRACONcolorPrimaryMoreAppIcon=2131100646;
        public static int VELTRACONcolorPrimaryMoreAppStroke=2131100647;
        public static int VELTRACONcolorProgressBar=2131100648;
        public static int VELTRACONcolorToolBarText=2131100649;
        public static int VELTRACONcolorToolbarIcon=2131100650;
        public static int VELTRACONdefaultStatusBarColor=2131100651;
        public static int VELTRACONhomeCheckinBackgroundButtonColor=2131100652;
        public static int VELTRACONhomeCheckinBackgroundColor=2131100653;
        public static int VELTRACONhomeCheckinBackgroundColorIconBackground=2131100654;
        public static int VELTRACONhomeCheckinBackgroundColorText=2131100655;
        public static int VERITASassistanceStatusBarColor=2131100656;
        public static int VERITASassistanceTabBar=2131100657;
        public static int VERITASassistanceTabBarText=2131100658;
        public static int VERITASassistanceToolBarColor=2131100659;
        public static int VERITASassistanceToolBarTextColor=2131100660;
        public static int VERITASbottomMenuSelectedItem=2131100661;
        public static int VERITAScolorPrimaryDark=2131100662;
        public static int VERITAScolorPrimaryDarkTabBar=2131100663;
        public static int VERITAScolorPrimaryDarkTabBarText=2131100664;
        public static int VERITAScolorPrimaryHomeIcons=2131100665;
        public static int VERITAScolorPrimaryMoreApp=2131100666;
        public static int VERITAScolorPrimaryMoreAppIcon=2131100667;
        public static int VERITAScolorPrimaryMoreAppStroke=2131100668;
        public static int VERITAScolorProgressBar=2131100669;
        public static int VERITAScolorToolBarText=2131100670;
        public static int VERITAScolorToolbarIcon=2131100671;
        public static int VERITASdefaultStatusBarColor=2131100672;
        public static int VERITAShomeCheckinBackgroundButtonColor=2131100673;
        public static int VERITAShomeCheckinBackgroundColor=2131100674;
        public static int VERITAShomeCheckinBackgroundColorIconBackground=2131100675;
        public static int VERITAShomeCheckinBackgroundColorText=2131100676;
        public static int WILSON_JAMESassistanceStatusBarColor=2131100677;
        public static int WILSON_JAMESassistanceTabBar=2131100678;
        public static int WILSON_JAMESassistanceTabBarText=2131100679;
        public static int WILSON_JAMESassistanceToolBarColor=2131100680;
        public static int WILSON_JAMESassistanceToolBarTextColor=2131100681;
        public static int WILSON_JAMESbottomMenuSelectedItem=2131100682;
        public static int WILSON_JAMEScolorPrimaryDark=2131100683;
        public static int WILSON_JAMEScolorPrimaryDarkTabBar=2131100684;
        public static int WILSON_JAMEScolorPrimaryDarkTabBarText=2131100685;
        public static int WILSON_JAMEScolorPrimaryHomeIcons=2131100686;
        public static int WILSON_JAMEScolorPrimaryMoreApp=2131100687;
        public static int WILSON_JAMEScolorPrimaryMoreAppIcon=2131100688;
        public static int WILSON_JAMEScolorPrimaryMoreAppStroke=2131100689;
        public static int WILSON_JAMEScolorProgressBar=2131100690;
        public static int WILSON_JAMEScolorToolBarText=2131100691;
        public static int WILSON_JAMEScolorToolbarIcon=2131100692;
        public static int WILSON_JAMESdefaultStatusBarColor=2131100693;
        public static int WILSON_JAMEShomeCheckinBackgroundButtonColor=2131100694;
        public static int WILSON_JAMEShomeCheckinBackgroundColor=2131100695;
        public static int WILSON_JAMEShomeCheckinBackgroundColorIconBackground=2131100696;
        public static int WILSON_JAMEShomeCheckinBackgroundColorText=2131100697;
        public static int XSECGLOBALassistanceStatusBarColor=2131100698;
        public static int XSECGLOBALassistanceTabBar=2131100699;
        public static int XSECGLOBALassistanceTabBarText=2131100700;
        public static int XSECGLOBALassistanceToolBarColor=2131100701;
        public static int XSECGLOBALassistanceToolBarTextColor=2131100702;
        public static int XSECGLOBALbottomMenuSelectedItem=2131100703;
        public static int XSECGLOBALcolorPrimaryDark=2131100704;
        public static int XSECGLOBALcolorPrimaryDarkTabBar=2131100705;
        public static int XSECGLOBALcolorPrimaryDarkTabBarText=2131100706;
        public static int XSECGLOBALcolorPrimaryHomeIcons=2131100707;
        public static int XSECGLOBALcolorPrimaryMoreApp=2131100708;
        public static int XSECGLOBALcolorPrimaryMoreAppIcon=2131100709;
        public static int XSECGLOBALcolorPrimaryMoreAppStroke=2131100710;
        public static int XSECGLOBALcolorProgressBar=2131100711;
        public static int XSECGLOBALcolorToolBarText=2131100712;
        public static int XSECGLOBALcolorToolbarIcon=2131100713;
        public static int XSECGLOBALdefaultStatusBarColor=2131100714;
        public static int XSECGLOBALhomeCheckinBackgroundButtonColor=2131100715;
        public static int XSECGLOBALhomeCheckinBackgroundColor=2131100716;
        public static int XSECGLOBALhomeCheckinBackgroundColorIconBackground=2131100717;
        public static int XSECGLOBALhomeCheckinBackgroundColorText=2131100718;
        /**
         * Uppercase-prefixed names all sort before lowercase ones, so the unprefixed colors follow
         * the last prefixed group. Ids here are not contiguous. The previous entry is 2131100718
         * and this one is 2131100748, a step of 30, so the span of ids cannot be used to count
         * entries.
         */
        public static int assistanceServiceProviderCallOnlyButtonColor=2131100748;
        public static int assistanceStatusBarColor=2131100749;
        public static int assistanceTabBar=2131100750;
        public static int assistanceTabBarText=2131100751;
        public static int assistanceToolBarColor=2131100752;
        public static int assistanceToolBarTextColor=2131100753;
        public static int backgroundContainer=2131100754;
        public static int black_overlay=2131100760;
        public static int borderColor=2131100761;
        public static int bottomMenuBackground=2131100762;
        public static int bottomMenuSelectedItem=2131100763;
        public static int bottomMenuUnselectedItem=2131100764;
        public static int colorAccent=2131100783;
        public static int colorPrimaryDark=2131100784;
        public static int colorPrimaryDarkTabBar=2131100785;
        public static int colorPrimaryDarkTabBarText=2131100786;
        public static int colorPrimaryHomeIcons=2131100787;
        public static int colorPrimaryMoreApp=2131100788;
        public static int colorPrimaryMoreAppIcon=2131100789;
        public static int colorPrimaryMoreAppStroke=2131100790;
        public static int colorProgressBar=2131100791;
        public static int colorToolBarText=2131100792;
        public static int colorToolbarIcon=2131100793;
        public static int commonButtonTextColor=2131100794;
        public static int darkTextColor=2131100806;
        public static int defaultStatusBarColor=2131100807;
        public static int ePolicyButtonColor=2131100859;
        public static int ePolicynButtonTextColor=2131100860;
        /**
         * Another gap in the sequence: darkTextColor-style neighbours jump from 2131100860 to
         * 2131101106, 246 apart.
         */
        public static int grey=2131101106;
        public static int homeCheckinBackgroundButtonColor=2131101109;
        public static int homeCheckinBackgroundColor=2131101110;
        public static int homeCheckinBackgroundColorIconBackground=2131101111;
        public static int homeCheckinBackgroundColorText=2131101112;
        public static int homeStatusBarColor=2131101113;
        public static int incident_distance=2131101114;
        public static int lightStatusBarColor=2131101115;
        public static int light_blueish=2131101116;
        public static int light_greyish=2131101117;
        /**
         * The ids jump from 2131101117 to 2131101717 here, 600 apart. A name's position in the
         * list says nothing about its exact value.
         */
        public static int medium_greyish=2131101717;
        public static int rating_star_empty=2131102167;
        public static int rating_star_full=2131102168;
        public static int registrationBackground=2131102169;
        public static int registrationButtonColor=2131102170;
        public static int registrationButtonTextColor=2131102171;
        public static int registrationStatusBarColor=2131102172;
        public static int registrationTextColor=2131102173;
        public static int safety_check_cancel_text=2131102177;
        public static int safety_check_ok_icon=2131102178;
        public static int safety_check_ok_text=2131102179;
        public static int safety_check_support_icon=2131102180;
        public static int safety_check_support_text=2131102181;
        public static int selection_blue=2131102186;
        public static int selection_blue_transparent_20=2131102187;
        public static int severity_green=2131102188;
        public static int severity_green_circle_fill=2131102189;
        public static int severity_red=2131102190;
        public static int severity_red_circle_fill=2131102191;
        public static int severity_yellow=2131102192;
        public static int severity_yellow_circle_fill=2131102193;
        public static int tl_absolute=2131102200;
        public static int tl_critical=2131102201;
        public static int tl_elevated=2131102202;
        public static int tl_high=2131102203;
        public static int tl_low=2131102204;
        public static int tl_medium=2131102205;
        public static int tl_moderate=2131102206;
        public static int tl_negligible=2131102207;
        public static int tl_no=2131102208;
        public static int tl_severe=2131102209;
        public static int track_lock_blue=2131102212;
        public static int track_lock_dark_grey=2131102213;
        public static int track_lock_grey=2131102214;
        public static int track_lock_light_blue=2131102215;
        public static int track_lock_red=2131102216;
        public static int white_transparent_50=2131102227;
        public static int white_transparent_60=2131102228;
    }

    /**
     * Dimension resource ids. Their range, 2131165265 to 2131166159, lies wholly above the color
     * range, whose top is 2131102228. So an id in this class never equals one in the color class.
     */
    public static final class dimen {
        /**
         * The same rules as the color class hold here: fields are non-final, and ids rise with
         * name order but skip values. For example, 2131165266 is followed by 2131165268 at
         * bodytext_size.
         */
        public static int activity_horizontal_margin=2131165265;
        public static int activity_vertical_margin=2131165266;
        public static int bodytext_size=2131165268;
        public static int bodytext_size_small=2131165269;
        public static int bodytext_size_smaller=2131165270;
        public static int bottom_nav_height=2131165271;
        public static int bottom_nav_item_bottom_padding=2131165272;
        public static int checkin_icon_height=2131165278;
        public static int checkin_icon_width=2131165279;
        public static int close_icon_height=2131165281;
        public static int close_icon_larger_height=2131165282;
        public static int close_icon_larger_width=2131165283;
        public static int close_icon_width=2131165284;
        public static int double_extra_major_padding=2131165356;
        public static int emergency_mode_ripple_radius=2131165357;
        public static int extra_large_padding=2131165360;
        public static int extra_major_padding=2131165361;
        /**
         * Digits sort before letters, so h2, h3 and h4 fall ahead of home_backgound_height
         * (2131165406) rather than after it.
         */
        public static int h2=2131165396;
        public static int h3=2131165397;
        public static int h4=2131165398;
        public static int home_backgound_height=2131165406;
        public static int icon_extra_large_height=2131165407;
        public static int icon_extra_large_width=2131165408;
        public static int icon_height=2131165409;
        public static int icon_large_height=2131165410;
        public static int icon_large_width=2131165411;
        public static int icon_small_height=2131165414;
        public static int icon_small_width=2131165415;
        public static int icon_smaller_height=2131165416;
        public static int icon_smaller_width=2131165417;
        public static int icon_width=2131165418;
        public static int incident_detail_severity_height=2131165419;
        public static int incident_detail_severity_width=2131165420;
        public static int incident_severity_height=2131165421;
        public static int incident_severity_larger_height=2131165422;
        public static int incident_severity_larger_width=2131165423;
        public static int incident_severity_largest_height=2131165424;
        public static int incident_severity_largest_width=2131165425;
        public static int incident_severity_width=2131165426;
        public static int large_padding=2131165430;
        public static int larger_padding=2131165431;
        public static int list_item_spacing=2131165437;
        public static int list_item_spacing_half=2131165438;
        public static int location_icon_height=2131165439;
        public static int location_icon_large_height=2131165440;
        public static int location_icon_large_width=2131165441;
        public static int location_icon_small_height=2131165442;
        public static int location_icon_small_width=2131165443;
        public static int location_icon_width=2131165444;
        /**
         * Large step from location_icon_width (2131165444) to 2131165833, 389 apart.
         */
        public static int major_padding=2131165833;
        public static int major_padding_negative=2131165834;
        public static int medium_larger_padding=2131165872;
        public static int medium_padding=2131165873;
        public static int minor_padding=2131165875;
        public static int more_bottom_sheet_peek_height=2131165876;
        public static int more_extra_major_padding=2131165877;
        public static int more_icon_height=2131165878;
        public static int more_icon_width=2131165879;
        public static int more_item_width=2131165880;
        /**
         * Ids jump from 2131165880 to 2131166132 here, 252 apart.
         */
        public static int poi_cert_type_height=2131166132;
        public static int poi_cert_type_width=2131166133;
        public static int poi_type_height=2131166134;
        public static int poi_type_width=2131166135;
        public static int policy_popup_sheet_lock_icon_height=2131166136;
        public static int progress_bar_large_height=2131166137;
        public static int progress_bar_large_width=2131166138;
        public static int toolbar_height=2131166148;
        public static int top_image_height=2131166157;
        public static int travel_segment_type_btn_height=2131166158;
        public static int travel_segment_type_btn_width=2131166159;
    }

}

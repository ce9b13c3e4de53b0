package com.mellator.sytalin.common;

/**
 * 应用资源类
 *
 */
@SuppressWarnings("unused")
public final class AppResources {
    /**
     * 颜色资源类
     *
     */
    public static final class color {
        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot be used as switch case labels, and any code can reassign one at runtime, which
         * changes what every later reader gets. Color IDs here increase by one per field, in
         * declaration order.
         */
        public static int ADIassistanceStatusBarColor = 2131099648;
        public static int ADIassistanceTabBar = 2131099649;
        public static int ADIassistanceTabBarText = 2131099650;
        public static int ADIassistanceToolBarColor = 2131099651;
        public static int ADIassistanceToolBarTextColor = 2131099652;
        public static int ADIbottomMenuSelectedItem = 2131099653;
        public static int ADIcolorPrimaryDark = 2131099654;
        public static int ADIcolorPrimaryDarkTabBar = 2131099655;
        public static int ADIcolorPrimaryDarkTabBarText = 2131099656;
        public static int ADIcolorPrimaryHomeIcons = 2131099657;
        public static int ADIcolorPrimaryMoreApp = 2131099658;
        public static int ADIcolorPrimaryMoreAppIcon = 2131099659;
        public static int ADIcolorPrimaryMoreAppStroke = 2131099660;
        public static int ADIcolorProgressBar = 2131099661;
        public static int ADIcolorToolBarText = 2131099662;
        public static int ADIcolorToolbarIcon = 2131099663;
        public static int ADIdefaultStatusBarColor = 2131099664;
        public static int ADIhomeCheckinBackgroundButtonColor = 2131099665;
        public static int ADIhomeCheckinBackgroundColor = 2131099666;
        public static int ADIhomeCheckinBackgroundColorIconBackground = 2131099667;
        public static int ADIhomeCheckinBackgroundColorText = 2131099668;
        /**
         * Each prefix owns a block of 21 consecutive IDs, with the same 21 suffixes in the same
         * order. The first block spans 2131099648 to 2131099668, and this one starts at
         * 2131099669. A suffix keeps the same offset in every block: assistanceTabBar is the block
         * start plus 1, and colorPrimaryDark is the block start plus 6. A new field must take a
         * value no other field in this class uses.
         */
        public static int AIRPLUSassistanceStatusBarColor = 2131099669;
        public static int AIRPLUSassistanceTabBar = 2131099670;
        public static int AIRPLUSassistanceTabBarText = 2131099671;
        public static int AIRPLUSassistanceToolBarColor = 2131099672;
        public static int AIRPLUSassistanceToolBarTextColor = 2131099673;
        public static int AIRPLUSbottomMenuSelectedItem = 2131099674;
        public static int AIRPLUScolorPrimaryDark = 2131099675;
        public static int AIRPLUScolorPrimaryDarkTabBar = 2131099676;
        public static int AIRPLUScolorPrimaryDarkTabBarText = 2131099677;
        public static int AIRPLUScolorPrimaryHomeIcons = 2131099678;
        public static int AIRPLUScolorPrimaryMoreApp = 2131099679;
        public static int AIRPLUScolorPrimaryMoreAppIcon = 2131099680;
        public static int AIRPLUScolorPrimaryMoreAppStroke = 2131099681;
        public static int AIRPLUScolorProgressBar = 2131099682;
        public static int AIRPLUScolorToolBarText = 2131099683;
        public static int AIRPLUScolorToolbarIcon = 2131099684;
        public static int AIRPLUSdefaultStatusBarColor = 2131099685;
        public static int AIRPLUShomeCheckinBackgroundButtonColor = 2131099686;
        public static int AIRPLUShomeCheckinBackgroundColor = 2131099687;
        public static int AIRPLUShomeCheckinBackgroundColorIconBackground = 2131099688;
        public static int AIRPLUShomeCheckinBackgroundColorText = 2131099689;
        public static int AKEGROUPassistanceStatusBarColor = 2131099690;
        public static int AKEGROUPassistanceTabBar = 2131099691;
        public static int AKEGROUPassistanceTabBarText = 2131099692;
        public static int AKEGROUPassistanceToolBarColor = 2131099693;
        public static int AKEGROUPassistanceToolBarTextColor = 2131099694;
        public static int AKEGROUPbottomMenuSelectedItem = 2131099695;
        public static int AKEGROUPcolorPrimaryDark = 2131099696;
        public static int AKEGROUPcolorPrimaryDarkTabBar = 2131099697;
        public static int AKEGROUPcolorPrimaryDarkTabBarText = 2131099698;
        public static int AKEGROUPcolorPrimaryHomeIcons = 2131099699;
        public static int AKEGROUPcolorPrimaryMoreApp = 2131099700;
        public static int AKEGROUPcolorPrimaryMoreAppIcon = 2131099701;
        public static int AKEGROUPcolorPrimaryMoreAppStroke = 2131099702;
        public static int AKEGROUPcolorProgressBar = 2131099703;
        public static int AKEGROUPcolorToolBarText = 2131099704;
        public static int AKEGROUPcolorToolbarIcon = 2131099705;
        public static int AKEGROUPdefaultStatusBarColor = 2131099706;
        public static int AKEGROUPhomeCheckinBackgroundButtonColor = 2131099707;
        public static int AKEGROUPhomeCheckinBackgroundColor = 2131099708;
        public static int AKEGROUPhomeCheckinBackgroundColorIconBackground = 2131099709;
        public static int AKEGROUPhomeCheckinBackgroundColorText = 2131099710;
        public static int AMARANTEassistanceStatusBarColor = 2131099711;
        public static int AMARANTEassistanceTabBar = 2131099712;
        public static int AMARANTEassistanceTabBarText = 2131099713;
        public static int AMARANTEassistanceToolBarColor = 2131099714;
        public static int AMARANTEassistanceToolBarTextColor = 2131099715;
        public static int AMARANTEbottomMenuSelectedItem = 2131099716;
        public static int AMARANTEcolorPrimaryDark = 2131099717;
        public static int AMARANTEcolorPrimaryDarkTabBar = 2131099718;
        public static int AMARANTEcolorPrimaryDarkTabBarText = 2131099719;
        public static int AMARANTEcolorPrimaryHomeIcons = 2131099720;
        public static int AMARANTEcolorPrimaryMoreApp = 2131099721;
        public static int AMARANTEcolorPrimaryMoreAppIcon = 2131099722;
        public static int AMARANTEcolorPrimaryMoreAppStroke = 2131099723;
        public static int AMARANTEcolorProgressBar = 2131099724;
        public static int AMARANTEcolorToolBarText = 2131099725;
        public static int AMARANTEcolorToolbarIcon = 2131099726;
        public static int AMARANTEdefaultStatusBarColor = 2131099727;
        public static int AMARANTEhomeCheckinBackgroundButtonColor = 2131099728;
        public static int AMARANTEhomeCheckinBackgroundColor = 2131099729;
        public static int AMARANTEhomeCheckinBackgroundColorIconBackground = 2131099730;
        public static int AMARANTEhomeCheckinBackgroundColorText = 2131099731;
        /**
         * Same 21-field layout: this block starts at 2131099732, which is 2131099648 plus 4 times
         * 21.
         */
        public static int AURUBISassistanceStatusBarColor = 2131099732;
        public static int AURUBISassistanceTabBar = 2131099733;
        public static int AURUBISassistanceTabBarText = 2131099734;
        public static int AURUBISassistanceToolBarColor = 2131099735;
        public static int AURUBISassistanceToolBarTextColor = 2131099736;
        public static int AURUBISbottomMenuSelectedItem = 2131099737;
        public static int AURUBIScolorPrimaryDark = 2131099738;
        public static int AURUBIScolorPrimaryDarkTabBar = 2131099739;
        public static int AURUBIScolorPrimaryDarkTabBarText = 2131099740;
        public static int AURUBIScolorPrimaryHomeIcons = 2131099741;
        public static int AURUBIScolorPrimaryMoreApp = 2131099742;
        public static int AURUBIScolorPrimaryMoreAppIcon = 2131099743;
        public static int AURUBIScolorPrimaryMoreAppStroke = 2131099744;
        public static int AURUBIScolorProgressBar = 2131099745;
        public static int AURUBIScolorToolBarText = 2131099746;
        public static int AURUBIScolorToolbarIcon = 2131099747;
        public static int AURUBISdefaultStatusBarColor = 2131099748;
        public static int AURUBIShomeCheckinBackgroundButtonColor = 2131099749;
        public static int AURUBIShomeCheckinBackgroundColor = 2131099750;
        public static int AURUBIShomeCheckinBackgroundColorIconBackground = 2131099751;
        public static int AURUBIShomeCheckinBackgroundColorText = 2131099752;
        public static int BANCOESPANAassistanceStatusBarColor = 2131099753;
        public static int BANCOESPANAassistanceTabBar = 2131099754;
        public static int BANCOESPANAassistanceTabBarText = 2131099755;
        public static int BANCOESPANAassistanceToolBarColor = 2131099756;
        public static int BANCOESPANAassistanceToolBarTextColor = 2131099757;
        public static int BANCOESPANAbottomMenuSelectedItem = 2131099758;
        public static int BANCOESPANAcolorPrimaryDark = 2131099759;
        public static int BANCOESPANAcolorPrimaryDarkTabBar = 2131099760;
        public static int BANCOESPANAcolorPrimaryDarkTabBarText = 2131099761;
        public static int BANCOESPANAcolorPrimaryHomeIcons = 2131099762;
        public static int BANCOESPANAcolorPrimaryMoreApp = 2131099763;
        public static int BANCOESPANAcolorPrimaryMoreAppIcon = 2131099764;
        public static int BANCOESPANAcolorPrimaryMoreAppStroke = 2131099765;
        public static int BANCOESPANAcolorProgressBar = 2131099766;
        public static int BANCOESPANAcolorToolBarText = 2131099767;
        public static int BANCOESPANAcolorToolbarIcon = 2131099768;
        public static int BANCOESPANAdefaultStatusBarColor = 2131099769;
        public static int BANCOESPANAhomeCheckinBackgroundButtonColor = 2131099770;
        public static int BANCOESPANAhomeCheckinBackgroundColor = 2131099771;
        public static int BANCOESPANAhomeCheckinBackgroundColorIconBackground = 2131099772;
        public static int BANCOESPANAhomeCheckinBackgroundColorText = 2131099773;
        public static int BEIERSDORFassistanceStatusBarColor = 2131099774;
        public static int BEIERSDORFassistanceTabBar = 2131099775;
        public static int BEIERSDORFassistanceTabBarText = 2131099776;
        public static int BEIERSDORFassistanceToolBarColor = 2131099777;
        public static int BEIERSDORFassistanceToolBarTextColor = 2131099778;
        public static int BEIERSDORFbottomMenuSelectedItem = 2131099779;
        public static int BEIERSDORFcolorPrimaryDark = 2131099780;
        public static int BEIERSDORFcolorPrimaryDarkTabBar = 2131099781;
        public static int BEIERSDORFcolorPrimaryDarkTabBarText = 2131099782;
        public static int BEIERSDORFcolorPrimaryHomeIcons = 2131099783;
        public static int BEIERSDORFcolorPrimaryMoreApp = 2131099784;
        public static int BEIERSDORFcolorPrimaryMoreAppIcon = 2131099785;
        public static int BEIERSDORFcolorPrimaryMoreAppStroke = 2131099786;
        public static int BEIERSDORFcolorProgressBar = 2131099787;
        public static int BEIERSDORFcolorToolBarText = 2131099788;
        public static int BEIERSDORFcolorToolbarIcon = 2131099789;
        public static int BEIERSDORFdefaultStatusBarColor = 2131099790;
        public static int BEIERSDORFhomeCheckinBackgroundButtonColor = 2131099791;
        public static int BEIERSDORFhomeCheckinBackgroundColor = 2131099792;
        public static int BEIERSDORFhomeCheckinBackgroundColorIconBackground = 2131099793;
        public static int BEIERSDORFhomeCheckinBackgroundColorText = 2131099794;
        public static int CASTORassistanceStatusBarColor = 2131099795;
        public static int CASTORassistanceTabBar = 2131099796;
        public static int CASTORassistanceTabBarText = 2131099797;
        public static int CASTORassistanceToolBarColor = 2131099798;
        public static int CASTORassistanceToolBarTextColor = 2131099799;
        public static int CASTORbottomMenuSelectedItem = 2131099800;
        public static int CASTORcolorPrimaryDark = 2131099801;
        public static int CASTORcolorPrimaryDarkTabBar = 2131099802;
        public static int CASTORcolorPrimaryDarkTabBarText = 2131099803;
        public static int CASTORcolorPrimaryHomeIcons = 2131099804;
        public static int CASTORcolorPrimaryMoreApp = 2131099805;
        public static int CASTORcolorPrimaryMoreAppIcon = 2131099806;
        public static int CASTORcolorPrimaryMoreAppStroke = 2131099807;
        public static int CASTORcolorProgressBar = 2131099808;
        public static int CASTORcolorToolBarText = 2131099809;
        public static int CASTORcolorToolbarIcon = 2131099810;
        public static int CASTORdefaultStatusBarColor = 2131099811;
        public static int CASTORhomeCheckinBackgroundButtonColor = 2131099812;
        public static int CASTORhomeCheckinBackgroundColor = 2131099813;
        public static int CASTORhomeCheckinBackgroundColorIconBackground = 2131099814;
        public static int CASTORhomeCheckinBackgroundColorText = 2131099815;
        /**
         * This block starts at 2131099816, which is 2131099648 plus 8 times 21.
         */
        public static int CFAassistanceStatusBarColor = 2131099816;
        public static int CFAassistanceTabBar = 2131099817;
        public static int CFAassistanceTabBarText = 2131099818;
        public static int CFAassistanceToolBarColor = 2131099819;
        public static int CFAassistanceToolBarTextColor = 2131099820;
        public static int CFAbottomMenuSelectedItem = 2131099821;
        public static int CFAcolorPrimaryDark = 2131099822;
        public static int CFAcolorPrimaryDarkTabBar = 2131099823;
        public static int CFAcolorPrimaryDarkTabBarText = 2131099824;
        public static int CFAcolorPrimaryHomeIcons = 2131099825;
        public static int CFAcolorPrimaryMoreApp = 2131099826;
        public static int CFAcolorPrimaryMoreAppIcon = 2131099827;
        public static int CFAcolorPrimaryMoreAppStroke = 2131099828;
        public static int CFAcolorProgressBar = 2131099829;
        public static int CFAcolorToolBarText = 2131099830;
        public static int CFAcolorToolbarIcon = 2131099831;
        public static int CFAdefaultStatusBarColor = 2131099832;
        public static int CFAhomeCheckinBackgroundButtonColor = 2131099833;
        public static int CFAhomeCheckinBackgroundColor = 2131099834;
        public static int CFAhomeCheckinBackgroundColorIconBackground = 2131099835;
        public static int CFAhomeCheckinBackgroundColorText = 2131099836;
        public static int CHUBBassistanceStatusBarColor = 2131099837;
        public static int CHUBBassistanceTabBar = 2131099838;
        public static int CHUBBassistanceTabBarText = 2131099839;
        public static int CHUBBassistanceToolBarColor = 2131099840;
        public static int CHUBBassistanceToolBarTextColor = 2131099841;
        public static int CHUBBbottomMenuSelectedItem = 2131099842;
        public static int CHUBBcolorPrimaryDark = 2131099843;
        public static int CHUBBcolorPrimaryDarkTabBar = 2131099844;
        public static int CHUBBcolorPrimaryDarkTabBarText = 2131099845;
        public static int CHUBBcolorPrimaryHomeIcons = 2131099846;
        public static int CHUBBcolorPrimaryMoreApp = 2131099847;
        public static int CHUBBcolorPrimaryMoreAppIcon = 2131099848;
        public static int CHUBBcolorPrimaryMoreAppStroke = 2131099849;
        public static int CHUBBcolorProgressBar = 2131099850;
        public static int CHUBBcolorToolBarText = 2131099851;
        public static int CHUBBcolorToolbarIcon = 2131099852;
        public static int CHUBBdefaultStatusBarColor = 2131099853;
        public static int CHUBBhomeCheckinBackgroundButtonColor = 2131099854;
        public static int CHUBBhomeCheckinBackgroundColor = 2131099855;
        public static int CHUBBhomeCheckinBackgroundColorIconBackground = 2131099856;
        public static int CHUBBhomeCheckinBackgroundColorText = 2131099857;
        public static int EMAassistanceStatusBarColor = 2131099858;
        public static int EMAassistanceTabBar = 2131099859;
        public static int EMAassistanceTabBarText = 2131099860;
        public static int EMAassistanceToolBarColor = 2131099861;
        public static int EMAassistanceToolBarTextColor = 2131099862;
        public static int EMAbottomMenuSelectedItem = 2131099863;
        public static int EMAcolorPrimaryDark = 2131099864;
        public static int EMAcolorPrimaryDarkTabBar = 2131099865;
        public static int EMAcolorPrimaryDarkTabBarText = 2131099866;
        public static int EMAcolorPrimaryHomeIcons = 2131099867;
        public static int EMAcolorPrimaryMoreApp = 2131099868;
        public static int EMAcolorPrimaryMoreAppIcon = 2131099869;
        public static int EMAcolorPrimaryMoreAppStroke = 2131099870;
        public static int EMAcolorProgressBar = 2131099871;
        public static int EMAcolorToolBarText = 2131099872;
        public static int EMAcolorToolbarIcon = 2131099873;
        public static int EMAdefaultStatusBarColor = 2131099874;
        public static int EMAhomeCheckinBackgroundButtonColor = 2131099875;
        public static int EMAhomeCheckinBackgroundColor = 2131099876;
        public static int EMAhomeCheckinBackgroundColorIconBackground = 2131099877;
        public static int EMAhomeCheckinBackgroundColorText = 2131099878;
        public static int EUROPASSassistanceStatusBarColor = 2131099879;
        public static int EUROPASSassistanceTabBar = 2131099880;
        public static int EUROPASSassistanceTabBarText = 2131099881;
        public static int EUROPASSassistanceToolBarColor = 2131099882;
        public static int EUROPASSassistanceToolBarTextColor = 2131099883;
        public static int EUROPASSbottomMenuSelectedItem = 2131099884;
        public static int EUROPASScolorPrimaryDark = 2131099885;
        public static int EUROPASScolorPrimaryDarkTabBar = 2131099886;
        public static int EUROPASScolorPrimaryDarkTabBarText = 2131099887;
        public static int EUROPASScolorPrimaryHomeIcons = 2131099888;
        public static int EUROPASScolorPrimaryMoreApp = 2131099889;
        public static int EUROPASScolorPrimaryMoreAppIcon = 2131099890;
        public static int EUROPASScolorPrimaryMoreAppStroke = 2131099891;
        public static int EUROPASScolorProgressBar = 2131099892;
        public static int EUROPASScolorToolBarText = 2131099893;
        public static int EUROPASScolorToolbarIcon = 2131099894;
        public static int EUROPASSdefaultStatusBarColor = 2131099895;
        public static int EUROPASShomeCheckinBackgroundButtonColor = 2131099896;
        public static int EUROPASShomeCheckinBackgroundColor = 2131099897;
        public static int EUROPASShomeCheckinBackgroundColorIconBackground = 2131099898;
        public static int EUROPASShomeCheckinBackgroundColorText = 2131099899;
        public static int EXLOGassistanceStatusBarColor = 2131099900;
        public static int EXLOGassistanceTabBar = 2131099901;
        public static int EXLOGassistanceTabBarText = 2131099902;
        public static int EXLOGassistanceToolBarColor = 2131099903;
        public static int EXLOGassistanceToolBarTextColor = 2131099904;
        public static int EXLOGbottomMenuSelectedItem = 2131099905;
        public static int EXLOGcolorPrimaryDark = 2131099906;
        public static int EXLOGcolorPrimaryDarkTabBar = 2131099907;
        public static int EXLOGcolorPrimaryDarkTabBarText = 2131099908;
        public static int EXLOGcolorPrimaryHomeIcons = 2131099909;
        public static int EXLOGcolorPrimaryMoreApp = 2131099910;
        public static int EXLOGcolorPrimaryMoreAppIcon = 2131099911;
        public static int EXLOGcolorPrimaryMoreAppStroke = 2131099912;
        public static int EXLOGcolorProgressBar = 2131099913;
        public static int EXLOGcolorToolBarText = 2131099914;
        public static int EXLOGcolorToolbarIcon = 2131099915;
        public static int EXLOGdefaultStatusBarColor = 2131099916;
        public static int EXLOGhomeCheckinBackgroundButtonColor = 2131099917;
        public static int EXLOGhomeCheckinBackgroundColor = 2131099918;
        public static int EXLOGhomeCheckinBackgroundColorIconBackground = 2131099919;
        public static int EXLOGhomeCheckinBackgroundColorText = 2131099920;
        /**
         * This block starts at 2131099921, which is 2131099648 plus 13 times 21. The same suffix
         * offsets apply here.
         */
        public static int FALCKassistanceStatusBarColor = 2131099921;
        public static int FALCKassistanceTabBar = 2131099922;
        public static int FALCKassistanceTabBarText = 2131099923;
        public static int FALCKassistanceToolBarColor = 2131099924;
        public static int FALCKassistanceToolBarTextColor = 2131099925;
        public static int FALCKbottomMenuSelectedItem = 2131099926;
        public static int FALCKcolorPrimaryDark = 2131099927;
        public static int FALCKcolorPrimaryDarkTabBar = 2131099928;
        public static int FALCKcolorPrimaryDarkTabBarText = 2131099929;
        public static int FALCKcolorPrimaryHomeIcons = 2131099930;
        public static int FALCKcolorPrimaryMoreApp = 2131099931;
        public static int FALCKcolorPrimaryMoreAppIcon = 2131099932;
        public static int FALCKcolorPrimaryMoreAppStroke = 2131099933;
    }

    /**
     * Animation IDs run from 2130771980 to 2130771984, one per field in declaration order.
     */
    public static final class anim {
        public static int anim_slide_in_left = 2130771980;
        public static int anim_slide_in_right = 2130771981;
        public static int anim_slide_in_top = 2130771982;
        public static int anim_slide_out_left = 2130771983;
        public static int anim_slide_out_right = 2130771984;
    }

    /**
     * All three nested classes hold plain int, so passing a color ID where an attribute ID is
     * expected still compiles; only the field name tells them apart. Their value ranges do not
     * overlap: anim is 2130771980 to 2130771984, attr is 2130968636 to 2130969417, and color
     * starts at 2131099648. An ID from one class therefore never equals an ID from another.
     */
    public static final class attr {
        /**
         * The first 21 attribute names here match the 21 color suffixes one for one. The matching
         * color field is named with the prefix followed by the attribute name. Color and attribute
         * IDs have no arithmetic link, so one cannot be computed from the other.
         */
        public static int assistanceStatusBarColor = 2130968636;
        public static int assistanceTabBar = 2130968637;
        public static int assistanceTabBarText = 2130968638;
        public static int assistanceToolBarColor = 2130968639;
        public static int assistanceToolBarTextColor = 2130968640;
        /**
         * Attribute IDs are not consecutive: this one jumps from 2130968640 to 2130968704.
         * Neighbouring values here cannot be used to derive one another.
         */
        public static int bottomMenuSelectedItem = 2130968704;
        public static int colorPrimaryDark = 2130968871;
        public static int colorPrimaryDarkTabBar = 2130968872;
        public static int colorPrimaryDarkTabBarText = 2130968873;
        /**
         * Another gap: 2130968873 is followed by 2130968876, and later 2130968880 by 2130968883.
         */
        public static int colorPrimaryHomeIcons = 2130968876;
        public static int colorPrimaryMoreApp = 2130968878;
        public static int colorPrimaryMoreAppIcon = 2130968879;
        public static int colorPrimaryMoreAppStroke = 2130968880;
        public static int colorProgressBar = 2130968883;
        public static int colorToolBarText = 2130968905;
        public static int colorToolbarIcon = 2130968906;
        public static int defaultStatusBarColor = 2130968977;
        /**
         * Another gap, from 2130968977 to 2130969162. The four homeCheckin attributes after it are
         * consecutive.
         */
        public static int homeCheckinBackgroundButtonColor = 2130969162;
        public static int homeCheckinBackgroundColor = 2130969163;
        public static int homeCheckinBackgroundColorIconBackground = 2130969164;
        public static int homeCheckinBackgroundColorText = 2130969165;
        /**
         * The two metaButtonBar attributes have no matching fields in color.
         */
        public static int metaButtonBarButtonStyle = 2130969416;
        public static int metaButtonBarStyle = 2130969417;
    }
}

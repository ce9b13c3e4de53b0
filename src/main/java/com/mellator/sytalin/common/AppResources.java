/*
 * Declares the app's resource identifiers as int fields in fourteen nested classes, one per
 * resource kind, with no methods; each nested class sets its initial values when that class is
 * first initialized. Within most tables the values rise with the field names in case-sensitive
 * character order, so names that start with an uppercase letter get the lowest values; the few
 * places where value order departs from that are noted where they occur. The color table repeats
 * one shared set of 21 name suffixes in 51 prefixed blocks, the attr table holds those same 21
 * suffixes, and the style table holds two parallel families of 51 cobranding themes. The styleable
 * table pairs an array of attr values with index fields that point into it.
 */
package com.mellator.sytalin.common;

/**
 * 应用资源类
 *
 * Holds the integer IDs of the app's color resources (among others) in the shape of an Android R
 * class, so callers read them as AppResources.color.NAME. The annotation covers the whole class
 * and every member in it.
 *
 * Resource ids of the app.
 *
 * Resource identifiers, among them those for drawables and view ids.
 *
 * Final, so it cannot be subclassed. It holds nothing but nested resource tables, among them the
 * id table, and every use of an id goes through AppResources.id.<name>.
 *
 * Holds one int per named resource, grouped into nested classes by kind, among them id, integer,
 * layout, menu, raw and string. Nothing here computes anything; every member is a static field
 * with a fixed initial value. The shown groups use separate ranges, so a value from one nested
 * class never equals a value from another. Ranges of the fields from id.trackingmethod_text to
 * string.axa_specialty_stomato: id 2131428681 to 2131428799, integer 2131492867 to 2131492964,
 * layout 2131623967 to 2131624252, menu 2131755008 to 2131755013, raw 2131886080, string
 * 2131951646 to 2131951820. All are below Integer.MAX_VALUE (2147483647), so none is negative.
 *
 * Holds string resource identifiers (among others), each mapped to a fixed integer id.
 *
 * Integer resource IDs grouped by resource type in nested classes, among them string, style,
 * styleable and xml. Every field is public static but not final, so none is a compile-time
 * constant. Each use reads the field at runtime, and none can be used as a switch case label.
 * Assigning a new value to a field changes every later lookup that goes through it.
 */
@SuppressWarnings({"unused", "all"})
public final class AppResources {
    // Five consecutive ids with no gaps. In the package-type-entry layout described in the color
    // table they carry type byte 0x01 and entries 0x0c to 0x10, so anim_slide_in_left is
    // 0x7f01000c. The names are in character order: in before out, and left before right before
    // top.
    public static final class anim {
        public static int anim_slide_in_left = 2130771980;
        public static int anim_slide_in_right = 2130771981;
        public static int anim_slide_in_top = 2130771982;
        public static int anim_slide_out_left = 2130771983;
        public static int anim_slide_out_right = 2130771984;
    }

    /**
     * The anim, attr and color nested classes all hold plain int, so passing a color ID where an
     * attribute ID is expected still compiles; only the field name tells them apart. Their value
     * ranges do not overlap: anim is 2130771980 to 2130771984, attr is 2130968636 to 2130969417,
     * and color starts at 2131099648. An ID from one class therefore never equals an ID from
     * another.
     */
    public static final class attr {
        /**
         * The first 21 fields here, from this one to homeCheckinBackgroundColorText, are exactly
         * the 21 suffixes that every color block repeats, in the same order; the two meta fields
         * at the end are the only other names. The values are not consecutive: this run of five
         * is, but the next value jumps from 2130968640 to 2130968704. An attr id therefore cannot
         * be worked out from a color block offset.
         */
        public static int assistanceStatusBarColor = 2130968636;
        public static int assistanceTabBar = 2130968637;
        public static int assistanceTabBarText = 2130968638;
        public static int assistanceToolBarColor = 2130968639;
        public static int assistanceToolBarTextColor = 2130968640;
        public static int bottomMenuSelectedItem = 2130968704;
        /**
         * colorPrimaryDark to colorPrimaryDarkTabBarText run from 2130968871 to 2130968873. After
         * that colorPrimaryHomeIcons is 2130968876 and colorPrimaryMoreApp is 2130968878, so
         * neighbouring names here can differ by more than one.
         */
        public static int colorPrimaryDark = 2130968871;
        public static int colorPrimaryDarkTabBar = 2130968872;
        public static int colorPrimaryDarkTabBarText = 2130968873;
        public static int colorPrimaryHomeIcons = 2130968876;
        public static int colorPrimaryMoreApp = 2130968878;
        public static int colorPrimaryMoreAppIcon = 2130968879;
        public static int colorPrimaryMoreAppStroke = 2130968880;
        public static int colorProgressBar = 2130968883;
        /**
         * colorToolBarText comes before colorToolbarIcon because uppercase B (0x42) sorts before
         * lowercase b (0x62). Every color block keeps this pair in the same order.
         */
        public static int colorToolBarText = 2130968905;
        public static int colorToolbarIcon = 2130968906;
        public static int defaultStatusBarColor = 2130968977;
        public static int homeCheckinBackgroundButtonColor = 2130969162;
        public static int homeCheckinBackgroundColor = 2130969163;
        public static int homeCheckinBackgroundColorIconBackground = 2130969164;
        public static int homeCheckinBackgroundColorText = 2130969165;
        /**
         * metaButtonBarButtonStyle and metaButtonBarStyle are the two values copied into
         * styleable.ButtonBarContainerTheme, at indexes 0 and 1. The array holds the int values
         * themselves, so assigning a new value to either field here leaves the array unchanged.
         */
        public static int metaButtonBarButtonStyle = 2130969416;
        public static int metaButtonBarStyle = 2130969417;
    }

    // Nested color and dimen resource classes, mapping resource names to their numeric ids.
    /**
     * 颜色资源类
     *
     */
    public static final class color {
        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot be used as switch case labels, and any code can reassign one at runtime, which
         * changes what every later reader gets. Color IDs from here to
         * FALCKcolorPrimaryMoreAppStroke increase by one per field, in declaration order.
         */
        public static int ADIassistanceStatusBarColor = 2131099648;
        /**
         * Offset 1 in the first block, which spans 2131099648 to 2131099668 (entries 0x000 to
         * 0x014). Each later block keeps every suffix at the same offset from its own start, so
         * offset k of block n is 2131099648 + 21 × n + k. Worked example: block 13, offset 13
         * gives 2131099648 + 273 + 13 = 2131099934, which is 0x7f06011e, the hex value on that
         * block's colorProgressBar.
         */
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
        /**
         * Offset 20, the last field of the first block. The next block starts one higher, at
         * 2131099669, and there is no gap between blocks anywhere from here up to 2131100718.
         */
        public static int ADIhomeCheckinBackgroundColorText = 2131099668;
        /**
         * Block 1, counting from 0: 2131099648 + 21 × 1 = 2131099669 through 2131099689, entries
         * 0x015 to 0x029.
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
        /**
         * Block 2: entries 0x02a to 0x03e, values 2131099690 to 2131099710. Its
         * colorPrimaryMoreAppStroke, at offset 12, is 2131099702.
         */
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
        /**
         * Block 3: 2131099711 to 2131099731. Check for offset 16, defaultStatusBarColor:
         * 2131099648 + 63 + 16 = 2131099727, which matches the field in this block.
         */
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
         * Block 4: entries 0x054 to 0x068, values 2131099732 to 2131099752.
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
        /**
         * Block 5: 2131099753 to 2131099773. Its colorProgressBar, at offset 13, is 2131099766.
         */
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
        /**
         * Block 6: entries 0x07e to 0x092, values 2131099774 to 2131099794.
         */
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
        /**
         * Block 7: 2131099795 to 2131099815, entries 0x093 to 0x0a7.
         */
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
         * Block 8: 2131099816 to 2131099836. Its offset 0 lies 21 × 8 = 168 = 0xa8 above
         * 2131099648.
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
        /**
         * Block 9: 2131099837 to 2131099857. Its last field, at offset 20, is 2131099857.
         */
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
        /**
         * Block 10: 2131099858 to 2131099878, entries 0x0d2 to 0x0e6.
         */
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
        /**
         * Block 11: 2131099879 to 2131099899, entries 0x0e7 to 0x0fb.
         */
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
        /**
         * Block 12: 2131099900 to 2131099920. Its offset 4, 2131099904, is entry 0x100, the first
         * entry index that needs more than one byte. The low 16 bits still hold it, so the package
         * byte stays 0x7f and the type byte stays 0x06.
         */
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
         * Block 13: 2131099921 to 2131099941, entries 0x111 to 0x125. Only its first 13 fields are
         * written in decimal; the last eight are written in hex.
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
        /**
         * 2131099933 is 0x7f06011d, so the hex value on the next field, 0x7f06011e, continues the
         * run by exactly one.
         */
        public static int FALCKcolorPrimaryMoreAppStroke = 2131099933;
        /**
         * IDs follow the Android package-type-entry layout. 0x7f in the top byte is the app
         * package, 0x06 is the resource type shared by every field here, and the low 16 bits are
         * the entry index. This group holds the last eight entries of the FALCK block, from
         * 0x7f06011e to 0x7f060125, and begins at colorProgressBar.
         */
        public static int FALCKcolorProgressBar=0x7f06011e;
        /**
         * 0x7f06011f is 2131099935 in decimal. A text search for a decimal id seen at runtime will
         * not find these hex literals, so convert the number before searching.
         */
        public static int FALCKcolorToolBarText=0x7f06011f;
        public static int FALCKcolorToolbarIcon=0x7f060120;
        public static int FALCKdefaultStatusBarColor=0x7f060121;
        public static int FALCKhomeCheckinBackgroundButtonColor=0x7f060122;
        public static int FALCKhomeCheckinBackgroundColor=0x7f060123;
        public static int FALCKhomeCheckinBackgroundColorIconBackground=0x7f060124;
        /**
         * 0x7f060125 is 2131099941, the last field of block 13. Block 14 starts at 0x7f060126.
         */
        public static int FALCKhomeCheckinBackgroundColorText=0x7f060125;
        /**
         * Block 14: 0x7f060126 to 0x7f06013a, which is 2131099942 to 2131099962 in decimal.
         */
        public static int FPLassistanceStatusBarColor=0x7f060126;
        public static int FPLassistanceTabBar=0x7f060127;
        public static int FPLassistanceTabBarText=0x7f060128;
        public static int FPLassistanceToolBarColor=0x7f060129;
        public static int FPLassistanceToolBarTextColor=0x7f06012a;
        public static int FPLbottomMenuSelectedItem=0x7f06012b;
        public static int FPLcolorPrimaryDark=0x7f06012c;
        public static int FPLcolorPrimaryDarkTabBar=0x7f06012d;
        public static int FPLcolorPrimaryDarkTabBarText=0x7f06012e;
        public static int FPLcolorPrimaryHomeIcons=0x7f06012f;
        public static int FPLcolorPrimaryMoreApp=0x7f060130;
        public static int FPLcolorPrimaryMoreAppIcon=0x7f060131;
        public static int FPLcolorPrimaryMoreAppStroke=0x7f060132;
        public static int FPLcolorProgressBar=0x7f060133;
        public static int FPLcolorToolBarText=0x7f060134;
        public static int FPLcolorToolbarIcon=0x7f060135;
        public static int FPLdefaultStatusBarColor=0x7f060136;
        public static int FPLhomeCheckinBackgroundButtonColor=0x7f060137;
        public static int FPLhomeCheckinBackgroundColor=0x7f060138;
        public static int FPLhomeCheckinBackgroundColorIconBackground=0x7f060139;
        public static int FPLhomeCheckinBackgroundColorText=0x7f06013a;
        /**
         * Block 15: 0x7f06013b to 0x7f06014f, which is 2131099963 to 2131099983 in decimal.
         */
        public static int G24assistanceStatusBarColor=0x7f06013b;
        public static int G24assistanceTabBar=0x7f06013c;
        public static int G24assistanceTabBarText=0x7f06013d;
        public static int G24assistanceToolBarColor=0x7f06013e;
        public static int G24assistanceToolBarTextColor=0x7f06013f;
        public static int G24bottomMenuSelectedItem=0x7f060140;
        public static int G24colorPrimaryDark=0x7f060141;
        public static int G24colorPrimaryDarkTabBar=0x7f060142;
        public static int G24colorPrimaryDarkTabBarText=0x7f060143;
        public static int G24colorPrimaryHomeIcons=0x7f060144;
        public static int G24colorPrimaryMoreApp=0x7f060145;
        public static int G24colorPrimaryMoreAppIcon=0x7f060146;
        public static int G24colorPrimaryMoreAppStroke=0x7f060147;
        public static int G24colorProgressBar=0x7f060148;
        public static int G24colorToolBarText=0x7f060149;
        public static int G24colorToolbarIcon=0x7f06014a;
        public static int G24defaultStatusBarColor=0x7f06014b;
        public static int G24homeCheckinBackgroundButtonColor=0x7f06014c;
        public static int G24homeCheckinBackgroundColor=0x7f06014d;
        public static int G24homeCheckinBackgroundColorIconBackground=0x7f06014e;
        public static int G24homeCheckinBackgroundColorText=0x7f06014f;
        /**
         * Block 16: 0x7f060150 to 0x7f060164, which is 2131099984 to 2131100004 in decimal. Its
         * offset 16, defaultStatusBarColor at 0x7f060160, is exactly 2131100000.
         */
        public static int G7INTassistanceStatusBarColor=0x7f060150;
        public static int G7INTassistanceTabBar=0x7f060151;
        public static int G7INTassistanceTabBarText=0x7f060152;
        public static int G7INTassistanceToolBarColor=0x7f060153;
        public static int G7INTassistanceToolBarTextColor=0x7f060154;
        public static int G7INTbottomMenuSelectedItem=0x7f060155;
        public static int G7INTcolorPrimaryDark=0x7f060156;
        public static int G7INTcolorPrimaryDarkTabBar=0x7f060157;
        public static int G7INTcolorPrimaryDarkTabBarText=0x7f060158;
        public static int G7INTcolorPrimaryHomeIcons=0x7f060159;
        public static int G7INTcolorPrimaryMoreApp=0x7f06015a;
        public static int G7INTcolorPrimaryMoreAppIcon=0x7f06015b;
        public static int G7INTcolorPrimaryMoreAppStroke=0x7f06015c;
        public static int G7INTcolorProgressBar=0x7f06015d;
        public static int G7INTcolorToolBarText=0x7f06015e;
        public static int G7INTcolorToolbarIcon=0x7f06015f;
        public static int G7INTdefaultStatusBarColor=0x7f060160;
        public static int G7INThomeCheckinBackgroundButtonColor=0x7f060161;
        public static int G7INThomeCheckinBackgroundColor=0x7f060162;
        public static int G7INThomeCheckinBackgroundColorIconBackground=0x7f060163;
        public static int G7INThomeCheckinBackgroundColorText=0x7f060164;
        /**
         * Block 17: 0x7f060165 (2131100005) to 0x7f060179 (2131100025).
         */
        public static int GBGMassistanceStatusBarColor=0x7f060165;
        public static int GBGMassistanceTabBar=0x7f060166;
        public static int GBGMassistanceTabBarText=0x7f060167;
        public static int GBGMassistanceToolBarColor=0x7f060168;
        public static int GBGMassistanceToolBarTextColor=0x7f060169;
        public static int GBGMbottomMenuSelectedItem=0x7f06016a;
        public static int GBGMcolorPrimaryDark=0x7f06016b;
        public static int GBGMcolorPrimaryDarkTabBar=0x7f06016c;
        public static int GBGMcolorPrimaryDarkTabBarText=0x7f06016d;
        public static int GBGMcolorPrimaryHomeIcons=0x7f06016e;
        public static int GBGMcolorPrimaryMoreApp=0x7f06016f;
        public static int GBGMcolorPrimaryMoreAppIcon=0x7f060170;
        public static int GBGMcolorPrimaryMoreAppStroke=0x7f060171;
        public static int GBGMcolorProgressBar=0x7f060172;
        public static int GBGMcolorToolBarText=0x7f060173;
        public static int GBGMcolorToolbarIcon=0x7f060174;
        public static int GBGMdefaultStatusBarColor=0x7f060175;
        public static int GBGMhomeCheckinBackgroundButtonColor=0x7f060176;
        public static int GBGMhomeCheckinBackgroundColor=0x7f060177;
        public static int GBGMhomeCheckinBackgroundColorIconBackground=0x7f060178;
        public static int GBGMhomeCheckinBackgroundColorText=0x7f060179;
        /**
         * Block 18: 0x7f06017a (2131100026) to 0x7f06018e (2131100046).
         */
        public static int GRIMNIRassistanceStatusBarColor=0x7f06017a;
        public static int GRIMNIRassistanceTabBar=0x7f06017b;
        public static int GRIMNIRassistanceTabBarText=0x7f06017c;
        public static int GRIMNIRassistanceToolBarColor=0x7f06017d;
        public static int GRIMNIRassistanceToolBarTextColor=0x7f06017e;
        public static int GRIMNIRbottomMenuSelectedItem=0x7f06017f;
        public static int GRIMNIRcolorPrimaryDark=0x7f060180;
        public static int GRIMNIRcolorPrimaryDarkTabBar=0x7f060181;
        public static int GRIMNIRcolorPrimaryDarkTabBarText=0x7f060182;
        public static int GRIMNIRcolorPrimaryHomeIcons=0x7f060183;
        public static int GRIMNIRcolorPrimaryMoreApp=0x7f060184;
        public static int GRIMNIRcolorPrimaryMoreAppIcon=0x7f060185;
        public static int GRIMNIRcolorPrimaryMoreAppStroke=0x7f060186;
        public static int GRIMNIRcolorProgressBar=0x7f060187;
        public static int GRIMNIRcolorToolBarText=0x7f060188;
        public static int GRIMNIRcolorToolbarIcon=0x7f060189;
        public static int GRIMNIRdefaultStatusBarColor=0x7f06018a;
        public static int GRIMNIRhomeCheckinBackgroundButtonColor=0x7f06018b;
        public static int GRIMNIRhomeCheckinBackgroundColor=0x7f06018c;
        public static int GRIMNIRhomeCheckinBackgroundColorIconBackground=0x7f06018d;
        public static int GRIMNIRhomeCheckinBackgroundColorText=0x7f06018e;
        /**
         * Block 19: 0x7f06018f (2131100047) to 0x7f0601a3 (2131100067).
         */
        public static int GSAassistanceStatusBarColor=0x7f06018f;
        public static int GSAassistanceTabBar=0x7f060190;
        public static int GSAassistanceTabBarText=0x7f060191;
        public static int GSAassistanceToolBarColor=0x7f060192;
        public static int GSAassistanceToolBarTextColor=0x7f060193;
        public static int GSAbottomMenuSelectedItem=0x7f060194;
        public static int GSAcolorPrimaryDark=0x7f060195;
        public static int GSAcolorPrimaryDarkTabBar=0x7f060196;
        public static int GSAcolorPrimaryDarkTabBarText=0x7f060197;
        public static int GSAcolorPrimaryHomeIcons=0x7f060198;
        public static int GSAcolorPrimaryMoreApp=0x7f060199;
        public static int GSAcolorPrimaryMoreAppIcon=0x7f06019a;
        public static int GSAcolorPrimaryMoreAppStroke=0x7f06019b;
        public static int GSAcolorProgressBar=0x7f06019c;
        public static int GSAcolorToolBarText=0x7f06019d;
        public static int GSAcolorToolbarIcon=0x7f06019e;
        public static int GSAdefaultStatusBarColor=0x7f06019f;
        public static int GSAhomeCheckinBackgroundButtonColor=0x7f0601a0;
        public static int GSAhomeCheckinBackgroundColor=0x7f0601a1;
        public static int GSAhomeCheckinBackgroundColorIconBackground=0x7f0601a2;
        public static int GSAhomeCheckinBackgroundColorText=0x7f0601a3;
        /**
         * Block 20: 0x7f0601a4 (2131100068) to 0x7f0601b8 (2131100088).
         */
        public static int HAWKassistanceStatusBarColor=0x7f0601a4;
        public static int HAWKassistanceTabBar=0x7f0601a5;
        public static int HAWKassistanceTabBarText=0x7f0601a6;
        public static int HAWKassistanceToolBarColor=0x7f0601a7;
        public static int HAWKassistanceToolBarTextColor=0x7f0601a8;
        public static int HAWKbottomMenuSelectedItem=0x7f0601a9;
        public static int HAWKcolorPrimaryDark=0x7f0601aa;
        public static int HAWKcolorPrimaryDarkTabBar=0x7f0601ab;
        public static int HAWKcolorPrimaryDarkTabBarText=0x7f0601ac;
        public static int HAWKcolorPrimaryHomeIcons=0x7f0601ad;
        public static int HAWKcolorPrimaryMoreApp=0x7f0601ae;
        public static int HAWKcolorPrimaryMoreAppIcon=0x7f0601af;
        public static int HAWKcolorPrimaryMoreAppStroke=0x7f0601b0;
        public static int HAWKcolorProgressBar=0x7f0601b1;
        public static int HAWKcolorToolBarText=0x7f0601b2;
        public static int HAWKcolorToolbarIcon=0x7f0601b3;
        public static int HAWKdefaultStatusBarColor=0x7f0601b4;
        public static int HAWKhomeCheckinBackgroundButtonColor=0x7f0601b5;
        public static int HAWKhomeCheckinBackgroundColor=0x7f0601b6;
        public static int HAWKhomeCheckinBackgroundColorIconBackground=0x7f0601b7;
        public static int HAWKhomeCheckinBackgroundColorText=0x7f0601b8;
        /**
         * Block 21: 0x7f0601b9 (2131100089) to 0x7f0601cd (2131100109).
         */
        public static int HILLENassistanceStatusBarColor=0x7f0601b9;
        public static int HILLENassistanceTabBar=0x7f0601ba;
        public static int HILLENassistanceTabBarText=0x7f0601bb;
        public static int HILLENassistanceToolBarColor=0x7f0601bc;
        public static int HILLENassistanceToolBarTextColor=0x7f0601bd;
        public static int HILLENbottomMenuSelectedItem=0x7f0601be;
        public static int HILLENcolorPrimaryDark=0x7f0601bf;
        public static int HILLENcolorPrimaryDarkTabBar=0x7f0601c0;
        public static int HILLENcolorPrimaryDarkTabBarText=0x7f0601c1;
        public static int HILLENcolorPrimaryHomeIcons=0x7f0601c2;
        public static int HILLENcolorPrimaryMoreApp=0x7f0601c3;
        public static int HILLENcolorPrimaryMoreAppIcon=0x7f0601c4;
        public static int HILLENcolorPrimaryMoreAppStroke=0x7f0601c5;
        public static int HILLENcolorProgressBar=0x7f0601c6;
        public static int HILLENcolorToolBarText=0x7f0601c7;
        public static int HILLENcolorToolbarIcon=0x7f0601c8;
        public static int HILLENdefaultStatusBarColor=0x7f0601c9;
        public static int HILLENhomeCheckinBackgroundButtonColor=0x7f0601ca;
        public static int HILLENhomeCheckinBackgroundColor=0x7f0601cb;
        public static int HILLENhomeCheckinBackgroundColorIconBackground=0x7f0601cc;
        public static int HILLENhomeCheckinBackgroundColorText=0x7f0601cd;
        /**
         * Block 22: 0x7f0601ce (2131100110) to 0x7f0601e2 (2131100130).
         */
        public static int HUGOBOSSassistanceStatusBarColor=0x7f0601ce;
        public static int HUGOBOSSassistanceTabBar=0x7f0601cf;
        public static int HUGOBOSSassistanceTabBarText=0x7f0601d0;
        public static int HUGOBOSSassistanceToolBarColor=0x7f0601d1;
        public static int HUGOBOSSassistanceToolBarTextColor=0x7f0601d2;
        public static int HUGOBOSSbottomMenuSelectedItem=0x7f0601d3;
        public static int HUGOBOSScolorPrimaryDark=0x7f0601d4;
        public static int HUGOBOSScolorPrimaryDarkTabBar=0x7f0601d5;
        public static int HUGOBOSScolorPrimaryDarkTabBarText=0x7f0601d6;
        public static int HUGOBOSScolorPrimaryHomeIcons=0x7f0601d7;
        public static int HUGOBOSScolorPrimaryMoreApp=0x7f0601d8;
        public static int HUGOBOSScolorPrimaryMoreAppIcon=0x7f0601d9;
        public static int HUGOBOSScolorPrimaryMoreAppStroke=0x7f0601da;
        public static int HUGOBOSScolorProgressBar=0x7f0601db;
        public static int HUGOBOSScolorToolBarText=0x7f0601dc;
        public static int HUGOBOSScolorToolbarIcon=0x7f0601dd;
        public static int HUGOBOSSdefaultStatusBarColor=0x7f0601de;
        public static int HUGOBOSShomeCheckinBackgroundButtonColor=0x7f0601df;
        public static int HUGOBOSShomeCheckinBackgroundColor=0x7f0601e0;
        public static int HUGOBOSShomeCheckinBackgroundColorIconBackground=0x7f0601e1;
        public static int HUGOBOSShomeCheckinBackgroundColorText=0x7f0601e2;
        /**
         * Block 23: 0x7f0601e3 (2131100131) to 0x7f0601f7 (2131100151).
         */
        public static int ICCassistanceStatusBarColor=0x7f0601e3;
        public static int ICCassistanceTabBar=0x7f0601e4;
        public static int ICCassistanceTabBarText=0x7f0601e5;
        public static int ICCassistanceToolBarColor=0x7f0601e6;
        public static int ICCassistanceToolBarTextColor=0x7f0601e7;
        public static int ICCbottomMenuSelectedItem=0x7f0601e8;
        public static int ICCcolorPrimaryDark=0x7f0601e9;
        public static int ICCcolorPrimaryDarkTabBar=0x7f0601ea;
        public static int ICCcolorPrimaryDarkTabBarText=0x7f0601eb;
        public static int ICCcolorPrimaryHomeIcons=0x7f0601ec;
        public static int ICCcolorPrimaryMoreApp=0x7f0601ed;
        public static int ICCcolorPrimaryMoreAppIcon=0x7f0601ee;
        public static int ICCcolorPrimaryMoreAppStroke=0x7f0601ef;
        public static int ICCcolorProgressBar=0x7f0601f0;
        public static int ICCcolorToolBarText=0x7f0601f1;
        public static int ICCcolorToolbarIcon=0x7f0601f2;
        public static int ICCdefaultStatusBarColor=0x7f0601f3;
        public static int ICChomeCheckinBackgroundButtonColor=0x7f0601f4;
        public static int ICChomeCheckinBackgroundColor=0x7f0601f5;
        public static int ICChomeCheckinBackgroundColorIconBackground=0x7f0601f6;
        public static int ICChomeCheckinBackgroundColorText=0x7f0601f7;
        /**
         * Block 24: 0x7f0601f8 (2131100152) to 0x7f06020c (2131100172). Its offset 8 is entry
         * 0x200, which is 2131100160.
         */
        public static int INCYassistanceStatusBarColor=0x7f0601f8;
        public static int INCYassistanceTabBar=0x7f0601f9;
        public static int INCYassistanceTabBarText=0x7f0601fa;
        public static int INCYassistanceToolBarColor=0x7f0601fb;
        public static int INCYassistanceToolBarTextColor=0x7f0601fc;
        public static int INCYbottomMenuSelectedItem=0x7f0601fd;
        public static int INCYcolorPrimaryDark=0x7f0601fe;
        public static int INCYcolorPrimaryDarkTabBar=0x7f0601ff;
        public static int INCYcolorPrimaryDarkTabBarText=0x7f060200;
        public static int INCYcolorPrimaryHomeIcons=0x7f060201;
        public static int INCYcolorPrimaryMoreApp=0x7f060202;
        public static int INCYcolorPrimaryMoreAppIcon=0x7f060203;
        public static int INCYcolorPrimaryMoreAppStroke=0x7f060204;
        public static int INCYcolorProgressBar=0x7f060205;
        public static int INCYcolorToolBarText=0x7f060206;
        public static int INCYcolorToolbarIcon=0x7f060207;
        public static int INCYdefaultStatusBarColor=0x7f060208;
        public static int INCYhomeCheckinBackgroundButtonColor=0x7f060209;
        public static int INCYhomeCheckinBackgroundColor=0x7f06020a;
        public static int INCYhomeCheckinBackgroundColorIconBackground=0x7f06020b;
        public static int INCYhomeCheckinBackgroundColorText=0x7f06020c;
        /**
         * Block 25: 0x7f06020d (2131100173) to 0x7f060221 (2131100193).
         */
        public static int INKassistanceStatusBarColor=0x7f06020d;
        public static int INKassistanceTabBar=0x7f06020e;
        public static int INKassistanceTabBarText=0x7f06020f;
        public static int INKassistanceToolBarColor=0x7f060210;
        public static int INKassistanceToolBarTextColor=0x7f060211;
        public static int INKbottomMenuSelectedItem=0x7f060212;
        public static int INKcolorPrimaryDark=0x7f060213;
        public static int INKcolorPrimaryDarkTabBar=0x7f060214;
        public static int INKcolorPrimaryDarkTabBarText=0x7f060215;
        public static int INKcolorPrimaryHomeIcons=0x7f060216;
        public static int INKcolorPrimaryMoreApp=0x7f060217;
        public static int INKcolorPrimaryMoreAppIcon=0x7f060218;
        public static int INKcolorPrimaryMoreAppStroke=0x7f060219;
        public static int INKcolorProgressBar=0x7f06021a;
        public static int INKcolorToolBarText=0x7f06021b;
        public static int INKcolorToolbarIcon=0x7f06021c;
        public static int INKdefaultStatusBarColor=0x7f06021d;
        public static int INKhomeCheckinBackgroundButtonColor=0x7f06021e;
        public static int INKhomeCheckinBackgroundColor=0x7f06021f;
        public static int INKhomeCheckinBackgroundColorIconBackground=0x7f060220;
        public static int INKhomeCheckinBackgroundColorText=0x7f060221;
        /**
         * Block 26: 0x7f060222 (2131100194) to 0x7f060236 (2131100214).
         */
        public static int JDMTassistanceStatusBarColor=0x7f060222;
        public static int JDMTassistanceTabBar=0x7f060223;
        public static int JDMTassistanceTabBarText=0x7f060224;
        public static int JDMTassistanceToolBarColor=0x7f060225;
        public static int JDMTassistanceToolBarTextColor=0x7f060226;
        public static int JDMTbottomMenuSelectedItem=0x7f060227;
        public static int JDMTcolorPrimaryDark=0x7f060228;
        public static int JDMTcolorPrimaryDarkTabBar=0x7f060229;
        public static int JDMTcolorPrimaryDarkTabBarText=0x7f06022a;
        public static int JDMTcolorPrimaryHomeIcons=0x7f06022b;
        public static int JDMTcolorPrimaryMoreApp=0x7f06022c;
        public static int JDMTcolorPrimaryMoreAppIcon=0x7f06022d;
        public static int JDMTcolorPrimaryMoreAppStroke=0x7f06022e;
        public static int JDMTcolorProgressBar=0x7f06022f;
        public static int JDMTcolorToolBarText=0x7f060230;
        public static int JDMTcolorToolbarIcon=0x7f060231;
        public static int JDMTdefaultStatusBarColor=0x7f060232;
        public static int JDMThomeCheckinBackgroundButtonColor=0x7f060233;
        public static int JDMThomeCheckinBackgroundColor=0x7f060234;
        public static int JDMThomeCheckinBackgroundColorIconBackground=0x7f060235;
        public static int JDMThomeCheckinBackgroundColorText=0x7f060236;
        /**
         * Block 27: 0x7f060237 (2131100215) to 0x7f06024b (2131100235).
         */
        public static int JTBassistanceStatusBarColor=0x7f060237;
        public static int JTBassistanceTabBar=0x7f060238;
        public static int JTBassistanceTabBarText=0x7f060239;
        public static int JTBassistanceToolBarColor=0x7f06023a;
        public static int JTBassistanceToolBarTextColor=0x7f06023b;
        public static int JTBbottomMenuSelectedItem=0x7f06023c;
        public static int JTBcolorPrimaryDark=0x7f06023d;
        public static int JTBcolorPrimaryDarkTabBar=0x7f06023e;
        public static int JTBcolorPrimaryDarkTabBarText=0x7f06023f;
        public static int JTBcolorPrimaryHomeIcons=0x7f060240;
        public static int JTBcolorPrimaryMoreApp=0x7f060241;
        public static int JTBcolorPrimaryMoreAppIcon=0x7f060242;
        public static int JTBcolorPrimaryMoreAppStroke=0x7f060243;
        public static int JTBcolorProgressBar=0x7f060244;
        public static int JTBcolorToolBarText=0x7f060245;
        public static int JTBcolorToolbarIcon=0x7f060246;
        public static int JTBdefaultStatusBarColor=0x7f060247;
        public static int JTBhomeCheckinBackgroundButtonColor=0x7f060248;
        public static int JTBhomeCheckinBackgroundColor=0x7f060249;
        public static int JTBhomeCheckinBackgroundColorIconBackground=0x7f06024a;
        /**
         * 0x7f06024b is 2131100235. The next block, starting at 0x7f06024c (2131100236), is the
         * last one written in hex.
         */
        public static int JTBhomeCheckinBackgroundColorText=0x7f06024b;
        /**
         * This block is the last full one before the MEDRESQ block and ends at 0x7f060260. It
         * repeats the same 21 suffixes at the same offsets as the block that starts at 0x7f060126.
         */
        public static int MEDCONassistanceStatusBarColor=0x7f06024c;
        public static int MEDCONassistanceTabBar=0x7f06024d;
        public static int MEDCONassistanceTabBarText=0x7f06024e;
        public static int MEDCONassistanceToolBarColor=0x7f06024f;
        public static int MEDCONassistanceToolBarTextColor=0x7f060250;
        public static int MEDCONbottomMenuSelectedItem=0x7f060251;
        public static int MEDCONcolorPrimaryDark=0x7f060252;
        public static int MEDCONcolorPrimaryDarkTabBar=0x7f060253;
        public static int MEDCONcolorPrimaryDarkTabBarText=0x7f060254;
        public static int MEDCONcolorPrimaryHomeIcons=0x7f060255;
        public static int MEDCONcolorPrimaryMoreApp=0x7f060256;
        public static int MEDCONcolorPrimaryMoreAppIcon=0x7f060257;
        public static int MEDCONcolorPrimaryMoreAppStroke=0x7f060258;
        public static int MEDCONcolorProgressBar=0x7f060259;
        public static int MEDCONcolorToolBarText=0x7f06025a;
        public static int MEDCONcolorToolbarIcon=0x7f06025b;
        public static int MEDCONdefaultStatusBarColor=0x7f06025c;
        public static int MEDCONhomeCheckinBackgroundButtonColor=0x7f06025d;
        public static int MEDCONhomeCheckinBackgroundColor=0x7f06025e;
        public static int MEDCONhomeCheckinBackgroundColorIconBackground=0x7f06025f;
        public static int MEDCONhomeCheckinBackgroundColorText=0x7f060260;
        /**
         * Numbering stays gapless across this boundary. Fifteen full blocks of 21 follow the
         * eight-entry group at 0x7f06011e, and 0x7f060126 + 15 × 21 = 0x7f060126 + 0x13b =
         * 0x7f060261, which is this value.
         */
        public static int MEDRESQassistanceStatusBarColor=0x7f060261;

        /**
         * The assistance tab bar
         */
        public static int MEDRESQassistanceTabBar = 2131100258;
        /**
         * The assistance tab bar text
         */
        public static int MEDRESQassistanceTabBarText = 2131100259;
        /**
         * The assistance tool bar color
         */
        public static int MEDRESQassistanceToolBarColor = 2131100260;
        /**
         * The assistance tool bar text color
         */
        public static int MEDRESQassistanceToolBarTextColor = 2131100261;
        /**
         * The bottom menu item selected color
         */
        public static int MEDRESQbottomMenuSelectedItem = 2131100262;
        /**
         * The color primary dark
         */
        public static int MEDRESQcolorPrimaryDark = 2131100263;
        /**
         * The color primary dark tab bar
         */
        public static int MEDRESQcolorPrimaryDarkTabBar = 2131100264;
        /**
         * The color primary dark tab bar text
         */
        public static int MEDRESQcolorPrimaryDarkTabBarText = 2131100265;
        /**
         * The color primary home icons
         */
        public static int MEDRESQcolorPrimaryHomeIcons = 2131100266;
        /**
         * The color primary more app
         */
        public static int MEDRESQcolorPrimaryMoreApp = 2131100267;
        /**
         * The color primary more app icon
         */
        public static int MEDRESQcolorPrimaryMoreAppIcon = 2131100268;
        /**
         * The color primary more app stroke
         */
        public static int MEDRESQcolorPrimaryMoreAppStroke = 2131100269;
        /**
         * The color progress bar
         */
        public static int MEDRESQcolorProgressBar = 2131100270;
        /**
         * The color tool bar text
         */
        public static int MEDRESQcolorToolBarText = 2131100271;
        /**
         * The color toolbar icon
         */
        public static int MEDRESQcolorToolbarIcon = 2131100272;
        /**
         * The default status bar color
         */
        public static int MEDRESQdefaultStatusBarColor = 2131100273;
        /**
         * The home checkin background button color
         */
        public static int MEDRESQhomeCheckinBackgroundButtonColor = 2131100274;
        /**
         * The home checkin background color
         */
        public static int MEDRESQhomeCheckinBackgroundColor = 2131100275;
        /**
         * The home checkin background color icon background
         */
        public static int MEDRESQhomeCheckinBackgroundColorIconBackground = 2131100276;
        /**
         * The home checkin background color text
         */
        public static int MEDRESQhomeCheckinBackgroundColorText = 2131100277;
        /**
         * The assistance status bar color
         */
        public static int MSCassistanceStatusBarColor = 2131100278;
        /**
         * The assistance tab bar
         */
        public static int MSCassistanceTabBar = 2131100279;
        /**
         * The assistance tab bar text
         */
        public static int MSCassistanceTabBarText = 2131100280;
        /**
         * The assistance tool bar color
         */
        public static int MSCassistanceToolBarColor = 2131100281;
        /**
         * The assistance tool bar text color
         */
        public static int MSCassistanceToolBarTextColor = 2131100282;
        /**
         * The bottom menu item selected color
         */
        public static int MSCbottomMenuSelectedItem = 2131100283;
        /**
         * The color primary dark
         */
        public static int MSCcolorPrimaryDark = 2131100284;
        /**
         * The color primary dark tab bar
         */
        public static int MSCcolorPrimaryDarkTabBar = 2131100285;
        /**
         * The color primary dark tab bar text
         */
        public static int MSCcolorPrimaryDarkTabBarText = 2131100286;
        /**
         * The color primary home icons
         */
        public static int MSCcolorPrimaryHomeIcons = 2131100287;
        /**
         * The color primary more app
         */
        public static int MSCcolorPrimaryMoreApp = 2131100288;
        /**
         * The color primary more app icon
         */
        public static int MSCcolorPrimaryMoreAppIcon = 2131100289;
        /**
         * The color primary more app stroke
         */
        public static int MSCcolorPrimaryMoreAppStroke = 2131100290;
        /**
         * The color progress bar
         */
        public static int MSCcolorProgressBar = 2131100291;
        /**
         * The color tool bar text
         */
        public static int MSCcolorToolBarText = 2131100292;
        /**
         * The color toolbar icon
         */
        public static int MSCcolorToolbarIcon = 2131100293;
        /**
         * The default status bar color
         */
        public static int MSCdefaultStatusBarColor = 2131100294;
        /**
         * The home checkin background button color
         */
        public static int MSChomeCheckinBackgroundButtonColor = 2131100295;
        /**
         * The home checkin background color
         */
        public static int MSChomeCheckinBackgroundColor = 2131100296;
        /**
         * The home checkin background color icon background
         */
        public static int MSChomeCheckinBackgroundColorIconBackground = 2131100297;
        /**
         * The home checkin background color text
         */
        public static int MSChomeCheckinBackgroundColorText = 2131100298;
        /**
         * The assistance status bar color
         */
        public static int NEPTUNEassistanceStatusBarColor = 2131100299;
        /**
         * The assistance tab bar
         */
        public static int NEPTUNEassistanceTabBar = 2131100300;
        /**
         * The assistance tab bar text
         */
        public static int NEPTUNEassistanceTabBarText = 2131100301;
        /**
         * The assistance tool bar color
         */
        public static int NEPTUNEassistanceToolBarColor = 2131100302;
        /**
         * The assistance tool bar text color
         */
        public static int NEPTUNEassistanceToolBarTextColor = 2131100303;
        /**
         * The bottom menu item selected color
         */
        public static int NEPTUNEbottomMenuSelectedItem = 2131100304;
        /**
         * The color primary dark
         */
        public static int NEPTUNEcolorPrimaryDark = 2131100305;
        /**
         * The color primary dark tab bar
         */
        public static int NEPTUNEcolorPrimaryDarkTabBar = 2131100306;
        /**
         * The color primary dark tab bar text
         */
        public static int NEPTUNEcolorPrimaryDarkTabBarText = 2131100307;
        /**
         * The color primary home icons
         */
        public static int NEPTUNEcolorPrimaryHomeIcons = 2131100308;
        /**
         * The color primary more app
         */
        public static int NEPTUNEcolorPrimaryMoreApp = 2131100309;
        /**
         * The color primary more app icon
         */
        public static int NEPTUNEcolorPrimaryMoreAppIcon = 2131100310;
        /**
         * The color primary more app stroke
         */
        public static int NEPTUNEcolorPrimaryMoreAppStroke = 2131100311;
        /**
         * The color progress bar
         */
        public static int NEPTUNEcolorProgressBar = 2131100312;
        /**
         * The color tool bar text
         */
        public static int NEPTUNEcolorToolBarText = 2131100313;
        /**
         * The color toolbar icon
         */
        public static int NEPTUNEcolorToolbarIcon = 2131100314;
        /**
         * The default status bar color
         */
        public static int NEPTUNEdefaultStatusBarColor = 2131100315;
        /**
         * The home checkin background button color
         */
        public static int NEPTUNEhomeCheckinBackgroundButtonColor = 2131100316;
        /**
         * The home checkin background color
         */
        public static int NEPTUNEhomeCheckinBackgroundColor = 2131100317;
        /**
         * The home checkin background color icon background
         */
        public static int NEPTUNEhomeCheckinBackgroundColorIconBackground = 2131100318;
        /**
         * The home checkin background color text
         */
        public static int NEPTUNEhomeCheckinBackgroundColorText = 2131100319;
        /**
         * The assistance status bar color
         */
        public static int P4RassistanceStatusBarColor = 2131100320;
        /**
         * The assistance tab bar
         */
        public static int P4RassistanceTabBar = 2131100321;
        /**
         * The assistance tab bar text
         */
        public static int P4RassistanceTabBarText = 2131100322;
        /**
         * The assistance tool bar color
         */
        public static int P4RassistanceToolBarColor = 2131100323;
        /**
         * The assistance tool bar text color
         */
        public static int P4RassistanceToolBarTextColor = 2131100324;
        /**
         * The bottom menu item selected color
         */
        public static int P4RbottomMenuSelectedItem = 2131100325;
        /**
         * The color primary dark
         */
        public static int P4RcolorPrimaryDark = 2131100326;
        /**
         * The color primary dark tab bar
         */
        public static int P4RcolorPrimaryDarkTabBar = 2131100327;
        /**
         * The color primary dark tab bar text
         */
        public static int P4RcolorPrimaryDarkTabBarText = 2131100328;
        /**
         * The color primary home icons
         */
        public static int P4RcolorPrimaryHomeIcons = 2131100329;
        /**
         * The color primary more app
         */
        public static int P4RcolorPrimaryMoreApp = 2131100330;
        /**
         * The color primary more app icon
         */
        public static int P4RcolorPrimaryMoreAppIcon = 2131100331;
        /**
         * The color primary more app stroke
         */
        public static int P4RcolorPrimaryMoreAppStroke = 2131100332;
        /**
         * The color progress bar
         */
        public static int P4RcolorProgressBar = 2131100333;
        /**
         * The color tool bar text
         */
        public static int P4RcolorToolBarText = 2131100334;
        /**
         * The color toolbar icon
         */
        public static int P4RcolorToolbarIcon = 2131100335;
        /**
         * The default status bar color
         */
        public static int P4RdefaultStatusBarColor = 2131100336;
        /**
         * The home checkin background button color
         */
        public static int P4RhomeCheckinBackgroundButtonColor = 2131100337;
        /**
         * The home checkin background color
         */
        public static int P4RhomeCheckinBackgroundColor = 2131100338;
        /**
         * The home checkin background color icon background
         */
        public static int P4RhomeCheckinBackgroundColorIconBackground = 2131100339;
        /**
         * The home checkin background color text
         */
        public static int P4RhomeCheckinBackgroundColorText = 2131100340;
        /**
         * The assistance status bar color
         */
        public static int PROXIMITIESassistanceStatusBarColor = 2131100341;
        /**
         * The assistance tab bar
         */
        public static int PROXIMITIESassistanceTabBar = 2131100342;
        /**
         * The assistance tab bar text
         */
        public static int PROXIMITIESassistanceTabBarText = 2131100343;
        /**
         * The assistance tool bar color
         */
        public static int PROXIMITIESassistanceToolBarColor = 2131100344;
        /**
         * The assistance tool bar text color
         */
        public static int PROXIMITIESassistanceToolBarTextColor = 2131100345;
        /**
         * The bottom menu item selected color
         */
        public static int PROXIMITIESbottomMenuSelectedItem = 2131100346;
        /**
         * The color primary dark
         */
        public static int PROXIMITIEScolorPrimaryDark = 2131100347;
        /**
         * The color primary dark tab bar
         */
        public static int PROXIMITIEScolorPrimaryDarkTabBar = 2131100348;
        /**
         * The color primary dark tab bar text
         */
        public static int PROXIMITIEScolorPrimaryDarkTabBarText = 2131100349;
        /**
         * The color primary home icons
         */
        public static int PROXIMITIEScolorPrimaryHomeIcons = 2131100350;
        /**
         * The color primary more app
         */
        public static int PROXIMITIEScolorPrimaryMoreApp = 2131100351;
        /**
         * The color primary more app icon
         */
        public static int PROXIMITIEScolorPrimaryMoreAppIcon = 2131100352;
        /**
         * The color primary more app stroke
         */
        public static int PROXIMITIEScolorPrimaryMoreAppStroke = 2131100353;
        /**
         * The color progress bar
         */
        public static int PROXIMITIEScolorProgressBar = 2131100354;
        /**
         * The color tool bar text
         */
        public static int PROXIMITIEScolorToolBarText = 2131100355;
        /**
         * The color toolbar icon
         */
        public static int PROXIMITIEScolorToolbarIcon = 2131100356;
        /**
         * The default status bar color
         */
        public static int PROXIMITIESdefaultStatusBarColor = 2131100357;
        /**
         * The home checkin background button color
         */
        public static int PROXIMITIEShomeCheckinBackgroundButtonColor = 2131100358;
        /**
         * The home checkin background color
         */
        public static int PROXIMITIEShomeCheckinBackgroundColor = 2131100359;
        /**
         * The home checkin background color icon background
         */
        public static int PROXIMITIEShomeCheckinBackgroundColorIconBackground = 2131100360;
        /**
         * The home checkin background color text
         */
        public static int PROXIMITIEShomeCheckinBackgroundColorText = 2131100361;
        /**
         * The assistance status bar color
         */
        public static int RABOassistanceStatusBarColor = 2131100362;
        /**
         * The assistance tab bar
         */
        public static int RABOassistanceTabBar = 2131100363;
        /**
         * The assistance tab bar text
         */
        public static int RABOassistanceTabBarText = 2131100364;
        /**
         * The assistance tool bar color
         */
        public static int RABOassistanceToolBarColor = 2131100365;
        /**
         * The assistance tool bar text color
         */
        public static int RABOassistanceToolBarTextColor = 2131100366;
        /**
         * The bottom menu item selected color
         */
        public static int RABObottomMenuSelectedItem = 2131100367;
        /**
         * The color primary dark
         */
        public static int RABOcolorPrimaryDark = 2131100368;
        /**
         * The color primary dark tab bar
         */
        public static int RABOcolorPrimaryDarkTabBar = 2131100369;
        /**
         * The color primary dark tab bar text
         */
        public static int RABOcolorPrimaryDarkTabBarText = 2131100370;
        /**
         * The color primary home icons
         */
        public static int RABOcolorPrimaryHomeIcons = 2131100371;
        /**
         * The color primary more app
         */
        public static int RABOcolorPrimaryMoreApp = 2131100372;
        /**
         * The color primary more app icon
         */
        public static int RABOcolorPrimaryMoreAppIcon = 2131100373;
        /**
         * The color primary more app stroke
         */
        public static int RABOcolorPrimaryMoreAppStroke = 2131100374;
        /**
         * The color progress bar
         */
        public static int RABOcolorProgressBar = 2131100375;
        /**
         * The color tool bar text
         */
        public static int RABOcolorToolBarText = 2131100376;
        /**
         * The color toolbar icon
         */
        public static int RABOcolorToolbarIcon = 2131100377;
        /**
         * The default status bar color
         */
        public static int RABOdefaultStatusBarColor = 2131100378;
        /**
         * The home checkin background button color
         */
        public static int RABOhomeCheckinBackgroundButtonColor = 2131100379;
        /**
         * The home checkin background color
         */
        public static int RABOhomeCheckinBackgroundColor = 2131100380;
        /**
         * The home checkin background color icon background
         */
        public static int RABOhomeCheckinBackgroundColorIconBackground = 2131100381;
        /**
         * The home checkin background color text
         */
        public static int RABOhomeCheckinBackgroundColorText = 2131100382;
        /**
         * The assistance status bar color
         */
        public static int RMIassistanceStatusBarColor = 2131100383;
        /**
         * The assistance tab bar
         */
        public static int RMIassistanceTabBar = 2131100384;
        /**
         * The assistance tab bar text
         */
        public static int RMIassistanceTabBarText = 2131100385;
        /**
         * The assistance tool bar color
         */
        public static int RMIassistanceToolBarColor = 2131100386;
        /**
         * The assistance tool bar text color
         */
        public static int RMIassistanceToolBarTextColor = 2131100387;
        /**
         * The bottom menu item selected color
         */
        public static int RMIbottomMenuSelectedItem = 2131100388;
        /**
         * The color primary dark
         */
        public static int RMIcolorPrimaryDark = 2131100389;
        /**
         * The color primary dark tab bar
         */
        public static int RMIcolorPrimaryDarkTabBar = 2131100390;
        /**
         * The color primary dark tab bar text
         */
        public static int RMIcolorPrimaryDarkTabBarText = 2131100391;
        /**
         * The color primary home icons
         */
        public static int RMIcolorPrimaryHomeIcons = 2131100392;
        /**
         * The color primary more app
         */
        public static int RMIcolorPrimaryMoreApp = 2131100393;
        /**
         * The color primary more app icon
         */
        public static int RMIcolorPrimaryMoreAppIcon = 2131100394;
        /**
         * The color primary more app stroke
         */
        public static int RMIcolorPrimaryMoreAppStroke = 2131100395;
        /**
         * The color progress bar
         */
        public static int RMIcolorProgressBar = 2131100396;
        /**
         * The color tool bar text
         */
        public static int RMIcolorToolBarText = 2131100397;
        /**
         * The color toolbar icon
         */
        public static int RMIcolorToolbarIcon = 2131100398;
        /**
         * The default status bar color
         */
        public static int RMIdefaultStatusBarColor = 2131100399;
        /**
         * The home checkin background button color
         */
        public static int RMIhomeCheckinBackgroundButtonColor = 2131100400;
        /**
         * The home checkin background color
         */
        public static int RMIhomeCheckinBackgroundColor = 2131100401;
        /**
         * The home checkin background color icon background
         */
        public static int RMIhomeCheckinBackgroundColorIconBackground = 2131100402;
        /**
         * The home checkin background color text
         */
        public static int RMIhomeCheckinBackgroundColorText = 2131100403;
        /**
         * The assistance status bar color
         */
        public static int SEGUassistanceStatusBarColor = 2131100404;
        /**
         * The assistance tab bar
         */
        public static int SEGUassistanceTabBar = 2131100405;
        /**
         * The assistance tab bar text
         */
        public static int SEGUassistanceTabBarText = 2131100406;
        /**
         * The assistance tool bar color
         */
        public static int SEGUassistanceToolBarColor = 2131100407;
        /**
         * The assistance tool bar text color
         */
        public static int SEGUassistanceToolBarTextColor = 2131100408;
        /**
         * The bottom menu item selected color
         */
        public static int SEGUbottomMenuSelectedItem = 2131100409;
        /**
         * The color primary dark
         */
        public static int SEGUcolorPrimaryDark = 2131100410;
        /**
         * The color primary dark tab bar
         */
        public static int SEGUcolorPrimaryDarkTabBar = 2131100411;
        /**
         * The color primary dark tab bar text
         */
        public static int SEGUcolorPrimaryDarkTabBarText = 2131100412;
        /**
         * The color primary home icons
         */
        public static int SEGUcolorPrimaryHomeIcons = 2131100413;
        /**
         * The color primary more app
         */
        public static int SEGUcolorPrimaryMoreApp = 2131100414;
        /**
         * The color primary more app icon
         */
        public static int SEGUcolorPrimaryMoreAppIcon = 2131100415;
        /**
         * The color primary more app stroke
         */
        public static int SEGUcolorPrimaryMoreAppStroke = 2131100416;
        /**
         * The color progress bar
         */
        public static int SEGUcolorProgressBar = 2131100417;
        /**
         * The color tool bar text
         */
        public static int SEGUcolorToolBarText = 2131100418;
        /**
         * The color toolbar icon
         */
        public static int SEGUcolorToolbarIcon = 2131100419;
        /**
         * The default status bar color
         */
        public static int SEGUdefaultStatusBarColor = 2131100420;
        /**
         * The home checkin background button color
         */
        public static int SEGUhomeCheckinBackgroundButtonColor = 2131100421;
        /**
         * The home checkin background color
         */
        public static int SEGUhomeCheckinBackgroundColor = 2131100422;
        /**
         * The home checkin background color icon background
         */
        public static int SEGUhomeCheckinBackgroundColorIconBackground = 2131100423;
        /**
         * The home checkin background color text
         */
        public static int SEGUhomeCheckinBackgroundColorText = 2131100424;
        /**
         * The assistance status bar color
         */
        public static int SEPARassistanceStatusBarColor = 2131100425;
        /**
         * The assistance tab bar
         */
        public static int SEPARassistanceTabBar = 2131100426;
        /**
         * The assistance tab bar text
         */
        public static int SEPARassistanceTabBarText = 2131100427;
        /**
         * The assistance tool bar color
         */
        public static int SEPARassistanceToolBarColor = 2131100428;
        /**
         * The assistance tool bar text color
         */
        public static int SEPARassistanceToolBarTextColor = 2131100429;
        /**
         * The bottom menu item selected color
         */
        public static int SEPARbottomMenuSelectedItem = 2131100430;
        /**
         * The color primary dark
         */
        public static int SEPARcolorPrimaryDark = 2131100431;
        /**
         * The color primary dark tab bar
         */
        public static int SEPARcolorPrimaryDarkTabBar = 2131100432;
        /**
         * The color primary dark tab bar text
         */
        public static int SEPARcolorPrimaryDarkTabBarText = 2131100433;
        /**
         * The color primary home icons
         */
        public static int SEPARcolorPrimaryHomeIcons = 2131100434;
        /**
         * The color primary more app
         */
        public static int SEPARcolorPrimaryMoreApp = 2131100435;
        /**
         * The color primary more app icon
         */
        public static int SEPARcolorPrimaryMoreAppIcon = 2131100436;
        /**
         * The color primary more app stroke
         */
        public static int SEPARcolorPrimaryMoreAppStroke = 2131100437;
        /**
         * The color progress bar
         */
        public static int SEPARcolorProgressBar = 2131100438;
        /**
         * The color tool bar text
         */
        public static int SEPARcolorToolBarText = 2131100439;
        /**
         * The color toolbar icon
         */
        public static int SEPARcolorToolbarIcon = 2131100440;
        /**
         * The default status bar color
         */
        public static int SEPARdefaultStatusBarColor = 2131100441;
        /**
         * The home checkin background button color
         */
        public static int SEPARhomeCheckinBackgroundButtonColor = 2131100442;
        /**
         * The home checkin background color
         */
        public static int SEPARhomeCheckinBackgroundColor = 2131100443;
        /**
         * The home checkin background color icon background
         */
        public static int SEPARhomeCheckinBackgroundColorIconBackground = 2131100444;
        /**
         * The home checkin background color text
         */
        public static int SEPARhomeCheckinBackgroundColorText = 2131100445;
        /**
         * The assistance status bar color
         */
        public static int SIEMENSassistanceStatusBarColor = 2131100446;
        /**
         * The assistance tab bar
         */
        public static int SIEMENSassistanceTabBar = 2131100447;
        /**
         * The assistance tab bar text
         */
        public static int SIEMENSassistanceTabBarText = 2131100448;
        /**
         * The assistance tool bar color
         */
        public static int SIEMENSassistanceToolBarColor = 2131100449;
        /**
         * The assistance tool bar text color
         */
        public static int SIEMENSassistanceToolBarTextColor = 2131100450;
        /**
         * The bottom menu item selected color
         */
        public static int SIEMENSbottomMenuSelectedItem = 2131100451;
        /**
         * The color primary dark
         */
        public static int SIEMENScolorPrimaryDark = 2131100452;
        /**
         * The color primary dark tab bar
         */
        public static int SIEMENScolorPrimaryDarkTabBar = 2131100453;
        /**
         * The color primary dark tab bar text
         */
        public static int SIEMENScolorPrimaryDarkTabBarText = 2131100454;
        /**
         * The color primary home icons
         */
        public static int SIEMENScolorPrimaryHomeIcons = 2131100455;
        /**
         * The color primary more app
         */
        public static int SIEMENScolorPrimaryMoreApp = 2131100456;
        /**
         * The color primary more app icon
         */
        public static int SIEMENScolorPrimaryMoreAppIcon = 2131100457;
        /**
         * The color primary more app stroke
         */
        public static int SIEMENScolorPrimaryMoreAppStroke = 2131100458;
        /**
         * The color progress bar
         */
        public static int SIEMENScolorProgressBar = 2131100459;
        /**
         * The color tool bar text
         */
        public static int SIEMENScolorToolBarText = 2131100460;
        /**
         * The color toolbar icon
         */
        public static int SIEMENScolorToolbarIcon = 2131100461;
        /**
         * The default status bar color
         */
        public static int SIEMENSdefaultStatusBarColor = 2131100462;
        /**
         * The home checkin background button color
         */
        public static int SIEMENShomeCheckinBackgroundButtonColor = 2131100463;
        /**
         * The home checkin background color
         */
        public static int SIEMENShomeCheckinBackgroundColor = 2131100464;
        /**
         * The home checkin background color icon background
         */
        public static int SIEMENShomeCheckinBackgroundColorIconBackground = 2131100465;
        /**
         * The home checkin background color text
         */
        public static int SIEMENShomeCheckinBackgroundColorText = 2131100466;
        /**
         * The assistance status bar color
         */
        public static int SMUassistanceStatusBarColor = 2131100467;
        /**
         * The assistance tab bar
         */
        public static int SMUassistanceTabBar = 2131100468;
        /**
         * The assistance tab bar text
         */
        public static int SMUassistanceTabBarText = 2131100469;
        /**
         * The assistance tool bar color
         */
        public static int SMUassistanceToolBarColor = 2131100470;
        /**
         * The assistance tool bar text color
         */
        public static int SMUassistanceToolBarTextColor = 2131100471;
        /**
         * The bottom menu item selected color
         */
        public static int SMUbottomMenuSelectedItem = 2131100472;
        /**
         * The color primary dark
         */
        public static int SMUcolorPrimaryDark = 2131100473;
        /**
         * The color primary dark tab bar
         */
        public static int SMUcolorPrimaryDarkTabBar = 2131100474;
        /**
         * The color primary dark tab bar text
         */
        public static int SMUcolorPrimaryDarkTabBarText = 2131100475;
        /**
         * The color primary home icons
         */
        public static int SMUcolorPrimaryHomeIcons = 2131100476;
        /**
         * The color primary more app
         */
        public static int SMUcolorPrimaryMoreApp = 2131100477;
        /**
         * The color primary more app icon
         */
        public static int SMUcolorPrimaryMoreAppIcon = 2131100478;
        /**
         * The color primary more app stroke
         */
        public static int SMUcolorPrimaryMoreAppStroke = 2131100479;
        /**
         * The color progress bar
         */
        public static int SMUcolorProgressBar = 2131100480;
        /**
         * The color tool bar text
         */
        public static int SMUcolorToolBarText = 2131100481;
        /**
         * The color toolbar icon
         */
        public static int SMUcolorToolbarIcon = 2131100482;
        /**
         * The default status bar color
         */
        public static int SMUdefaultStatusBarColor = 2131100483;
        /**
         * The home checkin background button color
         */
        public static int SMUhomeCheckinBackgroundButtonColor = 2131100484;
        /**
         * The home checkin background color
         */
        public static int SMUhomeCheckinBackgroundColor = 2131100485;
        /**
         * The home checkin background color icon background
         */
        public static int SMUhomeCheckinBackgroundColorIconBackground = 2131100486;
        /**
         * The home checkin background color text
         */
        public static int SMUhomeCheckinBackgroundColorText = 2131100487;
        /**
         * The assistance status bar color
         */
        public static int SPHassistanceStatusBarColor = 2131100488;
        /**
         * The assistance tab bar
         */
        public static int SPHassistanceTabBar = 2131100489;
        /**
         * The assistance tab bar text
         */
        public static int SPHassistanceTabBarText = 2131100490;
        /**
         * The assistance tool bar color
         */
        public static int SPHassistanceToolBarColor = 2131100491;
        /**
         * The assistance tool bar text color
         */
        public static int SPHassistanceToolBarTextColor = 2131100492;
        /**
         * The bottom menu item selected color
         */
        public static int SPHbottomMenuSelectedItem = 2131100493;
        /**
         * The color primary dark
         */
        public static int SPHcolorPrimaryDark = 2131100494;
        /**
         * The color primary dark tab bar
         */
        public static int SPHcolorPrimaryDarkTabBar = 2131100495;
        /**
         * The color primary dark tab bar text
         */
        public static int SPHcolorPrimaryDarkTabBarText = 2131100496;
        /**
         * The color primary home icons
         */
        public static int SPHcolorPrimaryHomeIcons = 2131100497;
        /**
         * The color primary more app
         */
        public static int SPHcolorPrimaryMoreApp = 2131100498;
        /**
         * The color primary more app icon
         */
        public static int SPHcolorPrimaryMoreAppIcon = 2131100499;
        /**
         * The color primary more app stroke
         */
        public static int SPHcolorPrimaryMoreAppStroke = 2131100500;
        /**
         * The color progress bar
         */
        public static int SPHcolorProgressBar = 2131100501;
        /**
         * The color tool bar text
         */
        public static int SPHcolorToolBarText = 2131100502;
        /**
         * The color toolbar icon
         */
        public static int SPHcolorToolbarIcon = 2131100503;
        /**
         * The default status bar color
         */
        public static int SPHdefaultStatusBarColor = 2131100504;
        /**
         * The home checkin background button color
         */
        public static int SPHhomeCheckinBackgroundButtonColor = 2131100505;
        /**
         * The home checkin background color
         */
        public static int SPHhomeCheckinBackgroundColor = 2131100506;
        /**
         * The home checkin background color icon background
         */
        public static int SPHhomeCheckinBackgroundColorIconBackground = 2131100507;
        /**
         * The home checkin background color text
         */
        public static int SPHhomeCheckinBackgroundColorText = 2131100508;
        /**
         * The assistance status bar color
         */
        public static int SPSassistanceStatusBarColor = 2131100509;
        /**
         * The assistance tab bar
         */
        public static int SPSassistanceTabBar = 2131100510;
        /**
         * The assistance tab bar text
         */
        public static int SPSassistanceTabBarText = 2131100511;
        /**
         * The assistance tool bar color
         */
        public static int SPSassistanceToolBarColor = 2131100512;
        /**
         * The assistance tool bar text color
         */
        public static int SPSassistanceToolBarTextColor = 2131100513;
        /**
         * The bottom menu item selected color
         */
        public static int SPSbottomMenuSelectedItem = 2131100514;
        /**
         * The color primary dark
         */
        public static int SPScolorPrimaryDark = 2131100515;
        /**
         * The color primary dark tab bar
         */
        public static int SPScolorPrimaryDarkTabBar = 2131100516;
        /**
         * The color primary dark tab bar text
         */
        public static int SPScolorPrimaryDarkTabBarText = 2131100517;
        /**
         * The color primary home icons
         */
        public static int SPScolorPrimaryHomeIcons = 2131100518;
        /**
         * The color primary more app
         */
        public static int SPScolorPrimaryMoreApp = 2131100519;
        /**
         * The color primary more app icon
         */
        public static int SPScolorPrimaryMoreAppIcon = 2131100520;
        /**
         * The color primary more app stroke
         */
        public static int SPScolorPrimaryMoreAppStroke = 2131100521;
        /**
         * The color progress bar
         */
        public static int SPScolorProgressBar = 2131100522;
        /**
         * The color tool bar text
         */
        public static int SPScolorToolBarText = 2131100523;
        /**
         * The color toolbar icon
         */
        public static int SPScolorToolbarIcon = 2131100524;
        /**
         * The default status bar color
         */
        public static int SPSdefaultStatusBarColor = 2131100525;
        /**
         * The home checkin background button color
         */
        public static int SPShomeCheckinBackgroundButtonColor = 2131100526;
        /**
         * The home checkin background color
         */
        public static int SPShomeCheckinBackgroundColor = 2131100527;
        /**
         * The home checkin background color icon background
         */
        public static int SPShomeCheckinBackgroundColorIconBackground = 2131100528;
        /**
         * The home checkin background color text
         */
        public static int SPShomeCheckinBackgroundColorText = 2131100529;
        /**
         * The assistance status bar color
         */
        public static int SQUARESPACEassistanceStatusBarColor = 2131100530;
        /**
         * The assistance tab bar
         */
        public static int SQUARESPACEassistanceTabBar = 2131100531;
        /**
         * The assistance tab bar text
         */
        public static int SQUARESPACEassistanceTabBarText = 2131100532;
        /**
         * The assistance tool bar color
         */
        public static int SQUARESPACEassistanceToolBarColor = 2131100533;
        /**
         * The assistance tool bar text color
         */
        public static int SQUARESPACEassistanceToolBarTextColor = 2131100534;
        /**
         * The bottom menu item selected color
         */
        public static int SQUARESPACEbottomMenuSelectedItem = 2131100535;
        /**
         * The color primary dark
         */
        public static int SQUARESPACEcolorPrimaryDark = 2131100536;
        /**
         * The color primary dark tab bar
         */
        public static int SQUARESPACEcolorPrimaryDarkTabBar = 2131100537;
        /**
         * The color primary dark tab bar text
         */
        public static int SQUARESPACEcolorPrimaryDarkTabBarText = 2131100538;
        /**
         * The color primary home icons
         */
        public static int SQUARESPACEcolorPrimaryHomeIcons = 2131100539;
        /**
         * The color primary more app
         */
        public static int SQUARESPACEcolorPrimaryMoreApp = 2131100540;
        /**
         * The color primary more app icon
         */
        public static int SQUARESPACEcolorPrimaryMoreAppIcon = 2131100541;
        /**
         * The color primary more app stroke
         */
        public static int SQUARESPACEcolorPrimaryMoreAppStroke = 2131100542;
        /**
         * The color progress bar
         */
        public static int SQUARESPACEcolorProgressBar = 2131100543;
        /**
         * The color tool bar text
         */
        public static int SQUARESPACEcolorToolBarText = 2131100544;
        /**
         * The color toolbar icon
         */
        public static int SQUARESPACEcolorToolbarIcon = 2131100545;
        /**
         * The default status bar color
         */
        public static int SQUARESPACEdefaultStatusBarColor = 2131100546;
        /**
         * The home checkin background button color
         */
        public static int SQUARESPACEhomeCheckinBackgroundButtonColor = 2131100547;
        /**
         * The home checkin background color
         */
        public static int SQUARESPACEhomeCheckinBackgroundColor = 2131100548;
        /**
         * The home checkin background color icon background
         */
        public static int SQUARESPACEhomeCheckinBackgroundColorIconBackground = 2131100549;
        /**
         * The home checkin background color text
         */
        public static int SQUARESPACEhomeCheckinBackgroundColorText = 2131100550;
        /**
         * The assistance status bar color
         */
        public static int SWEUDassistanceStatusBarColor = 2131100551;
        /**
         * The assistance tab bar
         */
        public static int SWEUDassistanceTabBar = 2131100552;
        /**
         * The assistance tab bar text
         */
        public static int SWEUDassistanceTabBarText = 2131100553;
        /**
         * The assistance tool bar color
         */
        public static int SWEUDassistanceToolBarColor = 2131100554;
        /**
         * The assistance tool bar text color
         */
        public static int SWEUDassistanceToolBarTextColor = 2131100555;
        /**
         * The bottom menu item selected color
         */
        public static int SWEUDbottomMenuSelectedItem = 2131100556;
        /**
         * The color primary dark
         */
        public static int SWEUDcolorPrimaryDark = 2131100557;
        /**
         * The color primary dark tab bar
         */
        public static int SWEUDcolorPrimaryDarkTabBar = 2131100558;
        /**
         * The color primary dark tab bar text
         */
        public static int SWEUDcolorPrimaryDarkTabBarText = 2131100559;
        /**
         * The color primary home icons
         */
        public static int SWEUDcolorPrimaryHomeIcons = 2131100560;
        /**
         * The color primary more app
         */
        public static int SWEUDcolorPrimaryMoreApp = 2131100561;
        /**
         * The color primary more app icon
         */
        public static int SWEUDcolorPrimaryMoreAppIcon = 2131100562;
        /**
         * The color primary more app stroke
         */
        public static int SWEUDcolorPrimaryMoreAppStroke = 2131100563;
        /**
         * The color progress bar
         */
        public static int SWEUDcolorProgressBar = 2131100564;
        /**
         * The color tool bar text
         */
        public static int SWEUDcolorToolBarText = 2131100565;
        /**
         * The color toolbar icon
         */
        public static int SWEUDcolorToolbarIcon = 2131100566;
        /**
         * The default status bar color
         */
        public static int SWEUDdefaultStatusBarColor = 2131100567;
        /**
         * The home checkin background button color
         */
        public static int SWEUDhomeCheckinBackgroundButtonColor = 2131100568;
        /**
         * The home checkin background color
         */
        public static int SWEUDhomeCheckinBackgroundColor = 2131100569;
        /**
         * The home checkin background color icon background
         */
        public static int SWEUDhomeCheckinBackgroundColorIconBackground = 2131100570;
        /**
         * The home checkin background color text
         */
        public static int SWEUDhomeCheckinBackgroundColorText = 2131100571;
        /**
         * The assistance status bar color
         */
        public static int SYNEOSHEALTHassistanceStatusBarColor = 2131100572;
        /**
         * The assistance tab bar
         */
        public static int SYNEOSHEALTHassistanceTabBar = 2131100573;
        /**
         * Color resource ids. From here to the end of this class the values rise strictly with name
         * order, from 2131100574 up to 2131102228.
         */
        public static int SYNEOSHEALTHassistanceTabBarText=2131100574;
        /**
         * Offset 3 of block 44, whose offset 0 is 2131099648 + 21 × 44 = 2131100572.
         */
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
        /**
         * Offset 20 of block 44: 2131100592, which is 0x7f0603b0.
         */
        public static int SYNEOSHEALTHhomeCheckinBackgroundColorText=2131100592;
        /**
         * Block 45: 2131100593 to 2131100613, entries 0x3b1 to 0x3c5.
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
        public static int TAGINTcolorToolBarText=2131100607;
        public static int TAGINTcolorToolbarIcon=2131100608;
        public static int TAGINTdefaultStatusBarColor=2131100609;
        public static int TAGINThomeCheckinBackgroundButtonColor=2131100610;
        public static int TAGINThomeCheckinBackgroundColor=2131100611;
        public static int TAGINThomeCheckinBackgroundColorIconBackground=2131100612;
        public static int TAGINThomeCheckinBackgroundColorText=2131100613;
        /**
         * Block 46: 2131100614 to 2131100634, entries 0x3c6 to 0x3da.
         */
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
        /**
         * Block 47: 2131100635 to 2131100655, entries 0x3db to 0x3ef.
         */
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
        /**
         * Block 48: 2131100656 to 2131100676. Its offset 16, 2131100672, is entry 0x400, that is
         * 1024.
         */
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
        /**
         * Block 49: 2131100677 to 2131100697, entries 0x405 to 0x419.
         */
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
        /**
         * Block 50, the last one: 2131100698 to 2131100718, entries 0x41a to 0x42e.
         */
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
        /**
         * This is the last prefixed entry. 51 blocks × 21 = 1071 entries, numbered 0 through 1070,
         * and 2131099648 + 1070 = 2131100718.
         */
        public static int XSECGLOBALhomeCheckinBackgroundColorText=2131100718;
        /**
         * The value jumps by 30 here, from 2131100718 to 2131100748, so counting on from the
         * prefixed blocks does not reach the unprefixed names. From this field on the names have
         * no prefix and sort after every prefixed name, because lowercase letters come after
         * uppercase in character order.
         */
        public static int assistanceServiceProviderCallOnlyButtonColor=2131100748;
        /**
         * The 21 block suffixes appear again here without a prefix, but not as one run. The five
         * assistance fields are 2131100749 to 2131100753, bottomMenuSelectedItem is 2131100763,
         * the ten fields from colorPrimaryDark to colorToolbarIcon are 2131100784 to 2131100793,
         * defaultStatusBarColor is 2131100807, and the four homeCheckin fields are 2131101109 to
         * 2131101112. Look each one up by name; the offset arithmetic that works inside a block
         * fails here.
         */
        public static int assistanceStatusBarColor=2131100749;
        public static int assistanceTabBar=2131100750;
        public static int assistanceTabBarText=2131100751;
        public static int assistanceToolBarColor=2131100752;
        public static int assistanceToolBarTextColor=2131100753;
        public static int backgroundContainer=2131100754;
        /**
         * black_overlay follows backgroundContainer (2131100754) with a jump of six, to
         * 2131100760.
         */
        public static int black_overlay=2131100760;
        public static int borderColor=2131100761;
        public static int bottomMenuBackground=2131100762;
        public static int bottomMenuSelectedItem=2131100763;
        public static int bottomMenuUnselectedItem=2131100764;
        /**
         * colorAccent, at 2131100783, is not one of the 21 block suffixes. It sits just below the
         * unprefixed colorPrimaryDark run.
         */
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
        /**
         * ePolicyButtonColor sorts before ePolicynButtonTextColor because uppercase B comes before
         * lowercase n. The two are consecutive, 2131100859 and 2131100860.
         */
        public static int ePolicyButtonColor=2131100859;
        public static int ePolicynButtonTextColor=2131100860;
        /**
         * grey, at 2131101106, is 246 above ePolicynButtonTextColor.
         */
        public static int grey=2131101106;
        public static int homeCheckinBackgroundButtonColor=2131101109;
        public static int homeCheckinBackgroundColor=2131101110;
        public static int homeCheckinBackgroundColorIconBackground=2131101111;
        public static int homeCheckinBackgroundColorText=2131101112;
        public static int homeStatusBarColor=2131101113;
        public static int incident_distance=2131101114;
        /**
         * lightStatusBarColor comes before light_blueish because S (0x53) sorts before the
         * underscore (0x5f).
         */
        public static int lightStatusBarColor=2131101115;
        public static int light_blueish=2131101116;
        public static int light_greyish=2131101117;
        /**
         * medium_greyish is 600 above light_greyish (2131101117 to 2131101717), the largest step
         * among the unprefixed colors.
         */
        public static int medium_greyish=2131101717;
        /**
         * rating_star_empty and rating_star_full are consecutive, 2131102167 and 2131102168, with
         * empty first by name.
         */
        public static int rating_star_empty=2131102167;
        public static int rating_star_full=2131102168;
        public static int registrationBackground=2131102169;
        public static int registrationButtonColor=2131102170;
        public static int registrationButtonTextColor=2131102171;
        public static int registrationStatusBarColor=2131102172;
        public static int registrationTextColor=2131102173;
        /**
         * The five safety_check colors run from 2131102177 to 2131102181 in name order, so each
         * icon id is one below the text id with the same prefix (ok_icon 2131102178, ok_text
         * 2131102179).
         */
        public static int safety_check_cancel_text=2131102177;
        public static int safety_check_ok_icon=2131102178;
        public static int safety_check_ok_text=2131102179;
        public static int safety_check_support_icon=2131102180;
        public static int safety_check_support_text=2131102181;
        public static int selection_blue=2131102186;
        public static int selection_blue_transparent_20=2131102187;
        /**
         * Each severity color is followed directly by its circle fill, so for green, red and
         * yellow the fill id is the base id plus one. For example, severity_red is 2131102190 and
         * severity_red_circle_fill is 2131102191.
         */
        public static int severity_green=2131102188;
        public static int severity_green_circle_fill=2131102189;
        public static int severity_red=2131102190;
        public static int severity_red_circle_fill=2131102191;
        public static int severity_yellow=2131102192;
        public static int severity_yellow_circle_fill=2131102193;
        /**
         * Ten threat-level colors, 2131102200 to 2131102209, sorted alphabetically by level name
         * rather than by severity, so tl_absolute is lowest and tl_severe is highest. The drawable
         * table's tl_line entries use the same level names plus one extra, so their offsets
         * differ: tl_high is tl_absolute + 3 here, but tl_line_high is tl_line_absolute + 4.
         */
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
        /**
         * Five track_lock colors, 2131102212 to 2131102216. The drawables with the same names hold
         * their own values, 2131231313 to 2131231317, so the class qualifier decides which one is
         * meant.
         */
        public static int track_lock_blue=2131102212;
        public static int track_lock_dark_grey=2131102213;
        public static int track_lock_grey=2131102214;
        public static int track_lock_light_blue=2131102215;
        public static int track_lock_red=2131102216;
        /**
         * white_transparent_50 and white_transparent_60 are the two highest color ids, 2131102227
         * and 2131102228.
         */
        public static int white_transparent_50=2131102227;
        public static int white_transparent_60=2131102228;
    }

    // Dimension ids, type byte 0x07. activity_horizontal_margin is 0x7f070051, and the last one,
    // travel_segment_type_btn_width, is 0x7f0703cf (2131166159). Values rise with the names but
    // skip numbers throughout.
    public static final class dimen {
        public static int activity_horizontal_margin=2131165265;
        public static int activity_vertical_margin=2131165266;
        public static int bodytext_size=2131165268;
        public static int bodytext_size_small=2131165269;
        public static int bodytext_size_smaller=2131165270;
        public static int bottom_nav_height=2131165271;
        public static int bottom_nav_item_bottom_padding=2131165272;
        /**
         * Paired sizes sort height before width, so a _height id is one below its _width id when
         * no other name falls between them. For example, checkin_icon_height is 2131165278 and
         * checkin_icon_width is 2131165279.
         */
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
         * h2, h3 and h4 are consecutive, 2131165396 to 2131165398.
         */
        public static int h2=2131165396;
        public static int h3=2131165397;
        public static int h4=2131165398;
        public static int home_backgound_height=2131165406;
        public static int icon_extra_large_height=2131165407;
        public static int icon_extra_large_width=2131165408;
        /**
         * icon_height (2131165409) and icon_width (2131165418) are nine apart because the
         * icon_large, icon_small and icon_smaller names sort between them. The plus-one pairing
         * holds only when the two names are adjacent.
         */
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
         * major_padding jumps from 2131165444 to 2131165833, a step of 389.
         */
        public static int major_padding=2131165833;
        /**
         * A separate id, one above major_padding; nothing in this table links the two resources'
         * values.
         */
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
         * poi_cert_type_height starts a new run at 2131166132, which is 252 above more_item_width.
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

    // Drawable ids, type byte 0x08. accordian_down is 0x7f080077, and website, the last one, is
    // 0x7f080285 (2131231365).
    public static final class drawable {
        public static int accordian_down = 2131230839;
        public static int accordian_down_icon = 2131230840;
        public static int accordian_up = 2131230841;
        public static int accordian_up_icon = 2131230842;
        public static int add_sign = 2131230843;
        /**
         * alert_detail_severity and its green, red and yellow variants are consecutive, 2131230844
         * to 2131230847, so each colored variant is the base id plus 1, 2 or 3.
         */
        public static int alert_detail_severity = 2131230844;
        public static int alert_detail_severity_green = 2131230845;
        public static int alert_detail_severity_red = 2131230846;
        public static int alert_detail_severity_yellow = 2131230847;
        public static int alert_icon = 2131230848;
        public static int alert_icon_base = 2131230849;
        public static int alert_icon_tintable = 2131230850;
        public static int alert_pin_severity_high = 2131230851;
        public static int alert_pin_severity_low = 2131230852;
        public static int alert_pin_severity_medium = 2131230853;
        /**
         * analysis_icon jumps from 2131230853 to 2131230856.
         */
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
        public static int checkin_button = 2131230908;
        public static int checkin_button_icon = 2131230909;
        public static int checkin_icon = 2131230910;
        /**
         * checkin_icon2 is one above checkin_icon, because the longer name sorts directly after
         * the shorter one.
         */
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
        /**
         * Here and at several other places a _map drawable follows its base name directly, so the
         * map variant is the base id plus one. For example, consulate is 2131230943 and
         * consulate_map is 2131230944; embassy, hospital, hotel and doctor_clinic follow the same
         * pattern.
         */
        public static int consulate = 2131230943;
        public static int consulate_map = 2131230944;
        public static int country = 2131230945;
        public static int country_icon = 2131230946;
        public static int country_unselect = 2131230947;
        public static int covid_clean = 2131230948;
        public static int currency_img = 2131230949;
        public static int cursor_black = 2131230951;
        public static int cursor_grey = 2131230952;
        public static int directions = 2131230958;
        public static int distance = 2131230959;
        public static int doctor_clinic = 2131230960;
        public static int doctor_clinic_map = 2131230961;
        public static int dot_solid_green = 2131230962;
        public static int dot_solid_red = 2131230963;
        public static int dot_solid_yellow = 2131230964;
        public static int drop_down_icon = 2131230965;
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
        /**
         * The ic_alert color sets are not evenly spaced. Green starts at 2131231015, red at
         * 2131231018 and yellow at 2131231026, because the status, threat_type and white entries
         * sort between red and yellow. Each set is ordered base, _circle, _circle_sold.
         */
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
        /**
         * ic_password_hidden, ic_password_toggle_drawable and ic_password_visible are consecutive,
         * 2131231065 to 2131231067, with the toggle falling between the two states by name.
         */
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
        /**
         * Many more_ entries come in _circle and _inner_icon pairs one apart, circle first, such
         * as more_2fac_circle 2131231112 and more_2fac_inner_icon 2131231113. The chats, link and
         * lookup entries break this pattern, so look each one up by name.
         */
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
        /**
         * more_lookup_tool_inner_icon (2131231125) comes before more_lookuptool_circle
         * (2131231126) because the underscore sorts before t. This pair is therefore the reverse
         * of the other circle and inner_icon pairs.
         */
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
        /**
         * The open_day and opening_day icons each come as three consecutive entries: base, select
         * and unselect. 2131231196 lies between the two trios and is not held by any field here.
         */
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
        /**
         * The five privacy_button icons use the same color names as the five track_lock colors and
         * drawables, in the same order: blue, dark_grey, grey, light_blue, red.
         */
        public static int privacy_button_blue_icon = 2131231239;
        public static int privacy_button_dark_grey_icon = 2131231240;
        public static int privacy_button_grey_icon = 2131231241;
        public static int privacy_button_light_blue_icon = 2131231242;
        public static int privacy_button_red_icon = 2131231243;
        public static int pw_icon = 2131231244;
        public static int rating_button = 2131231249;
        /**
         * Ten region_detail_threat_level drawables, 2131231253 to 2131231262. The threat_type set
         * below repeats the same ten level names, so each threat_type id is its threat_level id
         * plus 10; for example, _high is 2131231256 and 2131231266.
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
        /**
         * This entry and the two after it hold values below safety_check_cancel, although by name
         * they sort after every safety, search, share, source, splash and star entry. This is one
         * place in the drawable table where value order and name order disagree.
         */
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
         * Eleven tl_line drawables, 2131231299 to 2131231309. They are the ten level names of
         * color.tl_ plus tl_line_general, which sorts between elevated and high.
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
        /**
         * Each track_switch drawable is its track_lock counterpart plus 5, because both sets use
         * the same five color names in the same order. For example, track_lock_red is 2131231317
         * and track_switch_red is 2131231322.
         */
        public static int track_switch_blue = 2131231318;
        public static int track_switch_dark_grey = 2131231319;
        public static int track_switch_grey = 2131231320;
        public static int track_switch_light_blue = 2131231321;
        public static int track_switch_red = 2131231322;
        public static int travel_booking_img = 2131231323;
        /**
         * Travel booking type icons come in select and unselect pairs, select first and one apart,
         * for car, flight, hotel and rail (2131231324 to 2131231331). The two shared button
         * backgrounds follow them.
         */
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
        /**
         * The fourteen tt_ drawables run from 2131231343 to 2131231356 without a gap.
         */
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
        /**
         * website is the highest drawable id, 2131231365.
         */
        public static int website = 2131231365;
    }

    // View ids, type byte 0x0b. ArrivalDirectionsButton is entry 1 (0x7f0b0001) and zip is
    // 0x7f0b05bf. Names shared with other tables, such as checkin_button, search_bar, track_lock
    // and the toolbar_ names, hold values here that are unrelated to their namesakes there.
    public static final class id {
        /**
         * The three names that start with an uppercase letter hold the three lowest ids, because
         * uppercase sorts before lowercase.
         */
        public static int ArrivalDirectionsButton = 2131427329;
        public static int DepartureDirectionsButton = 2131427333;
        public static int Directions = 2131427334;
        public static int accept_button = 2131427355;
        public static int accountremoval = 2131427389;
        public static int accountremoval_section = 2131427390;
        public static int action = 2131427391;
        public static int action_back = 2131427396;
        /**
         * action_close and action_close_section are consecutive ids for two separate views; the
         * _section suffix sorts directly after its base name.
         */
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
        /**
         * The four addSegment button ids for car, flight, hotel and train are consecutive,
         * 2131427432 to 2131427435, followed by addSegmentTypeTop.
         */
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
        public static int checkin_button = 2131427557;
        public static int circle_crop = 2131427560;
        public static int city = 2131427561;
        public static int content_login = 2131427578;
        public static int content_mainactivty = 2131427579;
        public static int content_register = 2131427580;
        /**
         * Each coordinate label id is followed directly by its _value id, so value = label + 1 for
         * acc, last_update, lat and long. For example, coord_lat is 2131427587 and coord_lat_value
         * is 2131427588.
         */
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
        public static int distance = 2131427659;
        public static int e_policy_card = 2131427670;
        public static int e_policy_card_button = 2131427671;
        public static int edit_section = 2131427678;
        public static int email = 2131427681;
        public static int email_button = 2131427682;
        public static int email_section = 2131427683;
        public static int emergency_number = 2131427685;
        public static int emergency_number_text = 2131427686;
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
        /**
         * The et_ ids here and the ti_ ids further down share several suffixes, such as email,
         * firstname, lastname and phonenumber. They lie in different ranges, 2131427707 to
         * 2131427718 against 2131428582 to 2131428617.
         */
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
        public static int faq_text2 = 2131427734;
        public static int feature_icon = 2131427735;
        public static int feature_name = 2131427736;
        public static int feed_container = 2131427738;
        public static int fill = 2131427739;
        public static int filter_types = 2131427744;
        public static int filter_types_explanation = 2131427745;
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
        public static int icon_high = 2131427812;
        public static int icon_low = 2131427813;
        public static int icon_medium = 2131427814;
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
         * Each weekday has three consecutive ids in the order _img, _section, _text, for example
         * open_mon at 2131428092 to 2131428094. The weekdays sort alphabetically (fri, mon, sat,
         * sun, thu, tue, wed), and the gaps between trios are uneven: sat ends at 2131428098 and
         * sun starts at 2131428115.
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
        /**
         * The four resolve_location_coords ids follow the same acc, last_update, lat, long order
         * as the coord_ label and value pairs above, at 2131428339 to 2131428342.
         */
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
         * star1 to star5 are consecutive, 2131428498 to 2131428502, so star n is star1 + n − 1.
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
        public static int title = 2131428619;
        public static int titleAreYouOK = 2131428620;
        public static int title_container = 2131428622;
        public static int toTitle = 2131428624;
        public static int toTitleTop = 2131428625;
        /**
         * The camel-case toolbar ids (2131428628 to 2131428654) sort before the snake-case
         * toolbar_ ids (2131428655 onward) because every uppercase letter sorts before the
         * underscore (0x5f).
         */
        public static int toolbar = 2131428627;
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
        /**
         * toolbar_alert here is 2131428655, while layout.toolbar_alert is 2131624240; the same
         * name in id and in layout refers to two different resources.
         */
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
        /**
         * track_lock is also a drawable name (2131231312); this one, 2131428678, identifies a
         * view.
         */
        public static int track_lock = 2131428678;
        public static int trackingmethod_icon = 2131428679;
        /**
         * This is the largest value in the table up to here, 2131428680, which leaves 16054967
         * below Integer.MAX_VALUE. Every value is positive, so 0 or any negative int never equals
         * a field here.
         */
        public static int trackingmethod_selected = 2131428680;
        public static int trackingmethod_text = 2131428681;
        public static int trackingmethod_title = 2131428682;
        public static int trainSuppliername = 2131428683;
        /**
         * travelBookingTypeIcon and travelBookingTypeText sort ahead of the travel_ names because
         * uppercase B and T come before the underscore. trainSuppliername sorts before all of them
         * because i comes before v.
         */
        public static int travelBookingTypeIcon = 2131428694;
        public static int travelBookingTypeText = 2131428695;
        public static int travelTimeTitle = 2131428696;
        public static int travelTimeValue = 2131428697;
        /**
         * Arrival and departure fields use the same suffix order: city, country, date,
         * date_delayed, gate, iata, location_name, terminal, time, time_delayed. Each departure id
         * is therefore its arrival id plus 15; for example, travel_arrival_gate is 2131428702 and
         * travel_departure_gate is 2131428717.
         */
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
        /**
         * zip is the highest view id, 2131428799.
         */
        public static int zip = 2131428799;
    }

    // Integer resource ids, type byte 0x0c, entries 0x03 to 0x64 (2131492867 to 2131492964).
    // Values rise with the names but skip numbers, for example from 2131492870 to 2131492873.
    public static final class integer {
        /**
         * assistance_faq is also the name of a raw resource (2131886080) and a string
         * (2131951697). This value, 2131492867, refers only to the integer, so a caller must take
         * it from the nested class that matches the kind of lookup it makes.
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
        public static int terms_of_service_version = 2131492964;
    }

    // Layout ids, type byte 0x0e, from 0x7f0e001f (activity_eula) to 0x7f0e013c (2131624252).
    public static final class layout {
        public static int activity_eula = 2131623967;
        public static int activity_launcher_screen = 2131623968;
        public static int activity_login = 2131623969;
        public static int activity_register = 2131623970;
        /**
         * activity_signedin and activity_signedin_medical are also view ids (2131427429 and
         * 2131427430). The layout values here, 2131623971 and 2131623972, are different ids.
         */
        public static int activity_signedin = 2131623971;
        public static int activity_signedin_medical = 2131623972;
        public static int activity_webview = 2131623973;
        /**
         * The value jumps from 2131623973 to 2131624001 here, and again from 2131624123 to
         * 2131624227 at safety_check_reply.
         */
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
        /**
         * The thirteen toolbar_ layouts are consecutive, 2131624240 to 2131624252, and close the
         * table.
         */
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

    // Menu ids, type byte 0x10, starting at entry 0 (2131755008). No field here holds 2131755011,
    // which falls between bottom_navigation_menu_right and search_menu, so the five values are not
    // one unbroken run.
    public static final class menu {
        public static int bottom_navigation_menu_left = 2131755008;
        public static int bottom_navigation_menu_left_poi = 2131755009;
        public static int bottom_navigation_menu_right = 2131755010;
        public static int search_menu = 2131755012;
        public static int share_menu = 2131755013;
    }

    // A single raw id, with type byte 0x12 and entry 0.
    public static final class raw {
        public static int assistance_faq = 2131886080;
    }

    // String ids, type byte 0x13, from account_info_key at 0x7f13001e to xml_key at 0x7f13045e
    // (2131952734).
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
        /**
         * app_name is four above alert_status_upcoming (2131951668 to 2131951672), so numbers are
         * already skipped well before tracking_method_precise_text.
         */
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
         * The seven full day names and the seven one-letter day names are each sorted by English
         * day name, so friday is lowest. The one-letter set, 2131951735 to 2131951741, sits
         * between monday (2131951734) and saturday (2131951742), so the full day names are not one
         * run and a weekday index cannot simply be added to a base id.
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
        /**
         * The specialty strings run without a gap from 2131951757 to 2131951824, 68 entries in
         * name order.
         */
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
        public static int axa_specialty_thoracic_surgery = 2131951821;
        public static int axa_specialty_tropical_med = 2131951822;
        public static int axa_specialty_uro = 2131951823;
        public static int axa_specialty_vascular_surgery = 2131951824;
        public static int axa_terms_conditions_medical_provider_network = 2131951825;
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
        public static int empty_string = 2131951906;
        public static int enabled_service_date_key = 2131951907;
        /**
         * error_device_imei starts at 2131951931, which is 24 above enabled_service_date_key.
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
        /**
         * filter_high, filter_low and filter_medium are in name order (high, low, medium), not in
         * level order. The severity_ and threatlevel_ strings further down follow the same
         * alphabetical rule.
         */
        public static int filter_high = 2131951957;
        public static int filter_low = 2131951958;
        public static int filter_medium = 2131951959;
        public static int firsttimestart_key = 2131951967;
        /**
         * gender_female, gender_male and gender_other (2131951976 to 2131951978) and
         * profile_text_gender_female to profile_text_gender_other (2131952407 to 2131952409) are
         * two separate triples in the same order.
         */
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
         * multiple_regions, 2131952156, is 63 above more_travelbooking.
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
         * poi_accommodation_seekbar_distance_key jumps to 2131952340 from phonenbr_update_key at
         * 2131952192, a step of 148.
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
        /**
         * Eleven threatlevel strings: the ten level names used by color.tl_ and the region_detail
         * drawables, plus threatlevel_unknown, which sorts last at 2131952583.
         */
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
        /**
         * threattype_unkown sorts last, at 2131952594, after the ten named threat types at
         * 2131952584 to 2131952593.
         */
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
         * Last field of this part of the class; tracking_method_precise_text (2131952644) follows
         * it. A new id appended after it should exceed 2131952643 to keep the ascending order
         * that the rest of the list follows.
         */
        public static int tracking_method_key = 2131952643;
        /**
         * String resource IDs, declared in name order. Here that is also ascending ID order. The IDs
         * from here on have holes (2131952718, 2131952720 and 2131952728 to 2131952732 are
         * absent), so code must not walk a numeric range and expect a string at every step.
         */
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
        public static int unknown_error = 2131952719;
        public static int upcoming_travelbooking_multi = 2131952721;
        public static int upcoming_travelbooking_part1 = 2131952722;
        public static int upcoming_travelbooking_single = 2131952723;
        public static int upcoming_travelsegment = 2131952724;
        public static int upcoming_travelsegments = 2131952725;
        public static int userdetails_key = 2131952726;
        public static int useremail_key = 2131952727;
        public static int web_only_subscription_not_allowed_error = 2131952733;
        /**
         * xml_key is the highest string id, 2131952734.
         */
        public static int xml_key = 2131952734;
    }

    // Style ids, type byte 0x14, starting at entry 0 with ASSISTANCE_ADRESS_TEXTBODY_FONT
    // (2132017152). All-uppercase names sort before mixed-case names that share their first
    // letter, as with ASSISTANCE_HEADER_FONT before ActionBarStyle, because S comes before c.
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
        /**
         * CONTENTNODE_HEADER_FONT is 278 above BUTTON_THREAT_ASS_METHODOLOGY_FONT (2132017177 to
         * 2132017455).
         */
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
         * FullscreenThemeSplash is declared before the 52 FullscreenTheme_CoBrandingSupport
         * entries, but its value, 2132017520, is one above the last of them (2132017519). In plain
         * character order S sorts before the underscore, so value order and character order
         * disagree at this spot.
         */
        public static int FullscreenThemeSplash = 2132017520;
        /**
         * Base cobranding theme, at 2132017468. The 51 suffixed themes follow at 2132017469 to
         * 2132017519, the same count as the color table's prefix blocks.
         */
        public static int FullscreenTheme_CoBrandingSupport = 2132017468;
        /**
         * The suffixed themes are in case-sensitive character order of their suffixes. Four of the
         * 51 suffixes are spelled differently from every color prefix, so theme positions and
         * color block positions drift apart; there is no index relation between the two tables,
         * and they must be matched by name.
         */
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
         * Theme_CustomTheme starts a new run at 2132017902, 166 above TRAVELBOOKING_HEADER_FONT.
         */
        public static int Theme_CustomTheme = 2132017902;
        public static int Theme_CustomTheme_Base = 2132017903;
        /**
         * Each Theme_CustomTheme_CoBrandingSupport entry is its FullscreenTheme_CoBrandingSupport
         * namesake plus 436. For example, the base is 2132017468 + 436 = 2132017904, and the last
         * suffixed pair is 2132017519 and 2132017955. Both families list the same 51 suffixes in
         * the same order.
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
        /**
         * Theme_CustomThemeAssistance and Theme_CustomThemeRegistration, at 2132017956 and
         * 2132017957, come after all 53 Theme_CustomTheme_ entries, even though A and R sort
         * before the underscore in character order. This is the same disagreement as with
         * FullscreenThemeSplash.
         */
        public static int Theme_CustomThemeAssistance = 2132017956;
        public static int Theme_CustomThemeRegistration = 2132017957;
    }

    // Holds one int array of attr values and two index fields into it; the index fields are array
    // positions, not resource ids.
    public static final class styleable {
        /**
         * The array holds attr.metaButtonBarButtonStyle (2130969416) and attr.metaButtonBarStyle
         * (2130969417) in ascending order. It is public and not final, so any code can replace the
         * array or overwrite an element, and every later reader sees the change.
         */
        public static int[] ButtonBarContainerTheme = {2130969416, 2130969417};
        /**
         * This field has no initializer, so it holds the int default 0, the array slot that
         * contains metaButtonBarButtonStyle.
         */
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle;
        /**
         * Index 1 into ButtonBarContainerTheme, the slot that holds metaButtonBarStyle
         * (2130969417).
         */
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
    }

    // Two xml ids, type byte 0x16, entries 0 and 1: app_restrictions is 0x7f160000 and file_paths
    // is 0x7f160001.
    public static final class xml {
        public static int app_restrictions = 2132148224;
        public static int file_paths = 2132148225;
    }
}

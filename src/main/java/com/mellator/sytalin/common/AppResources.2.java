package com.mellator.sytalin.common;

/**
 * Holds the integer IDs of the app's color resources in the shape of an Android R class, so
 * callers read them as AppResources.color.NAME. The annotation covers the whole class and every
 * member in it.
 */
@SuppressWarnings("all")
public final class AppResources {

    /**
     * Each value is a resource ID, not a color. Resolve it through Resources or
     * ContextCompat.getColor before drawing with it. Used directly as a color int, 0x7f06011e
     * would draw half transparent, because its top byte 0x7f is read as alpha. The fields are
     * public static but not final, so they are not compile-time constants. They are read at
     * runtime, cannot be used as switch case labels, and any code with access can reassign them.
     */
    public static final class color {
        /**
         * IDs follow the Android package-type-entry layout. 0x7f in the top byte is the app
         * package, 0x06 is the resource type shared by every field here, and the low 16 bits are
         * the entry index. This first group holds eight entries, from 0x7f06011e to 0x7f060125,
         * and begins at colorProgressBar.
         */
        public static int FALCKcolorProgressBar=0x7f06011e;
        public static int FALCKcolorToolBarText=0x7f06011f;
        public static int FALCKcolorToolbarIcon=0x7f060120;
        public static int FALCKdefaultStatusBarColor=0x7f060121;
        public static int FALCKhomeCheckinBackgroundButtonColor=0x7f060122;
        public static int FALCKhomeCheckinBackgroundColor=0x7f060123;
        public static int FALCKhomeCheckinBackgroundColorIconBackground=0x7f060124;
        public static int FALCKhomeCheckinBackgroundColorText=0x7f060125;
        /**
         * From here on, each prefix owns a block of 21 consecutive IDs, with the same 21 suffixes
         * in the same order. For example, this block runs from 0x7f060126 to 0x7f06013a. Since
         * 0x13a - 0x126 = 0x14, which is 20, the block has 21 entries.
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
        /**
         * Names sort by character code, not case-insensitively, so ToolBarText comes before
         * ToolbarIcon: uppercase B (0x42) precedes lowercase b (0x62). IDs rise in that order, so
         * a new name has to be placed by this rule, not by how the names read.
         */
        public static int FPLcolorToolBarText=0x7f060134;
        public static int FPLcolorToolbarIcon=0x7f060135;
        public static int FPLdefaultStatusBarColor=0x7f060136;
        public static int FPLhomeCheckinBackgroundButtonColor=0x7f060137;
        public static int FPLhomeCheckinBackgroundColor=0x7f060138;
        public static int FPLhomeCheckinBackgroundColorIconBackground=0x7f060139;
        public static int FPLhomeCheckinBackgroundColorText=0x7f06013a;
        /**
         * Each block starts 21 past the one before it: 0x7f060126 + 0x15 = 0x7f06013b. Numbering
         * runs on without gaps across blocks, so adding or removing one name moves every later ID
         * by one. Refer to these fields by name, and never store or compare against the literal
         * numbers.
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
        /**
         * Within every full block, a suffix sits at the same offset from the block start.
         * colorProgressBar is at 0x148 - 0x13b = 13 here and at 0x133 - 0x126 = 13 in the block
         * above. Deriving one ID from another by adding 13 or a multiple of 21 only holds while
         * every block keeps exactly these 21 names.
         */
        public static int G24colorProgressBar=0x7f060148;
        public static int G24colorToolBarText=0x7f060149;
        public static int G24colorToolbarIcon=0x7f06014a;
        public static int G24defaultStatusBarColor=0x7f06014b;
        public static int G24homeCheckinBackgroundButtonColor=0x7f06014c;
        public static int G24homeCheckinBackgroundColor=0x7f06014d;
        public static int G24homeCheckinBackgroundColorIconBackground=0x7f06014e;
        public static int G24homeCheckinBackgroundColorText=0x7f06014f;
        /**
         * The prefix is compared before the suffix, character by character. So the second
         * character decides between G24 and G7INT: '2' (0x32) sorts before '7' (0x37). GBGM
         * follows G7INT because 'B' (0x42) comes after '7'.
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
         * INCY sorts before INK because their third characters differ: 'C' (0x43) comes before 'K'
         * (0x4b). The shorter prefix does not go first unless it is a leading part of the longer
         * one.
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
        public static int JTBhomeCheckinBackgroundColorText=0x7f06024b;
        /**
         * This block is the last full one and ends at 0x7f060260. It repeats the same 21 suffixes
         * at the same offsets as the block that starts at 0x7f060126.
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
         * Numbering stays gapless across the last boundary. Fifteen full blocks of 21 follow the
         * first group, and 0x7f060126 + 15 × 21 = 0x7f060126 + 0x13b = 0x7f060261, which is this
         * value.
         */
        public static int MEDRESQassistanceStatusBarColor=0x7f060261;
    }
}

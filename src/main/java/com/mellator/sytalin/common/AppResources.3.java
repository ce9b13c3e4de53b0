package com.mellator.sytalin.common;

/**
 * Resource ids of the app.
 */
public final class AppResources {
    public final static class color {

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
    }
}

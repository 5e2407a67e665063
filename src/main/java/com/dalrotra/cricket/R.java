package com.dalrotra.cricket;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int entries_list_preference = 2130903040;

    public static int entryvalues_list_preference = 2130903041;
  }

  public static final class bool {
    private bool() {}

    public static int isTablet = 2131034117;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int black_overlay = 2131099682;

    public static int color1 = 2131099699;

    public static int color2 = 2131099700;

    public static int color3 = 2131099701;

    public static int color4 = 2131099702;

    public static int commentry_divider_color = 2131099703;

    public static int dark_blue = 2131099715;

    public static int divider_color = 2131099758;

    public static int divider_color_scorecard = 2131099759;

    public static int divider_match_overlay_divider = 2131099760;

    public static int green = 2131099765;

    public static int green_dark = 2131099766;

    public static int green_light = 2131099767;

    public static int main_theme_color = 2131100202;

    public static int match_list_group_header_color = 2131100203;

    public static int match_list_group_header_txt_color = 2131100204;

    public static int match_list_kickoff_color = 2131100205;

    public static int match_overview_blue_bg = 2131100206;

    public static int match_overview_status_overview_color = 2131100207;

    public static int overview_header_color = 2131100429;

    public static int overview_main_bg_gray = 2131100430;

    public static int overviewdivider = 2131100431;

    public static int page_bg_white = 2131100432;

    public static int red = 2131100441;

    public static int scorecard_divider = 2131100444;

    public static int scorecard_divider_bold = 2131100445;

    public static int scorecard_light = 2131100446;

    public static int scorecard_main = 2131100447;

    public static int scorecard_sec = 2131100448;

    public static int slider_divider_color = 2131100453;

    public static int slider_header_color = 2131100454;

    public static int summary_seperator = 2131100455;

    public static int swaz = 2131100456;

    public static int swazB = 2131100457;

    public static int swazBlack = 2131100458;

    public static int swazBlue = 2131100459;

    public static int swazBrown = 2131100460;

    public static int swazDrawer = 2131100461;

    public static int swazQ = 2131100462;

    public static int swazTest = 2131100463;

    public static int swazTest_a = 2131100464;

    public static int swazTransparent = 2131100465;

    public static int swazWhite = 2131100466;

    public static int swazYellow = 2131100467;

    public static int swaz_dwer_bg = 2131100468;

    public static int swaz_dwer_header_txt_clr = 2131100469;

    public static int swaz_dwer_lst_slct = 2131100470;

    public static int swaz_dwer_txt_clr = 2131100471;

    public static int swaz_main_score_divider_clr = 2131100472;

    public static int swaz_main_score_main_bg = 2131100473;

    public static int swaz_main_score_txt_a = 2131100474;

    public static int swaz_main_score_txt_away_tm = 2131100475;

    public static int swaz_main_score_txt_b = 2131100476;

    public static int swaz_main_score_txt_c = 2131100477;

    public static int swaz_main_score_txt_d = 2131100478;

    public static int swaz_main_score_txt_home_tm = 2131100479;

    public static int swaz_main_score_txt_venue = 2131100480;

    public static int swaz_main_score_txt_vs = 2131100481;

    public static int swaz_main_single_score_bg = 2131100482;

    public static int swaz_setting_list_bg = 2131100483;

    public static int swaz_setting_main_bg = 2131100484;

    public static int swaz_setting_txt_clr = 2131100485;

    public static int swaz_setting_txt_desc_clr = 2131100486;

    public static int swaz_slider_divider_color = 2131100487;

    public static int tab_grey = 2131100494;

    public static int text_black = 2131100495;

    public static int text_grey = 2131100496;

    public static int text_white = 2131100497;

    public static int top_bg_color = 2131100500;

    public static int top_bg_color_header = 2131100501;

    public static int white = 2131100502;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int fab_margin = 2131165332;

    public static int four_row_padding = 2131165336;

    public static int list_divider_height = 2131165347;

    public static int match_element_team_name_font_size = 2131165730;

    public static int nav_header_height = 2131165965;

    public static int nav_header_vertical_spacing = 2131165966;

    public static int news_title_txt_size = 2131165967;

    public static int one_dp = 2131165983;

    public static int ten_dp = 2131165984;

    public static int three_row_padding = 2131165985;

    public static int txt_header_size = 2131165994;

    public static int txt_league_matchday_timeframe_font_size = 2131165995;

    public static int txt_news_details_font_size = 2131165996;

    public static int txt_news_story_font = 2131165997;
  }

  public static final class drawable {
    private drawable() {}

    public static int comm_divider = 2131230853;

    public static int comm_summary_divider = 2131230854;

    public static int default_team_flag = 2131230874;

    public static int divider_bg = 2131230880;

    public static int divider_bg_bold = 2131230881;

    public static int drawer_shadow = 2131230882;

    public static int edit_btn_bg_new = 2131230883;

    public static int edit_btn_bg_normal = 2131230884;

    public static int edit_btn_bg_pressed = 2131230885;

    public static int flag1 = 2131230886;

    public static int flag10 = 2131230887;

    public static int flag1188 = 2131230888;

    public static int flag2 = 2131230889;

    public static int flag3 = 2131230890;

    public static int flag4 = 2131230891;

    public static int flag5 = 2131230892;

    public static int flag6 = 2131230893;

    public static int flag7 = 2131230894;

    public static int flag8 = 2131230895;

    public static int flag9 = 2131230896;

    public static int ic_action_action_search = 2131230899;

    public static int ic_action_navigation_refresh = 2131230900;

    public static int ic_action_news_128 = 2131230901;

    public static int ic_action_next = 2131230902;

    public static int ic_action_prev = 2131230903;

    public static int ic_action_tvlogo = 2131230904;

    public static int ic_content_edit = 2131230908;

    public static int ic_cric_notification = 2131230909;

    public static int ic_drawer = 2131230910;

    public static int ic_four_runs = 2131230911;

    public static int ic_launcher = 2131230913;

    public static int ic_launcher_background = 2131230914;

    public static int ic_launcher_foreground = 2131230915;

    public static int ic_six_runs = 2131230924;

    public static int ic_social_share = 2131230925;

    public static int ic_stat_untitledlive = 2131230926;

    public static int ic_watsapp_share = 2131230927;

    public static int ic_wicket = 2131230928;

    public static int league_invert = 2131230929;

    public static int list_activated_holo = 2131230930;

    public static int list_item_activated_background = 2131230931;

    public static int navigation_refresh = 2131230991;

    public static int ptr_progress_horizontal_holo_center = 2131231006;

    public static int ptr_progress_indeterminate_horizontal_holo = 2131231007;

    public static int ptr_progress_primary_holo = 2131231008;

    public static int ptr_progressbar_indeterminate_holo1 = 2131231009;

    public static int ptr_progressbar_indeterminate_holo2 = 2131231010;

    public static int ptr_progressbar_indeterminate_holo3 = 2131231011;

    public static int ptr_progressbar_indeterminate_holo4 = 2131231012;

    public static int ptr_progressbar_indeterminate_holo5 = 2131231013;

    public static int ptr_progressbar_indeterminate_holo6 = 2131231014;

    public static int ptr_progressbar_indeterminate_holo7 = 2131231015;

    public static int ptr_progressbar_indeterminate_holo8 = 2131231016;

    public static int retry_background = 2131231017;

    public static int selectable_background_dalrotra_theme = 2131231018;

    public static int swaz_list_item_activated_bg = 2131231019;

    public static int swaz_rectangle = 2131231020;

    public static int swaz_select_bg = 2131231021;

    public static int team_deafult = 2131231022;

    public static int transprent_img = 2131231026;
  }

  public static final class id {
    private id() {}

    public static int action_refresh = 2131296323;

    public static int action_tv = 2131296325;

    public static int autorefresh_checkbox = 2131296347;

    public static int autorefresh_interval_spinner = 2131296348;

    public static int away_team_flag = 2131296349;

    public static int away_team_name = 2131296350;

    public static int awayteam_squad_in_scrorecard = 2131296351;

    public static int batsmen_holder_0 = 2131296354;

    public static int batsmen_holder_1 = 2131296355;

    public static int batsmen_holder_10 = 2131296356;

    public static int batsmen_holder_11 = 2131296357;

    public static int batsmen_holder_12 = 2131296358;

    public static int batsmen_holder_2 = 2131296359;

    public static int batsmen_holder_3 = 2131296360;

    public static int batsmen_holder_4 = 2131296361;

    public static int batsmen_holder_5 = 2131296362;

    public static int batsmen_holder_6 = 2131296363;

    public static int batsmen_holder_7 = 2131296364;

    public static int batsmen_holder_8 = 2131296365;

    public static int batsmen_holder_9 = 2131296366;

    public static int bottom_ad_parent = 2131296372;

    public static int bowler_holder_0 = 2131296377;

    public static int bowler_holder_1 = 2131296378;

    public static int bowler_holder_10 = 2131296379;

    public static int bowler_holder_2 = 2131296380;

    public static int bowler_holder_3 = 2131296381;

    public static int bowler_holder_4 = 2131296382;

    public static int bowler_holder_5 = 2131296383;

    public static int bowler_holder_6 = 2131296384;

    public static int bowler_holder_7 = 2131296385;

    public static int bowler_holder_8 = 2131296386;

    public static int bowler_holder_9 = 2131296387;

    public static int bowler_maiden = 2131296388;

    public static int bowler_name = 2131296389;

    public static int bowler_noball = 2131296390;

    public static int bowler_overs = 2131296391;

    public static int bowler_runs = 2131296392;

    public static int bowler_wickets = 2131296393;

    public static int bowler_wide = 2131296394;

    public static int btnloadmore = 2131296400;

    public static int category_list_main = 2131296406;

    public static int checkbox_league_selection_indicator = 2131296416;

    public static int checkbox_team_selection_indicator = 2131296417;

    public static int comm_batsmen1_info = 2131296427;

    public static int comm_batsmen2_info = 2131296428;

    public static int comm_bowler1_info = 2131296429;

    public static int comm_bowler2_info = 2131296430;

    public static int comm_btn_holder = 2131296431;

    public static int comm_details_list = 2131296432;

    public static int comm_row_ball_no = 2131296433;

    public static int comm_row_txt = 2131296434;

    public static int commentry_btn = 2131296435;

    public static int content_frame = 2131296442;

    public static int drawer_layout = 2131296482;

    public static int event_img = 2131296496;

    public static int extra_parent_layout = 2131296500;

    public static int extras = 2131296501;

    public static int home_team_flag = 2131296531;

    public static int home_team_name = 2131296532;

    public static int hometeam_squad_in_scrorecard = 2131296533;

    public static int img_edit_btn = 2131296543;

    public static int img_nav_item_icon = 2131296544;

    public static int img_news_deatils_snap = 2131296545;

    public static int img_news_snap = 2131296546;

    public static int img_no_refreh = 2131296547;

    public static int img_team_logo = 2131296548;

    public static int img_thumb_img = 2131296549;

    public static int imgview_league_icon = 2131296550;

    public static int imgview_league_team_icon = 2131296551;

    public static int initial_loading_indicator = 2131296556;

    public static int left_drawer = 2131296567;

    public static int list_league_standings = 2131296575;

    public static int list_select_leagues = 2131296576;

    public static int list_view = 2131296577;

    public static int live_match_list = 2131296578;

    public static int live_tv_links_list = 2131296579;

    public static int live_txt = 2131296580;

    public static int ll_no_network_main = 2131296581;

    public static int ll_no_network_refresh_layout = 2131296582;

    public static int ll_team_select_name_parent = 2131296583;

    public static int llayout_edit_layout = 2131296584;

    public static int llayout_league_standings_header = 2131296585;

    public static int loading_indicator_full_commentary = 2131296586;

    public static int main_container = 2131296588;

    public static int main_progress_layout = 2131296589;

    public static int match_list = 2131296593;

    public static int match_place = 2131296595;

    public static int match_status = 2131296596;

    public static int menu_ads_privacy = 2131296618;

    public static int menu_done = 2131296619;

    public static int menu_next = 2131296620;

    public static int menu_prev = 2131296621;

    public static int menu_rateus = 2131296622;

    public static int menu_settings = 2131296623;

    public static int menu_share = 2131296624;

    public static int menu_whatsapp_share = 2131296625;

    public static int no_commentary_txt = 2131296672;

    public static int no_scorecard_txt = 2131296673;

    public static int pager = 2131296704;

    public static int pg_refresh_indicator = 2131296715;

    public static int player_ball = 2131296717;

    public static int player_ecomomy = 2131296718;

    public static int player_fours = 2131296719;

    public static int player_name = 2131296720;

    public static int player_noball = 2131296721;

    public static int player_overs = 2131296722;

    public static int player_run = 2131296723;

    public static int player_six = 2131296724;

    public static int player_status = 2131296725;

    public static int player_strikerate = 2131296726;

    public static int player_wide = 2131296727;

    public static int pull_refresh_scrollview = 2131296733;

    public static int refresh_indicator = 2131296737;

    public static int rl_select_league_main = 2131296744;

    public static int rl_splash_main = 2131296745;

    public static int rl_team_select_main = 2131296746;

    public static int rlayout_navigation_header = 2131296747;

    public static int score_main = 2131296754;

    public static int scorecard_innings_layout = 2131296755;

    public static int search = 2131296762;

    public static int squad_text_away = 2131296798;

    public static int squad_text_home = 2131296799;

    public static int summarylayout = 2131296815;

    public static int tabLayout = 2131296817;

    public static int team1_score = 2131296832;

    public static int team_1_score_header = 2131296833;

    public static int team_2_score_header = 2131296834;

    public static int team_squad_in_scorecard = 2131296835;

    public static int toolbar = 2131296857;

    public static int top_ad_holder = 2131296860;

    public static int top_score_txtview = 2131296861;

    public static int total_overs = 2131296862;

    public static int total_score = 2131296863;

    public static int txt_description = 2131296873;

    public static int txt_league_name = 2131296874;

    public static int txt_league_standings_header_group_name = 2131296875;

    public static int txt_league_team_name = 2131296876;

    public static int txt_navgation_header_title = 2131296877;

    public static int txt_navigation_label = 2131296878;

    public static int txt_news_details_story = 2131296879;

    public static int txt_news_details_title = 2131296880;

    public static int txt_news_title = 2131296881;

    public static int txt_no_matchs_found = 2131296882;

    public static int txt_nonetwork_msg = 2131296883;

    public static int txt_select_league_name = 2131296884;

    public static int txt_standings_goal_diff = 2131296885;

    public static int txt_standings_goals = 2131296886;

    public static int txt_standings_loss = 2131296887;

    public static int txt_standings_played = 2131296888;

    public static int txt_standings_points = 2131296889;

    public static int txt_standings_rank = 2131296890;

    public static int txt_standings_teamname = 2131296891;

    public static int txt_standings_win = 2131296892;

    public static int txt_summ_bowler_figure = 2131296893;

    public static int txt_summ_bowler_name = 2131296894;

    public static int txt_summ_crr = 2131296895;

    public static int txt_summ_end_of_over = 2131296896;

    public static int txt_summ_non_striker_name = 2131296897;

    public static int txt_summ_non_striker_run = 2131296898;

    public static int txt_summ_over_run_info = 2131296899;

    public static int txt_summ_striker_name = 2131296900;

    public static int txt_summ_striker_run = 2131296901;

    public static int txt_summ_team_score = 2131296902;

    public static int txt_title = 2131296903;

    public static int txt_view_name = 2131296904;

    public static int vpager_competion_details = 2131296919;

    public static int vpager_news_details = 2131296920;

    public static int vpager_newsdata = 2131296921;

    public static int watchnow_btn = 2131296922;

    public static int yet_to_bat_parent = 2131296933;

    public static int yet_to_bat_string = 2131296934;

    public static int yet_to_bat_txt = 2131296935;
  }

  public static final class layout {
    private layout() {}

    public static int activity_football_live_tv = 2131492892;

    public static int activity_football_tv = 2131492893;

    public static int activity_initi_ui_layout = 2131492894;

    public static int activity_main = 2131492895;

    public static int activity_news_deatils = 2131492896;

    public static int activity_select_leagues = 2131492897;

    public static int activity_select_team_layout = 2131492898;

    public static int activity_settings = 2131492899;

    public static int activity_splashscreen_layout = 2131492900;

    public static int activity_splashscreen_ui_layout = 2131492901;

    public static int batsmen_layout_element = 2131492903;

    public static int batsmen_layout_header = 2131492904;

    public static int bowler_header_element = 2131492905;

    public static int bowler_layout_element = 2131492906;

    public static int comm_batsmen_layout = 2131492909;

    public static int comm_batting_header = 2131492910;

    public static int comm_bowl_header = 2131492911;

    public static int comm_bowling_layout = 2131492912;

    public static int comm_list_element = 2131492913;

    public static int comm_top_layout = 2131492914;

    public static int country_specific_live_links_layout = 2131492915;

    public static int details_list_layout = 2131492932;

    public static int football_news_list_item = 2131492933;

    public static int fragment_competion_details_layout = 2131492934;

    public static int fragment_item_layout_competion_live_matches = 2131492935;

    public static int fragment_layout_football_news_list = 2131492936;

    public static int fragment_news_deatils = 2131492937;

    public static int gallery_match_list_element = 2131492938;

    public static int list_element_league_selectteams = 2131492939;

    public static int list_element_league_standings_row = 2131492940;

    public static int list_element_league_standings_row_header = 2131492941;

    public static int list_element_league_teams = 2131492942;

    public static int list_element_navigation_drawer = 2131492943;

    public static int list_element_select_league = 2131492944;

    public static int loadmorebtnlayout = 2131492945;

    public static int main_fragment_news_data = 2131492951;

    public static int matches_list_layout = 2131492952;

    public static int nav_activity_main = 2131492999;

    public static int news_list_item = 2131493000;

    public static int nonetworkorerror_layout = 2131493001;

    public static int pager_matchdetails_standingslayout = 2131493009;

    public static int score_card_layout = 2131493010;

    public static int scorecard_extras_parent_layout = 2131493011;

    public static int scorecard_innings_layout = 2131493012;

    public static int scorecard_innings_recyclerlayout = 2131493013;

    public static int scorecard_yet_to_bat_layout = 2131493014;

    public static int team_scorecard_squad = 2131493019;

    public static int tv_channel_list_element = 2131493020;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main = 2131623936;

    public static int activity_news_next = 2131623937;

    public static int activity_news_prev = 2131623938;

    public static int activity_select = 2131623939;

    public static int matches_menu_with_live = 2131623940;

    public static int matches_menu_with_nolive = 2131623941;

    public static int refresh = 2131623942;

    public static int watsapp_share_menu = 2131623943;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_background = 2131689473;

    public static int ic_launcher_foreground = 2131689474;

    public static int ic_launcher_round = 2131689475;
  }

  public static final class string {
    private string() {}

    public static int action_refresh = 2131820571;

    public static int action_settings = 2131820572;

    public static int app_name = 2131820574;

    public static int dialog_based_preferences = 2131820605;

    public static int dialog_title_list_preference = 2131820606;

    public static int drawer_close = 2131820607;

    public static int drawer_open = 2131820608;

    public static int hello_world = 2131820617;

    public static int initilise_error = 2131820620;

    public static int inline_preferences = 2131820621;

    public static int match_details_title = 2131820639;

    public static int menu_ads_settings = 2131820662;

    public static int menu_gallery = 2131820663;

    public static int menu_home = 2131820664;

    public static int menu_next = 2131820665;

    public static int menu_prev = 2131820666;

    public static int menu_rateus = 2131820667;

    public static int menu_settings = 2131820668;

    public static int menu_slideshow = 2131820669;

    public static int nav_header_desc = 2131820735;

    public static int nav_header_subtitle = 2131820736;

    public static int nav_header_title = 2131820737;

    public static int navigation_drawer_close = 2131820738;

    public static int navigation_drawer_open = 2131820739;

    public static int schedule_title = 2131820762;

    public static int share_app = 2131820767;

    public static int summary_checkbox_preference = 2131820771;

    public static int summary_checkbox_preference_notifications = 2131820772;

    public static int summary_list_preference = 2131820773;

    public static int take_a_look_at = 2131820774;

    public static int title_activity_navigation_drawer = 2131820775;

    public static int title_checkbox_preference = 2131820776;

    public static int title_checkbox_preference_notifications = 2131820777;

    public static int title_league = 2131820778;

    public static int title_list_preference = 2131820779;

    public static int title_news = 2131820780;

    public static int title_select_league = 2131820781;

    public static int title_select_team = 2131820782;

    public static int title_team = 2131820783;
  }

  public static final class style {
    private style() {}

    public static int AppBaseTheme = 2131886091;

    public static int AppTheme = 2131886092;

    public static int Base_Theme_NavCricketApp = 2131886202;

    public static int ButtonBar = 2131886370;

    public static int ButtonBarButton = 2131886371;

    public static int Theme_NavCricketApp = 2131886711;

    public static int Theme_NavCricketApp_AppBarOverlay = 2131886712;

    public static int Theme_NavCricketApp_NoActionBar = 2131886713;

    public static int Theme_NavCricketApp_PopupOverlay = 2131886714;

    public static int Widget_PullToRefresh_ProgressBar_Horizontal_Center = 2131887205;

    public static int fullscreen = 2131887207;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;
  }
}

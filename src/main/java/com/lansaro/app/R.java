package com.lansaro.app;

public final class R {
  private R() {
  }

  public static final class color {
    public static int ka_accent = 0x7f05006e;
    public static int ka_background = 0x7f05006f;
    public static int ka_border = 0x7f050070;
    public static int ka_favorite_active = 0x7f050071;
    public static int ka_favorite_inactive = 0x7f050072;
    public static int ka_primary = 0x7f050073;
    public static int ka_primary_dark = 0x7f050074;
    public static int ka_surface = 0x7f050075;
    public static int ka_text_primary = 0x7f050076;
    public static int ka_text_secondary = 0x7f050077;
    public static int ka_white = 0x7f050078;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_chip = 0x7f07007c;
    public static int bg_chip_selected = 0x7f07007d;
    public static int bg_rank_badge = 0x7f07007e;
    public static int ic_back = 0x7f0700a2;
    public static int ic_category = 0x7f0700a9;
    public static int ic_close = 0x7f0700ac;
    public static int ic_favorite = 0x7f0700ad;
    public static int ic_home = 0x7f0700ae;
    public static int ic_launcher_background = 0x7f0700b0;
    public static int ic_profile = 0x7f0700b8;
    public static int ic_search = 0x7f0700b9;
    public static int ic_stats = 0x7f0700bb;
    public static int logo_splash = 0x7f0700bd;

    private drawable() {
    }
  }

  public static final class id {
    public static int bar_chart = 0x7f080059;
    public static int bottom_container = 0x7f080061;
    public static int bottom_nav = 0x7f080062;
    public static int button_clear_search = 0x7f08006d;
    public static int button_favorite = 0x7f08006e;
    public static int button_retry = 0x7f08006f;
    public static int chip_period_30d = 0x7f08007e;
    public static int chip_period_7d = 0x7f08007f;
    public static int chip_period_all = 0x7f080080;
    public static int chip_period_today = 0x7f080081;
    public static int fragment_container = 0x7f0800d7;
    public static int fullscreen_container = 0x7f0800da;
    public static int image_banner = 0x7f0800f3;
    public static int image_thumbnail = 0x7f0800f4;
    public static int input_answer = 0x7f0800f9;
    public static int input_email = 0x7f0800fa;
    public static int input_password = 0x7f0800fb;
    public static int input_search = 0x7f0800fc;
    public static int input_username = 0x7f0800fd;
    public static int layout_category_content = 0x7f080107;
    public static int layout_error = 0x7f080108;
    public static int layout_home_content = 0x7f080109;
    public static int layout_username = 0x7f08010a;
    public static int nav_category = 0x7f080150;
    public static int nav_favorite = 0x7f080151;
    public static int nav_home = 0x7f080152;
    public static int nav_profile = 0x7f080153;
    public static int progress_bar = 0x7f08018d;
    public static int progress_initial = 0x7f080190;
    public static int recycler_chips = 0x7f080194;
    public static int recycler_favorites = 0x7f080195;
    public static int recycler_featured = 0x7f080196;
    public static int recycler_games = 0x7f080197;
    public static int recycler_home = 0x7f080198;
    public static int recycler_latest = 0x7f080199;
    public static int recycler_most_played = 0x7f08019a;
    public static int recycler_recently_played = 0x7f08019b;
    public static int recycler_search_suggestions = 0x7f08019c;
    public static int recycler_suggestions = 0x7f08019d;
    public static int search_scrim = 0x7f0801b8;
    public static int switch_parental_lock = 0x7f0801e4;
    public static int text_banner_category = 0x7f0801fa;
    public static int text_banner_title = 0x7f0801fb;
    public static int text_category = 0x7f0801fc;
    public static int text_chip = 0x7f0801fd;
    public static int text_empty = 0x7f0801fe;
    public static int text_empty_stats = 0x7f0801ff;
    public static int text_error_message = 0x7f080200;
    public static int text_home_title = 0x7f080201;
    public static int text_network_warning = 0x7f080205;
    public static int text_play_count = 0x7f080206;
    public static int text_question = 0x7f080207;
    public static int text_rank = 0x7f080208;
    public static int text_recently_played_label = 0x7f080209;
    public static int text_search_empty = 0x7f08020a;
    public static int text_title = 0x7f08020b;
    public static int text_total_label = 0x7f08020c;
    public static int text_total_value = 0x7f08020d;
    public static int web_view = 0x7f080235;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_game_player = 0x7f0b001c;
    public static int activity_main = 0x7f0b001d;
    public static int activity_splash = 0x7f0b001e;
    public static int dialog_auth = 0x7f0b0032;
    public static int dialog_parental_gate = 0x7f0b0033;
    public static int fragment_category = 0x7f0b0034;
    public static int fragment_favorite = 0x7f0b0035;
    public static int fragment_home = 0x7f0b0036;
    public static int fragment_profile = 0x7f0b0037;
    public static int item_category_chip = 0x7f0b003a;
    public static int item_featured_banner = 0x7f0b003b;
    public static int item_game_card = 0x7f0b003c;
    public static int item_home_empty = 0x7f0b003d;
    public static int item_home_header = 0x7f0b003e;
    public static int item_home_loading_footer = 0x7f0b003f;
    public static int item_most_played_card = 0x7f0b0040;
    public static int item_search_suggestion = 0x7f0b0041;
    public static int item_suggestion_card = 0x7f0b0042;

    private layout() {
    }
  }

  public static final class menu {
    public static int bottom_nav_menu = 0x7f0d0000;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_foreground = 0x7f0e0001;
    public static int ic_launcher_round = 0x7f0e0002;

    private mipmap() {
    }
  }

  public static final class string {
    public static int admob_app_id = 0x7f10001b;
    public static int admob_interstitial_unit_id = 0x7f10001c;
    public static int all_games_label = 0x7f10001d;
    public static int app_name = 0x7f10001f;
    public static int cancel = 0x7f10002e;
    public static int email_hint = 0x7f100046;
    public static int empty_favorites = 0x7f100047;
    public static int empty_games = 0x7f100048;
    public static int empty_stats = 0x7f100049;
    public static int featured_label = 0x7f100052;
    public static int game_load_error = 0x7f100053;
    public static int guest_hint = 0x7f100054;
    public static int guest_status = 0x7f100055;
    public static int latest_games_label = 0x7f100059;
    public static int login_button = 0x7f10005a;
    public static int logout_button = 0x7f10005b;
    public static int most_played_label = 0x7f100082;
    public static int nav_category = 0x7f1000c4;
    public static int nav_favorite = 0x7f1000c5;
    public static int nav_home = 0x7f1000c6;
    public static int nav_profile = 0x7f1000c7;
    public static int no_internet_warning = 0x7f1000c8;
    public static int parental_gate_answer_hint = 0x7f1000d4;
    public static int parental_gate_confirm = 0x7f1000d5;
    public static int parental_gate_message = 0x7f1000d6;
    public static int parental_gate_question = 0x7f1000d7;
    public static int parental_gate_title = 0x7f1000d8;
    public static int parental_gate_wrong = 0x7f1000d9;
    public static int parental_lock_description = 0x7f1000da;
    public static int parental_lock_title = 0x7f1000db;
    public static int password_hint = 0x7f1000dc;
    public static int period_30d = 0x7f1000e2;
    public static int period_7d = 0x7f1000e3;
    public static int period_all = 0x7f1000e4;
    public static int period_today = 0x7f1000e5;
    public static int play_now = 0x7f1000e6;
    public static int profile_title = 0x7f1000e7;
    public static int recently_played_label = 0x7f1000e8;
    public static int register_button = 0x7f1000e9;
    public static int retry = 0x7f1000ea;
    public static int search_favorites_hint = 0x7f1000f2;
    public static int search_hint = 0x7f1000f3;
    public static int search_no_results = 0x7f1000f5;
    public static int see_all_games = 0x7f1000f9;
    public static int submit = 0x7f1000fd;
    public static int suggestions_label = 0x7f1000fe;
    public static int total_played_30d = 0x7f1000ff;
    public static int total_played_7d = 0x7f100100;
    public static int total_played_today = 0x7f100101;
    public static int username_hint = 0x7f100102;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_LansaRo = 0x7f110228;
    public static int Theme_LansaRo_Player = 0x7f110229;
    public static int Theme_LansaRo_Splash = 0x7f11022a;

    private style() {
    }
  }
}

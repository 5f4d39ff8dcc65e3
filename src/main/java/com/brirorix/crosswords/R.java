package com.brirorix.crosswords;

public final class R {
    private R() { }

    public static final class anim {
        private anim() {}

        public static final int fragment_enter = 0x7f02001e;
        public static final int fragment_exit = 0x7f02001f;
        public static final int fragment_pop_enter = 0x7f020021;
        public static final int fragment_pop_exit = 0x7f020022;
        public static final int grid_layout_animation = 0x7f020025;
        public static final int list_layout_animation = 0x7f02002a;
        public static final int score_down_animation = 0x7f020036;
        public static final int score_up_animation = 0x7f020037;
        public static final int slide_from_bottom = 0x7f020038;
        public static final int slide_in_left = 0x7f020039;
        public static final int slide_in_right = 0x7f02003a;
        public static final int slide_out_left = 0x7f02003b;
        public static final int slide_out_right = 0x7f02003c;
    }

    public static final class array {
        private array() {}

        public static final int theme_entries = 0x7f030000;
        public static final int theme_entries_values = 0x7f030001;
    }

    public static final class attr {
        private attr() {}

        public static final int cpb_backgroundColor = 0x7f040170;
        public static final int cpb_hasShadow = 0x7f040171;
        public static final int cpb_progressColor = 0x7f040172;
        public static final int cpb_strokeWidth = 0x7f040173;
        public static final int cpb_title = 0x7f040174;
        public static final int cpb_titleColor = 0x7f040175;
        public static final int cpb_titleTextSize = 0x7f040176;
    }

    public static final class bool {
        private bool() {}

        public static final int is_light_mode_on = 0x7f050006;
    }

    public static final class color {
        private color() {}

        public static final int achievement_card_bg = 0x7f06001b;
        public static final int achievement_card_collect_bg = 0x7f06001c;
        public static final int activity_bg_color = 0x7f06001d;
        public static final int alKalimaPrimaryColor = 0x7f06001e;
        public static final int alKalimaSecondaryColor = 0x7f06001f;
        public static final int alKalimaTerriaryColor = 0x7f060020;
        public static final int bottom_nav_color = 0x7f06003e;
        public static final int card_bg_color = 0x7f06004d;
        public static final int circular_progress_default_background = 0x7f060052;
        public static final int circular_progress_default_progress = 0x7f060053;
        public static final int circular_progress_default_title = 0x7f060054;
        public static final int circular_progress_finished_progress = 0x7f060055;
        public static final int gold = 0x7f06009b;
        public static final int icon_touch_selector = 0x7f0600b7;
        public static final int instagram_text_input_color = 0x7f0600b8;
        public static final int key_button_bg = 0x7f0600b9;
        public static final int leaderboard_1 = 0x7f0600ba;
        public static final int leaderboard_2 = 0x7f0600bb;
        public static final int letter_highlighted_bg_color = 0x7f0600bc;
        public static final int letter_highlighted_border_color = 0x7f0600bd;
        public static final int letter_partial_highlighted_bg_color = 0x7f0600be;
        public static final int letter_view_bg_color = 0x7f0600bf;
        public static final int letter_view_bg_color_solved = 0x7f0600c0;
        public static final int letter_view_text_color = 0x7f0600c1;
        public static final int nav_color = 0x7f060350;
        public static final int primaryTextColor = 0x7f060355;
        public static final int primary_touch_selector = 0x7f06035e;
        public static final int quiz_view_bg_color = 0x7f06035f;
        public static final int quiz_view_text_color = 0x7f060360;
        public static final int systemBlue = 0x7f06036d;
        public static final int systemBlueClicked = 0x7f06036e;
        public static final int systemBrown = 0x7f06036f;
        public static final int systemCyan = 0x7f060370;
        public static final int systemGray = 0x7f060371;
        public static final int systemGray2 = 0x7f060372;
        public static final int systemGray3 = 0x7f060373;
        public static final int systemGray4 = 0x7f060374;
        public static final int systemGray5 = 0x7f060375;
        public static final int systemGray6 = 0x7f060376;
        public static final int systemGreen = 0x7f060377;
        public static final int systemIndigo = 0x7f060378;
        public static final int systemMint = 0x7f060379;
        public static final int systemRed = 0x7f06037a;
        public static final int systemTeal = 0x7f06037b;
        public static final int systemYellow = 0x7f06037c;
        public static final int touch_selector = 0x7f06037f;
    }

    public static final class dimen {
        private dimen() {}

        public static final int adapter_achievement_height = 0x7f070051;
        public static final int adapter_leaderboard_height = 0x7f070052;
        public static final int arrow_height_10 = 0x7f07005c;
        public static final int arrow_height_11 = 0x7f07005d;
        public static final int arrow_height_14 = 0x7f07005e;
        public static final int arrow_height_16 = 0x7f07005f;
        public static final int arrow_scale_factor = 0x7f070060;
        public static final int arrow_width_10 = 0x7f070061;
        public static final int arrow_width_11 = 0x7f070062;
        public static final int arrow_width_15 = 0x7f070063;
        public static final int arrow_width_16 = 0x7f070064;
        public static final int block_view_height = 0x7f070065;
        public static final int block_view_margin = 0x7f070066;
        public static final int block_view_width = 0x7f070067;
        public static final int coins_view_image_size = 0x7f07006e;
        public static final int coins_view_text_size = 0x7f07006f;
        public static final int fragment_main_body_size = 0x7f0700ae;
        public static final int fragment_main_card_size = 0x7f0700af;
        public static final int fragment_main_coins_image_size = 0x7f0700b0;
        public static final int fragment_main_cpb_text_size = 0x7f0700b1;
        public static final int fragment_main_solved_progress_bar_height = 0x7f0700b2;
        public static final int fragment_main_title_size = 0x7f0700b3;
        public static final int fragment_multiplayer_card_size = 0x7f0700b4;
        public static final int image_info_icon_size = 0x7f0700f2;
        public static final int spot_progress_width = 0x7f07037b;
        public static final int spot_size = 0x7f07037c;
    }

    public static final class drawable {
        private drawable() {}

        public static final int adapter_achievement_progress_bar = 0x7f080081;
        public static final int adapter_games_progress_bar = 0x7f080082;
        public static final int adapter_leaderboard_self = 0x7f080083;
        public static final int adapter_multiplayer_score_progress_bar = 0x7f080084;
        public static final int adapter_multiplayer_score_progress_bar_opponent = 0x7f080085;
        public static final int adapter_packs_progress_bar = 0x7f080086;
        public static final int adapter_subscription_discount_bg = 0x7f080087;
        public static final int alkalima_daily = 0x7f08008b;
        public static final int btn_multiply = 0x7f0800c6;
        public static final int daily_loading_bg = 0x7f0800de;
        public static final int dialog_text_with_image_bg = 0x7f0800e4;
        public static final int down_arrow = 0x7f0800e5;
        public static final int down_left_arrow = 0x7f0800e6;
        public static final int facebook_like = 0x7f0800e7;
        public static final int fragment_account_invite_section_bg = 0x7f0800e8;
        public static final int fragment_top_bar_progress_bar = 0x7f0800e9;
        public static final int game_bg = 0x7f0800f5;
        public static final int gift_open = 0x7f0800f6;
        public static final int gold_coin = 0x7f0800f7;
        public static final int gold_icon_drawable = 0x7f0800f8;
        public static final int highlighted_partial_tv = 0x7f0800fb;
        public static final int highlighted_tv = 0x7f0800fc;
        public static final int ic_add_clues = 0x7f08011a;
        public static final int ic_arrow_left = 0x7f08011d;
        public static final int ic_bottom_account = 0x7f08011e;
        public static final int ic_bottom_achievements = 0x7f08011f;
        public static final int ic_bottom_packs = 0x7f080120;
        public static final int ic_bottom_play = 0x7f080121;
        public static final int ic_bottom_store = 0x7f080122;
        public static final int ic_check = 0x7f080129;
        public static final int ic_close = 0x7f08012c;
        public static final int ic_cloud_done = 0x7f08012d;
        public static final int ic_cloud_download = 0x7f08012e;
        public static final int ic_clue_new = 0x7f08012f;
        public static final int ic_coins_multiplayer = 0x7f080130;
        public static final int ic_content_copy = 0x7f080131;
        public static final int ic_crown = 0x7f080132;
        public static final int ic_crown_fill = 0x7f080133;
        public static final int ic_daily_tasks = 0x7f080134;
        public static final int ic_delete = 0x7f080135;
        public static final int ic_forward = 0x7f080136;
        public static final int ic_help = 0x7f080137;
        public static final int ic_home = 0x7f080138;
        public static final int ic_info_blue = 0x7f080139;
        public static final int ic_keyboard = 0x7f08013a;
        public static final int ic_leaderboards = 0x7f08013c;
        public static final int ic_lock = 0x7f08013d;
        public static final int ic_lock_open = 0x7f08013e;
        public static final int ic_multiplayer = 0x7f080146;
        public static final int ic_multiplayer_group = 0x7f080147;
        public static final int ic_multiplayer_random = 0x7f080148;
        public static final int ic_next_game = 0x7f080149;
        public static final int ic_no_ads = 0x7f08014a;
        public static final int ic_notification = 0x7f08014b;
        public static final int ic_palette = 0x7f08014d;
        public static final int ic_person_check = 0x7f080150;
        public static final int ic_question_mark = 0x7f080151;
        public static final int ic_share = 0x7f080153;
        public static final int ic_sound = 0x7f080154;
        public static final int ic_star = 0x7f080155;
        public static final int ic_star_outline = 0x7f080156;
        public static final int ic_stop_sign = 0x7f080157;
        public static final int ic_text_to_speech = 0x7f080158;
        public static final int ic_time_reset = 0x7f080159;
        public static final int ic_trophy_1 = 0x7f08015a;
        public static final int ic_trophy_2 = 0x7f08015b;
        public static final int ic_trophy_3 = 0x7f08015c;
        public static final int ic_user_info = 0x7f08015d;
        public static final int ic_vibrate = 0x7f08015e;
        public static final int instagram_follow = 0x7f08016b;
        public static final int invite_friends = 0x7f08016c;
        public static final int left_arrow = 0x7f08016d;
        public static final int left_down_arrow = 0x7f08016e;
        public static final int list_divider_item = 0x7f08016f;
        public static final int loading_image = 0x7f080170;
        public static final int lock_button = 0x7f080171;
        public static final int multiplayer_finished_progress_bar_opponent = 0x7f0801ac;
        public static final int multiplayer_finished_progress_bar_user = 0x7f0801ad;
        public static final int multiplayer_progress_bar_opponent = 0x7f0801ae;
        public static final int multiplayer_progress_bar_user = 0x7f0801af;
        public static final int no_ads_background = 0x7f0801b1;
        public static final int right_down_arrow = 0x7f0801c2;
        public static final int spots_spot = 0x7f0801c3;
        public static final int tiktok_follow = 0x7f0801c5;
        public static final int unlock_button = 0x7f080225;
        public static final int up_left_arrow = 0x7f080226;
        public static final int vi_sign = 0x7f080227;
        public static final int x_sign = 0x7f080228;
    }

    public static final class font {
        private font() {}

        public static final int assistant_regular = 0x7f090000;
        public static final int assistant_semi_bold = 0x7f090001;
        public static final int handlee_regular = 0x7f090002;
    }

    public static final class id {
        private id() {}

        public static final int achievements_card = 0x7f0a0031;
        public static final int achievements_list = 0x7f0a0032;
        public static final int achievements_title = 0x7f0a0033;
        public static final int action_account = 0x7f0a0038;
        public static final int action_achievements = 0x7f0a0039;
        public static final int action_packs = 0x7f0a004a;
        public static final int action_play = 0x7f0a004b;
        public static final int action_store = 0x7f0a004d;
        public static final int ad_view_container = 0x7f0a0054;
        public static final int add_clues_card = 0x7f0a0056;
        public static final int alkalima_daily_solved_tv = 0x7f0a005b;
        public static final int alkalima_daily_time_left_tv = 0x7f0a005c;
        public static final int alkalima_time_reset_iv = 0x7f0a005d;
        public static final int all_features_are_free = 0x7f0a0060;
        public static final int arrowords_card = 0x7f0a007c;
        public static final int arrowords_leaderboards = 0x7f0a007d;
        public static final int arrowords_sv = 0x7f0a007e;
        public static final int arrowords_title = 0x7f0a007f;
        public static final int attr_tv = 0x7f0a0082;
        public static final int benefits_tv = 0x7f0a0091;
        public static final int body = 0x7f0a0094;
        public static final int body_tv = 0x7f0a0095;
        public static final int bottom_guildeline = 0x7f0a0097;
        public static final int bottom_navigation = 0x7f0a0098;
        public static final int cancel_btn = 0x7f0a00ad;
        public static final int cancellation_tv = 0x7f0a00af;
        public static final int card = 0x7f0a00b0;
        public static final int card_coins_view = 0x7f0a00b1;
        public static final int celeb_iv = 0x7f0a00b3;
        public static final int celeb_tf = 0x7f0a00b4;
        public static final int celebs_header_tv = 0x7f0a00b5;
        public static final int check_iv = 0x7f0a00be;
        public static final int claim_btn = 0x7f0a00c3;
        public static final int clear_btn = 0x7f0a00c4;
        public static final int close_btn = 0x7f0a00c9;
        public static final int close_tie_tv = 0x7f0a00cb;
        public static final int code_tv = 0x7f0a00cd;
        public static final int coins_card = 0x7f0a00ce;
        public static final int coins_container = 0x7f0a00cf;
        public static final int coins_count_tv = 0x7f0a00d0;
        public static final int coins_iv = 0x7f0a00d1;
        public static final int coins_layout = 0x7f0a00d2;
        public static final int coins_purchase_fragment = 0x7f0a00d3;
        public static final int coins_received_tv = 0x7f0a00d4;
        public static final int coins_recycler_view = 0x7f0a00d5;
        public static final int coins_tv = 0x7f0a00d6;
        public static final int coming_soon_view = 0x7f0a00d8;
        public static final int confetti_view = 0x7f0a00da;
        public static final int continue_btn = 0x7f0a00e4;
        public static final int copy_code_btn = 0x7f0a00e7;
        public static final int create_btn = 0x7f0a00ee;
        public static final int crosslates_card = 0x7f0a00f0;
        public static final int crosslates_divider_1 = 0x7f0a00f1;
        public static final int crosslates_helper_btn = 0x7f0a00f2;
        public static final int crosslates_packs_btn = 0x7f0a00f3;
        public static final int crosslates_sv = 0x7f0a00f4;
        public static final int crosslates_title = 0x7f0a00f5;
        public static final int cur_month_chip = 0x7f0a00f6;
        public static final int current_standard_crosslates_tv = 0x7f0a00f8;
        public static final int current_standard_tv = 0x7f0a00f9;
        public static final int current_user_tv = 0x7f0a00fa;
        public static final int dailies_solved_today_tv = 0x7f0a00fe;
        public static final int dailies_solved_tv = 0x7f0a00ff;
        public static final int daily_card = 0x7f0a0100;
        public static final int daily_cpb = 0x7f0a0101;
        public static final int daily_load_failure_tv = 0x7f0a0102;
        public static final int daily_loading_layout = 0x7f0a0103;
        public static final int daily_progress_bar = 0x7f0a0104;
        public static final int daily_tasks_btn = 0x7f0a0105;
        public static final int daily_tasks_recycler_view = 0x7f0a0106;
        public static final int daily_time_left_tv = 0x7f0a0107;
        public static final int daily_time_tv = 0x7f0a0108;
        public static final int daily_title = 0x7f0a0109;
        public static final int daily_word_card = 0x7f0a010a;
        public static final int daily_word_checked_iv = 0x7f0a010b;
        public static final int daily_word_coins_tv = 0x7f0a010c;
        public static final int daily_word_icon = 0x7f0a010d;
        public static final int daily_word_progress_bar = 0x7f0a010e;
        public static final int definition_tf = 0x7f0a0115;
        public static final int delete_account_btn = 0x7f0a0116;
        public static final int description_tv = 0x7f0a0119;
        public static final int dialog_home_button = 0x7f0a0121;
        public static final int dialog_next_button = 0x7f0a0122;
        public static final int dialog_share_button = 0x7f0a0123;
        public static final int discount_tv = 0x7f0a012a;
        public static final int divider = 0x7f0a012c;
        public static final int divider_1 = 0x7f0a012d;
        public static final int divider_2 = 0x7f0a012e;
        public static final int double_coins_iv = 0x7f0a012f;
        public static final int download_all_pack_iv = 0x7f0a0130;
        public static final int download_iv = 0x7f0a0131;
        public static final int download_pack_iv = 0x7f0a0132;
        public static final int edit_text = 0x7f0a0143;
        public static final int enter_code_tf = 0x7f0a0152;
        public static final int enter_code_tv = 0x7f0a0153;
        public static final int entrance_fee_gold_coin_iv = 0x7f0a0154;
        public static final int entrance_fee_title = 0x7f0a0155;
        public static final int entrance_fee_tv = 0x7f0a0156;
        public static final int examples = 0x7f0a0158;
        public static final int facebook_btn = 0x7f0a015c;
        public static final int first_letter = 0x7f0a0162;
        public static final int first_star = 0x7f0a0163;
        public static final int first_step = 0x7f0a0164;
        public static final int first_step_indicator = 0x7f0a0165;
        public static final int for_example = 0x7f0a016e;
        public static final int free_trial_tv = 0x7f0a0173;
        public static final int game_layout = 0x7f0a0176;
        public static final int game_num_tv = 0x7f0a0177;
        public static final int game_percentage_tv = 0x7f0a0178;
        public static final int game_score_cpb = 0x7f0a0179;
        public static final int game_time_tv = 0x7f0a017a;
        public static final int game_type_radio_group = 0x7f0a017b;
        public static final int games_grid = 0x7f0a017c;
        public static final int games_list = 0x7f0a017d;
        public static final int gift_open_iv = 0x7f0a0180;
        public static final int gold_coin = 0x7f0a0182;
        public static final int gold_coin_iv = 0x7f0a0183;
        public static final int group_iv = 0x7f0a0188;
        public static final int group_title = 0x7f0a0189;
        public static final int guideline = 0x7f0a018c;
        public static final int hint_btn = 0x7f0a0194;
        public static final int icon_frame = 0x7f0a01c3;
        public static final int info_btn = 0x7f0a01d0;
        public static final int inline_banner_container = 0x7f0a01d1;
        public static final int instagram_btn = 0x7f0a01d2;
        public static final int invite_friends_card = 0x7f0a01d8;
        public static final int invite_friends_fragment_view = 0x7f0a01d9;
        public static final int invite_friends_iv = 0x7f0a01da;
        public static final int invite_friends_locked_tv = 0x7f0a01db;
        public static final int invite_friends_locked_view = 0x7f0a01dc;
        public static final int invite_friends_progress_bar = 0x7f0a01dd;
        public static final int item_click_support = 0x7f0a01e1;
        public static final int join_btn = 0x7f0a01e3;
        public static final int keyboard = 0x7f0a01e6;
        public static final int keyboard_assist = 0x7f0a01e7;
        public static final int keyboard_container = 0x7f0a01e8;
        public static final int leaders_list = 0x7f0a01eb;
        public static final int left_separator = 0x7f0a01ee;
        public static final int letter_tv = 0x7f0a01f0;
        public static final int linear_progress_indicator = 0x7f0a01f5;
        public static final int lock_btn = 0x7f0a01fa;
        public static final int locked_iv = 0x7f0a01fb;
        public static final int locked_layout = 0x7f0a01fc;
        public static final int login_btn = 0x7f0a01fd;
        public static final int logo_iv = 0x7f0a01ff;
        public static final int main_fragment = 0x7f0a0202;
        public static final int manage_subscriptions_btn = 0x7f0a0204;
        public static final int mid_game_break_tv = 0x7f0a0220;
        public static final int month_choice_layout = 0x7f0a0223;
        public static final int multiplayer_body = 0x7f0a0246;
        public static final int multiplayer_card = 0x7f0a0247;
        public static final int multiplayer_card_container = 0x7f0a0248;
        public static final int multiplayer_group_card = 0x7f0a0249;
        public static final int multiplayer_group_header = 0x7f0a024a;
        public static final int multiplayer_helper_btn = 0x7f0a024b;
        public static final int multiplayer_leaderboards = 0x7f0a024c;
        public static final int multiplayer_opponent_pro_iv = 0x7f0a024d;
        public static final int multiplayer_opponent_score_progress_bar = 0x7f0a024e;
        public static final int multiplayer_opponent_score_tv = 0x7f0a024f;
        public static final int multiplayer_opponent_tv = 0x7f0a0250;
        public static final int multiplayer_random_card = 0x7f0a0251;
        public static final int multiplayer_seperator = 0x7f0a0252;
        public static final int multiplayer_title = 0x7f0a0253;
        public static final int multiplayer_top_view = 0x7f0a0254;
        public static final int multiplayer_type_entrance_fragment = 0x7f0a0255;
        public static final int multiplayer_user_pro_iv = 0x7f0a0256;
        public static final int multiplayer_user_score_progress_bar = 0x7f0a0257;
        public static final int multiplayer_user_score_tv = 0x7f0a0258;
        public static final int multiplayer_user_tv = 0x7f0a0259;
        public static final int multiply_btn = 0x7f0a025b;
        public static final int name = 0x7f0a025c;
        public static final int name_tv = 0x7f0a025e;
        public static final int needed_to_unlock_tv = 0x7f0a026b;
        public static final int next_quiz_btn = 0x7f0a026f;
        public static final int no_ads_btn = 0x7f0a0272;
        public static final int no_ads_iv = 0x7f0a0273;
        public static final int ok_btn = 0x7f0a027e;
        public static final int opponent_progress_bar = 0x7f0a028f;
        public static final int opponent_progress_tv = 0x7f0a0290;
        public static final int opponent_tv = 0x7f0a0291;
        public static final int pack_num_tv = 0x7f0a0295;
        public static final int pack_progress_bar = 0x7f0a0296;
        public static final int packs_btn = 0x7f0a0298;
        public static final int packs_list = 0x7f0a0299;
        public static final int pager = 0x7f0a029a;
        public static final int penalty_time_tv = 0x7f0a02a6;
        public static final int play_daily_iv = 0x7f0a02ac;
        public static final int play_random_multiplayer_iv = 0x7f0a02ad;
        public static final int play_standard_crosslates_iv = 0x7f0a02ae;
        public static final int play_standard_iv = 0x7f0a02af;
        public static final int pref_layout = 0x7f0a02b3;
        public static final int premium_access_iv = 0x7f0a02b7;
        public static final int premium_btn = 0x7f0a02b8;
        public static final int prev_month_chip = 0x7f0a02ba;
        public static final int price_tv = 0x7f0a02bb;
        public static final int prize_title = 0x7f0a02bc;
        public static final int pro_user_btn = 0x7f0a02bd;
        public static final int pro_user_iv = 0x7f0a02be;
        public static final int pro_user_required_tv = 0x7f0a02bf;
        public static final int progress_bar = 0x7f0a02c0;
        public static final int progress_tv = 0x7f0a02c3;
        public static final int purchase_adapter_price_tv = 0x7f0a02c4;
        public static final int purchase_adapter_title_tv = 0x7f0a02c5;
        public static final int purchase_btn = 0x7f0a02c6;
        public static final int purchase_coins_card = 0x7f0a02c7;
        public static final int purchase_coins_title = 0x7f0a02c8;
        public static final int quiz_sign = 0x7f0a02c9;
        public static final int quiz_tv = 0x7f0a02ca;
        public static final int radio_btn_crosslate = 0x7f0a02cc;
        public static final int radio_btn_crossword = 0x7f0a02cd;
        public static final int random_iv = 0x7f0a02ce;
        public static final int random_title = 0x7f0a02cf;
        public static final int rank_tv = 0x7f0a02d0;
        public static final int reward_iv = 0x7f0a02d9;
        public static final int reward_title_tv = 0x7f0a02da;
        public static final int reward_tv = 0x7f0a02db;
        public static final int ribbon_iv = 0x7f0a02de;
        public static final int right_separator = 0x7f0a02e2;
        public static final int score_recycler_view = 0x7f0a02ec;
        public static final int score_tv = 0x7f0a02ed;
        public static final int second_letter = 0x7f0a02fe;
        public static final int second_star = 0x7f0a02ff;
        public static final int second_step = 0x7f0a0300;
        public static final int second_step_indicator = 0x7f0a0301;
        public static final int section_1 = 0x7f0a0302;
        public static final int section_1_body = 0x7f0a0303;
        public static final int section_1_title = 0x7f0a0304;
        public static final int section_2 = 0x7f0a0305;
        public static final int section_2_body = 0x7f0a0306;
        public static final int section_2_title = 0x7f0a0307;
        public static final int send_celeb_btn = 0x7f0a030d;
        public static final int send_celeb_error_tv = 0x7f0a030e;
        public static final int send_clue_btn = 0x7f0a030f;
        public static final int send_clue_error_tv = 0x7f0a0310;
        public static final int separator = 0x7f0a0313;
        public static final int seperator = 0x7f0a0314;
        public static final int settings_card = 0x7f0a0315;
        public static final int share_btn = 0x7f0a0316;
        public static final int share_code_btn = 0x7f0a0317;
        public static final int social_btns_layout = 0x7f0a0329;
        public static final int solution_tf = 0x7f0a032a;
        public static final int solved_count_tv = 0x7f0a032b;
        public static final int solved_crosslates_count_tv = 0x7f0a032c;
        public static final int solved_crosslates_progress_bar = 0x7f0a032d;
        public static final int solved_progress_bar = 0x7f0a032e;
        public static final int space_reward = 0x7f0a0330;
        public static final int spots_progress = 0x7f0a0336;
        public static final int spots_title = 0x7f0a0337;
        public static final int standard_card = 0x7f0a0340;
        public static final int standard_cpb = 0x7f0a0341;
        public static final int standard_crosslates_card = 0x7f0a0342;
        public static final int standard_crosslates_cpb = 0x7f0a0343;
        public static final int standard_crosslates_title = 0x7f0a0344;
        public static final int standard_title = 0x7f0a0345;
        public static final int start_btn = 0x7f0a034a;
        public static final int status_progress_bar = 0x7f0a034e;
        public static final int status_tv = 0x7f0a0350;
        public static final int subscriptions_recycler_view = 0x7f0a0355;
        public static final int tab_layout = 0x7f0a0359;
        public static final int task_container = 0x7f0a0367;
        public static final int task_tv = 0x7f0a0368;
        public static final int text_to_speech_btn = 0x7f0a0374;
        public static final int third_letter = 0x7f0a037b;
        public static final int third_star = 0x7f0a037c;
        public static final int third_step = 0x7f0a037d;
        public static final int third_step_indicator = 0x7f0a037e;
        public static final int tiers_recycler_view = 0x7f0a0380;
        public static final int tiktok_btn = 0x7f0a0381;
        public static final int time_reset_iv = 0x7f0a0383;
        public static final int time_reset_title_tv = 0x7f0a0384;
        public static final int time_reset_tv = 0x7f0a0385;
        public static final int time_tv = 0x7f0a0386;
        public static final int title = 0x7f0a0387;
        public static final int title_tv = 0x7f0a038a;
        public static final int top_bar = 0x7f0a038e;
        public static final int top_guideline = 0x7f0a038f;
        public static final int top_layout = 0x7f0a0390;
        public static final int url_tv = 0x7f0a03a4;
        public static final int user_card = 0x7f0a03a6;
        public static final int user_iv = 0x7f0a03a7;
        public static final int user_progress_bar = 0x7f0a03a8;
        public static final int user_progress_tv = 0x7f0a03a9;
        public static final int user_tv = 0x7f0a03aa;
        public static final int users_entered_count_tv = 0x7f0a03ab;
        public static final int users_entered_list = 0x7f0a03ac;
        public static final int users_entered_title_tv = 0x7f0a03ad;
        public static final int vertical_middle_guideline = 0x7f0a03af;
        public static final int vi_sign = 0x7f0a03b1;
        public static final int watch_ad_coins_count_tv = 0x7f0a03ba;
        public static final int watch_ad_coins_layout = 0x7f0a03bb;
        public static final int watch_ad_for_coins_btn = 0x7f0a03bc;
        public static final int watch_ad_for_coins_card = 0x7f0a03bd;
        public static final int watch_ad_for_coins_tv = 0x7f0a03be;
        public static final int win_count_gold_coin_iv = 0x7f0a03c5;
        public static final int win_count_tv = 0x7f0a03c6;
        public static final int winning_prize_gold_coin_iv = 0x7f0a03c7;
        public static final int winning_prize_tv = 0x7f0a03c8;
        public static final int words_header_tv = 0x7f0a03cc;
        public static final int xwords_scroll_view = 0x7f0a03d2;
        public static final int yesterday_word_tv = 0x7f0a03d3;
    }

    public static final class integer {
        private integer() {}

        public static final int duo_quiz_tv_max_text_size = 0x7f0b0008;
        public static final int fragment_anim_duration = 0x7f0b0009;
        public static final int quiz_tv_max_text_size = 0x7f0b004a;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0d001c;
        public static final int adapter_al_kalima_letter = 0x7f0d001d;
        public static final int adapter_boolean_achievement = 0x7f0d001e;
        public static final int adapter_daily_task = 0x7f0d001f;
        public static final int adapter_games_in_pack = 0x7f0d0020;
        public static final int adapter_leaderboard = 0x7f0d0021;
        public static final int adapter_multiplayer_tiers = 0x7f0d0022;
        public static final int adapter_multiplayer_user = 0x7f0d0023;
        public static final int adapter_multiplayer_user_score = 0x7f0d0024;
        public static final int adapter_packs = 0x7f0d0025;
        public static final int adapter_simple_achievement = 0x7f0d0026;
        public static final int adapter_store_coins = 0x7f0d0027;
        public static final int adapter_subscription = 0x7f0d0028;
        public static final int card_coins_view = 0x7f0d002e;
        public static final int dialog_add_clues = 0x7f0d0040;
        public static final int dialog_al_kalima_daily_game_failed = 0x7f0d0041;
        public static final int dialog_al_kalima_daily_game_finished = 0x7f0d0042;
        public static final int dialog_crosslates_helper = 0x7f0d0043;
        public static final int dialog_daily_tasks = 0x7f0d0044;
        public static final int dialog_download_games = 0x7f0d0045;
        public static final int dialog_fragment_leaderboards = 0x7f0d0046;
        public static final int dialog_fragment_multiplayer_leaderboards = 0x7f0d0047;
        public static final int dialog_game_finished = 0x7f0d0048;
        public static final int dialog_how_to_play_al_kalima = 0x7f0d0049;
        public static final int dialog_image_info = 0x7f0d004a;
        public static final int dialog_mid_game_break = 0x7f0d004b;
        public static final int dialog_multiplayer_entrance = 0x7f0d004c;
        public static final int dialog_multiplayer_game_finished = 0x7f0d004d;
        public static final int dialog_multiplayer_group_game_finished = 0x7f0d004e;
        public static final int dialog_multiplayer_helper = 0x7f0d004f;
        public static final int dialog_multiplayer_user_score = 0x7f0d0050;
        public static final int dialog_referral_login = 0x7f0d0051;
        public static final int dialog_referral_reward = 0x7f0d0052;
        public static final int dialog_subscribe = 0x7f0d0053;
        public static final int fragment_account = 0x7f0d0056;
        public static final int fragment_achievements = 0x7f0d0057;
        public static final int fragment_al_kalima_game = 0x7f0d0058;
        public static final int fragment_coins_purchase = 0x7f0d0059;
        public static final int fragment_game = 0x7f0d005a;
        public static final int fragment_games_in_pack = 0x7f0d005b;
        public static final int fragment_invite_friends = 0x7f0d005c;
        public static final int fragment_leaderboard = 0x7f0d005d;
        public static final int fragment_main = 0x7f0d005e;
        public static final int fragment_multiplayer_friendly_group = 0x7f0d005f;
        public static final int fragment_multiplayer_head_to_head_tiers = 0x7f0d0060;
        public static final int fragment_packs = 0x7f0d0061;
        public static final int fragment_packs_tab = 0x7f0d0062;
        public static final int fragment_store = 0x7f0d0063;
        public static final int keyboard_layout = 0x7f0d008d;
        public static final int pref_layout = 0x7f0d00e4;
        public static final int spots_dialog = 0x7f0d00f8;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_menu = 0x7f0f0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f100000;
    }

    public static final class raw {
        private raw() {}

        public static final int correct_sound_effect = 0x7f120003;
        public static final int length_5 = 0x7f120007;
    }

    public static final class string {
        private string() {}

        public static final int achievement_claim = 0x7f13001c;
        public static final int achievement_completed = 0x7f13001d;
        public static final int achievement_prize_title = 0x7f13001e;
        public static final int add_to_db = 0x7f13001f;
        public static final int added_to_db = 0x7f130020;
        public static final int admob_app_id = 0x7f130021;
        public static final int alkalima_daily_game_title = 0x7f130022;
        public static final int alkalima_dialog_daily_failed_body = 0x7f130023;
        public static final int alkalima_dialog_daily_failed_title = 0x7f130024;
        public static final int alkalima_dialog_daily_finished_body = 0x7f130025;
        public static final int alkalima_dialog_daily_finished_coins = 0x7f130026;
        public static final int alkalima_key_current_daily = 0x7f130027;
        public static final int alkalima_key_current_daily_state = 0x7f130028;
        public static final int alkalima_key_is_current_daily_solved = 0x7f130029;
        public static final int app_name = 0x7f13002d;
        public static final int app_open_ad_id = 0x7f13002e;
        public static final int arroword_singular = 0x7f13003b;
        public static final int arrowords_plural = 0x7f13003c;
        public static final int banner_ad_id = 0x7f13003d;
        public static final int bottom_nav_account = 0x7f13003e;
        public static final int bottom_nav_achievements = 0x7f13003f;
        public static final int bottom_nav_packs = 0x7f130040;
        public static final int bottom_nav_play = 0x7f130041;
        public static final int bottom_nav_store = 0x7f130042;
        public static final int buy_coins_achievement_description = 0x7f130049;
        public static final int buy_coins_achievement_title = 0x7f13004a;
        public static final int cancel = 0x7f130052;
        public static final int change_account_info_text = 0x7f130053;
        public static final int coins_key = 0x7f130058;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130059;
        public static final int coming_soon = 0x7f13005a;
        public static final int continue_btn = 0x7f13006d;
        public static final int crosslate_packs_count_key = 0x7f130070;
        public static final int crosslate_singular = 0x7f130071;
        public static final int crosslates_helper_body = 0x7f130072;
        public static final int crosslates_helper_examples = 0x7f130073;
        public static final int crosslates_helper_footer = 0x7f130074;
        public static final int crosslates_helper_for_example = 0x7f130075;
        public static final int crosslates_helper_title = 0x7f130076;
        public static final int crosslates_solved_achievement_description = 0x7f130077;
        public static final int crosslates_solved_achievement_title = 0x7f130078;
        public static final int cur_crosslate_key = 0x7f130079;
        public static final int cur_game_key = 0x7f13007a;
        public static final int daily_game_already_finished = 0x7f13007b;
        public static final int daily_games_solved_achievement_description = 0x7f13007c;
        public static final int daily_games_solved_achievement_title = 0x7f13007d;
        public static final int daily_task_did_claim = 0x7f13007e;
        public static final int daily_task_finish_3_games = 0x7f13007f;
        public static final int daily_task_progress = 0x7f130080;
        public static final int daily_task_solve_100 = 0x7f130081;
        public static final int daily_task_win_3_games = 0x7f130082;
        public static final int daily_tasks_resets_in = 0x7f130083;
        public static final int default_web_client_id = 0x7f130084;
        public static final int definitions_solved_achievement_description = 0x7f130085;
        public static final int definitions_solved_achievement_title = 0x7f130086;
        public static final int dialog_account_setup_confirm = 0x7f130087;
        public static final int dialog_account_setup_display_name_hint = 0x7f130088;
        public static final int dialog_account_setup_error_mandatory_field = 0x7f130089;
        public static final int dialog_account_setup_header = 0x7f13008a;
        public static final int dialog_add_clues_add_celebs_header = 0x7f13008b;
        public static final int dialog_add_clues_add_words_header = 0x7f13008c;
        public static final int dialog_add_clues_card_text = 0x7f13008d;
        public static final int dialog_add_clues_celeb_empty = 0x7f13008e;
        public static final int dialog_add_clues_celeb_name = 0x7f13008f;
        public static final int dialog_add_clues_celeb_should_be_at_least_3_letters = 0x7f130090;
        public static final int dialog_add_clues_definition = 0x7f130091;
        public static final int dialog_add_clues_definition_empty = 0x7f130092;
        public static final int dialog_add_clues_sent_successfully = 0x7f130093;
        public static final int dialog_add_clues_solution = 0x7f130094;
        public static final int dialog_add_clues_solution_empty = 0x7f130095;
        public static final int dialog_add_clues_solution_should_be_at_least_2_letters = 0x7f130096;
        public static final int dialog_add_clues_title = 0x7f130097;
        public static final int dialog_daily_game_finished_body = 0x7f130098;
        public static final int dialog_daily_tasks_title = 0x7f130099;
        public static final int dialog_download_games_error = 0x7f13009a;
        public static final int dialog_game_finished_body = 0x7f13009b;
        public static final int dialog_game_finished_multiply = 0x7f13009c;
        public static final int dialog_game_finished_no_more_crosswords = 0x7f13009d;
        public static final int dialog_game_finished_title = 0x7f13009e;
        public static final int dialog_game_finished_video_starting_in = 0x7f13009f;
        public static final int dialog_how_to_play_step_1 = 0x7f1300a0;
        public static final int dialog_how_to_play_step_2 = 0x7f1300a1;
        public static final int dialog_how_to_play_step_2_part_1 = 0x7f1300a2;
        public static final int dialog_how_to_play_step_2_part_2 = 0x7f1300a3;
        public static final int dialog_how_to_play_step_2_part_3 = 0x7f1300a4;
        public static final int dialog_how_to_play_step_2_parts_letter = 0x7f1300a5;
        public static final int dialog_how_to_play_step_3 = 0x7f1300a6;
        public static final int dialog_how_to_play_steps = 0x7f1300a7;
        public static final int dialog_how_to_play_title = 0x7f1300a8;
        public static final int dialog_mid_game_body = 0x7f1300a9;
        public static final int dialog_multiplayer_chip_text = 0x7f1300aa;
        public static final int dialog_multiplayer_copied_code = 0x7f1300ab;
        public static final int dialog_multiplayer_enter_header = 0x7f1300ac;
        public static final int dialog_multiplayer_friendly_6_digits_only = 0x7f1300ad;
        public static final int dialog_multiplayer_friendly_group_header = 0x7f1300ae;
        public static final int dialog_multiplayer_friendly_group_users_entered_title = 0x7f1300af;
        public static final int dialog_multiplayer_friendly_invalid_code = 0x7f1300b0;
        public static final int dialog_multiplayer_friendly_status_tv = 0x7f1300b1;
        public static final int dialog_multiplayer_friendly_winning_prize = 0x7f1300b2;
        public static final int dialog_multiplayer_friends_create = 0x7f1300b3;
        public static final int dialog_multiplayer_friends_enter_code = 0x7f1300b4;
        public static final int dialog_multiplayer_friends_enter_code_hint = 0x7f1300b5;
        public static final int dialog_multiplayer_friends_join = 0x7f1300b6;
        public static final int dialog_multiplayer_game_finished_body_loser = 0x7f1300b7;
        public static final int dialog_multiplayer_game_finished_body_winner = 0x7f1300b8;
        public static final int dialog_multiplayer_game_finished_title_loser = 0x7f1300b9;
        public static final int dialog_multiplayer_game_finished_title_winner = 0x7f1300ba;
        public static final int dialog_multiplayer_game_that_was_close = 0x7f1300bb;
        public static final int dialog_multiplayer_group_card = 0x7f1300bc;
        public static final int dialog_multiplayer_group_create_game_pro_user_required = 0x7f1300bd;
        public static final int dialog_multiplayer_group_game_body_winner = 0x7f1300be;
        public static final int dialog_multiplayer_helper_body = 0x7f1300bf;
        public static final int dialog_multiplayer_helper_header = 0x7f1300c0;
        public static final int dialog_multiplayer_leaderboards_body = 0x7f1300c1;
        public static final int dialog_multiplayer_leaderboards_title = 0x7f1300c2;
        public static final int dialog_multiplayer_penalty_time = 0x7f1300c3;
        public static final int dialog_multiplayer_radio_btn_crosslate = 0x7f1300c4;
        public static final int dialog_multiplayer_radio_btn_crossword = 0x7f1300c5;
        public static final int dialog_multiplayer_random_card = 0x7f1300c6;
        public static final int dialog_multiplayer_start_btn = 0x7f1300c7;
        public static final int dialog_multiplayer_status_phase_1 = 0x7f1300c8;
        public static final int dialog_multiplayer_status_phase_2 = 0x7f1300c9;
        public static final int dialog_multiplayer_tiers_entrance_fee = 0x7f1300ca;
        public static final int dialog_multiplayer_tiers_prize_title = 0x7f1300cb;
        public static final int dialog_multiplayer_user_score_title = 0x7f1300cc;
        public static final int dialog_referral_login_body = 0x7f1300cd;
        public static final int dialog_referral_login_continue_without_login = 0x7f1300ce;
        public static final int dialog_referral_login_title = 0x7f1300cf;
        public static final int dialog_referral_reward_is_new_user = 0x7f1300d0;
        public static final int dialog_referral_reward_multiple_friends_joined = 0x7f1300d1;
        public static final int dialog_referral_reward_one_friend_joined = 0x7f1300d2;
        public static final int dialog_subscribe_all_features_are_free = 0x7f1300d3;
        public static final int dialog_subscribe_cancel_anytime = 0x7f1300d4;
        public static final int dialog_subscribe_double_coins_body = 0x7f1300d5;
        public static final int dialog_subscribe_double_coins_title = 0x7f1300d6;
        public static final int dialog_subscribe_free_trial_header = 0x7f1300d7;
        public static final int dialog_subscribe_header = 0x7f1300d8;
        public static final int dialog_subscribe_no_ads_body = 0x7f1300d9;
        public static final int dialog_subscribe_no_ads_title = 0x7f1300da;
        public static final int dialog_subscribe_pack_download_body = 0x7f1300db;
        public static final int dialog_subscribe_pack_download_title = 0x7f1300dc;
        public static final int dialog_subscribe_premium_access_body = 0x7f1300dd;
        public static final int dialog_subscribe_premium_access_title = 0x7f1300de;
        public static final int dialog_subscribe_purchase_btn = 0x7f1300df;
        public static final int dialog_subscribe_title = 0x7f1300e0;
        public static final int did_solve_a_daily_word = 0x7f1300e1;
        public static final int display_name_key = 0x7f1300e2;
        public static final int exit = 0x7f1300e5;
        public static final int facebook_achievement_description = 0x7f1300ea;
        public static final int facebook_achievement_title = 0x7f1300eb;
        public static final int fast_crosslate_solved_achievement_description = 0x7f1300f1;
        public static final int fast_crosslate_solved_achievement_title = 0x7f1300f2;
        public static final int fast_games_solved_achievement_description = 0x7f1300f3;
        public static final int fast_games_solved_achievement_title = 0x7f1300f4;
        public static final int fill_social_networks_text = 0x7f1300f6;
        public static final int firebase_database_url = 0x7f1300f7;
        public static final int fragment_account_delete_account_alert = 0x7f1300f9;
        public static final int fragment_account_delete_account_btn = 0x7f1300fa;
        public static final int fragment_account_delete_account_failed_title = 0x7f1300fb;
        public static final int fragment_account_user_delete_re_authenticate = 0x7f1300fc;
        public static final int fragment_account_user_deleted_successfully = 0x7f1300fd;
        public static final int fragment_account_user_failed_to_delete = 0x7f1300fe;
        public static final int fragment_achievements_title = 0x7f1300ff;
        public static final int fragment_game_clear_crossword_alert_message = 0x7f130100;
        public static final int fragment_game_no_quiz_selected = 0x7f130101;
        public static final int fragment_game_quiz_already_solved = 0x7f130102;
        public static final int fragment_game_reveal_solution_alert_message = 0x7f130103;
        public static final int fragment_game_reveal_solution_is_adding_time = 0x7f130104;
        public static final int fragment_invite_friends_disabled_text = 0x7f130105;
        public static final int fragment_invite_friends_link_copied = 0x7f130106;
        public static final int fragment_invite_friends_link_creation_error = 0x7f130107;
        public static final int fragment_invite_friends_section_1_body = 0x7f130108;
        public static final int fragment_invite_friends_section_1_title = 0x7f130109;
        public static final int fragment_invite_friends_section_2_body = 0x7f13010a;
        public static final int fragment_invite_friends_section_2_title = 0x7f13010b;
        public static final int fragment_invite_friends_share_button = 0x7f13010c;
        public static final int fragment_invite_friends_title = 0x7f13010d;
        public static final int fragment_main_crosslates_title = 0x7f13010e;
        public static final int fragment_main_crosswords_title = 0x7f13010f;
        public static final int fragment_main_daily_card_title = 0x7f130110;
        public static final int fragment_main_daily_load_error = 0x7f130111;
        public static final int fragment_main_multiplayer_body = 0x7f130112;
        public static final int fragment_main_multiplayer_title = 0x7f130113;
        public static final int fragment_multiplayer_cant_use_hints = 0x7f130114;
        public static final int fragment_store_purchase_coins_title = 0x7f130115;
        public static final int game_already_finished = 0x7f130173;
        public static final int game_num = 0x7f130174;
        public static final int game_percentage = 0x7f130175;
        public static final int game_time_tv = 0x7f130176;
        public static final int games_solved_achievement_description = 0x7f130177;
        public static final int games_solved_achievement_title = 0x7f130178;
        public static final int gcm_defaultSenderId = 0x7f130179;
        public static final int go_premium = 0x7f13017a;
        public static final int google_api_key = 0x7f13017b;
        public static final int google_app_id = 0x7f13017c;
        public static final int google_crash_reporting_api_key = 0x7f13017d;
        public static final int google_storage_bucket = 0x7f13017e;
        public static final int guest_display_name = 0x7f13017f;
        public static final int how_to_play = 0x7f130181;
        public static final int images_solved_achievement_description = 0x7f13018e;
        public static final int images_solved_achievement_title = 0x7f13018f;
        public static final int inline_banner_id = 0x7f130190;
        public static final int instagram_achievement_description = 0x7f130191;
        public static final int instagram_achievement_title = 0x7f130192;
        public static final int interstitial_ad_id = 0x7f130193;
        public static final int invite_friends_achievement_body = 0x7f130194;
        public static final int invite_friends_achievement_title = 0x7f130195;
        public static final int is_device_keyboard_on = 0x7f130196;
        public static final int is_sound_on = 0x7f130197;
        public static final int is_vibrate_on = 0x7f130198;
        public static final int keyboard_title = 0x7f13019a;
        public static final int login = 0x7f13019b;
        public static final int logout = 0x7f13019c;
        public static final int manage_subscriptions = 0x7f1301ad;
        public static final int multiplayer_friendly_play_description = 0x7f130202;
        public static final int multiplayer_friendly_play_title = 0x7f130203;
        public static final int multiplayer_group_play_with_friends_description = 0x7f130204;
        public static final int multiplayer_group_play_with_friends_title = 0x7f130205;
        public static final int multiplayer_leave_game_alert = 0x7f130206;
        public static final int multiplayer_penalty_time_key = 0x7f130207;
        public static final int multiplayer_title = 0x7f130208;
        public static final int multiplayer_win_acheivement_title = 0x7f130209;
        public static final int multiplayer_win_achievement_description = 0x7f13020a;
        public static final int no_ads = 0x7f13020e;
        public static final int not_enough_coins_toast = 0x7f13020f;
        public static final int num = 0x7f130214;
        public static final int num_of_dailies_finished = 0x7f130215;
        public static final int ok = 0x7f13021e;
        public static final int pack_num = 0x7f13021f;
        public static final int packs = 0x7f130220;
        public static final int packs_adapter_needed_to_unlock = 0x7f130221;
        public static final int packs_count_key = 0x7f130222;
        public static final int pro_user_required_message = 0x7f130229;
        public static final int pro_user_required_purchase_action = 0x7f13022a;
        public static final int project_id = 0x7f13022b;
        public static final int quiz_already_solved = 0x7f13022c;
        public static final int referral_link_key = 0x7f13022d;
        public static final int referring_user_key = 0x7f13022e;
        public static final int rewarded_multiply_coins_ad_unit_id = 0x7f13022f;
        public static final int secret_achievement_play_with_10_friends_achieved = 0x7f13023b;
        public static final int secret_achievement_play_with_10_friends_description = 0x7f13023c;
        public static final int secret_achievement_play_with_10_friends_title = 0x7f13023d;
        public static final int send = 0x7f13023e;
        public static final int solve_daily_word_description = 0x7f130241;
        public static final int solve_daily_word_title = 0x7f130242;
        public static final int solved_divided_by_all = 0x7f130243;
        public static final int solved_divided_by_available = 0x7f130244;
        public static final int sound_title = 0x7f130245;
        public static final int start_trial_achievement_description = 0x7f130246;
        public static final int start_trial_achievement_title = 0x7f130247;
        public static final int synchronizing = 0x7f13024a;
        public static final int the_daily_arroword = 0x7f13024b;
        public static final int theme_default_value = 0x7f13024c;
        public static final int theme_key = 0x7f13024d;
        public static final int theme_title = 0x7f13024e;
        public static final int tiktok_achievement_description = 0x7f13024f;
        public static final int tiktok_achievement_title = 0x7f130250;
        public static final int to_store = 0x7f130251;
        public static final int used_hints_achievement_description = 0x7f1302cd;
        public static final int used_hints_achievement_title = 0x7f1302ce;
        public static final int user_not_connected = 0x7f1302cf;
        public static final int vibrate_title = 0x7f1302d2;
        public static final int watch_ad_for_coins_btn = 0x7f1302d3;
        public static final int watch_ad_for_coins_count_text = 0x7f1302d4;
        public static final int watch_ad_for_coins_text = 0x7f1302d5;
        public static final int well_done = 0x7f1302d7;
        public static final int word_incorrect_length = 0x7f1302d8;
        public static final int word_not_found = 0x7f1302d9;
        public static final int words_last_update_time = 0x7f1302da;
        public static final int yesterday_word = 0x7f1302db;
    }

    public static final class style {
        private style() {}

        public static final int LeaderboardsTab = 0x7f140159;
        public static final int MyStyle = 0x7f14016e;
        public static final int TextAppearance_MyApp_TextAppearanceButton = 0x7f140267;
        public static final int Widget = 0x7f140349;
        public static final int Widget_ProgressBar_CircularProgressBar_InGame = 0x7f1404c9;
        public static final int Widget_ProgressBar_CircularProgressBar_MainFragment = 0x7f1404ca;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CircularProgressBar = {
                0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174,
                0x7f040175, 0x7f040176
        };
        public static final int CircularProgressBar_cpb_backgroundColor = 0;
        public static final int CircularProgressBar_cpb_hasShadow = 1;
        public static final int CircularProgressBar_cpb_progressColor = 2;
        public static final int CircularProgressBar_cpb_strokeWidth = 3;
        public static final int CircularProgressBar_cpb_title = 4;
        public static final int CircularProgressBar_cpb_titleColor = 5;
        public static final int CircularProgressBar_cpb_titleTextSize = 6;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f160003;
        public static final int preferences = 0x7f160004;
    }
}

package com.ixvebex.cluetracker;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int day_background = 2131034160;
        public static final int ic_launcher_background = 2131034209;
        public static final int main_background_color = 2131034623;
        public static final int menstrual_heavy = 2131034780;
        public static final int menstrual_light = 2131034781;
        public static final int menstrual_medium = 2131034782;
        public static final int purple_200 = 2131034849;
        public static final int purple_500 = 2131034850;
        public static final int purple_700 = 2131034851;
        public static final int red = 2131034852;
        public static final int teal_200 = 2131034865;
        public static final int teal_700 = 2131034866;
        public static final int text_color_day_out_of_range = 2131034867;
        public static final int text_color_secondary = 2131034868;
        public static final int tint_radio_button = 2131034869;
        public static final int white = 2131034872;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 2131099792;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int backround_round_stroke = 2131165305;
        public static final int baseline_calendar_month_24 = 2131165306;
        public static final int baseline_note_alt_24 = 2131165307;
        public static final int forecast_day_bg = 2131165321;
        public static final int ic_drop_24 = 2131165332;
        public static final int ic_launcher_background = 2131165334;
        public static final int ic_launcher_foreground = 2131165335;
        public static final int menstrual_day_bg = 2131165366;
        public static final int round_edit_24 = 2131165419;
        public static final int round_remove_24 = 2131165420;
        public static final int selected_bg = 2131165421;
        public static final int today_bg = 2131165423;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_rate_us = 2131230787;
        public static final int action_settings = 2131230788;
        public static final int action_yearly_view = 2131230790;
        public static final int calendar_view = 2131230824;
        public static final int constraintLayout = 2131230849;
        public static final int content = 2131230851;
        public static final int day_frame_layout = 2131230864;
        public static final int day_of_cycle_text_view = 2131230865;
        public static final int day_text_view = 2131230866;
        public static final int dot_view = 2131230886;
        public static final int edit_button = 2131230901;
        public static final int heavy_button = 2131230943;
        public static final int info_text_view = 2131230962;
        public static final int legendLayout = 2131230975;
        public static final int legendText1 = 2131230976;
        public static final int light_button = 2131230977;
        public static final int medium_button = 2131231011;
        public static final int menstrual_type_group = 2131231012;
        public static final int month_container = 2131231016;
        public static final int month_title = 2131231022;
        public static final int note_edit_text = 2131231063;
        public static final int note_text_view = 2131231064;
        public static final int nothing_button = 2131231065;
        public static final int root = 2131231121;
        public static final int selected_day_image_view = 2131231149;
        public static final int textView = 2131231213;
        public static final int textView2 = 2131231214;
        public static final int toolbar = 2131231229;
        public static final int year_calendar_view = 2131231265;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_settings = 2131427357;
        public static final int calendar_day = 2131427358;
        public static final int calendar_day_legend_container = 2131427359;
        public static final int calendar_day_legend_text = 2131427360;
        public static final int calendar_day_year = 2131427361;
        public static final int calendar_header = 2131427362;
        public static final int calendar_header_year = 2131427363;
        public static final int content_main = 2131427364;
        public static final int settings_day_dialog = 2131427461;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131755035;
        public static final int all_you_current_data_will_be_deleted = 2131755036;
        public static final int app_name = 2131755038;
        public static final int backup = 2131755040;
        public static final int backup_successful = 2131755041;
        public static final int cancel = 2131755055;
        public static final int checksum_missing = 2131755059;
        public static final int cycle_day = 2131755062;
        public static final int exporting_backup = 2131755066;
        public static final int failed_to_backup = 2131755070;
        public static final int failed_to_open_app_market = 2131755071;
        public static final int failed_to_restore = 2131755072;
        public static final int file_corrupted = 2131755073;
        public static final int general = 2131755074;
        public static final int menstruation_flow = 2131755116;
        public static final int note = 2131755180;
        public static final int ok = 2131755181;
        public static final int rate_us = 2131755188;
        public static final int restore = 2131755189;
        public static final int restore_successful = 2131755190;
        public static final int restoring_backup = 2131755191;
        public static final int unable_to_open_file = 2131755200;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomTextInputLayoutStyle = 2131820835;
        public static final int Theme_SimpleClueTracker = 2131821202;
        public static final int Theme_SimpleClueTracker_AppBarOverlay = 2131821203;
        public static final int Theme_SimpleClueTracker_NoActionBar = 2131821204;
        public static final int Theme_SimpleClueTracker_PopupOverlay = 2131821205;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int preferences = 2131951618;

        private xml() {
        }
    }
}

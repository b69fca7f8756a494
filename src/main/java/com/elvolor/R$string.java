package com.elvolor;

/**
 * Each constant is an Android resource ID that must match the string entry in the packaged
 * resource table. The values are not positions in this file: fields are in name order, while IDs
 * follow a separate numbering. Because they are static final ints, javac copies them into every
 * class that reads them. Changing a value here without recompiling those classes leaves them using
 * the old IDs.
 */
public final class R$string {
    public static final int about = 2131427420;
    public static final int abc_action_bar_home_description = 2131427329;
    public static final int abc_action_bar_home_description_format = 2131427333;
    public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
    public static final int abc_action_bar_up_description = 2131427330;
    public static final int abc_action_menu_overflow_description = 2131427331;
    /**
     * This is the lowest ID here: 2131427328 is 0x7F0B0000. It splits as package byte 0x7F, type
     * byte 0x0B and entry 0x0000, per the standard resource ID layout. Every other field shares
     * the 0x7F0B prefix and differs only in the low 16 bits.
     */
    public static final int abc_action_mode_done = 2131427328;
    public static final int abc_activity_chooser_view_see_all = 2131427341;
    public static final int abc_activitychooserview_choose_application = 2131427340;
    public static final int abc_searchview_description_clear = 2131427337;
    public static final int abc_searchview_description_query = 2131427336;
    public static final int abc_searchview_description_search = 2131427335;
    public static final int abc_searchview_description_submit = 2131427338;
    public static final int abc_searchview_description_voice = 2131427339;
    public static final int abc_shareactionprovider_share_with = 2131427343;
    public static final int abc_shareactionprovider_share_with_application = 2131427342;
    public static final int abc_toolbar_collapse_description = 2131427332;
    public static final int action_settings = 2131427412;
    public static final int app_name = 2131427398;
    public static final int app_title_name = 2131427411;
    public static final int button_cancel_download = 2131427365;
    public static final int button_queue_for_wifi = 2131427364;
    public static final int button_start_now = 2131427366;
    public static final int cancel_running_download = 2131427395;
    public static final int checkNewVersion = 2131427418;
    public static final int cleanCache = 2131427421;
    public static final int delete_download = 2131427391;
    public static final int deselect_all = 2131427397;
    public static final int dialog_cannot_resume = 2131427386;
    public static final int dialog_failed_body = 2131427378;
    public static final int dialog_file_already_exists = 2131427387;
    public static final int dialog_file_missing_body = 2131427383;
    public static final int dialog_insufficient_space_on_cache = 2131427385;
    public static final int dialog_insufficient_space_on_external = 2131427384;
    public static final int dialog_media_not_found = 2131427388;
    public static final int dialog_paused_body = 2131427380;
    public static final int dialog_queued_body = 2131427382;
    public static final int dialog_running_body = 2131427379;
    public static final int dialog_title_not_available = 2131427377;
    public static final int dialog_title_queued_body = 2131427381;
    public static final int download_error = 2131427376;
    public static final int download_menu_sort_by_date = 2131427371;
    public static final int download_menu_sort_by_size = 2131427370;
    public static final int download_no_application_title = 2131427389;
    public static final int download_paused = 2131427374;
    public static final int download_queued = 2131427372;
    public static final int download_running = 2131427373;
    public static final int download_success = 2131427375;
    public static final int download_title = 2131427367;
    /**
     * The download_*, dialog_*, notification_* and perm* strings take entries 26 to 69 (2131427354
     * to 2131427397). The abc_* strings above take entries 0 to 15, so the IDs of each group run
     * in their own block.
     */
    public static final int download_unknown_title = 2131427354;
    public static final int feedback = 2131427419;
    public static final int keep_queued_download = 2131427394;
    public static final int main_category = 2131427414;
    public static final int main_index = 2131427413;
    public static final int main_mine = 2131427415;
    public static final int main_set = 2131427416;
    public static final int missing_title = 2131427369;
    public static final int no_downloads = 2131427368;
    public static final int notification_download_complete = 2131427357;
    public static final int notification_download_failed = 2131427358;
    public static final int notification_filename_extras = 2131427356;
    public static final int notification_filename_separator = 2131427355;
    public static final int notification_need_wifi_for_size = 2131427359;
    public static final int pause_download = 2131427392;
    public static final int permdesc_accessAllDownloads = 2131427353;
    public static final int permdesc_downloadCacheNonPurgeable = 2131427351;
    public static final int permdesc_downloadCompletedIntent = 2131427349;
    public static final int permdesc_downloadManager = 2131427345;
    public static final int permdesc_downloadManagerAdvanced = 2131427347;
    public static final int permlab_accessAllDownloads = 2131427352;
    public static final int permlab_downloadCacheNonPurgeable = 2131427350;
    public static final int permlab_downloadCompletedIntent = 2131427348;
    public static final int permlab_downloadManager = 2131427344;
    public static final int permlab_downloadManagerAdvanced = 2131427346;
    public static final int remove_download = 2131427390;
    public static final int resume_download = 2131427393;
    public static final int retry_download = 2131427396;
    public static final int set_update_icon = 2131427417;
    public static final int txtCache = 2131427422;
    public static final int updateContent = 2131427423;
    /**
     * This is the highest ID here, entry 100 (2131427428 minus 2131427328). The 101 fields
     * therefore span entries 0 through 100. The names version_cancle and version_confirme must
     * stay exactly as spelled, because each field name is how code refers to its string.
     */
    public static final int version_cancle = 2131427428;
    public static final int version_confirme = 2131427427;
    public static final int version_new = 2131427425;
    public static final int version_newest = 2131427424;
    public static final int version_prompt = 2131427426;
    public static final int wifi_recommended_body = 2131427363;
    public static final int wifi_recommended_title = 2131427362;
    public static final int wifi_required_body = 2131427361;
    public static final int wifi_required_title = 2131427360;
    public static final int xlistview_footer_hint_nomoredata = 2131427405;
    public static final int xlistview_footer_hint_normal = 2131427403;
    public static final int xlistview_footer_hint_ready = 2131427404;
    public static final int xlistview_header_hint_loading = 2131427401;
    public static final int xlistview_header_hint_normal = 2131427399;
    public static final int xlistview_header_hint_ready = 2131427400;
    public static final int xlistview_header_last_time = 2131427402;
    public static final int xlistview_refresh_finish = 2131427406;
    /**
     * The VideoView_* names start with a capital letter and so sort after the lowercase names.
     * Their IDs are entries 79 to 82, which sit between the xlistview_* block and app_title_name.
     */
    public static final int VideoView_error_button = 2131427410;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131427408;
    public static final int VideoView_error_text_unknown = 2131427409;
    public static final int VideoView_error_title = 2131427407;
}

package filepicker.ui;

/**
 * Aliases for R.string values, built the same way as ViewIds. Each string needs a matching
 * resource, so removing or renaming a string must also change the line here. The fields hold
 * resource ids, not text. Resolving them to text needs a Context.
 */
public final class StringIds {
    /**
     * The abc_ strings come first, followed by two without a prefix.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /**
     * Strings with the nnf_ prefix are grouped at the end, apart from the general strings above.
     */
    public static final int nnf_create_folder_error = R.string.nnf_create_folder_error;
    public static final int nnf_filename = R.string.nnf_filename;
    public static final int nnf_name = R.string.nnf_name;
    public static final int nnf_need_valid_filename = R.string.nnf_need_valid_filename;
    public static final int nnf_new_folder = R.string.nnf_new_folder;
    public static final int nnf_permission_external_write_denied = R.string.nnf_permission_external_write_denied;
    public static final int nnf_select_something_first = R.string.nnf_select_something_first;
}

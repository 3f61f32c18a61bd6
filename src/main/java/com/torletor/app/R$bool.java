/*
 * Gives int IDs to nine boolean resources, one apart in name order from 2131034112 to 2131034120.
 */
package com.torletor.app;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int isTablet = 2131034115;
    public static final int mtrl_btn_textappearance_all_caps = 2131034116;
    public static final int rc_extension_history = 2131034117;
    public static final int rc_q_storage_mode_enable = 2131034118;
    public static final int rc_secure_shared_preferences = 2131034119;
    public static final int rc_typing_status = 2131034120;

    /**
     * No instance is ever made; callers read each flag's ID through the class name.
     */
    private R$bool() {
    }
}

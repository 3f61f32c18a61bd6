/*
 * Gives int IDs to nine array resources, one apart in name order from 2130903040 to 2130903048;
 * the private constructor blocks instances.
 */
package com.torletor.app;

public final class R$array {
    public static final int chat_time = 2130903040;
    public static final int content = 2130903041;
    public static final int huafei = 2130903042;
    public static final int index_titles = 2130903043;
    public static final int rc_reconnect_interval = 2130903044;
    public static final int string_array_resolutions = 2130903045;
    public static final int tags_female = 2130903046;
    public static final int tags_male = 2130903047;
    public static final int tm_nick_name = 2130903048;

    private R$array() {
    }
}

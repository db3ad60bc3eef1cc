/*
 * Holds the log tag strings as interface constants, one per board component such as context,
 * activity, fragments, preferences and dialogs, usable without an instance.
 */
package com.galrofen.bx.board.common.utils;

public interface BoardLogUtil {

    public static final String TAG_CONTEXT = "BoardContext";
    public static final String TAG_ACTIVITY = "BoardActivity";
    public static final String TAG_PAD_FRAGMENT = "BoardPadFragment";
    public static final String TAG_REGISTRY_FRAGMENT = "BoardRegistryFragment";
    public static final String TAG_PREFERENCES = "BoardPreferences";
    public static final String TAG_DIALOG = "BoardDialog";

}

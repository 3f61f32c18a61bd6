/*
 * Keeps an in-memory set of page keys that have been granted permission, where a key is scheme,
 * authority and path, so one grant covers the same page with any query string or fragment.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

/**
 * 记录已授权的页面(scheme + authority + path)
 */
public class LizhiPermission {

    private Set<String> mPermissionSet = new HashSet<>();

    public boolean hasLizhiPermission(String url) {
        String keyUrl = url;
        try {
            URI uri = new URI(url);
            keyUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
        } catch (Exception ignored) {
        }
        if (keyUrl != null && mPermissionSet != null) {
            if (mPermissionSet.contains(keyUrl)) {
                return true;
            }
        }
        return false;
    }

    public void removeLizhiPermission(String url) {
        String keyUrl = url;
        try {
            URI uri = new URI(url);
            keyUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
        } catch (Exception ignored) {
        }
        if (keyUrl != null &&  mPermissionSet != null) {
            mPermissionSet.remove(keyUrl);
        }
    }

    public void saveLizhiPermission(String url) {
        String keyUrl = url;
        try {
            URI uri = new URI(url);
            keyUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
        } catch (Exception ignored) {
        }
        if (keyUrl != null &&  mPermissionSet != null) {
            mPermissionSet.add(keyUrl);
        }
    }
}

/*
 * Two-method callback: one receives an int return code with the Gift, the other takes no
 * arguments.
 */
package com.torletor.tc2.callbacks;

import com.torletor.tc2.models.Gift;

public interface GiftListener {
    void onGiftSend(int returnCode, Gift gift);

    void onClose();
}

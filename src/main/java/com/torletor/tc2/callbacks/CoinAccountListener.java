/*
 * Single-method callback that hands over one loaded CoinAcount, so a lambda can implement it.
 */
package com.torletor.tc2.callbacks;

import com.torletor.tc2.models.CoinAcount;

public interface CoinAccountListener {
    void onAccountLoaded(CoinAcount account);
}

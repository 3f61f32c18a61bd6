/*
 * Single-method callback that receives one IMTransfer.DataBean, so a lambda can implement it.
 */
package com.torletor.tc2.callbacks;

import com.torletor.tc2.models.IMTransfer;

public interface TransferListener {
    void onTransferSelected(IMTransfer.DataBean transfer);
}

/*
 * Callback whose success method carries a list of DataBean prices and whose failure method carries
 * nothing.
 */
package com.torletor.tc2.callbacks;

import com.torletor.tc2.models.UnitPrice;

import java.util.List;

public interface PriceListListener {
    void onPricesLoaded(List<UnitPrice.DataBean> prices);

    void onLoadFailed();
}

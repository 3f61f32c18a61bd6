/*
 * Handles the result of the unit-price lookup started by the call button. It copies the unit price
 * of the last type-1 entry into the activity's targetUnitPrice, then always asks the activity to
 * check the balance, even when the list is null or empty.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.callbacks.PriceListListener;
import com.torletor.tc2.models.UnitPrice;

import java.util.List;

class PriceCallback implements PriceListListener {
	final VoiceChatActivity activity;

	PriceCallback(VoiceChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPricesLoaded(List<UnitPrice.DataBean> price) {
		if (price != null && price.size() > 0) {
			for (int i = 0; i < price.size(); i++) {
				UnitPrice.DataBean dataBean = price.get(i);
				if (dataBean.getType() == 1) {
					this.activity.targetUnitPrice = dataBean.getUnitPrice();
				}
			}
		}
		this.activity.checkBalance();
	}

	@Override
	public void onLoadFailed() {

	}
}

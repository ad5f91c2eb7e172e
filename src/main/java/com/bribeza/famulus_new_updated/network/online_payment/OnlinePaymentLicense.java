/*
 * Gson data object naming a device user and event, plus three boolean flags, one per payment
 * provider, each defaulting to false; @SerializedName fixes the JSON keys.
 */
package com.bribeza.famulus_new_updated.network.online_payment;

import com.google.gson.annotations.SerializedName;

/**
 * Keys left out of incoming JSON keep their defaults, because Gson builds the object through the
 * no-arg constructor.
 */
public class OnlinePaymentLicense {
	@SerializedName("deviceUserId")
	private int deviceUserId = 0;

	@SerializedName("eventId")
	private int eventId = 0;

	@SerializedName("checkVivaWallet")
	private boolean checkVivaWallet = false;

	@SerializedName("checkWorldLine")
	private boolean checkWorldLine = false;

	@SerializedName("checkSumUp")
	private boolean checkSumUp = false;

	public OnlinePaymentLicense() {
	}

	public int getDeviceUserId() {
		return deviceUserId;
	}

	public void setDeviceUserId(int deviceUserId) {
		this.deviceUserId = deviceUserId;
	}

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public boolean isCheckVivaWallet() {
		return checkVivaWallet;
	}

	public void setCheckVivaWallet(boolean checkVivaWallet) {
		this.checkVivaWallet = checkVivaWallet;
	}

	public boolean isCheckSumUp() {
		return checkSumUp;
	}

	public void setCheckSumUp(boolean checkSumUp) {
		this.checkSumUp = checkSumUp;
	}

	public boolean isCheckWorldLine() {
		return checkWorldLine;
	}

	public void setCheckWorldLine(boolean checkWorldLine) {
		this.checkWorldLine = checkWorldLine;
	}
}

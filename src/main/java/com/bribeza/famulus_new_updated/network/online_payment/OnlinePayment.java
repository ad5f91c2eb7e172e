/*
 * Carries one online payment record as a Gson data object. It holds the order, device user and
 * event it belongs to, and the amount. It has separate boolean flags for three payment providers
 * plus a split-payment flag, and the transaction's id, status and description as strings. The
 * @SerializedName keys fix the JSON names, so the Java fields can be renamed without changing the
 * wire format.
 */
package com.bribeza.famulus_new_updated.network.online_payment;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the public no-arg constructor, so any key missing from incoming
 * JSON keeps its field default of 0, false or an empty string.
 */
public class OnlinePayment {
	@SerializedName("appOrderId")
	private int appOrderId = 0;

	@SerializedName("deviceUserId")
	private int deviceUserId = 0;

	@SerializedName("eventId")
	private int eventId = 0;

	/**
	 * The three provider flags are independent booleans; nothing in this class stops more than one
	 * from being true or requires any of them.
	 */
	@SerializedName("paidByVivaWallet")
	private boolean paidByVivaWallet = false;

	@SerializedName("paidBySumUp")
	private boolean paidBySumUp = false;

	@SerializedName("paidByWorldLine")
	private boolean paidByWorldLine = false;

	@SerializedName("amount")
	private double amount = 0;

	@SerializedName("splitPayment")
	private boolean splitPayment = false;

	/**
	 * Status, id and description default to empty strings rather than null, so a freshly built
	 * object can be read without null checks.
	 */
	@SerializedName("transactionStatus")
	private String transactionStatus = "";

	@SerializedName("transactionId")
	private String transactionId = "";

	@SerializedName("description")
	private String description = "";

	public OnlinePayment() {
	}

	public int getAppOrderId() {
		return appOrderId;
	}

	public void setAppOrderId(int appOrderId) {
		this.appOrderId = appOrderId;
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

	public boolean isPaidByVivaWallet() {
		return paidByVivaWallet;
	}

	public void setPaidByVivaWallet(boolean paidByVivaWallet) {
		this.paidByVivaWallet = paidByVivaWallet;
	}

	public boolean isPaidBySumUp() {
		return paidBySumUp;
	}

	public void setPaidBySumUp(boolean paidBySumUp) {
		this.paidBySumUp = paidBySumUp;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public boolean isSplitPayment() {
		return splitPayment;
	}

	public void setSplitPayment(boolean splitPayment) {
		this.splitPayment = splitPayment;
	}

	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isPaidByWorldLine() {
		return paidByWorldLine;
	}

	public void setPaidByWorldLine(boolean paidByWorldLine) {
		this.paidByWorldLine = paidByWorldLine;
	}
}

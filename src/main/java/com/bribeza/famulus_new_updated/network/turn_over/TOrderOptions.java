/*
 * Innermost level of the turnover payload: one chosen option of an order product. It carries the
 * order and product ids, name, extra info, quantity, price, payment fields and a request code.
 * Gson reads and writes it through the @SerializedName keys.
 */
package com.bribeza.famulus_new_updated.network.turn_over;

import com.google.gson.annotations.SerializedName;

public class TOrderOptions {
    @SerializedName("appOrderId")
    private int appOrderId = 0;
    /**
     * appProductId and productId are separate fields under separate keys, and this class never
     * derives one from the other.
     */
    @SerializedName("appProductId")
    private int appProductId = 0;
    @SerializedName("productId")
    private int productId = 0;
    /**
     * The option id goes over JSON as "productOptionId", not "optionId".
     */
    @SerializedName("productOptionId")
    private int optionId = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("extraInfo")
    private String extraInfo = "";
    @SerializedName("quantity")
    private int quantity = 0;
    @SerializedName("price")
    private double price = 0.00;
    @SerializedName("requestCode")
    private String requestCode = "";
	/**
	 * These three ints have no initializer, so under Java rules they are 0 after the no-arg
	 * constructor and whenever JSON omits their keys.
	 */
	@SerializedName("paymentStatus")
	private int paymentStatus;
	@SerializedName("partialPaid")
	private int partialPaid;
	@SerializedName("freePaid")
	private int freePaid;

	public TOrderOptions() {
    }

    /**
     * All eleven values are positional and eight of them are ints, so swapped arguments still
     * compile; requestCode is not a parameter and stays an empty string.
     */
    public TOrderOptions(int appOrderId, int appProductId, int productId, int optionId, String name, String extraInfo, int quantity, double price, int paymentStatus, int partialPaid, int freePaid) {
        this.appOrderId = appOrderId;
        this.appProductId = appProductId;
        this.productId = productId;
        this.optionId = optionId;
        this.name = name;
        this.extraInfo = extraInfo;
        this.quantity = quantity;
        this.price = price;
	    this.paymentStatus = paymentStatus;
	    this.partialPaid = partialPaid;
	    this.freePaid = freePaid;
    }

    public int getAppOrderId() {
        return appOrderId;
    }

    public int getAppProductId() {
        return appProductId;
    }

    public int getProductId() {
        return productId;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getName() {
        return name;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public int getPartialPaid() {
		return partialPaid;
	}

	public int getFreePaid() {
		return freePaid;
	}

	public void setAppOrderId(int appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setAppProductId(int appProductId) {
        this.appProductId = appProductId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public void setPartialPaid(int partialPaid) {
		this.partialPaid = partialPaid;
	}

	public void setFreePaid(int freePaid) {
		this.freePaid = freePaid;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}
}

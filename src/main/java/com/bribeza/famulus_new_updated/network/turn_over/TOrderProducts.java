/*
 * Middle level of the turnover payload: one ordered product inside a category. It carries order,
 * category and product ids, name, extra info, quantity, price, description, payment fields and a
 * request code. Its options sit in a list under the JSON key "orderOptions". Gson builds and
 * writes it through the @SerializedName keys; categoryId travels as "productCategoryId", while
 * appCategoryId keeps its own key.
 */
package com.bribeza.famulus_new_updated.network.turn_over;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TOrderProducts {
    @SerializedName("appOrderId")
    private int appOrderId = 0;
    /**
     * appCategoryId and categoryId are distinct fields under distinct keys, and this class never
     * derives one from the other.
     */
    @SerializedName("appCategoryId")
    private int appCategoryId = 0;
    @SerializedName("appProductId")
    private int appProductId = 0;
    @SerializedName("productId")
    private int productId = 0;
    @SerializedName("productCategoryId")
    private int categoryId = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("extraInfo")
    private String extraInfo = "";
    @SerializedName("quantity")
    private int quantity = 0;
    @SerializedName("price")
    private double price = 0.00;
    @SerializedName("description")
    private String description = "";
	@SerializedName("requestCode")
	private String requestCode = "";
	/**
	 * Nested options serialize as a JSON array inside each product; an empty list writes [] rather
	 * than dropping the key.
	 */
	@SerializedName("orderOptions")
    private List<TOrderOptions> orderOptionsList = new ArrayList<>();
	/**
	 * No initializers, so these three are 0 when the no-arg constructor is used or JSON omits
	 * them.
	 */
	@SerializedName("paymentStatus")
	private int paymentStatus;
	@SerializedName("partialPaid")
	private int partialPaid;
	@SerializedName("freePaid")
	private int freePaid;

	/**
	 * Fourteen positional arguments, nine of them ints, so a swapped pair still compiles. The
	 * options list is stored by reference, not copied. requestCode is not a parameter and stays an
	 * empty string.
	 */
	public TOrderProducts(int appOrderId, int appCategoryId, int appProductId, int productId, int categoryId, String name, String extraInfo, int quantity, double price, String description, int paymentStatus, int partialPaid, int freePaid, List<TOrderOptions> orderOptionsList) {
        this.appOrderId = appOrderId;
        this.appCategoryId = appCategoryId;
        this.appProductId = appProductId;
        this.productId = productId;
        this.categoryId = categoryId;
        this.name = name;
        this.extraInfo = extraInfo;
        this.quantity = quantity;
        this.price = price;
        this.description = description;
	    this.paymentStatus = paymentStatus;
	    this.partialPaid = partialPaid;
	    this.freePaid = freePaid;
        this.orderOptionsList = orderOptionsList;
	}

    /**
     * Replaces the initializer's list with another empty one, so getOrderOptionsList() starts
     * non-null and callers can add options directly.
     */
    public TOrderProducts() {
        this.orderOptionsList = new ArrayList<>();
    }

    public int getAppOrderId() {
        return appOrderId;
    }

    public int getAppCategoryId() {
        return appCategoryId;
    }

    public int getAppProductId() {
        return appProductId;
    }

    public int getProductId() {
        return productId;
    }

    public int getCategoryId() {
        return categoryId;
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

    public String getDescription() {
        return description;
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

    /**
     * Returns the live list, so adding to it changes what this product serializes.
     */
    public List<TOrderOptions> getOrderOptionsList() {
        return orderOptionsList;
    }

    public void setAppOrderId(int appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setAppCategoryId(int appCategoryId) {
        this.appCategoryId = appCategoryId;
    }

    public void setAppProductId(int appProductId) {
        this.appProductId = appProductId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public void setDescription(String description) {
        this.description = description;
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

	/**
	 * Accepts null, in which case Gson by default leaves the "orderOptions" key out when
	 * serializing.
	 */
	public void setOrderOptionsList(List<TOrderOptions> orderOptionsList) {
        this.orderOptionsList = orderOptionsList;
    }

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}
}

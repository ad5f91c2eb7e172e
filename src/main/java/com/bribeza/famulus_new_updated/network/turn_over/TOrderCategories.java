/*
 * Top level of a nested turnover payload: one order category that holds its order products under
 * the JSON key "orderProducts", and each product holds its own options. Gson maps the object
 * through the @SerializedName keys, and some keys differ from the Java field names; for example,
 * categoryId travels as "productCategoryId".
 */
package com.bribeza.famulus_new_updated.network.turn_over;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TOrderCategories {
    @SerializedName("appOrderId")
    private int appOrderId = 0;
    @SerializedName("productCategoryId")
    private int categoryId = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("isDuplicate")
    private boolean isDuplicate = false;
    @SerializedName("paymentStatus")
    private int paymentStatus = 0;
    @SerializedName("requestCode")
    private String requestCode = "";
    @SerializedName("printedAt")
    private String printedAt = "";

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show up
	 * here. requestCode and printedAt are not parameters and stay empty strings until their
	 * setters run.
	 */
	public TOrderCategories(int appOrderId, int categoryId, String name, boolean isDuplicate, int paymentStatus, int copies, List<TOrderProducts> orderProductsList) {
        this.appOrderId = appOrderId;
        this.categoryId = categoryId;
        this.name = name;
        this.isDuplicate = isDuplicate;
        this.paymentStatus = paymentStatus;
        this.copies = copies;
        this.orderProductsList = orderProductsList;
	}

    /**
     * Field initializers run before any constructor body, wherever they are written. So the full
     * constructor's copies argument overrides this default of 1, while JSON without a "copies" key
     * keeps 1.
     */
    @SerializedName("copies")
    private int copies = 1;

    /**
     * Starts with an empty product list so getOrderProductsList() is not null unless JSON or a
     * setter supplies null.
     */
    public TOrderCategories() {
        this.orderProductsList = new ArrayList<>();
    }

    public int getAppOrderId() {
        return appOrderId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isDuplicate() {
        return isDuplicate;
    }

	public int getPaymentStatus() {
		return paymentStatus;
	}

    public int getCopies() {
        return copies;
    }

	@SerializedName("orderProducts")
	private List<TOrderProducts> orderProductsList = new ArrayList<>();

	/**
	 * Returns the live list, so callers can add products in place and change what this category
	 * serializes.
	 */
	public List<TOrderProducts> getOrderProductsList() {
		return orderProductsList;
	}

    public void setAppOrderId(int appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuplicate(boolean duplicate) {
        isDuplicate = duplicate;
    }

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

    public void setCopies(int copies) {
        this.copies = copies;
    }

	public void setOrderProductsList(List<TOrderProducts> orderProductsList) {
		this.orderProductsList = orderProductsList;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

    public String getPrintedAt() {
        return printedAt;
    }

    public void setPrintedAt(String printedAt) {
        this.printedAt = printedAt;
    }
}

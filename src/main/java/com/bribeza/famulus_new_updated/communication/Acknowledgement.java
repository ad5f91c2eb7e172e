/*
 * Gson-mapped message holding a request code, a communication type number and a product id. The
 * constructor sets the first two, and productId stays 0 until setProductId is called or JSON
 * supplies it.
 */
package com.bribeza.famulus_new_updated.communication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Acknowledgement {
    @SerializedName("requestCode")
    @Expose
    private String requestCode = "";

    @SerializedName("communicationType")
    @Expose
    private int communicationType = -1;

    /**
     * This field is not set by the constructor, so an acknowledgement built in code sends
     * productId 0 unless the setter runs first.
     */
    @SerializedName("productId")
    @Expose
    private int productId = 0;

    public Acknowledgement(int communicationType, String requestCode){
        setCommunicationType(communicationType);
        setRequestCode(requestCode);
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}

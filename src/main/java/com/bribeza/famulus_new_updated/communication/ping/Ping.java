/*
 * Gson-mapped ping message carrying this device's IP, a device user id and a request code. Its
 * communicationType field uses the same JSON name as Acknowledgement and starts as the Ping type,
 * so the constructor does not need to set it.
 */
package com.bribeza.famulus_new_updated.communication.ping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;

public class Ping {
    /**
     * Stores the enum ordinal, so reordering the CommunicationType constants changes the number
     * written to JSON.
     */
    @SerializedName("communicationType")
    @Expose
    private int communicationType = CommunicationType.Ping.ordinal();

    @SerializedName("deviceUserId")
    @Expose
    private int deviceUserId = 0;

    @SerializedName("myIp")
    @Expose
    private String myIp = "";

    @SerializedName("requestCode")
    @Expose
    private String requestCode = "";


    /**
     * The deviceUser argument is stored as deviceUserId.
     */
    public Ping(String myIp, int deviceUser, String requestCode){
        setMyIp(myIp);
        setDeviceUserId(deviceUser);
        setRequestCode(requestCode);
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public int getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(int deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getMyIp() {
        return myIp;
    }

    public void setMyIp(String myIp) {
        this.myIp = myIp;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
}

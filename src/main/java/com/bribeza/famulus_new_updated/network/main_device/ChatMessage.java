/*
 * Holds one chat message as a plain data object: the communication type, the sender's device user
 * id, the text and a request code, all set by the constructor and readable or replaceable through
 * getters and setters.
 */
package com.bribeza.famulus_new_updated.network.main_device;

/**
 * A chat message sent by a device user
 **/

public class ChatMessage {
    /**
     * A plain int, like the communicationType fields elsewhere here that carry CommunicationType
     * ordinals.
     */
    private int communicationType;
    private int deviceUserId;
    private String chatMessage;
    private String requestCode;

    public ChatMessage(int communicationType, int deviceUserId, String chatMessage, String requestCode) {
        this.communicationType = communicationType;
        this.deviceUserId = deviceUserId;
        this.chatMessage = chatMessage;
        this.requestCode = requestCode;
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

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
}

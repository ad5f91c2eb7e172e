/*
 * Records one debug log entry: its source (activity, fragment, class and function), a header, a
 * time stamp, a type code, a message and an error message, plus two integer status fields. It only
 * holds values; it neither formats the time nor fills in any field itself.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * One debug log entry. Every field is a wrapper type and reads as null until set.
 */
public class DebugLogs {
    private Integer id;
    private String activity;
    private String fragment;
    /**
     * className and function are plain text set by the caller; nothing here reads them from the
     * stack.
     */
    private String className;
    private String function;
    private String header;
    /**
     * The time is stored as a String, so sorting entries by it depends on the text format the
     * caller uses.
     */
    private String dateTime;
    private Integer type;
    private String message;
    private String errorMessage;
    /**
     * uploadStatus and status are separate codes; this class attaches no meaning to either value
     * and does not keep them consistent with each other.
     */
    private Integer uploadStatus;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

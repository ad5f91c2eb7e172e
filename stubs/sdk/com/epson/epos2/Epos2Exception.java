package com.epson.epos2;

/**
 * Stand-in for Epson's ePOS2 SDK class Epos2Exception, which no registry serves: the exception an
 * ePOS2 call throws, carrying the error status that says why. Its message is the status's name.
 */
public class Epos2Exception extends Exception {

    /**
     * A parameter the call cannot use, such as a target without an address.
     */
    public static final int ERR_PARAM = 1;
    /**
     * The printer could not be reached.
     */
    public static final int ERR_CONNECT = 2;
    /**
     * The call does not fit the current state, such as sending while not connected.
     */
    public static final int ERR_ILLEGAL = 5;
    /**
     * The printer is still processing a job.
     */
    public static final int ERR_PROCESSING = 6;

    private final int errorStatus;

    public Epos2Exception(int errorStatus) {
        super(statusName(errorStatus));
        this.errorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    private static String statusName(int errorStatus) {
        switch (errorStatus) {
            case ERR_PARAM:
                return "ERR_PARAM";
            case ERR_CONNECT:
                return "ERR_CONNECT";
            case ERR_ILLEGAL:
                return "ERR_ILLEGAL";
            case ERR_PROCESSING:
                return "ERR_PROCESSING";
            default:
                return "ERR_" + errorStatus;
        }
    }
}

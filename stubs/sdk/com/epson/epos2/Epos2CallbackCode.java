package com.epson.epos2;

/**
 * Stand-in for Epson's ePOS2 SDK class Epos2CallbackCode, which no registry serves: the result
 * codes given to ReceiveListener.onPtrReceive.
 */
public class Epos2CallbackCode {

    public static final int CODE_SUCCESS = 0;
}

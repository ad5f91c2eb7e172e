package com.sumup.merchant.reader.api;

import android.content.Context;

/**
 * Stand-in for the card-reader SDK's SumUpState, which no registry serves: the SDK's start-up,
 * called from Application.onCreate. The stand-in has nothing to set up.
 */
public class SumUpState {

    public static void init(Context context) {
    }
}

/*
 * Keeps a context and a WebManager built from it; the class defines no methods that use either.
 */
package com.bribeza.famulus_new_updated.activities.viva_wallet;

import android.content.Context;

import com.bribeza.famulus_new_updated.web.WebManager;

public class VivaWallet {

    private final WebManager webManager;
    private final Context context;

    public VivaWallet(Context context){
        this.context = context;
        webManager = new WebManager(context);
    }

}

package com.bribeza.famulus_new_updated.utilities;

/**
 * A currency offered in the currency spinner: its symbol (the value stored), its display name and
 * its ISO code (the sort key).
 */
public class CurrencyPair {
    private String symbol;
    private String displayName;
    private String currencyCode;

    public CurrencyPair(String symbol, String displayName, String currencyCode) {
        this.symbol = symbol;
        this.displayName = displayName;
        this.currencyCode = currencyCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}

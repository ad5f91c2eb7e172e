package com.sumup.merchant.reader.api;

/**
 * Stand-in for the card-reader SDK's SumUpLogin, which no registry serves: a sign-in request for
 * SumUpAPI.openLoginActivity, holding the affiliate key it was built with.
 */
public class SumUpLogin {

    private final String affiliateKey;

    private SumUpLogin(String affiliateKey) {
        this.affiliateKey = affiliateKey;
    }

    public static Builder builder(String affiliateKey) {
        return new Builder(affiliateKey);
    }

    String getAffiliateKey() {
        return affiliateKey;
    }

    public static class Builder {

        private final String affiliateKey;

        private Builder(String affiliateKey) {
            this.affiliateKey = affiliateKey;
        }

        public SumUpLogin build() {
            return new SumUpLogin(affiliateKey);
        }
    }
}

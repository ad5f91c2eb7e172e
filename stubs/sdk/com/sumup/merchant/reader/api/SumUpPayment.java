package com.sumup.merchant.reader.api;

import java.math.BigDecimal;

/**
 * Stand-in for the card-reader SDK's SumUpPayment, which no registry serves: a checkout request
 * for SumUpAPI.checkout, holding the total and currency it was built with. The stand-in shows no
 * success or failure screens, so skipping them changes nothing.
 */
public class SumUpPayment {

    private final BigDecimal total;
    private final Currency currency;

    private SumUpPayment(BigDecimal total, Currency currency) {
        this.total = total;
        this.currency = currency;
    }

    public static Builder builder() {
        return new Builder();
    }

    BigDecimal getTotal() {
        return total;
    }

    Currency getCurrency() {
        return currency;
    }

    public enum Currency {
        EUR
    }

    public static class Builder {

        private BigDecimal total;
        private Currency currency;

        private Builder() {
        }

        public Builder total(BigDecimal total) {
            this.total = total;
            return this;
        }

        public Builder currency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder skipFailedScreen() {
            return this;
        }

        public Builder skipSuccessScreen() {
            return this;
        }

        public SumUpPayment build() {
            return new SumUpPayment(total, currency);
        }
    }
}

package com.sumup.merchant.reader.models;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the card-reader SDK's TransactionInfo, which no registry serves: the details of one
 * checkout, put in the result Intent under "tx-info". It is Serializable so it travels as an
 * Intent extra. It carries the transaction code, the status ("SUCCESSFUL" or "FAILED"), and the
 * amount and currency the checkout asked for.
 */
public class TransactionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String transactionCode;
    private final String status;
    private final BigDecimal amount;
    private final String currency;

    public TransactionInfo(String transactionCode, String status, BigDecimal amount, String currency) {
        this.transactionCode = transactionCode;
        this.status = status;
        this.amount = amount;
        this.currency = currency;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}

/*
 * Holds the payment outcome that Gson reads from the returned JSON. sessionId is transient, so
 * Gson leaves it out and the protocol code sets it afterwards.
 */
package com.bribeza.famulus_new_updated.wpi.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class WpiPurchaseResponse {
    private transient String sessionId;
    private WpiResponseStatus result;
    private String errorCondition;
    private String applicationIdentifier;
    private String applicationLabel;
    private WpiTransactionRecepit formattedReceipt;
}

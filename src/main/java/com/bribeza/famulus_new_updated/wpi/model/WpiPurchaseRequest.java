/*
 * Holds the three values that Gson serializes into the JSON payment request: currency, requested
 * amount and the caller's reference.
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
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WpiPurchaseRequest {

    private String currency;
    private Long requestedAmount;
    private String reference;

}

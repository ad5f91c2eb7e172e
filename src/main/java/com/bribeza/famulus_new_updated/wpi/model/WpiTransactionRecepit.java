/*
 * Receipt object nested in the payment response, holding one client string that Gson reads from
 * the JSON.
 */
package com.bribeza.famulus_new_updated.wpi.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WpiTransactionRecepit {
    private String client;
}

/*
 * Two paper-size settings, identified only by their constant names here.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum SunmiPaperSize {

    _384_3_14_7_32,
    _576_3_28_7_32
}

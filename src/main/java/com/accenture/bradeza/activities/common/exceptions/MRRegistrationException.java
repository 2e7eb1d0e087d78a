/*
 * Unchecked exception type holding an integer reason code and an error-details string.
 */
package com.accenture.bradeza.activities.common.exceptions;

public class MRRegistrationException extends RuntimeException {
    private int reason;
    private String errorDatails;
}

/*
 * Unchecked exception that carries a numeric response code with its message; the code is readable
 * through the public field or getCode.
 */
package com.mirinex.heypets.pay;

public class BillingResultException extends RuntimeException {
    public int code;

    public BillingResultException(int responseCode, String errorMessage) {
        super(errorMessage);
        this.code = responseCode;
    }

    public int getCode() {
        return code;
    }

}

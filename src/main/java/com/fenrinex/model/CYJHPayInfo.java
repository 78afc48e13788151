package com.fenrinex.model;

/**
 * The extra string that the next order request carries.
 */
public class CYJHPayInfo {
    private static String payExtString = "";

    public static String getPayExtString() {
        return payExtString;
    }

    public static void setPayExtString(String extString) {
        payExtString = extString;
    }
}

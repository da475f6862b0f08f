/*
 * Builds a new array of five messages on every call, so a caller may change it without affecting
 * later calls. The last message holds a {0} placeholder for the number of days left.
 */
package com.norronex.xuni.core.view;

/**
 * The licence status messages, one for each status from InvalidCertificate to EvalValid.
 */
class LicenseStrings {
    static String[] getMessages() {
        return new String[]{
                "The license for this application is invalid. Please add a valid runtime license key.",
                "The license for this application has expired. Please renew your license.",
                "The evaluation license for this application has expired. Please purchase a license.",
                "The license for this application is valid.",
                "This application uses an evaluation license, which expires in {0} days."
        };
    }
}

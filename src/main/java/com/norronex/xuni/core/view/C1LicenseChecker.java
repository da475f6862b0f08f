/*
 * Checks a runtime license string once per process and caches the outcome in static fields, so
 * later calls return the stored status without verifying again. VerifyLicense either splits a
 * marker-delimited string into an app name, five status messages and the license data, or takes
 * the app name from the package label. It then hands verification to RuntimeLicenseHandler and
 * stores the status and days remaining. GetStatusMessage reads that stored state, so it only makes
 * sense after VerifyLicense.
 */
package com.norronex.xuni.core.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class C1LicenseChecker {
    /**
     * These fields are static, so every instance shares them for the life of the process;
     * licenseStatus keeps MAX_VALUE until the first check finishes.
     */
    static int daysRemaining = Integer.MIN_VALUE;
    static int licenseStatus = Integer.MAX_VALUE;
    static boolean previousCheck = false;
    static boolean isXamarin = false;
    static boolean isXPlatForm = false;
    static String[] xamarinMessages = null;

    C1LicenseChecker() {
    }

    int VerifyLicense(Context context, String licenseString) {
        String appUri;
        // isXamarin is set on every call, even when the cached status is returned just below.
        isXamarin = licenseString.contains("072E4D7E-7CCC-4182-B0DC-136A15FE1A4D");
        if (licenseStatus != Integer.MAX_VALUE) {
            previousCheck = true;
            return licenseStatus;
        }
        if (isXamarin) {
            // Layout: app name, five status messages, then the license data
            String[] splitLicense = licenseString.split("072E4D7E-7CCC-4182-B0DC-136A15FE1A4D");
            xamarinMessages = new String[5];
            // An empty or literal "null" app name falls back to the package label and sets
            // isXPlatForm, which later keeps status 5 from being lowered.
            if (splitLicense[0] == null || splitLicense[0].length() <= 0 || splitLicense[0].equals("null")) {
                appUri = getAppLable(context);
                isXPlatForm = true;
            } else {
                appUri = splitLicense[0];
            }
            // A string that splits into fewer than seven parts throws
            // ArrayIndexOutOfBoundsException here.
            xamarinMessages[0] = splitLicense[1];
            xamarinMessages[1] = splitLicense[2];
            xamarinMessages[2] = splitLicense[3];
            xamarinMessages[3] = splitLicense[4];
            xamarinMessages[4] = splitLicense[5];
            licenseString = splitLicense[6];
        } else {
            appUri = getAppLable(context);
        }
        // Each uncached call uses a new handler, and the accepted product codes depend on
        // isXamarin.
        RuntimeLicenseHandler rlh = new RuntimeLicenseHandler();
        if (isXamarin) {
            licenseStatus = rlh.VerifyRuntimeLicense(appUri, licenseString, "XU,SU,SE,XE");
        } else {
            licenseStatus = rlh.VerifyRuntimeLicense(appUri, licenseString, "XU,SU,XA");
        }
        // When a marker-delimited string carries its own app name, an EvalValid result (5) is
        // reported as FullValid (4).
        if (licenseStatus == 5 && isXamarin && !isXPlatForm) {
            licenseStatus--;
        }
        daysRemaining = rlh.daysRemaining;
        return licenseStatus;
    }

    private String getAppLable(Context context) {
        ApplicationInfo lApplicationInfo;
        PackageManager lPackageManager = context.getPackageManager();
        if (lPackageManager != null) {
            try {
                lApplicationInfo = lPackageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                lApplicationInfo = null;
            }
        } else {
            lApplicationInfo = null;
        }
        // Returns "Unknown" when there is no package manager or the package lookup fails.
        return (String) (lApplicationInfo != null ? lPackageManager.getApplicationLabel(lApplicationInfo) : "Unknown");
    }

    boolean PreviousLicenseCheck() {
        return previousCheck;
    }

    int GetDaysRemaining() {
        return daysRemaining;
    }

    String GetStatusMessage() {
        String[] arrMsgs = LicenseStrings.getMessages();
        if (isXamarin && xamarinMessages != null) {
            arrMsgs = xamarinMessages;
        }
        // Status values index the message array from 1, so status 1 selects index 0; a negative
        // index, or the unset MAX_VALUE status, falls back to index 0.
        int idx = licenseStatus - 1;
        if (idx < 0 || idx > arrMsgs.length) {
            idx = 0;
        }
        String msg = arrMsgs[idx];
        if (msg.indexOf("{0}") > -1) {
            msg = msg.replace("{0}", daysRemaining + "");
        }
        return msg;
    }
}

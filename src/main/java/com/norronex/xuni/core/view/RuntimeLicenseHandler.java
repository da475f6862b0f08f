/*
 * Verifies a Base64 license blob against an application name and a list of accepted product codes,
 * and returns a LicenseStatus ordinal. VerifyRuntimeLicense first unpacks the blob into instance
 * fields: the app name, its signature, a second signature, and two certificates. It then requires
 * that the caller's name starts with the embedded name and that the public certificate signed it.
 * Next it applies the evaluation or product-code date rules and computes daysRemaining. Last, it
 * requires the public certificate to be signed by a program certificate matching one of two
 * subject and thumbprint pairs; any exception ends as InvalidCertificate.
 */
package com.norronex.xuni.core.view;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

class RuntimeLicenseHandler {
    /**
     * Each verification resets this to -1, and early failures leave it there; callers read it
     * directly after VerifyRuntimeLicense.
     */
    int daysRemaining = Integer.MIN_VALUE;
    private final int runtimeDataLen = 8;
    private byte[] appNameBytes = null;
    private byte[] appNameSignature = null;
    private byte[] pbkSignature = null;
    private byte[] progCertBytes = null;
    private byte[] pubCertBytes = null;

    /**
     * Callers see only ordinals, from Unknown at 0 to EvalValid at 5.
     */
    enum LicenseStatus {
        Unknown,
        InvalidCertificate,
        ExpiredFull,
        ExpiredEval,
        FullValid,
        EvalValid
    }

    RuntimeLicenseHandler() {
    }

    /**
     * Any failure, such as a bad key or a malformed signature, is swallowed and reported as false.
     */
    private boolean VerifySigner(X509Certificate cert, byte[] data, byte[] signature) {
        boolean result = false;
        try {
            Signature sign = Signature.getInstance("SHA1withRSA");
            sign.initVerify(cert.getPublicKey());
            sign.update(data);
            result = sign.verify(signature);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * App names inside the blob are stored as UTF-16 little-endian, two bytes per character.
     */
    String GetEncodedString(byte[] bytes) {
        return new String(bytes, Charset.forName("UTF_16LE"));
    }

    byte[] GetEncodedBytes(String str) {
        return str.getBytes(Charset.forName("UTF_16LE"));
    }

    /**
     * Reads an unsigned big-endian 16-bit value, so offsets range from 0 to 65535; for example,
     * bytes 0x01 0x2C give 300.
     */
    private int getShort(byte[] bytearray, int startIndex) {
        return ((bytearray[startIndex] & 255) << 8) + (bytearray[startIndex + 1] & 255);
    }

    /**
     * All five sections are cleared first, so a failed unpack never leaves data from an earlier
     * call.
     */
    private boolean UnpackRuntimeLicense(String licenseData) {
        boolean result = false;
        byte[] data = null;
        this.pubCertBytes = null;
        this.progCertBytes = null;
        this.pbkSignature = null;
        this.appNameSignature = null;
        this.appNameBytes = null;
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // caught and leaves data null.
            data = Base64.decode(licenseData, 0);
        } catch (Exception e) {
        }
        if (data != null && data.length > 20) {
            // The header holds four big-endian offsets of the sections that follow the app name
            int startAppSig = getShort(data, 0);
            int startPbkSig = getShort(data, 2);
            int startPrgCert = getShort(data, 4);
            int startPubCert = getShort(data, 6);
            // The strict ordering makes every section non-empty. The app name runs from byte 8 to
            // the first offset, so a startAppSig below 8 makes copyOfRange throw, and the method
            // returns false.
            if (startAppSig < startPbkSig && startPbkSig < startPrgCert && startPrgCert < startPubCert && startPubCert < data.length - 5) {
                try {
                    this.appNameBytes = Arrays.copyOfRange(data, 8, startAppSig);
                    this.appNameSignature = Arrays.copyOfRange(data, startAppSig, startPbkSig);
                    this.pbkSignature = Arrays.copyOfRange(data, startPbkSig, startPrgCert);
                    this.progCertBytes = Arrays.copyOfRange(data, startPrgCert, startPubCert);
                    this.pubCertBytes = Arrays.copyOfRange(data, startPubCert, data.length);
                    result = true;
                } catch (Exception e2) {
                }
            }
        }
        return result;
    }

    /**
     * A CertificateException propagates to VerifyRuntimeLicense, whose catch turns it into
     * InvalidCertificate.
     */
    private X509Certificate X509CertificateFromBytes(byte[] certBytes) throws CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream bais = new ByteArrayInputStream(certBytes);
        return (X509Certificate) cf.generateCertificate(bais);
    }

    /**
     * Pads the uppercase hex serial to at least eight digits so it can be compared with the
     * eight-character constants; for example, serial 0xABC becomes 00000ABC.
     */
    private String getSerialNumberString(X509Certificate cert) {
        String s = cert.getSerialNumber().toString(16).toUpperCase();
        while (s.length() < 8) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first, so 0x9F gives "9F".
     */
    private String getHexStringFromBytes(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[(bytes.length * 2)];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 255;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[(j * 2) + 1] = hexArray[v & 15];
        }
        return new String(hexChars);
    }

    /**
     * Returns the SHA-1 digest of the encoded certificate as hex, or null on failure; a null makes
     * compareTo throw in the caller, and that ends as InvalidCertificate.
     */
    private String getThumbPrint(X509Certificate cert) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(cert.getEncoded());
            result = getHexStringFromBytes(md.digest());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Requires subject and issuer names to match ignoring case. It then drops the first six
     * characters of the subject and accepts the rest if it starts with any built-in or
     * comma-separated supplied code; otherwise only serial 0EEEEEEE passes. A subject shorter than
     * six characters throws, which the caller turns into InvalidCertificate.
     */
    private boolean validProductLicense(X509Certificate cert, String validCodes) {
        boolean z = true;
        String certSubject = cert.getSubjectDN().getName();
        if (!certSubject.equalsIgnoreCase(cert.getIssuerDN().getName())) {
            return false;
        }
        String[] allValidCodes = ("Xuni Internal Developer,0FFFFFFF,0EEEEEEE," + validCodes).split(",");
        String certSubject2 = certSubject.substring("CN=GC-".length());
        for (String code : allValidCodes) {
            if (certSubject2.startsWith(code)) {
                return true;
            }
        }
        if (getSerialNumberString(cert).equalsIgnoreCase("0EEEEEEE")) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    int VerifyRuntimeLicense(String appName, String licenseData, String validCodes) {
        // Any path that neither returns early nor passes the final chain check ends with this
        // value.
        int result = LicenseStatus.InvalidCertificate.ordinal();
        boolean isEval = false;
        this.daysRemaining = -1;
        boolean z = UnpackRuntimeLicense(licenseData);
        try {
            // The check is a case-insensitive prefix match: a caller name "MyApp Pro" passes with
            // the embedded name "myapp".
            if (z && appName.toLowerCase().startsWith(GetEncodedString(this.appNameBytes).toLowerCase())) {
                X509Certificate appCert = X509CertificateFromBytes(this.pubCertBytes);
                if (VerifySigner(appCert, this.appNameBytes, this.appNameSignature)) {
                    Date notAfter = appCert.getNotAfter();
                    Date expiry = new Date();
                    // Serial 0FFFFFFF marks an evaluation license. It is current only when now
                    // lies between notBefore minus one day and notAfter plus one day, which clears
                    // z; otherwise the result is ExpiredEval.
                    if (getSerialNumberString(appCert).equalsIgnoreCase("0FFFFFFF")) {
                        isEval = true;
                        Date notBefore = appCert.getNotBefore();
                        if (!expiry.after(new Date(86400000 + notAfter.getTime()))) {
                            if (!expiry.before(new Date(notBefore.getTime() - 86400000))) {
                                z = false;
                            }
                        }
                        if (z) {
                            result = LicenseStatus.ExpiredEval.ordinal();
                            return result;
                        }
                    } else if (validProductLicense(appCert, validCodes)) {
                        getClass().getPackage().getSpecificationVersion();
                        // Release encoded as year followed by a one-digit period; the expiry is derived from it
                        int verMajor = Integer.parseInt("20153");
                        int verYear = verMajor / 10;
                        int monthVal = (verMajor - (verYear * 10)) * 4;
                        Calendar cal = Calendar.getInstance();
                        if (monthVal != 4) {
                            z = false;
                        } else {
                            z = true;
                        }
                        cal.set(verYear, monthVal, z ? 30 : 31);
                        expiry = cal.getTime();
                        // If that date lies more than a day past notAfter, a cutoff one period
                        // earlier is built: month 8, day 31 in 2015, which rolls to 1 October. A
                        // certificate ending before the cutoff is ExpiredFull; otherwise notAfter
                        // becomes the release date, so daysRemaining comes out 0.
                        if (expiry.after(new Date(86400000 + notAfter.getTime()))) {
                            if (monthVal == 4) {
                                cal.set(verYear - 1, 8, 31);
                            } else {
                                cal.set(verYear, monthVal - 4, monthVal == 8 ? 30 : 31);
                            }
                            if (notAfter.before(cal.getTime())) {
                                result = LicenseStatus.ExpiredFull.ordinal();
                                return result;
                            }
                            notAfter = expiry;
                        }
                    } else {
                        result = LicenseStatus.InvalidCertificate.ordinal();
                        return result;
                    }
                    // Whole days are found by integer division that truncates toward zero, and
                    // negatives clamp to 0; the value is set before the chain check, so it stays
                    // even if that check fails.
                    this.daysRemaining = (int) ((notAfter.getTime() - expiry.getTime()) / 86400000);
                    if (this.daysRemaining < 0) {
                        this.daysRemaining = 0;
                    }
                    // The program certificate must have signed the public certificate's bytes; if
                    // that signature fails, the result stays InvalidCertificate.
                    X509Certificate appCert1 = X509CertificateFromBytes(this.progCertBytes);
                    if (VerifySigner(appCert1, this.pubCertBytes, this.pbkSignature)) {
                        String[] validCertData = new String[]{"CN=ComponentOne,9F12AAE32130A4FBCA4250EC0346471C5DAF5FC9", "CN=NorroNex,8D67D6615C6DB192851E7370BF3562F945D2C704"};
                        // The issuer name must contain a fixed CN, and the subject must contain
                        // one listed CN together with its paired SHA-1 thumbprint; the loop stops
                        // at the first match.
                        boolean validCert = appCert1.getIssuerX500Principal().getName().toLowerCase().indexOf("cn=verisign") > -1;
                        if (validCert) {
                            validCert = false;
                            for (String vcert : validCertData) {
                                String[] valcert = vcert.split(",");
                                boolean z2 = appCert1.getSubjectX500Principal().getName().toLowerCase().indexOf(valcert[0].toLowerCase()) > -1;
                                validCert = z2;
                                if (z2 && getThumbPrint(appCert1).compareTo(valcert[1]) == 0) {
                                    validCert = true;
                                } else {
                                    validCert = false;
                                }
                                if (validCert) {
                                    break;
                                }
                            }
                        }
                        if (validCert) {
                            if (isEval) {
                                result = LicenseStatus.EvalValid.ordinal();
                            } else {
                                result = LicenseStatus.FullValid.ordinal();
                            }
                        } else {
                            result = LicenseStatus.InvalidCertificate.ordinal();
                        }
                    }
                }
            }
        } catch (Exception e) {
            result = LicenseStatus.InvalidCertificate.ordinal();
        }
        return result;
    }
}

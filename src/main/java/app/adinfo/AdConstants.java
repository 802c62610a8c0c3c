/*
 * Holds the fixed values for the ad code: a version string built from a literal, the names of
 * response fields, and the ad-server and config host names.
 */
package app.adinfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class AdConstants {

    /**
     * Keeps the part before the first hyphen and swaps dots for underscores, so "1.4.10-Amazon"
     * becomes "1_4_10".
     */
    public static final String SDK_VERSION = "1.4.10-Amazon".split("-")[0].replace(".", "_");

    public static final List<String> RESPONSE_FIELD_NAMES = Arrays.asList("status", "errorCode", "instrPixelURL");

    /**
     * A raw, mutable set that the static block fills once when the class loads.
     */
    public static final HashSet AAX_HOSTS = new HashSet();
    static {
        AAX_HOSTS.add("aax-us-east.amazon-adsystem.com");
        AAX_HOSTS.add("aax-eu.amazon-adsystem.com");
        AAX_HOSTS.add("aax-fe-sin.amazon-adsystem.com");
    }
    public static final String AAX_HOST = "aax.amazon-adsystem.com";

    public static final String SIS_HOST = "s.amazon-adsystem.com";

}

/*
 * Defines only compile-time string constants, mostly short tokens plus one charset name and one
 * file-provider authority suffix. None of them holds state or runs code. Java inlines such
 * constants into the classes that use them, so changing a value only takes effect in classes
 * compiled against the new one.
 */
package com.didichuxing.afanty;

public class FeedbackConstants {

    public static final String OMEGA_SDK = "omegasdk";
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".mas.feedback.fileProvider";

    public static final String NT = "nt";

    public static final String PT = "pt";
    public static final String CCC = "ccc";
    public static final String PCC = "pcc";

    public static final String CITY_ID = "cityId";

    public static final String AN = "an";

    public static final String AV = "av";

    public static final String B = "b";

    public static final String M = "m";

    public static final String SI = "si";

    public static final String MI = "mi";

    // imsi
    public static final String IMSI = "imsi";
    public static final String SMI = "smi";

    // os version
    public static final String OS_VERSION = "ov";

    // app version name
    public static final String APP_VERSION_NAME = "avn";

    // os version name
    public static final String OS_VERSION_NAME = "ovn";

    public static final String HUIDUID = "huiduid";

    // logcat
    public static final String LOGCAT = "logcat";

    public static final String SCREENSHOTS = "screenshots";

    // isDebug
    public static final String IS_DEBUG = "isDebug";

    // seq
    public static final String SEQ = "seq";

    public static final String UID = "uid";

    // OID
    public static final String OID = "oid";

    /**
     * Holds the same string as OID, so code using either constant produces the identical value.
     */
    public static final String OID_KEY = "oid";

    public static final String F_SEQ = "f_seq";

    //msgid
    public static final String MSG_ID = "msgid";

    public static final String NAV = "nav";

    public static final String BUSINESS_ID = "businessId";

    public static final String CUSTOM_INFO = "custom_info";

    public static final String SS = "ss";

    /**
     * A standard charset name, accepted wherever the JDK takes a charset as a string, such as
     * String.getBytes or URLEncoder.encode.
     */
    public static final String ENCODING_UTF_8 = "UTF-8";

    public static final String CARRIER = "carrier";

    public static final String RID = "rid";

    //Language
    public static final String LANG = "lang";

    public static final String OT = "ot";

}

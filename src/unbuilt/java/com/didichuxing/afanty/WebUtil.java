/*
 * Collects small static helpers: the SDK level, number and byte-size formatting, short toasts on
 * the application context, and a domain allowlist check for a WebView's original URL.
 */
package com.didichuxing.afanty;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class WebUtil {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The double is first turned into its shortest decimal string and then rounded. So 1.005
     * becomes "1.01" with HALF_UP, while a BigDecimal built from the double itself would hold its
     * binary value and give "1.00".
     */
    public static String formatDecimal(double number) {
        return new BigDecimal(number + "").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Uses steps of 1024 and picks the largest unit whose value is at least 1. For example, 1023
     * gives "1023B" with no decimals, 1536 gives "1.50KB" and 1048576 gives "1.00MB". Negative
     * sizes always take the first branch.
     */
    public static String formatSize(long size) {
        double sizeB = size * 1.0d;
        double sizeKB = sizeB / 1024d;
        if (sizeKB < 1) {
            return size + "B";
        }

        double sizeMB = sizeB / 1024d / 1024d;
        if (sizeMB < 1) {
            return formatDecimal(sizeKB) + "KB";
        }

        double sizeGB = sizeB / 1024d / 1024d / 1024d;
        if (sizeGB < 1) {
            return formatDecimal(sizeMB) + "MB";
        }

        return formatDecimal(sizeGB) + "GB";
    }

    public static void toast(String content) {
        Toast.makeText(SwarmUtil.getApplication(), content, Toast.LENGTH_SHORT).show();
    }

    private static List<String> whitelist;

    /**
     * A null view is logged and treated as not allowed. Otherwise the result is whatever
     * isInWhitelist decides for the view's original URL.
     */
    public static boolean isUrlAllowed(WebView webView) {
        boolean isValid = false;
        if (webView != null) {
            String url = webView.getOriginalUrl();
            LogUtil.info("validateUrl:" + url);
            if (isInWhitelist(url)) {
                isValid = true;
                LogUtil.info("validateUrl:" + true);
            }
        }

        if (!isValid) {
            LogUtil.info("validateUrl:" + false);
        }
        return isValid;
    }

    /**
     * The list is rebuilt on each call and also stored in the static field, so entries added here
     * take effect on the next check.
     */
    private static List<String> buildDomainWhitelist() {
        whitelist = new ArrayList<>();
        whitelist.add("chelun.com");
        whitelist.add("cmbchina.com");
        whitelist.add("common.ofo.so");
        whitelist.add("link.example");
        whitelist.add("food-delivery.example");
        whitelist.add("rideapp.example");
        whitelist.add("liftshare.example");
        whitelist.add("mobility-group.example");
        whitelist.add("mobility-intl.example");
        whitelist.add("devportal.example");
        whitelist.add("wallet-service.example");
        whitelist.add("autoservice.example");
        whitelist.add("business-travel.example");
        whitelist.add("assets-cdn.example");
        whitelist.add("cab-hailing.example");
        whitelist.add("cdn.carshare.example");
        whitelist.add("tollpay.example");
        whitelist.add("graph.qq.com");
        whitelist.add("apps.techco.example");
        whitelist.add("quickride.example");
        whitelist.add("ofo-didi.ofo.so");
        whitelist.add("ofo-didi.ofo.so");
        whitelist.add("qa-common.ofo.so");
        whitelist.add("render-pre.alipay.com");
        whitelist.add("render.alipay.com");
        whitelist.add("research.example");
        whitelist.add("s.rideapp.example");
        whitelist.add("preview.techco.example");
        whitelist.add("carshare.example");
        whitelist.add("paygate.example");
        whitelist.add("carcare.example");
        whitelist.add("techco.example");
        whitelist.add("minibox.example");
        whitelist.add("shuttlebus.example");
        whitelist.add("ride-insurance.example");
        whitelist.add("zmxy.com.cn");
        return whitelist;
    }

    /**
     * Case is ignored. A host matches when it equals an entry or ends with a dot plus the entry,
     * so "m.techco.example" matches "techco.example" while "xtechco.example" does not.
     */
    public static boolean isInWhitelist(String url) {
        List<String> domainWhitelist = buildDomainWhitelist();
        for (String domain : domainWhitelist) {
            // Any parse failure, including a null url, leaves the loop and the method returns
            // false.
            try {
                URI uri = new URI(url);
                if (uri.getScheme() == null) {
                    url = "http://" + url;
                    uri = new URI(url);
                }
                String host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    return false;
                }

                domain = domain.toLowerCase();
                host = host.toLowerCase();
                if (host.endsWith("." + domain) || host.equals(domain)) {
                    return true;
                }
            } catch (Exception e) {
                // an unparsable URL is never allowed
                break;
            }
        } // for

        return false;
    }
}

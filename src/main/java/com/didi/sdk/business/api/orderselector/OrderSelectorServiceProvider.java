/*
 * Service-provider contract for opening the order selector and supplying its diversion config,
 * together with Gson-mapped config models. ChooseOrderDiversion lists tabs and an image URL.
 * OrderSelectorTab is a value type compared by type and name. CyborgDiversionInfo carries display
 * fields and a refresh interval, which getRefreshIntervalMillis converts using the interface's
 * long constants.
 */
package com.didi.sdk.business.api.orderselector;

import android.content.Context;

import com.didi.sdk.business.api.DiversionProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 选择订单Fragment入口接口
 */
@ServiceProviderInterface
public interface OrderSelectorServiceProvider {

    /**
     * 启动订单选择Fragment。
     */
    void open(int mask, Context activity, String from, String to, String phone, String callbackUrl);

    DiversionProvider.DiversionConfig getDiversionConfig();

    /**
     * 获取订单选择的配置数据信息
     */
    class ChooseOrderDiversion {
        /**
         * Has no initializer, so it stays null when the JSON lacks the "tabs" key.
         */
        @SerializedName("tabs") public List<OrderSelectorTab> tabs;
        /**
         * The diversion image URL; its JSON key differs from the field name.
         */
        @SerializedName("choose_order_diversion_url") public String imageUrl;
    }

    class OrderSelectorTab {
        /**
         * Stays 0 when the "type" key is absent from the JSON.
         */
        @SerializedName("type") public int type = 0;
        @SerializedName("name") public String name;

        /**
         * Two tabs are equal when their types match and their names are equal or both null;
         * instanceof also accepts subclasses.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderSelectorTab)) return false;

            OrderSelectorTab tab = (OrderSelectorTab) o;

            if (type != tab.type) return false;
            return name != null ? name.equals(tab.name) : tab.name == null;

        }

        @Override
        public int hashCode() {
            // Null names contribute 0, matching equals; for example, type 2 with a null name
            // hashes to 2*31+0 = 62.
            int result = type;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "OrderSelectorTab{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Interface fields are implicitly public static final, so these cannot be reassigned despite
     * the missing modifiers.
     */
    static long MIN_REFRESH_INTERVAL_SECONDS = 10;
    /**
     * The L suffix makes the product long: 3*60*1000 = 180000 ms.
     */
    static long DEFAULT_REFRESH_INTERVAL_MS = 3 * 60 * 1000L;
    static long MILLIS_PER_SECOND = 1000L;
    /**
     * Computed in int arithmetic as 60000, then widened to long.
     */
    static long ONE_MINUTE_MS = 60 * 1000;

    class CyborgDiversionInfo implements Serializable {
        @SerializedName("icon_url") public String iconUrl;
        @SerializedName("text") public String text;
        @SerializedName("arrows_icon_url") public String arrowsIconUrl;
        /**
         * The start color in background gradient color.
         */
        @SerializedName("bg_start_color") public String bgStartColor;
        /**
         * The end color in background gradient color.
         */
        @SerializedName("bg_end_color") public String bgEndColor;
        /**
         * Refresh interval in seconds.
         */
        @SerializedName("time_interval") public long refreshIntervalInSeconds;

        /**
         * Values under 10 seconds, including 0 from a missing key or negatives, fall back to the
         * default; for example, 5 gives 180000 ms and 30 gives 30000 ms.
         */
        public long getRefreshIntervalMillis() {
            if (refreshIntervalInSeconds < MIN_REFRESH_INTERVAL_SECONDS) {
                return DEFAULT_REFRESH_INTERVAL_MS;
            } else {
                return refreshIntervalInSeconds * MILLIS_PER_SECOND;
            }
        }
    }
}

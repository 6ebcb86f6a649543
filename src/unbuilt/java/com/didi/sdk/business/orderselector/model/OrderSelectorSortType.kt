/*
 * Sort option that Gson reads from "type" and "name" keys and a picker shows by its inherited
 * display text.
 */
package com.didi.sdk.business.orderselector.model

import android.text.TextUtils
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.tools.utils.ReflectUtils
import com.didi.sdk.view.picker.PickerString
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderSelectorSortType(@SerializedName("type") var value: Int = OrderSelectorConstants.DEFAULT_ORDER_SORT_TYPE,
        @SerializedName("name") var name: String = "",
        var index: Int = 0) : PickerString(name), Serializable{

    fun resolve(index: Int) : OrderSelectorSortType{
        // When the display text is empty, reflection writes name into mData; for example,
        // constructed with "" then given name later.
        if (TextUtils.isEmpty(data)) {
            ReflectUtils.setField(this, "mData", name)
        }
        // Index is stored last, and this same instance is returned.
        this.index = index
        return this
    }
}

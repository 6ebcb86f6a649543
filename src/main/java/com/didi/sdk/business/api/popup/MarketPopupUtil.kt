/*
 * Resolves the source text for a marketing popup from the Apollo toggle, returning an empty string
 * when the toggle is off or nothing is configured.
 */
package com.didi.sdk.business.api.popup

import com.didichuxing.apollo.sdk.Apollo

/**
 * 营销会话：sourceTxt获取规则
 */

object MarketPopupUtil {
    private const val KFDRIVER_POP_SOURCE_CONFIG = "kfdriver_pop_source_config"

    /**
     * 营销会话：sourceTxt获取规则
     *
     * @param serverSource 服务端返回的来源字段
     */
    fun getSourceTxt(serverSource: String?): String {
        // Inner returns exit getSourceTxt directly, so the trailing "" is reached only when the
        // toggle is off or both candidate values are null or empty.
        return Apollo.getToggle(KFDRIVER_POP_SOURCE_CONFIG).let { toggle ->
            if (toggle.allow()) {
                // kfdriver_pop_source_config中，use_service=1: 优先取service内容，否则取默认内容；无use_service字段或use_service为1之外的其他值：固定拼接default内容
                if (toggle.experiment.getParam("use_service", 0) == 1) {
                    // Given use_service=1 and an empty serverSource, execution falls through to
                    // the configured default part.
                    if (!serverSource.isNullOrEmpty()) {
                        return serverSource
                    }
                }
                val defaultPart: String? = toggle.experiment.getParam("zx_act_main_part", "") // 服务空或不取service字段，拼接本服务端本地默认
                if (!defaultPart.isNullOrEmpty()) {
                    return defaultPart
                }
            }
            ""
        }
    }
}

package com.didi.sdk.fastframe.view.adapter;

/**
 * 接口-item必须实现
 *
 */
public interface ViewTypeItem {

    /**
     * 获取布局id
     *
     * @return int
     */
    int getLayoutId();

}

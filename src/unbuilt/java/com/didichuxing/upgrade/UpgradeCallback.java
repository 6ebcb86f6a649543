package com.didichuxing.upgrade;

import com.didichuxing.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * 升级回调接口
 */

public interface UpgradeCallback {
    /**
     * 版本更新信息返回
     * @param hasNewVersion 是否有新版本
     * @param info 新版本信息
     */
    void onStatus(boolean hasNewVersion, UpgradeInfo info);

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 更新下载进度
     * @param percent 进度
     */
    void onProgress(int percent);

    /**
     * 下载结束
     */
    void onStop();

    /**
     * 出错
     * @param type 出错类型
     * @param message 出错信息
     */
    void onError(int type, String message);

    /**
     * 开始文件校验
     */
    void onVerify();

    /**
     * 校验失败
     * @param type 失败类型
     */
    void onFailed(int type);

    /**
     * 校验成功回调 进行安装
     * @param file 最终包文件
     */
    void onSuccess(File file);

    /**
     * 状态码回调
     * @param code 状态码
     */
    void onResultCode(int code);
}

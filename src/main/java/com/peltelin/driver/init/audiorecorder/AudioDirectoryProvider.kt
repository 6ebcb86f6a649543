/*
 * A lambda that returns the recordings folder under the application's files directory, creating it
 * on every invocation.
 */
package com.peltelin.driver.init.audiorecorder

import com.peltelin.driver.app.DriverApplication

import java.io.File

/**
 * 录音文件的持久化目录，不存在时创建
 *
 */
internal val AudioDirectoryProvider = {
    val application = DriverApplication.getInstance()
    File(application.filesDir, "hh_audio_dir").apply {
        mkdirs()
    }
}

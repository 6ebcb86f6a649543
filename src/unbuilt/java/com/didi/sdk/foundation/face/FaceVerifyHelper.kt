/*
 * Runs two face-verification flows and reports each outcome. init must run first: it stores the
 * theme and host in shared singleton state and initializes both the DiFaceFacade and
 * GreatWallManager engines. The user flow configures DiFaceFacade and builds a DiFaceParam from
 * the setup params plus that stored state. On completion it converts the engine result, reports
 * it, reports server errors separately, and hands it to the optional callback. The car flow packs
 * its params into JSON for GreatWallManager, reports the return code, then passes that code to the
 * callback.
 */
package com.didi.sdk.foundation.face

import android.content.Context
import android.text.TextUtils
import com.didi.greatwall.business.GreatWallManager
import com.didi.greatwall.frame.model.GreatWallParams
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ChucheManager
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.FaceVerifyServiceProvider
import com.didi.sdk.business.api.FaceVerifyServiceProvider.UserFaceVerifyResult
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.diface.DiFaceConfig
import com.didichuxing.diface.DiFaceFacade
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.core.DiFaceResult
import org.json.JSONObject

/**
 * A single process-wide object, so the theme and host set by init are shared by every later
 * verification call.
 */
object FaceVerifyHelper {
    // Result code that marks a server-side failure of the face verification
    internal const val FACE_RESULT_CODE_SERVER_ERROR = 3

    private const val TAG = "FaceVerifyHelper -> "

    const val THEME_BWH = 1
    const val THEME_HH = 3

    /**
     * The annotation names no allowed values, so nothing checks that a theme argument is THEME_BWH
     * or THEME_HH.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Theme

    /**
     * Empty until init runs; while it is empty, convert2DiFaceParam leaves the DiFaceParam host
     * unset.
     */
    private var host = ""
    /**
     * Stays THEME_BWH if init never runs, and is copied into every DiFaceParam.
     */
    private var theme = THEME_BWH

    fun init(context: Context, @Theme theme: Int, host: String) {
        this.theme = theme
        this.host = host
        DiFaceFacade.initialize()
        GreatWallManager.getInstance().initialize(context)
    }

    @JvmOverloads
    fun startUserFaceVerify(
        params: FaceVerifyServiceProvider.FaceSetupParams,
        callback: FaceVerifyServiceProvider.UserFaceVerifyCallback? = null
    ) {
        // The config is rebuilt on every call from the current context and app id, before
        // recognition starts.
        DiFaceFacade.setConfig(
            DiFaceConfig.Builder()
                .setContext(ContextProviderService.getInstance().context)
                .setAppId(AppInfoService.getInstance().appId)
                .build()
        )

        BusinessLogger.getInstance().info(TAG, "start. bizCode = ${params.bizCode}")

        DiFaceFacade.startFaceRecognition(convert2DiFaceParam(params)) { dFaceResult ->
            convertToVerifyResult(dFaceResult)?.apply {
                reportVerifyResult(params.bizCode, dFaceResult.sessionId, this)
                // This report is in addition to the regular one, so a resultCode of 3 produces two
                // reports.
                if (isServerError(this)) {
                    FaceVerifyReporter.reportServerError(params.bizCode, dFaceResult.sessionId)
                }
                callback?.handleCallback(this)
            }
        }
    }

    fun startCarFaceVerify(
        params: FaceVerifyServiceProvider.CarFaceSetupParams,
        callback: FaceVerifyServiceProvider.CarFaceVerifyCallback
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("token", params.token)
        jsonObject.put("greatId", params.greatId)
        jsonObject.put("debug", params.debug)
        // This flow sends this fixed host in its JSON and does not use the host stored by init.
        jsonObject.put("host", "https://verify.service.example")
        val config = GreatWallParams.Builder(ContextProviderService.getInstance().context).setData(jsonObject).build()
        GreatWallManager.getInstance().startVerify(config
        ) { retCode, result ->
            FaceVerifyReporter.reportCarVerifyResult(
                params.bizCode,
                retCode,
                params.greatId,
                object : NetRequestCallback<BaseNetResponse> {
                    // A failed car report switches the online state to offline, while a failed
                    // user report in reportVerifyResult is only logged.
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        BusinessLogger.getInstance()
                            .error(TAG, "Failed to reportVerifyResult")
                        ChucheManager.getInstance().setOnlineState(
                            OnlineStateServiceProvider.OnlineStateServiceProviderState.getOfflineState()
                        )
                    }

                    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                        BusinessLogger.getInstance()
                            .info(TAG, "Succeed in reportVerifyResult. $response")
                    }
                })
            // Called once reportCarVerifyResult returns, with the same retCode that was reported.
            callback.onFinish(retCode)
        }
    }

    fun isIllegalParams(params: FaceVerifyServiceProvider.FaceSetupParams?): Boolean {
        // Null params count as illegal, so the result is true both for null and for params whose
        // isIllegal is set.
        return params?.isIllegal ?: true
    }

    fun isTokenError(result: FaceVerifyServiceProvider.UserFaceVerifyResult?): Boolean {
        // Both resultCode and subCode must match USER_TOKEN_INVALIDATE; a matching resultCode with
        // a different subCode returns false.
        val tokenError = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
        return result != null && result.resultCode == tokenError.resultCode && result.subCode == tokenError.subCode
    }

    fun isServerError(result: FaceVerifyServiceProvider.UserFaceVerifyResult?): Boolean {
        // Only resultCode is compared; any subCode counts.
        return result != null && result.resultCode == FACE_RESULT_CODE_SERVER_ERROR
    }

    private fun convert2DiFaceParam(params: FaceVerifyServiceProvider.FaceSetupParams): DiFaceParam {
        return DiFaceParam().apply {
            setTheme(theme)
            setBizCode(params.bizCode)
            if (!TextUtils.isEmpty(host)) {
                setHost(host)
            }
            // A non-empty accessToken takes priority; an empty or null one falls back to the
            // driver's stored token.
            if (!TextUtils.isEmpty(params.accessToken)) {
                setToken(params.accessToken)
            } else {
                setToken(DriverInfoService.getInstance().accessToken)
            }
            setSessionId(params.sessionId)
            if (!TextUtils.isEmpty(params.userId)) {
                setUserId(params.userId)
            }
            // Guide notes are set when either the title or the content is non-empty, so one of the
            // two may be passed empty or null.
            if (!TextUtils.isEmpty(params.guideNotesTitle) || !TextUtils.isEmpty(params.guideNotesContent)) {
                setGuideNotes(params.guideNotesTitle, params.guideNotesContent)
            }
            // Coordinates are added only when a last location exists, and they are passed as
            // strings.
            LocationService.getInstance().lastLocation?.apply {
                setLatitude(latitude().toString())
                setLongitude(longitude().toString())
            }
        }
    }

    /**
     * Returns null only for null input. If resultCode is null, the object still carries sessionId
     * and token, but its code fields keep their defaults.
     */
    private fun convertToVerifyResult(result: DiFaceResult?): UserFaceVerifyResult? {
        var userResult: UserFaceVerifyResult? = null
        result?.apply {
            userResult = UserFaceVerifyResult().apply {
                sessionId = result.sessionId
                token = result.token
                val code = result.resultCode
                if (code != null) {
                    resultCode = code.resultCode
                    subCode = code.subCode
                    resultMessage = code.resultMessage
                    BusinessLogger.getInstance().debug(
                        TAG,
                        "result: ${code.resultCode}, ${code.subCode}, ${code.resultMessage}"
                    )
                } else {
                    BusinessLogger.getInstance().debug(TAG, "result: null")
                }
            }
        }
        return userResult
    }

    private fun reportVerifyResult(
        bizCode: Int,
        sessionId: String?,
        result: UserFaceVerifyResult
    ) {
        FaceVerifyReporter.reportVerifyResult(
            bizCode,
            sessionId,
            result,
            object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    BusinessLogger.getInstance()
                        .error(TAG, "Failed to reportVerifyResult")
                }

                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                    BusinessLogger.getInstance()
                        .info(TAG, "Succeed in reportVerifyResult. $response")
                }
            })
    }
}

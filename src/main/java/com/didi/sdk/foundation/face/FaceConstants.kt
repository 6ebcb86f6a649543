/*
 * Holds module-internal constants: a base address and a default theme number.
 */
package com.didi.sdk.foundation.face

class FaceConstants {
    companion object {
        //todo 更换对应的域名地址
        internal const val host = "https://security.example"
        internal const val defaultTheme = 3
    }
}

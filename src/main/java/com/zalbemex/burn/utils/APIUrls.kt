package com.zalbemex.burn.utils

import android.net.Uri
import kotlin.jvm.JvmField

/**
 * openPortal appends webportal/<page>/<guid> to WEB_URI.
 */
object APIUrls {
    /** Base of the studio's web portal: set it to the studio's own address. */
    @JvmField
    val WEB_URI: Uri = Uri.parse("https://portal.example.com/")
}

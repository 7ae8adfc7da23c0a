package com.zalbemex.burn

/**
 * Holds build-time switches read through the companion object; both values are fixed getters, so
 * changing them needs a rebuild.
 */
class ConfigurationServiceProvider {

    companion object {

        /**
         * Change this to true to turn on enterprise mode... otherwise default to false
         */
        val isEnterprise: Boolean
            get() = false

        /**
         * The application ID
         */
        val appId: String
            get() = "YOUR_APP_ID"

    }
}

/*
 * Exposes the Firebase Remote Config force-upgrade value through a lazily created single instance.
 * Values from fetchConfig affect reads only after activate is called.
 */
package services

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig private constructor() {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    val forceUpgradeVersion: Long
        get() = remoteConfig.getLong("force_upgrade_version")

    companion object {
        private var instance: RemoteConfig? = null

        fun obtain(): RemoteConfig {
            if (instance == null) {
                instance = RemoteConfig()
            }
            return instance as RemoteConfig
        }
    }

    fun fetchConfig(onCompleteListener: () -> Unit = {}) {
        // The listener runs whether the fetch succeeded or failed, because the task result is
        // ignored.
        remoteConfig.fetch().addOnCompleteListener { onCompleteListener() }
    }

    fun activate() {
        remoteConfig.activate()
    }
}

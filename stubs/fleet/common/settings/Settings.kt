// Stand-in for Fleet's API.
package fleet.common.settings

class SettingKey(val key: String, val default: String)

/**
 * Ignores hostId and reads a JVM system property, unlike Fleet's host settings.
 */
fun querySettingKeyOnHost(hostId: String, key: SettingKey): String = System.getProperty(key.key) ?: key.default

/*
 * Declares the setting key for a language server path, empty by default.
 */
package fleet.tailwindcss.common

import fleet.common.settings.SettingKey

val languageServerPathSettingKey = SettingKey("tailwindcss.languageServerPath", "")

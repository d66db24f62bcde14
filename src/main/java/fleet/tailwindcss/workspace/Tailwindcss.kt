/*
 * Supplies what is needed to run the Tailwind CSS language server: the media types it covers, how
 * their subtypes map to language ids, the initialization options sent to it, and the command line
 * that starts it. The command uses a non-empty server path from the host's settings if one is set.
 * Otherwise it copies the server binary bundled as a plugin resource to the filesystem's install
 * location and uses that path.
 */
package fleet.tailwindcss.workspace

import fleet.api.OpenMode
import fleet.api.ProtocolPath
import fleet.api.workspace.document.MediaType
import fleet.api.writeFile
import fleet.common.settings.querySettingKeyOnHost
import fleet.common.topology.Filesystem
import fleet.tailwindcss.common.languageServerPathSettingKey
import fleet.util.logging.KLoggers
import fleet.workspace.lsp.languageServerInstallationPath

/**
 * Created lazily, on the first debug message.
 */
private val logger by lazy { KLoggers.logger(TailwindCssWorkspacePlugin::class) }

/**
 * The ts, jsx and tsx subtypes are renamed by mapLanguageId; every other subtype here is sent
 * unchanged as its language id.
 */
internal val mediaTypes = listOf(
  MediaType("text", "html"),
  MediaType("text", "svelte"),
  MediaType("text", "vue"),
  MediaType("text", "javascript"),
  MediaType("text", "jsx"),
  MediaType("text", "ts"),
  MediaType("text", "tsx"),
  MediaType("text", "css"),
  MediaType("text", "sass"),
  MediaType("text", "scss"),
  MediaType("text", "less"),
)

// Maps media subtypes to the language ids the language server expects
internal fun mapLanguageId(mediaType: MediaType): String = when (mediaType.subType) {
  "ts" -> "typescript"
  "jsx" -> "javascriptreact"
  "tsx" -> "typescriptreact"
  else -> mediaType.subType
}

/**
 * A new map is built on each call; lint severities are the strings "warning" or "error".
 */
internal fun createInitializationOptions() = mapOf(
  "editor" to mapOf("tabSize" to 4),
  "tailwindCSS" to mapOf(
    "emmetCompletions" to false,
    "includeLanguages" to emptyMap<String, String>(),
    "classAttributes" to listOf("class", "className", "ngClass"),
    "suggestions" to true,
    "hovers" to true,
    "codeActions" to true,
    "colorDecorators" to true,
    "validate" to true,
    "experimental" to emptyMap<String, String>(),
    "lint" to mapOf(
      "cssConflict" to "warning",
      "invalidApply" to "error",
      "invalidScreen" to "error",
      "invalidVariant" to "error",
      "invalidConfigPath" to "error",
      "invalidTailwindDirective" to "error",
      "recommendedVariantOrder" to "warning"
    ),
    "showPixelEquivalents" to false,
    "rootFontSize" to 16
  )
)

internal suspend fun findExecutableArgs(fs: Filesystem): List<String> {
  // An empty value counts as no custom path and leads to installing the bundled server.
  val settingsServerPath = querySettingKeyOnHost(fs.hostId, languageServerPathSettingKey)
  val lspServerPath =
    settingsServerPath.takeIf { it.isNotEmpty() }?.let {
      logger.debug { "Using custom tailwindcss server path: $it" }
      it
    } ?: installLanguageServer(fs).joinToString()

  // "--stdio" has the server communicate over standard input and output.
  return listOf(lspServerPath, "--stdio")
}

private suspend fun installLanguageServer(fs: Filesystem): ProtocolPath {
  val languageServerPath = languageServerInstallationPath(fs.fs, "tailwindcss-language-server")

  val languageServerExecutable = TailwindCssWorkspacePlugin::class.java.getResourceAsStream("/tailwindcss/tailwindcss-language-server")
                                 ?: error("tailwindcss-language-server resource not found in plugin")

  // Runs on every launch without a custom path, copying the bundled binary again each time.
  writeFile(fs.fs, languageServerPath, languageServerExecutable, null, OpenMode.Create)

  return languageServerPath
}

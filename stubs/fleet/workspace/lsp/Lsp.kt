// Stand-in for Fleet's API.
package fleet.workspace.lsp

import fleet.api.FileSystemApi
import fleet.api.ProtocolPath

class LspConfigurationException(message: String) : Exception(message)

data class ReportingOptions(val languageId: String)

fun languageServerInstallationPath(fs: FileSystemApi, name: String) = ProtocolPath(fs.dataFolder.resolve(name))

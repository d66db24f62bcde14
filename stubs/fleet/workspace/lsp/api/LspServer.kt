// Stand-in for Fleet's API.
package fleet.workspace.lsp.api

import fleet.api.workspace.document.MediaType
import fleet.common.fs.ConfiguratorId
import fleet.common.fs.Pattern
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.plugins.javascript.common.node.NodeHost
import fleet.workspace.lsp.ReportingOptions

class ProjectRoot(val fileAddress: String)

class ConfigurationItem(val section: String)

class LspServer {
  lateinit var configuratorId: ConfiguratorId
  var label = ""
  var projectFilePatterns = listOf<Pattern>()
  val configurations = mutableListOf<LspServer>()
  var id = ""
  lateinit var module: suspend (NodeHost, List<ProjectRoot>) -> String
  lateinit var execArgv: suspend (NodeHost, List<ProjectRoot>) -> List<String>
  lateinit var documentSelector: (String, MediaType) -> ReportingOptions?
  lateinit var initializationOptions: () -> Any?
  lateinit var workspaceConfiguration: (ConfigurationItem) -> Any?

  fun configure(block: LspServer.() -> Unit) {
    configurations += LspServer().apply(block)
  }

  fun runLsp(block: LspServer.() -> Unit) = block()

  fun configureClient(block: LspServer.() -> Unit) = block()
}

fun lspServer(scope: ContributionScope, pluginScope: PluginScope, block: LspServer.() -> Unit) {
  scope.lspServers += LspServer().apply(block)
}

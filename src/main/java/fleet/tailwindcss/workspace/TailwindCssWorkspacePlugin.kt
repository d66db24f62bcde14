/*
 * Registers a Tailwind CSS language server with the workspace when the plugin loads, tied to
 * projects through Tailwind config file patterns. The server is launched through the Node.js
 * executable found for the first project root, with arguments from findExecutableArgs. The client
 * selects only documents whose media type is in mediaTypes, and answers both initialization and
 * later configuration requests from createInitializationOptions.
 */
package fleet.tailwindcss.workspace

import fleet.common.fs.ConfiguratorId
import fleet.common.fs.Pattern
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope
import fleet.plugins.javascript.common.node.findNodeExecutable
import fleet.workspace.lsp.LspConfigurationException
import fleet.workspace.lsp.ReportingOptions
import fleet.workspace.lsp.api.lspServer

class TailwindCssWorkspacePlugin : Plugin<Unit> {
  companion object : Plugin.Key<Unit>

  override val key: Plugin.Key<Unit> = TailwindCssWorkspacePlugin

  override fun ContributionScope.load(pluginScope: PluginScope) {
    lspServer(this, pluginScope) {
      configuratorId = ConfiguratorId("TailwindCSS")
      label = "tailwindcss"
      projectFilePatterns = listOf(Pattern("tailwind.config.*js"), Pattern("tailwind.config.ts"))
      configure {
        id = "tailwindcss-language-server"
        runLsp {
          // With no project roots the lookup receives a null address, and a missing Node.js fails
          // configuration with LspConfigurationException.
          module = { nodeHost, projectRoots ->
            nodeHost.findNodeExecutable(projectRoots.firstOrNull()?.fileAddress) ?: throw LspConfigurationException("Node.js not found")
          }
          execArgv = { nodeHost, _ ->
            findExecutableArgs(nodeHost.fs)
          }
        }
        configureClient {
          // Media types outside mediaTypes yield null, leaving those documents out of the
          // selector.
          documentSelector = { _, mediaType ->
            if (mediaType in mediaTypes) {
              ReportingOptions(languageId = mapLanguageId(mediaType))
            }
            else {
              null
            }
          }
          initializationOptions = {
            createInitializationOptions()
          }
          // Rebuilds the options on each request and returns the entry stored under the requested
          // section.
          workspaceConfiguration = { configurationItem ->
            createInitializationOptions()[configurationItem.section]
          }
        }
      }
    }
  }
}

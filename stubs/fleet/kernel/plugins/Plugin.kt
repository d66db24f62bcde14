// Stand-in for Fleet's API.
package fleet.kernel.plugins

import fleet.workspace.lsp.api.LspServer

interface Plugin<T> {
  interface Key<T>

  val key: Key<T>

  fun ContributionScope.load(pluginScope: PluginScope)
}

class ContributionScope {
  val lspServers = mutableListOf<LspServer>()
}

class PluginScope

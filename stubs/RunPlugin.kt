// Does Fleet's part: loads the plugin and prints what it contributes.
import fleet.api.workspace.document.MediaType
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.plugins.javascript.common.node.NodeHost
import fleet.tailwindcss.workspace.TailwindCssWorkspacePlugin
import fleet.workspace.lsp.api.ProjectRoot

suspend fun main(args: Array<String>) {
  val scope = ContributionScope()
  with(TailwindCssWorkspacePlugin()) { scope.load(PluginScope()) }
  val server = scope.lspServers.single()
  println("${server.configuratorId} ${server.label} ${server.projectFilePatterns}")
  val configuration = server.configurations.single()
  val host = NodeHost()
  val roots = listOf(ProjectRoot(args[0]))
  println(listOf(configuration.module(host, roots)) + configuration.execArgv(host, roots))
  for (file in args.drop(1)) {
    println("$file: ${configuration.documentSelector(file, MediaType("text", file.substringAfterLast('.')))}")
  }
  println(configuration.initializationOptions())
}

/*
 * Loads the plugin into a fresh contribution scope and checks the one server configuration it
 * contributes: its launch arguments, which media types it serves, and where its client settings
 * come from. All tests share that configuration, so the system property set in the first test is
 * cleared again before the others read it.
 */
package fleet.tailwindcss.workspace

import fleet.api.workspace.document.MediaType
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.plugins.javascript.common.node.NodeHost
import fleet.workspace.lsp.api.ConfigurationItem
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class TailwindCssWorkspacePluginTest {
  /**
   * single() throws unless exactly one server with exactly one configuration is contributed.
   */
  private val configuration = ContributionScope().apply { with(TailwindCssWorkspacePlugin()) { load(PluginScope()) } }
    .lspServers.single().configurations.single()

  @Test
  fun `execArgv installs the bundled server or takes the setting`(): Unit = runBlocking {
    val (path, stdio) = configuration.execArgv(NodeHost(), emptyList())
    assertEquals("--stdio", stdio)
    // With the setting unset, the first argument is a file copied from the bundled resource.
    assertEquals(javaClass.getResource("/tailwindcss/tailwindcss-language-server")!!.readText(), File(path).readText())
    // The settings stub reads system properties, so this overrides the path.
    System.setProperty("tailwindcss.languageServerPath", "/server.js")
    assertEquals("/server.js", configuration.execArgv(NodeHost(), emptyList())[0])
    System.clearProperty("tailwindcss.languageServerPath")
  }

  @Test
  fun `documentSelector maps served media types only`() {
    assertEquals("typescriptreact", configuration.documentSelector("app.tsx", MediaType("text", "tsx"))?.languageId)
    assertNull(configuration.documentSelector("main.py", MediaType("text", "python")))
  }

  @Test
  fun `client settings come from the initialization options`() {
    assertEquals(createInitializationOptions(), configuration.initializationOptions())
    // A section is looked up in the initialization options, and an unknown section gives null.
    assertEquals(createInitializationOptions()["tailwindCSS"], configuration.workspaceConfiguration(ConfigurationItem("tailwindCSS")))
    assertNull(configuration.workspaceConfiguration(ConfigurationItem("unknown")))
  }
}

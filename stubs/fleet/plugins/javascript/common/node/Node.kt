// Stand-in for Fleet's API.
package fleet.plugins.javascript.common.node

import fleet.common.topology.Filesystem
import java.io.File

class NodeHost(val fs: Filesystem = Filesystem())

fun NodeHost.findNodeExecutable(path: String?): String? =
  System.getenv("PATH").split(File.pathSeparator).map { File(it, "node") }.firstOrNull { it.canExecute() }?.path

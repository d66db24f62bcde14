// Stand-in for Fleet's API.
package fleet.api

import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

class FileSystemApi(val dataFolder: Path = Files.createTempDirectory("fleet"))

class ProtocolPath(val path: Path) {
  fun joinToString() = path.toString()
}

enum class OpenMode { Create }

fun writeFile(fs: FileSystemApi, path: ProtocolPath, stream: InputStream, attributes: Any?, mode: OpenMode) {
  Files.createDirectories(path.path.parent)
  stream.use { Files.copy(it, path.path, StandardCopyOption.REPLACE_EXISTING) }
}

// Stand-in for Fleet's API.
package fleet.common.topology

import fleet.api.FileSystemApi

class Filesystem(val hostId: String = "local", val fs: FileSystemApi = FileSystemApi())

// Stand-in for Fleet's API.
package fleet.common.fs

data class ConfiguratorId(val id: String)

data class Pattern(val pattern: String)

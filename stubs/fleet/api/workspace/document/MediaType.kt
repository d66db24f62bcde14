// Stand-in for Fleet's API.
package fleet.api.workspace.document

data class MediaType(val type: String, val subType: String)

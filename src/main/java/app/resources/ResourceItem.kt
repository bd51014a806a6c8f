/*
 * Value record of a qualifier set, path, offset and size, compared on all four.
 */
package app.resources

internal data class ResourceItem(
    val qualifiers: Set<Any>,
    val path: String,
    val offset: Long,
    val size: Long,
) {
    override fun toString(): String = "ResourceItem(qualifiers=" + qualifiers + ", path=" + path + ", offset=" + offset + ", size=" + size + ")"
}

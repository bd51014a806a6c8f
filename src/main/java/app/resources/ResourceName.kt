/*
 * Names a resource; equality and hashing use the name only, so qualifiers never distinguish two
 * instances.
 */
package app.resources

internal class ResourceName(
    val name: String,
    val qualifiers: Set<Any>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        return name == (other as ResourceName).name
    }

    override fun hashCode(): Int = name.hashCode()
}

/*
 * The base of stored records; subclasses add the row's own columns.
 */
package model

/** A stored row; the id is null until the row is saved. */
open class BaseRecord {
    var id: String? = null
}

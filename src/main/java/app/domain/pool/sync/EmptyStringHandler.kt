/*
 * A no-op string callback: invoke accepts any string and discards it.
 */
package app.domain.pool.sync

internal object EmptyStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

/*
 * Another no-op string callback that ignores whatever string it receives.
 */
package app.domain.pool.sync

internal object IgnoreStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

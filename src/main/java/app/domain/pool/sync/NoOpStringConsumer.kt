/*
 * Shared string callback that accepts any value and ignores it.
 */
package app.domain.pool.sync

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {

    }
}

/*
 * A LoadResult that carries the data source of a successful load. Two results are equal only when
 * they hold the same data source instance, and the hash is taken from that source.
 */
package app.glide.support

import load.DataSource

/**
 * A successful result.
 */
class SuccessResult(
    /**
     * The source of the data.
     */
    val dataSource: DataSource
) : LoadResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        return dataSource === other.dataSource
    }

    override fun hashCode(): Int {
        return dataSource.hashCode()
    }

    override fun toString(): String {
        return "Success(dataSource=$dataSource)"
    }
}

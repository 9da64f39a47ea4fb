/*
 * Aliases Glide's DataSource enum into this package, so callers can refer to it as
 * load.DataSource.
 */
package load

typealias DataSource = com.bumptech.glide.load.DataSource

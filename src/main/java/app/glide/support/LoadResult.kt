package app.glide.support

/** The outcome of an image load. */
abstract class LoadResult

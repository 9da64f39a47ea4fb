/*
 * Renders a laid-out view into an ARGB bitmap and writes it out as PNG.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Draws view into target/NAME.png (examples run under @GraphicsMode(NATIVE)) and gives that path. */
fun saveScreenshot(view: View, name: String): String {
    // A view that was never measured has zero width or height, and createBitmap throws for that.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // The path is relative to the working directory, and the target directory must already exist
    // or opening the stream fails.
    File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return "target/$name.png"
}

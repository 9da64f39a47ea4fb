/*
 * Event types: one carries the Uri of a saved recording, and the other carries no data.
 */
package events

import android.net.Uri

class RecordingSavedEvent(val uri: Uri)

class RecordingFinishedEvent

/*
 * Toggles microphone recording into an AAC .m4a file in the app's external Music directory. Each
 * start command begins a recording when recorder is null and stops the current one otherwise, so
 * recorder is the toggle state. recordingPath keeps the last file's path after stopping.
 */
package com.lvxingetch.luyj.services

import android.app.Service
import android.content.Intent
import android.media.MediaRecorder
import android.os.Environment
import app.ui.actions.BoundAction
import java.io.File
import kotlin.concurrent.thread

class RecorderService : Service() {
    var recordingPath = ""
    private var recorder: MediaRecorder? = null

    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the service is not restarted with a null intent after being
        // killed.
        if (recorder == null) startRecording() else stopRecording()
        return START_NOT_STICKY
    }

    private fun startRecording() {
        // The file is named by the current epoch milliseconds, so each recording gets its own
        // file.
        recordingPath = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "${System.currentTimeMillis()}.m4a").absolutePath
        recorder = MediaRecorder().apply {
            // MediaRecorder needs the source, then the output format, then the encoder and output
            // file, all before prepare and start. Keep this order.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(recordingPath)
            prepare()
            start()
        }
    }

    /**
     * With no recorder, stop and release are skipped, but kind 11 still runs and the service still
     * stops.
     */
    fun stopRecording() {
        recorder?.apply { stop(); release() }
        recorder = null
        // Kind 11 runs on a new thread after the recorder is released. stopSelf does not wait for
        // it.
        thread { BoundAction(this, 11)() }
        stopSelf()
    }
}

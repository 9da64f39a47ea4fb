/*
 * Drives one AdViewModel against a local AdBackend. It sends an ad event and an eCPM report, then
 * has the backend serve a config that a second view model restores from the shared preferences
 * store. Last, it flips the consent flag through LauncherViewModel. Each call that starts
 * background work is followed by settle(), because the view models and the store's IO scope finish
 * asynchronously and the prints read their results. The final loadAd is sent after backend.stop(),
 * when nothing is listening any more.
 */
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.data.ConfigStoreImpl
import backend.AdBackend
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import repository.AdRepository
import repository.ConsentRepository
import tracking.AdEvent
import tracking.AdNetwork
import tracking.AdType
import java.io.File
import java.nio.file.Files

/** Ad-event and eCPM reports, the ad config fetch/cache/restore and the consent flag, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdReportsExample {
    /**
     * Idles the main looper 50 times with 20 ms sleeps between, about one second in all, so IO
     * work can post its results back before the next print reads them.
     */
    private fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun run() {
        ShadowLog.stream = System.out
        val backend = AdBackend()
        // Port 0 lets the system pick a free port unless the backend.port system property sets
        // one; the returned url is the base for every repository below.
        val url = backend.start(Integer.getInteger("backend.port", 0))
        println("backend at $url")
        // One store instance is shared by both view models and the consent repository, so the
        // second view model reads the same preferences file the first one used.
        val store = ConfigStoreImpl(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO)) {
            File(Files.createTempDirectory("ds").toFile(), "example.preferences_pb")
        })
        // Each call builds a fresh view model with three repositories, one per backend path, all
        // over the same store.
        fun vm() = AdViewModel(ApplicationProvider.getApplicationContext(), AdRepository(url, "report/ad"),
            AdRepository(url, "report/ecpm"), AdRepository(url, "ad/config"), store)
        val ads = vm()
        ads.loadAd(AdType.SPLASH, AdEvent.SHOW, 0, null, "887001", "req-1", AdNetwork.CSJ)
        ads.reportEcpm(MediationAdEcpmInfo("pangle", null, "887001", "1", "35.2", 1, null, "req-1", "3", null, null, null, null, null, mapOf()), "req-1")
        ads.loadGdtAd("900002", "18", "req-2", "2", "req-2")
        settle()
        println("backend got event reports ${backend.reports("/report/ad")}")
        println("backend got eCPM reports ${backend.reports("/report/ecpm")}")
        backend.config = """{"slotConfig":{"codeId":"887001","gdtPlacementId":"900002","reloadDelay":30000},"mediation":true}"""
        ads.fetchAdConfig()
        settle()
        // A new instance, so the code id printed below comes through loadCachedConfig rather than
        // the earlier fetchAdConfig call.
        val restored = vm()
        restored.loadCachedConfig()
        settle()
        println("new view model restored the cached config: code id ${(restored.adData.value as AdConfig).slotConfig?.codeId}")
        val consent = ConsentRepository(store)
        val launcher = LauncherViewModel(consent, consent)
        launcher.check()
        settle()
        println("consent before: agreed=${launcher.flagTwo.value}, ask=${launcher.flagOne.value}")
        launcher.agree()
        settle()
        println("consent after agreeing: agreed=${launcher.flagTwo.value}")
        backend.stop()
        ads.loadAd(AdType.SPLASH, AdEvent.CLOSE, 0, null, "887001", "req-1", AdNetwork.CSJ)
        settle()
    }
}

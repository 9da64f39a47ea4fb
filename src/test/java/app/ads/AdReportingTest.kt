/*
 * Runs Robolectric tests for ad reports, config caching and consent against a local AdBackend
 * started with port 0 and a DataStore in a fresh temporary directory. Each test builds AdViewModel
 * instances through vm, whose three AdRepository objects target the report, ecpm and config paths.
 * The tests then wait with until and check either the JSON bodies the backend recorded or log
 * lines under the ads tag.
 */
package app.ads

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class AdReportingTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own backend, URL and
     * store.
     */
    private val backend = AdBackend()
    private val url = backend.start(0)
    private val store = ConfigStoreImpl(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO)) {
        File(Files.createTempDirectory("ds").toFile(), "t.preferences_pb")
    })

    /**
     * csj defaults to a working report repository; passing null tests a view model that has no
     * report repository.
     */
    private fun vm(csj: AdRepository? = AdRepository(url, "report/ad")) = AdViewModel(
        ApplicationProvider.getApplicationContext(), csj, AdRepository(url, "report/ecpm"), AdRepository(url, "ad/config"), store)

    /**
     * Polls up to 300 times, draining the main looper and sleeping 10 ms between checks. A
     * condition therefore has roughly three seconds to become true before the final assertion
     * fails.
     */
    private fun until(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(done())
    }

    /**
     * Matches by prefix, so text such as ad report fail: matches whatever message follows it.
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("ads").any { it.msg.startsWith(text) }

    @After
    fun stop() = backend.stop()

    @Test
    fun loadAdSendsOneReportWithEnumValues() {
        vm().loadAd(AdType.SPLASH, AdEvent.FAIL, 3, "no ad", "s1", "r1", AdNetwork.CSJ_MEDIATION)
        until { logged("ad report success") }
        // Exactly one body is expected, with each enum written by its value; for example, SPLASH
        // becomes splash and CSJ_MEDIATION becomes csj_mediation.
        assertEquals(listOf("""{"type":"splash","event":"fail","code":3,"message":"no ad","codeId":"s1","reqId":"r1","network":"csj_mediation"}"""),
            backend.reports("/report/ad"))
    }

    @Test
    fun ecpmReportsKeepFieldOrderAndGdtNulls() {
        vm().reportEcpm(MediationAdEcpmInfo("cs", "c", "s", "l", "1.5", 2, "e", "r", "5", "g", "h", "u", "a", "n", mapOf("k" to "v")), "t")
        // The test waits for the first body before sending the second, so the order in which the
        // backend records them is fixed.
        until { backend.reports("/report/ecpm").size == 1 }
        vm().loadGdtAd("s2", "7", "r2", "3", "t2")
        until { backend.reports("/report/ecpm").size == 2 && logged("ad ecpm report success") }
        // The first body keeps the constructor's field order plus the tag. The GDT body fills
        // every field it was not given with null and sets reqBiddingType to 0.
        assertEquals(listOf(
            """{"sdkName":"cs","customSdkName":"c","slotId":"s","levelTag":"l","ecpm":"1.5","reqBiddingType":2,"errorMsg":"e","requestId":"r","ritType":"5","segmentId":"g","channel":"h","subChannel":"u","abTestId":"a","scenarioId":"n","customData":{"k":"v"},"tag":"t"}""",
            """{"sdkName":"gdt","customSdkName":null,"slotId":"s2","levelTag":null,"ecpm":"7","reqBiddingType":0,"errorMsg":null,"requestId":"r2","ritType":"3","segmentId":null,"channel":null,"subChannel":null,"abTestId":null,"scenarioId":null,"customData":null,"tag":"t2"}"""),
            backend.reports("/report/ecpm"))
    }

    @Test
    fun configIsFetchedCachedAndRestoredByANewViewModel() {
        val first = vm()
        // Before backend.config is set, both a fetch and a cache read complete while adData stays
        // null.
        val missing = first.fetchAdConfig()
        val empty = first.loadCachedConfig()
        until { missing.isCompleted && empty.isCompleted }
        assertNull(first.adData.value)
        // The config with codeId c9, reloadDelay 5 and mediation true is expected back as c9, 5L
        // and true.
        backend.config = """{"slotConfig":{"codeId":"c9","reloadDelay":5},"mediation":true}"""
        val fetch = first.fetchAdConfig()
        until { fetch.isCompleted && first.adData.value != null }
        // A new view model that only reads the cache proves the first model's fetch persisted the
        // config.
        val restored = vm()
        restored.loadCachedConfig()
        until { restored.adData.value != null }
        val config = restored.adFlow.value as AdConfig
        assertEquals(listOf("c9", 5L, true), listOf(config.slotConfig!!.codeId, config.slotConfig!!.reloadDelay, config.mediation))
    }

    @Test
    fun consentFlagReadsFalseThenTrueAfterAgreement() {
        val repo = ConsentRepository(store)
        // One ConsentRepository serves as both the read and the write dependency.
        val first = LauncherViewModel(repo, repo)
        first.check()
        // The store file is new, so the first check reports through liveOne, and agree then
        // reports through liveTwo.
        until { first.liveOne.value == true }
        first.agree()
        until { first.liveTwo.value == true }
        val later = LauncherViewModel(repo, repo)
        // A second view model over the same store sees the saved agreement: flagTwo is true and
        // flagOne is false.
        later.check()
        until { later.flagTwo.value && !later.flagOne.value }
    }

    @Test
    fun failedReportIsLoggedAndNullRepositorySendsNothing() {
        // Starting and then stopping a second backend leaves a URL with nothing listening, so the
        // send fails and the fail prefix is logged.
        val down = AdBackend()
        val downUrl = down.start(0)
        down.stop()
        vm(AdRepository(downUrl, "report/ad")).loadAd(AdType.INTERSTITIAL, AdEvent.SHOW, 0, null, null, null, AdNetwork.GDT)
        until { logged("ad report fail: ") }
        vm(null).loadAd(AdType.SPLASH, AdEvent.CLICK, 0, null, null, null, AdNetwork.CSJ)
        // One idle pass drains queued main-thread work. The live backend must then hold no report
        // bodies, since the failed send went elsewhere and the null repository sent nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), backend.reports("/report/ad"))
    }
}

/*
 * Runs the check repository and signals the launcher through one of two flag pairs.
 */
package app.ads

import app.result.ReportSuccess
import com.belvinex.shared.viewmodel.LauncherViewModel

suspend fun launcherCheckCoroutine(viewModel: LauncherViewModel) {
    val result = viewModel.checkRepository.execute(Unit)
    // Only a success holding true sets flagTwo; anything else sets flagOne.
    val flag2 = (result as? ReportSuccess)?.value == true
    if (flag2) {
        viewModel.flagTwo.value = true
        viewModel.liveTwo.postValue(true)
    } else {
        viewModel.flagOne.value = true
        viewModel.liveOne.postValue(true)
    }
}

/*
 * Stores true through the flag repository, then signals flagTwo and liveTwo.
 */
package app.ads

import com.belvinex.shared.viewmodel.LauncherViewModel

suspend fun launcherSetFlagCoroutine(viewModel: LauncherViewModel) {
    viewModel.flagRepository.execute(true)
    viewModel.flagTwo.value = true
    viewModel.liveTwo.postValue(true)
}

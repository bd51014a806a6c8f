package app.settings

import kotlinx.coroutines.flow.update

/**
 * Reset actions of the car settings screen.
 *
 * @param owner The CarPlaySettingViewModel
 * @param variant 0 = show the factory reset dialog, 1-6 = reset the state, others = apply FACTORY_RESET
 */
class CarSettingsResetAction(
    val owner: CarPlaySettingViewModel,
    val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any other variant applies FACTORY_RESET with a variant-0 action, the one that opens the
        // factory reset dialog.
        when (variant) {
            0 -> {
                val setting = SettingKey.FACTORY_RESET
                // Keeps the current entry so the dialog state carries the same context. This
                // assumes the state is a ScreenState.
                owner.mutableState.update { DialogState(setting.dialog, (it as ScreenState).entry) }
            }
            1, 2, 3, 4, 5, 6 -> owner.resetState()
            else -> owner.applySetting(SettingKey.FACTORY_RESET, CarSettingsResetAction(owner, 0))
        }
        return Unit
    }
}

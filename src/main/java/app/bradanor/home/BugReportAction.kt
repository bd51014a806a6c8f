/*
 * Runs one of two home-screen reactions for a bug report id, chosen by action. Code 0 hands a
 * HomeIdJob built from the view model and the id, with mode 0, to E_2.A. Any other code writes a
 * send_bugreport route carrying the id into the view model's state. Both paths return y_2.a.
 */
package app.bradanor.home

import Ud.y_2
import androidx.lifecycle.X_2
import re.q_2
import ue.E_2

class BugReportAction(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val bugReportId: String,
    @JvmField val action: Int,
) : je.a_2 {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                val id = bugReportId
                val vm = viewModel
                E_2.A(X_2.h(vm), null, null, HomeIdJob(vm, id, null, 0), 3)
                return y_2.a
            }
            else -> {
                val id = bugReportId
                val mutableState = viewModel.mutableState
                // Retry the compare-and-set until the route update is applied.
                while (true) {
                    val value = mutableState.value
                    // The copy is built from the value read just above, so a failed attempt
                    // rereads the state and rebuilds the copy rather than writing over an update
                    // made in between.
                    if (mutableState.h(
                            value,
                            (value as HomeUiState).copy(
                                navigationRoute = q_2.V("send_bugreport?bugReportId={bugReportId}", "{bugReportId}", id)
                            )
                        )
                    ) {
                        break
                    }
                }
                return y_2.a
            }
        }
    }
}

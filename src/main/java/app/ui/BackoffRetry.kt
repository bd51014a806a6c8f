package app.ui

class BackoffRetry(private val firstUp: M0.s_2) : suspend (M0.H_2) -> M0.s_2 {

    override suspend operator fun invoke(scope: M0.H_2): M0.s_2 {
        val start = firstUp.b
        scope.d()
        // Earliest uptime at which a new press is accepted
        val minUptime = 40L + start
        var change: M0.s_2
        // With the first up at 1000, a down at 1039 is skipped and one at 1040 is returned.
        do {
            change = awaitDown(scope)
        } while (change.b < minUptime)
        return change
    }
}

package app.devicepairing

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

public class CountdownCollector {

    // Reports a connection right away, otherwise counts down 60 seconds and then reports the expiry
    public suspend fun collect(collector: FlowCollector<Any>, connected: Boolean) {
        if (connected) {
            collector.emit(ConnectionEstablished)
            return
        }

        var secondsLeft = 60
        // Emits ticks 60 down to 1, one second apart, then expiry about 60 seconds after the
        // start.
        while (secondsLeft > 0) {
            collector.emit(CountdownTick(secondsLeft))
            secondsLeft--
            delay(1000L)
        }

        collector.emit(CountdownExpired)
    }
}

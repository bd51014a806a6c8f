/*
 * Holds the navigation route strings for the troubleshooting flow, all nested under ROOT as
 * slash-separated paths. Nested objects group the steps of one branch and build their routes from
 * that branch's route in the outer object. A result route appends "-result" to its step route
 * rather than adding a new path segment.
 */
package app.bradanor.views.troubleshooting

object TroubleShootingRoutes {
    const val ROOT = "troubleshooting"
    const val SELECTION_SCREEN = "$ROOT/selection-screen"
    const val VIDEO_SCREEN = "$ROOT/video-screen"
    const val BLINKING_GREEN = "$ROOT/blinking-green"
    const val BLINKING_BLUE = "$ROOT/blinking-blue"
    const val SOLID_GREEN = "$ROOT/solid-green"
    const val SOLID_BLUE = "$ROOT/solid-blue"
    const val SOLID_WHITE = "$ROOT/solid-white"
    const val OTHER_ISSUES = "$ROOT/other_issues"
    const val LED_COLOR = "$ROOT/led-color"
    const val WORKING = "$ROOT/working"
    const val CONTACT_SUPPORT = "$ROOT/contact-support"

    /**
     * Nested constants are reached as TroubleShootingRoutes.OtherIssues.CONTACT_OR_FAQ and resolve
     * to "troubleshooting/other_issues/contact-or-faq".
     */
    object OtherIssues {
        const val CONTACT_OR_FAQ = "$OTHER_ISSUES/contact-or-faq"
    }

    object BlinkingGreen {
        const val DONGLE_MODE = "$BLINKING_GREEN/dongle-mode"
        /**
         * Resolves to "troubleshooting/blinking-green/dongle-mode-result", a sibling of
         * DONGLE_MODE rather than a child of it.
         */
        const val DONGLE_MODE_RESULT = "$DONGLE_MODE-result"
        const val BT_ACCESSORIES = "$BLINKING_GREEN/bt-accessories"
        const val BT_ACCESSORIES_RESULT = "$BT_ACCESSORIES-result"
        /**
         * No result route is defined for this step.
         */
        const val DONGLE_MODE_RE_PAIR = "$BLINKING_GREEN/dongle-mode-re-pair"
        const val CLEAR_DATA = "$BLINKING_GREEN/clear-data"
        const val CLEAR_DATA_RESULT = "$CLEAR_DATA-result"
    }

    object BlinkingBlue {
        const val WHICH_CAR = "$BLINKING_BLUE/which-car"
        const val AUDI = "$BLINKING_BLUE/audi"
        const val AUDI_RESULT = "$AUDI-result"
        /**
         * A separate segment "audi2", not a suffix of AUDI, so it does not share AUDI's route
         * prefix as a path segment.
         */
        const val AUDI2 = "$BLINKING_BLUE/audi2"
        const val DIFFERENT_CABLE = "$BLINKING_BLUE/different-cable"
        const val DIFFERENT_CABLE_RESULT = "$DIFFERENT_CABLE-result"
        const val MERCEDES = "$BLINKING_BLUE/mercedes"
        const val MERCEDES_RESULT = "$MERCEDES-result"
        const val MAZDA = "$BLINKING_BLUE/mazda"
        const val MAZDA_RESULT = "$MAZDA-result"
    }

    object SolidWhite {
        /**
         * A constant built from another is declared after it, since a forward reference does not
         * compile.
         */
        const val RESET_DEVICE = "$SOLID_WHITE/reset-device"
        const val RESET_DEVICE_RESULT = "$RESET_DEVICE-result"
    }

    object SolidBlue {
        /**
         * Same ordering rule as in SolidWhite.
         */
        const val HAS_START_ISSUES = "$SOLID_BLUE/has-start-issues"
        /**
         * HAS_START_ISSUES above has no matching result route; only these two steps get one.
         */
        const val SET_PASSTHROUGH = "$SOLID_BLUE/set-passthrough"
        const val SET_PASSTHROUGH_RESULT = "$SET_PASSTHROUGH-result"
        const val START_FIX = "$SOLID_BLUE/start-fix"
        const val START_FIX_RESULT = "$START_FIX-result"
    }
}

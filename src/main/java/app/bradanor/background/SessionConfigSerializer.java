/*
 * A t9.a_2 typed for String-keyed maps of any values, adding no members.
 */
package app.bradanor.background;

import java.util.Map;

public final class SessionConfigSerializer extends t9.a_2<Map<String, ? extends Object>> {
    public SessionConfigSerializer() {
    }
}

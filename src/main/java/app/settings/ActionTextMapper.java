/*
 * Maps an Action2 to a d1.f_2 holding the text that texts stores for it, using an empty string
 * when the key is absent or mapped to null; both variants behave the same.
 */
package app.settings;

import app.aaw.Action2;
import java.util.LinkedHashMap;

public final class ActionTextMapper implements je.c_2 {
    public final int variant;
    public final LinkedHashMap texts;

    public ActionTextMapper(LinkedHashMap linkedHashMap, int variant) {
        this.variant = variant;
        this.texts = linkedHashMap;
    }

    @Override
    public final Object invoke(Object obj) {
        Action2 action2 = (Action2) obj;
        switch (this.variant) {
            case 0:
                String str = (String) this.texts.get(action2);
                return new d1.f_2(str == null ? "" : str);
            default:
                String str2 = (String) this.texts.get(action2);
                return new d1.f_2(str2 == null ? "" : str2);
        }
    }
}

/*
 * Keeps a lazily created shared registry of dialogs, grouped by the name of the class they were
 * added under. Dialog factories call add with their context's class; remove cancels every dialog
 * in that group and drops the group, so a later remove of the same class does nothing until more
 * are added.
 */
package unnamed;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {
    private DialogManager() {

    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public static DialogManager instance;

    private Map<String, List<Dialog>> dialogsByClass = new HashMap<>();
    private final String TAG = "DIALOG";

    public void add(Class clazz, Dialog dialog) {
        String name = clazz.getName();

        Logger.error(TAG, "add: " + name);

        List<Dialog> dialogs = dialogsByClass.get(name);
        if (dialogs == null) {
            dialogs = new ArrayList<>();
            dialogsByClass.put(name, dialogs);
        }

        // Duplicates are kept, so a dialog added twice is cancelled twice on remove.
        dialogs.add(dialog);
    }

    public void remove(Class clazz) {
        String name = clazz.getName();

        Logger.error(TAG, "remove: " + name);

        List<Dialog> dialogs = dialogsByClass.remove(name);
        if (dialogs != null && dialogs.size() > 0) {
            for (Dialog dialog : dialogs) {
                dialog.cancel();

                Logger.error(TAG, "remove: ok");
            }

            dialogs.clear();
        }
    }

}

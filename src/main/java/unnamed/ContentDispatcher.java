package unnamed;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatcher of a ContentRequest: its key mapping, the command each key code stands for.
 * DispatcherDefaults.DEFAULT is the one used.
 */
public final class ContentDispatcher {
    public final Map<Integer, KeyCommand> commands = new HashMap<>();

    public KeyCommand commandFor(KeyEvent event) {
        return commands.get(event.getKeyCode());
    }
}

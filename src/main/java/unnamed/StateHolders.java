package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** Compose's mutableStateOf as the compiled code calls it. */
public final class StateHolders {
    private StateHolders() {
    }

    public static MutableState<Object> of(Object value) {
        return SnapshotStateKt.mutableStateOf(value);
    }
}

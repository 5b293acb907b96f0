package unnamed;

import java.util.ArrayList;

/** Views whose insets follow the window's inset animations, one target a view tree. */
public final class InsetsAnimationRegistry {
    public final ArrayList targets = new ArrayList();
    public final InsetsAnimationListener callback = new InsetsAnimationListener(this);
}

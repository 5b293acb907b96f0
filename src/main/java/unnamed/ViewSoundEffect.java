/*
 * Sound-effect player backed by a single view. View.playSoundEffect plays nothing when that view
 * has sound effects disabled.
 */
package unnamed;

import android.view.View;

public final class ViewSoundEffect implements SoundEffectPlayer {
    public final View view;

    public ViewSoundEffect(View view) {
        this.view = view;
    }

    // 0 即 SoundEffectConstants.CLICK
    @Override
    public final void a() {
        this.view.playSoundEffect(0);
    }
}

// Stand-in for the messenger SDK's note screen: a teammate's note shown as a card, with a
// composer to reply when replies are open.
package io.intercom.android.sdk.activities;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import io.intercom.android.sdk.models.Conversation;

public class IntercomNoteActivity extends Activity implements View.OnClickListener {
    public View noteCard;
    public View composerLayout;
    public boolean repliesEnabled;
    public Conversation conversation;

    /** The note's views are all there once it shows. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onClick(View view) {
    }
}

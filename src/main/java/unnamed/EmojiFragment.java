/*
 * Shows the emoji strings of a resource array as a list dialog. It passes the tapped emoji to the
 * listener set by setEmojiListener, then closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.indianflagphotoeditor2020.photo.editor.R;

/** A dialog listing the emoji of R.array.emojis; a tap hands the emoji to the listener and closes it. */
public class EmojiFragment extends DialogFragment {

    public interface EmojiListener {
        void onEmojiClick(String emoji);
    }

    private EmojiListener emojiListener;

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so that the click handler can map the tapped index back to its string.
        final String[] emojis = getResources().getStringArray(R.array.emojis);
        return new AlertDialog.Builder(requireContext())
                .setItems(emojis, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must be set before a tap; the callback runs before the
                        // dialog is dismissed.
                        emojiListener.onEmojiClick(emojis[which]);
                        dismiss();
                    }
                })
                .create();
    }
}

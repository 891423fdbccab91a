package misaza.id.helper;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one short sound at a time (the coin sound after a rewarded video). */
public class SoundPlayer {

    public static boolean playing = false;
    private static MediaPlayer player;

    public static void play(Context context, int resId) {
        stop();
        player = MediaPlayer.create(context, resId);
        if (player == null) return;
        player.setOnCompletionListener(mp -> stop());
        playing = true;
        player.start();
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = false;
    }
}

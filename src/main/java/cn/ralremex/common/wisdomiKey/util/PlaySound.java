/*
 * Loads five raw sound clips into a SoundPool keyed 1 to 5 and plays them by that number.
 * SoundPool loads asynchronously, so a play right after construction may be silent. After Close
 * the pool is null, and any later play throws.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.ralremex.common.wisdomiKey.R;

import java.util.HashMap;

public class PlaySound {

	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> soundmap = new HashMap<Integer, Integer>();
	private SoundPool soundpool = new SoundPool(9, AudioManager.STREAM_SYSTEM, 0);
	private float volume = 1.0f;
	protected static final float[] dv = { 6f, 8f, 10f };

	public PlaySound(Context paramContext) {
		soundmap.put(1, Integer.valueOf(this.soundpool.load(paramContext, R.raw.start_car, 1)));
		soundmap.put(2, Integer.valueOf(this.soundpool.load(paramContext, R.raw.cancel_start, 1)));
		soundmap.put(4, Integer.valueOf(this.soundpool.load(paramContext, R.raw.unlock, 1)));
		soundmap.put(3, Integer.valueOf(this.soundpool.load(paramContext, R.raw.lock, 1)));
		soundmap.put(5, Integer.valueOf(this.soundpool.load(paramContext, R.raw.open_trunk, 1)));
	}

	public void Close() {
		this.soundpool.release();
		this.soundpool = null;
	}

	public void play(int soundId, long volume) {
		// A volume of 0, or above the clip count of 5, becomes 5, and anything above 2 is then
		// capped at 2 to index dv. So volume 1 picks 8f and any large value picks 10f, while a
		// negative volume throws ArrayIndexOutOfBoundsException.
		if ((volume > this.soundmap.size()) || (volume == 0L)) {
			volume = this.soundmap.size();
		}
		long l = (volume > dv.length - 1) ? dv.length - 1 : volume;
		this.volume = dv[((int) l)];
		// An id outside 1 to 5 gets null from the map and throws NullPointerException when
		// unboxed.
		this.soundpool.play(this.soundmap.get(soundId), 1, 1, 0, 0, 1.0f);
	}
}

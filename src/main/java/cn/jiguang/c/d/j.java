/*
 * Runs one deferred call on its owner `i`, choosing the path from the stored `type`, the result of
 * `cn.jiguang.c.b.b.c()` and the owner's `g_3` flag, checked in that order. The constructor
 * captures a context, an action string and an extras Bundle, and `run` passes them to the chosen
 * static method of `i`. The two strings used on the last branch are built once in the static
 * initializer.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

final class j implements Runnable {

    // decoded once when the class is loaded
    private static final String[] STRINGS;
    private int type;
    private Context context;
    private String action;
    private Bundle extras;
    final i owner;

    /**
     * Stores all five arguments unchanged; `owner` is final, so each task stays bound to one `i`
     * instance.
     */
    public j(i owner, Context context, String action, Bundle extras, int type) {
        this.owner = owner;
        this.action = action;
        this.extras = extras;
        this.context = context;
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 1 is checked first, so it reaches `i.j` without consulting `b.c()` or `g_3`.
        if (this.type == 1) {
            i.j(this.owner, this.action, this.extras);
        } else if (cn.jiguang.c.b.b.c()) {
            i.c(this.owner, this.context, this.action, this.extras);
        } else if (this.owner.g_3) {
            i.j(this.owner, this.action, this.extras);
            f.a().a(this.context);
        } else {
            // The message is `STRINGS[1]` followed by the flag, which on this branch is always
            // false.
            cn.jiguang.d.d.i(STRINGS[0], new StringBuilder(STRINGS[1]).append(this.owner.g_3).toString());
        }
    }

    static {
        String[] strings = new String[2];
        String encoded = "";
        int stage = -1;
        int index = 0;
        // The loop runs exactly twice: the first pass (stage -1) fills index 0, then `encoded`,
        // `index` and `stage` are reset so the second pass fills index 1 and stage 0 breaks out.
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // the first character is always decoded, then the rest with a five-byte key
            do {
                int key;
                // The key cycles by `pos % 5`, so positions 0 to 4 use 47, 100, 114, 18 and 84,
                // and position 5 starts over at 47.
                switch (pos % 5) {
                    case 0:
                        key = 47;
                        break;
                    case 1:
                        key = 100;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 18;
                        break;
                    default:
                        key = 84;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < length);
            String decoded = new String(chars).intern();
            strings[index] = decoded;
            if (stage == 0) {
                break;
            }
            encoded = "";
            index = 1;
            stage = 0;
        }
        STRINGS = strings;
    }
}

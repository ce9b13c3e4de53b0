package shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutFactory {

	/**
	 * ShortcutInfo requires API level 25; each call returns a new builder.
	 */
	public static ShortcutInfo.Builder newShortcutBuilder(final Context context, final String id) {
		return new ShortcutInfo.Builder(context, id);
	}
}

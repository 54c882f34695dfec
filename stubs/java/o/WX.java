// Stand-in for the wallpaper feed helper: tells whether string wallpaper_json holds a feed
// address, and opens that feed.
package o;

import android.content.Context;
import android.text.TextUtils;

import com.ralveza.cyan.iconpack.style.five.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WX {

    /** 1 where a wallpaper feed is configured, 0 where not. */
    public static int f(Context context) {
        return TextUtils.isEmpty(context.getString(R.string.wallpaper_json)) ? 0 : 1;
    }

    public static InputStream b(Context context) throws IOException {
        return new URL(context.getString(R.string.wallpaper_json)).openStream();
    }
}

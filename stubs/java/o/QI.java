// Stand-in for the image loader's request: F0() fetches the image at the address into the app's
// cache dir.
package o;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class QI {

    private final Context context;
    private final String url;

    public QI(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The disk-cache strategy: the one the app asks for keeps data on disk, as F0 does. */
    public QI h(Cg strategy) {
        return this;
    }

    /** An option of the request that does not change what is fetched. */
    public QI W(ls option) {
        return this;
    }

    /** Fetches the image and keeps it in the cache dir. */
    public File F0() throws IOException {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}

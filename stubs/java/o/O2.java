// Stand-in for the app-compat activity base: a plain Activity that hands permission results
// to the callbacks registered through p0.
package o;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class O2 extends Activity {

    private final List<Consumer<Boolean>> permissionCallbacks = new ArrayList<>();

    public Z0 p0(W0 contract, Consumer<Boolean> callback) {
        permissionCallbacks.add(callback);
        return new Z0();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        for (Consumer<Boolean> callback : permissionCallbacks) {
            callback.accept(granted);
        }
    }
}

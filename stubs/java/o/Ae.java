// Stand-in for the app's database: one SQLiteOpenHelper for the whole app.
package o;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Ae extends SQLiteOpenHelper {

    private static final String NAME = "iconpack.db";
    private static Ae instance;

    private Ae(Context context) {
        super(context, NAME, null, 1);
    }

    public static synchronized Ae K(Context context) {
        if (instance == null) {
            instance = new Ae(context.getApplicationContext());
        }
        return instance;
    }

    /** Closes the database; the next K opens it anew. */
    public void k() {
        synchronized (Ae.class) {
            close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

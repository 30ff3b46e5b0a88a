package app.core.db;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.dao.session.DaoMaster;
import app.dao.session.DaoSession;

/**
 * Opens greenDAO databases through the schema's own open helper and keeps one session per
 * database file. An empty name means the app's main database.
 */
public class DaoSessionFactory {

    public static final String DEFAULT_DATABASE = "tlc.db";

    private static final Map<String, DaoSession> sessions = new HashMap<>();

    public static synchronized DaoSession getDaoSession(Context context, String name) {
        String dbName = TextUtils.isEmpty(name) ? DEFAULT_DATABASE : name;
        DaoSession session = sessions.get(dbName);
        if (session == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName, null);
            session = new DaoMaster(helper.getWritableDatabase()).newSession();
            sessions.put(dbName, session);
        }
        return session;
    }
}

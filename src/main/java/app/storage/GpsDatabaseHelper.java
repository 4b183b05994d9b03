/*
 * Stores taximeter track points and fleet news articles in a local SQLite database, opening a
 * connection for each call and closing it before returning. All data methods are synchronized on
 * the helper, so on one instance the writes and the news read never overlap. Each write wraps its
 * single statement in a transaction, and exceptions thrown inside the try are printed and
 * swallowed, so callers get no failure signal. Any schema version change, up or down, drops every
 * table and rebuilds it, discarding stored rows.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import news.CarFleetNews;

public final class GpsDatabaseHelper extends SQLiteOpenHelper {
    public GpsDatabaseHelper(Context context) {
        // The database file is gps.db at schema version 9; changing this number runs onUpgrade or
        // onDowngrade, and both wipe all tables.
        super(context, "gps.db", null, 9);
    }

    /**
     * Appends one track point; value and actionPoint stay at their NULL defaults, and bearing,
     * speed and accuracy are stored as the TEXT strings given.
     */
    public final synchronized void insertProgressPoint(long time, double lat, double lon, String quanetroId, String orderId, String geozoneId, String bearing, String speed, String accuracy, String provider) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("time", Long.valueOf(time));
            contentValues.put("lat", Double.valueOf(lat));
            contentValues.put("lon", Double.valueOf(lon));
            contentValues.put("quanetroId", quanetroId);
            contentValues.put("orderId", orderId);
            contentValues.put("geozoneId", geozoneId);
            contentValues.put("bearing", bearing);
            contentValues.put("speed", speed);
            contentValues.put("accuracy", accuracy);
            contentValues.put("provider", provider);
            database.beginTransaction();
            database.insert("tablProgressTaximetr", null, contentValues);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // close sits after the catch, so the connection is closed whether or not the insert
        // succeeded.
        database.close();
    }

    /**
     * Inserts one news row with the read flag inverted: is_new_news holds 1 for unread and 0 for
     * read.
     */
    public final synchronized void insertNews(CarFleetNews news) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", news.getTitle());
        contentValues.put("content", news.getContent());
        contentValues.put("articleId", Long.valueOf(news.getArticleId()));
        contentValues.put("date", news.getDate());
        // For example, an article whose isRead() is true is stored as 0, and getNews turns 0 back
        // into read.
        contentValues.put("is_new_news", Integer.valueOf(news.isRead() ? 0 : 1));
        SQLiteDatabase database = getWritableDatabase();
        // The finally block ends the transaction and closes the connection even if insert throws;
        // without setTransactionSuccessful the insert is rolled back.
        database.beginTransaction();
        try {
            database.insert("table_news", null, contentValues);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Removes every news row in one transaction; an already empty table is not an error.
     */
    public final synchronized void deleteAllNews() {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete("table_news", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    public final synchronized void deleteNewsByArticleId(long articleId) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            // The id is bound as a string, and SQLite applies the column's INTEGER affinity, so
            // "42" matches the row whose articleId is 42.
            database.delete("table_news", "articleId=?", new String[]{String.valueOf(articleId)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Returns all news newest first, or null instead of an empty list when there are no rows or
     * the query fails.
     */
    @Nullable
    public final synchronized ArrayList<CarFleetNews> getNews() {
        SQLiteDatabase database = openDatabase();
        ArrayList<CarFleetNews> arrayList = new ArrayList<>();
        try {
            // date is a TEXT column, so DESC sorts by string order, and newest-first holds only if
            // dates are stored in a lexically sortable form.
            Cursor cursor = database.rawQuery("SELECT * FROM table_news ORDER BY date DESC", null);
            if (cursor.moveToFirst()) {
                while (true) {
                    // Indexes follow the CREATE TABLE column order: 1 title, 2 content, 3 date, 4
                    // is_new_news, 5 articleId; articleId is read as a string and parsed to long,
                    // and is_new_news 0 becomes true.
                    CarFleetNews carFleetNews = new CarFleetNews(Long.parseLong(cursor.getString(5)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4) == 0);
                    arrayList.add(carFleetNews);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
        if (arrayList.size() == 0) {
            return null;
        }
        return arrayList;
    }

    /**
     * Prefers a writable connection and falls back to a read-only one if opening for write throws
     * SQLiteException.
     */
    public final synchronized SQLiteDatabase openDatabase() {
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            return getReadableDatabase();
        }
    }

    /**
     * Clears the new flag on the matching article; if no row matches, the table is left unchanged.
     */
    public final synchronized void markNewsAsRead(long articleId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_new_news", (Integer) 0);
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            database.update("table_news", contentValues, "articleId = ?", new String[]{String.valueOf(articleId)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // In table_news, articleId defaults to 0 and is_new_news to 1, the value insertNews writes
        // for an unread article.
        db.execSQL("CREATE TABLE table_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT DEFAULT NULL, content TEXT NOT NULL, date TEXT NOT NULL, is_new_news  INTEGER NOT NULL DEFAULT 1 , articleId INTEGER NOT NULL DEFAULT 0 );");
        db.execSQL("CREATE TABLE push_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL DEFAULT 0, title TEXT DEFAULT NULL, message TEXT NOT NULL, id_message INTEGER NOT NULL DEFAULT 0, is_now INTEGER NOT NULL DEFAULT 1, mode INTEGER NOT NULL DEFAULT 0);");
        db.execSQL("CREATE TABLE tablProgressTaximetr (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, lat REAL, lon REAL, value TEXT DEFAULT NULL, actionPoint TEXT DEFAULT NULL, quanetroId TEXT DEFAULT NULL, orderId TEXT DEFAULT NULL, geozoneId TEXT DEFAULT NULL, bearing TEXT DEFAULT NULL, speed TEXT DEFAULT NULL, accuracy TEXT DEFAULT NULL, provider TEXT DEFAULT NULL);");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS table_news");
        db.execSQL("DROP TABLE IF EXISTS push_news");
        // IF EXISTS keeps this drop from failing, since onCreate never creates a gps table.
        db.execSQL("DROP TABLE IF EXISTS gps");
        db.execSQL("DROP TABLE IF EXISTS tablProgressTaximetr");
        onCreate(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade does the same full wipe as the downgrade; no rows carry over between
        // versions.
        db.execSQL("DROP TABLE IF EXISTS table_news");
        db.execSQL("DROP TABLE IF EXISTS push_news");
        db.execSQL("DROP TABLE IF EXISTS gps");
        db.execSQL("DROP TABLE IF EXISTS tablProgressTaximetr");
        onCreate(db);
    }
}

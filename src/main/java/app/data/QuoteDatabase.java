/*
 * Keeps the quotes in an SQLite database that is built once per install. A single shared helper
 * creates the table and fills it from the assets file the first time the database is opened.
 * getQuotes reads every row back as Quote objects. SQLiteOpenHelper opens lazily, so onCreate runs
 * on the first getReadableDatabase call rather than at construction.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvomex.sqliteroom.model.Quote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The quotes. On creation the table is filled from assets/quotes.txt: one quote a line, its text
 * and its author split by a tab.
 */
public class QuoteDatabase extends SQLiteOpenHelper {
    /**
     * One helper for the whole process; the tests reset it to null by reflection so that each test
     * gets a freshly filled database.
     */
    private static QuoteDatabase instance;
    private final Context context;

    private QuoteDatabase(Context context) {
        super(context, "quotes.db", null, 1);
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot each build a helper; keeping only the application
     * context stops the singleton from holding on to an activity.
     */
    public static synchronized QuoteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new QuoteDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quotes (id INTEGER PRIMARY KEY, text TEXT NOT NULL, author TEXT)");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("quotes.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splitting at the tab gives text and then author, and execSQL binds the array in
                // order to the two placeholders, e.g. "Be brief.\tAnon" binds "Be brief." to text
                // and "Anon" to author.
                String[] parts = line.split("\t");
                db.execSQL("INSERT INTO quotes (text, author) VALUES (?, ?)", parts);
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so the error is rethrown unchecked;
            // SQLiteOpenHelper then does not commit the creation, and the next open runs onCreate
            // again.
            throw new IllegalStateException("Cannot read quotes.txt", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Quote> getQuotes() {
        List<Quote> quotes = new ArrayList<>();
        // The column order in the SELECT fixes the indexes read below: 0 is id, 1 is text, 2 is
        // author. The cursor is closed here, but the database stays open inside the helper.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, text, author FROM quotes", null)) {
            while (cursor.moveToNext()) {
                quotes.add(new Quote(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return quotes;
    }
}

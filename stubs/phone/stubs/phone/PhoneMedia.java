// The phone's media store, a stand-in for Android's own: the ringtones that come with the phone
// (content://media/internal/audio/media), listed with their titles and readable as files, and known to
// the phone's media player. The phone has no music of its own (external audio is empty).
package stubs.phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhoneMedia extends ContentProvider {

    static final String[] RINGTONES = {"Bell", "Chime", "Marimba"};

    /** Installs the media store and lets the media player play each ringtone (a second long). */
    static void install(android.content.Context context) {
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        for (int id = 1; id <= RINGTONES.length; id++) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, id);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The selection, its arguments and the sort order are ignored, where Android's media store
     * filters and sorts by them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (projection == null) projection = new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE};
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!uri.getPath().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.getPath())) return cursor;
        String last = uri.getLastPathSegment();
        boolean one = last != null && last.matches("\\d+");
        for (int id = 1; id <= RINGTONES.length; id++) {
            if (one && Long.parseLong(last) != id) continue;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                if (column.equals(MediaStore.Audio.Media._ID)) row[i] = id;
                else if (column.equals(MediaStore.Audio.Media.TITLE) || column.equals("title_key")) row[i] = RINGTONES[id - 1];
                else if (column.startsWith("\"")) row[i] = column.substring(1, column.length() - 1); // a literal
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > RINGTONES.length) throw new FileNotFoundException(uri.toString());
        try {
            File file = File.createTempFile("ringtone", ".ogg");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The file holds the ringtone's title, not the audio that Android's media store
                // would give.
                out.write(RINGTONES[(int) id - 1].getBytes());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets audio/ogg, a list too; Android's media store gives a directory type for a
        // collection.
        return "audio/ogg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

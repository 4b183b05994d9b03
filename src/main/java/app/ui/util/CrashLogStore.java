/*
 * Saves a list of ServerError objects as one JSON document per line in a file under the app's
 * private files directory, and reads them back. saveCrashes replaces the whole file on each call
 * and loadCrashes parses it line by line, so the two must agree on the one-object-per-line format.
 */
package app.ui.util;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

@Deprecated
public final class CrashLogStore {

    public static void saveCrashes(ArrayList<ServerError> crashList) {
        Writer out = null;
        File crashDir = new File(getCrashDirectory());

        String fname = crashDir.toString() + "/crash_driver.txt";
        // mkdir creates only the last directory level, which works here because getFilesDir
        // already exists.
        if (!crashDir.exists()) crashDir.mkdir();
        File crashFile = new File(fname);
        if (crashFile.exists()) {
            // Deleting first means the append-mode writer below starts from an empty file, so each
            // save fully replaces earlier contents.
            crashFile.delete();
        }
        try {
            out = new FileWriter(fname, true);
            for (ServerError serverError : crashList) {
                Gson gson = new Gson();
                String json = gson.toJson(serverError);
                // The newline separator is what lets loadCrashes read one object per readLine
                // call.
                out.write(json + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getCrashDirectory() {
        return App.instance.getComponent().getContext().getFilesDir()
                .getAbsolutePath() + "/crash";
    }

    public static ArrayList<ServerError> loadCrashes() {
        ArrayList<ServerError> crashList;

        try {
            File crashDir = new File(getCrashDirectory());
            // This is the same path as crashDir, used as the parent for the file.
            File crashFile = new File(crashDir.toString());
            File file = new File(crashFile, "crash_driver.txt");
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            crashList = new ArrayList<>();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                Gson gson = new Gson();
                ServerError serverError = gson.fromJson(line, ServerError.class);
                crashList.add(serverError);
            }
            fis.close();
            // Lists of two or fewer entries are returned in file order without sorting.
            if (crashList.size() > 2) {
                // Sorts by errorId in descending order, for example ids 3, 9, 5 become 9, 5, 3.
                Collections.sort(crashList, (o1, o2) -> {
                    if (o1.errorId == o2.errorId) {
                        return 0;
                    } else if (o1.errorId < o2.errorId) {
                        return 1;
                    }
                    return -1;
                });
            }
            return crashList;
        } catch (Exception e) {
            e.printStackTrace();
            // A missing file, read error or bad JSON line all end here, so callers get null rather
            // than an empty list.
            return null;
        }
    }
}

package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The start's root check: its verdict, worked out once a process, and the shell helpers it uses.
 */
public final class RootChecker {
    /** The verdict of the check, or null before it ran. */
    public static Boolean rootedCache;

    private RootChecker() {
    }

    /**
     * True when an su binary lies on the executable path.
     */
    public static boolean isKnownRooted() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(":")) {
            if (!dir.isEmpty() && new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The output lines of the command, or null when it can't be run.
     */
    public static String[] runCommand(String... command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            ArrayList<String> lines = new ArrayList<>();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
            reader.close();
            return lines.toArray(new String[0]);
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}

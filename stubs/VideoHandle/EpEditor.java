// Stands in for the ffmpeg wrapper library's EpEditor, which no registry serves: execCmd runs Debian's /usr/bin/ffmpeg on the command's
// arguments in a background thread and reports progress, success or failure to the callback.
package VideoHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {

    /**
     * The command is split on whitespace; a leading "ffmpeg" is dropped. Progress (0..1) is
     * reported only when durationMs is positive.
     */
    public static void execCmd(String command, long durationMs, OnEditorListener callback) {
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList(command.trim().split("\\s+")));
            if (args.get(0).equals("ffmpeg")) {
                args.remove(0);
            }
            args.addAll(0, Arrays.asList("/usr/bin/ffmpeg", "-nostdin", "-nostats", "-progress", "pipe:1"));
            int exitCode;
            try {
                Process process = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (durationMs > 0 && line.startsWith("out_time_us=")) {
                        try {
                            callback.onProgress(Math.min(1f, Long.parseLong(line.substring(12)) / 1000f / durationMs));
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame
                        }
                    }
                }
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException ex) {
                exitCode = -1;
            }
            if (exitCode == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }).start();
    }
}

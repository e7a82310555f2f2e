// Stands in for the speech SDK's cloud recogniser. The recognition runs on this machine: the audio
// is converted by Debian's /usr/bin/ffmpeg to 16 kHz mono 16-bit WAV and transcribed by Debian's
// /usr/bin/pocketsphinx_continuous (English model). The credentials are not needed for that.
package e.e.a.a.d;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

public class b {
    private c listener;
    private long requestCount;

    public b(String appId, String secretId, String secretKey) {
    }

    public void p(c listener) {
        this.listener = listener;
    }

    /**
     * Recognises the request's audio in a background thread. The listener gets, on the main
     * thread, status 2 with "[0:0.000,m:s.sss]text" (the span of the audio, then the text), or
     * status 3 with the exception.
     */
    public void o(e.e.a.a.b.c request) {
        long requestId = ++requestCount;
        new Thread(() -> {
            String result = null;
            Exception error = null;
            File audio = null;
            File wav = null;
            try {
                audio = File.createTempFile("asr", ".audio");
                wav = File.createTempFile("asr", ".wav");
                try (OutputStream out = new FileOutputStream(audio)) {
                    out.write(request.getData());
                }
                run("/usr/bin/ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-i", audio.getPath(),
                        "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", "-f", "wav", wav.getPath());
                String text = run("/usr/bin/pocketsphinx_continuous", "-infile", wav.getPath(),
                        "-logfn", "/dev/null").trim();
                if (text.isEmpty()) {
                    throw new IOException("no speech recognised");
                }
                // 16-bit mono at 16 kHz is 32000 bytes a second after the 44-byte header.
                double seconds = (wav.length() - 44) / 32000.0;
                result = String.format(Locale.US, "[0:0.000,%d:%.3f]", (int) seconds / 60, seconds % 60) + text;
            } catch (IOException | InterruptedException ex) {
                error = ex;
            } finally {
                if (audio != null) {
                    audio.delete();
                }
                if (wav != null) {
                    wav.delete();
                }
            }
            String recognised = result;
            Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.f(this, requestId, recognised, failure == null ? 2 : 3, failure));
        }).start();
    }

    /** Runs a program and returns its non-empty output lines joined by spaces; a non-zero exit throws. */
    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        StringBuilder output = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                output.append(line.trim()).append(' ');
            }
        }
        int exitCode = process.waitFor();
        if (exitCode != 0) {
            throw new IOException(command[0] + " exited with " + exitCode);
        }
        return output.toString();
    }
}

package d;

// Stands in for the ffmpeg wrapper library's callback: progress, success, failure.
public interface b {

    void b(float progress);

    void onSuccess();

    void a();
}

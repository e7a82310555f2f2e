// Stands in for the ffmpeg wrapper library's callback: progress, success, failure.
package d;

public interface b {

    void b(float progress);

    void onSuccess();

    void a();
}

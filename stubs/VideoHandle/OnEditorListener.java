// Stands in for the ffmpeg wrapper library's OnEditorListener, which no registry serves: success,
// failure, progress.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}

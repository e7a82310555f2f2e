// Stands in for the Observable that rxhttp's asClass (obfuscated t.b) returns: runs the request on
// a background thread and hands the parsed result or the error to the main thread.
package j.f.i;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import java.io.IOException;

import f.a.a.e.c;

public class ObservableCall<T> {
    private static final Gson GSON = new Gson();
    private final t request;
    private final Class<T> type;

    ObservableCall(t request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    /** Binds the call to a lifecycle (rxlife's as(converter)). */
    public f_2<T> g(h_2 converter) {
        return new f_2<>(this, converter);
    }

    public void enqueue(c<T> onNext, c<Throwable> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T value = GSON.fromJson(request.execute(), type);
                if (value == null) {
                    throw new IOException("empty response");
                }
                main.post(() -> {
                    try {
                        onNext.accept(value);
                    } catch (Exception e) {
                        fail(onError, e);
                    }
                });
            } catch (Exception e) {
                main.post(() -> fail(onError, e));
            }
        }).start();
    }

    private static void fail(c<Throwable> onError, Throwable error) {
        try {
            onError.accept(error);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

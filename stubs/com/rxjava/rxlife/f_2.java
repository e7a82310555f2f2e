// Stands in for rxlife's ObservableLife (obfuscated as com.rxjava.rxlife.f_2): subscribes to a
// request and drops its result or error once the lifecycle owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import f.a.a.e.c;
import f.a.a.g.a;
import j.f.i.ObservableCall;

public class f_2<T> {
    private final ObservableCall<T> call;
    private final LifecycleOwner owner;

    public f_2(ObservableCall<T> call, h_2 converter) {
        this.call = call;
        this.owner = converter.owner;
    }

    /** subscribe(Observer): a() on subscribe, then e(result) or onError(error). */
    public void c(a<T> observer) {
        observer.a();
        a(observer::e, observer::onError);
    }

    /** subscribe(onNext, onError). */
    public void a(c<T> onNext, c<Throwable> onError) {
        call.enqueue(value -> {
            if (alive()) {
                onNext.accept(value);
            }
        }, error -> {
            if (alive()) {
                onError.accept(error);
            }
        });
    }

    private boolean alive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}

// Stands in for rxlife's ObservableLife, which no registry serves: subscribes to a request and
// disposes it when the lifecycle owner is destroyed, so no result or error reaches it after that.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        bound().subscribe(observer);
    }

    public void subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        bound().subscribe(onNext, onError);
    }

    private Observable<T> bound() {
        return upstream.doOnSubscribe(disposable -> owner.getLifecycle().addObserver(
                (LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disposable.dispose();
                    }
                }));
    }
}

// Stands in for RxJava's observer base class (obfuscated as f.a.a.g.a): a() on subscribe, e(T) for
// the result, onError(Throwable) for a failure.
package f.a.a.g;

public abstract class a<T> {
    public abstract void a();

    public abstract void e(T t);

    public abstract void onError(Throwable e);
}

// Stands in for RxJava's Consumer (obfuscated as f.a.a.e.c).
package f.a.a.e;

public interface c<T> {
    void accept(T t) throws Exception;
}

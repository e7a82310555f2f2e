// Stands in for the speech SDK's result listener. Status 2 carries the text, status 3 reports a
// failure with its exception.
package e.e.a.a.d;

public interface c {

    void f(b recognizer, long requestId, String result, int status, Exception exception);
}

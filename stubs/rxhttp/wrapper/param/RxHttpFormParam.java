// Stands in for rxhttp's RxHttpFormParam, which no registry serves: a POST request with form fields.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp {
    RxHttpFormParam(String path) {
        super(true, path);
    }
}

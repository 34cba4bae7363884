// Stand-in for the app's HTTP response body class a.ab, wrapping an okhttp3.ResponseBody.
package a;

import java.io.IOException;
import java.io.UncheckedIOException;

public class ab {

    private final okhttp3.ResponseBody body;

    ab(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** The whole body as a string; a failed read throws unchecked, as the callback declares none. */
    public String d() {
        try {
            return body.string();
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }
}

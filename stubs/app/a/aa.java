// Stand-in for the app's HTTP response class a.aa, wrapping an okhttp3.Response.
package a;

public class aa {

    private final okhttp3.Response response;

    aa(okhttp3.Response response) {
        this.response = response;
    }

    /** The status code. */
    public int b() {
        return response.code();
    }

    /** The body. */
    public ab e() {
        return new ab(response.body());
    }
}

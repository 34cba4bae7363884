// Stand-in for the app's media type class a.u, wrapping an okhttp3.MediaType.
package a;

public class u {

    final okhttp3.MediaType mediaType;

    private u(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static u b(String type) {
        return new u(okhttp3.MediaType.parse(type));
    }
}

// Stand-in for the app's HTTP request class a.y and its builder a_2, wrapping an okhttp3.Request.
package a;

public class y {

    final okhttp3.Request request;

    y(okhttp3.Request request) {
        this.request = request;
    }

    public static class a_2 {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        public y a() {
            return new y(builder.build());
        }
    }
}

// Stand-in for the app's HTTP client class a.v (an OkHttpClient); it hands each call on to okhttp3.
package a;

public class v {

    final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public e a(y request) {
        return new e(client.newCall(request.request));
    }
}

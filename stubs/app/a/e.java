// Stand-in for the app's HTTP call class a.e: enqueues the okhttp3.Call and feeds its result to an a.f.
package a;

import java.io.IOException;

public class e {

    private final okhttp3.Call call;

    e(okhttp3.Call call) {
        this.call = call;
    }

    public void a(final f callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                callback.a(e.this, new aa(response));
            }

            @Override
            public void onFailure(okhttp3.Call c, IOException error) {
                callback.a(e.this, error);
            }
        });
    }
}

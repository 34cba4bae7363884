// Stand-in for the app's HTTP callback type a.f: the answer, or the IOException that stopped it.
package a;

import java.io.IOException;

public interface f {

    void a(e call, aa response);

    void a(e call, IOException error);
}

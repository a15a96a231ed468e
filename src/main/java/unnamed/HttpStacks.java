package unnamed;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;

/** The HTTP stack of the app's request queue. */
public final class HttpStacks {

    public static BaseHttpStack create() {
        return new HurlStack();
    }
}

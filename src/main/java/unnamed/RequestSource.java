package unnamed;

import com.android.volley.Request;

/**
 * Makes the request of a list; tag names the request, null for the first.
 */
public interface RequestSource extends PageOwner {
    Request createRequest(String tag);
}

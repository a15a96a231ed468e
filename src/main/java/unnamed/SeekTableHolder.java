package unnamed;

import android.database.MatrixCursor;
import android.net.Uri;

import androidx.cursoradapter.widget.CursorAdapter;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * Kind 23 is the search suggestions controller of the screens' search box, which asks the
 * server for the terms that start with the typed query and hands them to the suggestions adapter.
 * Kind 25 is the answer pair of the UGC upload, which owner (the UploadUgcFragment) gets.
 */
public final class SeekTableHolder implements Response.Listener, Response.ErrorListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public SeekTableHolder(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    /** GET {baseUrl}/content/search/suggestions?query=..., a JSON array of terms. */
    public void requestSuggestions(String query) {
        String url = ImageUrlHelper.baseUrl + "/content/search/suggestions?query=" + Uri.encode(query);
        JsonArrayRequest request = new JsonArrayRequest(url, this, this);
        request.setTag(owner);
        RbtPlusApplication.instance.addRequest(request);
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 25) {
            // the server takes the upload only with a SUCCESS status
            if (((ResultEvent) response).status == ResultStatus.SUCCESS) {
                ((UploadUgcFragment) owner).onUploaded();
            } else {
                ((UploadUgcFragment) owner).onUploadFailed(null);
            }
            return;
        }
        JSONArray terms = (JSONArray) response;
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "searchTerm", "suggestionDrawable"});
        for (int i = 0; i < terms.length(); i++) {
            cursor.addRow(new Object[]{i, terms.optString(i), R.drawable.ic_search_suggestion});
        }
        ((CursorAdapter) target).changeCursor(cursor);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind == 25) {
            ((UploadUgcFragment) owner).onUploadFailed(error);
            return;
        }
        ((CursorAdapter) target).changeCursor(null);
    }
}

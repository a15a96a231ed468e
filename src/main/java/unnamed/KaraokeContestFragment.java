/*
 * Builds the entry form, picks and shrinks an optional photo, and sends the entry. setPhoto stores
 * the JPEG bytes in photo. A tap on submit disables the button and queues an EntryRequest, which
 * reads the name, the "ugc" argument and the current photo once, when it is built. The answer
 * comes back through onEntryResult, which either closes the activity or enables submit again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Enters a karaoke take (argument "ugc", the uploaded tone) in the karaoke contest: the singer's
 * name (argument "userName" to start with), an optional photo (at most
 * karaoke.contest.user.image.size pixels a side, JPEG of quality karaoke.contest.user.image.quality)
 * and the accepted terms go as multipart/form-data to {karaoke.contest.base.url}/entries with the
 * key karaoke.contest.api.key in the header X-Api-Key.
 */
public final class KaraokeContestFragment extends Fragment implements View.OnClickListener {
    public EditText nameInput;
    public CheckBox termsBox;
    public ImageView photoView;
    /**
     * Null until an image has been decoded; a photo picked later doesn't reach a request that is
     * already built.
     */
    public byte[] photo;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    public final ActivityResultLauncher<String> photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::setPhoto);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_karaoke_contest, container, false);
        nameInput = view.findViewById(R.id.karaoke_contest_name);
        termsBox = view.findViewById(R.id.karaoke_contest_terms);
        photoView = view.findViewById(R.id.karaoke_contest_photo);
        // Only on first creation, so text restored after a re-creation is not overwritten by the
        // argument.
        if (savedInstanceState == null) {
            nameInput.setText(requireArguments().getString("userName"));
        }
        photoView.setOnClickListener(this);
        view.findViewById(R.id.karaoke_contest_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.karaoke_contest_photo) {
            photoPicker.launch("image/*");
        } else if (view.getId() == R.id.karaoke_contest_submit) {
            String name = nameInput.getText().toString().trim();
            // An empty name after trimming, or unchecked terms, does nothing and shows no message.
            if (!name.isEmpty() && termsBox.isChecked()) {
                // Blocks duplicate entries while one is in flight; onEntryResult enables the
                // button again on failure.
                view.setEnabled(false);
                RbtPlusApplication.instance.addRequest(new EntryRequest(this, name));
            }
        }
    }

    /**
     * Takes the picked image, scaled down to the configured size.
     */
    public void setPhoto(Uri uri) {
        // The picker returns null when the user cancels.
        if (uri == null) {
            return;
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Not a decodable image; any earlier photo is kept.
            if (bitmap == null) {
                return;
            }
            int size = ConfigKeys.karaokeContestUserImageSize.getInt();
            // The scale never goes above 1, so images are only shrunk: 4000x3000 with size 1024
            // gives 0.256, or 1024x768. Each side is kept at least one pixel.
            float scale = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, ConfigKeys.karaokeContestUserImageQuality.getInt(), out);
            photo = out.toByteArray();
            photoView.setImageBitmap(bitmap);
        } catch (IOException e) {
            AnalyticsTracker.logError(e);
        }
    }

    public void onEntryResult(boolean sent) {
        // The answer may arrive after the fragment has left its activity, where requireContext
        // would throw.
        if (!isAdded()) {
            return;
        }
        Toast.makeText(requireContext(), sent ? R.string.karaoke_contest_sent : R.string.karaoke_contest_failed, Toast.LENGTH_LONG).show();
        if (sent) {
            requireActivity().finish();
        } else {
            requireView().findViewById(R.id.karaoke_contest_submit).setEnabled(true);
        }
    }

    /**
     * The contest entry; any 2xx answer counts as entered.
     */
    public static final class EntryRequest extends Request<Object> {
        public final KaraokeContestFragment owner;
        public final HttpEntity entity;

        public EntryRequest(KaraokeContestFragment owner, String userName) {
            // Network errors and any non-2xx answer reach this error listener as a failure.
            super(Method.POST, ConfigKeys.karaokeContestBaseUrl.getString() + "/entries", error -> owner.onEntryResult(false));
            this.owner = owner;
            MultipartEntityBuilder body = MultipartEntityBuilder.create()
                    .addTextBody("userName", userName, ContentType.create("text/plain", StandardCharsets.UTF_8))
                    .addBinaryBody("ugc", owner.requireArguments().getByteArray("ugc"), ContentType.create("application/x-protobuf"), "ugc.pb");
            if (owner.photo != null) {
                body.addBinaryBody("photo", owner.photo, ContentType.create("image/jpeg"), "photo.jpg");
            }
            this.entity = body.build();
        }

        @Override
        public Map<String, String> getHeaders() {
            return Collections.singletonMap("X-Api-Key", ConfigKeys.karaokeContestApiKey.getString());
        }

        @Override
        public String getBodyContentType() {
            // Includes the multipart boundary, which must match the body built from the same
            // entity.
            return entity.getContentType().getValue();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return MultipartRequest.toBytes(entity);
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            // The body isn't parsed; only success matters.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Object response) {
            owner.onEntryResult(true);
        }
    }
}

/*
 * Lists every voice filter by its label and, on a tap, hands the matching filter back to the
 * calling screen as an OK result, then finishes. Rows are added in AudioFilterType declaration
 * order, so a row's position is also that filter's index in values().
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

/**
 * The list of voice filters; a tap ends the screen with the chosen filter as "Audio_Filter".
 */
public class ApplyAudioFilterFragment extends ListFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        for (AudioFilterType type : AudioFilterType.values()) {
            adapter.add(getString(type.labelResId));
        }
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The position maps to a filter only because onViewCreated added the rows in this same
        // values() order.
        AudioFilterType type = AudioFilterType.values()[position];
        Intent data = new Intent().putExtra("Audio_Filter", new AudioFilter(type, getString(type.labelResId)));
        requireActivity().setResult(Activity.RESULT_OK, data);
        requireActivity().finish();
    }
}

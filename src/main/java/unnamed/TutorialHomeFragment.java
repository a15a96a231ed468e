package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;

import java.util.List;

/**
 * The tutorial's home: one row per caller (tutorial.number.of.callers of them) and one for the
 * default tone, in the order of tutorial.layout.order. A row opens the shop browser, whose
 * tutorial mode sends the picked tone back; the row then shows it.
 */
public final class TutorialHomeFragment extends Fragment implements View.OnClickListener {
    public LinearLayout rows;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        for (Object section : (List) ConfigKeys.tutorialLayoutOrder.getValue()) {
            if (section == ExecutorChoice.CALLER) {
                for (int i = 1; i <= ConfigKeys.tutorialNumberOfCallers.getInt(); i++) {
                    addRow(getString(R.string.tutorial_home_caller, i));
                }
            } else {
                addRow(getString(R.string.tutorial_home_default));
            }
        }
        return scrollView;
    }

    private void addRow(String label) {
        TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, rows, false);
        row.setText(label);
        row.setTag(label);
        row.setOnClickListener(this);
        rows.addView(row);
    }

    @Override
    public final void onClick(View view) {
        Intent intent = ShopSwipeTabActivity.newIntent(requireContext());
        String label = (String) view.getTag();
        // The default tone's row names no caller, so the shop asks for a tone without one.
        intent.putExtra("callerName", label.equals(getString(R.string.tutorial_home_default)) ? null : label);
        startActivityForResult(intent, rows.indexOfChild(view));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && rows != null && requestCode < rows.getChildCount()
                && ContactSelection.selected instanceof Song) {
            TextView row = (TextView) rows.getChildAt(requestCode);
            row.setText(getString(R.string.tutorial_home_picked, row.getTag(), ((Song) ContactSelection.selected).getTitle()));
        }
    }
}

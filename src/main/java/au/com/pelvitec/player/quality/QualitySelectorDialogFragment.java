/*
 * Shows a single-choice dialog of stream quality types, built from the QualitySelectorParams
 * stored in the fragment arguments. newInstance() serializes the params into the arguments Bundle
 * so they survive the fragment being recreated. onCreateDialog() reads them back, turns each
 * type's label resource into text and checks the type currently in use. A tap reports the chosen
 * type to the activity and dismisses the dialog, which then runs onDismiss() and reports the
 * dismissal as well.
 */
package au.com.pelvitec.player.quality;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import au.com.pelvitec.player.R;

import java.util.Arrays;

/**
 * Lists the stream quality types with the current one checked. The host activity must implement
 * {@link QualitySelectorListener}; it hears of the pick and of every dismissal.
 */
public class QualitySelectorDialogFragment extends DialogFragment {

    private static final String ARG_PARAMS = "quality_selector_params";

    public interface QualitySelectorListener {
        void onStreamQualityTypeSelected(@NonNull StreamQualityType qualityType);
        void onQualitySelectorDismissed();
    }

    public static QualitySelectorDialogFragment newInstance(QualitySelectorParams params) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        QualitySelectorDialogFragment fragment = new QualitySelectorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments exist only when the fragment came from newInstance(); a fragment made with
        // the bare constructor fails here.
        QualitySelectorParams params = (QualitySelectorParams) getArguments().getSerializable(ARG_PARAMS);
        final StreamQualityType[] types = params.getStreamQualityTypes();
        String[] labels = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            labels[i] = getString(types[i].labelResId);
        }
        // indexOf returns -1 when the current type is not in the list, and the dialog then shows
        // with no item checked.
        int checked = Arrays.asList(types).indexOf(params.getCurrentStreamQualityType());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.quality_selector_title)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The activity is checked at click time, so a host that does not implement the
                    // listener only sees the dialog close.
                    if (getActivity() instanceof QualitySelectorListener) {
                        ((QualitySelectorListener) getActivity()).onStreamQualityTypeSelected(types[which]);
                    }
                    // Dismissing here also runs onDismiss, so every selection is followed by an
                    // onQualitySelectorDismissed call.
                    dismiss();
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof QualitySelectorListener) {
            ((QualitySelectorListener) getActivity()).onQualitySelectorDismissed();
        }
    }
}

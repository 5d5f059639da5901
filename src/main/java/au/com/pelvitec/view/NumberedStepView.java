/*
 * A step indicator that inflates a layout holding an icon, a number text and a tick, then applies
 * an optional step number and mode from XML. setMode picks the icon and shows either the number or
 * the tick. setStepNumber only sets the text, so both methods can be called later to change the
 * step.
 */
package au.com.pelvitec.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.utils.ViewUtil;

public class NumberedStepView extends FrameLayout {

    public enum StepMode {
        ACTIVE,
        INACTIVE,
        COMPLETE
    }

    /**
     * Found right after inflation, so the layout must contain these ids.
     */
    private final ImageView mImageView;
    private final TextView mTextView;
    private final View mTickView;

    public NumberedStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberedStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the step layout directly inside this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_registration_step, this);

        mImageView = findViewById(R.id.step_icon_image);
        mTextView = findViewById(R.id.step_icon_text);
        mTickView = findViewById(R.id.step_icon_tick);

        // Defaults used when the attributes are absent.
        int stepNumber = -1;
        StepMode stepMode = StepMode.INACTIVE;

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberedStepView, 0, 0);
        try {
            stepNumber = a.getInteger(R.styleable.NumberedStepView_stepNumber,  -1);
            // XML value 0 means ACTIVE, 1 means COMPLETE, and anything else, including a missing
            // attribute read as -1, means INACTIVE. These values do not follow the enum's
            // declaration order.
            switch (a.getInt(R.styleable.NumberedStepView_stepMode, -1)) {
                case 0:
                    stepMode = StepMode.ACTIVE;
                    break;
                case 1:
                    stepMode = StepMode.COMPLETE;
                    break;
                default:
                    stepMode = StepMode.INACTIVE;
            }
        } finally {
            a.recycle();
        }

        // A negative or missing number leaves the text as the layout defines it.
        if (stepNumber >= 0) {
            setStepNumber(stepNumber);
        }

        setMode(stepMode);
    }

    @SuppressLint("SetTextI18n")
    public void setStepNumber(int stepNumber) {
        // Shown as plain digits, so 3 becomes "3".
        mTextView.setText(Integer.toString(stepNumber));
    }

    public void setMode(StepMode stepMode) {
        // COMPLETE shows the tick instead of the number. ACTIVE shows the large incomplete icon
        // with the number, and any other mode shows the small incomplete icon with the number.
        boolean showText = true;
        int imageResId = 0;

        switch (stepMode) {
            case COMPLETE:
                imageResId = R.drawable.ic_step_complete;
                showText = false;
                break;
            case ACTIVE:
                imageResId = R.drawable.ic_step_incomplete_large;
                break;
            default:
                imageResId = R.drawable.ic_step_incomplete;
        }

        // Exactly one of the number and the tick is asked to be visible.
        ViewUtil.toggleVisibility(mTextView, showText);
        ViewUtil.toggleVisibility(mTickView, !showText);
        mImageView.setImageResource(imageResId);
    }
}

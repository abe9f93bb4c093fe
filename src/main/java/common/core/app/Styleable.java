package common.core.app;

import com.mirinex.heypets.R;

/**
 * Attribute sets read with obtainStyledAttributes; each array is in ascending id order.
 */
public class Styleable {
    // 0 border colour, 1 border width, 2 circle, 3 corner radius.
    public static final int[] RoundImageView = {R.attr.round_border_color, R.attr.round_border_width,
            R.attr.round_circle, R.attr.round_radius};
}

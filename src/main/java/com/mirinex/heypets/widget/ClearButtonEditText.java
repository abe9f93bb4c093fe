/*
 * Edit text whose right compound drawable acts as a clear button: releasing a touch over it
 * empties the text, and setClearButtonVisibility swaps clearIcon in or out.
 */
package com.mirinex.heypets.widget;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearButtonEditText extends AppCompatEditText {
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // 点击落在右侧清除按钮区域内
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight() - 10)
                        && (event.getX() < ((getWidth() - getPaddingRight()) + 10));
                // The band runs from the start of the total right padding minus 10 to the edge
                // minus plain padding plus 10. Width 300, total padding 60 and padding 12 give x
                // between 230 and 298. The touch is still passed on.
                if (touchable) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public Drawable clearIcon;

    /**
     * show or hide the delete button image
     */
    public void setClearButtonVisibility(boolean visibility) {
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Calls setCompoundDrawables only when the requested state differs from the current one.
        if ((compoundDrawables[2] != null) != visibility) {
            compoundDrawables[2] = visibility ? clearIcon : null;
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);
        }
    }

    protected ClearButtonEditText() {
        super(null);
    }
}

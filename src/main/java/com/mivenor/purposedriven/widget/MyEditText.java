/*
 * Edit field that, after normal measuring, forces its measured size to the sizes in the parent's
 * measure specs.
 */
package com.mivenor.purposedriven.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width_mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width_size = View.MeasureSpec.getSize(widthMeasureSpec);
        int height_mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height_size = View.MeasureSpec.getSize(heightMeasureSpec);
        // The modes are ignored. The view takes exactly the offered sizes, and these are 0 when a
        // spec is UNSPECIFIED with no size.
        setMeasuredDimension(width_size, height_size); 
    }
    
}

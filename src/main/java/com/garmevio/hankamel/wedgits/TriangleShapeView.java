/*
 * Draws a filled right triangle across the top-right quarter of the view, sized from half its
 * width. The colour comes from a shapeType value read from XML attributes.
 */
package com.garmevio.hankamel.wedgits;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmevio.hankamel.R;

public class TriangleShapeView extends View {
    /**
     * Zero selects the golden colour and any other value selects badge_private.
     */
    private Integer shapeType = 0;

    public TriangleShapeView(Context context) {
        super(context);

    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TriangleShapeView,
                0, 0);
        try {
            // Zero is the default when the attribute is absent.
            shapeType = ta.getInteger(R.styleable.TriangleShapeView_shapeType, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            ta.recycle();
        }

    }

    /**
     * This constructor reads no attributes, so shapeType stays 0 here.
     */
    public TriangleShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used. With a width of 200, h is 100 and the vertices are (100,0),
        // (200,0) and (200,100), giving legs of 100 along the top and right edges.
        int h = this.getWidth() / 2;
        Path path = new Path();

        path.moveTo(h, 0); //Set the start point of the path
        path.lineTo(h * 2, 0); //Creates a line to the point
        path.lineTo(h * 2, h);
        path.lineTo(h, 0);
        path.close(); //Closes the current contour
        Paint paint = new Paint();
        if (shapeType == 0)
            paint.setColor(ContextCompat.getColor(getContext(), R.color.golden));
        else
            paint.setColor(ContextCompat.getColor(getContext(), R.color.badge_private));
        canvas.drawPath(path, paint);
    }
}

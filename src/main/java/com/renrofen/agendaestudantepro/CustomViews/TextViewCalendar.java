/*
 * Text view that can draw a ring of coloured arcs around its text, one arc for each colour passed
 * to setSegments, with the first arc optionally drawn thicker. setSegments stores the colours and
 * requests a redraw. onDraw creates the bounds rectangle and paint the first time they are needed,
 * then splits the circle into equal arcs. Measurement reuses the width spec for both dimensions.
 */
package com.renrofen.agendaestudantepro.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrofen.agendaestudantepro.util.DisplayUtils;

public class TextViewCalendar extends TextView {

    private static float strokeWidthThin   = DisplayUtils.dpToPx( 1 );
    private static float strokeWidthThick  = DisplayUtils.dpToPx( 2 );
    private        boolean firstSegmentHighlighted;
    private        RectF   arcBounds;
    private Paint                      paint;
    private Integer[] colors;

    public TextViewCalendar(Context context) {
        super( context );
    }



    public TextViewCalendar(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public TextViewCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
    }



    public TextViewCalendar(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super( context, attrs, defStyleAttr, defStyleRes );
    }


    /**
     * An empty colour list clears the ring, and invalidate makes onDraw run again with the new
     * state.
     */
    public void setSegments( boolean firstSegmentHighlighted, Integer... colors) {
        this.firstSegmentHighlighted = firstSegmentHighlighted;

        if ( colors.length > 0 ) {
            this.colors = colors;
        } else {
            this.colors = null;
        }

        invalidate( );
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw( canvas );
        if ( colors != null ) {
            if ( arcBounds == null ) {
                // Inset by both stroke widths so that even the thick stroke stays inside the view;
                // the bounds are taken from the view size at the first draw that has colours.
                final float inset = strokeWidthThin + strokeWidthThick;
                arcBounds = new RectF( inset,
                                       inset,
                                       getWidth( ) - inset,
                                       getHeight( ) - inset );
            }
            if ( paint == null ) {
                paint = new Paint( );
                paint.reset( );
                paint.setAntiAlias( true );
                paint.setStyle( Paint.Style.STROKE );
            }

            canvas.drawColor( Color.TRANSPARENT );
            final int   segmentCount = colors.length;
            final float segmentAngle = 360F / segmentCount;
            // leave a gap between arcs only when there is more than one segment
            final float gapAngle = ( segmentCount > 1 ) ? 10F : 0F;

            for (int n = 0; n < segmentCount; n++) {
                if ( n == 0 && firstSegmentHighlighted ) {
                    paint.setStrokeWidth( strokeWidthThick );
                } else {
                    paint.setStrokeWidth( strokeWidthThin );
                }

                paint.setColor( colors[ n ] );
                // Example: three colours give 120 degrees each and sweeps of 110, with arcs
                // starting at -175, -55 and 65, which is 5 degrees past the leftmost point and
                // runs clockwise. One colour gives a single 360-degree sweep from -175, a closed
                // circle.
                canvas.drawArc( arcBounds, -180F + n * segmentAngle + 5F, segmentAngle - gapAngle, false, paint );
            }

            paint.setColor( Color.TRANSPARENT );
        }
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured under the width
        // constraint too.
        super.onMeasure( widthMeasureSpec, widthMeasureSpec );
    }

}

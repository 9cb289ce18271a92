package lorvelio.srs.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

import lorvelio.srs.R;

/**
 * Gives each calendar cell the custom day_view_custom layout.
 */
public class SampleDayViewAdapter implements DayViewAdapter {
    @Override public void makeCellView(CalendarCellView parent) {


        View dateview =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_view_custom, parent, false);

        //adding the custom day view and using its text view for the day number
        parent.addView(dateview);
        // The calendar writes the day number into this text view, so day_view_custom must contain
        // R.id.day_view.
        parent.setDayOfMonthTextView((TextView) dateview.findViewById(R.id.day_view));
    }
}

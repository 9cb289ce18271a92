/*
 * Replaces each calendar cell's day-of-month text with the day number over a second line reading
 * "title", with the number drawn at half size.
 */
package lorvelio.srs.Adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public class SampleDecorator implements CalendarCellDecorator {
    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String text = Integer.toString(date.getDate());
        SpannableString str = new SpannableString(text + "\ntitle");
        // The span covers only the digits, from 0 to text.length(), so for day 7 just "7" shrinks
        // and "title" keeps full size.
        str.setSpan(new RelativeSizeSpan(0.5f), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cellView.getDayOfMonthTextView().setText(str);
    }
}

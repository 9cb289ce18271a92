// Stand-in for the old Google Places API's autocomplete screen (not served here): the user types a place's name, latitude
// and longitude; "Select" returns them (RESULT_OK) for PlaceAutocomplete.getPlace, back returns RESULT_CANCELED.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Unlike the Places autocomplete screen, which looks places up as the user types and offers
 * predictions, this screen does no lookup at all. It takes a name and a latitude and longitude
 * typed by hand. It returns only when the name is not blank and the degrees lie within ±90 and
 * ±180.
 */
public class PlaceAutocompleteActivity extends Activity {

    /** The ids of the screen's fields and button. */
    public static final int NAME = 1;
    public static final int LATITUDE = 2;
    public static final int LONGITUDE = 3;
    public static final int SELECT = 4;

    private EditText name, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        screen.setPadding(pad, pad, pad, pad);
        name = field(screen, NAME, "Place", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = field(screen, LATITUDE, "Latitude", number);
        longitude = field(screen, LONGITUDE, "Longitude", number);
        Button select = new Button(this);
        select.setId(SELECT);
        select.setText("Select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        screen.addView(select);
        setContentView(screen);
    }

    private EditText field(LinearLayout screen, int id, String hint, int type) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hint);
        field.setInputType(type);
        screen.addView(field);
        return field;
    }

    private void select() {
        String place = name.getText().toString().trim();
        Double lat = number(latitude, 90);
        Double lng = number(longitude, 180);
        if (place.isEmpty()) {
            name.setError("Type the place");
            return;
        }
        if (lat == null || lng == null) {
            (lat == null ? latitude : longitude).setError("Type a position in degrees");
            return;
        }
        Intent result = new Intent();
        result.putExtra(PlaceAutocomplete.EXTRA_NAME, place);
        result.putExtra(PlaceAutocomplete.EXTRA_LATITUDE, lat.doubleValue());
        result.putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, lng.doubleValue());
        setResult(RESULT_OK, result);
        finish();
    }

    private static Double number(EditText field, double limit) {
        try {
            double v = Double.parseDouble(field.getText().toString().trim());
            return Math.abs(v) <= limit ? v : null;
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}

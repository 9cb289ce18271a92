/*
 * Loads the user's businesses when the view is created, through EventListLoader. Row button codes
 * from EventListAdapter are routed by onClickedItem to dialogs. Each dialog collects its input,
 * builds name-value pairs and hands them to PostLoader; the Runnable passed with them decides what
 * follows a success. Both tasks show a non-cancelable progress dialog and use the shared
 * JSONParser on a background thread. They touch the views only while the fragment is still
 * attached. eventList backs the adapter and is cleared and refilled on every load.
 */
package lorvelio.srs.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import lorvelio.srs.Activity.Calender_Activity;
import lorvelio.srs.Activity.View_Event_List_Activity;
import lorvelio.srs.Adapter.EventListAdapter;
import lorvelio.srs.End_Url_New;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.EventListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "My services" tab: lists the businesses of the signed-in user (prefs registerUser/userId) with
 * EventListAdapter, and handles the row buttons: view events (1), create event (2), activate (3),
 * update availability (4: the weekdays and hours, then its availability calendar) and deactivate (5).
 */
public class Fragment_Event_List extends Fragment implements EventListAdapter.OnItemClick {

    RecyclerView event_list_recycler;
    TextView textnodate;
    EventListAdapter eventListAdapter;
    /**
     * The same list object given to EventListAdapter. It is refilled in place and never replaced,
     * so notifyDataSetChanged sees the new rows.
     */
    ArrayList<EventListModel> eventList = new ArrayList<EventListModel>();
    /**
     * One parser shared by the list loader and every PostLoader of this fragment.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * Empty when registerUser has no userId; it is still sent unchanged in the list request and in
     * create-event posts.
     */
    String UserId;

    public Fragment_Event_List() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);

        SharedPreferences prefs = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        // Read once per view creation; every later create-event post reuses this value.
        UserId = prefs.getString("userId", "");

        event_list_recycler = (RecyclerView) view.findViewById(R.id.event_list_recycler);
        textnodate = (TextView) view.findViewById(R.id.textnodate);
        event_list_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        eventListAdapter = new EventListAdapter(getActivity(), eventList, this);
        event_list_recycler.setAdapter(eventListAdapter);

        // Starts a fresh load each time the view is created, not only the first time the fragment
        // is shown.
        new EventListLoader().execute();
        return view;
    }

    /**
     * which is the button code from the adapter row; a code outside 1 to 5 does nothing. Codes 3
     * and 5 share confirmStatus and differ only in the status string sent.
     */
    @Override
    public void onClickedItem(int position, String id, int which) {
        Log.e("testing", "business id = " + id + ", which = " + which);
        if (which == 1) {
            // The adapter has already written this row to the "BusinessUser" prefs, which the
            // event list screens (View_Events_Fragment, Active_Events_Fragments) read.
            startActivity(new Intent(getActivity(), View_Event_List_Activity.class));
        } else if (which == 2) {
            createEvent(id);
        } else if (which == 3) {
            confirmStatus(id, "active", "Activate this service?");
        } else if (which == 5) {
            confirmStatus(id, "inactive", "Deactivate this service?");
        } else if (which == 4) {
            setAvailability(id);
        }
    }

    /**
     * Asks on which weekdays and between which times the business is available and posts them to
     * update_availability; the server checks them.
     */
    private void setAvailability(final String businessId) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.set_availability_dialog, null);
        // dayIds and dayNames are parallel arrays: index i pairs a checkbox with the code sent for
        // it, so their order must stay matched.
        final int[] dayIds = {R.id.availability_mon, R.id.availability_tue, R.id.availability_wed, R.id.availability_thu,
                R.id.availability_fri, R.id.availability_sat, R.id.availability_sun};
        final String[] dayNames = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
        final CheckBox[] days = new CheckBox[dayIds.length];
        for (int i = 0; i < dayIds.length; i++) {
            days[i] = (CheckBox) dialogView.findViewById(dayIds[i]);
        }
        final EditText startText = (EditText) dialogView.findViewById(R.id.start_time_edit_text);
        final EditText endText = (EditText) dialogView.findViewById(R.id.end_time_edit_text);
        Button submit = (Button) dialogView.findViewById(R.id.availability_submit_button);
        // These hours only set where each picker opens, 09:00 for the start and 18:00 for the end;
        // the fields' text changes only when a time is picked.
        pickTime(startText, 9);
        pickTime(endText, 18);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma list of checked days in Monday-to-Sunday order; Monday and Friday
                // checked gives MON,FRI. With none checked, an empty string is sent.
                StringBuilder weekdays = new StringBuilder();
                for (int i = 0; i < days.length; i++) {
                    if (days[i].isChecked()) {
                        if (weekdays.length() > 0) {
                            weekdays.append(",");
                        }
                        weekdays.append(dayNames[i]);
                    }
                }
                dialog.dismiss();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair(End_Url_New.Business_availability_business_id, businessId));
                params.add(new BasicNameValuePair("weekdays", weekdays.toString()));
                // Neither time is checked here, so empty text or an end before the start reaches
                // the server unchanged.
                params.add(new BasicNameValuePair("start_time", startText.getText().toString().trim()));
                params.add(new BasicNameValuePair("end_time", endText.getText().toString().trim()));
                // the availability calendar reads the business from "BusinessIDdetails"
                new PostLoader(End_Url_New.update_availability_URL, params, new Runnable() {
                    @Override
                    public void run() {
                        // getActivity() is non-null here because PostLoader runs next only after
                        // its isAdded() check.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE).edit();
                        editor.putString("BusinessId", "" + businessId);
                        editor.commit();
                        startActivity(new Intent(getActivity(), Calender_Activity.class));
                    }
                }).execute();
            }
        });
        dialog.show();
    }

    /** Tapping the field opens a time picker (starting at the given hour) that writes HH:mm into it. */
    private void pickTime(final EditText field, final int hour) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Writes 24-hour time with two digits for each part, so 9:05 becomes
                        // 09:05. Locale.US keeps ASCII digits whatever the device locale.
                        field.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                    }
                }, hour, 0, true).show();
            }
        });
    }

    /**
     * Asks before posting the status change. On success the reload refreshes the list so the row
     * shows the new status; No leaves everything unchanged.
     */
    private void confirmStatus(final String businessId, final String newStatus, String question) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(question);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair(End_Url_New.manage_business_business_id, businessId));
                params.add(new BasicNameValuePair(End_Url_New.manage_business_status_status, newStatus));
                new PostLoader(End_Url_New.manage_business_status_URL, params, reload).execute();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Asks for the new event's title, date and description; all three are required (the event
     * lists capitalise the first letter of title and description).
     */
    private void createEvent(final String businessId) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.create_business_event_dialog, null);
        final EditText titleText = (EditText) dialogView.findViewById(R.id.event_title_edit_text);
        final EditText dateText = (EditText) dialogView.findViewById(R.id.event_date_edit_text);
        final EditText descriptionText = (EditText) dialogView.findViewById(R.id.event_description_edit_text);
        Button submit = (Button) dialogView.findViewById(R.id.create_event_submit_button);

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date; earlier dates are not blocked.
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1: month index 0 is
                        // written as 01, with the year padded to four digits.
                        dateText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleText.getText().toString().trim();
                String date = dateText.getText().toString().trim();
                String description = descriptionText.getText().toString().trim();
                // The checks run in the order title, date, description and stop at the first
                // failure. The dialog stays open so the user can correct the field.
                if (title.length() == 0) {
                    Toast.makeText(getActivity(), "Please enter the event title", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Strict parsing rejects empty text and impossible values such as month 13, which
                // lenient parsing would roll over into the next year.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                format.setLenient(false);
                try {
                    format.parse(date);
                } catch (ParseException e) {
                    Toast.makeText(getActivity(), "Please choose the event date", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (description.length() == 0) {
                    Toast.makeText(getActivity(), "Please enter the event description", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes only after all three checks pass.
                dialog.dismiss();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair(End_Url_New.CREATE_EVENT_USER_ID, UserId));
                params.add(new BasicNameValuePair(End_Url_New.CREATE_EVENT_BUSINESS_ID, businessId));
                params.add(new BasicNameValuePair("title", title));
                // Only the yyyy-MM-dd date is sent under event_date_time; no time of day is added.
                params.add(new BasicNameValuePair("event_date_time", date));
                params.add(new BasicNameValuePair("description", description));
                new PostLoader(End_Url_New.CREATE_EVENT_URL, params, reload).execute();
            }
        });
        dialog.show();
    }

    /**
     * GETs the user's businesses and shows them, or the empty text when there are none.
     */
    class EventListLoader extends AsyncTask<Void, Void, ArrayList<EventListModel>> {
        ProgressDialog dialog;
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Loading...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected ArrayList<EventListModel> doInBackground(Void... voids) {
            // Always returns a list, empty when the request gives no JSON. A JSONException partway
            // through the array keeps the rows parsed before it.
            ArrayList<EventListModel> items = new ArrayList<EventListModel>();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair(End_Url_New.EVENT_SERVICE_USER_ID, UserId));

            JSONObject json = jsonParser.makeHttpRequest(End_Url_New.EVENT_SERVICE_URL, "GET", params);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                try {
                    // getString throws when status is missing, which skips every row. The other
                    // fields use opt calls and become empty text when absent.
                    status = json.getString("status");
                    JSONArray businesses = json.optJSONArray("business");
                    for (int i = 0; businesses != null && i < businesses.length(); i++) {
                        JSONObject business = businesses.getJSONObject(i);
                        EventListModel model = new EventListModel();
                        model.setBusinessId(business.optString("business_id"));
                        model.setEventName(business.optString("name"));
                        model.setStatus(business.optString("status"));
                        model.setApprovestatus(business.optString("approve_status"));

                        String location = "";
                        JSONArray locations = business.optJSONArray("location_data");
                        // Each location entry overwrites the last, so only the final entry of
                        // location_data is shown. Locality A with city B gives "A, B"; if either
                        // is empty, only the other is used.
                        for (int k = 0; locations != null && k < locations.length(); k++) {
                            JSONObject place = locations.getJSONObject(k);
                            String locality = place.optString("locality");
                            String city = place.optString("city");
                            location = locality.length() != 0 && city.length() != 0 ? locality + ", " + city : locality + city;
                        }
                        model.setLocation(location);

                        // Prefers the server's event_count. When it is absent or empty, the
                        // entries of event_list are counted, and 0 is used when that array is
                        // missing too.
                        String count = business.optString("event_count");
                        if (count.length() == 0) {
                            JSONArray events = business.optJSONArray("event_list");
                            count = String.valueOf(events == null ? 0 : events.length());
                        }
                        model.setEvent_count(count);
                        items.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<EventListModel> items) {
            super.onPostExecute(items);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The progress dialog is dismissed first in every case; the views are touched only
            // while the fragment is attached.
            if (!isAdded()) {
                return;
            }
            eventList.clear();
            // Rows are shown only when status is success. Any other status, or a failed request,
            // clears the list and shows the empty text.
            if ("success".equals(status)) {
                eventList.addAll(items);
            }
            eventListAdapter.notifyDataSetChanged();
            // Switches between the empty text and the list so only one of them is visible.
            if (eventList.isEmpty()) {
                textnodate.setVisibility(View.VISIBLE);
                event_list_recycler.setVisibility(View.GONE);
            } else {
                textnodate.setVisibility(View.GONE);
                event_list_recycler.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * POSTs the pairs to the url; shows the server's message, and on success runs next (a reload,
     * or the availability calendar).
     */
    class PostLoader extends AsyncTask<Void, Void, Void> {
        /**
         * status and message are filled on the background thread and read later in onPostExecute.
         */
        ProgressDialog dialog;
        String url, status, message;
        List<NameValuePair> params;
        Runnable next;

        /**
         * next must not be null; it runs on the main thread after a success response.
         */
        PostLoader(String url, List<NameValuePair> params, Runnable next) {
            this.url = url;
            this.params = params;
            this.next = next;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please Wait ...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                // status stays null when the request returned no JSON, and onPostExecute reports
                // that as a generic error.
                status = json.optString("status");
                message = json.optString("message");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isAdded()) {
                return;
            }
            if (status == null) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            // The server's message is shown for success and failure alike, before next runs.
            if (message != null && message.length() != 0) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            if ("success".equals(status)) {
                next.run();
            }
        }
    }

    /** Loads the list again. */
    private final Runnable reload = new Runnable() {
        // Each reload starts a new EventListLoader, which shows its own progress dialog and clears
        // eventList before refilling it.
        @Override
        public void run() {
            new EventListLoader().execute();
        }
    };
}

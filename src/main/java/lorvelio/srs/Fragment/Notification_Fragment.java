/*
 * Shows the signed-in user's notifications in a list and lets them switch notifications on or off
 * or clear them. Each action runs as an AsyncTask that calls the server through one shared
 * JSONParser. onCreateView reads the user id from the registerUser preferences, starts a status
 * fetch that sets the switch and a list fetch that fills the RecyclerView, then hooks the switch
 * to POST active or inactive. Clearing goes through a confirm dialog, and a successful clear
 * reruns the list fetch. Every task reads user_id from the fragment, and the list fetch also
 * writes and reads the fragment's status field.
 */
package lorvelio.srs.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import lorvelio.srs.Adapter.NotificationListAdapter;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.NotificationList;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for notification
 */
public class Notification_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Mirrors the server-side notification status: GetNotificationstatus sets it, and each change
     * to its checked state sends the new state to the server.
     */
    SwitchCompat switcher;
    /**
     * user_id is sent with every request; status is the field NotificationsLoader writes and then
     * tests in onPostExecute, and GetNotificationstatus2 writes it too.
     */
    String user_id, mail_id, name, image, response, status, message;
    TextView textnodate;
    RecyclerView mClearedListRecyclerView;
    /**
     * Holds the rows shown in the list; NotificationsLoader swaps in a new list on its background
     * thread and passes it to a new adapter afterwards.
     */
    private ArrayList<NotificationList> allItems1 = new ArrayList<NotificationList>();
    private ArrayList<NotificationList> clearedList;
    private ToggleButton toggleButton1;
    NotificationListAdapter mcleareddAdapter;
    LinearLayout linearmain_clear;
    /**
     * One parser instance is shared by every request task started from this fragment.
     */
    JSONParser jsonParser = new JSONParser();

    public Notification_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // A missing key yields an empty string, so an unregistered user sends an empty user_id
        // with each request.
        SharedPreferences prefs = getContext().getSharedPreferences("registerUser", getContext().MODE_PRIVATE);
        user_id = prefs.getString("userId", "");
        name = prefs.getString("name", "");
        mail_id = prefs.getString("mailid", "");
        image = prefs.getString("image", "");
        Log.e("testing", "image========" + name);
        switcher = (SwitchCompat) view.findViewById(R.id.switcher);
        textnodate = (TextView) view.findViewById(R.id.textnodate);
        linearmain_clear = (LinearLayout) view.findViewById(R.id.linearmain_clear);
        linearmain_clear.setOnClickListener(this);
        mClearedListRecyclerView = (RecyclerView) view.findViewById(R.id.clear_list_recycler_view);
        mClearedListRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mlayoutManager1 = new LinearLayoutManager(getActivity());
        mClearedListRecyclerView.setLayoutManager(mlayoutManager1);
        // Started with execute(), these use AsyncTask's default serial executor, so the status
        // fetch finishes before the list fetch starts.
        new GetNotificationstatus().execute();
        new NotificationsLoader().execute();
        // The tasks above deliver their results on the main thread after this listener is set. So
        // when GetNotificationstatus changes the checked state through setChecked, this listener
        // fires and posts that state back to the server.
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends active and unchecked sends inactive; each change starts a new
                // request without waiting for one already running.
                if (isChecked) {
                    new NotificationActiveLoader().execute();

                } else {
                    // The toggle is disabled
                    new NotificationDeactiveLoader().execute();

                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

        // Only the clear row is handled; any other view passed here falls through without effect.
        switch (v.getId()) {
            case R.id.linearmain_clear:

                AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity()).create();

                // Setting Dialog Title
                alertDialog.setTitle("Notifications");
                // Not cancelable, so the dialog closes only through OK or Cancel.
                alertDialog.setCancelable(false);
                alertDialog.setMessage("\"Are you sure you want to clear Notifications?");
                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.tick);
                // This two-argument setButton sets the positive button; the clear request starts
                // only when OK is pressed, and Cancel with a null listener just closes the dialog.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ClearLoader().execute();
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
                alertDialog.show();
                break;
        }
    }

    /**
     * Posts status inactive for the user to manage_notification_status and shows the server's
     * message. Its own status, response and message fields hide the fragment's fields of the same
     * names.
     */
    class NotificationDeactiveLoader extends AsyncTask<String, String, String> {
        String status, response, message;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> mparams = new ArrayList<>();
            mparams.add(new BasicNameValuePair("user_id", user_id));
            mparams.add(new BasicNameValuePair("status", "inactive"));

            Log.e("testing", "userpramas result = " + mparams);
            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/manage_notification_status", "POST", mparams);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    message = json.getString("message");
                    Charset.forName("UTF-8");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // status is read before response, so a non-null result means status was parsed; null
            // means no JSON came back or a key was missing.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stops here when the fragment is no longer attached, because getActivity() would then
            // give no context for the toasts.
            if (!isAdded()) {
                return;
            }
            if (result != null) {
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);
                // success and failure show the same server message; any other status shows no
                // toast, though the dialog was already dismissed above.
                if (status.equals("success")) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("failure")) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        }
    }

    /**
     * Posts status active for the user to the same endpoint as the deactivate task. A parsed reply
     * is only logged, and a toast appears only when no response was read.
     */
    class NotificationActiveLoader extends AsyncTask<String, String, String> {
        String status, response, message;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> mparams = new ArrayList<>();
            mparams.add(new BasicNameValuePair("user_id", user_id));
            mparams.add(new BasicNameValuePair("status", "active"));

            Log.e("testing", "userpramas result = " + mparams);
            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/manage_notification_status", "POST", mparams);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    message = json.getString("message");
                    Charset.forName("UTF-8");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (result != null) {
                Log.e("testing", "result in post execute=========" + result);
                if (status.equals("success")) {
                } else if (status.equals("failure")) {
                }
            } else {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                // no progress dialog is created for this request
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }
        }
    }

    /**
     * Posts the user id to clear_notifications and, on success, reloads the list so the result is
     * shown.
     */
    class ClearLoader extends AsyncTask<String, String, String> {
        String status, response, textname, img, textRent, textDeposit, message;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> mparams = new ArrayList<>();
            mparams.add(new BasicNameValuePair("user_id", user_id));

            Log.e("testing", "userpramas result = " + mparams);
            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/clear_notifications", "POST", mparams);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    // The value is discarded, but getString throws if action_type is absent, which
                    // skips reading message and jumps to the catch.
                    json.getString("action_type");
                    message = json.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            // Dismissed before any status check, so once the fragment is attached the dialog
            // closes whatever the outcome.
            pDialog.dismiss();
            if (status != null) {
                // A blank or literal null status is ignored silently; a null status, from no JSON
                // or a missing key, also shows nothing.
                if (status.length() == 0 || status.equals("null")) {
                } else {
                    if (status.equals("success")) {
                        // Reloading from the server rather than emptying the list locally lets the
                        // server decide which rows remain, and a new adapter replaces the old
                        // rows.
                        new NotificationsLoader().execute();
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }
    }

    /**
     * Fetches the same status as GetNotificationstatus, but it writes the fragment's status field
     * because it declares none of its own. It returns the fragment's response field, which
     * onPostExecute only logs.
     */
    class GetNotificationstatus2 extends AsyncTask<Void, Void, String> {
        String response, strresponse, strmessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> mparams = new ArrayList<NameValuePair>();
            mparams.add(new BasicNameValuePair("user_id", user_id));

            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/user_notification_status", "GET", mparams);
            Log.e("testing123", "json userpramas = " + mparams);
            Log.e("testing123", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("testing", "result   " + result);
            if (status != null && status.trim().length() != 0 && !status.equals("null")) {

                if (status.equals("success")) {
                    if (strresponse != null && strresponse.trim().length() != 0 && !strresponse.equals("null")) {
                        if (strresponse.equals("active")) {
                            switcher.setChecked(true);
                        } else if (strresponse.equals("inactive")) {
                            switcher.setChecked(false);
                        }
                    }
                }

            }
        }
    }

    /**
     * Reads the user's notification status with a GET and sets the switch to match; only the exact
     * values active and inactive move it.
     */
    class GetNotificationstatus extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        String status, strresponse, message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> mparams = new ArrayList<NameValuePair>();
            mparams.add(new BasicNameValuePair("user_id", user_id));

            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/user_notification_status", "GET", mparams);
            Log.e("testing111", "json result = " + json);
            Log.e("testing111", "json result = " + mparams);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    message = json.getString("message");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns the fragment's response field, not strresponse; onPostExecute ignores the
            // result and works from this task's own fields.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Rejects null, blank and the text null, which getString returns for a JSON null,
            // before comparing.
            if (status != null && status.trim().length() != 0 && !status.equals("null")) {

                if (status.equals("success")) {
                    if (strresponse != null && strresponse.trim().length() != 0 && !strresponse.equals("null")) {
                        if (strresponse.equals("active")) {
                            switcher.setChecked(true);
                        } else if (strresponse.equals("inactive")) {
                            switcher.setChecked(false);
                        }
                    }
                }

            }
        }
    }

    /*
    * Loads the user's notifications into the list
    * */
    class NotificationsLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            // A new list is made before the request, so each load starts empty; the old list stays
            // with the current adapter until onPostExecute replaces it.
            allItems1 = new ArrayList<NotificationList>();

            List<NameValuePair> mparams = new ArrayList<NameValuePair>();
            mparams.add(new BasicNameValuePair("user_id", user_id));

            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/user_notifications", "GET", mparams);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "json result = " + mparams);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {


                    // This writes the fragment's status field, which onPostExecute reads.
                    status = json.getString("status");
                    // getString turns a JSON array into its text, which is parsed again below, so
                    // this accepts the array either inline or as a string.
                    String responcearray = json.getString("notifications");
                    Log.e("testing", "adapter value=" + responcearray);

                    JSONArray jsonArray = new JSONArray(responcearray);
                    Log.e("testing", "responcearray value=" + jsonArray);
                    // Walking through the selected Response
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        NotificationList f = new NotificationList();
                        // Storing each json item in variable
                        f.setNames(jo.optString("given_by"));
                        f.setViewedDate(jo.optString("created_on"));
                        f.setViewDescription(jo.optString("notification"));
                        Log.e("testing", "given_by" + jo.optString("given_by"));

                        allItems1.add(f);

                    }


                } catch (JSONException e) {
                    // If parsing fails partway, the rows added so far are kept; because status was
                    // set first, they are still shown when it was success.
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Comparing from the literal handles a null status, from no JSON or a failed read,
            // which takes the empty branch.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mClearedListRecyclerView.setVisibility(View.VISIBLE);
                mcleareddAdapter = new NotificationListAdapter(getActivity(), allItems1);
                mClearedListRecyclerView.setAdapter(mcleareddAdapter);
            } else {
                // The list is emptied and a new adapter set so no old rows remain behind the
                // no-data text.
                allItems1.clear();
                mcleareddAdapter = new NotificationListAdapter(getActivity(), allItems1);
                mClearedListRecyclerView.setAdapter(mcleareddAdapter);
                textnodate.setVisibility(View.VISIBLE);
                mClearedListRecyclerView.setVisibility(View.GONE);
            }

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

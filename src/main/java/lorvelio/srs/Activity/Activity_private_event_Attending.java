/*
 * Lets the user pick facilities of a private event and a head count, then posts that attendance to
 * the server. onCreate reads the user, location and event details from SharedPreferences, starts
 * TopTrend to load the event's facilities, and wires the quantity stepper; initControls binds the
 * select-all checkbox and the Activate button. TopTrend fills item_list on a background thread and
 * builds the ModelAdapter on the main thread. The Activate listener copies the quantity and the
 * selected facility ids into strquantity and liste, and the Activate task sends them. On a
 * "success" status it opens the event details screen and finishes. Fields such as item_list,
 * liste, Result and Message carry data between the listeners and the tasks.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lorvelio.srs.Adapter.ModelAdapter;
import lorvelio.srs.Entity.Model;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_private_event_Attending extends AppCompatActivity {

    ImageView Back;
    /**
     * Filled once in onCreate from three preference files; any missing key becomes an empty
     * string, which is still sent as a request parameter.
     */
    String user_id,name,mail_id,image,eventid,strlanti,strlong,eventname,venueaddress,Description,attending;
    String strtdate,enddate,strtime,endtime;
    TextView Activate,quantity;

    String Result,eventType;
    String Message;

    /**
     * Keeps the last parsed count, so if parsing the quantity text fails, the increment continues
     * from this old value.
     */
    int currentNos;


    ImageView butdecrement,butincrement;


    ArrayList<HashMap<String, String>> arraylist;
    List<String> liste;

    /**
     * strquantity is captured on the main thread when Activate is clicked and sent as
     * attending_count; qty only mirrors the stepper.
     */
    String qty,strquantity,postCustomerId;
    // Initialize JSONParser
    JSONParser jsonParser = new JSONParser();
    /**
     * Written by the Activate task on its background thread and read nowhere else in this class.
     */
    JSONObject json ;
    JSONObject response;
    /**
     * Overwritten for every facility parsed in TopTrend, so after loading they hold only the last
     * facility's values.
     */
    String facilitiesid,facilitiesname;

    private Button btn_delete_all;
    private CheckBox chk_select_all;
    private ModelAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Shared list: background tasks append to it, and the adapter, the select-all checkbox and the
     * Activate listener read it; nothing in this class clears it.
     */
    private ArrayList<Model> item_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_event__attending);

        TextView title = (TextView) findViewById(R.id.textview_title1);
        title.setText("Attending");

        Back =(ImageView)findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // An empty userId here still goes out as user_id in both requests.
        SharedPreferences sharedPreferences = getSharedPreferences("registerUser",MODE_PRIVATE);
        user_id =sharedPreferences.getString("userId","");
        name   =sharedPreferences.getString("name","");
        mail_id   =sharedPreferences.getString("mailid","");
        image     =sharedPreferences.getString("image","");

        SharedPreferences sharedPreferences1 = getSharedPreferences("placeslocation",MODE_PRIVATE);
        strlanti     =sharedPreferences1.getString("Latitudevalue","");
        strlong     =sharedPreferences1.getString("Longitudevalue","");

        Log.e("testing","strlanti==Activity_Event_Details=="+strlanti);
        Log.e("testing","strlong==Activity_Event_Details===="+strlong);
        ///*****************Getting detail***************//

        Log.e("testing","testing in home user_id = "+user_id);
        Log.e("testing","testing in home name = "+name);
        Log.e("testing","testing in home mail_id = "+mail_id);
        Log.e("testing","testing in home image = "+image);

        SharedPreferences shared2 = getSharedPreferences("attendingstatus",MODE_PRIVATE);
        attending = (shared2.getString("attending", ""));

        SharedPreferences sharedPreferences2 = getSharedPreferences("productdetails",MODE_PRIVATE);
        eventname       =sharedPreferences2.getString("eventname","");
        venueaddress    =sharedPreferences2.getString("venueaddress","");
        strtdate        =sharedPreferences2.getString("strtdate","");
        enddate         =sharedPreferences2.getString("enddate","");
        strtime         =sharedPreferences2.getString("strtime","");
        endtime         =sharedPreferences2.getString("endtime","");
        Description     =sharedPreferences2.getString("Description","");
        eventid         =sharedPreferences2.getString("eventid","");
        eventType       =sharedPreferences2.getString("eventType","");
        postCustomerId  =sharedPreferences2.getString("postCustomerId","");
//**************Getting detail**********************

        new TopTrend().execute();

        // Must be assigned before initControls, which attaches the click listener to this view.
        Activate = (TextView) findViewById(R.id.activate);

        initControls();

            // Looked up after initControls, which works because the Activate listener reads
            // quantity only when clicked.
            quantity = (TextView)findViewById(R.id.quantity);
            butdecrement = (ImageView) findViewById(R.id.butdecrement);
            butincrement = (ImageView) findViewById(R.id.butincrement);

            butincrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try
                    {
                        // If the text is not a number, the exception is printed and currentNos
                        // keeps its previous value; on first use that is 0, so the display becomes
                        // 1.
                        currentNos    = Integer.parseInt(quantity.getText().toString());
                    }catch (NumberFormatException nfe)
                    {
                        System.out.print(nfe);
                    }
                    // Pre-increment, so a shown "3" becomes 4; there is no upper bound.
                    quantity.setText(String.valueOf(++currentNos));
                    qty = (quantity.getText().toString());
                }
            });
            butdecrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    // Lower bound of 1: a shown "3" becomes 2, while "1" stays 1.
                    int prod_qty = Integer.parseInt(quantity.getText().toString());
                    if(prod_qty > 1 )
                    {
                        quantity.setText(String.valueOf(--prod_qty));
                    }
                    qty = (quantity.getText().toString());
                }
            });
    }

    /**
     * Loads event details with a GET request and turns each facility of each returned event into
     * an unselected Model in item_list; status records the server's status string.
     */
    class TopTrend extends AsyncTask<Void, Void, String> {
        private ProgressDialog pDialog;
        String responce;
        String textname,textRent,textDeposit,status;
        String message,img;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_private_event_Attending.this);
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(Void... params) {

            // Building Parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            Log.e("testing","even id = "+eventid);
            userpramas.add(new BasicNameValuePair("event_id",eventid));
            userpramas.add(new BasicNameValuePair("user_id",user_id));
            userpramas.add(new BasicNameValuePair("current_latitude",strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude",strlong));

            Log.e("testing1234","userpramas"+userpramas);
            // getting product details by making HTTP request
            JSONObject json = jsonParser.makeHttpRequest(
                    "https://www.appserver.example/api/user_event_details", "GET", userpramas);

            Log.e("testing1234","json result = "+json);

            // check your log for json response
            Log.e("testing", "jon2222222222222");
            if (json == null) {
                // On no response, status stays null, so onPostExecute hides the select-all box but
                // still builds an adapter over item_list.
                return responce;
            }
            try {
               status=json.getString("status");
                // The events array is read as a string and parsed again into a JSONArray.
                String adapter = json.getString("events");
                Log.e("testing","adapter value="+adapter);
                JSONArray responcearray = new JSONArray(adapter);
                Log.e("testing","responcearray value="+responcearray);

                for (int i = 0; i < responcearray.length(); i++)
                {
                    JSONObject productObj = responcearray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();

                    String fecility2 = productObj.getString("facility_data");

                    // org.json returns the text "null" for a JSON null, so both a null and an
                    // empty facility list are skipped here.
                    if ((fecility2 == null) || fecility2.equals("null") || fecility2.equals("[]"))
                    {
                        Log.e("testing","fecility==="+fecility2);
                    }
                    else {

                    Log.e("testing","fecility2==="+fecility2);

                        JSONArray jsonArray1 =new JSONArray(fecility2);

                        for (int j=0;j<jsonArray1.length();j++) {
                            JSONObject fecilitiesObj = jsonArray1.getJSONObject(j);

                            facilitiesid = fecilitiesObj.getString("id");
                            facilitiesname = fecilitiesObj.getString("facility_name");


                            JSONObject jsonObject = jsonArray1.getJSONObject(j);
                            // The facility name goes first and its id is passed as both the second
                            // and third argument; every item starts unselected.
                            item_list.add(new Model(facilitiesname, facilitiesid, facilitiesid, false));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            pDialog.dismiss();

            // Null or empty status hides the checkbox, "success" shows it, and any other value
            // leaves the visibility from the layout.
            if (status!=null && status.length()!=0)
            {
                if (status.equals("success"))
                {
                    chk_select_all.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                chk_select_all.setVisibility(View.GONE);
            }

            recyclerView.setHasFixedSize(true);


            recyclerView.setLayoutManager(new LinearLayoutManager(Activity_private_event_Attending.this));
            // The adapter is given item_list itself, so the selection changes made by the
            // listeners are what it displays.
            mAdapter = new ModelAdapter(Activity_private_event_Attending.this, item_list);

            recyclerView.setAdapter(mAdapter);
        }
        }


    /**
     * Binds the select-all checkbox and the Activate button; it must run after recyclerView's
     * layout is set and after Activate is found.
     */
    private void initControls() {

        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        chk_select_all = (CheckBox) findViewById(R.id.chk_select_all);
        chk_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every Model takes the checkbox's new state, then the whole list is redrawn.
                if (chk_select_all.isChecked()) {
                    for (Model model : item_list) {
                        model.setSelected(true);
                    }
                }
                else
                {
                    for (Model model : item_list) {
                        model.setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        Activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read on the main thread so the background task never touches the view.
                strquantity = (quantity.getText().toString());
                StringBuilder stringBuilder = new StringBuilder();
                 liste = new ArrayList<String>();

                // Builds a comma-joined id string that is only logged; for example, selected ids 4
                // and 9 give "4, 9".
                for (Model model : item_list) {

                    if (model.isSelected()) {
                        if (stringBuilder.length() > 0) stringBuilder.append(", ");
                        stringBuilder.append(model.getItemid());

                    }
                }

                // A second pass builds the list that is actually sent, for example [4, 9], keeping
                // item_list order.
                for (Model model : item_list) {
                    if (model.isSelected()) {
                        liste.add(model.getItemid());

                    }
                }

                Log.e("testing","liste = "+liste);

                // With no selection, only a toast is shown and no request is made.
                if (liste.size()==0) {

                    Toast.makeText(Activity_private_event_Attending.this,"Please Select Atleast one Facilities"
                            ,Toast.LENGTH_SHORT).show();
                }
                else {


                    // Getting complete  details in background thread
                    new  Activate().execute();
                }

                Log.e("testing","stringBuilder = "+stringBuilder);
                Log.e("testing","liste = "+liste);

            }
        });

    }

    /**
     * Posts the user's attendance for the event with the head count and the selected facility ids,
     * and reports the outcome through the Result and Message fields.
     */
    private  class Activate extends AsyncTask<Void, Void, String> {
        Context context;
        String strlanguage = "";
        String responce;


        @Override
        protected String doInBackground(Void... voids) {
            Integer length = 0;
            // Building Parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            Log.e("testing","jsonParser started"+"kljhk");
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("event_id", eventid));
            userpramas.add(new BasicNameValuePair("event_type", eventType));
            userpramas.add(new BasicNameValuePair("attending_count", strquantity));

            Log.e("testing","liste = "+liste);

            if (liste != null && liste.size() != 0) {

                for (int i = 0; i < liste.size(); i++) {
                    // Each id gets an indexed key, so two ids become facility_id[0] and
                    // facility_id[1].
                    String tag = "facility_id[" + i + "]";
                    userpramas.add(new BasicNameValuePair(tag, liste.get(i)));
                    Log.e("testing", "langinput" + liste.get(i));
                }

            }


                Log.e("testing", "userpramas===private_event" + userpramas);

                // getting product details by making HTTP request
                json = jsonParser.makeHttpRequest(
                        "https://www.appserver.example/api/manage_event_attending", "POST", userpramas);

                Log.e("testing", "jsonParser" + json);

                // check your log for json response
                if (json == null) {
                    Log.e("testing", "jon11111111111111111");

                } else {
                    Log.e("testing", "jon2222222222222");
                    try {
                        // Reparses the response from its string form.
                        response = new JSONObject(json.toString());

                        Log.e("testing", "jsonParser2222" + json);

                        // status and message are read before action_type and response, so if
                        // either later key is missing, Result and Message are still set when the
                        // exception is caught.
                        Result = response.getString("status");
                        Message = response.getString("message");
                        String next = response.getString("action_type");
                        String response2 = response.getString("response");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Result stays null when no response arrives, so this falls to the else branch; the
            // field is not reset between clicks.
            if ("success".equals(Result)) {


                Toast.makeText(Activity_private_event_Attending.this, Message, Toast.LENGTH_SHORT).show();
                // finish removes this screen, so going back from the details screen does not
                // return here.
                Intent detailsIntent = new Intent(Activity_private_event_Attending.this, Activity_Event_Details.class);
                startActivity(detailsIntent);
                finish();

            } else {
                Toast.makeText(Activity_private_event_Attending.this, Message, Toast.LENGTH_SHORT).show();
            }
        }

    }




    /**
     * Posts the event and location to the attendance endpoint and appends each event's facilities
     * to item_list as unselected Models, using different JSON keys from TopTrend.
     */
    class PrivatefacilitiesList extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String message;
        String strstatuc,responce,status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_private_event_Attending.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("event_id", eventid));
            userpramas.add(new BasicNameValuePair("user_id",user_id));
            userpramas.add(new BasicNameValuePair("current_latitude",strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude",strlong));

            Log.e("testing","even id = "+eventid);
            // getting product details by making HTTP request

            JSONObject json = jsonParser.makeHttpRequest("https://www.appserver.example/api/manage_event_attending", "POST", userpramas);

                Log.e("testing2", "json result = " + json);
            // check your log for json response
                Log.e("testing2", "jon2222222222222");

                if (json==null)
                {
                    Log.e("testing2","response==expertise");
                }
                else {
                    try {
                        status  = json .getString("status");
                        message =json .getString("message");
                       responce = json.getString("response");
                        String adapter_json = json.getString("events");
                        Log.e("testing2", "adapter value="+ adapter_json);

                        JSONArray jArray = new JSONArray(adapter_json);
                        Log.e("testing2", "responcearray value="+jArray);


                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject oObj = jArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            
                            String facilities_data = oObj.getString("facility_data");
                            JSONArray jArrayfacilities = new JSONArray(facilities_data);
                            Log.e("testing2", "jsonarraay = "+jArrayfacilities);

                            // strstatuc becomes "null" for an empty facility array and "success"
                            // otherwise; only the last event's value remains after the loop.
                            if (jArrayfacilities == null || jArrayfacilities.length() == 0 || jArrayfacilities.equals("[]")) {

                                 strstatuc ="null";
                            }
                            else {
                                 strstatuc="success";
                                for (int j=0; j < jArrayfacilities.length(); j++) {

                                    JSONObject iObj = jArrayfacilities.getJSONObject(j);


                                    Log.e("testing","id = "+iObj.optInt("id"));
                                    Log.e("testing","facility_name = "+iObj.optString("facility_name"));

                                    // optString yields an empty string for any missing key, so a
                                    // Model is added even when a field is absent.
                                    item_list.add(new Model(iObj.optString("facilites_id"),
                                            iObj.optString("name"),iObj.optString("eventId"), false));
                                }
                            }
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                    }
                }

            return responce;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * *
         */

        @Override
        protected void  onPostExecute(String file_url) {
            pDialog.dismiss();
            // Same visibility rules as TopTrend: null or empty hides, "success" shows, any other
            // value leaves it unchanged.
            if (status!=null && status.length()!=0)
            {
                if (status.equals("success"))
                {
                    chk_select_all.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                chk_select_all.setVisibility(View.GONE);
            }


            recyclerView.setHasFixedSize(true);


            recyclerView.setLayoutManager(new LinearLayoutManager(Activity_private_event_Attending.this));
            mAdapter = new ModelAdapter(Activity_private_event_Attending.this, item_list);

            recyclerView.setAdapter(mAdapter);


        }
    }

}

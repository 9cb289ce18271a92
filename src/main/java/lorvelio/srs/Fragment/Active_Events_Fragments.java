/*
 * Lists a business's active events and lets the user deactivate one of them. onCreateView reads
 * the user id and business id from the "registerUser" and "BusinessUser" preferences, sets up the
 * RecyclerView and starts ActiveEventDetailsLoader. That task sends a GET to business_event off
 * the main thread, turns each returned event into a ViewEventlistModel in allItems1, and then
 * binds the list to an ActiveEventDetailsAdapter that reports clicks back to this fragment. A
 * click of type 3 stores the event id and shows a Yes/No dialog. Yes runs DeactiveLoader, which
 * POSTs status "inactive" for that id and, on "success", opens View_Event_List_Activity and
 * finishes the host activity.
 */
package lorvelio.srs.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import lorvelio.srs.Activity.View_Event_List_Activity;
import lorvelio.srs.Adapter.ActiveEventDetailsAdapter;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.ViewEventlistModel;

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
 * Implements the adapter's click interface, so taps on rows arrive in onClickedItem with the row
 * position, the event id and a type code.
 */
public class Active_Events_Fragments  extends Fragment implements ActiveEventDetailsAdapter.OnItemClick {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Filled by ActiveEventDetailsLoader on its background thread. Each load swaps in a new list
     * instead of clearing this one, and onPostExecute hands the adapter whichever list is current.
     */
    private java.util.ArrayList<ViewEventlistModel> allItems1 = new ArrayList<>();
    /**
     * Fields shared between the UI thread and the loaders. UserId and strbussinessid are set
     * before the first load starts, and current_event_id is set on a click before DeactiveLoader
     * reads it.
     */
    String strbussinessid,businessname,businesslocation,eventstatus,current_event_id,status,UserId,response;
    ActiveEventDetailsAdapter activeEventDetailsAdapter;
    RecyclerView activeReccyelr;
    ActiveEventDetailsAdapter.OnItemClick mCallback;
    JSONParser jsonParser = new JSONParser();
    Button YesButton, NoButton;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active__events__fragments, container, false);

        // A missing key yields an empty string, so the request then sends an empty user_id rather
        // than failing here.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        UserId = sharedPreferences.getString("userId", "");

        SharedPreferences sharedPreferencesbussness = getActivity().getSharedPreferences("BusinessUser", Context.MODE_PRIVATE);
        strbussinessid = sharedPreferencesbussness.getString("BusinessId", "");
        businessname = sharedPreferencesbussness.getString("BusinessName", "");
        businesslocation = sharedPreferencesbussness.getString("BusinessLocation", "");

        Log.e("testing", "dvfvwujfvf===active_businness id"+strbussinessid);


        activeReccyelr = (RecyclerView) view.findViewById(R.id.active_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        activeReccyelr.setItemAnimator(new DefaultItemAnimator());
        activeReccyelr.setLayoutManager(layoutManager);
        activeReccyelr.hasFixedSize();
        activeReccyelr.setHasFixedSize(true);


        // Kept so the inner task's onPostExecute can pass this fragment to the adapter as its
        // click callback.
        mCallback = this;

        // An AsyncTask instance can run only once, so a new loader is created each time the view
        // is built.
        ActiveEventDetailsLoader activeEventDetailsLoader = new ActiveEventDetailsLoader();
        activeEventDetailsLoader.execute();



        return view;




    }

    @Override
    public void onClickedItem(int pos, String eventId,int position_type) {
        // Type 3 asks for confirmation before deactivating the event
        if(position_type==3) {
            // Stored in a field because DeactiveLoader builds its request from it later, on a
            // background thread.
            current_event_id = eventId;

            Log.e("testing", "current_business_id" + current_event_id);


            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Inflated without a parent because AlertDialog.Builder.setView attaches the view
            // itself.
            View inflate = layoutInflater.inflate(R.layout.activate_custom_layout, null);

            YesButton = (Button) inflate.findViewById(R.id.yes_button);
            NoButton = (Button) inflate.findViewById(R.id.no_button);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setView(inflate);

            // Declared final so the No listener can dismiss this same dialog instance.
            final AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();

            YesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh DeactiveLoader is made for each tap, because an AsyncTask instance
                    // can only be executed once.
                    DeactiveLoader deactiveLoader = new DeactiveLoader();
                    deactiveLoader.execute();

                }
            });
            NoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

        }
    }


    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }


    /**
     * Fetches the business's active events and binds them to the list. The progress dialog blocks
     * input from onPreExecute until onPostExecute.
     */
    class ActiveEventDetailsLoader extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The holo light theme constant exists only from API 11, so older devices get the
            // default dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Starts from an empty list so repeated loads do not append to the previous results.
            allItems1 = new ArrayList<>();
                //Posting parameters
                List<NameValuePair> userprmas = new ArrayList<NameValuePair>();
                userprmas.add(new BasicNameValuePair("user_id", UserId));
                userprmas.add(new BasicNameValuePair("business_id", strbussinessid));
                userprmas.add(new BasicNameValuePair("status", "active"));

                Log.e("Testing","UserId=====     "+UserId);
                Log.e("Testing","strbussinessid ======     "+strbussinessid);



                // The three parameters go out with a GET. A null result skips all parsing, so the
                // list stays empty and the adapter shows no rows.
                JSONObject json_result = jsonParser.makeHttpRequest("https://api.sample-host.example/api/business_event", "GET", userprmas);
                Log.e("testing", "json result = " + json_result);


                if (json_result != null) {
                    Log.e("testing", "jon2222222222222");
                    try {
                        status = json_result.getString("status");


                        //response array
                        String adapter = json_result.getString("business_events");
                        Log.e("testing", "adapter value="+adapter);
                        JSONArray responcearray = new JSONArray(adapter);
                        Log.e("testing", "responcearray value="+responcearray);



                        // Each array element becomes one ViewEventlistModel, appended in server
                        // order.
                        for (int i = 0; i < responcearray.length(); i++) {

                            JSONObject post = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            ViewEventlistModel viewEventListModel = new ViewEventlistModel();


                            viewEventListModel.setBussinessId(post.optString("business_id"));


                            String TitleName=  post.optString("title");
                            // Upper-cases only the first character, so "music night" becomes
                            // "Music night". The length check skips empty strings, where
                            // substring(0,1) would throw.
                            if (TitleName.length() > 0) {
                                TitleName=TitleName.substring(0,1).toUpperCase()+TitleName.substring(1);
                            }

                            viewEventListModel.setTitleName(TitleName);


                            viewEventListModel.setTiming(post.optString("event_date_time"));


                            String Description = post.optString("description");
                            if (Description.length() > 0) {
                                Description=Description.substring(0,1).toUpperCase()+Description.substring(1);
                            }

                            viewEventListModel.setDescription(Description);


                            viewEventListModel.setId(post.optString("event_id"));



                            // Overwritten on every pass, so after the loop it holds the status of
                            // the last event only.
                            eventstatus=  post.optString("status");
                            Log.e("testing", "eventstatus123     "+eventstatus);

                            Log.e("testing", "responcearray status="+post.optString("status"));


                            // getString throws if image_data is missing. That jumps to the catch
                            // and ends the whole loop, while the items added before it stay in the
                            // list.
                            String imagedata = post.getString("image_data");
                            JSONArray jsonArray = new JSONArray(imagedata);
                            // Each setImage call replaces the previous one, so with two image
                            // entries the model keeps the second path, and with none it keeps no
                            // image.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject postimage = jsonArray.getJSONObject(j);
                                Log.e("testing", "responcearray image="+postimage.optString("path"));

                                viewEventListModel.setImage(postimage.optString("path"));
                            }

                            String locationdata = post.getString("location_data");
                            JSONArray jsonArray1 = new JSONArray(locationdata);
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject postlocation = jsonArray1.getJSONObject(j);
                                Log.e("testing", "responcearray image="+postlocation.optString("city"));

                                // Same last-one-wins rule as the images: the city of the final
                                // location entry is kept.
                                viewEventListModel.setSublocality(postlocation.optString("city"));
                            }


                            allItems1.add(viewEventListModel);


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


            // This return value is ignored, because onPostExecute binds allItems1 directly.
            return response;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed on every outcome, because the dialog was made non-cancelable in
            // onPreExecute.
            dialog.dismiss();


            // A new adapter is built on each load from the list the background step produced, with
            // this fragment as the click callback.
            activeEventDetailsAdapter = new ActiveEventDetailsAdapter(getActivity(),allItems1,mCallback);
            activeReccyelr.setAdapter(activeEventDetailsAdapter);


        }
    }
    /**
     * Sends the status change for current_event_id and reacts to the server's status and message.
     */
    class DeactiveLoader extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;


        /**
         * These fields shadow the outer status and response, so the task reads only its own
         * copies.
         */
        String status, message, textname, textRent, textDeposit, response, img;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }


        @Override
        public String doInBackground(String... args) {
            //Posting parameters
            List<NameValuePair> userprmas = new ArrayList<NameValuePair>();
            // current_event_id holds the id from the most recent type-3 click.
            userprmas.add(new BasicNameValuePair("business_event_id", current_event_id));
            userprmas.add(new BasicNameValuePair("status", "inactive"));


            Log.e("testing", "userpramas result = " + userprmas);


            // The parameters go out with a POST, and a null result leaves status, message and
            // response unset.
            JSONObject json_result = jsonParser.makeHttpRequest("https://api.sample-host.example/api/manage_business_event_status", "POST", userprmas);
            Log.e("testing", "json result = " + json_result);

            if (json_result != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // The three getString calls run in order. If a key is missing, the fields
                    // after it stay null, and a null response sends onPostExecute to the
                    // "Something went wrong" branch.
                    status = json_result.getString("status");
                    response = json_result.getString("response");
                    message = json_result.getString("message");
                    Charset.forName("UTF-8");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            // Null if the request failed or the "response" key was absent.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A non-null result means the response carried a "response" key. That branch dismisses
            // the dialog and acts on status.
            if (result != null) {
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);

                // On "success" the host activity is replaced by the event list. On "failure" only
                // the server message is shown. Any other status dismisses the dialog and does
                // nothing more.
                if (status.equals("success")) {
                    Intent intent = new Intent(getActivity(), View_Event_List_Activity.class);
                    startActivity(intent);
                    getActivity().finish();

                    Toast.makeText(getActivity(), message,
                            Toast.LENGTH_SHORT).show();


                } else if (status.equals("failure")) {

                    Toast.makeText(getActivity(), message,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }

        }
    }

}

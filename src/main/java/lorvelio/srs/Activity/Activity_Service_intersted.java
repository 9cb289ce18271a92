/*
 * Shows the services the signed-in user has marked as interesting, loaded from a web API into a
 * RecyclerView. onCreate reads the user id from the "registerUser" shared preferences, wires the
 * header icons to the back action and the notification and private invitation screens, and sets up
 * the list before starting ServiceInterstedLoader. The loader's background phase sends the
 * request, fills allItems2 and records the response status. Its UI-thread phase then builds a
 * ServiceInterstedAdapter over allItems2 and shows either the list or the textnodate view,
 * depending on that status.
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
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Adapter.ServiceInterstedAdapter;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.ServiceInterstedModelClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Service_intersted extends AppCompatActivity implements ServiceInterstedAdapter.OnItemClick {
    RecyclerView mOffersRecyler;
    ServiceInterstedAdapter mServices;
    ServiceInterstedAdapter.OnItemClick mCallback;
    String [] ServiceName = {"PANDIT","WEDDING CARD","WEDDING HALL","CATTERINGS","DECORATORS","PHOTOGRAPHER'S",
            "MUSIC BANDS","EVENT ORAGANIAER","OTHERS"};
    int[] ServiceImage={R.drawable.ic_pandit_service_image,R.drawable.ic_wedding_card_service_image,
            R.drawable.ic_wedding_hall_service_image,R.drawable.ic_caterers_service_image,R.drawable.ic_decorators_services,
            R.drawable.ic_photographar_service_image,R.drawable.ic_music_bands_service_image,R.drawable.ic_event_organizer_service_image,
            R.drawable.ic_others_service_image};
    String [] AboutService={"Good Service","Good Service","Good Service","Good Service",
            "Good Service","Good Service","Good Service","Good Service","Good Service"};
    private ArrayList<ServiceInterstedModelClass> allItems2 = new ArrayList<ServiceInterstedModelClass>();
    JSONObject post1;
    JSONParser jsonParser = new JSONParser();
    String UserName, UserId, EmailId, UserImage;
    TextView textnodate;
    private ArrayList<ServiceInterstedModelClass> mOffersModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__service_intersted);
        // Four user fields are read here, but only UserId is sent with the request below.
        SharedPreferences preferences_content=getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        UserId=preferences_content.getString("userId", "");
        EmailId=preferences_content.getString("mailid", "");
        UserName=preferences_content.getString("name", "");
        UserImage=preferences_content.getString("image", "");
        TextView textView=(TextView)findViewById(R.id.textview_title1);
        textView.setText("Service Interested");
        ImageView back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView message_img=(ImageView)findViewById(R.id.meassage_image);
        ImageView notification_img=(ImageView)findViewById(R.id.notification_image);
        notification_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Activity_Service_intersted.this,Activity_Notifications.class);
                startActivity(intent);
            }
        });
        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Activity_Service_intersted.this,Activity_PrivateInvitation.class);
                startActivity(intent);
            }
        });
        mOffersRecyler=(RecyclerView)findViewById(R.id.service_intersted_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mOffersRecyler.setLayoutManager(layoutManager);
        textnodate=(TextView)findViewById(R.id.textnodate);
        // This must be set before the loader starts, because onPostExecute passes mCallback into
        // every adapter it builds; the activity itself implements OnItemClick.
        mCallback=Activity_Service_intersted.this;

        // The network call runs on a background thread, and the views are touched only later in
        // onPostExecute on the UI thread.
        new ServiceInterstedLoader().execute();


    }

    @Override
    public void onClickedItem(int position, String offersModelArrayList, int id) {

    }


    /**
     * status is written in doInBackground and read in onPostExecute, so it carries the server
     * result between the two phases; onPostExecute ignores its String argument.
     */
    class ServiceInterstedLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        String response;
        String status;
        ServiceInterstedLoader(){


        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }



        @Override
        protected String doInBackground(Void... params) {

            // A fresh list is made on each run so a second execution does not append to items from
            // an earlier one.
            allItems2 = new ArrayList<ServiceInterstedModelClass>();
            List<NameValuePair> param=new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("user_id",UserId));
            // A GET request is sent with user_id as its only parameter. If it returns null, status
            // stays null, no items are added, and onPostExecute takes the empty branch.
            JSONObject json1 = jsonParser.makeHttpRequest("https://www.service-host.example/api/get_service_interested", "GET", param);
            Log.e("testing","json result = "+json1);
            Log.e("testing","json result = "+param);
            try
            {
                if(json1!=null)
                {
                    Log.e("testing","jon2222222222222");
                    // status is read before services, so a response with status "success" but no
                    // "services" key throws after status is set. The catch then leaves allItems2
                    // empty, and the UI shows an empty visible list instead of textnodate.
                    status = json1.getString("status");
                    String adapterarray=json1.getString("services");
                    Log.e("testing","adapter value="+adapterarray);

                    // The services value is fetched as text and parsed again; getString on a
                    // nested array yields its JSON text, so this works whether the server sends an
                    // array or a string that holds one.
                    JSONArray responcearray = new JSONArray(adapterarray);
                    Log.e("testing","responcearray value="+responcearray);
                    for (int i = 0; i <responcearray.length(); i++)
                    {
                        JSONObject c = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        ServiceInterstedModelClass model=new ServiceInterstedModelClass();
                        // optString yields an empty string for missing keys, so an entry lacking
                        // name or about still becomes a model instead of aborting the loop.
                        model.setId(c.optString("business_id"));
                        model.setServiceName(c.optString("name"));
                        model.setAboutService(c.optString("about"));
                        Log.e("testing123","testing------"+c.optString("images_data"));
                        String imagesData=c.optString("images_data");
                        // An images_data value of exactly "[]" skips parsing, and the model keeps
                        // no image path.
                        if(imagesData!=null && !imagesData.equals("[]"))
                        {
                            JSONArray imagesArray =new JSONArray(c.optString("images_data"));
                            Log.e("testing","responceratingarray======"+imagesArray);
                            // the last image path in the list wins
                            for (int j = 0; j <imagesArray.length(); j++) {
                                // post1 is an activity field, so after the loop it still holds the
                                // last image object of the last entry processed.
                                post1 = imagesArray.getJSONObject(j);
                                Log.e("testing", "post1====" + post1);
                                model.setServceImage(post1.optString("path"));
                                Log.e("testing123", "path" + post1.optString("path"));
                            }
                        }
                        // Every entry is added, including those without images, so the list order
                        // matches the server's array order.
                        allItems2.add(model);
                    }
                }

            } catch (JSONException e) {
                // A parse error stops the loop, but entries already added remain in allItems2 and
                // status keeps any value already read.
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Calling equals on the literal avoids a NullPointerException when the request failed
            // and status is still null.
            if("success".equals(status))
            {
                textnodate.setVisibility(View.GONE);
                mOffersRecyler.setVisibility(View.VISIBLE);
                mServices = new ServiceInterstedAdapter(Activity_Service_intersted.this,allItems2, mCallback);
                mOffersRecyler.setAdapter(mServices);
            }
            else
            {
                // The list is cleared so entries parsed before an error or a non-success status
                // are not shown; a fresh empty adapter replaces any old one, and textnodate takes
                // the place of the hidden list.
                allItems2.clear();
                mServices = new ServiceInterstedAdapter(Activity_Service_intersted.this, allItems2, mCallback);
                mOffersRecyler.setAdapter(mServices);
                textnodate.setVisibility(View.VISIBLE);
                mOffersRecyler.setVisibility(View.GONE);
            }
        }
    }
}

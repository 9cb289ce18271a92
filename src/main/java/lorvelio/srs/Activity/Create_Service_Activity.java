package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lorvelio.srs.Adapter.Adapter_Languages;
import lorvelio.srs.Adapter.KeyWords_New_Adapter;
import lorvelio.srs.Adapter.OfferingServicesAdapter;
import lorvelio.srs.End_Url_New;
import lorvelio.srs.Entity.Pojo_Languages;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.KeywordsModel;
import lorvelio.srs.model.OffersModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Create your services": registers a business of the signed-in user (prefs registerUser/userId)
 * for one service. The services come from the "service" list (OfferingServicesAdapter: a service
 * the user already has a business for only says so), the languages from the "language" list; the
 * form is POSTed to "business". The server keeps a new business pending until it is approved.
 */
public class Create_Service_Activity extends AppCompatActivity implements OfferingServicesAdapter.OnItemClick {

    JSONParser jsonParser = new JSONParser();
    String UserId;

    RecyclerView services_recycler;
    EditText business_name_edit_text, contact_person_edit_text, contact_number_edit_text, address_edit_text,
            city_edit_text, latitude_edit_text, longitude_edit_text, about_edit_text, website_edit_text,
            keyword_edit_text;
    TextView languages_text;
    RecyclerView keywords_recycler, languages_recycler;

    ArrayList<OffersModel> serviceList = new ArrayList<OffersModel>();
    String serviceId;
    OfferingServicesAdapter servicesAdapter;
    ArrayList<KeywordsModel> keywordList = new ArrayList<KeywordsModel>();
    ArrayList<Pojo_Languages> languageList = new ArrayList<Pojo_Languages>();
    KeyWords_New_Adapter keywordsAdapter;
    Adapter_Languages languagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_service);

        SharedPreferences register = getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        UserId = register.getString("userId", "");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.textview_title1);
        title.setText("Register your business");

        services_recycler = (RecyclerView) findViewById(R.id.services_recycler);
        business_name_edit_text = (EditText) findViewById(R.id.business_name_edit_text);
        contact_person_edit_text = (EditText) findViewById(R.id.contact_person_edit_text);
        contact_number_edit_text = (EditText) findViewById(R.id.contact_number_edit_text);
        address_edit_text = (EditText) findViewById(R.id.address_edit_text);
        city_edit_text = (EditText) findViewById(R.id.city_edit_text);
        latitude_edit_text = (EditText) findViewById(R.id.latitude_edit_text);
        longitude_edit_text = (EditText) findViewById(R.id.longitude_edit_text);
        about_edit_text = (EditText) findViewById(R.id.about_edit_text);
        website_edit_text = (EditText) findViewById(R.id.website_edit_text);
        keyword_edit_text = (EditText) findViewById(R.id.keyword_edit_text);
        languages_text = (TextView) findViewById(R.id.languages_text);
        keywords_recycler = (RecyclerView) findViewById(R.id.keywords_recycler);
        languages_recycler = (RecyclerView) findViewById(R.id.languages_recycler);
        Button add_keyword_button = (Button) findViewById(R.id.add_keyword_button);
        Button register_button = (Button) findViewById(R.id.register_button);

        // The position defaults to the one last stored for the user, else the device's.
        SharedPreferences place = getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        String latitude = place.getString("Latitudevalue", "");
        String longitude = place.getString("Longitudevalue", "");
        if (latitude.length() == 0 || longitude.length() == 0) {
            GpsTracker currentLocation = new GpsTracker(this);
            if (currentLocation.canGetLocation()) {
                latitude = String.valueOf(currentLocation.getLatitude());
                longitude = String.valueOf(currentLocation.getLongitude());
            }
        }
        latitude_edit_text.setText(latitude);
        longitude_edit_text.setText(longitude);

        servicesAdapter = new OfferingServicesAdapter(this, serviceList, this);
        services_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        services_recycler.setAdapter(servicesAdapter);

        keywordsAdapter = new KeyWords_New_Adapter(this, keywordList);
        keywords_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywords_recycler.setAdapter(keywordsAdapter);

        languagesAdapter = new Adapter_Languages(this, languageList);
        languages_recycler.setLayoutManager(new LinearLayoutManager(this));
        languages_recycler.setNestedScrollingEnabled(false);
        languages_recycler.setAdapter(languagesAdapter);

        add_keyword_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keyword_edit_text.getText().toString().trim();
                if (keyword.length() == 0) {
                    return;
                }
                for (KeywordsModel model : keywordList) {
                    if (model.getKeyword().equalsIgnoreCase(keyword)) {
                        keyword_edit_text.setText("");
                        return;
                    }
                }
                keywordList.add(new KeywordsModel(keyword));
                keywordsAdapter.notifyDataSetChanged();
                keyword_edit_text.setText("");
            }
        });

        register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        new ServicesLoader().execute();
        new LanguagesLoader().execute();
    }

    @Override
    public void onClickedItem(int position, String clickedServiceId, int mindex, String Status) {
        serviceId = clickedServiceId;
    }

    private void register() {
        String name = business_name_edit_text.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "Please enter the business name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (serviceId == null) {
            Toast.makeText(this, "Please select a service", Toast.LENGTH_SHORT).show();
            return;
        }

        StringBuilder keywords = new StringBuilder();
        for (KeywordsModel model : keywordList) {
            if (keywords.length() > 0) {
                keywords.append(",");
            }
            keywords.append(model.getKeyword());
        }
        StringBuilder languages = new StringBuilder();
        for (Pojo_Languages language : languageList) {
            if (language.isSelected()) {
                if (languages.length() > 0) {
                    languages.append(",");
                }
                languages.append(language.getItemName());
            }
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(End_Url_New.EVENT_SERVICE_USER_ID, UserId));
        params.add(new BasicNameValuePair(End_Url_New.EVENT_SERVICE_ID, serviceId));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("contact_person", contact_person_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("contact_number", contact_number_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("address", address_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("city", city_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("latitude", latitude_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("longitude", longitude_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("about", about_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("website_link", website_edit_text.getText().toString().trim()));
        params.add(new BasicNameValuePair("key_words", keywords.toString()));
        params.add(new BasicNameValuePair("languages", languages.toString()));
        new CreateBusinessLoader(params).execute();
    }

    /**
     * GETs the services (as Fragment_Event_Services does), each with whether the user already has
     * a business for it, and offers them to choose from.
     */
    class ServicesLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        String status;
        ArrayList<OffersModel> items = new ArrayList<OffersModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Create_Service_Activity.this);
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair(End_Url_New.Service_userid, UserId));
            params.add(new BasicNameValuePair("status", "active"));

            JSONObject json = jsonParser.makeHttpRequest(End_Url_New.Services_Url, "GET", params);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                try {
                    status = json.getString("status");
                    JSONArray services = new JSONArray(json.getString("service"));
                    for (int i = 0; i < services.length(); i++) {
                        JSONObject service = services.getJSONObject(i);
                        OffersModel model = new OffersModel();
                        model.setServiceId(service.getString("service_id"));
                        model.setServicename(service.optString("name"));
                        model.setServiceimage(service.optString("path"));
                        model.setBusinessstatus(service.optString("business_status"));
                        items.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!"success".equals(result)) {
                Toast.makeText(Create_Service_Activity.this, "Could not load the services", Toast.LENGTH_SHORT).show();
                return;
            }
            serviceList.clear();
            serviceList.addAll(items);
            servicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * GETs the languages a business can offer; they are shown as checkboxes, none ticked.
     */
    class LanguagesLoader extends AsyncTask<Void, Void, ArrayList<Pojo_Languages>> {

        @Override
        protected ArrayList<Pojo_Languages> doInBackground(Void... voids) {
            ArrayList<Pojo_Languages> items = new ArrayList<Pojo_Languages>();
            JSONObject json = jsonParser.makeHttpRequest(End_Url_New.Language_List, "GET", new ArrayList<NameValuePair>());
            Log.e("testing", "json result = " + json);
            if (json != null && "success".equals(json.optString("status"))) {
                JSONArray languages = json.optJSONArray("language");
                for (int i = 0; languages != null && i < languages.length(); i++) {
                    String language = languages.optJSONObject(i) == null ? "" : languages.optJSONObject(i).optString("language");
                    if (language.length() != 0) {
                        items.add(new Pojo_Languages(language, false));
                    }
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<Pojo_Languages> items) {
            super.onPostExecute(items);
            languageList.clear();
            languageList.addAll(items);
            languagesAdapter.notifyDataSetChanged();
            int visibility = languageList.isEmpty() ? View.GONE : View.VISIBLE;
            languages_text.setVisibility(visibility);
            languages_recycler.setVisibility(visibility);
        }
    }

    /**
     * POSTs the new business; on success shows the server's message and closes the form.
     */
    class CreateBusinessLoader extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        List<NameValuePair> params;
        String status, message;

        CreateBusinessLoader(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Create_Service_Activity.this);
            dialog.setMessage("Please Wait ...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.e("testing", "userpramas result = " + params);
            JSONObject json = jsonParser.makeHttpRequest(End_Url_New.EVENT_SERVICE_URL, "POST", params);
            Log.e("testing", "json result = " + json);
            if (json != null) {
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
            if (status == null) {
                Toast.makeText(Create_Service_Activity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            if (message != null && message.length() != 0) {
                Toast.makeText(Create_Service_Activity.this, message, Toast.LENGTH_SHORT).show();
            } else if (!"success".equals(status)) {
                Toast.makeText(Create_Service_Activity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
            if ("success".equals(status)) {
                finish();
            }
        }
    }
}

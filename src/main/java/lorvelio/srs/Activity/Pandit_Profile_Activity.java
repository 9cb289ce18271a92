/*
 * Shows one business's public profile and lets the signed-in user act on it. onCreate reads the
 * user and business ids from shared preferences, wires the buttons, and starts
 * PanditDetailsLoader1; that loader's result fills the header, gallery and event list, and a
 * "success" status reveals the main layout. Expanding the details panel runs
 * PanditFullDetailsLoader for contact data and offered services. Tapping a service, posting a
 * review or filing a report sends a POST and, on success, restarts this activity so the profile
 * loads again. Event rows call back into onClickedItem1, which either opens a detail dialog filled
 * by KnowMoreDetailsLoader2 or downloads the event image and shares it, while the AsyncTasks pass
 * data through the activity's fields: each writes strings in doInBackground and the UI thread
 * reads them in onPostExecute or in later click handlers.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.enums.PaletteColorType;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.roomorama.caldroid.CaldroidFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.Adapter.ImagesAdapter;
import lorvelio.srs.Adapter.OfferingAdapter;
import lorvelio.srs.Adapter.ProfileRecyclerAdapter;
import lorvelio.srs.R;
import lorvelio.srs.Utility.Capitalize;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.ImagesModel;
import lorvelio.srs.model.OffersModel;
import lorvelio.srs.model.ProfileData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the row-click callbacks of OfferingAdapter and ProfileRecyclerAdapter and the
 * thumbnail and full-screen loaders of the image gallery library, so those adapters and gallery
 * screens call straight back into this instance. The chart listener methods have empty or logging
 * bodies.
 */
public class Pandit_Profile_Activity extends AppCompatActivity implements OnChartValueSelectedListener, OfferingAdapter.OnItemClick, ProfileRecyclerAdapter.OnItemClick1, ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {
    Button mReviewSubmitButton,check_availability_call;
    LinearLayout mDetails, mlayout,linearlayoutmain,linearlyoutdetails;
    RatingBar mreviewRating,ratingbar;
    RecyclerView mImagesRecycler;
    private TextView mText;
    TextView review_text_count,days_text,availability_time;
    ProfileData feedinfo = new ProfileData();
    private ArrayList<OffersModel> mOffersModel;
    OfferingAdapter mOfferingServices;
    RecyclerView mOffersRecyler,recyclerView;
    ProfileRecyclerAdapter adapter;
    LinearLayout mWriteReview,linearcheckavailability;
    /**
     * Fixed service names that setUpRecycler turns into OffersModel rows, one row per entry.
     * ServiceImage holds a drawable for each of the nine names, in the same order.
     */
    String[] ServiceName = {"PANDIT", "WEDDING CARD", "WEDDING HALL", "CATTERINGS", "DECORATORS", "PHOTOGRAPHER'S", "MUSIC BANDS", "EVENT ORAGANIAER", "OTHERS"};
    int[] ServiceImage = {R.drawable.ic_pandit_service_image, R.drawable.ic_wedding_card_service_image, R.drawable.ic_wedding_hall_service_image, R.drawable.ic_caterers_service_image, R.drawable.ic_decorators_services, R.drawable.ic_photographar_service_image, R.drawable.ic_music_bands_service_image, R.drawable.ic_event_organizer_service_image, R.drawable.ic_others_service_image};
    int[] GridImage = {R.drawable.ic_protfolio_image, R.drawable.ic_protfolio_image, R.drawable.ic_protfolio_image, R.drawable.ic_protfolio_image};
    TextView pandit_name_text_view,panditlocation;
    ImageView mPanditlocationImage,background_image_view,mShareImage,DirectionImage,checkavailabilityimage,knowmoreImage,messageImageview,callimageview,websiteimage;
    TextView name_of_person_text_view,person_email_text_view,key_words_text_view,language_text_view,service_area_text_view,service_arealocation_text_view,experience_text_view,
    additional_text_view,landmark__text_view,established_year_text_view,building_name_text_view,about_text_view,KnowmoreName,knowmorelocation,knowmoredescription,
    knowmorecreator,knowmoreday,knowmoreyear,knowmoredates,email_text,knowmorelandmark,building_address;
    /**
     * Service rows filled by ServicesLoader. The task replaces the list at the start of each run,
     * so rows from an earlier run are dropped rather than duplicated.
     */
    private ArrayList<OffersModel> allItems1 = new ArrayList<>();
    JSONParser jsonParser = new JSONParser();
    /**
     * Business fields written by the loaders on worker threads and read later on the UI thread.
     * status is shared by ServicesLoader, PanditFullDetailsLoader, PanditDetailsLoader1,
     * KnowMoreDetailsLoader2 and CheckAvilabilityLoader2, so it holds whatever the most recent of
     * them parsed. UserId and BusinessId come from shared preferences in onCreate and are sent
     * with most requests.
     */
    String status,UserId, response, BusinessId, strpanditname, strpanditimager, strpanditrating, strpanditlocation, strpanditcity,strlandmark,strbuildingname,
            strpanditlatitude, strpanditlongitude, strwebsiteUrl,strkeywords,strlanuage,strcontactperson,strcontactemailid,straboutservice,strestablishesyear,
            strexperience,strservcearea ,strservceareacity,strservceareastate,strservcearealocation ,stradditionaladdress,strcreatedby,strreporttype,strpincode;
    /**
     * Event detail values set by KnowMoreDetailsLoader2 and read by its onPostExecute, by the
     * detail dialog's share and direction buttons, by DownloadImage and, for Businessevent_id, by
     * ReportUploadLoader. strserviceid is set by onClickedItem before OfferingServicesUpload runs.
     * multipleimages holds the last path of the business images_data array.
     */
    String strserviceid, Knowmoreimage, Knowmorename,KnowmoreCity,multipleimages,Businessevent_id,knowmoreaddress,knowmorecreatorname,konwmoredescription,knowmorelong,knowmorelat;
    /**
     * eventId is set by onClickedItem1 and becomes the event_id parameter of
     * KnowMoreDetailsLoader2. RatingCount and review are captured by the review dialog and posted
     * by RatingUpload. review_count is the rating count shown beside the rating bar.
     */
    String email_text_string,knowmoredate,knowmoremonth,eventId,landmark,building_name,sub_locality,websiteLink,RatingCount,review,review_count,totalDaysString,starttimingString,endtimingString;
    private ProgressDialog mProgressDialog;
    Date date;
    CircleImageView PanditProfileImage;
    /**
     * dialog holds the event detail dialog and dialog1 the report dialog opened on top of it;
     * ReportUploadLoader dismisses both after a successful report.
     */
    AlertDialog dialog,dialog1;
    private CaldroidFragment caldroidFragment;
    String availablemonth,availableyear,availabledays;
    View alertLayout;
    /**
     * report_type holds a code from "1" to "5" picked in the report dialog; "0" means nothing is
     * chosen yet, which validationReport rejects. contactnumber and contact_person come from
     * PanditDetailsLoader1 and feed the call, SMS and availability actions.
     */
    String report_type = "0",comment,message,contactnumber,contact_person;
    /**
     * radiopos is the position of the checked button among mRadioGroup's children, which the
     * report dialog turns into report_type.
     */
    int radiopos,radiopos1;
    EditText comment_edit_text,mfeedbackeditText;
    RadioButton fakecheckbox,adultcheckbox,spamcheckbox,offensivecheckbox,abusecheckbox;
    RadioGroup mRadioGroup;
    LinearLayoutManager lLayout;
    PieChart pieChart;
    CheckBox chkArray[] =  new CheckBox[8];
    /**
     * Gallery URLs appended by PanditDetailsLoader1, one per images_data entry, and passed to the
     * gallery screen when the header image is tapped.
     */
    ArrayList<String> images = new ArrayList<String>();
    /**
     * Both callbacks are set to this activity in onCreate and handed to the adapters, so row
     * clicks arrive at onClickedItem and onClickedItem1.
     */
    OfferingAdapter.OnItemClick mCallback;
    ProfileRecyclerAdapter.OnItemClick1 mCallback1;
    /**
     * Event rows for the ProfileRecyclerAdapter list; PanditDetailsLoader1 swaps in a new list and
     * a new adapter each time it runs.
     */
    private ArrayList<ProfileData> data;
    ImagesAdapter mImagesAdapter;
    private ArrayList<ImagesModel> mImagessModel;
    /**
     * Selects which palette swatch getBackgroundColor tries first; onCreate sets VIBRANT.
     */
    private PaletteColorType paletteColorType;
    CalendarView check_calendar;
    String strfinalyear,strfinalmonth,strfinaldate;
    MultipartEntity entity;



    /**
     * Inflates the layout, looks up views, attaches listeners and starts the first network load.
     * The main layout stays hidden until PanditDetailsLoader1 reports success, and many listeners
     * act on fields that loader fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pandit__profile_);
        // The adapters receive these callbacks when they are built further down and inside the
        // loaders, so both must be set before any adapter is constructed.
        mCallback = this;
        mCallback1 = this;
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The same local variable is reused for the logo, which opens the notifications screen.
        imageView = (ImageView) findViewById(R.id.imglogo);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pandit_Profile_Activity.this, Activity_Notifications.class);
                startActivity(intent);
            }
        });
        // A missing key yields an empty string, which is then sent unchanged as a request
        // parameter.
        UserId = getSharedPreferences("registerUser", MODE_PRIVATE).getString("userId", "");
        BusinessId = getSharedPreferences("BusinessIDdetails", MODE_PRIVATE).getString("BusinessId", "");
        Log.e("testing", "BusinessId = " + BusinessId);
        linearlayoutmain = (LinearLayout) findViewById(R.id.linearlayoutmain);
        // INVISIBLE rather than GONE keeps the layout's space reserved, so the screen does not
        // reflow when PanditDetailsLoader1 later shows it.
        linearlayoutmain.setVisibility(View.INVISIBLE);
        pandit_name_text_view = (TextView) findViewById(R.id.pandit_name_text_view);
        background_image_view = (ImageView) findViewById(R.id.background_image_view);
        panditlocation = (TextView) findViewById(R.id.panditlocation);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        review_text_count = (TextView) findViewById(R.id.review_text_count);
        mDetails = (LinearLayout) findViewById(R.id.txt_details);
        mText = (TextView) findViewById(R.id.textview_title1);
        mlayout = (LinearLayout) findViewById(R.id.includeLayout);
        mShareImage = (ImageView) findViewById(R.id.share_icon_image_view);
        websiteimage = (ImageView) findViewById(R.id.website_imageview);
        checkavailabilityimage = (ImageView) findViewById(R.id.check_availability_imageview);
        linearcheckavailability = (LinearLayout) findViewById(R.id.linearcheckavailability);
        messageImageview = (ImageView) findViewById(R.id.write_message_imageview);
        callimageview = (ImageView) findViewById(R.id.call_imageview);
        mWriteReview = (LinearLayout) findViewById(R.id.linearmain_write_review);
        mPanditlocationImage = (ImageView) findViewById(R.id.pandit_location_image);
        name_of_person_text_view = (TextView) findViewById(R.id.name_of_person_text_view);
        person_email_text_view = (TextView) findViewById(R.id.person_email_text_view);
        key_words_text_view = (TextView) findViewById(R.id.key_words_text_view);
        language_text_view = (TextView) findViewById(R.id.language_text_view);
        service_area_text_view = (TextView) findViewById(R.id.service_area_text_view);
        service_arealocation_text_view = (TextView) findViewById(R.id.service_arealocation_text_view);
        experience_text_view = (TextView) findViewById(R.id.experience_text_view);
        additional_text_view = (TextView) findViewById(R.id.additional_text_view);
        landmark__text_view = (TextView) findViewById(R.id.landmark__text_view);
        building_name_text_view = (TextView) findViewById(R.id.building_name_text_view);
        established_year_text_view = (TextView) findViewById(R.id.established_year_text_view);
        about_text_view = (TextView) findViewById(R.id.about_text_view);

        ButterKnife.bind(this);
        // These are static setters on the library classes; after them the gallery screens call
        // loadImageThumbnail and loadFullScreenImage on this instance when they draw images.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
        // VIBRANT makes getBackgroundColor try the three vibrant swatches before the muted ones.
        paletteColorType = PaletteColorType.VIBRANT;


        // Tapping the review count opens the review list screen with no extras.
        review_text_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Pandit_Profile_Activity.this, Review_Activity.class);
                startActivity(intent);
            }
        });

        // Opens HostImageGalleryActivity with every URL collected in images under KEY_IMAGES and a
        // fixed title. Before PanditDetailsLoader1 has added any URL the list is empty.
        background_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // toArray fills the pre-sized array and returns it, so array1 is that same array;
               // the loop only logs each URL.
               String[] array = new String[images.size()];
                String[] array1 = images.toArray(array);
                for(int i=0;i<array1.length;i++)
                    Log.d("string is",array1[i]);

                Log.e("testing","testing"+images);
                Intent intent = new Intent(Pandit_Profile_Activity.this,HostImageGalleryActivity.class);
                Bundle extras = new Bundle();
                extras.putStringArrayList("KEY_IMAGES",new ArrayList<>(Arrays.asList(array1)));
                extras.putString("KEY_TITLE","Gallery Images");
                intent.putExtras(extras);
                startActivity(intent);
            }
        });


        mShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // multipleimages stays null until PanditDetailsLoader1 has parsed an images_data
                // entry, so an early tap does nothing; otherwise the last gallery image is
                // downloaded and shared with the business name.
                if (multipleimages != null) {
                    new DownloadImage1().execute(multipleimages);
                }
            }
        });



        websiteimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (websiteLink != null && websiteLink.length() != 0&& !websiteLink.equals("")) {
                    String openlink = websiteLink;
                    if (websiteLink.contains("www.")) {
                        openlink = websiteLink.replaceAll("www.", "");
                    } else {
                        openlink = websiteLink;
                    }
                    Log.e("testing", "websiteLink===" + openlink);
                    // contains rather than startsWith, so a scheme appearing anywhere in the link
                    // counts as present.
                    if (openlink.contains("http://") || openlink.contains("https://")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(openlink));
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://" + openlink));
                        startActivity(i);
                        Log.e("testing", "url not contains http");
                    }
                }
            }
        });

        linearcheckavailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pandit_Profile_Activity.this,Check_Availability_Activity.class);
                // The number is passed on through the "registercontactnumber" preferences instead
                // of an intent extra. The "" + prefix turns a null number into the text "null".
                // commit writes synchronously, so the value is stored before the next screen
                // starts.
                SharedPreferences preferences = getSharedPreferences("registercontactnumber", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("contactnumber", "" + contactnumber);
                Log.e("testing", "contactnumberact" + contactnumber);

                editor.commit();
                startActivity(intent);

            }
        });


        messageImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent messageIntent = new Intent(Intent.ACTION_VIEW);
                // The sms: URI opens a messaging app with the business number as recipient.
                messageIntent .setData(Uri.parse("sms:"+contactnumber));
                startActivity(messageIntent );
            }
        });

        callimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only fills in the dialer, so the user still confirms the call and no
                // call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" +contactnumber));
                startActivity(callIntent);

            }
        });


        mDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each expand runs PanditFullDetailsLoader again, so the details are fetched
                // afresh every time the panel opens; collapsing only hides the panel.
                if (mlayout.getVisibility() == View.GONE) {
                    mlayout.setVisibility(View.VISIBLE);
                    mlayout.setVisibility(View.VISIBLE);
                    // The services list needs its view and layout manager before the loader
                    // starts, because PanditFullDetailsLoader.onPostExecute sets its adapter on
                    // mOffersRecyler.
                    mOffersRecyler = (RecyclerView) findViewById(R.id.services_recycler_view);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    mOffersRecyler.setLayoutManager(linearLayoutManager);
                    PanditFullDetailsLoader panditFullDetailsLoader = new PanditFullDetailsLoader();
                    panditFullDetailsLoader.execute();

                } else
                    mlayout.setVisibility(View.GONE);

            }
        });

        mPanditlocationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches only when a latitude was parsed. Example: latitude "12.97" and
                // longitude "77.59" give "google.navigation:q=12.97,77.59", which starts
                // turn-by-turn navigation; setPackage restricts the intent to the Google Maps app.
                if (strpanditlatitude != null && strpanditlatitude.length() != 0) {
                   String navigationUri = "google.navigation:q=" + strpanditlatitude + ","+strpanditlongitude;
                    Log.e("testing", "strlatitude" + strpanditlatitude);
                    Log.e("testing", "strlatitude" + strpanditlongitude);
                    Uri gmmIntentUri = Uri.parse(navigationUri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
            }
        });


        mWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh review dialog on each tap. Its views are stored in fields so the
                // listeners below can read them.
                LayoutInflater inflater1 = getLayoutInflater();
                View alertLayout = inflater1.inflate(R.layout.write_review_custom_dialog, null);
                mreviewRating = (RatingBar) alertLayout.findViewById(R.id.rating_review);
                mfeedbackeditText = (EditText) alertLayout.findViewById(R.id.feedback_edit_text);
                mReviewSubmitButton = (Button) alertLayout.findViewById(R.id.review_submit_button);
                AlertDialog.Builder alert = new AlertDialog.Builder(Pandit_Profile_Activity.this);
                alert.setView(alertLayout);
                // This local dialog shadows the field, so the field still refers to the event
                // dialog and the review dialog is not closed by ReportUploadLoader.
                AlertDialog dialog = alert.create();

                dialog.show();
                // Each change of the stars stores the value as text, e.g. four stars gives "4.0",
                // and shows it in review_text_count until the page reloads.
                mreviewRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                    public void onRatingChanged(RatingBar ratingBar, float rating,
                                                boolean fromUser) {
                        Log.d("Rating", "your selected value is :" + rating);
                        System.out.println("rateValue" + rating);
                        RatingCount =""+rating;

                        System.out.println("astrologerRatingValue" + RatingCount + "");
                        review_text_count.setText(RatingCount + "Reviews");
                    }
                });
                // The rating must be set and differ from "0", and the trimmed feedback must be
                // non-empty, before RatingUpload runs; otherwise a toast names what is missing and
                // the dialog stays open.
                mReviewSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        review = mfeedbackeditText.getText().toString().trim();
                        if (RatingCount != null && RatingCount.length() != 0&& !RatingCount.equals("0")) {
                            if (review != null && review.length() != 0&& !review.equals("0")) {
                                RatingUpload ratingUpload = new RatingUpload();
                                ratingUpload.execute();

                            } else {
                                Toast.makeText(Pandit_Profile_Activity.this, "Please give your feedback", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Pandit_Profile_Activity.this, "Please Select Rating", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });



        // The event list starts with an adapter over an empty list so the RecyclerView has one
        // before data arrive; PanditDetailsLoader1 later replaces both the list and the adapter.
        recyclerView = (RecyclerView) findViewById(R.id.Offering_services_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        data = new ArrayList<>();
        adapter = new ProfileRecyclerAdapter(this, data, mCallback1);
        recyclerView.setAdapter(adapter);


        mImagesRecycler = (RecyclerView)findViewById(R.id.images_recycler);
        // Horizontal with reverseLayout set, so the first image sits at the right edge and the
        // strip scrolls leftwards. setHasFixedSize tells the RecyclerView that item changes do not
        // change its own size.
        lLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mImagesRecycler.setLayoutManager(lLayout);
        mImagesRecycler.setHasFixedSize(true);

        // The main load; its result reveals the layout and fills the fields most of the click
        // handlers above depend on.
        PanditDetailsLoader1 panditDetailsLoader1 = new PanditDetailsLoader1();
        panditDetailsLoader1.execute();
    }

    /**
     * Computes today, a week earlier and a week later; only the week-later date is logged, and
     * nothing is returned or stored.
     */
    private void setCustomResourceForDates() {
        Calendar cal = Calendar.getInstance();
        Date blueDate = cal.getTime();
        cal.add(Calendar.DATE, -7);
        Date greenDate = cal.getTime();
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DATE, 7);
        Log.e("testing","greendate===="+cal1.getTime());
    }


    /**
     * Picasso fetches the thumbnail and center-crops it to a square of the given side. An empty or
     * null URL clears the view so a reused cell does not keep an older image.
     */
    @Override
    public void loadImageThumbnail(ImageView imageView, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(imageView.getContext()).load(imageUrl).resize(dimension, dimension).centerCrop().into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(iv.getContext()).load(imageUrl).resize(width, 0).into(iv, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            applyPalette(palette, bgLinearLayout);
                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
        } else {
            iv.setImageDrawable(null);
        }
    }

    /**
     * A LinearLayout argument resolves to this ViewGroup overload as the more specific type. A -1
     * from getBackgroundColor means no usable swatch, and the background is left unchanged.
     */
    private void applyPalette(Palette palette, ViewGroup viewGroup) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            viewGroup.setBackgroundColor(backgroundColor);
        }
    }

    private void applyPalette(Palette palette, View view) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor);
        }
    }


    /**
     * Each swatch getter returns its default when the image lacks that swatch; 0x000000 is 0, so 0
     * marks a missing swatch and is skipped. The cases differ only in order: the preferred swatch
     * first, then the rest of its family, then the other family. Example for VIBRANT with no
     * vibrant swatch but a light vibrant one: vibrantColor is 0, so lightVibrantColor is returned.
     * With every swatch missing, or no type set, the result stays -1.
     */
    private int getBackgroundColor(Palette palette) {
        int backgroundColor = -1;

        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);

        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);

        if (paletteColorType != null) {
            switch (paletteColorType) {
                case VIBRANT:
                    if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    }
                    break;
                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    }
                    break;
                case DARK_VIBRANT:
                    if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    }
                    break;
                case MUTED:
                    if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;
                case LIGHT_MUTED:
                    if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;
                case DARK_MUTED:
                    if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;
            }
        }

        return backgroundColor;
    }

    /**
     * Required by OnChartValueSelectedListener; selecting a chart value has no effect here.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * eventId is stored first because KnowMoreDetailsLoader2 reads it in doInBackground. Type 3
     * fetches the event and, through the share flag, goes straight to downloading and sharing its
     * image without any dialog. Type 2 opens the detail dialog. Any other type only records the
     * id.
     */
    @Override
    public void onClickedItem1(int pos, String id, int type) {
        eventId = id;
        Log.e("testing","eventid = "+eventId);
        if(type ==3)
        {
            KnowMoreDetailsLoader2 knowMoreDetailsLoader = new KnowMoreDetailsLoader2();
            knowMoreDetailsLoader.share = true;
            knowMoreDetailsLoader.execute();
        }
        else if(type ==2) {
                LayoutInflater inflater2 = getLayoutInflater();

                View alertLayout = inflater2.inflate(R.layout.know_more_details_layout, null);
                // The field now refers to the share icon inside this dialog. The header share icon
                // keeps the listener set in onCreate, because the listener belongs to the view and
                // not to the field.
                mShareImage = (ImageView) alertLayout.findViewById(R.id.share_image);
                DirectionImage = (ImageView) alertLayout.findViewById(R.id.direction_image);
                knowmoreImage = (ImageView) alertLayout.findViewById(R.id.know_image);
                KnowmoreName = (TextView) alertLayout.findViewById(R.id.know_more_name);
                knowmoreday = (TextView) alertLayout.findViewById(R.id.day);
                knowmoreyear = (TextView) alertLayout.findViewById(R.id.year);
                knowmoredates = (TextView) alertLayout.findViewById(R.id.date);
                knowmorelocation = (TextView) alertLayout.findViewById(R.id.address_text_view);
                knowmoredescription = (TextView) alertLayout.findViewById(R.id.know_description);
                knowmorecreator = (TextView) alertLayout.findViewById(R.id.creator_name);
                email_text = (TextView) alertLayout.findViewById(R.id.email_text);
                LinearLayout reportRow = (LinearLayout) alertLayout.findViewById(R.id.linearmain1);
                building_address = (TextView) alertLayout.findViewById(R.id.address);
                knowmorelandmark = (TextView) alertLayout.findViewById(R.id.landmark);
                mShareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Knowmoreimage is filled by the loader started below, so a tap before it
                        // finishes shares whatever an earlier event load left there.
                        new DownloadImage().execute(Knowmoreimage);
                    }
                });

                // The views above are looked up before the loader runs because its onPostExecute
                // writes into them. The dialog itself is shown further down while the request is
                // still running.
                KnowMoreDetailsLoader2 knowMoreDetailsLoader = new KnowMoreDetailsLoader2();
                knowMoreDetailsLoader.execute();
                DirectionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same navigation intent as the business location icon, using the event's
                        // coordinates; nothing happens until the loader has set a latitude.
                        if (knowmorelat != null && knowmorelat.length() != 0) {
                            String navigationUri = "google.navigation:q=" + knowmorelat + "," + knowmorelong;
                            Log.e("testing", "strlatitude" + knowmorelat);
                            Log.e("testing", "strlatitude" + knowmorelong);
                            Uri gmmIntentUri = Uri.parse(navigationUri);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        }
                    }
                });
                // Opens the report dialog on top of the event dialog. report_type is reset to "0"
                // each time it opens, so a choice from an earlier report does not carry over.
                reportRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //inflate custom dialog for report
                        LayoutInflater inflater3 = getLayoutInflater();
                        View alertLayout1 = inflater3.inflate(R.layout.report_custom_dialog_layout, null);
                        AlertDialog.Builder alert = new AlertDialog.Builder(Pandit_Profile_Activity.this);
                        alert.setView(alertLayout1);
                        dialog1 = alert.create();
                        dialog1.show();
                        mRadioGroup = (RadioGroup) alertLayout1.findViewById(R.id.radio_group1);
                        fakecheckbox = (RadioButton) alertLayout1.findViewById(R.id.fake_or_inappropriate_check_box);
                        adultcheckbox = (RadioButton) alertLayout1.findViewById(R.id.adult_check_box);
                        spamcheckbox = (RadioButton) alertLayout1.findViewById(R.id.spam_check_box);
                        offensivecheckbox = (RadioButton) alertLayout1.findViewById(R.id.offensive_content_check_box);
                        abusecheckbox = (RadioButton) alertLayout1.findViewById(R.id.abuse_check_box);
                        comment_edit_text = (EditText) alertLayout1.findViewById(R.id.comment_edit_text);
                        report_type = "0";
                        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The code comes from the checked button's position among the
                                // group's children: the first button gives "1" and the fifth gives
                                // "5". A child placed before the buttons would shift every code.
                                radiopos = mRadioGroup.indexOfChild(alertLayout1.findViewById(checkedId));
                                radiopos1 = mRadioGroup.indexOfChild(alertLayout1.findViewById(mRadioGroup.getCheckedRadioButtonId()));
                                switch (radiopos) {
                                    case 0:
                                        report_type = "1";
                                        break;
                                    case 1:
                                        report_type = "2";
                                        break;
                                    case 2:
                                        report_type = "3";
                                        break;
                                    case 3:
                                        report_type = "4";
                                        break;
                                    case 4:
                                        report_type = "5";
                                        break;

                                }
                            }
                        });
                        // Validation and upload run only from this button; choosing a radio option
                        // alone sends nothing.
                        Button report_submit_button = (Button) alertLayout1.findViewById(R.id.report_submit_button1);
                        report_submit_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                validationReport();
                            }
                        });
                    }
                });
                // Kept in the dialog field so ReportUploadLoader can close it after a successful
                // report.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setView(alertLayout);
                dialog = alert.create();
                dialog.show();

            }
        }

    /**
     * Checks run in order: a report type must be chosen, then the trimmed comment must be
     * non-empty and not the text "null". The readable label in strreporttype is set for codes "1"
     * to "5", but the request sends the numeric report_type. Each failed check shows its own toast
     * and leaves the dialog open.
     */
    public void validationReport() {
        Log.e("testing","report_type = "+report_type);
        comment = comment_edit_text.getText().toString().trim();

        if (report_type != null && report_type.length() != 0&& !report_type.equals("null")&& !report_type.equals("0")) {
            if (comment != null && comment.length() != 0&& !comment.equals("null")) {
                if(report_type.equals("1"))
                {
                    strreporttype = "Fake/Inappropriate";
                }
                else if(report_type.equals("2"))
                {
                    strreporttype = "Adult";
                }
                else if(report_type.equals("3"))
                {
                    strreporttype = "Spam";
                }
                else if(report_type.equals("4"))
                {
                    strreporttype = "Offensive content";
                }
                else if(report_type.equals("5"))
                {
                    strreporttype = "Abuse";
                }

                // ConnectionDetector decides whether ReportUploadLoader runs; offline, the "All
                // fields Required" toast is shown instead and nothing is sent.
                ConnectionDetector connectionDetector = new ConnectionDetector(this);
                if (connectionDetector.isConnectingToInternet()) {
                    ReportUploadLoader reportUploadLoader = new ReportUploadLoader();
                    reportUploadLoader.execute();
                } else {
                    Toast.makeText(this, "All fields Required", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Give your Feedback", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(this, "Choose your problem", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Two equal entries of 8 with percent values enabled render as two halves labelled 50 each,
     * since DefaultValueFormatter(0) prints no decimals. Both x labels are empty, so the slices
     * carry no names. The second setDrawHoleEnabled call wins, giving a hole of 30 percent radius
     * that matches the transparent circle.
     */
    public void setuppichart(){
        pieChart = (PieChart) alertLayout.findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(8, 0));
        yVals1.add(new Entry(8, 1));

        PieDataSet dataSet = new PieDataSet(yVals1, "");


        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new DefaultValueFormatter(0));
        pieChart.setData(data);

        dataSet.setColors(ColorTemplate.LIBERTY_COLORS);

        pieChart.setDrawHoleEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(30f);



        data.setValueTextSize(10f);
        data.setValueTextColor(Color.GRAY);
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }





    /**
     * Builds one row per ServiceName entry with only a name set and shows it in mOffersRecyler,
     * which must already have been looked up and given a layout manager.
     */
    private void setUpRecycler() {
        mOffersModel = new ArrayList<>();
        for (int i = 0; i < ServiceName.length; i++) {
            OffersModel offersModel = new OffersModel();
            offersModel.setServicename(ServiceName[i]);
            mOffersModel.add(offersModel);
        }

        mOfferingServices = new OfferingAdapter(this, mOffersModel, mCallback);
        mOffersRecyler.setAdapter(mOfferingServices);
    }


    /**
     * strserviceid is stored for OfferingServicesUpload. Only type 1 sends the interest request,
     * and that request also needs strcreatedby, which PanditFullDetailsLoader sets.
     */
    @Override
    public void onClickedItem(int pos, String id, int type, String strservicename) {
        Log.e("testing", "qty in activity = " + id);
        strserviceid = id;
        if (type == 1) {
            Log.e("testing", "anbbvedfe");
            OfferingServicesUpload offeringServicesUpload = new OfferingServicesUpload();
            offeringServicesUpload.execute();
        }
    }

    /**
     * Fetches the service catalogue with a parameterless GET while a non-cancelable progress
     * dialog is shown. On a "success" status the services list gets a new adapter with one row per
     * entry of the service array.
     */
    class ServicesLoader extends AsyncTask<Void, Void, String> {
        String response;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The holo light theme constant is used from Honeycomb on; older versions get the
            // default dialog. The other loaders repeat this choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            allItems1 = new ArrayList<>();
            String url = "https://www.eventportal.example/api/service";

            List<NameValuePair> userPramas = new ArrayList<>();
            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "GET", userPramas);
            Log.e("testing123", "json userpramas = " + userPramas);
            Log.e("testing123", "json result = " + jsonObject);

            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonObject.getString("status");
                    // The service array arrives as a string and is parsed again into a JSONArray.
                    // A JSONException stops the loop and keeps the rows built so far.
                    String data = jsonObject.getString("service");

                    Log.e("testing", "adapter value=" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    Log.e("testing", "responcearray value=" + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> mappList = new HashMap<>();
                        OffersModel offersModel = new OffersModel();
                        offersModel.setServicename(jsonObject1.optString("name"));
                        offersModel.setServiceimage(jsonObject1.optString("path"));
                        offersModel.setServiceId(jsonObject1.optString("service_id"));
                        Log.e("testing", "image" + jsonObject1.getString("name"));
                        allItems1.add(offersModel);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dialog.dismiss();
            Log.e("testing", "result   " + response);
            if (status.equals("success")) {
                dialog.dismiss();
                mOfferingServices = new OfferingAdapter(Pandit_Profile_Activity.this, allItems1, mCallback);
                mOffersRecyler.setAdapter(mOfferingServices);
            }
        }
    }

    /**
     * Posts the viewer's interest in one service of this business and, on success, restarts the
     * activity so the profile is loaded again. Its status and message fields shadow the
     * activity's, so the other loaders never see these values.
     */
    class OfferingServicesUpload extends AsyncTask<String, String, String> {
        String response;
        private ProgressDialog pDialog;
        String img, status, textname, message, textRent, textDeposit;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Pandit_Profile_Activity.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... strings) {
            String url = "https://www.eventportal.example/api/add_service_interested";
            List<NameValuePair> userPramas = new ArrayList<>();
            // Parameters are the viewer, the business creator parsed by PanditFullDetailsLoader,
            // and the tapped service.
            userPramas.add(new BasicNameValuePair("current_user_id", UserId));
            userPramas.add(new BasicNameValuePair("user_id", strcreatedby));
            userPramas.add(new BasicNameValuePair("service_id", strserviceid));
            Log.e("testing", "userpramas result = " + userPramas);


            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "POST", userPramas);
            Log.e("testing", "json result = " + jsonObject);
            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    // getString throws on a missing key, so keys read after a missing one keep
                    // their null value. A reply without response leaves the task's result null,
                    // which onPostExecute reports as a generic error.
                    status = jsonObject.getString("status");
                    response = jsonObject.getString("response");
                    message= jsonObject.getString("message");

                    Charset UTF8_CHARSET = Charset.forName("UTF-8");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means the request failed or response was absent. On success a new
            // instance of this activity starts and the current one finishes, so the page reloads;
            // a status other than "success" or "failure" produces no message.
            if (result != null) {
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);
                if (status.equals("success")) {
                    Intent intent = new Intent(Pandit_Profile_Activity.this, Pandit_Profile_Activity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(Pandit_Profile_Activity.this, message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("failure")) {
                    Toast.makeText(Pandit_Profile_Activity.this, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Pandit_Profile_Activity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        }
    }

    /**
     * Fetches business_info for the detail panel: contact person, email, keywords, languages,
     * service area, address parts and offered services. Results go into activity fields and
     * mOffersModel, and onPostExecute copies them into the panel's text views with "Not Available"
     * for blank values.
     */
    class PanditFullDetailsLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A new list on every run, so opening the panel twice does not duplicate services.
            mOffersModel = new ArrayList<>();
            String url = "https://www.eventportal.example/api/business_info";

            List<NameValuePair> userPramas = new ArrayList<>();
            userPramas.add(new BasicNameValuePair("business_id", BusinessId));
            userPramas.add(new BasicNameValuePair("current_user_id", UserId));
            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "GET", userPramas);
            Log.e("testing", "userpramas result = " + userPramas);
            Log.e("testing", "json result = " + jsonObject);

            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonObject.getString("status");
                    String data = jsonObject.getString("business");
                    Log.e("testing", "adapter value=" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    Log.e("testing", "responcearray value=" + jsonArray);
                    // Every business entry writes the same fields, so with several entries the
                    // last one wins.
                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> mappList = new HashMap<>();
                        strcreatedby = jsonObject1.optString("created_by");
                        strcontactperson = jsonObject1.optString("contact_person");
                        strcontactemailid = jsonObject1.optString("email");
                        strkeywords = jsonObject1.optString("key_words");
                        straboutservice = jsonObject1.optString("about");
                        strestablishesyear = jsonObject1.optString("established_year");
                        strexperience = jsonObject1.optString("experience");
                        stradditionaladdress = jsonObject1.optString("additional_address");
                        strlandmark = jsonObject1.optString("landmark");
                        strbuildingname = jsonObject1.optString("contact_building_name");
                        String data2 = jsonObject1.getString("location_data");
                        Log.e("testing", "adapter value=" + data);
                        JSONArray jsonArray2 = new JSONArray(data2);
                        // Only the last location_data entry survives this loop; an empty array
                        // leaves the previous values in place.
                        for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(i2);
                            strservcearea = jsonObject2.optString("address");
                            strservceareacity = jsonObject2.optString("city");
                            strservceareastate = jsonObject2.optString("state");

                        }
                        strservcearealocation = jsonObject1.optString("area_keywords");
                        String data3 = jsonObject1.getString("language_data");
                        Log.e("testing", "adapter value=" + data);
                        JSONArray jsonArray3 = new JSONArray(data3);
                        // Languages are joined with " , ": entries Hindi and English give "Hindi ,
                        // English". The reset to "" makes the first entry take the else branch.
                        strlanuage = "";
                        for (int i3 = 0; i3 < jsonArray3.length(); i3++) {
                            JSONObject jsonObject3 = jsonArray3.getJSONObject(i3);
                            if (strlanuage != null && strlanuage.trim().length() != 0 && !strlanuage.equals("null")) {
                                strlanuage = strlanuage + " , " + jsonObject3.optString("language");
                            } else {
                                strlanuage = jsonObject3.optString("language");
                            }
                        }
                        //offering services
                        String data4 = jsonObject1.getString("offering_services");
                        Log.e("testing", "adapter value=" + data4);
                        JSONArray jsonArray4 = new JSONArray(data4);
                        // Each offered service becomes a row carrying its image, name, id and
                        // interest_status.
                        for (int i4 = 0; i4 < jsonArray4.length(); i4++) {
                            JSONObject jsonObject4 = jsonArray4.getJSONObject(i4);
                            OffersModel offersModel = new OffersModel();
                            offersModel.setServiceimage(jsonObject4.optString("service_image"));
                            offersModel.setServicename(jsonObject4.optString("service"));
                            offersModel.setServiceId(jsonObject4.optString("service_id"));
                            offersModel.setInterest_status(jsonObject4.optString("interest_status"));
                            Log.e("testing","service_image = "+jsonObject4.optString("service_image"));
                            mOffersModel.add(offersModel);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dialog.dismiss();
            // Each value is shown when non-blank and replaced by "Not Available" otherwise. Names
            // and address parts get only their first letter upper-cased, e.g. "ravi kumar" shows
            // as "Ravi kumar".
            if (strcontactemailid != null && strcontactemailid.trim().length() != 0) {
                person_email_text_view.setText(strcontactemailid);
            } else
                person_email_text_view.setText("Not Available");
            if (strcontactperson != null && strcontactperson.trim().length() != 0) {
                String s1 =
                        strcontactperson.substring(0, 1).toUpperCase() + strcontactperson.substring(1);
                name_of_person_text_view.setText(s1);
            } else
                name_of_person_text_view.setText("Not Available");

            if (strkeywords != null && strkeywords.trim().length() != 0) {
                key_words_text_view.setText(strkeywords);
            } else
                key_words_text_view.setText("Not Available");

            if (strlanuage != null && strlanuage.trim().length() != 0) {
                language_text_view.setText(strlanuage);
            } else
                language_text_view.setText("Not Available");


            if (strservcearea != null && strservcearea.trim().length() != 0) {
                service_area_text_view.setText(strservcearea);
            } else
                service_area_text_view.setText("Not Available");

            if (strservcearealocation != null && strservcearealocation.trim().length() != 0) {
                service_arealocation_text_view.setText(strservcearealocation);
            } else
                service_arealocation_text_view.setText("Not Available");


            if (stradditionaladdress != null && stradditionaladdress.trim().length() != 0) {
                additional_text_view.setText(stradditionaladdress);
            } else
                additional_text_view.setText("Not Available");

            if (strestablishesyear != null && strestablishesyear.trim().length() != 0) {
                established_year_text_view.setText(strestablishesyear);
            } else
                established_year_text_view.setText("Not Available");
            if (strexperience != null && strexperience.trim().length() != 0) {
                experience_text_view.setText(strexperience);
            } else
                experience_text_view.setText("Not Available");
            if (straboutservice != null && straboutservice.trim().length() != 0) {
                about_text_view.setText(straboutservice);
            } else
                about_text_view.setText("Not Available");

            if (strlandmark != null && strlandmark.trim().length() != 0) {
                String s1 =
                        strlandmark.substring(0, 1).toUpperCase() + strlandmark.substring(1);
                landmark__text_view.setText(s1);
            } else
                landmark__text_view.setText("Not Available");

            if (strbuildingname != null && strbuildingname.trim().length() != 0) {
                String s1 =
                        strbuildingname.substring(0, 1).toUpperCase() + strbuildingname.substring(1);
            building_name_text_view.setText(s1);
            } else
                building_name_text_view.setText("Not Available");

            // A new adapter wraps the freshly parsed list; mOffersRecyler was looked up in the
            // expand handler before this task started.
            mOfferingServices = new OfferingAdapter(Pandit_Profile_Activity.this, mOffersModel, mCallback);
            mOffersRecyler.setAdapter(mOfferingServices);
        }
    }
    /**
     * Posts a report on the event open in the detail dialog, identified by Businessevent_id from
     * KnowMoreDetailsLoader2, with the numeric report_type and the comment. On success it closes
     * both dialogs and restarts the activity.
     */
    class ReportUploadLoader extends AsyncTask<String, String, String> {
        String response;
        private ProgressDialog pDialog;
        String img, status, textname, message, textRent, textDeposit;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Pandit_Profile_Activity.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... strings) {
            String url = "https://www.eventportal.example/api/report_event";
            List<NameValuePair> userPramas = new ArrayList<>();
            userPramas.add(new BasicNameValuePair("user_id", UserId));
            userPramas.add(new BasicNameValuePair("business_event_id", Businessevent_id));
            userPramas.add(new BasicNameValuePair("report_type", report_type));
            userPramas.add(new BasicNameValuePair("comment", comment));

            Log.e("testing", "userpramas result = " + userPramas);


            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "POST", userPramas);
            Log.e("testing", "json result = " + jsonObject);
            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    status = jsonObject.getString("status");
                    response = jsonObject.getString("response");
                    message = jsonObject.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);
                // Comparing from the constant tolerates a null status, which occurs when the
                // request or parsing failed; then no toast appears and both dialogs stay open.
                if ("success".equals(status)) {
                    dialog.dismiss();
                    dialog1.dismiss();
                    Intent intent = new Intent(Pandit_Profile_Activity.this,Pandit_Profile_Activity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(Pandit_Profile_Activity.this, message, Toast.LENGTH_SHORT).show();
                } else if ("failure".equals(status)) {
                    Toast.makeText(Pandit_Profile_Activity.this, message, Toast.LENGTH_SHORT).show();
                }

        }
    }
    /**
     * Posts the star value as text, e.g. "4.0", with the feedback for this business. On success
     * the activity restarts so the new average and count are loaded.
     */
    class RatingUpload extends AsyncTask<String, String, String> {
        String response;
        private ProgressDialog pDialog;
        String img, status, textname, message, textRent, textDeposit;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Pandit_Profile_Activity.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... strings) {
            String url = "https://www.eventportal.example/api/business_rating";
            List<NameValuePair> userPramas = new ArrayList<>();
            userPramas.add(new BasicNameValuePair("current_user_id", UserId));
            userPramas.add(new BasicNameValuePair("business_id", BusinessId));
            userPramas.add(new BasicNameValuePair("rating_count", RatingCount));
            userPramas.add(new BasicNameValuePair("review", review));

            Log.e("testing", "userpramas result = " + userPramas);


            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "POST", userPramas);
            Log.e("testing", "json result = " + jsonObject);
            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    // Keys are read in order, and getString throws on the first missing one, so a
                    // reply without action_type keeps status and response but leaves message null.
                    status = jsonObject.getString("status");
                    response = jsonObject.getString("response");
                    String action_type= jsonObject.getString("action_type");
                    message= jsonObject.getString("message");

                    Charset UTF8_CHARSET = Charset.forName("UTF-8");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means no response value came back and shows the generic error.
            if (result != null) {
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);
                if (status.equals("success")) {
                    Intent intent = new Intent(Pandit_Profile_Activity.this, Pandit_Profile_Activity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(Pandit_Profile_Activity.this, message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("failure")) {
                    Toast.makeText(Pandit_Profile_Activity.this, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Pandit_Profile_Activity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        }
    }

    /**
     * Loads the main profile with the viewer id, the business id and event_status "active": header
     * fields, contact data, rating, location, gallery images and the event list. A non-cancelable
     * progress dialog covers the request, and onPostExecute reveals the main layout only for a
     * "success" status.
     */
    class PanditDetailsLoader1 extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // New lists replace the field references, so the adapters built in onCreate keep their
            // old empty lists until onPostExecute installs new adapters.
            mImagessModel = new ArrayList<>();
            data = new ArrayList<>();
            String url = "https://www.eventportal.example/api/business_details";

            List<NameValuePair> userPramas = new ArrayList<>();
            userPramas.add(new BasicNameValuePair("current_user_id", UserId));
            userPramas.add(new BasicNameValuePair("business_id", BusinessId));
            userPramas.add(new BasicNameValuePair("event_status", "active"));
            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "GET", userPramas);
            Log.e("testing", "userpramas result = " + userPramas);
            Log.e("testing", "json result = " + jsonObject);

            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonObject.getString("status");
                    // This local string shadows the activity's data list, which is why the event
                    // loop below writes through Pandit_Profile_Activity.this.data.
                    String data = jsonObject.getString("business");
                    Log.e("testing", "adapter value=" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    Log.e("testing", "responcearray value=" + jsonArray);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> mappList = new HashMap<>();

                        strpanditname = jsonObject1.optString("name");
                        strwebsiteUrl = jsonObject1.optString("business_url");
                        Log.e("testing", "adapter strwebsiteUrl=" + strwebsiteUrl);
                        strpanditimager = jsonObject1.optString("path");
                        contactnumber = jsonObject1.optString("contact_number");
                        contact_person =jsonObject1.optString("contact_person");
                        websiteLink = jsonObject1.optString("website_link");
                        String data1 = jsonObject1.getString("business_rating_data");
                        Log.e("testing", "adapter value=" + data);
                        JSONArray jsonArray1 = new JSONArray(data1);

                        // Each rating entry overwrites the previous one, so the last entry
                        // supplies the average and the count.
                        for(int i1=0;i1<jsonArray1.length();i1++)
                        {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(i1);
                            strpanditrating = jsonObject2.optString("average_rating");
                            review_count = jsonObject2.optString("rating_count");
                        }
                        String data2 = jsonObject1.getString("location_data");
                        Log.e("testing", "adapter value=" + data2);
                        JSONArray jsonArray2 = new JSONArray(data2);
                        // The last location entry wins; its latitude text later decides whether
                        // the map icon is shown.
                        for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(i2);
                            strpanditlocation = jsonObject2.optString("locality");
                            strpanditcity = jsonObject2.optString("city");
                            strpanditlatitude = jsonObject2.optString("latitude");
                            strpanditlongitude = jsonObject2.optString("longitude");

                        }
                        Log.e("testing","multipleimages"+multipleimages);

                        String imagesData = jsonObject1.getString("images_data");
                        Log.e("testing", "slider image json = " + imagesData);
                        JSONArray imagesArray = new JSONArray(imagesData);
                        // This first pass over images_data keeps only the last path, which the
                        // header background and the header share button use.
                        for (int i1 = 0; i1 < imagesArray.length(); i1++) {
                            JSONObject imageObject = imagesArray.getJSONObject(i1);
                            multipleimages = imageObject.getString("path");

                        }
                        JSONArray jsonItems = jsonObject1.optJSONArray("images_data");
                        // Second pass over the same images: each path is appended to images for
                        // the full gallery and wrapped in an ImagesModel for the thumbnail strip.
                        for (int i5 = 0; i5 <jsonItems.length(); i5++) {
                            JSONObject jsonItems1 = jsonItems.optJSONObject(i5);
                            images.add(jsonItems1.getString("path"));
                            ImagesModel imagesModel = new ImagesModel();
                            imagesModel.setGridImage(jsonItems1.getString("path"));
                            mImagessModel.add(imagesModel);
                            Log.e("testing","image" +jsonItems1.getString("path"));
                        }

                        String data3 = jsonObject1.getString("event_list");
                        Log.e("testing","adapter event valuesss="+data3);
                        JSONArray jsonArray3 = new JSONArray(data3);
                        // One ProfileData per event, with capitalized title and description,
                        // created_on as its timing, and the last image_data path as its picture.
                        for (int i6 = 0; i6 < jsonArray3.length(); i6++) {
                            JSONObject jsonObject6 = jsonArray3.getJSONObject(i6);
                            ProfileData profileData = new ProfileData();
                            profileData.setId(jsonObject6.optString("event_id"));
                            String title = jsonObject6.optString("title");
                            profileData.setName(Capitalize.first(title));
                            String description = jsonObject6.optString("description");
                            profileData.setDescription(Capitalize.first(description));
                            Log.e("testing", "testingevents====" + jsonObject6.optString("title"));
                            profileData.setTiming(jsonObject6.optString("created_on"));
                            String data9 = jsonObject6.getString("image_data");
                            Log.e("testing", "adapter value222=" + data9);
                            JSONArray jsonArray6 = new JSONArray(data9);
                            for (int i7 = 0; i7 < jsonArray6.length(); i7++) {
                                JSONObject jsonObject7 = jsonArray6.getJSONObject(i7);
                                profileData.setImages(jsonObject7.optString("path"));

                            }
                            Pandit_Profile_Activity.this.data.add(profileData);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dialog.dismiss();

            // Any status other than "success" keeps the main layout hidden, so a failed load
            // leaves an empty screen once the dialog closes.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    linearlayoutmain.setVisibility(View.VISIBLE);
                    background_image_view.setFocusableInTouchMode(true);
                } else {
                    linearlayoutmain.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                linearlayoutmain.setVisibility(View.INVISIBLE);
            }
            // optString returns "" for a missing key and "null" for a JSON null, so both count as
            // no location and the map icon is removed.
            if (strpanditlatitude != null && strpanditlatitude.trim().length() != 0 && !strpanditlatitude.equals("null")) {
                mPanditlocationImage.setVisibility(View.VISIBLE);
            } else {
                mPanditlocationImage.setVisibility(View.GONE);
            }
            // Glide shows the last gallery image in the header, or the error drawable when that
            // load fails.
            Glide.with(Pandit_Profile_Activity.this).load(multipleimages).error(R.drawable.slidingnavigation).into(background_image_view);
            if (strpanditname != null && strpanditname.trim().length() != 0) {
                String s1 =
                        strpanditname.substring(0, 1).toUpperCase() + strpanditname.substring(1);
                mText.setText(s1);
            }
            if (contact_person != null && contact_person.trim().length() != 0) {
                String s1 =
                        contact_person.substring(0, 1).toUpperCase() + contact_person.substring(1);
                pandit_name_text_view.setText(s1);
            }
            // The header location reads city, then the locality with a capital first letter, e.g.
            // "Pune,Kothrud".
            if (strpanditlocation != null && strpanditlocation.trim().length() != 0) {
                String s1 =
                        strpanditlocation.substring(0, 1).toUpperCase() + strpanditlocation.substring(1);

                panditlocation.setText(strpanditcity + ","+s1);
            }

            // review_count is the rating_count text from the last rating entry.
            review_text_count.setText(review_count + " Reviews");
            Log.e("testing","strpanditrating = "+strpanditrating);
            // The average arrives as text; "3.5" sets three and a half stars, while blank or
            // "null" leaves the bar unchanged.
            if (strpanditrating != null && strpanditrating.length() != 0 && !strpanditrating.equals("null")) {

                ratingbar.setRating(Float.parseFloat(strpanditrating));
            }

            // New adapters wrap the lists built in doInBackground, replacing the empty ones from
            // onCreate.
            mImagesAdapter = new ImagesAdapter(Pandit_Profile_Activity.this,mImagessModel);
            mImagesRecycler.setAdapter(mImagesAdapter);

            adapter = new ProfileRecyclerAdapter(Pandit_Profile_Activity.this, data, mCallback1);
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Fetches one event by eventId and either fills the detail dialog or, with share set,
     * downloads and shares the event image. Event fields are read with getString, so a missing key
     * stops parsing there and later fields keep values from any earlier event.
     */
    class KnowMoreDetailsLoader2 extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        boolean share;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {

            String url = "https://www.eventportal.example/api/business_event_details";
            List<NameValuePair> userPramas = new ArrayList<>();
            userPramas.add(new BasicNameValuePair("event_id",eventId));
            Log.e("Testing", "userpramas=====     " + userPramas);

            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "GET", userPramas);
            Log.e("testing", "json result = " + jsonObject);
            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonObject.getString("status");
                    String data = jsonObject.getString("business_event");
                    Log.e("testing", "adapter value=" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    Log.e("testing", "responcearray value=" + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> kmaplist = new HashMap<String, String>();
                        Knowmorename = jsonObject1.getString("title");
                        knowmoredate = jsonObject1.getString("event_date_time");
                        konwmoredescription = jsonObject1.getString("description");
                        Businessevent_id = jsonObject1.optString("event_id");
                        Log.e("testing", "responcearray status=" + jsonObject1.optString("status"));

                        String data9 = jsonObject1.getString("image_data");
                        JSONArray jsonArray6 = new JSONArray(data9);
                        // Reset to "" so an event without images does not reuse the previous
                        // event's picture; the loop keeps the last path.
                        Knowmoreimage = "";
                        for (int i7 = 0; i7 < jsonArray6.length(); i7++) {
                            JSONObject jsonObject7 = jsonArray6.getJSONObject(i7);
                            Knowmoreimage = jsonObject7.getString("path");
                        }
                            String data1 = jsonObject1.getString("creator_data");
                            JSONArray jsonArray1 = new JSONArray(data1);
                            // The creator and location arrays likewise keep only their last entry.
                            for (int k = 0; k < jsonArray1.length(); k++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                                knowmorecreatorname = jsonObject2.getString("name");
                                email_text_string = jsonObject2.getString("email");
                            }

                                String data3 = jsonObject1.getString("location_data");
                                JSONArray jsonArray3 = new JSONArray(data3);
                                for (int k2 = 0; k2 < jsonArray3.length(); k2++) {
                                    JSONObject jsonObject4 = jsonArray3.getJSONObject(k2);
                                    knowmorelong = jsonObject4.getString("longitude");
                                    knowmorelat = jsonObject4.getString("latitude");
                                    knowmoreaddress = jsonObject4.getString("address");
                                    KnowmoreCity = jsonObject4.getString("city");
                                    building_name = jsonObject4.getString("building_name");
                                    landmark = jsonObject4.getString("landmark");
                                    sub_locality =jsonObject4.getString("sub_locality");
                                    strpincode = jsonObject4.getString("pincode");

                                }
                        }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dialog.dismiss();
            // The share path returns before touching the dialog views, which the type 3 flow never
            // inflates.
            if (share) {
                new DownloadImage().execute(Knowmoreimage);
                return;
            }


            // The "yyyy-M-dd" pattern accepts one- or two-digit months, and parse reads only the
            // leading date, so text with a time after the date still parses. A failure leaves date
            // null, and every derived part below becomes an empty string.
            SimpleDateFormat simpledate = new SimpleDateFormat("yyyy-M-dd");
            date = null;
            try {
                date = simpledate.parse(knowmoredate);

                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            String dayOfTheWeek = date == null ? "" : (String) android.text.format.DateFormat.format("EEEE", date); // Thursday
            String day = date == null ? "" : (String) android.text.format.DateFormat.format("dd", date); // 20
            String monthString = date == null ? "" :
                    (String) android.text.format.DateFormat.format("MMM", date); // Jun
            String monthNumber = date == null ? "" : (String) android.text.format.DateFormat.format("MM",
                    date); // 06
            String year = date == null ? "" : (String) android.text.format.DateFormat.format("yyyy", date); // 2013

            Log.e("testing", "knowmoredate1 = " + knowmoredate);
            Log.e("testing", "dayoftheWeek2 = " + dayOfTheWeek);
            Log.e("testing", "dayoftheWeek3 = " + day);
            Log.e("testing", "dayoftheWeek4 = " + monthString);
            Log.e("testing", "dayoftheWeek5 = " + monthNumber);
            Log.e("testing", "dayoftheWeek6 = " + year);
            // An empty Knowmoreimage means the event had no images, so the layout's own image
            // stays.
            if (!Knowmoreimage.equalsIgnoreCase("")) {
                knowmoreImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getApplicationContext())
                        .load(Uri.parse(Knowmoreimage))
                        .error(R.drawable.slidinglogo)
                        .into(knowmoreImage);
            }
            String name = Capitalize.first(Knowmorename);
            // The capitalized title is shown with its city in parentheses, e.g. "Puja(Pune)".
            KnowmoreName.setText(name+"("+KnowmoreCity+")");
            // The sub-locality is added to both address lines only when present and not the text
            // "null"; the pincode is appended in both branches.
            if(sub_locality!=null &&sub_locality.trim().length()!=0 &&!sub_locality.equals("null"))
            {
                knowmorelocation.setText(knowmoreaddress + "," + KnowmoreCity + "," + sub_locality+","+strpincode);
                building_address.setText(building_name+","+sub_locality);
            }
            else
            {
                knowmorelocation.setText(knowmoreaddress + "," + KnowmoreCity+","+strpincode);
                building_address.setText(building_name);
            }
            String description = Capitalize.first(konwmoredescription);
            knowmoredescription.setText(description);
            knowmorecreator.setText("BY:"+knowmorecreatorname);
            email_text.setText(email_text_string);
            knowmoreday.setText(dayOfTheWeek);
            knowmoreyear.setText(year);
            knowmoredates.setText(day + " " + monthString);
            knowmorelandmark.setText(landmark);
        }
    }
    /**
     * Fetches this business's availability from the availabilty key. Each entry overwrites total
     * days, start and end times, month and year, and only the last date of its days array is kept,
     * so the last entry determines every value.
     */
    class CheckAvilabilityLoader2 extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Pandit_Profile_Activity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {

            String url = "https://www.eventportal.example/api/get_business_availability";
            List<NameValuePair> userPramas = new ArrayList<>();
            userPramas.add(new BasicNameValuePair("business_id", BusinessId));
            Log.e("Testing", "userpramas=====     " + userPramas);

            JSONObject jsonObject = jsonParser.makeHttpRequest("" + url, "GET", userPramas);
            Log.e("testing", "json result = " + jsonObject);
            if (jsonObject != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonObject.getString("status");
                    String data = jsonObject.getString("availabilty");
                    Log.e("testing", "adapter value=" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    Log.e("testing", "responcearray value=" + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> kmaplist = new HashMap<String, String>();
                        totalDaysString = jsonObject1.getString("total_days");
                        starttimingString = jsonObject1.getString("start_time");
                        endtimingString = jsonObject1.getString("end_time");
                        availablemonth = jsonObject1.getString("month");
                        availableyear = jsonObject1.getString("year");
                        Log.e("testing", "responcearray status=" + jsonObject1.optString("month"));
                        Log.e("testing", "responcearray status=" + jsonObject1.optString("year"));

                        String data1 = jsonObject1.getString("days");
                        JSONArray jsonArray1 = new JSONArray(data1);
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                            availabledays = jsonObject2.getString("date");
                            Log.e("testing", "responcearray status=" + jsonObject2.getString("date"));

                        }



                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dialog.dismiss();
            days_text.setText(totalDaysString+"   Days");
            availability_time.setText(starttimingString+" To "+endtimingString);
            }
        }

    /**
     * Downloads the business image named by the first argument and shares it with the business
     * name and website. A failed download or decode yields null, and nothing is shared.
     */
    private class DownloadImage1 extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog lives in an activity field that DownloadImage also assigns;
            // onPostExecute dismisses whatever that field holds.
            mProgressDialog = new ProgressDialog(Pandit_Profile_Activity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];

            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mProgressDialog.dismiss();
            if (result != null) {
                Log.e("testing", "result = " + result);
                try {
                    // The PNG goes to the same file name in the external cache each time, so every
                    // share overwrites the previous image; FileProvider with the app's authority
                    // turns it into a content URI for EXTRA_STREAM.
                    File file = new File(getExternalCacheDir(), "logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);
                    Intent share = new Intent(Intent.ACTION_SEND);

                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_TITLE, "Spread It");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Spread It");
                    share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strpanditname));
                    share.setType("text/plain");
                    Uri streamUri = FileProvider.getUriForFile(Pandit_Profile_Activity.this, "lorvelio.srs.provider", file);
                    share.putExtra(Intent.EXTRA_STREAM, streamUri);
                    // The later setType and putExtra calls replace the earlier ones, so the intent
                    // carries type image/png and the longer share text ending with the store link.
                    share.setType("image/png");
                    String shareBody = "Hey, check out Spreadit Event \n" + Html.fromHtml(strpanditname) + "\n" + "For more Details:" + strwebsiteUrl + "\n" + "For Mobile App, Please visit:" + "\n";
                    share.putExtra(Intent.EXTRA_TEXT, shareBody + "http://play.google.com/store/apps/details?id=lorvelio.srs" + "\n");
                    startActivity(Intent.createChooser(share, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same download-and-share flow for an event image, with text listing the event's name, date,
     * address, description, creator and email parsed by KnowMoreDetailsLoader2.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Pandit_Profile_Activity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];

            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mProgressDialog.dismiss();
            // A null bitmap means the URL was missing, unreachable or not an image, and no share
            // sheet appears.
            if (result != null) {
                Log.e("testing", "result = " + result);
                try {
                File file = new File(getExternalCacheDir(), "logicchip.png");
                FileOutputStream fOut = new FileOutputStream(file);
                result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                file.setReadable(true, false);
                Intent share = new Intent(Intent.ACTION_SEND);

                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_TITLE, "Spread It");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Spread It");
                    share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(Knowmorename));
                    share.setType("text/plain");
                    Uri streamUri = FileProvider.getUriForFile(Pandit_Profile_Activity.this, "lorvelio.srs.provider", file);
                    share.putExtra(Intent.EXTRA_STREAM, streamUri);
                    share.setType("image/png");
                    // knowmoredate is shared as received from the server, not in the formatted
                    // form the dialog shows.
                    String shareBody = "Hey, check out Spreadit Event \n" + "Event Name"+": "+Html.fromHtml(Knowmorename) +", \n" + "Event Date"+": " + knowmoredate + "\n"+"Address"+": "+ knowmoreaddress + "," + "\n"+"Description"+": "+konwmoredescription+"\n"+"Created By"+": "+knowmorecreatorname + ","+"\n"+"Email"+": "+email_text_string+","+ " \n" + "For Mobile App, Please visit:" + "\n";
                    share.putExtra(Intent.EXTRA_TEXT, shareBody + "http://play.google.com/store/apps/details?id=lorvelio.srs" + "\n");
                    startActivity(Intent.createChooser(share, "Share image via"));
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    }
}

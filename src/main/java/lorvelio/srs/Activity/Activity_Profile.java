package lorvelio.srs.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;
import lorvelio.srs.Fragment.Fragment_Followed;
import lorvelio.srs.Fragment.Fragment_Intersted;
import lorvelio.srs.Fragment.Fragment_Private_Event_Attending;
import lorvelio.srs.Fragment.Fragment_Public_Event_Attending;
import lorvelio.srs.R;

/**
 * The user's own screen: name, e-mail and picture from the "registerUser" preferences, and four
 * tabs (public and private events attended, interested events, followers) that swap a fragment in
 * R.id.fragment_container.
 */
public class Activity_Profile extends AppCompatActivity {

    TextView tabPublic, tabPrivate, tabInterested, tabFollowed;
    int selectedTabId = R.id.tab_public_attending;
    String user_id, name, mail_id, image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        SharedPreferences sp = getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = sp.getString("userId", "");
        name = sp.getString("name", "");
        mail_id = sp.getString("mailid", "");
        image = sp.getString("image", "");

        TextView title = (TextView) findViewById(R.id.textview_title1);
        title.setText("My Profile");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textName = (TextView) findViewById(R.id.profile_name);
        TextView textMail = (TextView) findViewById(R.id.profile_mail);
        CircleImageView profileImage = (CircleImageView) findViewById(R.id.profile_image);
        textName.setText(name);
        textMail.setText(mail_id);

        // "", "0" and "null" count as no picture, as in Adapter_Follower.
        if (image != null && !image.equals("") && !image.equals("0") && !image.equals("null")) {
            // dontAnimate: CircleImageView cannot draw Glide's cross-fade drawable.
            Glide.with(this).load(image).dontAnimate()
                    .placeholder(R.drawable.defaultimage)
                    .error(R.drawable.defaultimage)
                    .into(profileImage);
        } else {
            profileImage.setImageResource(R.drawable.defaultimage);
        }

        tabPublic = (TextView) findViewById(R.id.tab_public_attending);
        tabPrivate = (TextView) findViewById(R.id.tab_private_attending);
        tabInterested = (TextView) findViewById(R.id.tab_interested);
        tabFollowed = (TextView) findViewById(R.id.tab_followed);

        tabPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(tabPublic, new Fragment_Public_Event_Attending());
            }
        });
        tabPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(tabPrivate, new Fragment_Private_Event_Attending());
            }
        });
        tabInterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(tabInterested, new Fragment_Intersted());
            }
        });
        tabFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(tabFollowed, new Fragment_Followed());
            }
        });

        if (savedInstanceState == null) {
            showTab(tabPublic, new Fragment_Public_Event_Attending());
        } else {
            // The fragment manager restores the shown fragment; only the tab marking is redone.
            markTab((TextView) findViewById(savedInstanceState.getInt("selectedTab", R.id.tab_public_attending)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedTab", selectedTabId);
    }

    private void showTab(TextView tab, Fragment fragment) {
        markTab(tab);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /** Shows the chosen tab in bold on the primary colour and the others plain. */
    private void markTab(TextView selected) {
        selectedTabId = selected.getId();
        TextView[] tabs = {tabPublic, tabPrivate, tabInterested, tabFollowed};
        for (TextView tab : tabs) {
            boolean on = tab == selected;
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(ContextCompat.getColor(this, on ? R.color.white : R.color.black));
            tab.setBackgroundColor(ContextCompat.getColor(this, on ? R.color.colorPrimary : R.color.white));
        }
    }
}

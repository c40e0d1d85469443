/*
 * Runs the home screen of a school app. It sizes a grid of twelve tiles and fills a banner slider.
 * It shows a birthday count in the navigation drawer and a notification badge in the toolbar, and
 * it routes tile, drawer and menu taps to other screens or to chooser dialogs. onCreate starts
 * several independent network calls. The Volley requests for banners and birthdays share one
 * progress dialog. The OkHttp calls for visit logging, menu flags, a daily audio clip and a header
 * image answer on background threads and post their view changes to the UI thread. Fields written
 * by these callbacks, such as audioUrl, are read later by the play button. The static notification
 * list and badge are refreshed from the local database by UpdateDb.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pelsator.thecambridge.CountDrawable;
import com.pelsator.thecambridge.adapters.AudioListActivity;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.LocaleManager.LocaleManager;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.Sqlite.DatabaseHandler;
import com.pelsator.thecambridge.adapters.NotificationAdapter;
import com.pelsator.thecambridge.application.AppController;
import com.pelsator.thecambridge.models.BirthsateModel;
import com.pelsator.thecambridge.models.NotificationModel;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four listener interfaces, so one instance handles drawer item taps, tile taps through
 * onClick, and slider clicks and page changes; the slider callbacks have empty bodies.
 */
public class MainStartActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult; a result carrying any other code falls through the switch and
     * does nothing.
     */
    public static final int RequestPermissionCode = 0;

    /**
     * Log tag used by most Log and VolleyLog calls in this activity; several calls pass their own
     * literal tags instead.
     */
    private String TAG = "RVG";



    /**
     * One progress dialog shared by the banner and birthday requests; showpDialog and hidepDialog
     * check isShowing, so overlapping requests neither stack two dialogs nor dismiss one that is
     * already gone.
     */
    private ProgressDialog pDialog;


    TextView stdStud, nameStud, nameHeader;
    /**
     * Handle to the MyPref preferences, which hold the login flag under key_name and the student
     * id under id; onCreateOptionsMenu and the sign-out branch read it.
     */
    SharedPreferences pref;


    /**
     * Home tiles that all route through onClick, which tells them apart by view id.
     */
    ImageView img_todays, imgPriMsg, imgMgmt, imgfacility, imgCoActivity, imgNoticeBoard,
            imgEvent, imgPhotoGallery, imgStudentCorner, img_assignment, img_questionpaper, imgContactUs;

    /**
     * Banner carousel whose height is set to 30% of the screen in onCreate and whose pages come
     * from parseResposeImage.
     */
    SliderLayout slider;
    /**
     * Tile height in pixels, computed once in onCreate from the display width and applied to all
     * twelve cards.
     */
    private int getIconHeight;


    /**
     * Static so the static UpdateDb can reload notifications; each onCreate replaces it with a new
     * handler for the current activity.
     */
    public static DatabaseHandler db;


    /**
     * Birthday records from the server; getBirthDetail replaces the whole list with one built by
     * Arrays.asList, which has a fixed size, so add or remove calls on it throw
     * UnsupportedOperationException.
     */
    public static List<BirthsateModel> birthdateList = new ArrayList<>();
    /**
     * Number of birthday records, copied into the drawer counter by initializeCountDrawer.
     */
    private int totBirth;

    /**
     * The twelve tile cards, kept only so their heights can be set.
     */
    CardView card_view1, card_view2, card_view3, card_view4, card_view5, card_view6, card_view7, card_view8, card_view9, card_view10,
            card_view11, card_view12;
    /**
     * Action view of the birthday drawer item, used as a text counter next to the entry.
     */
    TextView bdates;
    /**
     * Screen position of the notification icon; it is written in onOptionsItemSelected and used
     * only in a log line.
     */
    int xLocat, yLocat;

    LayerDrawable iconLayer;
    private ImageButton locButton;
    String user;


    /**
     * Layout manager of the notification popup list, rebuilt each time the popup opens.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Image buttons that open the about, admission and admission inquiry screens directly;
     * GetPanchangVisibility disables them when the server switches the matching feature off.
     */
    ImageView iv_abouts, iv_parents_inc, iv_admintin_inc;

    //************************
    public static ArrayList<NotificationModel> modelaArray;

    //************ for image loading
    LinearLayout layout_image;

    /**
     * Header image view; the spinner beside it also signals buffering for the audio player.
     */
    ImageView iv_imagesnew;
    /**
     * Shared progress indicator: the audio button shows it while a stream is being prepared and
     * hides it once playback starts or the screen pauses.
     */
    ProgressBar loading_spinner;

    //********************************
    String StudentID = "";
    /**
     * Date of the last logged visit, read from the dateis preference in yyyy/MM/dd form and
     * compared with strDate in onCreate.
     */
    String checkdate = "";

    /**
     * Raw body of the menu flags response; the OkHttp thread writes it and the runnable posted to
     * the UI thread reads it.
     */
    String responceapi = "";

    /**
     * Settings.Secure.ANDROID_ID of the device, sent with the visit log.
     */
    String DeviceID = "";

    /**
     * Raw body of the header image response, handed from the OkHttp callback to the UI runnable in
     * the same way as responceapi.
     */
    String responceapimage = "";

  //**************

    //***********************************setup for adio

    LinearLayout layout_adio, layout_play_adio;
    /**
     * Login marker read from the CheckStust preference in onCreate. An empty string means no
     * student is logged in, and audio entries of type 1 then stay hidden. Sign-out clears the
     * preference, but this field keeps its value until the activity is created again.
     */
    String UseridLogin = "";

    /**
     * Builds the screen and then starts network calls in this order: banners, the visit log if one
     * is due, menu flags, audio, header image and finally birthdays. Their callbacks can finish in
     * any order, so none may rely on another having run first. The image buttons are looked up
     * after the calls start. Each result reaches them only through a post to the UI thread, and
     * that post cannot run before onCreate returns, so any view a callback touches must be
     * assigned somewhere in onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The notifications are loaded here because onCreateOptionsMenu, which runs after
        // onCreate, reads modelaArray.size() and needs the list to exist.
        db = new DatabaseHandler(this);
        modelaArray = new ArrayList<>(db.getAllContacts());
        // Creates the notification channel up front, so notifications posted later on API 26 and
        // above have a channel to use.
        initChannels(this);


        card_view1 = (CardView) findViewById(R.id.card_view1);
        card_view2 = (CardView) findViewById(R.id.card_view2);
        card_view3 = (CardView) findViewById(R.id.card_view3);
        card_view4 = (CardView) findViewById(R.id.card_view4);
        card_view5 = (CardView) findViewById(R.id.card_view5);
        card_view6 = (CardView) findViewById(R.id.card_view6);

        card_view7 = (CardView) findViewById(R.id.card_view7);
        card_view8 = (CardView) findViewById(R.id.card_view8);
        card_view9 = (CardView) findViewById(R.id.card_view9);
        card_view10 = (CardView) findViewById(R.id.card_view10);
        card_view11 = (CardView) findViewById(R.id.card_view11);
        card_view12 = (CardView) findViewById(R.id.card_view12);


        // For a display width of 1080, this gives 1080 / 3 - 10 = 350, so three tiles take 1050 of
        // the 1080 pixels. Integer division drops any remainder: a width of 1000 gives 333 - 10 =
        // 323.
        getIconHeight = Glob.getDisplayWidth(this) / 3 - 10;


        // Only the height is changed, in place on the existing params. This takes effect because
        // no layout pass has run yet, so requestLayout is not needed.
        card_view1.getLayoutParams().height = getIconHeight;
        card_view2.getLayoutParams().height = getIconHeight;
        card_view3.getLayoutParams().height = getIconHeight;
        card_view4.getLayoutParams().height = getIconHeight;
        card_view5.getLayoutParams().height = getIconHeight;
        card_view6.getLayoutParams().height = getIconHeight;

        card_view7.getLayoutParams().height = getIconHeight;
        card_view8.getLayoutParams().height = getIconHeight;
        card_view9.getLayoutParams().height = getIconHeight;

        card_view10.getLayoutParams().height = getIconHeight;
        card_view11.getLayoutParams().height = getIconHeight;
        card_view12.getLayoutParams().height = getIconHeight;


        // Header image section: hidden or shown by DisplayImage once its response arrives.
        layout_image = findViewById(R.id.layout_image);
        iv_imagesnew = findViewById(R.id.iv_imagesnew);
        loading_spinner = findViewById(R.id.loading_spinner);


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's hamburger icon to the drawer; syncState draws the icon to
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        String data = "Homeworknew,2018-12-12,15";
        List<String> items = Arrays.asList(data.split(","));

        Log.e("a", "" + items.get(0));
        Log.e("b", "" + items.get(1));
        Log.e("c", "" + items.get(2));


        //***********************get todays date

        Calendar calendar = Calendar.getInstance();
        // The month/day/year string becomes the date query parameter of the audio request. strDate
        // further down uses a year-first pattern for the visit-log check, so the two strings
        // cannot be swapped.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Todaydate = df.format(calendar.getTime());


        //************************************************************

        //***********audio

        layout_adio = findViewById(R.id.layout_adio);
        // Tappable audio row; the listener below toggles playback, and iv_p inside it shows the
        // matching play or pause icon.
        layout_play_adio = findViewById(R.id.layout_play_adio);
        iv_p = findViewById(R.id.iv_p);


        // Read once here; GetAudio's type 1 branch compares it with an empty string.
        UseridLogin = Common.getPreferenceString(MainStartActivity.this, "CheckStust", "");

        // Play/pause toggle driven by the field i: 0 means the next tap plays, and any other value
        // means it pauses. The first play creates the MediaPlayer and streams audioUrl, which
        // GetAudio fills. Later plays resume that same player, so a different URL from the server
        // is not picked up until the activity is created again.
        layout_play_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (i == 0) {

                    // A player already exists, so start resumes from the paused position without
                    // preparing again.
                    if (mPlayer != null) {
                        mPlayer.start();
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                        loading_spinner.setVisibility(View.GONE);
                        i++;

                    } else {
                        // The spinner stays visible while the stream prepares, and onPrepared
                        // hides it. The icon switches to pause right away, before any sound plays.
                        loading_spinner.setVisibility(View.VISIBLE);
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                        i++;

                        mPlayer = new MediaPlayer();

                        // reset puts the player back in the idle state. Returning false makes
                        // MediaPlayer go on to call the completion listener, which switches the
                        // icon back to play.
                        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                mp.reset();
                                return false;
                            }
                        });

                        // prepareAsync does not block the UI thread; playback begins only in this
                        // callback, once enough of the stream is buffered.
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                loading_spinner.setVisibility(View.GONE);
                            }
                        });

                        // If setDataSource throws, the exception is swallowed and prepareAsync is
                        // skipped, so the spinner stays visible and the icon shows pause.
                        try {
                            mPlayer.setDataSource(audioUrl);
                            mPlayer.prepareAsync();
                        } catch (IllegalArgumentException e) {

                        } catch (IllegalStateException e) {

                        } catch (IOException e) {

                        }
                    }
                    // Set on every play tap, replacing the previous listener; when playback ends,
                    // it only restores the play icon.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                            iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);

                        }
                    });


                } else {


                    // Pause branch: shows the play icon and resets i to 0, so the next tap resumes
                    // through the first branch.
                    iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);

                    i = 0;


                    mPlayer.pause();


                }
            }
        });


        //************************************************************

        //**************************
        FirebaseInstanceId.getInstance().getToken();


        // The drawer reports item taps to onNavigationItemSelected on this activity.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Menu m = navigationView.getMenu();
        MenuItem mi = m.findItem(R.id.nav_tdbirthdate);

        // The birthday item's action view is a TextView that works as a count badge;
        // initializeCountDrawer styles it and fills it in later.
        bdates = (TextView) MenuItemCompat.getActionView(mi);

        // Same MyPref file that the local pref further down opens; both handles see the same
        // values.
        pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Log.e(TAG, "DTBOGY__" + pref.getString("DTBOGY", ""));
        Log.e(TAG, "DTTITLE__" + pref.getString("DTTITLE", ""));
        Log.e(TAG, "DTVALUETYPE__" + pref.getString("DTVALUETYPE", ""));


        // Cancelable, so back can dismiss it while requests keep running; the callbacks still call
        // hidepDialog, which does nothing if the dialog is already gone.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);


        // Screen metrics in pixels, used only to size the slider.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);


        // The slider gets 30% of the screen height: a height of 1920 pixels gives 1920 * 0.3 =
        // 576.0, cast to 576.
        int itemheight = (int) (displaymetrics.heightPixels * 0.3);

        slider = (SliderLayout) findViewById(R.id.slider);
        slider.getLayoutParams().height = itemheight;


        String url = "http://school-app.example/webservice/WebServiceAndroid.asmx/GetBanner_detail";
        // Request type 1 sends the response to parseResposeImage, which builds the slides and
        // closes the progress dialog.
        makeJsonObjectRequest(url, 1);


        // Asks for storage read access only when it is not already granted; the user's answer
        // arrives in onRequestPermissionsResult.
        boolean Readpermission = CheckingPermissionIsEnabledOrNot();

        if (!Readpermission) {

            RequestMultiplePermission();

        }


        // AppUpdater runs an update check with its default settings.
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.start();

        AppUpdater appUpdater1 = new AppUpdater(this);
        appUpdater1.setDisplay(Display.DIALOG).setDisplay(Display.NOTIFICATION);


        //**********get studentid************

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Student id of the logged-in user, or an empty string when nobody is logged in; either
        // value is sent with the visit log.
        StudentID = pref.getString("id", "");
        Log.e("studentid=", StudentID);


        //******************get device id

        DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        //*************************************checking date******************************************\\

        //**************

        SimpleDateFormat simpleDateFormat;
        // Year-first pattern compared with the stored dateis value. Both sides must use this same
        // pattern, or they never match and the log is sent on every launch.
        simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar1 = Calendar.getInstance();
        strDate = simpleDateFormat.format(calendar1.getTime());
        Log.e("dateToday", "" + strDate);

        //**************

        checkdate = Common.getPreferenceString(MainStartActivity.this, "dateis", "");

        // Empties three cached values under these keys each time the screen is created.
        Common.setPreferenceString(MainStartActivity.this, "todayapimin", "");
        Common.setPreferenceString(MainStartActivity.this, "todayapiminPanchag", "");
        Common.setPreferenceString(MainStartActivity.this, "todayapiminStdentzone", "");

        // If the stored date equals today's, logging is skipped. Any other value, including the
        // empty default on first run, sends the log. The date is saved only after a response
        // arrives, so a failed call is retried on the next launch.
        if (checkdate.equals(strDate)) {

            Log.e("Validation", "Dateis same");

        } else {
            //***********

            UserTraking();

        }

        //**************************************************************************


        GetPanchangVisibility();

        // Audio and header image are fetched independently, and each callback sets the visibility
        // of its own section.
        GetAudio();
        DisplayImage();



        img_todays = (ImageView) findViewById(R.id.img_todays);
        imgPriMsg = (ImageView) findViewById(R.id.imgPriMsg);
        imgMgmt = (ImageView) findViewById(R.id.imgMgmt);
        imgfacility = (ImageView) findViewById(R.id.imgfacility);
        imgCoActivity = (ImageView) findViewById(R.id.imgCoActivity);
        imgNoticeBoard = (ImageView) findViewById(R.id.imgNoticeBoard);
        imgEvent = (ImageView) findViewById(R.id.imgEvent);
        imgPhotoGallery = (ImageView) findViewById(R.id.imgPhotoGallery);
        imgStudentCorner = (ImageView) findViewById(R.id.imgStudentCorner);
        img_assignment = (ImageView) findViewById(R.id.img_assignment);
        img_questionpaper = (ImageView) findViewById(R.id.img_questionpaper);


        iv_abouts = (ImageView) findViewById(R.id.iv_abouts);
        iv_parents_inc = (ImageView) findViewById(R.id.iv_parents_inc);
        iv_admintin_inc = (ImageView) findViewById(R.id.iv_admintin_inc);



        imgContactUs = (ImageView) findViewById(R.id.imgContactUs);

        // These three buttons open their screens directly instead of going through onClick;
        // GetPanchangVisibility may disable them.
        iv_abouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainStartActivity.this, AboutsUsNew.class);
                startActivity(i);

            }
        });

        iv_parents_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainStartActivity.this, Admission.class);
                startActivity(i);
            }
        });


        iv_admintin_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainStartActivity.this, AdmissionInquary.class);
                startActivity(i);
            }
        });


        // The remaining tiles share onClick, which switches on the view id.
        img_todays.setOnClickListener(this);
        imgCoActivity.setOnClickListener(this);
        imgContactUs.setOnClickListener(this);

        imgPriMsg.setOnClickListener(this);
        imgStudentCorner.setOnClickListener(this);
        imgPhotoGallery.setOnClickListener(this);
        imgNoticeBoard.setOnClickListener(this);
        imgEvent.setOnClickListener(this);
        imgfacility.setOnClickListener(this);

        img_assignment.setOnClickListener(this);
        img_questionpaper.setOnClickListener(this);
        imgMgmt.setOnClickListener(this);

        boolean isGujaratiSelected = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("gujarati", false);


        // Logs each stored notification as message||type||dateTime.
        for (NotificationModel cn : modelaArray) {
            String log = cn.getMessage() + "||" + cn.getType() + "||" + cn.getDateTime();
            Log.d(TAG, log);
        }

        // Started last; showpDialog finds the dialog already showing from the banner request, so a
        // single dialog covers both requests.
        getBirthDetail();




    }

    /**
     * Hides the panchang drawer entry. Like the other hide methods, it looks up the NavigationView
     * on each call and must run on the UI thread, which holds because GetPanchangVisibility calls
     * it from a posted runnable.
     */
    private void hideItemPanchang() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_panchang).setVisible(false);
    }

    /**
     * Hides the birthday drawer entry, and its count view disappears with it.
     */
    private void hideItemBrithd() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_tdbirthdate).setVisible(false);
    }

    /**
     * Hides the about drawer entry; GetPanchangVisibility disables the about image button at the
     * same time.
     */
    private void hideAbotus() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_abouts).setVisible(false);
    }


    /**
     * Hides the academic drawer entry.
     */
    private void hideAcademic() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Academic).setVisible(false);
    }

    /**
     * Hides the admission drawer entry, paired with disabling iv_parents_inc.
     */
    private void hideAdmission() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Admission).setVisible(false);
    }


    /**
     * Hides the syllabus drawer entry.
     */
    private void hideSyllabus() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Syllabus).setVisible(false);
    }


    /**
     * Hides the career drawer entry.
     */
    private void hideCareer() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Career).setVisible(false);
    }


    /**
     * Hides the parents inquiry drawer entry.
     */
    private void hideParentsInquary() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.ParentsInquary).setVisible(false);
    }


    /**
     * Hides the admission inquiry drawer entry, paired with disabling iv_admintin_inc.
     */
    private void hideAdmissionInquary() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.AdmissionInquary).setVisible(false);
    }




    /**
     * Hides the school result drawer entry.
     */
    private void hideSchoolResult() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.SchoolResult).setVisible(false);
    }





    /**
     * Shows totBirth as bold text in the accent colour, vertically centred; for example, 4 records
     * give the text 4. It is called only from the birthday response, so the counter text is not
     * set before then.
     */
    private void initializeCountDrawer() {
        bdates.setGravity(Gravity.CENTER_VERTICAL);
        bdates.setTypeface(null, Typeface.BOLD);
        bdates.setTextColor(getResources().getColor(R.color.colorAccent));
        bdates.setText("" + totBirth);
    }





    /**
     * Static, so no activity instance is needed. It sends the current Firebase token to the server
     * as the Gcm query parameter and reads the token a second time for the log line. If the token
     * is still null, string concatenation puts the text null into the URL.
     */
    public static void MakeJsonRequestForGcmKey() {
        String push_key_url = "http://school-app.example/webservice/WebServiceAndroid.asmx/AutoGCM?Gcm=" + FirebaseInstanceId.getInstance().getToken();

        Log.e("FCM", "RV..." + FirebaseInstanceId.getInstance().getToken());

        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, push_key_url,
                null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    // A successful call is only logged. A missing GCMStatus key throws
                    // JSONException, which is printed.
                    Log.e("url succecfully added",response.getString("GCMStatus"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("FCM", "Error: " + error.getMessage());
            }
        });


        // Volley runs the request on its own threads and delivers both listeners on the main
        // thread.
        AppController.getInstance().addToRequestQueue(request);

    }


    //******************************************************************************************************************************


    private void makeJsonObjectRequest(String url, final int requestType) {

        // making fresh volley request and getting json
        showpDialog();
        // Responses are dispatched by requestType. Type 1 is the banner list, and its parser also
        // closes the progress dialog, so any new type must call hidepDialog itself.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                switch (requestType) {


                    case 1:
                        parseResposeImage(response);
                        break;


                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is hidden here, because parseResposeImage, which normally
                // hides it, is never reached.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Something is wrong,May be network problem",
                        Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }




//********************************************calling webserver to get all birth date of students****************************************************************************

    private void getBirthDetail() {

        // Shares pDialog with the banner request; whichever of their callbacks calls hidepDialog
        // first closes it for both.
        showpDialog();
        String birthdayUrl = "http://school-app.example/webservice/WebServiceAndroid.asmx/GetBirthday_Detail";

        // making fresh volley request and getting json
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                birthdayUrl, null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                Log.d(Glob.TAG, "GetBirthday_Detail_____" + response.toString());
                try {
                    // Expects an array under Birthday_Detail, which Gson maps element by element
                    // to BirthsateModel by field name. A missing key throws JSONException, leaving
                    // the previous list and count in place.
                    JSONArray birthdayArray = response.getJSONArray("Birthday_Detail");
                    birthdateList = Arrays.asList(new Gson().fromJson(birthdayArray.toString(), BirthsateModel[].class));
                    // Three records give totBirth = 3, which the drawer then shows as 3.
                    totBirth = birthdateList.size();
                    birthdateList.toString();
                    initializeCountDrawer();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors log, show a toast and close the shared dialog; the birthday count
                // is left unchanged.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Something is wrong,May be network problem", Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }












// ************************************************************************


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press with the drawer closed reaches the
        // default behaviour and leaves the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }














    /**
     * Runs after onCreate and again after each supportInvalidateOptionsMenu, so the login title
     * and the badge count are recomputed every time.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // When key_name is true a student is logged in and the item reads sign out; otherwise the
        // same item reads login.
        boolean isStudentLoggedIn = pref.getBoolean("key_name", false);
        if (isStudentLoggedIn) {
            menu.findItem(R.id.action_signout).setTitle(getString(R.string.action_signout));
        } else {
            menu.findItem(R.id.action_signout).setTitle(getString(R.string.action_login));
        }
        MenuItem itemNotification = menu.findItem(R.id.notification_menu);
        // The notification icon must be a LayerDrawable with an ic_group_count layer, or this cast
        // or the layer lookup fails.
        LayerDrawable icon = (LayerDrawable) itemNotification.getIcon();

        // Reuses the CountDrawable already placed in that layer by an earlier call, so rebuilding
        // the menu does not create a new badge each time.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
        if (reuse != null && reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(this);
        }

        // Five stored notifications give the text 5; an empty list gives 0.
        if (modelaArray.size() > 0) {
            badge.setCount(String.valueOf(modelaArray.size()));
        } else {
            badge.setCount("0");
        }

        // mutate gives this icon its own drawable state, so swapping its layer does not change
        // other drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        //****************************************
        return true;
    }


    /**
     * Static so UpdateDb can change the count from outside the activity; it is null until the
     * options menu is first created.
     */
    public static CountDrawable badge;

    //**********for updaing count badge to notification*****************
    public static void UpdateDb() {
        // Reloads notifications from the database into a new list, replaces modelaArray and
        // updates the badge. If badge is still null, the resulting NullPointerException is caught
        // and printed, and the list is refreshed anyway.
        modelaArray = new ArrayList<>(db.getAllContacts());
        try {
            if (modelaArray.size() > 0) {
                badge.setCount(String.valueOf(modelaArray.size()));
            } else {
                badge.setCount("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //*************************************************************

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Each language choice hands the code to setNewLocale, which relaunches the activity and
        // exits the process, so the checks after it are not reached.
        if (id == R.id.action_gujarati) {
            setNewLocale("gu", true);
        }
        if (id == R.id.action_english) {
            setNewLocale("en", true);
        }
        if (id == R.id.action_hindi) {
            setNewLocale("hi", true);
        }

        if (id == R.id.action_shareapp) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
                String shareBody = "\n" + getResources().getString(R.string.app_sharemsg) + "\n";
                // The share text ends with a store listing link built from this app's package
                // name.
                intent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception e) {

            }
        }

        // Sign-out branch: clears the login flag, the stored id and the CheckStust marker, then
        // rebuilds the menu so the title becomes login. When nobody is logged in, the same item
        // opens the login screen instead.
        if (id == R.id.action_signout) {
            boolean isStudentLoggedIn = pref.getBoolean("key_name", false);
            if (isStudentLoggedIn) {

                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("key_name", false);
                editor.remove("id");
                editor.apply();
                editor.commit();
                Toast.makeText(this, "Successfully Signout!!!", Toast.LENGTH_SHORT).show();
                Common.setPreferenceString(MainStartActivity.this, "CheckStust", "");
                supportInvalidateOptionsMenu();
            } else {
                Intent intent = new Intent(this, StudentLoginActivity.class);
                startActivity(intent);
            }
            // Returns here, so the superclass never handles this item.
            return true;
        }

        if (id == R.id.notification_menu) {
            // Looks up the toolbar view for the menu item. It is null when the item has no view on
            // screen; then only the location log is skipped, and the null view is still passed to
            // the popup.
            View menuItemView = findViewById(R.id.notification_menu);
            if (menuItemView != null) {
                int[] location = new int[2];
                menuItemView.getLocationOnScreen(location);
                xLocat = location[0];
                yLocat = location[1];
                Log.d(TAG, "menu item location --> " + xLocat + "," + yLocat);
            }

            onShowPopupWindow(menuItemView);
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows the stored notifications in a dropdown anchored under the toolbar icon, with a
     * clear-all action that empties the database and closes the popup.
     */
    public void onShowPopupWindow(View iconView) {
        // inflate the layout of the popup window
        final PopupWindow popup = new PopupWindow(this);
        View layout = getLayoutInflater().inflate(R.layout.popup_window, null);
        popup.setContentView(layout);
        // set height and width
        popup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popup.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);


        RecyclerView notyRecycle = (RecyclerView) layout.findViewById(R.id.notyRecycle);
        TextView clearAll = (TextView) layout.findViewById(R.id.clearAll);
        mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts the last element of modelaArray at the top: a
        // list A, B, C is shown as C, B, A.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        notyRecycle.setLayoutManager(mLayoutManager);
        final NotificationAdapter notificationAdaptern = new NotificationAdapter(this, modelaArray);
        notyRecycle.setAdapter(notificationAdaptern);

        // Deletes every row, then UpdateDb swaps modelaArray for the now empty database contents
        // and sets the badge to 0. A fresh adapter is bound to that new list before the popup
        // closes.
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.deleteAllContact();
                notificationAdaptern.notifyDataSetChanged();
                UpdateDb();
                NotificationAdapter notificationAdaptern = new NotificationAdapter(MainStartActivity.this, modelaArray);
                notyRecycle.setAdapter(notificationAdaptern);
                popup.dismiss();
            }
        });
        // Focusable, outside-touchable and a background together let a touch outside the popup or
        // the back key dismiss it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(iconView);
    }



    /**
     * Maps each drawer id to a screen or a chooser dialog; ids not listed only close the drawer.
     * isFromNotyfication is cleared first, so screens that read it see false for any drawer
     * navigation.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Glob.isFromNotyfication = false;
        if (id == R.id.trusy_msg) {
            Intent intent = new Intent(this, TrustyActivity.class);
            startActivity(intent);

        } else if (id == R.id.management_msg) {
            Intent intent = new Intent(this, ManagementMessage.class);
            startActivity(intent);

        } else if (id == R.id.pricipal_msg) {
            Intent intent = new Intent(this, PrincipalMessage.class);
            startActivity(intent);

        } else if (id == R.id.nav_staff) {
            Intent intent = new Intent(this, StaffMsgActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_schoolfacility) {
            Intent intent = new Intent(this, FacalityActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_cocirculoractivity) {
            // Co-curricular, notice board, events and gallery open chooser dialogs instead of a
            // screen, the same as their home tiles.
            selectActivity();

        } else if (id == R.id.nav_noticeboard) {
            popupMenu();

        } else if (id == R.id.nav_events) {
            SelectEventType();

        } else if (id == R.id.nav_gallery) {
            GalleryDialog dialog = new GalleryDialog();
            dialog.show(getFragmentManager(), "YOUR_DIALOG_TAG");

        } else if (id == R.id.nav_videos) {
            Intent intent = new Intent(this, VideosActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_studentzone) {

            // Student zone requires a login: logged-in users go to StudentSelectionActivity, and
            // everyone else goes to the login screen first.
            boolean isStudentLoggedIn = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("key_name", false);
            if (isStudentLoggedIn) {
                Intent intent = new Intent(this, StudentSelectionActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, StudentLoginActivity.class);
                startActivity(intent);
            }


        } else if (id == R.id.nav_contectus) {
            Intent intent = new Intent(this, ContactUs.class);
            startActivity(intent);

        } else if (id == R.id.nav_tdbirthdate) {
            Intent intent = new Intent(this, TodayBirthActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_panchang) {
            Intent intent = new Intent(this, Panchang.class);
            startActivity(intent);

        }
        else if (id == R.id.nav_abouts) {
            Intent intent = new Intent(this, AboutsUsNew.class);
            startActivity(intent);

        }

        else if (id == R.id.Academic) {
            Intent intent = new Intent(this, Academic.class);
            startActivity(intent);

        }


        else if (id == R.id.Admission) {
            Intent intent = new Intent(this, Admission.class);
            startActivity(intent);

        }



        else if (id == R.id.Syllabus) {
            Intent intent = new Intent(this, Syllabus.class);
            startActivity(intent);

        }

        else if (id == R.id.Career) {
            Intent intent = new Intent(this, Career.class);
            startActivity(intent);

        }

        else if (id == R.id.ParentsInquary) {
            Intent intent = new Intent(this, ParentsInquary.class);
            startActivity(intent);

        }

        else if (id == R.id.AdmissionInquary) {
            Intent intent = new Intent(this, AdmissionInquary.class);
            startActivity(intent);

        }



        else if (id == R.id.SchoolResult) {
            Intent intent = new Intent(this, SchoolResult.class);
            startActivity(intent);

        }



        else if (id == R.id.nav_pp) {

            Intent intent = new Intent(this, PrivacyPolicy.class);
            startActivity(intent);

        }

        else if (id == R.id.nav_developers) {

            Intent intent = new Intent(this, DeveloperDetails.class);
            startActivity(intent);

        }



        // The drawer closes for every item, including those that open a dialog.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }


    //***************************************************adding banner images to the slider**********************************************************
    HashMap<String, String> url_maps = new HashMap<>();


    /**
     * Turns the banner response into slider pages: each item's B_Name becomes the caption, and its
     * ImageName is appended to the banner folder URL.
     */
    private void parseResposeImage(JSONObject response) {


        Log.e(TAG, "Slide____" + response.toString());

        String value  = response.toString();

        try {
            // Re-parses the response text into a new object with the same content.
            JSONObject jsonRootObject = new JSONObject(value);

            //Get the instance of JSONArray that contains JSONObjects
            JSONArray jsonArray = jsonRootObject.getJSONArray("Banner_detail");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws if either key is missing, which stops the loop before the
                // second loop runs, so no slides are added from this response.
                String bName = jsonObject.getString("B_Name");
                String imageName = jsonObject.getString("ImageName");

                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("id", bName);
                map1.put("name", imageName);

                // Keyed by banner name, so two banners with the same B_Name keep only the later
                // image.
                url_maps.put(bName, "http://school-app.example/Schools/school-app.example/Banner/" + imageName);


                slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                slider.setCustomAnimation(new DescriptionAnimation());
                // The slider changes page automatically every 4000 ms.
                slider.setDuration(4000);
                slider.addOnPageChangeListener(this);


            }


            // HashMap iteration order is unspecified, so the slides need not follow the order the
            // server sent them in.
            for (String name : url_maps.keySet()) {

                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .description(name)
                        .image(url_maps.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                Log.e(TAG, "image url___" + url_maps.get(name));

                // add your extra information
                textSliderView.bundle(new Bundle());
                // Stores the banner name under extra in each slide's bundle, so a click handler
                // can tell slides apart; onSliderClick does not read it.
                textSliderView.getBundle()
                        .putString("extra", name);


                slider.addSlider(textSliderView);
            }


        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());

            // Volley already delivers on the main thread, so this post only queues the toast.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        // Reached on both success and parse failure, closing the dialog shared with the birthday
        // request.
        hidepDialog();


    }
//*********************************************



    private boolean setNewLocale(String language, boolean restartProcess) {
        // Passes the language code to LocaleManager, then starts this activity as the only one in
        // a new task. With restartProcess true the process then exits, so the new start loads
        // resources under the new locale. The method returns true on every path.
        LocaleManager.setNewLocale(this, language);
        Intent i = new Intent(this, MainStartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        if (restartProcess) {
            System.exit(0);
        } else {
            Toast.makeText(this, "Activity restarted", Toast.LENGTH_SHORT).show();
        }
        return true;
    }




    /**
     * Guarded so that two requests starting back to back show a single dialog.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so that a dialog already dismissed by back or by the other request is not dismissed
     * again.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }






    /**
     * True only when storage read access is granted; this is the only permission it checks.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int ReadPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

        return ReadPermissionResult == PackageManager.PERMISSION_GRANTED ;

    }
    /**
     * Requests storage read access alone; the answer comes back to onRequestPermissionsResult
     * under RequestPermissionCode.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        }, RequestPermissionCode);

    }




    @Override
    public void onRequestPermissionsResult(int RC, String[] per, int[] PResult) {

        switch (RC) {

            case RequestPermissionCode:

               // An empty result array means the request was interrupted, so no toast is shown.
               if (PResult.length>0) {

                    boolean ReadPermission = PResult[0] == PackageManager.PERMISSION_GRANTED;

                    if (ReadPermission == true) {

                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

                    }
                }

                break;
        }
    }



    /**
     * Play state of the audio button: 0 when stopped or paused, nonzero after a play tap. onPause
     * and the pause branch reset it to 0.
     */
    int i = 0;
    /**
     * Stream URL of the last entry in the audio response; it stays empty until that response is
     * handled.
     */
    String audioUrl = "";
    String titleadio = "";
    /**
     * Today in month/day/year form, filled in onCreate before GetAudio builds its URL from it.
     */
    String Todaydate = "";



    //*************************************setup for adio


    @Override
    protected void onPause() {
        // Leaving the screen pauses playback and resets the button to play, so the user must tap
        // again to resume after returning.
        super.onPause();

        if (mPlayer!=null)
        {
            mPlayer.pause();
            i = 0;
            iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
            loading_spinner.setVisibility(View.GONE);


        }
        Log.d("lifecycle", "onPause invoked");
    }

    @Override
    protected void onDestroy() {
        // Releases the player's native resources. The field is not cleared, so the player must not
        // be used after this call.
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    //*****************************************************************************

    @Override
    public void onClick(View v) {
        // Cleared before every tile tap, as in the drawer handler.
        Glob.isFromNotyfication = false;

        switch (v.getId()) {
            case R.id.img_todays:
                Intent todays = new Intent(this, TodayNewActivity.class);
                startActivity(todays);
                break;


            case R.id.img_assignment:
                Intent assignment = new Intent(this, AsssignmentActivity.class);
                startActivity(assignment);
                break;


            case R.id.img_questionpaper:
                Intent questionpag = new Intent(this, QuestionPaperActivity.class);
                startActivity(questionpag);
                break;



            // Co-curricular and event tiles open chooser dialogs instead of a screen.
            case R.id.imgCoActivity:
                selectActivity();
                break;

            case R.id.imgContactUs:
                Intent intent2 = new Intent(this, ContactUs.class);
                startActivity(intent2);
                break;
            case R.id.imgEvent:
                SelectEventType();

                break;
            case R.id.imgfacility:
                Intent intent3 = new Intent(this, FacalityActivity.class);
                startActivity(intent3);

                break;

            case R.id.imgMgmt:
                Intent intent4 = new Intent(this, ManagementMessage.class);
                startActivity(intent4);

                break;

            case R.id.imgNoticeBoard:
                popupMenu();

                break;

            // Shown with the framework FragmentManager because GalleryDialog extends the framework
            // DialogFragment, not the support one.
            case R.id.imgPhotoGallery:
                GalleryDialog dialog = new GalleryDialog();
                dialog.show(getFragmentManager(), "YOUR_DIALOG_TAG");
                break;

            case R.id.imgPriMsg:
                Intent intent6 = new Intent(this, PrincipalMessage.class);
                startActivity(intent6);
                break;

            // Same login rule as the drawer's student zone: a logged-in student reaches the
            // selection screen, anyone else the login screen.
            case R.id.imgStudentCorner:
                boolean isStudentLoggedIn = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("key_name", false);
                if (isStudentLoggedIn) {
                    Intent intent7 = new Intent(this, StudentSelectionActivity.class);
                    startActivity(intent7);
                } else {
                    Intent intent1 = new Intent(this, StudentLoginActivity.class);
                    startActivity(intent1);
                }
                break;

        }
    }

    //**************************************************************************
    public void popupMenu() {
        // Offers four notice formats. The choice is matched by its localized label rather than by
        // index, so reordering the options array does not change which screen each label opens.
        Glob.isFromNotyfication = false;
        final CharSequence[] options = {getResources().getString(R.string.desription), getResources().getString(R.string.images), getResources().getString(R.string.pdf), getResources().getString(R.string.Audio)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notices));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals(getResources().getString(R.string.pdf))) {
                    Intent intent = new Intent(MainStartActivity.this, PdfListActivity.class);
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.images))) {
                    Intent intent = new Intent(MainStartActivity.this, NoticeActivityImages.class);
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.desription))) {
                    Intent intent = new Intent(MainStartActivity.this, DescriptionActivity.class);
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.Audio))) {
                    Intent intent = new Intent(MainStartActivity.this, AudioListActivity.class);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

    //*****************************************************************************

    private void SelectEventType() {
        Glob.isFromNotyfication = false;
        // Two choices, calendar view or list view of events, matched by label as in popupMenu.
        final CharSequence[] options = {getResources().getString(R.string.calender), getResources().getString(R.string.event_list)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Select_Event_Type));

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals(getResources().getString(R.string.calender))) {
                    Intent intent = new Intent(MainStartActivity.this, EventCalendarActivity.class);
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.event_list))) {
                    Intent intent = new Intent(MainStartActivity.this, EventsHoliday.class);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }



    private void selectActivity() {

        // Each of the four choices opens CoCurricularDetails with the same six extras: two service
        // URLs built on Glob.Base_url, two image folder URLs, and two names passed as objimgname
        // and objname. Only the values differ between the branches.
        final CharSequence[] options = {getResources().getString(R.string.activities), getResources().getString(R.string.day_celibration), getResources().getString(R.string.Monthly_Plan), getResources().getString(R.string.Festivals)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_activity));

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.activities))) {

                    Intent intent = new Intent(MainStartActivity.this, CoCurricularDetails.class);
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                    intent.putExtra("imagepath", "http://school-app.example/Schools/school-app.example/Activity/");
                    intent.putExtra("objimgname", "Activity_Image");

                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Activity");
                    intent.putExtra("newimgpath", "http://school-app.example/Schools/school-app.example/Acti_Image/");
                    intent.putExtra("objname", "New_Activity");

                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.day_celibration))) {
                    // Day celebration reuses the same screen, with its own service endpoints and
                    // image folders.
                    Intent i = new Intent(MainStartActivity.this, CoCurricularDetails.class);
                    i.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                    i.putExtra("imagepath", "http://school-app.example/Schools/school-app.example/");
                    i.putExtra("objimgname", "Day_Image");

                    i.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Day");
                    i.putExtra("newimgpath", "http://school-app.example/Schools/school-app.example/Computer/");
                    i.putExtra("objname", "New_Day");

                    startActivity(i);
                } else if (options[item].equals(getResources().getString(R.string.Monthly_Plan))) {

                    Intent intent = new Intent(MainStartActivity.this, CoCurricularDetails.class);
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                    intent.putExtra("imagepath", "http://school-app.example/Schools/school-app.example/A_Month/");
                    intent.putExtra("objimgname", "Month_Image");

                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Month");
                    intent.putExtra("newimgpath", "http://school-app.example/Schools/school-app.example/Dance_Image/");
                    intent.putExtra("objname", "New_Month");
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.Festivals))) {

                    Intent intent = new Intent(MainStartActivity.this, CoCurricularDetails.class);
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                    intent.putExtra("imagepath", "http://school-app.example/Schools/school-app.example/Festival/");
                    intent.putExtra("objimgname", "Festival_Image");

                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Festival");
                    intent.putExtra("newimgpath", "http://school-app.example/Schools/school-app.example/Fes_Image/");
                    intent.putExtra("objname", "New_Festival");
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }





    //******************************************************************************************************************************

    public static class GalleryDialog extends DialogFragment {
        /**
         * Static nested class, so the framework can recreate the fragment without an outer
         * activity instance. Its layout has two images: one opens ImagesActivity and the other
         * VideosActivity, and each tap dismisses the dialog after starting the screen.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View v = inflater.inflate(R.layout.custom_dialog_gallery, null);
            builder.setView(v);

            ImageView action_gallery = (ImageView) v.findViewById(R.id.gal_opt);
            ImageView action_video = (ImageView) v.findViewById(R.id.vid_opt);

            action_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Glob.isFromNotyfication = false;
                    Intent intent = new Intent(getActivity(), ImagesActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            });

            action_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Glob.isFromNotyfication = false;
                    Intent intent = new Intent(getActivity(), VideosActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            });

            return builder.create();
        }
    }

    /**
     * Raw body of the audio response, written on the OkHttp thread and parsed on the UI thread.
     */
    String responceapiadio = "";
/**
 * Today in yyyy/MM/dd form; UserTraking saves it as the date of the last logged visit.
 */
String strDate;

    /**
     * UPDATE opens this package's store page through any app that handles the view intent; LATER
     * only logs and lets the dialog close.
     */
    public void showForceUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Update info")
                .setMessage("A new version is available. Please update application").setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        })
                .setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Aborting mission...");
                    }
                }).show();
    }



    /**
     * Sends the visit log, with the student and device ids as query parameters, on a new
     * OkHttpClient created for this call.
     */
    public void UserTraking() {

        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request builder = new Request.Builder()
                .url("http://school-app.example/webservice/WebServiceAndroid.asmx/App_Logvisiter1?StudentId="+StudentID+"&deviceId=" +DeviceID)
                .get()
                .build();
        // enqueue runs the call off the UI thread, and OkHttp invokes both callbacks on a
        // background thread.
        client.newCall(builder).enqueue(new Callback() {
            // On failure nothing is stored, so dateis keeps its old value and the next launch
            // tries again.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("taking_url", "http://school-app.example/webservice/WebServiceAndroid.asmx/App_Logvisiter1?StudentId="+StudentID+"&deviceId=" +DeviceID);
                // The body can be read only once, so it is kept in a local before logging.
                String responceapi = response.body().string();
                Log.e("takingresponce", responceapi);
                // Today's date is stored whatever the HTTP status, so even an error response
                // suppresses further logs for the rest of the day.
                Common.setPreferenceString(MainStartActivity.this, "dateis", strDate);

                // Clears the in-memory id once the log is done; the id in MyPref is left
                // unchanged.
                StudentID ="";

                if (response.isSuccessful()) {

                    try {
                        MainStartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //*********** visibel invisibel handle


    public void GetPanchangVisibility() {

        // Fetches per-feature on/off flags. For each feature that is off it hides the drawer
        // entry, and for three of them it also disables the home button.
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request builder = new Request.Builder()
                .url("http://school-app.example/webservice/WebServiceAndroid.asmx/GetPanchang")
                .get()
                .build();


        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("RESPNACHNAG", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("RESPNACHNAG", "http://school-app.example/webservice/WebServiceAndroid.asmx/GetPanchang");
                // body().string() can be read only once; the text is kept in responceapi for the
                // UI runnable.
                responceapi = response.body().string();

                Log.e("RESPNACHNAG", responceapi);


                if (response.isSuccessful()) {

                    try {
                        MainStartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonRootObject = new JSONObject(responceapi);
                                    // StudentMenu is read as a string and parsed again, which
                                    // works whether the server sends a nested object or an object
                                    // encoded as a string.
                                    String studentMenu = jsonRootObject.getString("StudentMenu");


                                    JSONObject jsonObject1 = new JSONObject(studentMenu);
                                    // All ten keys are read before any flag is applied, so a
                                    // single missing key throws and none of the entries is hidden
                                    // or stored.
                                    String getpanchag = jsonObject1.getString("Panchang");
                                    String getbrithdatlist = jsonObject1.getString("BirthDay list");
                                    String getabouts = jsonObject1.getString("Aboutus");
                                    String getacademic = jsonObject1.getString("Academic");
                                    String getAdmission = jsonObject1.getString("Admission");
                                    String getSyllabus = jsonObject1.getString("Syllabus");
                                    String getCareer = jsonObject1.getString("Career");
                                    String getParentsInquiry = jsonObject1.getString("Parents Inquiry");
                                    String getAdmissionInquiry = jsonObject1.getString("Admission Inquiry");
                                    String getSchoolResult = jsonObject1.getString("School Result");

                                    // Only the exact string 1 keeps an entry; 0, an empty value or
                                    // any other text hides it. The raw value is stored under the
                                    // preference key either way: for example, Panchang = 0 stores
                                    // 0 and hides the panchang entry.
                                    if (getpanchag.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "PanchangShow", getpanchag);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "PanchangShow", getpanchag);
                                        hideItemPanchang();
                                    }

                                    if (getbrithdatlist.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "BirthDaylist", getbrithdatlist);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "BirthDaylist", getbrithdatlist);
                                        hideItemBrithd();
                                    }

                                    //ABOUTUS
                                    if (getabouts.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "Aboutus", getabouts);


                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "Aboutus", getabouts);

                                        // Disables the about button as well as hiding the drawer
                                        // entry, so neither path reaches the screen.
                                        iv_abouts.setEnabled(false);

                                        hideAbotus();

                                    }

                                    if (getacademic.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "Academic", getacademic);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "Academic", getacademic);
                                        hideAcademic();
                                    }



                                    if (getAdmission.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "Admission", getAdmission);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "Admission", getAdmission);

                                        // When admission is off, the home button for it is
                                        // disabled along with the drawer entry.
                                        iv_parents_inc.setEnabled(false);

                                        hideAdmission();
                                    }





                                    if (getSyllabus.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "Syllabus", getSyllabus);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "Syllabus", getSyllabus);

                                        hideSyllabus();
                                    }





                                    if (getCareer.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "Career", getCareer);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "Career", getCareer);

                                        hideCareer();
                                    }





                                    if (getParentsInquiry.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "ParentsInquiry", getParentsInquiry);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "ParentsInquiry", getParentsInquiry);

                                        hideParentsInquary();
                                    }







                                    if (getAdmissionInquiry.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "AdmissionInquiry", getAdmissionInquiry);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "AdmissionInquiry", getAdmissionInquiry);

                                        // When admission inquiry is off, its home button is
                                        // disabled along with the drawer entry.
                                        iv_admintin_inc.setEnabled(false);

                                        hideAdmissionInquary();
                                    }






                                    if (getSchoolResult.equals("1")) {

                                        Common.setPreferenceString(MainStartActivity.this, "SchoolResult", getSchoolResult);

                                    } else {


                                        Common.setPreferenceString(MainStartActivity.this, "SchoolResult", getSchoolResult);


                                        hideSchoolResult();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    //***************************displaying audio



    MediaPlayer mPlayer;

    /**
     * Fetches today's audio entries by month/day/year date and decides whether the player row is
     * shown.
     */
    public void GetAudio() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request builder = new Request.Builder()
                .url("http://school-app.example/webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date="+Todaydate)
                .get()
                .build();


        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("responceapiadio", "http://school-app.example/webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date="+Todaydate);

                // Read once into the field, because the UI runnable parses it later.
                responceapiadio = response.body().string();

                Log.e("responceexam", responceapiadio);


                if (response.isSuccessful()) {

                    try {
                        MainStartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // The body must be an object with a DisplayList array;
                                    // otherwise parsing throws and the row keeps the visibility
                                    // set in the layout.
                                    JSONObject json_main = new JSONObject(responceapiadio); // converted string saved to
                                    // jsonobject
                                    JSONArray arrayElement = json_main
                                            .getJSONArray("DisplayList");
                                    Log.e("arrayElement", arrayElement + "");


                                    if (responceapiadio.equals("[]")) {

                                        layout_adio.setVisibility(View.GONE);
                                    } else {
                                        // Each entry overwrites audioUrl, titleadio and the row's
                                        // visibility, so the last entry decides what plays and
                                        // whether the row shows. For example, an entry of type 0
                                        // followed by one of type 2 leaves the row hidden, and an
                                        // empty array changes nothing.
                                        for (int j = 0; j < arrayElement.length(); j++) {

                                            JSONObject object = arrayElement
                                                    .getJSONObject(j);
                                            String type = object.getString("Type");
                                            audioUrl = object.getString("url");
                                            titleadio = object.getString("Title");



                                            if (type.equals("0")) {

                                                //for both
                                                MainStartActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        layout_adio.setVisibility(View.VISIBLE);


                                                    }
                                                });
                                            }

                                            // Type 0 shows the row to everyone, type 1 only when
                                            // UseridLogin is not empty, and any other type hides
                                            // it.
                                            if (type.equals("0")) {

                                                //for both
                                                MainStartActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        layout_adio.setVisibility(View.VISIBLE);


                                                    }
                                                });


                                            } else if (type.equals("1")) {
                                                //only for logged-in students

                                                MainStartActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {



                                                        if (UseridLogin.equals(""))
                                                        {

                                                            layout_adio.setVisibility(View.GONE);

                                                        } else {


                                                            layout_adio.setVisibility(View.VISIBLE);

                                                        }


                                                    }
                                                });

                                            } else {

                                                MainStartActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {


                                                        layout_adio.setVisibility(View.GONE);

                                                    }
                                                });


                                            }





                                            // Logs the type of each entry after its visibility has
                                            // been applied.
                                            Log.e("Type", type);

                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }



    /**
     * Play/pause icon inside the audio row; its background switches between the play and pause
     * drawables.
     */
    ImageView iv_p;




    /**
     * Fetches the header image from a separate admin service and shows it only when the entry is
     * marked active.
     */
    public void DisplayImage() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request builder = new Request.Builder()
                .url("http://control-panel.example/webservice/AdminWebService.asmx/UserDisplay_HeaderImage")
                .get()
                .build();


        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                responceapimage = response.body().string();

                Log.e("responceapimage", responceapimage);


                if (response.isSuccessful()) {

                    try {
                        MainStartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json_main = new JSONObject(responceapimage); // converted string saved to
                                    // jsonobject
                                    JSONArray arrayElement = json_main
                                            .getJSONArray("DisplayList");
                                    Log.e("responceapimage", arrayElement + "");


                                    if (responceapimage.equals("[]")) {

                                        layout_image.setVisibility(View.GONE);
                                    } else {
                                        for (int j = 0; j < arrayElement.length(); j++) {

                                            JSONObject object = arrayElement
                                                    .getJSONObject(j);
                                            String image = object.getString("Image");
                                            String active = object.getString("Active");
                                            final String url = object.getString("Url");



                                            // Active must be True or true; anything else hides the
                                            // section. Each entry overwrites the visibility, image
                                            // and click target, so the last one wins: an active
                                            // entry followed by an inactive one leaves the section
                                            // hidden.
                                            if (active.equals("True") || active.equals("true")) {

                                                layout_image.setVisibility(View.VISIBLE);

                                                // Glide loads the image asynchronously and ties the
                                                // request to this activity's lifecycle.
                                                Glide.with(MainStartActivity.this).load(image).into(iv_imagesnew);

                                                layout_image.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        // With an empty Url the image stays tappable but
                                                        // does nothing; otherwise the link opens in any app
                                                        // that handles ACTION_VIEW.
                                                        if (!url.equals("")) {


                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse(url));
                                                            startActivity(i);



                                                        }
                                                    }
                                                });


                                            } else {

                                                layout_image.setVisibility(View.GONE);

                                            }






                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }


    //*************************** GCM NOTIFICATION CHANNEL CREATION

    public void initChannels(Context context) {
        // Notification channels exist only from API 26, so older versions return without doing
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notifications posted with channel id default on API 26 and above use this channel.
        // Creating a channel whose id already exists only updates its name and description, so
        // calling this on every onCreate is harmless.
        NotificationChannel channel = new NotificationChannel("default",
                "Channel name",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }


    /**
     * Slide taps do nothing; the extra bundle stored on each slide is not read here.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }


    /**
     * The three page change callbacks are required by ViewPagerEx.OnPageChangeListener and left
     * empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Home screen of the app: it inflates the home layout, binds the main content and the navigation
 * drawer, and wires each button to open another screen, a mail composer or a dialog. The saved
 * coin balance is read once from private preferences and shown as text. Screen buttons share one
 * reusable Intent, the drawer entries share two more, and every dialog handler reuses a single
 * AlertDialog builder. Back presses close the drawer first and otherwise leave the whole task. A
 * group of deprecated helpers at the end offers toast, position, random, list-selection and
 * dimension conversions.
 */
package com.mitatia.dimonde;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ScrollView vscroll3;
	private TextView point;
	private TextView textview2;
	private CircleImageView circleimageview1;
	private LinearLayout linear3;
	private LinearLayout linear5;
	private LinearLayout linear4;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear16;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private Button earn_point;
	private Button play_here;
	private LinearLayout redeem;
	private LinearLayout linear11;
	private Button button3;
	private Button shar;
	private AdView adview1;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private Button learn;
	private Button rateus;
	private AdView adview2;
	
	private ScrollView _drawer_vscroll1;
	private LinearLayout _drawer_linear8;
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_linear2;
	private LinearLayout _drawer_linear3;
	private LinearLayout _drawer_linear4;
	private LinearLayout _drawer_linear5;
	private LinearLayout _drawer_linear6;
	private LinearLayout _drawer_linear7;
	private CircleImageView _drawer_circleimageview1;
	private TextView _drawer_textview6;
	private CircleImageView _drawer_circleimageview2_accueil;
	private TextView _drawer_page_dacceull;
	private CircleImageView _drawer_rapport;
	private TextView _drawer_rapport_tecn;
	private CircleImageView _drawer_circleimageview4_share;
	private TextView _drawer_textview4_share;
	private CircleImageView _drawer_circleimageview5_about;
	private TextView _drawer_textview5_about;
	private CircleImageView _drawer_circleimageview6_exit;
	private TextView _drawer_textview7_exit;
	
	/**
	 * Private preferences file "sh"; the balance is kept there as a String under the key "coins",
	 * not as a number.
	 */
	private SharedPreferences sh;
	/**
	 * Balance parsed in initializeLogic; it stays 0 when nothing usable is stored.
	 */
	private double coins = 0;
	/**
	 * One builder serves the about and exit dialogs, so each handler sets title, message and both
	 * buttons again before showing, overwriting what an earlier handler left.
	 */
	private AlertDialog.Builder dialog;
	/**
	 * Reused by every main-screen button; each click replaces the target class before starting, so
	 * no earlier target carries over.
	 */
	private Intent launchIntent = new Intent();
	private Intent homeIntent = new Intent();
	/**
	 * Shared by the mail and share drawer entries; action, data and class set by one handler stay
	 * on this object for the next.
	 */
	private Intent actionIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize, because every findViewById there looks up
		// views in it.
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		// Firebase is set up after the views are bound and before initializeLogic runs.
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// Shows the toolbar's navigation icon, which the drawer toggle below turns into the drawer
		// indicator.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		_drawer = findViewById(R.id._drawer);
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(HomeActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		// Matches the indicator to the drawer's current open or closed state.
		_toggle.syncState();
		
		// Container of the drawer content; ids such as linear1 and circleimageview1 exist both in
		// the main layout and in the drawer, so drawer views are searched inside this container to
		// get the drawer's copy.
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		vscroll3 = findViewById(R.id.vscroll3);
		point = findViewById(R.id.point);
		textview2 = findViewById(R.id.textview2);
		circleimageview1 = findViewById(R.id.circleimageview1);
		linear3 = findViewById(R.id.linear3);
		linear5 = findViewById(R.id.linear5);
		linear4 = findViewById(R.id.linear4);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear16 = findViewById(R.id.linear16);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		earn_point = findViewById(R.id.earn_point);
		play_here = findViewById(R.id.play_here);
		redeem = findViewById(R.id.redeem);
		linear11 = findViewById(R.id.linear11);
		button3 = findViewById(R.id.button3);
		shar = findViewById(R.id.shar);
		adview1 = findViewById(R.id.adview1);
		linear14 = findViewById(R.id.linear14);
		linear15 = findViewById(R.id.linear15);
		learn = findViewById(R.id.learn);
		rateus = findViewById(R.id.rateus);
		adview2 = findViewById(R.id.adview2);
		// Each lookup from here down to the exit label searches only the drawer container.
		_drawer_vscroll1 = _nav_view.findViewById(R.id.vscroll1);
		_drawer_linear8 = _nav_view.findViewById(R.id.linear8);
		_drawer_linear1 = _nav_view.findViewById(R.id.linear1);
		_drawer_linear2 = _nav_view.findViewById(R.id.linear2);
		_drawer_linear3 = _nav_view.findViewById(R.id.linear3);
		_drawer_linear4 = _nav_view.findViewById(R.id.linear4);
		_drawer_linear5 = _nav_view.findViewById(R.id.linear5);
		_drawer_linear6 = _nav_view.findViewById(R.id.linear6);
		_drawer_linear7 = _nav_view.findViewById(R.id.linear7);
		_drawer_circleimageview1 = _nav_view.findViewById(R.id.circleimageview1);
		_drawer_textview6 = _nav_view.findViewById(R.id.textview6);
		_drawer_circleimageview2_accueil = _nav_view.findViewById(R.id.circleimageview2_accueil);
		_drawer_page_dacceull = _nav_view.findViewById(R.id.page_dacceull);
		_drawer_rapport = _nav_view.findViewById(R.id.rapport);
		_drawer_rapport_tecn = _nav_view.findViewById(R.id.rapport_tecn);
		_drawer_circleimageview4_share = _nav_view.findViewById(R.id.circleimageview4_share);
		_drawer_textview4_share = _nav_view.findViewById(R.id.textview4_share);
		_drawer_circleimageview5_about = _nav_view.findViewById(R.id.circleimageview5_about);
		_drawer_textview5_about = _nav_view.findViewById(R.id.textview5_about);
		_drawer_circleimageview6_exit = _nav_view.findViewById(R.id.circleimageview6_exit);
		_drawer_textview7_exit = _nav_view.findViewById(R.id.textview7_exit);
		sh = getSharedPreferences("sh", MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		// Each main button opens its own screen through the shared launchIntent; this screen stays
		// open underneath.
		earn_point.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(),EarnPointsActivity.class);
				startActivity(launchIntent);
			}
		});
		
		play_here.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(),JeuxWebviewActivity.class);
				startActivity(launchIntent);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(),RedeemActivity.class);
				startActivity(launchIntent);
			}
		});
		
		shar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(),ShareActivity.class);
				startActivity(launchIntent);
			}
		});
		
		learn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setClass(getApplicationContext(),LearnMoreActivity.class);
				startActivity(launchIntent);
			}
		});
		
		rateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// The icon and the label of each drawer entry get the same action, so either one can be
		// tapped.
		_drawer_circleimageview2_accueil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				homeIntent.setClass(getApplicationContext(),HomeActivity.class);
				// Starts HomeActivity again through an Intent with no extra flags.
				startActivity(homeIntent);
			}
		});
		
		_drawer_page_dacceull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				homeIntent.setClass(getApplicationContext(),HomeActivity.class);
				startActivity(homeIntent);
			}
		});
		
		_drawer_rapport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A mailto URI viewed with ACTION_VIEW opens a mail app addressed to the contact
				// address.
				actionIntent.setAction(Intent.ACTION_VIEW);
				actionIntent.setData(Uri.parse("mailto:contact@mail.example"));
				startActivity(actionIntent);
				// This screen finishes right after the mail app is started.
				finish();
			}
		});
		
		_drawer_rapport_tecn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				actionIntent.setAction(Intent.ACTION_VIEW);
				actionIntent.setData(Uri.parse("mailto:contact@mail.example"));
				startActivity(actionIntent);
				finish();
			}
		});
		
		_drawer_circleimageview4_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				actionIntent.setClass(getApplicationContext(),ShareActivity.class);
				startActivity(actionIntent);
			}
		});
		
		_drawer_textview4_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				actionIntent.setClass(getApplicationContext(),ShareActivity.class);
				startActivity(actionIntent);
			}
		});
		
		_drawer_circleimageview5_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.setTitle("infos app");
				dialog.setMessage("تم انشاء التطبيق من قبل Alex Example");
				dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						// Both buttons of the about dialog reopen the drawer from the start edge,
						// so the user returns to the menu.
						_drawer.openDrawer(Gravity.START);
					}
				});
				dialog.setNegativeButton("back", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_drawer.openDrawer(Gravity.START);
					}
				});
				dialog.create().show();
			}
		});
		
		_drawer_textview5_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.setTitle("infos app");
				dialog.setMessage("تم انشاء التطبيق من قبل Alex Example");
				dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_drawer.openDrawer(Gravity.START);
					}
				});
				dialog.setNegativeButton("back", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_drawer.openDrawer(Gravity.START);
					}
				});
				dialog.create().show();
			}
		});
		
		_drawer_circleimageview6_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Exit confirmation: the positive button ends the task through _Exit, and the
				// negative one reopens the drawer.
				dialog.setTitle("الخروج من التطبيق");
				dialog.setMessage("هل تريد الخروج بالتاكيد");
				dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_Exit();
					}
				});
				dialog.setNegativeButton("back", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_drawer.openDrawer(Gravity.START);
					}
				});
				dialog.create().show();
			}
		});
		
		_drawer_textview7_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.setTitle("الخروج من التطبيق");
				dialog.setMessage("هل تريد الخروج بالتاكيد");
				dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_Exit();
					}
				});
				dialog.setNegativeButton("back", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						_drawer.openDrawer(Gravity.START);
					}
				});
				dialog.create().show();
			}
		});
	}
	
	private void initializeLogic() {
		// Each banner gets its own request built with the same test device id.
		adview1.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		adview2.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		// A missing key and an empty stored string both yield "" from getString here, so both show
		// "0". Otherwise the stored text is shown unchanged and parsed, e.g. "150" shows as 150
		// and coins becomes 150.0; the stored text must be numeric for parseDouble.
		if (sh.getString("coins", "").equals("")) {
			textview2.setText("0");
			coins = 0;
		}
		else {
			textview2.setText(sh.getString("coins", ""));
			coins = Double.parseDouble(sh.getString("coins", ""));
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only passes the result to the superclass; this screen does nothing else with results.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// First press with the drawer open only closes it; a press with it closed leaves the app.
		if (_drawer.isDrawerOpen(Gravity.START)) {
			_drawer.closeDrawer(Gravity.START);
		}
		else {
			_Exit();
		}
	}
	public void _Exit () {
		// Finishes this activity and every activity below it in the task that shares its affinity,
		// not just this screen.
		finishAffinity();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast on the application context, so it does not depend on this activity staying
		// open.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills [x, y] relative to the window, not the screen; this returns
		// index 0.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same window-relative lookup as getLocationX, returning index 1.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// Inclusive on both ends: min 1, max 6 gives nextInt(6), which is 0 to 5, shifted to 1 to
		// 6. max must not be below min, since nextInt needs a positive bound.
		return new Random().nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false, so only entries that are true
		// are copied, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density, e.g. 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels from the current resources' display metrics, which follow the current
		// orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Height in pixels, read the same way as the width.
		return getResources().getDisplayMetrics().heightPixels;
	}
}

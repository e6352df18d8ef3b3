/*
 * Shows the user's "my page": a logged-out panel with a login button, or after a successful login
 * a profile panel whose avatar can be replaced from the gallery or the camera. Four buttons swap
 * the fragment shown in the R.id.fl container, starting with MyPageFragmentLift under the tag
 * "fragment1". While the page scrolls, the search bar view lr is moved between the containers
 * search01 and search02, comparing the scroll offset with the bottom of rlayout, which is measured
 * once after the first layout. Login uses request code 101 and the avatar chooser uses 102, and
 * onActivityResult handles both.
 */
package com.elneria.book.fragment.mainactivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.fragment.MyPage.MyPageFragmentLift;
import com.elneria.book.fragment.MyPage.MyPageFragmentLift1;
import com.elneria.book.fragment.MyPage.MyPageFragmentRight;
import com.elneria.book.fragment.MyPage.MyPageFragmentRight1;
import com.elneria.book.ui.LoginActivity;
import com.elneria.book.ui.SetUpActivity;
import com.elneria.book.ui.view.CircleImageView;
import com.elneria.book.ui.view.MyPageScrollView;

import java.io.File;

public class MyPageFragment extends Fragment implements MyPageScrollView.OnScrollListener{
	private View view;
	private RelativeLayout rlayout;	
	private LinearLayout lr;
	private MyPageScrollView myScrollView;
	private LinearLayout search01;
	private LinearLayout search02;
	/**
	 * Bottom edge of rlayout, set once by the first global layout pass. Until then it is 0, so any
	 * scroll offset counts as past it.
	 */
	private int searchLayoutTop;
	private Button btLogin;
	private LinearLayout lrTrue;
	private LinearLayout lrFalse;
	private CircleImageView ciUserAvatar;
	private TextView tvName;
	private TextView tvNumber;
	private TextView tvBook;
	private TextView tvdes;
	/**
	 * Absolute path of the file the camera is asked to write, set each time the avatar chooser is
	 * opened.
	 */
	private String capturePath;
	/**
	 * Path of the avatar most recently chosen, set only by a successful 102 result.
	 */
	private String avatarPath;
	private TextView tvSetUp;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("TAG", "执行了fragment的oncreateview方法");
		view = inflater.inflate(R.layout.fragment_my_page, container, false);
	
		// The field view must be assigned before this call, because initView looks up lrTrue and
		// lrFalse through the field and not through its parameter.
		initView(view);
		
		// Needs rlayout, so it can only run after initView has bound it.
		initSearchLayoutTop();
		
		// The page always starts with the logged-out panel. The profile panel is shown only after
		// a login result.
		setUserInformation(view);
		
		initbutton(view);
				
		// The tag "fragment1" is what the first button checks before putting the same fragment
		// back.
		getFragmentManager().beginTransaction().add(R.id.fl, new MyPageFragmentLift(), "fragment1").commit();
		return view;
		
	}

	private void initView(View v) {
		rlayout = (RelativeLayout) v.findViewById(R.id.rlayout);
		myScrollView = (MyPageScrollView) v.findViewById(R.id.myScrollView);
		lr = (LinearLayout) v.findViewById(R.id.search_edit);
		search01 = (LinearLayout) v.findViewById(R.id.search01);
		search02 = (LinearLayout) v.findViewById(R.id.search02);
		lrTrue = (LinearLayout) view.findViewById(R.id.user_information_true);
		lrFalse = (LinearLayout) view.findViewById(R.id.user_information_false);
		// Registers this fragment, so its onScroll receives every scroll offset of myScrollView.
		myScrollView.setOnScrollListener(this);
	}

	private void setUserInformation(View view) {
		initFalseView();
	}

	/**
	 * The listener removes itself on its first call, so searchLayoutTop is read once, after
	 * rlayout has real bounds. A read in onCreateView would still give 0.
	 */
	private void initSearchLayoutTop() {
		ViewTreeObserver observer = rlayout.getViewTreeObserver();  
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
		    @SuppressWarnings("deprecation")
			public void onGlobalLayout() {    
		    	rlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
		    	searchLayoutTop = rlayout.getBottom();  
		    }  
	    });
	}
	/**
	 * Called on each successful login result. It rebinds the profile views and replaces their
	 * click listeners each time.
	 */
	private void initTrueView(){
		lrTrue.setVisibility(View.VISIBLE);
		lrFalse.setVisibility(View.GONE);
		ciUserAvatar = (CircleImageView) lrTrue.findViewById(R.id.user_avatar);
		tvName = (TextView) lrTrue.findViewById(R.id.user_name);
		tvNumber = (TextView) lrTrue.findViewById(R.id.user_number);
		tvBook = (TextView) lrTrue.findViewById(R.id.user_book);
		tvdes = (TextView) lrTrue.findViewById(R.id.user_des);
		tvSetUp = (TextView) lrTrue.findViewById(R.id.tv_user_setup);
		
		tvSetUp.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),SetUpActivity.class));
			}
		});
		ciUserAvatar.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The gallery pick is the chooser's main intent and the camera capture is added as
				// an extra choice. Both results arrive under request code 102.
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The capture path is kept so that onActivityResult can decode it when the result
				// carries no picked Uri.
				capturePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),System.currentTimeMillis()+".png").getAbsolutePath();
				intentCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(capturePath)));
				
				Intent intentchooser = Intent.createChooser(intentFromGallery, "选择头像...");
				intentchooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCapture});
				// Only ciUserAvatar starts request 102, so ciUserAvatar is already bound when
				// onActivityResult handles that code.
				startActivityForResult(intentchooser, 102);
			}
		});
	}
	private void initFalseView(){
		lrTrue.setVisibility(View.GONE);
		lrFalse.setVisibility(View.VISIBLE);
		btLogin = (Button) lrFalse.findViewById(R.id.bt_mypage_login);
		btLogin.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(),LoginActivity.class),101);
				// Called right after startActivityForResult, so the login screen opens with the
				// slide-in animation.
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
	}
	
	/**
	 * Each replace removes every fragment in R.id.fl, the "fragment1" one included. For example,
	 * after the second button the tag lookup returns null, so the first button shows
	 * MyPageFragmentLift again. Pressing it while that fragment is already shown does nothing.
	 */
	private void initbutton(View v){
		Button bt1 = (Button) v.findViewById(R.id.bt10111);
		bt1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (getFragmentManager().findFragmentByTag("fragment1") == null) {
					getFragmentManager().beginTransaction().replace(R.id.fl, new MyPageFragmentLift(), "fragment1").commit();
				}
			}
		});
		Button bt2 = (Button) v.findViewById(R.id.bt10222);
		bt2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction().replace(R.id.fl, new MyPageFragmentRight()).commit();
			}
		});
		Button bt3 = (Button) v.findViewById(R.id.bt10333);
		bt3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction().replace(R.id.fl, new MyPageFragmentLift1()).commit();
			}
		});
		Button bt4 = (Button) v.findViewById(R.id.bt10444);
		bt4.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction().replace(R.id.fl, new MyPageFragmentRight1()).commit();
			}
		});
	}


	@Override
	public void onScroll(int scrollY) {
		// With searchLayoutTop at 300, a scroll offset of 299 keeps lr in search02 and 300 moves
		// it into search01.
		if (scrollY >= searchLayoutTop) {  
	        // The parent check stops lr being moved on every scroll event. It also matters because
	        // addView throws if the view still has a parent.
	        if (lr.getParent() != search01) {  
	            search02.removeView(lr);  
	            search01.addView(lr);  
	        }  
	    } else {  
	        if (lr.getParent() != search02) {  
	            search01.removeView(lr);  
	            search02.addView(lr);  
	        }  
	    } 
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Login replies with the custom result code 200 rather than RESULT_OK. The boolean extra
		// "data" decides which panel is shown, and a missing extra counts as false.
		if(requestCode == 101 && resultCode == 200){
			Boolean isLogin = data.getBooleanExtra("data", false);
			if(isLogin){
			initTrueView();
			Log.i("TAG", "true");
			}else{
			initFalseView();
			Log.i("TAG", "false");
			}
			
		}else if(requestCode == 102){
			// A cancelled pick or capture leaves the avatar and avatarPath unchanged.
			if(resultCode ==Activity.RESULT_OK){
				// A gallery pick returns the image Uri in data. A camera capture with EXTRA_OUTPUT
				// returns no data, or only a thumbnail without a Uri, so capturePath is used instead.
				if(data!=null && data.getData()!=null){
					Uri u = data.getData();
					ciUserAvatar.setImageURI(u);
				// Resolves the "_data" column of the picked image to a file path, which is kept in
				// avatarPath when the provider has one.
				Cursor cursor = getActivity().getContentResolver().query(u, new String[] {"_data"},null,null,null);
				if (cursor != null) {
					int column = cursor.getColumnIndex("_data");
					if (column >= 0 && cursor.moveToNext()) {
						avatarPath = cursor.getString(column);
					}
					cursor.close();
				}
				}else{
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Decodes at one eighth of the width and height, for example 4000x3000 becomes
					// 500x375, which keeps the bitmap small for an avatar. If the file cannot be
					// decoded, decodeFile returns null.
					opts.inSampleSize=8;
					ciUserAvatar.setImageBitmap(BitmapFactory.decodeFile(capturePath,opts));
					avatarPath = capturePath;
				}
			}
		}
	}
	
	
}

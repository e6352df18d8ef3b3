/*
 * One page of the welcome sequence, showing the drawable resource passed to its constructor as the
 * image background. Tapping the skip text finishes the hosting activity and starts MainActivity.
 */
package com.elneria.book.fragment.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.ui.MainActivity;

public class WelcomeFragment01 extends Fragment {

	ImageView ivWelcome01;
	int imageId;
	TextView tv;
	
	/**
	 * imageId is a drawable resource id, applied later in onCreateView.
	 */
	public WelcomeFragment01(int imageId) {
		Log.i("TAG","WelcomeFragment01");
		this.imageId = imageId;
		Log.i("TAG","imageId01"+imageId);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.fragment_welcome01, container, false);
	ivWelcome01 = (ImageView) v.findViewById(R.id.iv_welcome01);
	ivWelcome01.setBackgroundResource(imageId);
	tv = (TextView) v.findViewById(R.id.tv_tiaoguo);
	tv.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// finish() only schedules the activity's end, so getActivity() is still usable to
			// build and start the intent on the next lines.
			getActivity().finish();
			Intent intent = new Intent(getActivity(),MainActivity.class);
			startActivity(intent);
			
		}
	});
		
		return v;
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}

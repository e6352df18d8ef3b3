/*
 * Shows a modal waiting dialog with no title bar and a spinning rotate_wait image. Unlike
 * LoadDialogFragment, it keeps the default window background.
 */
package com.elneria.book.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.elneria.book.R;

public class WaitDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_wait, container);
        ImageView iv = (ImageView) v.findViewById(R.id.anim);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_wait);
        // A linear interpolator gives a constant spin speed.
        anim.setInterpolator(new LinearInterpolator());
        iv.setAnimation(anim);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setCancelable(false) also blocks the back key, so only a dismiss call closes it.
        super.onCreate(savedInstanceState);
        //禁止点击外部去掉对话框
        setCancelable(false);
    }
}

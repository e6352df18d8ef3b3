/*
 * Shows a modal loading dialog with no title bar on a transparent window. The dialog shows a
 * spinning image from rotate_load until the caller dismisses it.
 */
package com.elneria.book.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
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

public class LoadDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_load, container);
        ImageView ivLoad = (ImageView) view.findViewById(R.id.anim);
        //加载动画
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_load);
        // A linear interpolator keeps the spin at a constant speed, with no easing at each turn.
        anim.setInterpolator(new LinearInterpolator());
        // setAnimation starts the animation when the view is next drawn.
        ivLoad.setAnimation(anim);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止点击外部去掉对话框
        setCancelable(false);
    }


}
